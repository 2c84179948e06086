/*
 * Wires HeartTest's fields and click handlers to its layout: a title bar, an age input, thirteen
 * check boxes, thirteen question rows and a submit button. The constructor fills the activity's
 * fields and gives each row a listener that calls the matching numbered method, so row lin_qN
 * always triggers qN; unbind reverses all of it. Each clickable view is kept in its own field only
 * so that unbind can detach its listener later.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class HeartTest_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private HeartTest target;

  /**
   * Row views are held here because the activity itself has no field for them; only unbind reads
   * them.
   */
  private View viewLinQ1;

  private View viewLinQ2;

  private View viewLinQ3;

  private View viewLinQ4;

  private View viewLinQ5;

  private View viewLinQ6;

  private View viewLinQ7;

  private View viewLinQ8;

  private View viewLinQ9;

  private View viewLinQ10;

  private View viewLinQ11;

  private View viewLinQ12;

  private View viewLinQ13;

  /**
   * Kept for the same reason as the row views, so that unbind can clear its listener.
   */
  private View viewBtnSubmit;

  @UiThread
  public HeartTest_ViewBinding(HeartTest target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartTest_ViewBinding(final HeartTest target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw an IllegalStateException naming the
    // field, so the layout must contain every id used here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.edage = Utils.findRequiredViewAsType(source, R.id.ed_age, "field 'edage'", EditText.class);
    // Check boxes cb1 to cb13 map one to one onto ids cb1 to cb13; the quoted string only feeds
    // the error text.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb6, "field 'cb6'", CheckBox.class);
    target.cb7 = Utils.findRequiredViewAsType(source, R.id.cb7, "field 'cb7'", CheckBox.class);
    target.cb8 = Utils.findRequiredViewAsType(source, R.id.cb8, "field 'cb8'", CheckBox.class);
    target.cb9 = Utils.findRequiredViewAsType(source, R.id.cb9, "field 'cb9'", CheckBox.class);
    target.cb10 = Utils.findRequiredViewAsType(source, R.id.cb10, "field 'cb10'", CheckBox.class);
    target.cb11 = Utils.findRequiredViewAsType(source, R.id.cb11, "field 'cb11'", CheckBox.class);
    target.cb12 = Utils.findRequiredViewAsType(source, R.id.cb12, "field 'cb12'", CheckBox.class);
    target.cb13 = Utils.findRequiredViewAsType(source, R.id.cb13, "field 'cb13'", CheckBox.class);
    // The same local view variable is reused for each row; the field copy taken next is what
    // survives for unbind.
    view = Utils.findRequiredView(source, R.id.lin_q1, "method 'q1'");
    viewLinQ1 = view;
    // The debouncing listener ignores a second click that arrives in rapid succession, so one tap
    // runs q1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q2, "method 'q2'");
    viewLinQ2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q3, "method 'q3'");
    viewLinQ3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q3();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q4, "method 'q4'");
    viewLinQ4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q4();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q5, "method 'q5'");
    viewLinQ5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q5();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q6, "method 'q6'");
    viewLinQ6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q6();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q7, "method 'q7'");
    viewLinQ7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q7();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q8, "method 'q8'");
    viewLinQ8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q8();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q9, "method 'q9'");
    viewLinQ9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q9();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q10, "method 'q10'");
    viewLinQ10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q10();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q11, "method 'q11'");
    viewLinQ11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q11();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_q12, "method 'q12'");
    viewLinQ12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q12();
      }
    });
    // This is the last question row; a fourteenth question would need its own field, lookup,
    // listener and unbind lines.
    view = Utils.findRequiredView(source, R.id.lin_q13, "method 'q13'");
    viewLinQ13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q13();
      }
    });
    // Submit is wired the same way as the rows and calls the activity's submit method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartTest target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these activity fields, such as from a late callback, sees null.
    target.titleBar = null;
    target.edage = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.cb8 = null;
    target.cb9 = null;
    target.cb10 = null;
    target.cb11 = null;
    target.cb12 = null;
    target.cb13 = null;

    // Each listener is detached before its field is dropped, so a row that outlives the binding
    // cannot call back into the activity.
    viewLinQ1.setOnClickListener(null);
    viewLinQ1 = null;
    viewLinQ2.setOnClickListener(null);
    viewLinQ2 = null;
    viewLinQ3.setOnClickListener(null);
    viewLinQ3 = null;
    viewLinQ4.setOnClickListener(null);
    viewLinQ4 = null;
    viewLinQ5.setOnClickListener(null);
    viewLinQ5 = null;
    viewLinQ6.setOnClickListener(null);
    viewLinQ6 = null;
    viewLinQ7.setOnClickListener(null);
    viewLinQ7 = null;
    viewLinQ8.setOnClickListener(null);
    viewLinQ8 = null;
    viewLinQ9.setOnClickListener(null);
    viewLinQ9 = null;
    viewLinQ10.setOnClickListener(null);
    viewLinQ10 = null;
    viewLinQ11.setOnClickListener(null);
    viewLinQ11 = null;
    viewLinQ12.setOnClickListener(null);
    viewLinQ12 = null;
    viewLinQ13.setOnClickListener(null);
    viewLinQ13 = null;
    // Submit is cleared last, in the same order the views were bound.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
