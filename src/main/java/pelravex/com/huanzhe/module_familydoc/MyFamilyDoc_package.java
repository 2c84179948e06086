/*
 * Shows a patient's profile and, when signed with a family doctor, the contract package details,
 * and offers a way to rate that doctor. onCreate hides the package section, then starts two
 * requests: the user-info cache lookup that fills the profile header, and judge, which checks sign
 * status. Only a status other than "0" reveals the section and chains getMySignInfo, which parses
 * the contract into myContractBean and renders it through fillUI. username and myContractBean are
 * shared across these callbacks; goScore reads the bean to open JudgeDoc for the same doctor and
 * package.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.DateCalculationUtils;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.GsonUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_familydoc.bean.MyContractBean;

public class MyFamilyDoc_package extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.package_list)
    ListView listView;
    @BindView(R.id.tx_package_subname)
    TextView packagesubname;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tx_user_name)
    TextView txusername;
    @BindView(R.id.tx_user_releation)
    TextView txreleation;
    @BindView(R.id.tx_user_info)
    TextView txinfo;
    @BindView(R.id.tx_docname)
    TextView tx_docname;
    @BindView(R.id.tx_package)
    TextView txpackage;
    @BindView(R.id.tx_all_pay)
    TextView txallpay;
    @BindView(R.id.tx_self_pay)
    TextView txselfpay;
    @BindView(R.id.tx_use_date)
    TextView txdate;
    @BindView(R.id.lin_sign)
    LinearLayout linsign;
    /**
     * sf2 must match the server's timestamp text exactly; sf1 is only for display, so the shown
     * range drops the time of day.
     */
    SimpleDateFormat sf1 = new SimpleDateFormat("yyyy.MM.dd");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private FamilyDocPackageAdapter adapter;
    String username;
    /**
     * Stays null until getMySignInfo parses a successful reply; goScore checks for null.
     */
    private MyContractBean myContractBean;

    /**
     * Needs myContractBean to be set; it is called only right after the bean is parsed in
     * getMySignInfo.
     */
    private void fillUI() {
        txpackage.setText(myContractBean.getName());
        txallpay.setText(myContractBean.getPrice() + "元");
        txselfpay.setText(myContractBean.getActualPrice() + "元");
        tx_docname.setText(myContractBean.getDoctorName());
        // If either timestamp fails to parse, the date text is left unchanged, but the package
        // list below is still built.
        try {
            Date date1 = sf2.parse(myContractBean.getStartTime());
            Date date2 = sf2.parse(myContractBean.getEndTime());
            txdate.setText(sf1.format(date1) + "  至  " + sf1.format(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new adapter is built from the bean's item list on each call, replacing any earlier
        // one.
        adapter = new FamilyDocPackageAdapter(this, myContractBean.getPackageItems());
        listView.setAdapter(adapter);
    }


    /**
     * Only the username extra is passed; it serves as patientId in both sign requests and as the
     * key for the user-info lookup.
     */
    public static void Launch(Activity from, String username) {
        Intent intent = new Intent(from, MyFamilyDoc_package.class);
        intent.putExtra("username", username);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfamilydoc_package);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        username = getIntent().getStringExtra("username");
        // Kept hidden until judge confirms a signed status; the score button sits inside this
        // section.
        linsign.setVisibility(View.GONE);
        // The profile lookup and the status check start together and complete independently;
        // neither waits for the other.
        asyncFetchUserInfo(username);
        judge();
    }


    /**
     * Any failure, including a null result, shows a toast and closes the screen, since there is no
     * profile to show.
     */
    public void asyncFetchUserInfo(String username) {
        showProgressDialog("正在加载...");
        Log.e(TAG, "asyncFetchUserInfo userame=" + username);
        MyUserInfoCache.getInstance().getUserInfoChild(username, new RequestCallback<MyUserInfo>() {
            @Override
            public void onSuccess(MyUserInfo myUserInfo) {
                disProgressDialog();
                if (myUserInfo != null) {
                    txusername.setText(myUserInfo.name);
                    MyUserInfoCache.getInstance().setUserAvatarTemp(MyFamilyDoc_package.this, myUserInfo.avatar, avatar);
                    // A sex value of "0" picks the first label and any other value the second; the
                    // age is computed from the birthday by DateCalculationUtils.
                    txinfo.setText("性别：" + ((myUserInfo.sex.equals("0")) ? "男" : "女") + "    年龄：" + DateCalculationUtils.age(myUserInfo.birthday));
                    // An empty or null familyName is shown as the household-head label; otherwise
                    // the relation name is shown in parentheses.
                    txreleation.setText(TextUtils.isEmpty(myUserInfo.familyName) ? "(户主)" : "(" + myUserInfo.familyName + ")");
                } else {
                    Toast("未查询到该联系人！");
                    finish();
                }
            }

            @Override
            public void onFailed(int i) {
                disProgressDialog();
                Toast("服务器异常！");
                finish();
            }

            @Override
            public void onException(Throwable throwable) {
                disProgressDialog();
                Toast("服务器异常！");
                finish();
            }
        });
    }


    /**
     * Does nothing until myContractBean is loaded; the score button sits inside the section that is only
     * shown after the signed status is confirmed.
     */
    @OnClick(R.id.btn_score)
    void goScore() {
        if (myContractBean == null) {
            return;
        }
        // The argument order matches JudgeDoc.Launch: doctor id, then this screen's username as
        // the patient, then the package id.
        JudgeDoc.Launch(MyFamilyDoc_package.this, myContractBean.getDoctorId(), username,myContractBean.getPackageId());
    }

    //判断是否可进行签约
    public void judge() {
        showProgressDialog("请稍后...");
        Log.e(TAG, username);
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/sign/status")
                .addParams("patientId", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("获取签约状态失败！服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        disProgressDialog();
                        try {
                            JSONObject resJS = new JSONObject(response);
                            String success = resJS.getString("success");
                            String message = resJS.getString("message");
                            if ("0".equals(success)) {
                                JSONObject dataJS = resJS.getJSONObject("data");
                                String status = dataJS.getString("status");
                                //0  未签约，其他状态为已签约
                                if (!status.equals("0")) {
                                    // The section is shown before the contract arrives, so its
                                    // views keep their layout defaults until fillUI runs.
                                    linsign.setVisibility(View.VISIBLE);
                                    getMySignInfo();
                                } else {
                                    // For an unsigned patient, the server's message is shown and
                                    // the package section stays hidden.
                                    showTip(message);
                                }
                            } else {
                                showTip(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs only from judge's signed branch, so a contract is never requested for an unsigned
     * patient.
     */
    private void getMySignInfo() {
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/sign/patient/info")
                .addParams("patientId", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("获取用户签约信息失败，服务器异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e(TAG, response);
                        try {
                            JSONObject resJS = new JSONObject(response);
                            String success = resJS.getString("success");
                            String message = resJS.getString("message");
                            // getString returns the JSON text of a nested object, which is then
                            // parsed by Gson into the bean.
                            String data = resJS.getString("data");
                            if ("0".equals(success)) {
                                // Assigning the bean before fillUI also makes goScore usable from
                                // this point on.
                                myContractBean = GsonUtils.GsonToBean(data, MyContractBean.class);
                                fillUI();
                            } else {
                                showTip(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
