/*
 * Binds the views of a SixWalk screen into its fields and sends clicks on some of them to its
 * handler methods, using Butter Knife helpers. The constructor looks up each view by id under one
 * root view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and installs a debouncing listener that calls the matching method on the target.
 * unbind reverses this: it drops the target, nulls all thirty bound fields and detaches all
 * fifteen stored listeners. The binding is built once and can be unbound only once, because a
 * second unbind throws.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

public class SixWalk_ViewBinding implements Unbinder {
  /**
   * The screen being bound. It becomes null once unbind has run, and unbind uses that null to
   * detect a repeated call.
   */
  private SixWalk target;

  /**
   * Keeps the ed_sex view so unbind can detach its click listener. Each view field below does the
   * same for its own clickable view.
   */
  private View view2131689814;

  private View view2131689816;

  private View view2131689818;

  private View view2131689820;

  private View view2131689822;

  private View view2131689831;

  private View view2131689853;

  private View view2131689858;

  private View view2131689917;

  private View view2131689958;

  private View view2131689959;

  private View view2131689961;

  private View view2131689963;

  private View view2131689971;

  private View view2131689973;

  @UiThread
  public SixWalk_ViewBinding(SixWalk target) {
    // Uses the window's decor view as the root of every lookup. This constructor must therefore
    // run after the target's content view is set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SixWalk_ViewBinding(final SixWalk target, View source) {
    this.target = target;

    // Holds each clickable view between two steps: first it is cast into the target's field, then
    // it is kept in its own view field for unbind.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.linbase = Utils.findRequiredViewAsType(source, R.id.lin_base, "field 'linbase'", LinearLayout.class);
    target.edname = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edname'", EditText.class);
    // Fetched as a plain View first because the same view fills edsex and also gets a click
    // listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.ed_sex, "field 'edsex' and method 'csex'");
    target.edsex = Utils.castView(view, R.id.ed_sex, "field 'edsex'", TextView.class);
    view2131689814 = view;
    // The debouncing listener drops a tap that arrives before the main thread has run the
    // re-enable task queued by the previous tap. A fast double tap therefore calls csex only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_age, "field 'edage' and method 'setage'");
    target.edage = Utils.castView(view, R.id.ed_age, "field 'edage'", TextView.class);
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_high, "field 'edhigh' and method 'sethigh'");
    target.edhigh = Utils.castView(view, R.id.ed_high, "field 'edhigh'", TextView.class);
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sethigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_weight, "field 'edwe' and method 'setweight'");
    target.edwe = Utils.castView(view, R.id.ed_weight, "field 'edwe'", TextView.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setweight();
      }
    });
    // ednum and linceshi get no handler, so no view field is kept for them. unbind only has to
    // null the target's fields.
    target.ednum = Utils.findRequiredViewAsType(source, R.id.ed_sicknum, "field 'ednum'", EditText.class);
    target.linceshi = Utils.findRequiredViewAsType(source, R.id.lin_ceshi, "field 'linceshi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_start_date, "field 'txstartdate' and method 'startDate'");
    target.txstartdate = Utils.castView(view, R.id.tx_start_date, "field 'txstartdate'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_end_date, "field 'txenddate' and method 'endDate'");
    target.txenddate = Utils.castView(view, R.id.tx_end_date, "field 'txenddate'", TextView.class);
    view2131689831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
    // The start/end pairs from here down to edendspo are bound as fields only. None of them gets a
    // listener.
    target.edstartborg = Utils.findRequiredViewAsType(source, R.id.ed_start_borg, "field 'edstartborg'", EditText.class);
    target.edendborg = Utils.findRequiredViewAsType(source, R.id.ed_end_borg, "field 'edendborg'", EditText.class);
    target.edstartxinlv = Utils.findRequiredViewAsType(source, R.id.ed_start_xinlv, "field 'edstartxinlv'", EditText.class);
    target.edendxinlv = Utils.findRequiredViewAsType(source, R.id.ed_end_xinlv, "field 'edendxinlv'", EditText.class);
    target.edstarthuxi = Utils.findRequiredViewAsType(source, R.id.ed_start_huxi, "field 'edstarthuxi'", EditText.class);
    target.edendhuxi = Utils.findRequiredViewAsType(source, R.id.ed_end_huxi, "field 'edendhuxi'", EditText.class);
    target.edstartxueya = Utils.findRequiredViewAsType(source, R.id.ed_start_xueya, "field 'edstartxueya'", EditText.class);
    target.edendxueya = Utils.findRequiredViewAsType(source, R.id.ed_end_xueya, "field 'edendxueya'", EditText.class);
    target.edstartspo = Utils.findRequiredViewAsType(source, R.id.ed_start_spo, "field 'edstartspo'", EditText.class);
    target.edendspo = Utils.findRequiredViewAsType(source, R.id.ed_end_spo, "field 'edendspo'", EditText.class);
    target.edwalk = Utils.findRequiredViewAsType(source, R.id.ed_walk, "field 'edwalk'", EditText.class);
    target.edzhegnzhuang = Utils.findRequiredViewAsType(source, R.id.ed_zhengzhuang, "field 'edzhegnzhuang'", EditText.class);
    target.edbeizhu = Utils.findRequiredViewAsType(source, R.id.ed_beizhu, "field 'edbeizhu'", EditText.class);
    // radio_pause must be a RadioGroup. A view of any other type makes this lookup throw rather
    // than leave the field null.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_pause, "field 'radioGroup'", RadioGroup.class);
    target.linyaowu = Utils.findRequiredViewAsType(source, R.id.lin_yaowu, "field 'linyaowu'", LinearLayout.class);
    target.txyaowu1 = Utils.findRequiredViewAsType(source, R.id.tx_yaowu1, "field 'txyaowu1'", TextView.class);
    target.txyaowu2 = Utils.findRequiredViewAsType(source, R.id.tx_yaowu2, "field 'txyaowu2'", TextView.class);
    target.edzhenduan = Utils.findRequiredViewAsType(source, R.id.ed_zhenduan, "field 'edzhenduan'", EditText.class);
    target.edfenji = Utils.findRequiredViewAsType(source, R.id.ed_fenji, "field 'edfenji'", EditText.class);
    // btn_save and every view after it are bound only for their clicks. No target field refers to
    // them, so the stored view field is the only reference unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.borg_show, "method 'showborg'");
    view2131689917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showborg();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_base_toggle, "method 'toggleBase'");
    // This field is declared after view2131689853 and before view2131689917, but it is assigned
    // after view2131689917. unbind clears each field separately, so the order makes no difference.
    view2131689858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBase();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_toggle_ceshi, "method 'toggleceshi'");
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleceshi();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yaowu1, "method 'goInYao1'");
    view2131689959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInYao1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yaowu2, "method 'goInYao2'");
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInYao2();
      }
    });
    // The toggle views, here and in the two blocks that follow, each call their own target method.
    view = Utils.findRequiredView(source, R.id.lin_toggle_yaowu, "method 'toggleyaowu'");
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleyaowu();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_toggle_prezhenduan, "method 'togglezhenduan'");
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglezhenduan();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_toggle_prefenji, "method 'togglefenji'");
    view2131689973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglefenji();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled. Clearing it
    // first marks the binding as used up.
    SixWalk target = this.target;
    // A second unbind fails here with a clear message, before it reaches the view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the target from keeping the views alive after unbind.
    target.titleBar = null;
    target.linbase = null;
    target.edname = null;
    target.edsex = null;
    target.edage = null;
    target.edhigh = null;
    target.edwe = null;
    target.ednum = null;
    target.linceshi = null;
    target.txstartdate = null;
    target.txenddate = null;
    target.edstartborg = null;
    target.edendborg = null;
    target.edstartxinlv = null;
    target.edendxinlv = null;
    target.edstarthuxi = null;
    target.edendhuxi = null;
    target.edstartxueya = null;
    target.edendxueya = null;
    target.edstartspo = null;
    target.edendspo = null;
    target.edwalk = null;
    target.edzhegnzhuang = null;
    target.edbeizhu = null;
    target.radioGroup = null;
    target.linyaowu = null;
    target.txyaowu1 = null;
    target.txyaowu2 = null;
    target.edzhenduan = null;
    target.edfenji = null;

    // Each listener is an anonymous class that holds the target. Detaching the listener removes
    // that view-to-target reference, and nulling the field means this binding no longer holds the
    // view either.
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689831.setOnClickListener(null);
    view2131689831 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131689959.setOnClickListener(null);
    view2131689959 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
  }
}
