/*
 * Loads a team's ratings once, when the screen is created. The teamId extra is posted to the
 * scores list endpoint, Gson reads the JSON answer into Evaluates, and on success its list becomes
 * the data of an EvaluateAdapter on the ListView. The progress dialog is shown before the request
 * and dismissed at the start of both callbacks.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.base.MyBaseAdapter;

/**
 * The ratings that the patients gave the doctors of a family doctor team (JudgeDoc), newest
 * first: who, the score and the review.
 */
public class EvaluateListActivity extends MyBaseActivity {

    /**
     * Shape of the endpoint's JSON answer, filled by Gson by field name. success "0" marks a good
     * answer; otherwise message carries the reason.
     */
    static class Evaluates {
        String success;
        String message;
        List<Evaluate> data;
    }

    /**
     * One rating. score is text, so the row shows it as received with 分 appended: "5" becomes
     * "5分".
     */
    static class Evaluate {
        String patientName;
        String score;
        String content;
    }

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        showProgressDialog("加载中。。。");
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/sign/scores/list")
                .addParams("teamId", getIntent().getStringExtra("teamId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        showTip("获取评价失败！服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Evaluates evaluates = new Gson().fromJson(response, Evaluates.class);
                        // Putting the constant first also handles an answer with no success field,
                        // which then counts as a failure instead of throwing.
                        if ("0".equals(evaluates.success)) {
                            // A null data list shows as an empty list, since
                            // MyBaseAdapter.getCount treats a null list as zero rows.
                            listView.setAdapter(new EvaluateAdapter(evaluates.data));
                        } else {
                            showTip(evaluates.message);
                        }
                    }
                });
    }

    private class EvaluateAdapter extends MyBaseAdapter<Evaluate> {
        EvaluateAdapter(List<Evaluate> list) {
            super(EvaluateListActivity.this, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are reused: a row view is inflated only when the ListView has none to recycle.
            // Every text field is set again, so no earlier rating shows through.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_evaluate, parent, false);
            }
            Evaluate evaluate = mList.get(position);
            ((TextView) view.findViewById(R.id.tx_name)).setText(evaluate.patientName);
            ((TextView) view.findViewById(R.id.tx_score)).setText(evaluate.score + "分");
            ((TextView) view.findViewById(R.id.tx_content)).setText(evaluate.content);
            return view;
        }
    }
}
