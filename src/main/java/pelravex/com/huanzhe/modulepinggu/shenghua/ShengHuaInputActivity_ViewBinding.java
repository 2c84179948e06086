/*
 * Binds the activity's view fields and click handlers for ShengHuaInputActivity. The constructor
 * looks up each required view by id and stores it in the matching field of the activity. It then
 * gives five clickable views a DebouncingOnClickListener that forwards to saveData, choseType,
 * chosechild, canInput or cTime. These five views are kept in fields so that unbind can remove
 * their listeners. unbind clears the target and every stored reference, and it may run only once.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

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

public class ShengHuaInputActivity_ViewBinding implements Unbinder {
  private ShengHuaInputActivity target;

  private View view2131296515;

  private View view2131297255;

  private View view2131297108;

  private View view2131297197;

  private View view2131297259;

  @UiThread
  public ShengHuaInputActivity_ViewBinding(ShengHuaInputActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    // ShengHuaInputActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengHuaInputActivity_ViewBinding(final ShengHuaInputActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; otherwise binding fails here,
    // and the quoted text names the field in the error.
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txunit = Utils.findRequiredViewAsType(source, R.id.tx_unit, "field 'txunit'", TextView.class);
    target.linforxuetang = Utils.findRequiredViewAsType(source, R.id.lin_for_xuetang, "field 'linforxuetang'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.txtype = Utils.findRequiredViewAsType(source, R.id.tx_jiance_type, "field 'txtype'", TextView.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_jiance_name, "field 'txname'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveData'");
    view2131296515 = view;
    // The debouncing listener ignores repeated taps that arrive before the first one is handled,
    // so a double tap does not run saveData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sort, "method 'choseType'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseType();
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
    view = Utils.findRequiredView(source, R.id.lin_input, "method 'canInput'");
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengHuaInputActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are set to null so the activity no longer refers to the views after
    // unbinding.
    target.time = null;
    target.titleBar = null;
    target.txunit = null;
    target.linforxuetang = null;
    target.radioGroup = null;
    target.txtype = null;
    target.txname = null;
    target.input = null;

    // Removing each listener breaks the link from the view back to the activity before the stored
    // view reference is cleared.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
  }
}
