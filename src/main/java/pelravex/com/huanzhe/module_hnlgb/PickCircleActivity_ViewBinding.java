/*
 * Wires PickCircleActivity's six view fields to their layout views by id and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType with the field's name, which is used to
 * describe the failure if the view is absent or of another type.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class PickCircleActivity_ViewBinding implements Unbinder {
  private PickCircleActivity target;

  @UiThread
  public PickCircleActivity_ViewBinding(PickCircleActivity target) {
    // With only the activity given, views are looked up under its window's decor view, which
    // covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickCircleActivity_ViewBinding(PickCircleActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.family_in, "field 'btn_back'", LinearLayout.class);
    target.btn_post = Utils.findRequiredViewAsType(source, R.id.family_right, "field 'btn_post'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickCircleActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.btn_post = null;
    target.recyclerView = null;
    target.etContent = null;
    target.tvNum = null;
  }
}
