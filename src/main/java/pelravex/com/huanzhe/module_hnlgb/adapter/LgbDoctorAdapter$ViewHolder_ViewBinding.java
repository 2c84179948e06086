/*
 * Fills the avatar, three text fields and the nested schedule RecyclerView of a
 * LgbDoctorAdapter.ViewHolder from its row view, and clears them on unbind. The lookups happen
 * once, when the holder is built, and unbind may run a single time.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xyjtech.laoganbu.R;

public class LgbDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgbDoctorAdapter.ViewHolder target;

  @UiThread
  public LgbDoctorAdapter$ViewHolder_ViewBinding(LgbDoctorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // so the row view must provide all five ids.
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.ryDocdata = Utils.findRequiredViewAsType(source, R.id.ry_docdata, "field 'ryDocdata'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgbDoctorAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvator = null;
    target.tvName = null;
    target.tvZhiwei = null;
    target.tvGood = null;
    target.ryDocdata = null;
  }
}
