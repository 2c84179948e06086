/*
 * Connects the views of a CardioResult screen to that screen's fields and sends clicks to its
 * toggle methods. unbind undoes both. The constructor looks up each view by resource ID under one
 * root view. The required lookups throw if a view is missing or has the wrong type, and the quoted
 * text names the field in that error. Four groups (chol, hdl, cal, trig) each have a value text
 * and an arrow image, and both call the same toggle method on the target. Those eight views are
 * kept in this object so unbind can remove their listeners. unbind works only once, because it
 * clears target first and a second call then throws.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.widget.MyListView;

public class CardioResult_ViewBinding implements Unbinder {
  /**
   * The bound screen. It is null after unbind, which is how a repeated unbind is detected.
   */
  private CardioResult target;

  /**
   * These are the views that got click listeners. They are held here because unbind nulls the
   * target's fields before it clears the listeners, so these references are the only way left to
   * reach them.
   */
  private View txCholValueView;
  private View imgCholView;
  private View txHdlValueView;
  private View imgHdlView;
  private View txCalValueView;
  private View imgCalView;
  private View txTrigValueView;
  private View imgTrigView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be on the
   * window or the required lookups below throw.
   */
  @UiThread
  public CardioResult_ViewBinding(CardioResult target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every ID. target is final so the anonymous click listeners can
   * capture it.
   */
  @UiThread
  public CardioResult_ViewBinding(final CardioResult target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.linchol = Utils.findRequiredViewAsType(source, R.id.lin_chol, "field 'linchol'", LinearLayout.class);
    target.listViewchol = Utils.findRequiredViewAsType(source, R.id.list_chol, "field 'listViewchol'", MyListView.class);
    target.txcholtip = Utils.findRequiredViewAsType(source, R.id.tx_chol_tip, "field 'txcholtip'", TextView.class);
    // The raw view is looked up first and cast afterwards, because the same view object is also
    // kept and given a listener. The text names both the field and the method for error reporting.
    View view = Utils.findRequiredView(source, R.id.tx_chol_value, "field 'txcholvalue' and method 'togglechol'");
    target.txcholvalue = Utils.castView(view, R.id.tx_chol_value, "field 'txcholvalue'", TextView.class);
    txCholValueView = view;
    // A debounced listener, so a quick repeat tap does not call togglechol a second time before
    // the first click is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.togglechol();
      }
    });
    // The arrow image also calls togglechol, so tapping either the value or the arrow toggles the
    // same chol section.
    view = Utils.findRequiredView(source, R.id.img_arrow_chol, "field 'imgchol' and method 'togglechol'");
    target.imgchol = Utils.castView(view, R.id.img_arrow_chol, "field 'imgchol'", ImageView.class);
    imgCholView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.togglechol();
      }
    });
    target.tx_chol_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_chol, "field 'tx_chol_dev'", TextView.class);
    // The hdl group repeats the chol pattern: a container, a list, a tip, a clickable value and
    // arrow both calling togglehdl, and a dev text.
    target.linhdl = Utils.findRequiredViewAsType(source, R.id.lin_hdl, "field 'linhdl'", LinearLayout.class);
    target.listViewhdl = Utils.findRequiredViewAsType(source, R.id.list_hdl, "field 'listViewhdl'", MyListView.class);
    target.txhdltip = Utils.findRequiredViewAsType(source, R.id.tx_hdl_tip, "field 'txhdltip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_hdl_value, "field 'txhdlvalue' and method 'togglehdl'");
    target.txhdlvalue = Utils.castView(view, R.id.tx_hdl_value, "field 'txhdlvalue'", TextView.class);
    txHdlValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.togglehdl();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow_hdl, "field 'imghdl' and method 'togglehdl'");
    target.imghdl = Utils.castView(view, R.id.img_arrow_hdl, "field 'imghdl'", ImageView.class);
    imgHdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.togglehdl();
      }
    });
    target.tx_hdl_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_hdl, "field 'tx_hdl_dev'", TextView.class);
    // The cal group follows the same pattern, with its value and arrow both calling togglecal.
    target.lincal = Utils.findRequiredViewAsType(source, R.id.lin_cal, "field 'lincal'", LinearLayout.class);
    target.listViewcal = Utils.findRequiredViewAsType(source, R.id.list_cal, "field 'listViewcal'", MyListView.class);
    target.txcaltip = Utils.findRequiredViewAsType(source, R.id.tx_cal_tip, "field 'txcaltip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_cal_value, "field 'txcalvalue' and method 'togglecal'");
    target.txcalvalue = Utils.castView(view, R.id.tx_cal_value, "field 'txcalvalue'", TextView.class);
    txCalValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.togglecal();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow_cal, "field 'imgcal' and method 'togglecal'");
    target.imgcal = Utils.castView(view, R.id.img_arrow_cal, "field 'imgcal'", ImageView.class);
    imgCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.togglecal();
      }
    });
    target.tx_cal_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_cal, "field 'tx_cal_dev'", TextView.class);
    // The trig group follows the same pattern, with its value and arrow both calling toggletrig.
    target.lintrig = Utils.findRequiredViewAsType(source, R.id.lin_trig, "field 'lintrig'", LinearLayout.class);
    target.listViewtrig = Utils.findRequiredViewAsType(source, R.id.list_trig, "field 'listViewtrig'", MyListView.class);
    target.txtrigtip = Utils.findRequiredViewAsType(source, R.id.tx_trig_tip, "field 'txtrigtip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_trig_value, "field 'txtrigvalue' and method 'toggletrig'");
    target.txtrigvalue = Utils.castView(view, R.id.tx_trig_value, "field 'txtrigvalue'", TextView.class);
    txTrigValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggletrig();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow_trig, "field 'imgtrig' and method 'toggletrig'");
    target.imgtrig = Utils.castView(view, R.id.img_arrow_trig, "field 'imgtrig'", ImageView.class);
    imgTrigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggletrig();
      }
    });
    target.tx_trig_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_trig, "field 'tx_trig_dev'", TextView.class);
    // The four lin_dev containers are bound as plain fields, with no click handling.
    target.linDevChol = Utils.findRequiredViewAsType(source, R.id.lin_dev_chol, "field 'linDevChol'", LinearLayout.class);
    target.linDevTrig = Utils.findRequiredViewAsType(source, R.id.lin_dev_trig, "field 'linDevTrig'", LinearLayout.class);
    target.linDevHdl = Utils.findRequiredViewAsType(source, R.id.lin_dev_hdl, "field 'linDevHdl'", LinearLayout.class);
    target.linDevCal = Utils.findRequiredViewAsType(source, R.id.lin_dev_cal, "field 'linDevCal'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor set up, in a fixed order: guard, clear target, null the
   * fields, then remove the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardioResult target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that any later call sees null and throws.
    this.target = null;

    // Drops every reference the target holds to the bound views, matching each field assigned in
    // the constructor.
    target.titleBar = null;
    target.linchol = null;
    target.listViewchol = null;
    target.txcholtip = null;
    target.txcholvalue = null;
    target.imgchol = null;
    target.tx_chol_dev = null;
    target.linhdl = null;
    target.listViewhdl = null;
    target.txhdltip = null;
    target.txhdlvalue = null;
    target.imghdl = null;
    target.tx_hdl_dev = null;
    target.lincal = null;
    target.listViewcal = null;
    target.txcaltip = null;
    target.txcalvalue = null;
    target.imgcal = null;
    target.tx_cal_dev = null;
    target.lintrig = null;
    target.listViewtrig = null;
    target.txtrigtip = null;
    target.txtrigvalue = null;
    target.imgtrig = null;
    target.tx_trig_dev = null;
    target.linDevChol = null;
    target.linDevTrig = null;
    target.linDevHdl = null;
    target.linDevCal = null;

    // The listeners are removed through the saved references, since the target fields are already
    // null. This also drops each anonymous listener's captured reference to the target.
    txCholValueView.setOnClickListener(null);
    txCholValueView = null;
    imgCholView.setOnClickListener(null);
    imgCholView = null;
    txHdlValueView.setOnClickListener(null);
    txHdlValueView = null;
    imgHdlView.setOnClickListener(null);
    imgHdlView = null;
    txCalValueView.setOnClickListener(null);
    txCalValueView = null;
    imgCalView.setOnClickListener(null);
    imgCalView = null;
    txTrigValueView.setOnClickListener(null);
    txTrigValueView = null;
    imgTrigView.setOnClickListener(null);
    imgTrigView = null;
  }
}
