/*
 * Lists the current user's past questionnaires of type 6 and reopens one when it is tapped. Each
 * onResume posts a JSON request with the cached chat id to the list endpoint. On success code "0"
 * the returned list is reversed and a new CopdHisAdapter replaces the old one. A tap reads the
 * item from that adapter, posts a CloseEvent with code 5 on the EventBus, then launches EntryCopd
 * with that item.
 */
package pelravex.com.huanzhe.moudlecopd;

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

public class CopdHis extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView listView;

    /**
     * Stays null until the first successful response, and each reload replaces it rather than
     * updating it.
     */
    CopdHisAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copd_his);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle("历史问卷");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast matches the item type that CopdHisAdapter is built with.
                QtnHisBean.Data data = (QtnHisBean.Data) adapter.getItem(i);
                EventBus.getDefault().post(new CloseEvent(5));
                EntryCopd.Launch(CopdHis.this, data);
            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list each time the screen comes back
        // to the foreground.
        getData();
    }


    void getData() {
        QtnHisPostBean bean = new QtnHisPostBean();
        bean.setPatientId(MyPreferenceManager.getInstance().getStringCache(
                "KEY_CHAT_ID"));
        bean.setType("6");

        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/list")
                .content(new Gson().toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network or server error only a tip is shown, and the list keeps
                        // whatever adapter it already had.
                        e.printStackTrace(); showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String res, int i) {
                        LogUtil.e(TAG, res, true);

                        Gson gson = new Gson();
                        QtnHisBean bean = gson.fromJson(res, QtnHisBean.class);

                        // Any other code leaves the list unchanged and shows no message.
                        if (bean.getSuccess().equals("0")) {
                            // Reverses the list in place, so server items A, B, C are shown as C,
                            // B, A.
                            Collections.reverse(bean.getData());
                            adapter = new CopdHisAdapter(CopdHis.this, bean.getData());

                            listView.setAdapter(adapter);
                        }
                    }
                });
    }


}
