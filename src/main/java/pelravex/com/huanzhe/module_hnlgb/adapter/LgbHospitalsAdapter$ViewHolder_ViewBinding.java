/*
 * Fills the logo ImageView and three TextView fields of a LgbHospitalsAdapter.ViewHolder from its
 * row view, then clears them on unbind. The lookups run once for each holder, and unbind works
 * only once.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class LgbHospitalsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbHospitalsAdapter.ViewHolder target;

  @UiThread
  public LgbHospitalsAdapter$ViewHolder_ViewBinding(LgbHospitalsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source or the view has another
    // type, so the row view must carry all four ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tvJb'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbHospitalsAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvJb = null;
    target.tvAdress = null;
  }
}
