/*
 * Looks up the five views that KnowledgesFragment declares by id in its inflated layout and stores
 * them in the fragment's fields. unbind later sets those fields back to null. ButterKnife.bind
 * creates an instance of this class.
 */
package pelravex.com.huanzhe.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class KnowledgesFragment_ViewBinding implements Unbinder {
  private KnowledgesFragment target;

  @UiThread
  public KnowledgesFragment_ViewBinding(KnowledgesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field, for example 'group'.
    target.group = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'group'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    target.button21 = Utils.findRequiredViewAsType(source, R.id.button21, "field 'button21'", RadioButton.class);
    target.button22 = Utils.findRequiredViewAsType(source, R.id.button22, "field 'button22'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgesFragment target = this.target;
    // Calling unbind a second time fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.group = null;
    target.viewPager = null;
    target.leftLayout = null;
    target.button21 = null;
    target.button22 = null;
  }
}
