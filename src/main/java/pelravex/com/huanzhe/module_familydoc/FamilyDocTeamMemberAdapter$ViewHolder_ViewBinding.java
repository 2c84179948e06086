/*
 * Binds a FamilyDocTeamMemberAdapter.ViewHolder to the avatar image and five text views of one
 * member row, and unbind nulls all six fields. Lookups are made by id in the row view, and a
 * missing id or a view of another type throws at binding time. Two field names differ from their
 * ids: tx_name binds R.id.name and tx_title binds R.id.title.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xyjtech.laoganbu.R;

public class FamilyDocTeamMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyDocTeamMemberAdapter.ViewHolder target;

  @UiThread
  public FamilyDocTeamMemberAdapter$ViewHolder_ViewBinding(FamilyDocTeamMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tx_name'", TextView.class);
    target.tx_isleader = Utils.findRequiredViewAsType(source, R.id.tx_isleader, "field 'tx_isleader'", TextView.class);
    target.tx_doc_org = Utils.findRequiredViewAsType(source, R.id.tx_doc_org, "field 'tx_doc_org'", TextView.class);
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tx_title'", TextView.class);
    target.tx_department = Utils.findRequiredViewAsType(source, R.id.tx_department, "field 'tx_department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDocTeamMemberAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tx_name = null;
    target.tx_isleader = null;
    target.tx_doc_org = null;
    target.tx_title = null;
    target.tx_department = null;
  }
}
