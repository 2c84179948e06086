/*
 * Shows the score of a daytime-sleepiness questionnaire and maps it to one of four severity
 * levels, each with its own label, advice text and icon. For a freshly finished test, it also
 * saves the result on the server and forwards a summary to the patient's doctors. onCreate fills
 * the views first, then calls update() unless the intent marked the result as history. update()
 * posts to the save endpoint, and only a reply whose success field is "0" triggers sentToDoc() and
 * a CloseEvent(6). The static score field is shared by every instance and keeps its last value
 * when an intent carries none.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class SleepTestResult extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tx_total)
    TextView txtotal;
    @BindView(R.id.tx_asthma_score)
    TextView txscore;
    @BindView(R.id.tx_asthma_des)
    TextView txdes;
    @BindView(R.id.img_score_type)
    ImageView type;
    @BindView(R.id.tx_des)
    TextView txresult;

    /**
     * Severity labels indexed from 0 (normal) to 3 (severe); scores below holds the matching
     * advice text at the same index, and the label shown here is what update() and sentToDoc()
     * later send.
     */
    String[] dess = new String[]{"正常", "轻度", "中度", "重度"};
    public static int score; // 分数
    String[] scores = {
            "您的状态属于正常！\n身体很健康，请继续保持哦~", "您最近有点轻度嗜睡症状!请注意！\n如果您怀疑患有睡眠呼吸暂停，请与医生联系。",
            "您最近有点中度嗜睡症状!请注意！\n为了您的健康，请与医生联系。",
            "您最近有点重度嗜睡症状!请注意！\n为了您的健康，请尽快与医生联系。"
    };
    boolean his = false; // 历史数据不同步

    /**
     * Opens the page for an already-saved result: his is set to true, so onCreate skips the
     * upload; a code of -1 is read as no score, which leaves the static score untouched.
     */
    public static void Launch(Activity context, int code) {
        Intent i = new Intent(context, SleepTestResult.class);
        i.putExtra("score", code);
        i.putExtra("his", true);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_result);

        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to false, so an intent started without this extra uploads the result.
        his = getIntent().getBooleanExtra("his", false);

        // -1 marks a missing extra, and in that case the static score keeps whatever an earlier
        // screen or instance stored in it.
        if (getIntent().getIntExtra("score", -1) != -1) {
            score = getIntent().getIntExtra("score", -1);
        }

        txscore.setText("" + score);

        txtotal.setText("总分24分");

        // Thresholds are tested from high to low, giving bands of 20 and up severe, 14 to 19
        // moderate and 10 to 13 mild; the final <= 9 test catches everything left, negatives
        // included. Example: a score of 12 fails >= 20 and >= 14, passes >= 10, and shows the mild
        // label with icon_sleep.
        if (score >= 20) {
            txdes.setText(dess[3]);
            txresult.setText(scores[3]);
            type.setImageResource(R.mipmap.icon_kun);
        } else if (score >= 14) {
            txdes.setText(dess[2]);
            txresult.setText(scores[2]);
            type.setImageResource(R.mipmap.icon_kun);
        } else if (score >= 10) {
            txdes.setText(dess[1]);
            txresult.setText(scores[1]);
            type.setImageResource(R.mipmap.icon_sleep);
        } else if (score <= 9) {
            txdes.setText(dess[0]);
            txresult.setText(scores[0]);
            type.setImageResource(R.mipmap.icon_happy3);
        }

        // update() reads the label back from txdes, so it must run after the branch above has set
        // it.
        if (!his) {
            update();
        }

        // Posted on every open, whether or not an upload follows.
        EventBus.getDefault().post(new CloseEvent());
    }

    /**
     * Builds the result record (label, score as text, type 4, current time) and serialises it to
     * JSON. That string becomes the content of a save request keyed by the cached chat id, so the
     * server receives JSON nested inside a JSON string. The progress dialog shown here is
     * dismissed in both callbacks.
     */
    public void update() {
        showProgressDialog("正在同步！");
        PingguFormInNet bean = new PingguFormInNet();
        bean.result = txdes.getText().toString();
        bean.value = "" + score;
        bean.type = 4;
        bean.mills = System.currentTimeMillis();

        String jsonzz = new Gson().toJson(bean);

        QtnSavePostBean qtnSavePostBean = new QtnSavePostBean();
        qtnSavePostBean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        qtnSavePostBean.setType("" + bean.type);
        qtnSavePostBean.setContent("" + jsonzz);

        Log.e(TAG, jsonzz);

        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(qtnSavePostBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure the result is not saved and no doctor is
                        // messaged.
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response, true);
                        disProgressDialog();

                        JSONObject jsonObject;
                        try {
                            // getString throws if success, message or data is absent, which lands
                            // in the catch and shows no tip; the dialog has already been dismissed
                            // above.
                            jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String errorMsg = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            // "0" is the success code; the server's message is shown in either
                            // case.
                            if ("0".equals(success)) {
                                showTip(errorMsg);
                                // 发送给医生
                                sentToDoc();

                                EventBus.getDefault().post(new CloseEvent(6));

                            } else {
                                showTip(errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Composes a summary from the relationship text in the user cache plus the score and label
     * currently shown. It then sends that same message to each doctor id returned by
     * SystemConfig.getDocs(); an empty list sends nothing.
     */
    void sentToDoc() {
        String message = "";
        message = "我" + MyUserInfoCache.getInstance().getRelationship() + "的Epworth嗜睡量表评估结果如下：\n";
        message += "得分" + txscore.getText().toString() + "\n";
        message += "判断结果为：" + txdes.getText().toString();
        List<String> docs = SystemConfig.getDocs();
        for (int i = 0; i < docs.size(); i++) {
            SystemConfig.sentMessage(docs.get(i), message);
        }
    }
}
