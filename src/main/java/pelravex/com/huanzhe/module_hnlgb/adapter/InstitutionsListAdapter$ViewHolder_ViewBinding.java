/*
 * Links InstitutionsListAdapter's ViewHolder to the views of one institution row. The constructor
 * looks up the rounded avatar, the name text, the article-count text, the row layout and the pin
 * icon in the source view, and unbind sets each of them back to null. Every lookup is required, so
 * a missing id or a view of another class throws while the row is being created.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xyjtech.laoganbu.R;

public class InstitutionsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstitutionsListAdapter.ViewHolder target;

  @UiThread
  public InstitutionsListAdapter$ViewHolder_ViewBinding(InstitutionsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWenzhang = Utils.findRequiredViewAsType(source, R.id.tv_wenzhang, "field 'tvWenzhang'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.ivZhiding = Utils.findRequiredViewAsType(source, R.id.iv_zhiding, "field 'ivZhiding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionsListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvator = null;
    target.tvName = null;
    target.tvWenzhang = null;
    target.rlAll = null;
    target.ivZhiding = null;
  }
}
