/*
 * Wires the views of a YxspActivity into its fields and sends clicks on six text views to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each id under a source view
 * and stores the result on the target. For the six clickable views it also keeps its own
 * reference, so unbind can still detach their listeners after it has nulled the target's fields. A
 * binding can be unbound only once.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

/**
 * Binds the views of YxspActivity that its @BindView and @OnClick annotations name, as
 * ButterKnife's generated bindings do, and clears them again on unbind.
 */
public class YxspActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private YxspActivity target;
  /**
   * These six are kept apart from the target's TextView fields so their listeners can be removed
   * after those fields are set to null.
   */
  private View tvXueyaView;
  private View tvGuView;
  private View tvYanView;
  private View tvTangView;
  private View tvXinxueguanView;
  private View tvJingshenView;

  @UiThread
  public YxspActivity_ViewBinding(YxspActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxspActivity_ViewBinding(final YxspActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_xueya, "field 'tvXueya' and method 'onViewClicked'");
    target.tvXueya = Utils.castView(view, R.id.tv_xueya, "field 'tvXueya'", TextView.class);
    tvXueyaView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so onViewClicked must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gu, "field 'tvGu' and method 'onViewClicked'");
    target.tvGu = Utils.castView(view, R.id.tv_gu, "field 'tvGu'", TextView.class);
    tvGuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yan, "field 'tvYan' and method 'onViewClicked'");
    target.tvYan = Utils.castView(view, R.id.tv_yan, "field 'tvYan'", TextView.class);
    tvYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tang, "field 'tvTang' and method 'onViewClicked'");
    target.tvTang = Utils.castView(view, R.id.tv_tang, "field 'tvTang'", TextView.class);
    tvTangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xinxueguan, "field 'tvXinxueguan' and method 'onViewClicked'");
    target.tvXinxueguan = Utils.castView(view, R.id.tv_xinxueguan, "field 'tvXinxueguan'", TextView.class);
    tvXinxueguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jingshen, "field 'tvJingshen' and method 'onViewClicked'");
    target.tvJingshen = Utils.castView(view, R.id.tv_jingshen, "field 'tvJingshen'", TextView.class);
    tvJingshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled so the rest of the method still reaches the
    // activity.
    YxspActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.tvXueya = null;
    target.tvGu = null;
    target.tvYan = null;
    target.tvTang = null;
    target.tvXinxueguan = null;
    target.tvJingshen = null;

    // Each anonymous listener captured the activity, so clearing the listeners stops the views
    // from keeping it reachable.
    tvXueyaView.setOnClickListener(null);
    tvXueyaView = null;
    tvGuView.setOnClickListener(null);
    tvGuView = null;
    tvYanView.setOnClickListener(null);
    tvYanView = null;
    tvTangView.setOnClickListener(null);
    tvTangView = null;
    tvXinxueguanView.setOnClickListener(null);
    tvXinxueguanView = null;
    tvJingshenView.setOnClickListener(null);
    tvJingshenView = null;
  }
}
