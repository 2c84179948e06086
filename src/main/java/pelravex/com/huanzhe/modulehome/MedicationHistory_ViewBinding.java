/*
 * Connects MedicationHistory to its layout: the constructor finds the radio group, list, empty
 * text and title bar by id and stores them in the activity's fields, and unbind sets those fields
 * back to null. No click handlers are attached here; the activity sets its own listeners in
 * onCreate.
 */
package pelravex.com.huanzhe.modulehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class MedicationHistory_ViewBinding implements Unbinder {
  private MedicationHistory target;

  @UiThread
  public MedicationHistory_ViewBinding(MedicationHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationHistory_ViewBinding(MedicationHistory target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_med_his, "field 'radioGroup'", RadioGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_med_task, "field 'listView'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationHistory target = this.target;
    // A second unbind fails here, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.listView = null;
    target.empty = null;
    target.titleBar = null;
  }
}
