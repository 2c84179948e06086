/*
 * Runs one scored questionnaire, chosen by the obj_id extra: 1 loads COPD.json, 3 loads SAS.json
 * and 4 loads SDS.json. The questions are parsed into beans, any answers already held in
 * EntryCopd.beanSave.Objs are restored, and the rows are shown through CopdScoreAdapter. Each
 * radio change in the adapter posts a RefreshEvent, which this activity receives through EventBus
 * and turns into a score and a result label. Saving writes this questionnaire's answers into the
 * shared EntryCopd.beanSave and posts that whole object to /sys/qtn/edit. On a success reply it
 * stores the returned id, closes the screen and messages each doctor from SystemConfig.getDocs
 * with the displayed score and label.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import pelravex.com.huanzhe.util.FileUtil;

public  class CopdScoreActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_score)
    TextView txscore;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tx_result)
    TextView txresult;
    @BindView(R.id.lin_sas)
    LinearLayout sas;
    @BindView(R.id.lin_sds)
    LinearLayout sds;
    //逻辑部分
    CopdScoreAdapter adapter;
    /**
     * Question beans parsed from the chosen JSON file; fillData replaces this list, and save reads
     * each question's chosen index from it.
     */
    List<BeanCopd.FormBean> formBeens = new ArrayList<>();
    /**
     * Questionnaire kind from the obj_id extra; it is -1 when the extra is absent, which matches
     * none of 1, 3 or 4, so no data is loaded.
     */
    int objid = -1;
    String json = "";
    /**
     * Record id from the id extra; it is copied into the posted bean only when non-empty.
     */
    private String id;

    @OnClick(R.id.btn_save)
    void save() {
        // Maps question id to chosen option index; unanswered questions (itemchose -1) are left
        // out of the map and counted instead.
        Map<Integer, Integer> map = new HashMap<>();
        boolean isComplete=false;
        //统计未填写的题目数
        int countNullItem = 0;
        for (int i = 0; i < formBeens.size(); i++) {
            int qusid = formBeens.get(i).getQusid();
            if(formBeens.get(i).itemchose!=-1)
            map.put(qusid, formBeens.get(i).itemchose);
            else
                countNullItem++;

        }
//        保存之前检查
        if(countNullItem>0&&objid==1){
            showTip("请您完整填写本问卷后再点击保存！");
        }else {
            EntryCopd.beanSave.Objs.put(objid, map);
            // isComplete stays false, so the completion flag is true exactly when no question was
            // left blank; for example, 2 blanks store false.
            EntryCopd.beanSave.completes.put(objid, countNullItem == 0 ? true : isComplete);
            update();
        }
    }

    /**
     * 不为空就是更改，为空就是新建
     */
    public void update() {
        showProgressDialog("保存中，请稍后...");
        Gson gson1 = new Gson();
        // The whole shared beanSave is serialized, so the post carries the answers and completion
        // flags of every questionnaire held there, not just this one.
        String content = gson1.toJson(EntryCopd.beanSave);
        final QtnSavePostBean bean = new QtnSavePostBean();
        bean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        bean.setContent(content);
        bean.setType("6");
        if (!TextUtils.isEmpty(id)) {
            bean.setId(id);
        }
        Gson gson = new Gson();

        //异步方式请求
        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(gson.toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtil.e(TAG, response, true);
                        disProgressDialog();
                        try {
                            // The reply must contain success, message and data keys; a missing key
                            // throws JSONException, which is only printed, so the screen stays
                            // open with the progress dialog already dismissed.
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            jsonObject.getString("data");
                            // "0" is treated as success; any other value only shows the server
                            // message and leaves the screen open.
                            if ("0".equals(success)) {
                                showTip(message);
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                String savedId = jsonObjectData.getString("id");
                                // The returned id is stored in the static EntryCopd.id_data so
                                // that later code in the module can read it.
                                EntryCopd.id_data = savedId;
                                finish();
                                // Runs after finish(); the score and result TextViews still hold
                                // their text, so the message carries what was last shown.
                                sentToDoc();
                            } else {
                                showTip(message);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                    }
                });
    }

    void sentToDoc() {
        String relationship = MyUserInfoCache.getInstance().getRelationship();
        String title = "COPD用户生活质量评估问卷";
        // objid 1 keeps the default COPD title.
        if (objid == 3) title = "焦虑自评量表（SAS）";
        if (objid == 4) title = "抑郁自评量表（SDS）";
        String resultStr = "我" + relationship + "的 " + title + " ：已填" + ",\n 得分:" + txscore.getText() + "\n 影响程度为：" + txresult.getText();
        List<String> docs = SystemConfig.getDocs();
        for (int i = 0; i < docs.size(); i++) {
            SystemConfig.sentMessage(docs.get(i), resultStr);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_score_copd);
        ButterKnife.bind(this);
        // Registration lets onEvent receive the RefreshEvents that the adapter posts; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        objid = getIntent().getIntExtra("obj_id", -1);
        id = getIntent().getStringExtra("id");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopdScoreActivity.this.finish();
            }
        });
        // Must run after ButterKnife.bind, because fillData sets the list adapter and the title on
        // bound views.
        buildData(objid);
        buildTip();
    }

    private void buildTip() {
        if (objid == 4)
            sds.setVisibility(View.VISIBLE);
        if (objid == 3) {
            sas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void refreshScoreResult() {
        //抑郁
        if (objid == 4) {
            int score = adapter.getScore();
            txscore.setText(score + "");
            if (score <= 15) txresult.setText("无抑郁症状");
            else if (score <= 19) txresult.setText("可能有抑郁症");
            else if (score >= 20) txresult.setText("抑郁症");
        }
        //焦虑
        if (objid == 3) {
            // SAS scales the raw sum by 1.25 and truncates it; for example, raw 40 gives 50
            // (normal), while raw 41 gives 51.25, truncated to 51 (mild).
            int score = (int) (1.25 * adapter.getScore());
            txscore.setText(score + "");
            if (score <= 50) txresult.setText("正常无焦虑");
            else if (score <= 59) txresult.setText("轻度焦虑");
            else if (score <= 69) txresult.setText("中度焦虑");
            else if (score >= 70) txresult.setText("重度焦虑");
        }
        // COPD uses bands of ten; a score above 40 matches no branch, so the label keeps its
        // earlier text.
        if (objid == 1) {
            int score = adapter.getScore();
            txscore.setText(score + "");
            if (score <= 10) txresult.setText("轻微影响");
            else if (score <= 20) txresult.setText("中等影响");
            else if (score <= 30) txresult.setText("严重影响");
            else if (score <= 40) txresult.setText("非常严重影响");

        }
    }

    /**
     * EventBus delivers RefreshEvent here through the onEvent method name; the score is recomputed
     * from the adapter's current item scores.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        refreshScoreResult();
    }

    /**
     * Only ids 1, 3 and 4 load a file; any other id leaves json empty and the adapter unset.
     */
    void buildData(int id) {
        if (id == 1) {
            String json = FileUtil.getJson(this, "COPD.json");
            this.json = json.trim();
            fillData();
        }
        if (id == 3) {
            String json = FileUtil.getJson(this, "SAS.json");
            this.json = json.trim();
            fillData();
        }
        if (id == 4) {
            String json = FileUtil.getJson(this, "SDS.json");
            this.json = json.trim();
            fillData();
        }
    }

    void fillData() {

        Gson gson = new Gson();
        BeanCopd beanCopd = gson.fromJson(json, BeanCopd.class);
        formBeens = beanCopd.getForm();
        //更新界面
        Map<Integer, Integer> map = EntryCopd.beanSave.Objs.get(objid);

        if (map != null) {
            for (int i = 0; i < formBeens.size(); i++) {
                int qusid = formBeens.get(i).getQusid();
                if (map.get(qusid) != null) {
                    int chosenID = map.get(qusid);
                    // Restoring a choice also restores its score from the option list, so the
                    // adapter total is correct before any tap; negative indices are skipped.
                    if (chosenID >= 0) {
                        formBeens.get(i).itemchose = chosenID;
                        formBeens.get(i).itemScore = formBeens.get(i).getItem().get(chosenID).getScore();
                    }
                }
            }
        }

        // The adapter must exist before refreshScoreResult, which reads its total.
        adapter = new CopdScoreAdapter(this, formBeens);
        listView.setAdapter(adapter);
        titleBar.setTitle(beanCopd.getObj());
        //刷新患者结果
        refreshScoreResult();

    }


}
