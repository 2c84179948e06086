/*
 * Shows a severity level and one of groups A to D with two advice texts, then uploads the result
 * of a fresh assessment and messages doctors about it. Callers either set the static scores and
 * level before starting the screen, or use Launch to pass a past level and group, which marks the
 * screen as history. onCreate derives the group, showGroupAdvice fills the texts, and only a
 * non-history result goes through update, whose success path calls sentToDoc.
 */
package pelravex.com.huanzhe.modulehome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.bean.PingguFormInNet;
import pelravex.com.huanzhe.modulepinggu.bean.QtnSavePostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class TestActivityMy extends MyBaseActivity {
    /**
     * Static, so these values last across instances until another screen overwrites them.
     */
    public static int score1 = 0;
    public static int score2 = 0;
    public static int score3 = 0;
    /**
     * Used as an index into slevel, so it must be 0 to 3; any other value makes setText in
     * onCreate throw ArrayIndexOutOfBoundsException.
     */
    public static int level = 0;
    boolean his = false;
    String slevel[] = {
            "Ⅰ级（轻度）",
            "Ⅱ级（中度）",
            "Ⅲ级（重度)",
            "Ⅳ级（极重度）"
    };
    /**
     * Each group array holds the heading at index 0 and the two advice lines at 1 and 2, which
     * showGroupAdvice reads.
     */
    String[] groupAText = {"A组",
            "1、推荐用药\n" +
                    "按需使用短效β2受体激动药或短效胆碱能受体阻断药\n" +
                    "备选药物长效β2受体激动药或长效胆碱能受体阻断药",
            "2、应避免危险因素；接种流感疫苗；按需使用短效支气管舒张剂"};
    String[] groupBText = {"B组",
            "1、推荐按需使用长效β2受体激动药或长效胆碱能受体阻断药",
            "2、避免危险因素，接种流感疫苗；根据需要加用短效支气管舒张剂；加用1种或多种长效支气管舒张剂，加用康复治疗"};
    String[] groupCText = {"C组",
            "1、推荐按需使用长效β2受体激动药+吸入糖皮质激素或长效胆碱能受体阻断药，备选药物长效β2受体激动药+磷脂酶4抑制剂",
            "2、避免危险因素，接种流感疫苗；根据需要加用短效支气管舒张剂；加用1种或多种长效支气管舒张剂，加用康复治疗；如果反复加糖皮质激素吸入"};
    String[] groupDText = {"D组",
            "1、推荐按需使用长效β2受体激动药+吸入糖皮质激素或（和）长效胆碱能受体阻断药，备选药物长效β2受体激动药+磷脂酶4抑制剂",
            "2、应避免危险因素，接种流感疫苗；根据需要加用短效支气管舒张剂；加用1种或多种长效支气管舒张剂，加用康复治疗；如果反复加糖皮质激素吸入；慢性呼吸衰竭治疗加长期氧疗，必要时加用抗菌药物，可考虑外科治疗"};
    @BindView(R.id.tx_group)
    TextView txgroup;
    @BindView(R.id.tx_level)
    TextView txlevle;
    @BindView(R.id.tx_med_tip1)
    TextView txmed1;
    @BindView(R.id.tx_med_tip2)
    TextView txmed2;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private String group = "";

    /**
     * Sets his to true, so onCreate ignores the static scores and showGroupAdvice skips the
     * upload.
     */
    public static void Launch(Activity from, int level, String group) {
        Intent i = new Intent(from, TestActivityMy.class);
        i.putExtra("level", level);
        i.putExtra("group", group);
        i.putExtra("his", true);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        his = getIntent().getBooleanExtra("his", false);

        // -1 means the intent carries no level. A Launch start always carries one, so it also
        // overwrites the static level that all instances share.
        if (getIntent().getIntExtra("level", -1) != -1) {
            this.level = getIntent().getIntExtra("level", -1);
            group = getIntent().getStringExtra("group");
        }

        // For history s23 is 0, which matches no branch below, so the group from Launch is kept.
        // Example: score2 2 and score3 4 give s23 4, and with score1 12 the group becomes D.
        int s23 = his ? 0 : Math.max(score2, score3);

        txlevle.setText(slevel[level]);

        // Only s23 values of 2 and 4 choose a group, and score1 below 10 picks A or C while 10 or
        // more picks B or D. Any other s23 keeps the current group, which is empty on a fresh
        // start, so no advice text is set.
        if (score1 < 10 && s23 == 2) {
            group = "A组";
        } else if (score1 >= 10 && s23 == 2) {
            group = "B组";
        } else if (score1 < 10 && s23 == 4) {
            group = "C组";
        } else if (score1 >= 10 && s23 == 4) {
            group = "D组";
        }
        showGroupAdvice();
    }

    void showGroupAdvice() {
        // A switch on a String throws NullPointerException when group is null, so a level extra
        // must come with a group extra.
        switch (group) {
            case "A组":
                txgroup.setText(groupAText[0]);
                txmed1.setText(groupAText[1]);
                txmed2.setText(groupAText[2]);
                break;
            case "B组":
                txgroup.setText(groupBText[0]);
                txmed1.setText(groupBText[1]);
                txmed2.setText(groupBText[2]);
                break;
            case "C组":
                txgroup.setText(groupCText[0]);
                txmed1.setText(groupCText[1]);
                txmed2.setText(groupCText[2]);
                break;
            case "D组":
                txgroup.setText(groupDText[0]);
                txmed1.setText(groupDText[1]);
                txmed2.setText(groupDText[2]);
                break;
        }
        if (!his)
            update();
    }

    @OnClick(R.id.btn_sure)
    void sure() {
        finish();
        // finish does not stop this method, so the CloseEvent is still posted for other
        // subscribers.
        EventBus.getDefault().post(new CloseEvent());
    }

    /**
     * The patient id comes from the cached KEY_CHAT_ID preference. The form JSON travels as a
     * string inside the outer bean's content field, and the whole bean is serialised again as the
     * request body.
     */
    public void update() {
        // Both callbacks dismiss this dialog, so it closes whether the request fails or returns.
        showProgressDialog("正在同步！");
        PingguFormInNet qtnSaveIn = new PingguFormInNet();
        qtnSaveIn.result = group;
        qtnSaveIn.value = level + "";
        qtnSaveIn.type = 3;
        qtnSaveIn.mills = System.currentTimeMillis();
        Gson gson = new Gson();
        String qtnString = gson.toJson(qtnSaveIn);
        QtnSavePostBean savePagePostBean = new QtnSavePostBean();
        savePagePostBean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        savePagePostBean.setType(qtnSaveIn.type + "");
        savePagePostBean.setContent(qtnString);
        Log.e(TAG, qtnString);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/sys/qtn/edit").content(new Gson().toJson(savePagePostBean)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
                showTip("服务器异常！");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response, true);
                disProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("success");
                    String msg = jsonObject.getString("message");
                    // The value is not used, but a missing data key throws JSONException, which
                    // skips both tips and the follow-up steps.
                    jsonObject.getString("data");
                    // Only the string "0" counts as success, and only then are doctors messaged
                    // and a CloseEvent with code 6 posted.
                    if ("0".equals(result)) {
                        showTip(msg);
                        sentToDoc();
                        EventBus.getDefault().post(new CloseEvent(6));
                    } else {
                        showTip(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one text from relationship, group and level name and sends the same text to each id
     * that SystemConfig.getDocs returns.
     */
    void sentToDoc() {
        String message = "我" + MyUserInfoCache.getInstance().getRelationship() +
                "的慢阻肺综合评估结果如下：\n";
        message += (group + "\n");
        message += "初步判断为：" + slevel[level];
        List<String> docs = SystemConfig.getDocs();
        for (int i = 0; i < docs.size(); i++) {
            SystemConfig.sentMessage(docs.get(i), message);
        }
    }
}
