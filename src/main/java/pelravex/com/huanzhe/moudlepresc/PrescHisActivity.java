/*
 * Shows the patient's prescription history in a list. onCreate sets the layout, binds views, makes
 * the title bar's left side close the screen, installs an empty view, and then posts the cached
 * patient id to the history endpoint. When the reply has success code "0" and a non-empty data
 * list, the list is made visible and given a PrescHisAdapter; otherwise the empty view stays.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;

public class PrescHisActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preschis);
        ButterKnife.bind(this);
        // The left part of the title bar acts as back and closes this screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty view must be in place before the request, so the screen shows a message until
        // data arrives.
        addEmptyView();
        getPrescriptionInfo();
    }

    private void addEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tx_empty);
        // The message shown when there is no history.
        textView.setText("无历史用药！");
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    private void getPrescriptionInfo() {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/med/getPrescriptionHistoryInfo")
                .addParams("patientId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("HistoryInfo", response);
                SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
                Date currentTime = new Date(System.currentTimeMillis());
                Gson gson=new Gson();
                DrugTaskModel drugTaskModel = gson.fromJson(response, DrugTaskModel.class);
                // Both checks are needed: a success reply with an empty list leaves the empty view
                // showing instead of an empty adapter.
                if("0".equals(drugTaskModel.getSuccess())&&!drugTaskModel.getData().isEmpty()){
                    listView.setVisibility(View.VISIBLE);
                    PrescHisAdapter prescHisAdapter=new PrescHisAdapter(drugTaskModel.getData(),PrescHisActivity.this);
                    listView.setAdapter(prescHisAdapter);
                }
            }
            // Errors are ignored, so after a failed request the empty view stays visible.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });

    }

}
