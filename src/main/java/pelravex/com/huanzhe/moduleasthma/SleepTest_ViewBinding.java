/*
 * ButterKnife binder for the questionnaire screen. The constructor stores the title bar, content
 * container, title and question texts, four radio buttons and the next button into SleepTest
 * fields. It also routes clicks on next, up and the four option rows lin1 to lin4 to the
 * activity's gonext, goup and lin1 to lin4 methods. Each view given a listener is kept in a
 * private field so unbind() can detach it after nulling the activity's fields.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class SleepTest_ViewBinding implements Unbinder {
  private SleepTest target;

  /**
   * Views that received click listeners, held only so unbind() can remove those listeners.
   */
  private View view2131296508;

  private View view2131296531;

  private View view2131297134;

  private View view2131297135;

  private View view2131297136;

  private View view2131297137;

  @UiThread
  public SleepTest_ViewBinding(SleepTest target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepTest_ViewBinding(final SleepTest target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'content'", LinearLayout.class);
    // The next button is both bound to a field and wired to gonext, so it is found untyped first
    // and then cast, with one description covering both uses in any error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'next' and method 'gonext'");
    target.next = Utils.castView(view, R.id.btn_next, "field 'next'", Button.class);
    view2131296508 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so quick repeated taps do not call gonext several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gonext();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.ques0 = Utils.findRequiredViewAsType(source, R.id.ques0, "field 'ques0'", TextView.class);
    target.ques1 = Utils.findRequiredViewAsType(source, R.id.ques1, "field 'ques1'", TextView.class);
    target.ques2 = Utils.findRequiredViewAsType(source, R.id.ques2, "field 'ques2'", TextView.class);
    target.ques3 = Utils.findRequiredViewAsType(source, R.id.ques3, "field 'ques3'", TextView.class);
    target.ra0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'ra0'", RadioButton.class);
    target.ra1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'ra1'", RadioButton.class);
    target.ra2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'ra2'", RadioButton.class);
    target.ra3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'ra3'", RadioButton.class);
    // btn_up has no field; it is looked up only to attach the goup listener.
    view = Utils.findRequiredView(source, R.id.btn_up, "method 'goup'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goup();
      }
    });
    // A tap anywhere on an option row calls lin1; rows lin2 to lin4 follow the same pattern with
    // their own methods.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'lin1'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'lin2'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'lin3'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin3();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'lin4'");
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After nulling the activity's fields, every listener is removed, because each listener holds
    // the activity through target and would otherwise keep it reachable from the views.
    SleepTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.content = null;
    target.next = null;
    target.title = null;
    target.ques0 = null;
    target.ques1 = null;
    target.ques2 = null;
    target.ques3 = null;
    target.ra0 = null;
    target.ra1 = null;
    target.ra2 = null;
    target.ra3 = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}
