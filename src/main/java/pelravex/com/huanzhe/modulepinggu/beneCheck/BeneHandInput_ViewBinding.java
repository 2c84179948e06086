/*
 * Connects BeneHandInput's annotated fields and click methods to the views of its layout, and
 * later disconnects them. The constructor looks up each required view by id and fails with the
 * given field or method name if it is missing or of the wrong type. It attaches debounced
 * listeners that call cTime, chosechild and saveData. unbind clears every field and listener and
 * can run only once.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.MyRadioGroup;

public class BeneHandInput_ViewBinding implements Unbinder {
  private BeneHandInput target;

  private View view2131297259;

  private View view2131297108;

  private View view2131296515;

  @UiThread
  public BeneHandInput_ViewBinding(BeneHandInput target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneHandInput_ViewBinding(final BeneHandInput target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_jiance_name, "field 'txname'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    target.linforxuetang = Utils.findRequiredViewAsType(source, R.id.lin_for_xuetang, "field 'linforxuetang'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    // Each clickable view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiance_sort_lin, "method 'chosechild'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosechild();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveData'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeneHandInput target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.titleBar = null;
    target.txname = null;
    target.input = null;
    target.linforxuetang = null;
    target.radioGroup = null;

    // Removing the listeners drops their references to the activity.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
