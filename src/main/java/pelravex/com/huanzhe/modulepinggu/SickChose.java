/*
 * Lets the user tick common-disease codes and save them to the server. Launch passes the current
 * codes as a comma-separated "dis" extra. onCreate splits that string into the diss list and shows
 * the check image that imsg maps to each code. Each row's click handler adds or removes one code
 * and shows or hides its image, so the list and the images stay in step. The title bar's right
 * action calls updateDis, which joins diss back into a string and posts it; on a reply of type "0"
 * it stores the string in the cached user info and closes the screen.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.response.BaseRes;

/**
 * 常见疾病选择
 */
public class SickChose extends MyBaseActivity {

    @BindView(R.id.dise_hub1)
    ImageView hub1;
    @BindView(R.id.dise_hub2)
    ImageView hub2;
    @BindView(R.id.dise_hub3)
    ImageView hub3;
    @BindView(R.id.dise_hub4)
    ImageView hub4;
    @BindView(R.id.dise_hub5)
    ImageView hub5;
    @BindView(R.id.dise_hub6)
    ImageView hub6;
    @BindView(R.id.dise_hub7)
    ImageView hub7;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;


    String dis = "0";
    /**
     * Selected codes in the order they were added. The click handlers check contains before
     * adding, so a click never adds a second copy, but duplicates in the incoming extra are kept
     * as given.
     */
    List<String> diss = new ArrayList<>();
    /**
     * Maps each code "0" to "6" to its check image. The order does not follow the image numbering:
     * "0" shows hub7 and "3" shows hub1.
     */
    Map<String, ImageView> imsg = new HashMap<>();

    /**
     * Comma-joined form of the codes: first the incoming extra, then rebuilt by updateDis and
     * copied into the cache once the server accepts it.
     */
    String stdiss = "";

    /**
     * dis is a comma-separated code string such as "1,3". Null or empty opens the screen with
     * nothing selected.
     */
    public static void Launch(Activity self, String dis) {
        Intent intent = new Intent(self, SickChose.class);
        intent.putExtra("dis", dis);
        self.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_chose);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutVisibility(View.GONE);
        // getStringExtra gives null when no extra was passed. TextUtils.isEmpty catches both null
        // and "", so split only runs on real text.
        stdiss = getIntent().getStringExtra("dis");

        if (!TextUtils.isEmpty(stdiss)) {
            // For example "1,3" becomes ["1","3"]. An input like "1,,3" also yields an empty ""
            // entry, which has no image.
            String[] ss = stdiss.split(",");
            for (int i = 0; i < ss.length; i++) {
                diss.add(ss[i]);
            }
        }

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               updateDis();
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // All check images start hidden, and only codes present in diss are shown below.
        hub1.setVisibility(View.GONE);
        hub2.setVisibility(View.GONE);
        hub3.setVisibility(View.GONE);
        hub4.setVisibility(View.GONE);
        hub5.setVisibility(View.GONE);
        hub6.setVisibility(View.GONE);
        hub7.setVisibility(View.GONE);

        imsg.put("0",hub7);
        imsg.put("1",hub2);
        imsg.put("2",hub3);
        imsg.put("3",hub1);
        imsg.put("4",hub5);
        imsg.put("5",hub4);
        imsg.put("6",hub6);



        // Codes with no image, whether unknown or empty, are skipped by the null check. They still
        // stay in diss and are sent back on save.
        for (int i = 0; i < diss.size(); i++) {
            if(imsg.get(diss.get(i)) != null)
            imsg.get(diss.get(i)).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only defers to the default, so backing out closes the screen without posting the toggled
     * codes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Toggles code "3": if present it removes the first occurrence and hides the image, otherwise
     * it adds the code and shows the image. The six handlers below do the same for their own fixed
     * codes, so imsg.get never returns null here.
     */
    @OnClick(R.id.lin_gaoxueya)
    void gaoxueya(){
        if(diss.contains("3")){
            diss.remove("3");
            imsg.get("3").setVisibility(View.GONE);
        }else{
            diss.add("3");
            imsg.get("3").setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.lin_manzufei)
    void manzufei(){
        if(diss.contains("1")){
            diss.remove("1");
            imsg.get("1").setVisibility(View.GONE);
        }else{
            diss.add("1");
            imsg.get("1").setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.lin_xiaochuan)
    void xiaochuan(){
        if(diss.contains("2")){
            diss.remove("2");
            imsg.get("2").setVisibility(View.GONE);
        }else{
            diss.add("2");
            imsg.get("2").setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.lin_tangniao)
    void tangniao(){
        if(diss.contains("5")){
            diss.remove("5");
            imsg.get("5").setVisibility(View.GONE);
        }else{
            diss.add("5");
            imsg.get("5").setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.lin_heart)
    void heart(){
        if(diss.contains("6")){
            diss.remove("6");
            imsg.get("6").setVisibility(View.GONE);
        }else{
            diss.add("6");
            imsg.get("6").setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.lin_huxizanting)
    void zanting(){
        if(diss.contains("4")){
            diss.remove("4");
            imsg.get("4").setVisibility(View.GONE);
        }else{
            diss.add("4");
            imsg.get("4").setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.lin_other)
    void other(){
        if(diss.contains("0")){
            diss.remove("0");
            imsg.get("0").setVisibility(View.GONE);
        }else{
            diss.add("0");
            imsg.get("0").setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins diss with commas and no trailing comma, so ["1","3"] becomes "1,3" and an empty list
     * becomes "".
     */
    void updateDis() {
        stdiss = "";
        for (int i = 0; i < diss.size(); i++) {
            if (i == diss.size() - 1) {
                stdiss = stdiss + diss.get(i);
            } else {
                stdiss = stdiss + diss.get(i) + ",";
            }
        }
        Log.e(TAG, stdiss);
        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog("请稍后...");

        // only whether a token is present is logged, never its value
        LogUtil.e("Toke", TextUtils.isEmpty(NimUIKit.token) ? "empty" : "set");
        OkHttpUtils.getInstance();
        // Posts the session token, the chat id from preferences, the joined disease string and a
        // fixed client type.
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/patient/update")
                .addParams("token", NimUIKit.token)
                .addParams("userEmchartID", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .addParams("disease", stdiss)
                .addParams("clientType", "YJJK_USER")
                .build()
                .execute(new StringCallback() {
                    // On a network failure the screen stays open with the user's choices intact,
                    // so saving can be tried again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        LogUtil.e(TAG, response);
                        // Only type "0" counts as success. The cached user info is changed only
                        // then, before finishing; any other type shows the server's msg and keeps
                        // the screen open.
                        BaseRes res = new Gson().fromJson(response, BaseRes.class);
                        if (res.type.equals("0")) {
                            MyUserInfoCache.myinfo.disease = stdiss;
                            finish();
                        } else {
                            showTip(res.msg);
                        }

                    }
                });
    }

}
