/*
 * Loads the questionnaire from ST.json, restores any answers already held in
 * EntryCopd.beanSave.STs, and lists the questions through StAdapter, which writes each choice into
 * its FormBean and calls refresh. save refuses until every question has an answer. It then
 * regroups the answers by part into beanSave, sets key 6 of completes, and calls update, which
 * posts the whole shared bean to /sys/qtn/edit. On success the returned record id goes to
 * EntryCopd.id_data, the screen closes, and each doctor from SystemConfig.getDocs gets a message.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modulepinggu.bean.QtnSavePostBean;
import pelravex.com.huanzhe.util.FileUtil;

/**
 * The St George's questionnaire of EntryCopd (menu row 6): its questions from ST.json, the answers
 * kept in the shared beanSave.STs by part (a question id's hundreds: 1 the last four weeks, 2 now)
 * and saved with the other COPD questionnaires (type 6); sted holds when it was filled in.
 */
public class STactivity extends MyBaseActivity {
    EaseTitleBar titleBar;
    ListView listView;
    TextView txresult;

    /**
     * The questions parsed from ST.json. Each one's itemchose is the answer state that both the
     * list and save read.
     */
    List<BeanCopd.FormBean> formBeens;
    /**
     * Id of an existing record, taken from the intent; null when none is passed.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_copd);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.listview);
        txresult = (TextView) findViewById(R.id.tx_result);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        // The file is parsed afresh on each create, so every itemchose starts at -1 until the loop
        // below restores it.
        BeanCopd bean = new Gson().fromJson(FileUtil.getJson(this, "ST.json").trim(), BeanCopd.class);
        titleBar.setTitle(bean.getObj());
        formBeens = bean.getForm();
        for (BeanCopd.FormBean form : formBeens) {
            // The part is the question id's hundreds: for qusid 203, 203 / 100 = 2, so the answer
            // is looked up as STs.get(2).get(203). A missing part or question leaves the answer
            // unset.
            Map<Integer, Integer> part = EntryCopd.beanSave.STs.get(form.getQusid() / 100);
            if (part != null && part.get(form.getQusid()) != null) {
                form.itemchose = part.get(form.getQusid());
            }
        }
        listView.setAdapter(new StAdapter(this, formBeens));
        refresh();
    }

    /** Shows how many questions are answered. */
    void refresh() {
        // With 10 questions and 3 unanswered, this shows "已答7/10题".
        txresult.setText("已答" + (formBeens.size() - unanswered()) + "/" + formBeens.size() + "题");
    }

    /**
     * Counts the questions still at -1; save needs this count to be zero.
     */
    int unanswered() {
        int count = 0;
        for (BeanCopd.FormBean form : formBeens) {
            if (form.itemchose == -1) {
                count++;
            }
        }
        return count;
    }

    void save() {
        if (unanswered() > 0) {
            showTip("请您完整填写本问卷后再点击保存！");
            return;
        }
        // A fresh map replaces beanSave.STs as a whole, so answers are stored only once all are
        // given. They are grouped by qusid / 100, the same way onCreate reads them.
        Map<Integer, Map<Integer, Integer>> parts = new HashMap<>();
        for (BeanCopd.FormBean form : formBeens) {
            int part = form.getQusid() / 100;
            if (parts.get(part) == null) {
                parts.put(part, new HashMap<Integer, Integer>());
            }
            parts.get(part).put(form.getQusid(), form.itemchose);
        }
        EntryCopd.beanSave.STs = parts;
        EntryCopd.beanSave.sted = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        // All beanSave fields are set before update, so the json that update posts already
        // includes them.
        EntryCopd.beanSave.completes.put(6, true);
        update();
    }

    /** Saves the whole shared bean as questionnaire type 6: an edit with an id, else a new record. */
    void update() {
        showProgressDialog("保存中,请稍后...");
        QtnSavePostBean bean = new QtnSavePostBean();
        // The patient is the person currently selected (KEY_CHAT_ID), set for example by switching
        // in FamilySignedActivity.
        bean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        // The content is the whole shared bean as json, so the answers of other questionnaires
        // held there are sent along.
        bean.setContent(new Gson().toJson(EntryCopd.beanSave));
        bean.setType("6");
        // TextUtils.isEmpty treats null and "" alike, so both leave id unset.
        if (!TextUtils.isEmpty(id)) {
            bean.setId(id);
        }
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(bean)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                disProgressDialog();
                showTip("服务器异常！");
            }

            @Override
            public void onResponse(String response, int i) {
                disProgressDialog();
                try {
                    // The message is shown whatever success is. A reply that is not json, or lacks
                    // one of these keys, ends in the catch and nothing more is done.
                    JSONObject object = new JSONObject(response);
                    showTip(object.getString("message"));
                    if ("0".equals(object.getString("success"))) {
                        // The id of the new or edited record is kept in a static field on
                        // EntryCopd.
                        EntryCopd.id_data = object.getJSONObject("data").getString("id");
                        finish();
                        sentToDoc();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void sentToDoc() {
        // The text is built once and sent to each doctor in turn.
        String s = "我" + MyUserInfoCache.getInstance().getRelationship() + "的 ST. George's 胸肺科问卷：已填,请查看";
        List<String> docs = SystemConfig.getDocs();
        for (int i = 0; i < docs.size(); i++) {
            SystemConfig.sentMessage(docs.get(i), s);
        }
    }

    /** A question and its answers, one radio button each; a choice goes into the question's itemchose. */
    class StAdapter extends MyBaseAdapter<BeanCopd.FormBean> {

        StAdapter(Context context, List<BeanCopd.FormBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_st, parent, false);
            }
            final BeanCopd.FormBean form = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tx_ques)).setText(position + 1 + "." + form.getTitle1());
            RadioGroup group = (RadioGroup) convertView.findViewById(R.id.rg_chose);
            // The listener is removed first, so that clearing and re-checking a recycled row does
            // not write into this question's itemchose or another's.
            group.setOnCheckedChangeListener(null);
            group.clearCheck();
            // The buttons are rebuilt each time, since questions differ in how many answers they
            // have.
            group.removeAllViews();
            for (int i = 0; i < form.getItem().size(); i++) {
                RadioButton button = new RadioButton(mcontext);
                // Button ids are index + 1, which keeps them positive: answer index 2 gets id 3,
                // and both the check below and the listener convert back by one.
                button.setId(i + 1);
                button.setText(form.getItem().get(i).getTitle());
                group.addView(button);
            }
            if (form.itemchose != -1) {
                group.check(form.itemchose + 1);
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // For example, checkedId 3 stores answer 2, and then the count line is
                    // redrawn.
                    form.itemchose = checkedId - 1;
                    STactivity.this.refresh();
                }
            });
            return convertView;
        }
    }
}
