/*
 * Connects a CardioHandInput screen to its layout: the constructor looks up nine views by id,
 * stores them in the screen's fields, and wires three clickable views to the screen's cTime,
 * chosechild and saveData methods. unbind undoes all of this by clearing those fields and removing
 * the listeners, and it may be called only once per binding.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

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

import de.hdodenhof.circleimageview.CircleImageView;

import pelravex.com.huanzhe.widget.MyRadioGroup;

public class CardioHandInput_ViewBinding implements Unbinder {
  private CardioHandInput target;

  private View view2131297259;

  private View view2131297108;

  private View view2131296515;

  @UiThread
  public CardioHandInput_ViewBinding(CardioHandInput target) {
    // Using the window's decor view as the root lets every lookup search the whole activity
    // layout, so the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardioHandInput_ViewBinding(final CardioHandInput target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_jiance_name, "field 'txname'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    target.linforxuetang = Utils.findRequiredViewAsType(source, R.id.lin_for_xuetang, "field 'linforxuetang'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    // The found view is kept in a field only so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    view2131297259 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls cTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiance_sort_lin, "method 'chosechild'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chosechild();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveData'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardioHandInput target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.titleBar = null;
    target.txname = null;
    target.input = null;
    target.linforxuetang = null;
    target.radioGroup = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // old screen.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
