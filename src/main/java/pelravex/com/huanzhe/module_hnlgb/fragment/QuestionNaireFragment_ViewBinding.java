/*
 * Wires QuestionNaireFragment's nine entry views. For each id it looks up the view, assigns the
 * typed field, keeps the raw view and installs a debounced click listener that forwards to
 * onViewClicked. unbind reverses this by nulling the fragment's fields and detaching every
 * listener, and it may run only once.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class QuestionNaireFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already released.
   */
  private QuestionNaireFragment target;

  /**
   * Raw view references kept only so unbind can remove the click listeners; the typed fields on
   * the fragment are cleared separately.
   */
  private View llBmiView;
  private View llManView;
  private View llXiaoView;
  private View llEpwView;
  private View ll6fenView;
  private View llXinView;
  private View llZhongView;
  private View llQueView;
  private View llNaoView;

  @UiThread
  public QuestionNaireFragment_ViewBinding(final QuestionNaireFragment target, View source) {
    this.target = target;

    // Reused for each lookup in turn.
    View view;
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // click method. castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_bmi, "field 'llBmi' and method 'onViewClicked'");
    target.llBmi = Utils.castView(view, R.id.ll_bmi, "field 'llBmi'", LinearLayout.class);
    llBmiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens one screen, not two. The clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other eight ids repeat the same four steps; a new entry needs its own block plus
    // matching field and unbind lines.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    llManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiao, "field 'llXiao' and method 'onViewClicked'");
    target.llXiao = Utils.castView(view, R.id.ll_xiao, "field 'llXiao'", LinearLayout.class);
    llXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_epw, "field 'llEpw' and method 'onViewClicked'");
    target.llEpw = Utils.castView(view, R.id.ll_epw, "field 'llEpw'", LinearLayout.class);
    llEpwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6fen, "field 'll6fen' and method 'onViewClicked'");
    target.ll6fen = Utils.castView(view, R.id.ll_6fen, "field 'll6fen'", LinearLayout.class);
    ll6fenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xin, "field 'llXin' and method 'onViewClicked'");
    target.llXin = Utils.castView(view, R.id.ll_xin, "field 'llXin'", LinearLayout.class);
    llXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhong, "field 'llZhong' and method 'onViewClicked'");
    target.llZhong = Utils.castView(view, R.id.ll_zhong, "field 'llZhong'", LinearLayout.class);
    llZhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_que, "field 'llQue' and method 'onViewClicked'");
    target.llQue = Utils.castView(view, R.id.ll_que, "field 'llQue'", LinearLayout.class);
    llQueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nao, "field 'llNao' and method 'onViewClicked'");
    target.llNao = Utils.castView(view, R.id.ll_nao, "field 'llNao'", LinearLayout.class);
    llNaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionNaireFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.llBmi = null;
    target.llMan = null;
    target.llXiao = null;
    target.llEpw = null;
    target.ll6fen = null;
    target.llXin = null;
    target.llZhong = null;
    target.llQue = null;
    target.llNao = null;

    // Each listener holds the fragment through the captured target, so detaching it breaks that
    // link from the view; the saved view reference is then dropped too.
    llBmiView.setOnClickListener(null);
    llBmiView = null;
    llManView.setOnClickListener(null);
    llManView = null;
    llXiaoView.setOnClickListener(null);
    llXiaoView = null;
    llEpwView.setOnClickListener(null);
    llEpwView = null;
    ll6fenView.setOnClickListener(null);
    ll6fenView = null;
    llXinView.setOnClickListener(null);
    llXinView = null;
    llZhongView.setOnClickListener(null);
    llZhongView = null;
    llQueView.setOnClickListener(null);
    llQueView = null;
    llNaoView.setOnClickListener(null);
    llNaoView = null;
  }
}
