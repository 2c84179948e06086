/*
 * Drives a home-screen fragment that fills its panels from several HTTP endpoints each time it
 * resumes. It shows a banner slider, today's medication tasks, three shortcut menus, the latest
 * health measurement, a knowledge snippet and the patient's signed doctor. onCreateView binds the
 * views and the LocationManager, and onResume then starts each loader. Callbacks write results
 * into fields such as testType, docusername, chosed, menus and list, which the click handlers read
 * later. Dialogs for binding a phone number (with an SMS code) or an ID card number post to the
 * patient update endpoint. A CountDownTimer subclass re-enables the SMS button after a minute.
 */
package pelravex.com.huanzhe.tabs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.an_yihuxibridge.GsonUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.module_familydoc.bean.MyContractBean;
import pelravex.com.huanzhe.module_hnlgb.DoctorHnlgbActivity;
import pelravex.com.huanzhe.module_hnlgb.KnowledgesHnlgbActivity;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.YxspActivity;
import pelravex.com.huanzhe.module_shop.ShopActivity;
import pelravex.com.huanzhe.module_stroke_aidmap.FastOneActivity;
import pelravex.com.huanzhe.module_stroke_aidmap.StrokeAidMapActivity;
import pelravex.com.huanzhe.modulehome.littlekno;
import pelravex.com.huanzhe.modulehomemenu.MenuEditActivityNew;
import pelravex.com.huanzhe.modulehomemenu.MenuRes;
import pelravex.com.huanzhe.modulehomemenu.MyMultipleItem;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.duocan.bean.res_xindian;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.res_shenghua;
import pelravex.com.huanzhe.modulepinggu.tiwen.bean.res_tiwen;
import pelravex.com.huanzhe.modulepinggu.xuetang.bean.res_xuetang;
import pelravex.com.huanzhe.modulepinggu.xueya.bean.res_xueya;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.res_xueyang;
import pelravex.com.huanzhe.moudleaccount.BaseInfoActivity;
import pelravex.com.huanzhe.moudleaccount.bean.SMSPostBean;
import pelravex.com.huanzhe.moudledoctor.Askpage;
import pelravex.com.huanzhe.moudledoctor.FamilySignedActivity;
import pelravex.com.huanzhe.moudlepresc.BeanPrescTask;
import pelravex.com.huanzhe.moudlepresc.EntryPrescActivity;
import pelravex.com.huanzhe.moudlepresc.PrescTaskAdapter;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.PatientInfoPostBean;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserOtherProfileActivity;
import pelravex.com.huanzhe.nim_chat.session.SessionHelper;
import pelravex.com.huanzhe.response.res_user;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.MyLogUtil;
import pelravex.com.huanzhe.util.RsaUitl;
import pelravex.com.huanzhe.widget.MyDialog;

/**
 * Implements the slider click listener so that initSlider can register the fragment itself on each
 * slide.
 */
public class HomeFragmentNew extends MyBaseFragment implements
        BaseSliderView.OnSliderClickListener{
    /**
     * Kind of the patient's most recent measurement, taken from MyUserInfo.lastDetType by
     * initLastMear. The value -1 means none is known yet, and goHis then does nothing.
     */
    int testType = -1;
    /**
     * Parses server measurement times in dataConver. format2 below re-renders them without the
     * year.
     */
    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/HH:mm");

    /**
     * Username of the signed doctor, filled by initLastChat. While it is empty, the doctor row
     * stays hidden and the doctor click handlers do nothing.
     */
    String docusername = "";

    @BindView(R.id.slider)
    SliderLayout mDemoSlider;
    @BindView(R.id.account_number)
    TextView account_name;

    @BindView(R.id.img_testhub)
    ImageView imgmedhub;
    @BindView(R.id.tx_celiang_date)
    TextView txceliangdate;
    @BindView(R.id.tx_celiang_xiangmu)
    TextView txceliangxiangmu;
    @BindView(R.id.tx_celiang_zhi1)
    TextView txceliangzhi1;
    @BindView(R.id.tx_celiang_zhi2)
    TextView txceliangzhi2;
    @BindView(R.id.tx_celiang_jieguo)
    TextView txceliangjieguo;
    @BindView(R.id.tx_class_title)
    TextView txtitle;
    @BindView(R.id.tx_class_content)
    TextView txcontent;
    @BindView(R.id.list_today_yao)
    ListView listView;
    @BindView(R.id.lin_least_chat)
    LinearLayout linearLayoutchat;
    @BindView(R.id.img_doc_avatar)
    ImageView docava;
    @BindView(R.id.tx_doc_hos)
    TextView dochos;
    @BindView(R.id.tx_doc_level)
    TextView doclevle;
    @BindView(R.id.tx_doc_nick)
    TextView docnick;
    @BindView(R.id.div_last_chat)
    View divchat;

    View content;
    /**
     * Read from the hosting activity's intent in onCreateView. The ID card dialog clears it when
     * its confirm button is pressed.
     */
    String flag;
    /**
     * Set in onCreateView and read by gomap to check whether the GPS provider is enabled, so gomap
     * relies on the view having been created.
     */
    private LocationManager lm;

    /**
     * Date-only pattern used to send the current day to the prescription endpoint.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date curDate = new Date(System.currentTimeMillis());
    /**
     * Medication tasks from the last successful load. Both click callbacks index into this list by
     * position, so it must match the adapter's data.
     */
    private List<BeanPrescTask.InfoBean> list;

    @BindView(R.id.img_menu1)
    ImageView img_menu1;
    @BindView(R.id.img_menu2)
    ImageView img_menu2;
    @BindView(R.id.img_menu3)
    ImageView img_menu3;

    @BindView(R.id.tx_menu_name1)
    TextView tx_menu1;
    @BindView(R.id.tx_menu_name2)
    TextView tx_menu2;
    @BindView(R.id.tx_menu_name3)
    TextView tx_menu3;

    @BindView(R.id.tx_menu_des1)
    TextView tx_des1;
    @BindView(R.id.tx_menu_des2)
    TextView tx_des2;
    @BindView(R.id.tx_menu_des3)
    TextView tx_des3;

    /**
     * Menu entries shown in the three shortcut slots, resolved from chosed by updateMenu. goMenu1
     * to goMenu3 read indexes 0 to 2, so those handlers need at least three entries here.
     */
    List<MyMultipleItem> menus=new ArrayList<>();
    /**
     * Menu ids the user chose, loaded from the preference cache or the server. updateMenu maps
     * each entry's menu_id to a full item.
     */
    List<MyMultipleItem> chosed;
    /**
     * Disease category passed to MyMultipleItem.getDefault and used by getKnoList. It stays 0 in
     * this code, so getKnoList sends "2".
     */
    private int sickType=0;

    @OnClick(R.id.tv_enterPresc)
    void goyongyao() {
        startActivity(new Intent(getActivity(), EntryPrescActivity.class));
    }

    @OnClick(R.id.txceliang)
    void gohealth() {
        BloodHistory.Launch(getActivity());
    }

    /**
     * Opens the history screen for the kind of the last measurement, passing a second argument
     * chosen from testType. For example, testType 3 passes 4, and any value from 5 to 19 passes 3.
     */
    @OnClick(R.id.lin_last_celiang)
    void goHis() {
        // No measurement kind is known yet, so there is nothing to open.
        if (testType == -1) {
            return;
        }
        if (testType == 1) {//血压
            BloodHistory.Launch(getActivity(), 0);
        }
        if (testType == 2) {//血氧
            BloodHistory.Launch(getActivity(), 1);
        }
        if (testType == 3) {//心电
            BloodHistory.Launch(getActivity(), 4);

        }
        if (testType == 4) {//血糖
            BloodHistory.Launch(getActivity(), 2);
        }
        // Values 5 to 19 and 23 to 26 all share argument 3. The values 21, 22 and anything above
        // 26 match no branch and open nothing.
        if (testType>4 && testType<20) {//生化
            BloodHistory.Launch(getActivity(), 3);
        }
        if (testType == 20) {//体温
            BloodHistory.Launch(getActivity(), 5);
        }
        if (testType>22&& testType<=26) {//生化
            BloodHistory.Launch(getActivity(), 3);
        }
    }

    /**
     * Looks up the logged-in patient's own user info, keyed by the cached KEY_CHAT_ID. It stores
     * the last measurement kind in testType and then fetches that measurement. A failure or
     * exception leaves the panel unchanged.
     */
    void initLastMear() {
        MyUserInfoCache.getInstance().getUserInfoChild(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"),
                new com.netease.nimlib.sdk.RequestCallback<MyUserInfo>() {
                    @Override
                    public void onSuccess(MyUserInfo param) {
                        if (param == null) {
                            Toast("联系人不存在！");
                        } else {
                            if (!TextUtils.isEmpty(param.lastDetType)) {
                                // Stored in the field, not only passed on, so that goHis can later
                                // pick the matching history screen.
                                testType = Integer.parseInt(param.lastDetType);
                                getCeliangData(testType);
                            }

                        }


                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Converts a server time from the "yyyy-MM-dd HH:mm" pattern to "MM/dd/HH:mm", which drops the
     * year and turns the space into a slash. It returns an empty string for empty input or for
     * text that fails to parse, so the date view is cleared rather than left stale.
     */
    String dataConver(String time) {
        String r = "";
        try {
            if (!TextUtils.isEmpty(time)) {
                Date date1 = format1.parse(time);
                r = format2.format(date1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return r;
    }

    /**
     * Fetches the single latest record for one measurement kind and writes it into the shared
     * measurement views. The kind is chosen by comparing testType with 1, 2, 3, 4, 20, and the
     * ranges 5 to 19 and 23 to 26, and each kind has its own endpoint and response bean. Each
     * request body has the cached patient id, limit "1", uploaded "0" and empty dates, so only
     * get(0) of the result is read. Parse or index errors inside the try leave the views partly
     * updated and are only printed.
     */
    void getCeliangData(int testType) {
        // Blood pressure branch: the first value shows high/low in mmHg, and the second value
        // shows the heart rate.
        if (testType == 1) {
            BloodHistoryList param = new BloodHistoryList();
            param.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            param.limit = "1";
            param.uploaded = "0";
            param.startDate = "";
            param.currentDate = "";
            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/det/bp/list")
                    .content(new Gson().toJson(param))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            res_xueya xueya = new Gson().fromJson(response, res_xueya.class);
                            // A success code of "0" is required. Any other code, or a null or
                            // empty data list, returns without touching the views, so the
                            // placeholder image stays visible.
                            if (TextUtils.equals(xueya.getSuccess(), "0")) {
                                if (xueya.getData() == null) {
                                    return;
                                }
                                if (xueya.getData().size() == 0) {
                                    return;
                                }
                                try {
                                    imgmedhub.setVisibility(View.GONE);
                                    txceliangdate.setText(dataConver(xueya.getData().get(0).getMeaTime()));
                                    txceliangxiangmu.setText("血压");
                                    txceliangzhi1.setText(xueya.getData().get(0).high + "/" + xueya.getData().get(0).low + " mmHg");
                                    // A high or low value that is not an integer throws
                                    // NumberFormatException here. This happens after the date,
                                    // label and first value were already set, so those stay on
                                    // screen while the verdict is left unchanged.
                                    int h = Integer.parseInt(xueya.getData().get(0).high);
                                    int l = Integer.parseInt(xueya.getData().get(0).low);
                                    txceliangzhi2.setText(xueya.getData().get(0).heartRate + " bmp");
                                    // The index from jisuanXueya selects both the verdict text in
                                    // hubs and its color in colors_xueya, so those two arrays must
                                    // stay parallel.
                                    int xiango = SystemConfig.jisuanXueya(h, l);
                                    txceliangjieguo.setText(SystemConfig.hubs[xiango]);
                                    int color = Color.parseColor(SystemConfig.colors_xueya[xiango]);

                                    txceliangjieguo.setTextColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    });

        }
        // Blood sugar branch: the first value shows the label from xuetangtime indexed by the
        // record's xuetangtime field, and the second shows the sugar value in mmol/L.
        if (testType == 4) {
            BloodHistoryList param = new BloodHistoryList();
            param.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            param.limit = "1";
            param.uploaded = "0";
            param.startDate = "";
            param.currentDate = "";
            MyOkHttpUtils.getInstance()
                    .postString()
                    .url(SystemConfig.BaseUrl + "/det/bs/list")
                    .content(new Gson().toJson(param))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            res_xuetang xuetang = new Gson().fromJson(response, res_xuetang.class);
                            if (TextUtils.equals(xuetang.getSuccess(), "0")) {
                                if (xuetang.getData() == null) {
                                    return;
                                }
                                if (xuetang.getData().size() == 0) {
                                    return;
                                }
                                try {
                                    imgmedhub.setVisibility(View.GONE);
                                    txceliangdate.setText(dataConver(xuetang.getData().get(0).meaTime));
                                    txceliangxiangmu.setText("血糖");
                                    float gl = Float.parseFloat(xuetang.getData().get(0).sugar);
                                    txceliangzhi1.setText(SystemConfig.xuetangtime[xuetang.getData().get(0).xuetangtime]);
                                    txceliangzhi2.setText(gl + " mmol/L");
                                    // The index from jisuanxuetang selects both xuetanghub and
                                    // colors_xuetang. An index out of range for either array is
                                    // caught by the surrounding try.
                                    int gll = SystemConfig.jisuanxuetang(xuetang.getData().get(0).sugar, "0");
                                    txceliangjieguo.setText(SystemConfig.xuetanghub[gll]);
                                    int color =Color.parseColor(SystemConfig.colors_xuetang[gll]);
                                    txceliangjieguo.setTextColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

        }
        // Blood oxygen branch: the first value shows the oxygen percentage, and the second shows
        // the heart rate.
        if (testType == 2) {

            BloodHistoryList param = new BloodHistoryList();
            param.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            param.limit = "1";
            param.uploaded = "0";
            param.startDate = "";
            param.currentDate = "";
            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/det/bo/list")
                    .content(new Gson().toJson(param))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            res_xueyang xueyang = new Gson().fromJson(response, res_xueyang.class);
                            if (TextUtils.equals(xueyang.getSuccess(), "0")) {
                                if (xueyang.getData() == null) {
                                    return;
                                }
                                if (xueyang.getData().size() == 0) {
                                    return;
                                }

                                try {
                                    imgmedhub.setVisibility(View.GONE);
                                    txceliangdate.setText(dataConver(xueyang.getData().get(0).meaTime));
                                    txceliangxiangmu.setText("血氧");
                                    // The oxygen value must be an integer string, because
                                    // jisuanxueyang takes an int and its result indexes both
                                    // xueyanghub and colors_xueyang.
                                    int gl = Integer.parseInt(xueyang.getData().get(0).oxygen);
                                    txceliangzhi1.setText(gl + " %");
                                    txceliangzhi2.setText(xueyang.getData().get(0).heartRate + " bmp");
                                    int gll = SystemConfig.jisuanxueyang(gl);
                                    txceliangjieguo.setText(SystemConfig.xueyanghub[gll]);
                                    int color = Color.parseColor(SystemConfig.colors_xueyang[gll]);
                                    txceliangjieguo.setTextColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    });

        }
        // Biochemistry branch for kinds 5 to 19 and 23 to 26. The first value is the raw value
        // text and the second is its unit. The verdict text depends on the record's own type
        // string.
        if(4<testType&& testType<20 || (this.testType>22&& this.testType<=26)){
            BloodHistoryList param = new BloodHistoryList();
            param.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            param.limit = "1";
            param.uploaded = "0";
            param.startDate = "";
            param.currentDate = "";
            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/det/bio/list")
                    .content(new Gson().toJson(param))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();

                        }

                        @Override
                        public void onResponse(String response, int id) {

                            res_shenghua xueyang = new Gson().fromJson(response, res_shenghua.class);
                            if (TextUtils.equals(xueyang.getSuccess(), "0")) {
                                // Unlike the other branches, this one hides the placeholder image
                                // before the null and empty checks, so a successful reply with no
                                // records still removes it.
                                imgmedhub.setVisibility(View.GONE);
                                if (xueyang.getData() == null) {
                                    return;
                                }
                                if (xueyang.getData().size() == 0) {
                                    return;
                                }

                                try {

                                    txceliangdate.setText(dataConver(xueyang.getData().get(0).meaTime));
                                    txceliangxiangmu.setText("生化");
                                    txceliangzhi1.setText(xueyang.getData().get(0).value);
                                    txceliangzhi2.setText(xueyang.getData().get(0).unit);

                                    // The record's type string picks which label array to index
                                    // with its result. For example, type "5" with result 1 shows
                                    // shenghua_xuedanguchun[1].
                                    if(TextUtils.equals(xueyang.getData().get(0).type,"4")){
                                        txceliangjieguo.setText(SystemConfig.shenghua_xuetang[xueyang.getData().get(0).result]);

                                    }else {
                                        if(TextUtils.equals(xueyang.getData().get(0).type,"5")){
                                            txceliangjieguo.setText(SystemConfig.shenghua_xuedanguchun[xueyang.getData().get(0).result]);
                                        }else {
                                            if(TextUtils.equals(xueyang.getData().get(0).type,"6")){
                                                txceliangjieguo.setText(SystemConfig.shenghua_xuesanzhi[xueyang.getData().get(0).result]);
                                            }else {
                                                if(TextUtils.equals(xueyang.getData().get(0).type,"7")){
                                                    txceliangjieguo.setText(SystemConfig.shenghua_xuegaomizhi[xueyang.getData().get(0).result]);
                                                }else {
                                                    if(TextUtils.equals(xueyang.getData().get(0).type,"8")){
                                                        txceliangjieguo.setText(SystemConfig.shenghua_xuetongti[xueyang.getData().get(0).result]);
                                                    }else {
                                                        if(TextUtils.equals(xueyang.getData().get(0).type,"23")){
                                                            txceliangjieguo.setText(SystemConfig.shenghua_niao[xueyang.getData().get(0).result]);
                                                        }else {
                                                            if(TextUtils.equals(xueyang.getData().get(0).type,"24")){
                                                                txceliangjieguo.setText(SystemConfig.shenghua_xuedimizhi[xueyang.getData().get(0).result]);
                                                            }else {
                                                                if(TextUtils.equals(xueyang.getData().get(0).type,"25")){
                                                                    txceliangjieguo.setText(SystemConfig.shenghua_tanghuadanbai[xueyang.getData().get(0).result]);
                                                                }else {
                                                                    // Types "25" and "26" both read
                                                                    // shenghua_tanghuadanbai.
                                                                    if(TextUtils.equals(xueyang.getData().get(0).type,"26")){
                                                                        txceliangjieguo.setText(SystemConfig.shenghua_tanghuadanbai[xueyang.getData().get(0).result]);
                                                                    }else {
                                                                        // Any type not listed above, including numbers
                                                                        // between the listed ones, falls back to
                                                                        // shenghua_niao.
                                                                        txceliangjieguo.setText(SystemConfig.shenghua_niao[xueyang.getData().get(0).result]);
                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                    // The same result index picks the color from colors_shenghua
                                    // for every type, whichever label array was used above.
                                    int c = Color.parseColor(SystemConfig.colors_shenghua[xueyang.getData().get(0).result]);
                                    txceliangjieguo.setTextColor(c);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

        }
        // ECG branch. The success field is compared directly, and only a non-empty data list
        // updates the views.
        if (testType == 3) {
            BloodHistoryList param = new BloodHistoryList();
            param.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            param.limit = "1";
            param.uploaded = "0";
            param.startDate = "";
            param.currentDate = "";
            MyOkHttpUtils.getInstance()
                    .postString()
                    .url(SystemConfig.BaseUrl + "/det/ele/list")
                    .content(new Gson().toJson(param))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            res_xindian xindian = new Gson().fromJson(response, res_xindian.class);
                            if (xindian.success.equals("0")) {
                                try {
                                    if (xindian.data.size() > 0) {
                                        imgmedhub.setVisibility(View.GONE);
                                        txceliangdate.setText(dataConver(xindian.data.get(0).meaTime));
                                        txceliangxiangmu.setText("心电");
                                        // The result is shifted by one before indexing. For
                                        // example, result 0 reads xindainhubs[1] and
                                        // colors_xindian[1], and result -1 reads index 0.
                                        int i = xindian.data.get(0).result + 1;
                                        txceliangjieguo.setText(SystemConfig.xindainhubs[i]);
                                        int color = Color.parseColor(SystemConfig.colors_xindian[i]);
                                        txceliangjieguo.setTextColor(color);
                                        txceliangzhi1.setText(xindian.data.get(0).avg + "bmp");
                                        txceliangzhi2.setText("时长:" + xindian.data.get(0).sec + "s");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                        }
                    });

        }
        // Temperature branch: the value and a degree sign go into the verdict view, both value
        // views are cleared, and the text is shown in a fixed dark gray.
        if (testType == 20) {
            BloodHistoryList param = new BloodHistoryList();
            param.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            param.limit = "1";
            param.uploaded = "0";
            param.startDate = "";
            param.currentDate = "";
            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/det/temperature/list")
                    .content(new Gson().toJson(param))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            res_tiwen tiwen = new Gson().fromJson(response, res_tiwen.class);


                            try {
                                // There is no empty-list check here. The image is hidden before
                                // get(0), so an empty list hides it, then throws, and the caught
                                // exception leaves the other views as they were.
                                if (tiwen.getSuccess().equals("0")) {
                                    imgmedhub.setVisibility(View.GONE);
                                    txceliangdate.setText(dataConver(tiwen.getData().get(0).getMeaTime()));
                                    txceliangxiangmu.setText("体温");

                                    txceliangjieguo.setText(tiwen.getData().get(0).getValue() + "℃");
                                    txceliangzhi1.setText("");
                                    txceliangzhi2.setText("");
                                    txceliangjieguo.setTextColor(Color.parseColor("#333333"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Opens the signed doctor's profile page. It does nothing while docusername is empty.
     */
    @OnClick(R.id.div_least_chat)
    void goDocMsg() {
        if (TextUtils.isEmpty(docusername)) {

        } else {
            UserOtherProfileActivity.Launch(getActivity(), docusername, true);
        }
    }

    @OnClick(R.id.img_chat)
    void goDocChat() {

        if (TextUtils.isEmpty(docusername)) {

        } else {
            SessionHelper.startP2PSession(getActivity(), docusername);
        }
    }

    /**
     * Shows the doctor row only when a doctor username is known. The avatar and nickname come from
     * the user info cache, and the department and hospital come from a separate request.
     */
    void showDocMsg() {
        if (TextUtils.isEmpty(docusername)) {
            linearLayoutchat.setVisibility(View.GONE);
            divchat.setVisibility(View.GONE);
        } else {
            linearLayoutchat.setVisibility(View.VISIBLE);
            divchat.setVisibility(View.VISIBLE);
            MyUserInfoCache.getInstance().setUserAvatar(getContext(), docusername, docava);
            MyUserInfoCache.getInstance().setUserNick(docusername, docnick);


            getDocInfoFromNet();
        }
    }

    /**
     * Requests the doctor's details by username with the chat SDK token. It fills the department
     * and hospital when type is "0", and clears both on any other type or on a network error.
     */
    void getDocInfoFromNet() {
        OkHttpUtils.getInstance()
                .post()
                .url(SystemConfig.BaseUrl + "/API/V2.1/selectUserInfoByUsername")
                .addParams("username", docusername)
                .addParams("token", NimUIKit.token)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        doclevle.setText("");
                        dochos.setText("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        res_user xxx = new Gson().fromJson(response, res_user.class);
                        if (xxx.type.equals("0")) {
                            doclevle.setText(xxx.info.userDept);
                            dochos.setText(xxx.info.userHospitall);
                        } else {
                            doclevle.setText("");
                            dochos.setText("");
                        }
                    }
                });
    }

    /**
     * Bit mask that is tested in a recent contact's tag to decide whether the contact is pinned to
     * the top.
     */
    public static final long RECENT_TAG_STICKY = 1; // 联系人置顶tag

    List<RecentContact> items;

    /**
     * Orders recent contacts with pinned entries first and, within each group, the newer time
     * first.
     */
    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // 先比较置顶tag
            long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
            // A positive difference means only o1 is pinned, so o1 sorts first (-1). For example,
            // tags 1 and 0 give a difference of 1 and a result of -1.
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                // The larger time sorts first. For example, times 200 and 100 give a difference of
                // 100 and a result of -1, so the newer contact comes first.
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };

    /**
     * Sorts the list in place with comp. An empty list returns early, and a null list throws at
     * size().
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * Loads the patient's signing contract and, when it succeeds, the doctor row. The row is
     * hidden first, so it appears only after a successful reply sets docusername.
     */
    void initLastChat() {
        linearLayoutchat.setVisibility(View.GONE);


        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/sign/patient/info")
                .addParams("patientId", NimUIKit.getAccount())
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

                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            String success = object.getString("success");
                            String message = object.getString("message");
                            String data = object.getString("data");
                            // Only a "0" success code sets the doctor. Other codes leave
                            // docusername unchanged from earlier runs. A JSON error is printed and
                            // the row stays hidden.
                            if ("0".equals(success)) {
                                MyContractBean bean = GsonUtils.GsonToBean(data, MyContractBean.class);
                                // Sets the field that goDocMsg and goDocChat read, before
                                // showDocMsg uses it.
                                docusername = bean.getDoctorId();
                                showDocMsg();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @OnClick(R.id.txyongyao)
    void yongyao() {
        startActivity(new Intent(getActivity(), EntryPrescActivity.class));
    }

    @OnClick(R.id.txfastkey)
    public void gofast() {
        startActivity(new Intent(getActivity(), FastOneActivity.class));
    }

    /**
     * Opens the stroke aid map only when the GPS provider is on. Otherwise it asks the user
     * whether to open the system location settings.
     */
    @OnClick(R.id.ll_map)
    public void gomap() {
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(getActivity(), StrokeAidMapActivity.class));
        } else {
            MyLogUtil.showDialog(getActivity(), "系统检测到未开启GPS定位服务,确定要去开启吗？", new MyLogUtil.backInfo() {
                @Override
                public void back() {
                    android.content.Intent intent = new android.content.Intent();
                    // This action string opens the system location source settings. The activity
                    // is started with request code 1315.
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivityForResult(intent, 1315);
                }
            });
        }

    }

    @OnClick(R.id.txmall)
    public void goMall() {
        startActivity(new Intent(getActivity(), ShopActivity.class));
    }

    /**
     * Loads today's medication tasks, with the date formatted as yyyy-MM-dd.
     */
    void initYongyao() {
        getPrescriptionUserByToday(format.format(new Date(System.currentTimeMillis())));
    }

    /**
     * Opens the first menu slot. Menu ids 13 and 14 open Askpage with 1 and 2, and any other id
     * starts the item's toPage activity. The same rule applies to goMenu2 and goMenu3.
     */
    @OnClick(R.id.div_menu1)
    void goMenu1() {
        // Throws IndexOutOfBoundsException if menus has no first entry, so this relies on
        // updateMenu having filled it.
        if(menus.get(0).menu_id == 13){
            Askpage.Launch(getActivity(),1);
        }else if(menus.get(0).menu_id == 14){
            Askpage.Launch(getActivity(),2);
        }else{
            startActivity(new Intent(getActivity(), menus.get(0).toPage));
        }
    }

    @OnClick(R.id.div_menu2)
    void goMenu2() {
       if(menus.get(1).menu_id == 13){
           Askpage.Launch(getActivity(),1);
       }else if(menus.get(1).menu_id == 14){
           Askpage.Launch(getActivity(),2);
       }else{
           startActivity(new Intent(getActivity(), menus.get(1).toPage));
       }
    }

    @OnClick(R.id.div_menu3)
    void goMenu3() {
        if(menus.get(2).menu_id == 13){
            Askpage.Launch(getActivity(),1);
        }else if(menus.get(2).menu_id == 14){
            Askpage.Launch(getActivity(),2);
        }else{
            startActivity(new Intent(getActivity(), menus.get(2).toPage));
        }

    }

    @OnClick(R.id.guanli)
    void menuguanli(){
        startActivity(new Intent(getActivity(),MenuEditActivityNew.class));
    }

    /**
     * Renders the cached or default menus at once, then asks the server. A valid server list
     * replaces the cached one and re-renders.
     */
    void loadMenu(){
        initCacheMenu();
        initNetMenu();
    }

    /**
     * Rebuilds menus from chosed by resolving each menu_id through MyMultipleItem.maps. Only the
     * first three entries are bound to the three slots, while menus keeps every resolved entry.
     */
    void updateMenu(){
        // Called before the lookup so that MyMultipleItem.maps is populated for the get calls
        // below.
        MyMultipleItem.getData();
        menus.clear();
        for (int i = 0; i < chosed.size(); i++) {
            // Only menu_id is taken from the stored entry. Icon, name and target come from the
            // map, so cached JSON needs only valid ids.
            menus.add(MyMultipleItem.maps.get(chosed.get(i).menu_id));
            if(i==0){
                img_menu1.setImageResource(menus.get(i).icon);
                tx_menu1.setText(menus.get(i).name);
            }
            if(i==1){
                img_menu2.setImageResource(menus.get(i).icon);
                tx_menu2.setText(menus.get(i).name);
            }
            if(i==2){
                img_menu3.setImageResource(menus.get(i).icon);
                tx_menu3.setText(menus.get(i).name);
            }
        }
    }

    /**
     * Reads the chosen menus from the preference cache. When the cache is empty, unparsable to a
     * list, or has fewer than three entries, it writes the defaults for sickType back to the cache
     * before rendering.
     */
    void initCacheMenu(){
        Gson gson=new Gson();
        String str = MyPreferenceManager.getInstance().getStringCache(MyMultipleItem.KEY_MENU_JSON);
        Type listType = new TypeToken<List<MyMultipleItem>>() {}.getType();
        chosed = TextUtils.isEmpty(str) ? null : gson.fromJson(str,listType);
        // Three is the minimum, because goMenu1 to goMenu3 index slots 0 to 2.
        if(chosed == null || chosed.size()<3){
            menus= MyMultipleItem.getDefault(sickType);
            str = gson.toJson(menus);
            MyPreferenceManager.getInstance().setStringCache(MyMultipleItem.KEY_MENU_JSON,str);
            // Re-parsed from the stored JSON so that chosed is built the same way as on a cache
            // hit, and not shared with the menus list that updateMenu clears.
            chosed = gson.fromJson(str,listType);
        }
        updateMenu();
    }

    /**
     * Fetches the user's home menu configuration. On statuscode "0" with at least three entries,
     * it stores the JSON in the cache and re-renders, so the next initCacheMenu starts from the
     * server's list.
     */
    void initNetMenu(){
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/API/V2/getHomeModule")
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MenuRes res=new Gson().fromJson(response,MenuRes.class);
                        if(res.statuscode.equals("0")){
                            Type listType = new TypeToken<List<MyMultipleItem>>() {}.getType();
                            Gson gson = new Gson();
                            chosed = gson.fromJson(res.getInfo().getModuleJson(),listType);
                            // chosed has already been replaced at this point, so a short list
                            // stays in the field even though it is neither cached nor rendered.
                            if(chosed.size()<3){
                               return;
                            }
                            MyPreferenceManager.getInstance().setStringCache(MyMultipleItem.KEY_MENU_JSON,res.getInfo().getModuleJson());
                            updateMenu();
                        }

                    }
                });
    }

    private void getKnoList() {
        // Loads one knowledge forum entry for the disease category. sickType 0 is sent as "2" and
        // any other value as its own number.
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/API/V2/healthForumInfo"
                )
                .addParams("disease", sickType == 0 ? "2" : (sickType + ""))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        littlekno xxx = new Gson().fromJson(response, littlekno.class);
                        // A null info object throws NullPointerException, which is caught and
                        // leaves the title and content as they were.
                        try {
                            txtitle.setText(xxx.info.forumTitle);
                            txcontent.setText(xxx.info.forumContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @OnClick(R.id.txfamily)
    void infamily() {
        startActivity(new Intent(getActivity(), FamilySignedActivity.class));
    }

    @OnClick(R.id.div_jk_zq)
    void gojkzq() {
        startActivity(new Intent(getActivity(), YxspActivity.class));
    }

    /**
     * 轮播头部
     */
    private void initSlider() {
        // One banner entry maps its description text to a drawable. The same text is also put into
        // each slide's bundle under "extra".
        HashMap<String, Integer> file_maps = new HashMap<>();
        file_maps.put("Hannibal", R.drawable.banner);

        // Each key becomes one DefaultSliderView that is center-cropped and reports clicks to this
        // fragment.
        for (String name : file_maps.keySet()) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 8000 ms before the slider moves on.
        mDemoSlider.setDuration(8000);
    }

    /**
     * Runs every loader on each resume, so returning from another screen refreshes the menus,
     * tasks, measurement, knowledge and doctor data. initSlider runs here too and adds its slides
     * each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSlider();
        initYongyao();
        loadMenu();
        initLastMear();
        getKnoList();
        initLastChat();
    }

    /**
     * Inflates the layout and binds the annotated views through ButterKnife, which must happen
     * before any handler or loader touches a view. It also keeps the LocationManager for gomap.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = inflater.inflate(R.layout.frag_home_new, container, false);
        // Reads the "flag" extra from the hosting activity's intent, not from fragment arguments.
        flag = getActivity().getIntent().getStringExtra("flag");
        ButterKnife.bind(this, content);
        lm = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);

        return content;
    }

    /**
     * Dialogs and views for the phone and ID card binding flows. They stay null until bangding or
     * idcardbangding builds them, which is why bang_ding checks them for null.
     */
    Dialog dialog;
    Dialog dialog1;
    View view_dialog;
    View view_dialog1;
    Button btn_sure;
    Button btn_tao;
    Button get_yan;
    EditText PhoneNum, yan_zheng_ma;
    /**
     * Verification code returned by the SMS endpoint. The phone dialog compares the typed code
     * with it.
     */
    String netcode;
    /**
     * Created on each successful SMS send and cancelled when the server rejects a later send.
     */
    private TimeCount timeCount;

    /**
     * Builds the phone binding dialog but does not show it. Confirm checks that a phone number is
     * present and that the typed code equals netcode. Skip dismisses the dialog. The code button
     * sends an SMS to the typed number.
     */
    private void bangding() {
        view_dialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addContentView(view_dialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_sure = (Button) view_dialog.findViewById(R.id.bang_ding_sure);
        btn_tao = (Button) view_dialog.findViewById(R.id.bang_ding_tiaoguo);
        get_yan = (Button) view_dialog.findViewById(R.id.get_yan);
        PhoneNum = (EditText) view_dialog.findViewById(R.id.phone_num);
        yan_zheng_ma = (EditText) view_dialog.findViewById(R.id.yan_zheng_ma);
        btn_sure.setOnClickListener(new View.OnClickListener() {//绑定
            @Override
            public void onClick(View v) {
                // The first-login flag is set to "1" on every confirm press, even when validation
                // below fails. Skip and the code button set it as well.
                MyPreferenceManager.getInstance().setStringCache("KEY_FIRST_LOGIN", "1");
                String ph = PhoneNum.getText().toString();
                String yanzheng = yan_zheng_ma.getText().toString();
                if (TextUtils.isEmpty(ph)) {
                    Toast("手机号不能为空！");
                    return;
                }
                // TextUtils.equals returns false when netcode is still null, so without a
                // successful SMS send every typed code is rejected.
                if (!TextUtils.equals(netcode, yanzheng)) {
                    Toast("验证码有误！");
                    return;
                }
                Toast.makeText(getActivity(), "手机号 ： " + ph + "yanzhengma  " + yanzheng, Toast.LENGTH_SHORT).show();
                // Sends the phone number with an empty ID card, so bang_ding stores no ID card in
                // the cache.
                bang_ding(ph, "");
            }
        });
        btn_tao.setOnClickListener(new View.OnClickListener() {//跳过

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MyPreferenceManager.getInstance().setStringCache("KEY_FIRST_LOGIN", "1");
            }
        });
        get_yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPreferenceManager.getInstance().setStringCache("KEY_FIRST_LOGIN", "1");
                if (!TextUtils.isEmpty(PhoneNum.getText().toString())) {
                    sendSMS(PhoneNum.getText().toString());
                } else {
                    showTip("请输入手机号！");
                }


            }
        });
    }

    /**
     * Builds the ID card dialog and reuses the btn_sure and btn_tao fields, which overwrites the
     * phone dialog's references if both dialogs were built.
     */
    private void idcardbangding() {
        view_dialog1 = getActivity().getLayoutInflater().inflate(R.layout.dialog_idcard_laayout, null);
        dialog1 = new Dialog(getActivity(), R.style.Dialog);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.addContentView(view_dialog1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_sure = (Button) view_dialog1.findViewById(R.id.bang_ding_sure);
        btn_tao = (Button) view_dialog1.findViewById(R.id.bang_ding_tiaoguo);
        btn_sure.setOnClickListener(new View.OnClickListener() {//绑定
            @Override
            public void onClick(View v) {

                MyPreferenceManager.getInstance().setStringCache("KEY_FIRST_LOGIN", "1");
                // Clears flag before validating, so a later check on flag sees it as handled even
                // if the number is rejected.
                flag = "";
                EditText id_card = (EditText) view_dialog1.findViewById(R.id.idcard_num);
                String tuht = id_card.getText().toString();
                if (!TextUtils.isEmpty(tuht)) {
                    // The 15-character rule is a non-zero digit, seven digits, a month pair, a day
                    // pair and three digits: 1+7+2+2+3 = 15.
                    if (id_card.length() == 15) {
                        if (Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$").matcher(tuht).matches()) {
                            bang_ding("", tuht);
                        } else {
                            Toast.makeText(getActivity(), "格式不正确", Toast.LENGTH_SHORT).show();
                        }
                    } else if (tuht.length() == 18) {
                        // The 18-character rule is a non-zero digit, five digits, a year that
                        // starts with 1 to 9 plus three digits, month, day, three digits, and a
                        // final digit or X/x: 1+5+1+3+2+2+3+1 = 18.
                        if (Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|[X|x])$").matcher(tuht).matches()) {
                            bang_ding("", tuht);
                        } else {
                            Toast.makeText(getActivity(), "格式不正确", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "格式不正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showTip("请输入身份证号！");
                }

            }
        });
        btn_tao.setOnClickListener(new View.OnClickListener() {//跳过

            @Override
            public void onClick(View v) {

                MyPreferenceManager.getInstance().setStringCache("KEY_FIRST_LOGIN", "1");
                dialog1.dismiss();

            }
        });
    }


    /**
     * Asks the server to send an SMS code to the phone. The button is disabled and the 60-second
     * timer starts on success, and the button is re-enabled on any failure.
     */
    private void sendSMS(String phone) {
        try {
            showProgressDialog("正在发送验证码...");
            SMSPostBean sms = new SMSPostBean();
            sms.setMobile(phone);
            // RsaUitl.getData derives a string from the phone number, and that string is encrypted
            // with the Base64-decoded public key. The result is sent Base64-encoded as the type
            // field.
            String type = RsaUitl.getData(phone);
            byte[] by = RsaUitl.encryptByPublicKey(type, Base64Util.decode(RsaUitl.publickey));
            sms.setType(Base64Util.encode(by));
            sms.setClientType("YJJK_USER");

            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/sys/common/sms")
                    .content(new Gson().toJson(sms))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            disProgressDialog();
                            // Only an exact class match counts as a network error, so a subclass
                            // of either exception gets the server error message instead.
                            if (e.getClass().equals(UnknownHostException.class) || e.getClass().equals(SocketTimeoutException.class)) {
                                showTip("网络连接错误，请检查您的手机网络！");
                            } else {
                                showTip("服务器错误，发送验证码失败！");
                            }
                            get_yan.setEnabled(true);

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            disProgressDialog();
                            JSONObject object;
                            try {
                                object = new JSONObject(response);
                                String success = object.getString("success");
                                String message = object.getString("message");
                                if ("0".equals(success)) {
                                    //启动计时器
                                    get_yan.setEnabled(false);
                                    // Runs for 60000 ms and ticks every 1000 ms. TimeCount updates
                                    // the button text and re-enables it at the end.
                                    timeCount = new TimeCount(60000, 1000);
                                    timeCount.start();
                                    // Stores the code that the phone dialog's confirm button
                                    // compares with the typed value.
                                    netcode = object.getJSONObject("data").getString("code");
                                } else {
                                    // Shows the server's message and cancels any running
                                    // countdown, so the button is usable again immediately.
                                    showTip(message);
                                    get_yan.setEnabled(true);
                                    if (timeCount != null) {
                                        timeCount.cancel();
                                    }
                                }
                            } catch (JSONException e) {
                                get_yan.setEnabled(true);
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            disProgressDialog();

        }

    }

    /**
     * Loads the medication tasks for the given date. On success it installs a new adapter and
     * keeps the data in list, so both the item callback and the row click can look up the
     * prescription id by position. Errors are ignored, and the old list stays.
     */
    private void getPrescriptionUserByToday(String time) {
        String patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");

        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/med/getPrescriptionUserByToday")
                .addParams("patientId", patientId)
                .addParams("date", time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BeanPrescTask task = new Gson().fromJson(response, BeanPrescTask.class);
                        if ("0".equals(task.getSuccess())) {
                            list = task.getData();
                            // The adapter's own item callback and the ListView row click below
                            // both call updatePrescriptionUserById for the same position.
                            PrescTaskAdapter adapter = new PrescTaskAdapter(getActivity(), task.getData(), new PrescTaskAdapter.ItemInClic() {
                                @Override
                                public void click(int p) {
                                    updatePrescriptionUserById(list.get(p).getPrescriptionUserId());
                                }
                            });
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    updatePrescriptionUserById(list.get(position).getPrescriptionUserId());
                                }
                            });
                            SystemConfig.setListViewHeightBasedOnChildren(listView, 0);
                        }
                    }
                });
    }

    /**
     * Updates one prescription task by id. When success is "0", it reloads today's tasks so the
     * list shows the new state. Otherwise it shows the server's message.
     */
    private void updatePrescriptionUserById(String prescriptionUserId) {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/med/updatePrescriptionUserById")
                .addParams("id", prescriptionUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String success = object.getString("success");
                            String message = object.getString("message");
                            if (TextUtils.equals(success, "0")) {
                                getPrescriptionUserByToday(format.format(new Date(System.currentTimeMillis())));
                            } else {
                                showTip(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //绑定手机号码和身份证号码
    private void bang_ding(final String phone, final String idcard) {
        // Sends the cached patient id with a phone and an ID card, one of which the callers pass
        // as empty. On success it stores a non-empty ID card under KEY_IDCARD and closes whichever
        // binding dialog is showing.
        String  patientId=MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        PatientInfoPostBean param = new PatientInfoPostBean();
        param.setId(patientId);
        param.setPhone(phone);
        param.setIdcard(idcard);
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/acc/patient/update")
                .content(new Gson().toJson(param))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("绑定失败，请重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            String success = object.getString("success");
                            String message = object.getString("message");
                            if ("0".equals(success)) {
                                showTip(message);
                                if (!TextUtils.isEmpty(idcard)) {
                                    MyPreferenceManager.getInstance().setStringCache("KEY_IDCARD", idcard);
                                }
                                // Both dialogs are checked for null because only the flow that was
                                // opened has built its dialog.
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                                if (dialog1 != null) {
                                    if (dialog1.isShowing()) {
                                        dialog1.dismiss();
                                    }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Closes the hosting activity, not just this fragment.
     */
    @OnClick(R.id.ib_back)
    public void finish() {
        getActivity().finish();
    }

    @OnClick(R.id.textviewa)
    public void goDoctor() {
        startActivity(new Intent(getActivity(), DoctorHnlgbActivity.class));
    }

    @OnClick(R.id.txqita)
    public void goKnowledge() {
        startActivity(new Intent(getActivity(), KnowledgesHnlgbActivity.class));
    }

    /**
     * Builds a dialog with only a yes button that cannot be cancelled by touch or back. The yes
     * button opens BaseInfoActivity with isHome set to true.
     */
    private void showDialog() {
        final MyDialog myDialog = new MyDialog(getActivity(), R.style.DialogTheme);
        myDialog.setYesColor(getResources().getColor(R.color.rgb_2d99f4));
        myDialog.setCanceledOnTouchOutside(false);
        // With cancelling disabled and the no button hidden, the yes button is the only way to
        // close the dialog.
        myDialog.setCancelable(false);
        myDialog.setNoVisibility(View.GONE);
        myDialog.setFengeVisibility(View.GONE);
        myDialog.setTitle("提示");
        myDialog.setMessage("为确保医患数据准确记录，请完善您的个人信息");
        myDialog.setYesOnclickListener("好的", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
                startActivity(new Intent(getActivity(), BaseInfoActivity.class).putExtra("isHome", true));
            }
        });

        myDialog.show();
    }

    /**
     * Countdown for the SMS button. Each tick shows the remaining whole seconds, and the finish
     * restores the label and enables the button again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            get_yan.setText("获取验证码");
            get_yan.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates. For example, 59400 ms left shows 59.
            get_yan.setText(millisUntilFinished / 1000 + "秒后点击重发");
        }
    }

    /**
     * Slide clicks from initSlider arrive here, and the body does nothing with them.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Clicks on the close view are bound here, and the body is empty, so they have no effect.
     */
    @OnClick(R.id.close)
    void next() {

    }
}
