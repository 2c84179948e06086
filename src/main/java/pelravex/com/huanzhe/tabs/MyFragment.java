/*
 * Runs the personal tab: it shows the current account's nickname and avatar and opens a feature
 * screen for each tapped row. updateUI decides which account to show and whether the two scan rows
 * are visible, based on MyPreferenceManager.isMianacc. It is called from onResume, when an
 * EventBus RefreshEvent arrives, and when the chat kit reports changed user info. Both
 * subscriptions are added in onCreateView and removed in onDestroy. The family-doctor row asks the
 * server whether the patient belongs to a team and routes to a different screen depending on the
 * flag it returns.
 */
package pelravex.com.huanzhe.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.dialog.BarcodeDialog;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.modelzxing.activity.CaptureActivity;
import pelravex.com.huanzhe.module_familydoc.FamilyDoctorActivity;
import pelravex.com.huanzhe.module_familydoc.MyFamilyDoc_package;
import pelravex.com.huanzhe.module_shop.ShopActivity;
import pelravex.com.huanzhe.moudledoctor.DocTaskAllActivity;
import pelravex.com.huanzhe.moudledoctor.FamilySignedActivity;
import pelravex.com.huanzhe.moudledoctor.MyDeviceActivity;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserCurrentProfileActivity;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserOtherProfileActivity;
import pelravex.com.huanzhe.response.res_isFamilyDocTeam;
import pelravex.com.huanzhe.setting.SettingActivity;

public class MyFragment extends MyBaseFragment {

  @BindView(R.id.img_avator) RoundedImageView avator;
  @BindView(R.id.tx_name) TextView tx_name;
  @BindView(R.id.lin_doc) LinearLayout doc;

  @BindView(R.id.lin_scan_code) LinearLayout lin_scan_code;
  @BindView(R.id.lin_scan_find) LinearLayout lin_scan_find;
  @BindView(R.id.tx_doc) TextView txdoc;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_person, null);
    ButterKnife.bind(this, view);


    // The isRegistered check prevents registering twice when the view is recreated while the
    // fragment instance survives; EventBus throws on a duplicate registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    registerObserver(true);
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    registerObserver(false);
  }

  /**
   * EventBus finds this handler by its onEvent name and calls it on the thread that posted the
   * event.
   */
  public void onEvent(RefreshEvent event) {//更新界面

    updateUI();
  }

  private void updateUI() {

    // Logs the chat kit account next to the app's cached account so that a mismatch between them
    // shows up in logcat.
    Log.e("MyFragment",
        "NIM_KIT ACC=" + NimUIKit.getAccount() + "   DemoCache ACC=" + DemoCache.getAccount());

    // For a secondary account, the scan rows are hidden and the identity comes from the id cached
    // under KEY_CHAT_ID. Otherwise the rows are shown and the chat kit's logged-in account is
    // used. In both cases, nickname and avatar are filled asynchronously by MyUserInfoCache.
    if (!MyPreferenceManager.getInstance().isMianacc()) {
      lin_scan_code.setVisibility(View.GONE);
      lin_scan_find.setVisibility(View.GONE);
      String id = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
      MyUserInfoCache.getInstance().setUserNick(id, tx_name);
      MyUserInfoCache.getInstance().setUserAvatar(getContext(),id, avator);
    } else {
      lin_scan_code.setVisibility(View.VISIBLE);
      lin_scan_find.setVisibility(View.VISIBLE);
      String acid = NimUIKit.getAccount();
      MyUserInfoCache.getInstance().setUserNick(acid, tx_name);
      MyUserInfoCache.getInstance().setUserAvatar(getContext(),acid, avator);
    }
  }

  /**
   * Refreshing on every resume picks up a profile edited in another screen, even if no event was
   * posted.
   */
  @Override public void onResume() {
    super.onResume();
    updateUI();
  }

  @OnClick(R.id.lin_scan_setting)
  void doset() {
    startActivity(new Intent(getActivity(), SettingActivity.class));
  }

  /**
   * Only shows a short toast; no screen is opened.
   */
  @OnClick(R.id.lin_scan_fav)
  void mufav() {
    Toast.makeText(getActivity(), "正在升级中", Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.lin_home)
  void family() {
    startActivity(new Intent(getActivity(), FamilySignedActivity.class));
  }

  @OnClick(R.id.lin_scan_code) void scancode() {
    new BarcodeDialog(getActivity()).show();
  }

  @OnClick(R.id.lin_scan_find) void scanfind() {
    startActivity(new Intent(getActivity(), CaptureActivity.class));
  }

  @OnClick(R.id.lin_doc_task)
  void doctask() {
    startActivity(new Intent(getActivity(), DocTaskAllActivity.class));
  }

  @OnClick(R.id.lin_doc_time)
  void doctime() {
  }

  @OnClick(R.id.lin_my_device)
  void my_device() {
    startActivity(new Intent(getActivity(), MyDeviceActivity.class));
  }

  /**
   * Opens the editable profile of the account cached under KEY_CHAT_ID, which is not necessarily
   * the chat kit account.
   */
  @OnClick(R.id.lin_person) void person() {//个人信息
    UserCurrentProfileActivity.Launch(getActivity(),
        MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"), true);
  }

  @OnClick(R.id.lin_jiayi) void jiayi() {//家医
    isFamiltDocTeam();
  }


  @OnClick(R.id.lin_familydoc)
  void familydoc() {//家庭医生
    MyFamilyDoc_package.Launch(getActivity(), MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
  }

  @OnClick(R.id.lin_shop)
  void goshop() {
    startActivity(new Intent(getActivity(), ShopActivity.class));
  }

  /**
   * Any change to user info triggers a full header refresh, whichever accounts are in the list.
   */
  private UserInfoObservable.UserInfoObserver userInfoObserver = new UserInfoObservable.UserInfoObserver() {
    @Override
    public void onUserInfoChanged(List<String> accounts) {
      updateUI();
    }
  };

  /**
   * A single switch keeps registering and unregistering paired on the same observer instance, so
   * removal finds the one that was added.
   */
  private void registerObserver(boolean register) {
    if (register) {
      UserInfoHelper.registerObserver(userInfoObserver);
    } else {
      UserInfoHelper.unregisterObserver(userInfoObserver);
    }
  }


  //判断当前帐号下的团队标志
  public void isFamiltDocTeam() {
    // The progress dialog is dismissed in both callbacks, so it closes whether the request fails
    // or returns.
    showProgressDialog("加载中。。。");
    // The patient id sent to the server is the chat kit account, not the KEY_CHAT_ID value that
    // the profile rows use.
    MyOkHttpUtils.post()
        .url(SystemConfig.BaseUrl + "/acc/sign/team/exist-sign-team-by-patientid")
        .addParams("patientId", NimUIKit.getAccount())
        .build()
        .execute(new StringCallback() {

          @Override
          public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            disProgressDialog();
            // Any network or HTTP failure ends in the same generic server-error tip.
            showTip("服务器异常！");
          }

          @Override
          public void onResponse(String response, int id) {

            disProgressDialog();
            // Exceptions from parsing the reply or reading its fields are caught and printed. No
            // tip is shown, and the dialog has already been closed.
            try {
              res_isFamilyDocTeam res =
                  new Gson().fromJson(response, res_isFamilyDocTeam.class);
              if (res != null) {
                // Routing requires success "0". Then flag "0" shows a not-signed toast, flag "1"
                // opens the team screen with teamId, and flag "2" opens the doctor's profile with
                // doctorId. For example, success "0" with flag "2" opens that doctor's profile,
                // while any other success or flag value does nothing.
                if (TextUtils.equals(res.success, "0")) {

                  if (TextUtils.equals(res.data.flag, "0")) {//无团队

                    Toast("抱歉，您还没有进行家庭医生签约");
                  } else if (TextUtils.equals(res.data.flag, "1")) {//在医生团队


                    startActivity(new Intent(getActivity(), FamilyDoctorActivity.class).putExtra("teamId",res.data.teamId));
                  } else if (TextUtils.equals(res.data.flag,"2")){


                    UserOtherProfileActivity.Launch(getActivity(), res.data.doctorId, true);
                  }

                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

}
