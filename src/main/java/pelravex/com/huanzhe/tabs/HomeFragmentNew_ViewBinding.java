/*
 * Connects the views of the HomeFragmentNew layout to that fragment's fields and wires its
 * clickable views to fragment methods. The constructor looks up every view in source once, assigns
 * the display fields, and attaches a click listener to each clickable view. Each clickable view is
 * also kept in a private field here. unbind reverses all of this exactly once: it clears the
 * fragment's view fields, removes each stored listener, and then drops the stored views.
 */
package pelravex.com.huanzhe.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.xyjtech.laoganbu.R;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private HomeFragmentNew target;

  /**
   * Each View field below exists only so unbind can reach the same view again and remove its
   * listener. None of them is exposed to the fragment.
   */
  private View view2131297204;

  private View view2131297288;

  private View view2131297191;

  private View view2131298294;

  private View view2131297203;

  private View view2131297020;

  private View view2131298346;

  private View view2131297783;

  private View view2131297791;

  private View view2131297094;

  private View view2131297210;

  private View view2131297211;

  private View view2131297212;

  private View view2131298329;

  private View view2131296890;

  private View view2131297092;

  private View view2131297130;

  private View view2131297087;

  private View view2131297093;

  /**
   * A view id missing from source, or a view of the wrong class, makes the lookup throw an
   * exception that quotes the description string. Binding therefore either completes fully or
   * fails at construction.
   */
  @UiThread
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so each stored field must be assigned right after its
    // lookup, before view is overwritten.
    View view;
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.txcontent = Utils.findRequiredViewAsType(source, R.id.tx_class_content, "field 'txcontent'", TextView.class);
    target.txtitle = Utils.findRequiredViewAsType(source, R.id.tx_class_title, "field 'txtitle'", TextView.class);
    target.account_name = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'account_name'", TextView.class);
    target.txceliangdate = Utils.findRequiredViewAsType(source, R.id.tx_celiang_date, "field 'txceliangdate'", TextView.class);
    target.txceliangxiangmu = Utils.findRequiredViewAsType(source, R.id.tx_celiang_xiangmu, "field 'txceliangxiangmu'", TextView.class);
    target.txceliangjieguo = Utils.findRequiredViewAsType(source, R.id.tx_celiang_jieguo, "field 'txceliangjieguo'", TextView.class);
    target.txceliangzhi1 = Utils.findRequiredViewAsType(source, R.id.tx_celiang_zhi1, "field 'txceliangzhi1'", TextView.class);
    target.txceliangzhi2 = Utils.findRequiredViewAsType(source, R.id.tx_celiang_zhi2, "field 'txceliangzhi2'", TextView.class);
    target.imgmedhub = Utils.findRequiredViewAsType(source, R.id.img_testhub, "field 'imgmedhub'", ImageView.class);
    // lin_least_chat is both a fragment field and a click target, so it is found once and then
    // cast. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lin_least_chat, "field 'linearLayoutchat' and method 'goDocMsg'");
    target.linearLayoutchat = Utils.castView(view, R.id.lin_least_chat, "field 'linearLayoutchat'", LinearLayout.class);
    view2131297204 = view;
    // The listener closes over the final target parameter, so each view keeps the fragment
    // reachable until its listener is removed. DebouncingOnClickListener drops a repeated click
    // that arrives before the previous one has been processed, so a fast double tap calls goDocMsg
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDocMsg();
      }
    });
    // Kept as a plain View with no cast, so any view class at div_last_chat is accepted.
    target.divchat = Utils.findRequiredView(source, R.id.div_last_chat, "field 'divchat'");
    target.docava = Utils.findRequiredViewAsType(source, R.id.img_doc_avatar, "field 'docava'", ImageView.class);
    target.docnick = Utils.findRequiredViewAsType(source, R.id.tx_doc_nick, "field 'docnick'", TextView.class);
    target.doclevle = Utils.findRequiredViewAsType(source, R.id.tx_doc_level, "field 'doclevle'", TextView.class);
    target.dochos = Utils.findRequiredViewAsType(source, R.id.tx_doc_hos, "field 'dochos'", TextView.class);
    // listView is only bound here. Its adapter and item handling are left to the fragment.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_today_yao, "field 'listView'", ListView.class);
    target.img_menu1 = Utils.findRequiredViewAsType(source, R.id.img_menu1, "field 'img_menu1'", ImageView.class);
    target.tx_menu1 = Utils.findRequiredViewAsType(source, R.id.tx_menu_name1, "field 'tx_menu1'", TextView.class);
    target.tx_des1 = Utils.findRequiredViewAsType(source, R.id.tx_menu_des1, "field 'tx_des1'", TextView.class);
    target.img_menu2 = Utils.findRequiredViewAsType(source, R.id.img_menu2, "field 'img_menu2'", ImageView.class);
    target.tx_menu2 = Utils.findRequiredViewAsType(source, R.id.tx_menu_name2, "field 'tx_menu2'", TextView.class);
    target.tx_des2 = Utils.findRequiredViewAsType(source, R.id.tx_menu_des2, "field 'tx_des2'", TextView.class);
    target.img_menu3 = Utils.findRequiredViewAsType(source, R.id.img_menu3, "field 'img_menu3'", ImageView.class);
    target.tx_menu3 = Utils.findRequiredViewAsType(source, R.id.tx_menu_name3, "field 'tx_menu3'", TextView.class);
    target.tx_des3 = Utils.findRequiredViewAsType(source, R.id.tx_menu_des3, "field 'tx_des3'", TextView.class);
    // From here on, views are bound only for clicks: the fragment gets no field for them, and the
    // stored View field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.lin_yongyao, "method 'goyongyao'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goyongyao();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_health_jiance, "method 'gohealth'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohealth();
      }
    });
    // tx_class_next routes to next(), which presumably changes the txtitle and txcontent views
    // bound above, though that logic lives in the fragment.
    view = Utils.findRequiredView(source, R.id.tx_class_next, "method 'next'");
    view2131298294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_last_mer, "method 'goHis'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHis();
      }
    });
    // img_doc_message calls goDocChat, a different method from goDocMsg on the lin_least_chat row.
    view = Utils.findRequiredView(source, R.id.img_doc_message, "method 'goDocChat'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDocChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_jinriyongyao, "method 'yongyao'");
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongyao();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fastPingu, "method 'gofast'");
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofast();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'gomap'");
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gomap();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mall, "method 'goMall'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_menu1, "method 'goMenu1'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMenu1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_menu2, "method 'goMenu2'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMenu2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_menu3, "method 'goMenu3'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMenu3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_health_guanli, "method 'menuguanli'");
    view2131298329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuguanli();
      }
    });
    // family_in routes to infamily. Like the other handlers, it receives no argument about which
    // view was clicked.
    view = Utils.findRequiredView(source, R.id.family_in, "method 'infamily'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infamily();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jkzq, "method 'gojkzq'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gojkzq();
      }
    });
    // left_layout calls the fragment's own finish() method rather than an Activity method, so the
    // fragment must declare finish() as a non-private member.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'finish'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    // The last two bindings, iv_doctor and iv_knowledge, follow the same lookup, store and listen
    // pattern as the rest.
    view = Utils.findRequiredView(source, R.id.iv_doctor, "method 'goDoctor'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDoctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_knowledge, "method 'goKnowledge'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goKnowledge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first, which marks the binding as released
    // even if a later step fails.
    HomeFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same 26 fields assigned in the constructor. Nulling them stops the fragment
    // from holding views after its view hierarchy is gone.
    target.mDemoSlider = null;
    target.txcontent = null;
    target.txtitle = null;
    target.account_name = null;
    target.txceliangdate = null;
    target.txceliangxiangmu = null;
    target.txceliangjieguo = null;
    target.txceliangzhi1 = null;
    target.txceliangzhi2 = null;
    target.imgmedhub = null;
    target.linearLayoutchat = null;
    target.divchat = null;
    target.docava = null;
    target.docnick = null;
    target.doclevle = null;
    target.dochos = null;
    target.listView = null;
    target.img_menu1 = null;
    target.tx_menu1 = null;
    target.tx_des1 = null;
    target.img_menu2 = null;
    target.tx_menu2 = null;
    target.tx_des2 = null;
    target.img_menu3 = null;
    target.tx_menu3 = null;
    target.tx_des3 = null;

    // The listener is removed before the reference is dropped. Otherwise the view would keep its
    // listener, and through it the fragment, alive.
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131298294.setOnClickListener(null);
    view2131298294 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131298329.setOnClickListener(null);
    view2131298329 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    // The last stored view, iv_knowledge, is released. After this the binding holds no views and
    // no target.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
  }
}
