/*
 * Binds PrescDateFragment's list and calendar fields to views found by id under a root view, and
 * nulls them again on unbind.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.xyjtech.laoganbu.R;

public class PrescDateFragment_ViewBinding implements Unbinder {
  private PrescDateFragment target;

  @UiThread
  public PrescDateFragment_ViewBinding(PrescDateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is of another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescDateFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.calendarView = null;
  }
}
