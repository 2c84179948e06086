/*
 * Lists the patient's earlier type "5" questionnaire records, fetched from the server with the
 * patient id cached under KEY_CHAT_ID. A successful reply is reversed so the record the server
 * returned last appears first. Tapping a row posts a CloseEvent of type 5, which closes any
 * EntryXiaochuan still listening, and then opens a new EntryXiaochuan with that record. The
 * adapter is created only when a successful response arrives, and it supplies the record for each
 * tapped row.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.Collections;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisBean;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisPostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudlecopd.CopdHisAdapter;

/**
 * 哮喘问卷历史
 */

public class XiaochuanHis extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView listView;
    /**
     * Set only in a successful onResponse; until then the list has no adapter.
     */
    CopdHisAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copd_his);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("历史问卷");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 关闭当前入口页并打开所选的历史问卷
                QtnHisBean.Data data = (QtnHisBean.Data) adapter.getItem(position);
                // EventBus delivers this on the posting thread before Launch runs, so the old
                // entry screen receives it. The new screen registers in its own onCreate, so it
                // does not receive this event.
                EventBus.getDefault().post(new CloseEvent(5));
                EntryXiaochuan.Launch(XiaochuanHis.this, data);
            }
        });
        getData();
    }

    /**
     * Posts the JSON form of a QtnHisPostBean (patient id and type "5") to BaseUrl plus
     * "/sys/qtn/list"; the reply is handled asynchronously.
     */
    void getData() {
        QtnHisPostBean bean = new QtnHisPostBean();
        bean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        bean.setType("5");
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/list")
                .content(new Gson().toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failed request only shows a tip, and the list stays empty.
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response, true);
                        QtnHisBean qtnHisBean = new Gson().fromJson(response, QtnHisBean.class);
                        // Only "0" counts as success; any other value leaves the list unchanged.
                        // The reverse is done in place on the data list that the adapter then
                        // shows.
                        if (qtnHisBean.getSuccess().equals("0")) {
                            Collections.reverse(qtnHisBean.getData());
                            adapter = new CopdHisAdapter(XiaochuanHis.this, qtnHisBean.getData());
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }
}
