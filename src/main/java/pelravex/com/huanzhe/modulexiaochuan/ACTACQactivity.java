/*
 * Shows one of two asthma questionnaires, picked by the "obj_id" extra (8 loads ACT.json, 9 loads
 * ACQ.json through FileUtil), as a list whose answers are prefilled from the shared
 * EntryXiaochuan.beanSave. Each RefreshEvent posted on EventBus makes the screen recompute the
 * score and result text from the adapter. Saving needs every question answered. The answers are
 * then stored in beanSave, and the whole beanSave is posted as JSON to /sys/qtn/edit. On success
 * the returned id is kept in EntryXiaochuan.id_data and a summary is messaged to each doctor in
 * SystemConfig.getDocs().
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.modulepinggu.bean.QtnSavePostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudlecopd.BeanCopd;
import pelravex.com.huanzhe.util.FileUtil;

public class ACTACQactivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_score)
    TextView txscore;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tx_result)
    TextView txresult;
    XiaochuanAdapter adapter;
    /**
     * Replaced by the parsed questions in fillData; an itemchose of -1 marks a question as
     * unanswered, which is how save counts missing answers.
     */
    List<BeanCopd.FormBean> formBeens = new ArrayList<>();

    /**
     * Stays -1 when the extra is absent; buildData then loads nothing and the list stays empty.
     */
    int objid=-1;
    int uncomplete=0;
    String json = "";
    /**
     * When non-empty it is put on the save request, so the post carries an existing questionnaire
     * id.
     */
    private String id;//问卷ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_copd);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onEvent receives each
        // RefreshEvent.
        EventBus.getDefault().register(this);
        objid = getIntent().getIntExtra("obj_id", -1);
        id = getIntent().getStringExtra("id");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        buildData(objid);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btn_save)
    void save() {

        // Keyed by question id (qusid), valued by the chosen item index.
        Map<Integer, Integer> map = new HashMap<>();
        // Reset on every click, so counts from an earlier rejected attempt do not add up.
        uncomplete=0;
        for (int i = 0; i < formBeens.size(); i++) {
            int qusid=formBeens.get(i).getQusid();
            if (formBeens.get(i).itemchose != -1) {
                map.put(qusid, formBeens.get(i).itemchose);
            } else {
                uncomplete++;
            }
        }

        // One unanswered question blocks the save, and beanSave is left untouched.
        if(uncomplete>0){
            showTip("请您完整填写本问卷后再点击保存！");
        }else{

            // Stored under objid so fillData can prefill these answers when the screen is
            // reopened; completes is always true here, since uncomplete is 0 in this branch.
            EntryXiaochuan.beanSave.Objs.put(objid,map);
            EntryXiaochuan.beanSave.completes.put(objid,uncomplete==0?true:false);

            update();
        }
    }

    public void update() {
        showProgressDialog("保存中,请稍后...");
        Gson gson=new Gson();
        // The whole beanSave is sent, including answers stored under other objids, not only this
        // questionnaire.
        String cont = gson.toJson(EntryXiaochuan.beanSave);
        QtnSavePostBean bp = new QtnSavePostBean();
        bp.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        bp.setContent(cont);
        bp.setType("5");

        if (!TextUtils.isEmpty(id)) {
            bp.setId(id);
        }
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(bp))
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
                        LogUtil.e(TAG, response, true);
                        try {

                            JSONObject object=new JSONObject(response);
                            String succ=object.getString("success");
                            String message=object.getString("message");
                            // In this response "0" in success marks success, and data.id is then
                            // kept for later use. A response missing a field only prints the
                            // JSONException; the dialog is already dismissed.
                            if("0".equals(succ)){
                                showTip(message);

                                EntryXiaochuan.id_data=object.getJSONObject("data").getString("id");

                                // finish() only schedules closing, so txscore and txresult still
                                // hold the texts that sentToDoc reads next.
                                finish();
                                sentToDoc();
                            }else{
                                showTip(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    void sentToDoc() {
        String relationship = MyUserInfoCache.getInstance().getRelationship();
        // Built from the relationship, the questionnaire name (8 gives ACT, any other value
        // ACQ-5), and the score and result exactly as shown on screen.
        String s = "我"+relationship+"的 "+(objid==8? "ACT 哮喘控制测试：已填,":"ACQ-5 哮喘控制问卷：已填,")+"\n 得分:"+txscore.getText().toString() +"\n 评估结果为："+txresult.getText().toString();
        List<String> arryDoc = SystemConfig.getDocs();
        for (int i = 0; i < arryDoc.size(); i++) {
            SystemConfig.sentMessage(arryDoc.get(i), s);
        }
    }
    void buildData(int id) {
        if (id == 8) {
            json = FileUtil.getJson(this, "ACT.json").trim();
            fillData();

        }
        if (id == 9) {
            json = FileUtil.getJson(this, "ACQ.json").trim();
            fillData();
        }
    }

    void fillData() {
        BeanCopd bc = new Gson().fromJson(json, BeanCopd.class);
        formBeens = bc.getForm();
        Map<Integer, Integer> map = EntryXiaochuan.beanSave.Objs.get(objid);
        if (map != null){
            for (int i = 0; i < formBeens.size(); i++) {
                int qusid = formBeens.get(i).getQusid();
                // Only a stored, non-negative index is applied, and itemScore is copied from that
                // item so the adapter can sum it.
                if (map.get(qusid) != null) {
                    int chose = map.get(qusid);
                    if (chose >= 0) {
                        formBeens.get(i).itemchose = chose;
                        formBeens.get(i).itemScore =   formBeens.get(i).getItem().get(chose).getScore();
                    }
                }
            }
        }
        adapter = new XiaochuanAdapter(this, formBeens);
        listView.setAdapter(adapter);
        titleBar.setTitle(bc.getObj());
        // Shows the score of the prefilled answers at once, before any change.
        updateScoreResult();
    }
    private void updateScoreResult(){
        // ACT uses the raw sum: 19 gives "未达到目标", 20 to 24 the middle text, 25 "完全控制"; a sum above
        // 25 leaves the previous text in place.
        if(objid==8){
            int score = adapter.getScore();
            txscore.setText(score + "");
            if (score < 20) {
                txresult.setText("未达到目标");
            } else if (score < 25) {
                txresult.setText("得到良好控制，但还没有完全控制");
            } else if (score == 25) {
                txresult.setText("完全控制");
            }
        }

        // ACQ averages over five: a sum of 6 gives 1.2, which is "良好控制". Below 0.75 is full
        // control, 0.75 to 1.5 inclusive is good control, above 1.5 is not reached.
        if(objid==9){

            float score = Float.valueOf(adapter.getScore()) / 5;
            txscore.setText(score + "");
            if (score < 0.75d) {
                txresult.setText("完全控制");
            } else if (score <= 1.5d) {
                txresult.setText("良好控制");
            } else if (score > 1.5d) {
                txresult.setText("未达到目标");
            }
        }
    }
    /**
     * EventBus calls this for each posted RefreshEvent; it reads the adapter's current answers.
     */
    public void onEvent(RefreshEvent event) {
        updateScoreResult();
    }
}
