/*
 * ButterKnife binding for SexChose: it finds the two image views and attaches click listeners that
 * call choseMen or choseWomen, and unbind detaches them.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class SexChose_ViewBinding implements Unbinder {
  private SexChose target;

  private View menView;
  private View womenView;

  @UiThread
  public SexChose_ViewBinding(SexChose target) {
    // Resolves views from the window's decor view, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexChose_ViewBinding(final SexChose target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, quoting the description string in its message.
    view = Utils.findRequiredView(source, R.id.img_men, "method 'choseMen'");
    menView = view;
    // The debouncing listener suppresses a rapid second click, so the handler and its finish run
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseMen();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_women, "method 'choseWomen'");
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseWomen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    menView.setOnClickListener(null);
    menView = null;
    womenView.setOnClickListener(null);
    womenView = null;
  }
}
