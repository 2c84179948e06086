/*
 * Connects MedicationActivityMy to its layout: the constructor finds the list, setting button,
 * title bar and empty text by id, stores them in the activity's fields, and wires btn_setting_med
 * and btn_buy_med to setting() and gohis(). unbind reverses all of it.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class MedicationActivityMy_ViewBinding implements Unbinder {
  private MedicationActivityMy target;

  private View view2131296520;

  private View view2131296478;

  @UiThread
  public MedicationActivityMy_ViewBinding(MedicationActivityMy target) {
    // Searches the whole window's decor view, so the content view must be set first, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationActivityMy_ViewBinding(final MedicationActivityMy target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_med, "field 'listView'", ListView.class);
    // This button fills a field and also gets a handler, so the plain view is cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_setting_med, "field 'btn_setting' and method 'setting'");
    target.btn_setting = Utils.castView(view, R.id.btn_setting_med, "field 'btn_setting'", Button.class);
    view2131296520 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_buy_med, "method 'gohis'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationActivityMy target = this.target;
    // A second unbind fails here, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btn_setting = null;
    target.titleBar = null;
    target.empty = null;

    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
