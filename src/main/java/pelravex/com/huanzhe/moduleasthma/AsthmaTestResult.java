/*
 * Shows the asthma control test score with its label, advice text and face icon, each picked from
 * a parallel array by level(). A fresh result takes its score from the static score field, saves
 * itself through update() and, once the server accepts it, sends a summary to each doctor through
 * sentToDoc(). A result opened from history gets its score from the intent and is neither saved
 * nor sent. Either way the screen posts a CloseEvent as it opens.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * The asthma control test's result (5 to 25 points): 25 complete control, 20 to 24 good control,
 * below 20 not controlled. A new result is saved as questionnaire type 2 and sent to the doctors;
 * one opened from the history (Launch) is only shown.
 */
public class AsthmaTestResult extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_asthma_score)
    TextView txscore;
    @BindView(R.id.tx_asthma_des)
    TextView txdes;
    @BindView(R.id.img_score_type)
    ImageView type;
    @BindView(R.id.tx_des)
    TextView txresult;

    /** The total that the AsthmaTest pages add up. */
    public static int score;
    /**
     * dess, scores and faces are all indexed by the value level() returns, so each must keep three
     * entries in the same order.
     */
    String[] dess = {"未得到控制", "良好控制", "完全控制"};
    String[] scores = {"您的哮喘未得到控制！\n请尽快与医生联系，调整治疗方案。",
            "您的哮喘得到良好控制，但还没有完全控制。\n请坚持治疗，争取完全控制哦~",
            "恭喜您！您的哮喘已完全控制！\n请继续保持！"};
    int[] faces = {R.mipmap.icon_happy, R.mipmap.icon_happy3, R.mipmap.icon_happy2};
    /** The score shown, taken when the screen opens. */
    int value;

    /**
     * The score travels as an extra, and the his flag makes onCreate skip saving and sending.
     */
    public static void Launch(Activity context, int code) {
        Intent i = new Intent(context, AsthmaTestResult.class);
        i.putExtra("score", code);
        i.putExtra("his", true);
        context.startActivity(i);
    }

    /** 0 not controlled, 1 good control, 2 complete control. */
    static int level(int score) {
        // Scores above 25 still give 2, and anything below 20, including values under 5, gives 0;
        // for example 22 gives 1 and 19 gives 0.
        return score >= 25 ? 2 : score >= 20 ? 1 : 0;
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
        // The static score is only the fallback when no extra is present, which is the case for a
        // fresh test; a history launch always carries its own score.
        value = getIntent().getIntExtra("score", score);
        int level = level(value);
        txscore.setText("" + value);
        txdes.setText(dess[level]);
        txresult.setText(scores[level]);
        type.setImageResource(faces[level]);
        // Without this check, reopening an old result from history would store it and send it to
        // the doctors again.
        if (!getIntent().getBooleanExtra("his", false)) {
            update();
        }
        // closes the question pages behind this one
        EventBus.getDefault().post(new CloseEvent());
    }

    /** Saves the result as questionnaire type 2 (PingguHis.ACTTYPE), then tells the doctors. */
    public void update() {
        showProgressDialog("正在同步！");
        PingguFormInNet bean = new PingguFormInNet();
        // result holds the label exactly as shown, so txdes must already be filled when update
        // runs, as onCreate does before calling it.
        bean.result = txdes.getText().toString();
        bean.value = "" + value;
        bean.type = 2; // PingguHis.ACTTYPE
        bean.mills = System.currentTimeMillis();
        QtnSavePostBean post = new QtnSavePostBean();
        post.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        post.setType("" + bean.type);
        // The questionnaire bean is turned into a JSON string and placed inside the outer JSON
        // body, so the server receives it nested as text.
        post.setContent(new Gson().toJson(bean));
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(post))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server message is shown for every response that parses, whether
                            // or not it reports success; a body that is not JSON is only logged
                            // and shows no tip.
                            showTip(jsonObject.getString("message"));
                            // A success value of "0" marks a saved result, and only then are the
                            // doctors told.
                            if ("0".equals(jsonObject.getString("success"))) {
                                sentToDoc();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    void sentToDoc() {
        // One text is built from the relationship in MyUserInfoCache, the score and the shown
        // label; a score of 22, for example, ends with the good control label.
        String message = "我" + MyUserInfoCache.getInstance().getRelationship() + "的哮喘控制测试（ACT）评估结果如下：\n";
        message += "得分" + value + "\n";
        message += "判断结果为：" + txdes.getText().toString();
        List<String> docs = SystemConfig.getDocs();
        // Each doctor in the list gets the same message; an empty list sends nothing.
        for (int i = 0; i < docs.size(); i++) {
            SystemConfig.sentMessage(docs.get(i), message);
        }
    }
}
