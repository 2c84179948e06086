/*
 * Shows the signed-in user's "my" page: name, account, avatar, app version, a count of locally
 * stored measurements not yet synced, and a font-size switch backed by the server. When the view
 * is created, the fragment binds its views, registers with EventBus, fills in the version, starts
 * an update check and fetches the current font size. Each onResume reloads the user from
 * MyUserInfoCache, logging out when none is cached, and runs LoadNoUpDataTask to refresh the
 * unsynced count. Row clicks open web pages, the profile, QR-code sharing or account screens, and
 * the font button posts the new size.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.UpdateModule.UpdateChecker;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.module_autosys.AutoSys_Upload;
import pelravex.com.huanzhe.module_hnlgb.HnlgbWebActivity;
import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;
import pelravex.com.huanzhe.module_hnlgb.WVJB.QRcodeUtil;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserCurrentProfileActivity;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.setting.AccountManager;
import pelravex.com.huanzhe.util.update.UpdateApp;

/**
 * Fragment for the personal page; the six measurement lists below are filled on a background
 * thread and read on the UI thread in onPostExecute.
 */
public class hnlgbMyFragment extends MyBaseFragment {

    @BindView(R.id.tv_numtongbu)
    TextView tvNumtongbu;
    @BindView(R.id.lin_person)
    LinearLayout linPerson;
    @BindView(R.id.lin_scan_code)
    LinearLayout linScanCode;
    @BindView(R.id.lin_scan_dingdan)
    LinearLayout linScanDingdan;
    @BindView(R.id.lin_scan_fav)
    LinearLayout linScanFav;
    @BindView(R.id.lin_scan_jifen)
    LinearLayout linScanJifen;
    @BindView(R.id.lin_scan_yijian)
    LinearLayout linScanYijian;
    @BindView(R.id.lin_scan_baogao)
    LinearLayout linScanBaogao;
    @BindView(R.id.lin_scan_setting)
    LinearLayout linScanSetting;
    @BindView(R.id.img_avator)
    RoundedImageView imgAvator;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_doc)
    TextView txDoc;
    @BindView(R.id.tx_version)
    TextView txversion;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.swith_ziti)
    SwitchCompat swithZiti;
    @BindView(R.id.bt_ziti)
    Button btZiti;
    /**
     * Kept as a field so the share button's listener inside showQCdialog can dismiss the same
     * dialog it belongs to.
     */
    private Dialog dialog;

    /**
     * Root view inflated in onCreateView, which ButterKnife binds the fields above to.
     */
    View content;
    /**
     * Used only through getHelper(...) to reach the measurement DAO inside LoadNoUpDataTask.
     */
    protected DataBaseHelper dataBaseHelper;
    /**
     * Each list starts empty so onPostExecute can call size() even when the query for it was never
     * reached.
     */
    List<Measurerecord> xuyadatas = new ArrayList<>();
    List<Measurerecord> tiwendatas = new ArrayList<>();
    List<Measurerecord> shenghuadatas = new ArrayList<>();
    List<Measurerecord> xueyangdatas = new ArrayList<>();
    List<Measurerecord> xuetangdatas = new ArrayList<>();
    List<Measurerecord> feigongdatas = new ArrayList<>();
    /**
     * Replaced with a new task on every onResume; an AsyncTask instance can run only once.
     */
    private LoadNoUpDataTask task;

    /**
     * Empty argument bundle; the fragment reads no arguments.
     */
    public static hnlgbMyFragment newInstance() {
        Bundle args = new Bundle();
        hnlgbMyFragment fragment = new hnlgbMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = inflater.inflate(R.layout.frag_hnlgb_person, container, false);
        ButterKnife.bind(this, content);
        // The isRegistered check keeps a recreated view from registering the same subscriber
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fallback shown when the package lookup below throws NameNotFoundException.
        String versionName = "v1.0.0";
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0x00004000);
            versionName = packageInfo.versionName;
            LogUtil.e(TAG, "versionName！=" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "无法获得版本号！");
        }
        txversion.setText("v" + versionName);
        // An UpdateChecker posted on EventBus arrives in onEvent, which reveals the "new" marker.
        new UpdateChecker(getActivity()).checkIsNew();
        getZiti();
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat id stored at login is the key for the cached user record and avatar.
        String chatId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        MyUserInfo myUserInfo = MyUserInfoCache.getInstance().getUserInfo(chatId);
        if (myUserInfo != null) {
            if (!TextUtils.isEmpty(myUserInfo.name)) txName.setText(myUserInfo.name);
            if (!TextUtils.isEmpty(myUserInfo.phone)) txDoc.setText("账号：" + myUserInfo.phone);
        } else {
            // No cached user for this id is handled by a full logout, which sends the app back to
            // the login screen.
            onLogout();
        }
        MyUserInfoCache.getInstance().setUserAvatar(getContext(), chatId, imgAvator);
        // Recounted on every resume, so records uploaded elsewhere drop out of the number once the
        // page is shown again.
        task = new LoadNoUpDataTask();
        task.execute();
    }

    /**
     * EventBus subscriber method; it only shows llNew and never hides it again.
     */
    public void onEvent(UpdateChecker updateChecker) {
        llNew.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters in onDestroy, which pairs with the registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs the six DAO queries off the UI thread and writes the unsynced total into tvNumtongbu.
     */
    class LoadNoUpDataTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Each query selects records by type code with upNet 0, newest date first, and replaces
         * the matching list field.
         */
        @Override
        protected Integer doInBackground(Integer... voids) {
            try {
                tiwendatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                        .eq("type", 21).and().eq("upNet", 0).query();
                feigongdatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                        .eq("type", 22).and().eq("upNet", 0).query();
                xuyadatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                        .eq("type", 0).and().eq("upNet", 0).query();
                xueyangdatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                        .eq("type", 2).and().eq("upNet", 0).query();
                // This query chains between(4, 20), eq 23 and eq 24 with or, then and with upNet
                // 0, in the order the builder calls are made.
                shenghuadatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                        .between("type", 4, 20).or().eq("type", 24)
                        .or().eq("type", 23).and().eq("upNet", 0).query();
                xuetangdatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                        .eq("type", 1).and().eq("upNet", 0).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The returned value is not used by onPostExecute.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Example: 2 records in tiwendatas, 3 in xuyadatas and none elsewhere give numUp 5 and
            // the text "5条数据未同步"; all six empty shows the fully-synced message.
            int numUp = 0 + tiwendatas.size() + feigongdatas.size() + xuyadatas.size() + xueyangdatas.size() + shenghuadatas.size() + xuetangdatas.size();
            if (numUp == 0) {
                tvNumtongbu.setText("所有数据已同步至服务器");
            } else {
                tvNumtongbu.setText(numUp + "条数据未同步");
            }
        }
    }


    /**
     * Single ButterKnife handler for every clickable row and button, dispatched on the view id.
     */
    @OnClick({R.id.btn_logout, R.id.lin_person, R.id.lin_scan_code, R.id.lin_scan_dingdan, R.id.lin_scan_fav, R.id.lin_scan_jifen,
            R.id.lin_scan_yijian, R.id.lin_scan_baogao, R.id.lin_scan_setting, R.id.lin_online_mall, R.id.lin_management, R.id.bt_ziti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                onLogout();
                break;
            case R.id.lin_person:
                // The profile screen is keyed by the stored chat id, while the QR and points pages
                // below use NimUIKit.getAccount().
                String chatId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                UserCurrentProfileActivity.Launch(getActivity(), chatId, true);

                break;
            case R.id.lin_scan_code:
                // The QR dialog needs a cached user with a non-empty name; otherwise a failure
                // toast is shown and no dialog opens.
                if (MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()) != null && !TextUtils.isEmpty(MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).name)) {
                    showQCdialog();
                } else {
                    Toast.makeText(getActivity(), "用户信息获取失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.lin_scan_yijian:
                startActivity(new Intent(getActivity(), AutoSys_Upload.class));
                break;
            case R.id.lin_scan_dingdan:
                // The web rows open pages under SystemConfig.BaseUrl in MedicalWebActivity; the
                // points page passes the NIM account as patientId.
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/acc/settings/aboutUs");
                break;
            case R.id.lin_scan_fav:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/acc/accCollect/to-myCollect");
                break;
            case R.id.lin_scan_jifen:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/acc/credit/index?patientId=" + NimUIKit.getAccount());
                break;
            case R.id.lin_scan_baogao:
                UpdateApp updateApp = new UpdateApp(getActivity(), true);
                break;
            case R.id.lin_scan_setting:
                break;
            case R.id.lin_online_mall:
                HnlgbWebActivity.launch(getActivity(), "http://m.km1818.com/bat/bjg.html?km_ag=BJ1");
                break;
            case R.id.lin_management:
                startActivity(new Intent(getActivity(), AccountManager.class));
                break;
            // The request sends the opposite of the switch state: checked sends "1" and unchecked
            // sends "2", and postZiti flips the switch only after the server accepts it.
            case R.id.bt_ziti:
                if (swithZiti.isChecked()) {
                    postZiti("1");
                } else {
                    postZiti("2");
                }
                break;
        }

    }

    /**
     * Clears stored login values first, brings the main screen back to open the login screen, then
     * posts CloseEvent(4) so listening screens can close, and finally logs out of the NIM session.
     */
    private void onLogout() {
        removeLoginState();
        MainActivity.logout(getActivity(), false);
        EventBus.getDefault().post(new CloseEvent(4));
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * Builds a dialog showing the user's avatar, nickname and a QR code for a URL that carries the
     * account and org, with a share button.
     */
    private void showQCdialog() {
        dialog = new Dialog(getActivity(), R.style.dialog_one);
        View view = View.inflate(getActivity(), R.layout.dialog_barcode_new, null);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        ImageView imgMyqr = (ImageView) view.findViewById(R.id.img_myqr);//二维码
        CircleImageView imgDialogAvatar = (CircleImageView) view.findViewById(R.id.img_avator);
        Button button = (Button) view.findViewById(R.id.btn_share);
        TextView name = (TextView) view.findViewById(R.id.tx_nick);
        TextView des = (TextView) view.findViewById(R.id.tx_des);
        MyUserInfoCache.getInstance().setUserAvatar(getActivity(), NimUIKit.getAccount(), imgDialogAvatar);
        MyUserInfoCache.getInstance().setUserNick(NimUIKit.getAccount(), name);
        // When the user has no org the value is left empty, giving "...&org=&type=1".
        String url = MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()) != null && !TextUtils.isEmpty(MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).org) ?
                SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + NimUIKit.getAccount() + "&org=" + MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).org + "&type=1"
                : SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + NimUIKit.getAccount() + "&org=&type=1";
        // Encodes the URL as a 400 by 400 bitmap, then overlays the app icon as a logo before
        // showing it.
        Bitmap qrCode = QRcodeUtil.generateBitmap(url, 400, 400);
        qrCode = QRcodeUtil.addLogo(qrCode, BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        imgMyqr.setImageBitmap(qrCode);
        // The bitmap is saved so the share call, which passes no image of its own, can use it.
        QRcodeUtil.saveBitmap(qrCode);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShareSDK is initialised on click, just before the share panel is shown; the
                // dialog is then dismissed.
                ShareSDK.initSDK(getContext());
                ShareSDK.getPlatformList();
                QRcodeUtil.showShare(getContext(), null, false);
                dialog.dismiss();
            }
        });
    }

    /**
     * Empties the saved user token and the relationship and name caches; KEY_CHAT_ID is left as it
     * is.
     */
    private void removeLoginState() {
        Preferences.saveUserToken("");
        MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");
        MyPreferenceManager.getInstance().setStringCache("KEY_NAME", "");
    }

    /**
     * Loads the stored font size and sets the switch: "1" leaves it unchecked, any other value
     * checks it. A progress dialog is shown until the call ends either way.
     */
    private void getZiti() {
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/settings/get-font-size")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        disProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        disProgressDialog();
                        try {
                            JSONObject object = new JSONObject(s);
                            // A "success" value of "0" marks an accepted request; any other value
                            // shows the server's message as a tip.
                            String sucess = object.getString("success");
                            String message = object.getString("message");
                            if ("0".equals(sucess)) {
                                String data = object.getString("data");//1小 2大
                                // Example: data "2" checks the switch, while data "1" unchecks it.
                                if (data.equals("1")) {
                                    swithZiti.setChecked(false);
                                } else {
                                    swithZiti.setChecked(true);
                                }
                            } else {
                                showTip(message);
                            }
                        } catch (JSONException e1) {
                            // Malformed JSON or a missing key is only logged, and the switch keeps
                            // its current state.
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the chosen size as the "size" parameter and, on success, sets the switch from the size
     * that was sent, not from the response data.
     */
    private void postZiti(final String type) {
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/settings/set-font-size")
                .addParams("size", type)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        disProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        disProgressDialog();
                        try {
                            JSONObject object = new JSONObject(s);
                            String sucess = object.getString("success");
                            String message = object.getString("message");
                            // getString throws JSONException when "data" is missing, so a response
                            // without it skips the switch update.
                            String data = object.getString("data");//1小 2大
                            if ("0".equals(sucess)) {
                                // Example: type "1" accepted leaves the switch unchecked, so the
                                // next button press sends "2".
                                if (type.equals("1")) {
                                    swithZiti.setChecked(false);
                                } else {
                                    swithZiti.setChecked(true);
                                }

                            } else {
                                showTip(message);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
}
