/*
 * Shows the user's appointments and lets them cancel one. initData loads the list under a progress
 * dialog. Tapping an item's state control opens a confirmation dialog, and confirming calls
 * cancelScribe with that item's hospital, transaction and order identifiers. A successful cancel
 * shows the server message and calls initData again, so the list is reloaded from the server
 * rather than edited in place.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbScribeListAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbScribeBean;
import pelravex.com.huanzhe.util.MyLogUtil;

public class LgbScribeListActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LgbScribeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgb_scribe_list);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(v -> finish());

        adapter = new LgbScribeListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnStateClickListener(new LgbScribeListAdapter.OnStateClickListener() {
            @Override
            public void onStateClick(final int position, View view) {
                // The admit range is HTML-escaped before it is wrapped in the coloured font tag,
                // so text such as a < sign shows literally instead of breaking the markup. A null
                // value is concatenated as the text null.
                String admitRange = adapter.getItem(position).getAdmitRange();
                MyLogUtil.showDialog(LgbScribeListActivity.this,
                        Html.fromHtml("是否取消 " + "<FONT COLOR='#0762bd'>"
                                + (admitRange == null ? null : TextUtils.htmlEncode(admitRange)) + "</FONT> 的预约?"),
                        new MyLogUtil.backInfo() {
                            @Override
                            public void back() {
                                // The item is looked up by the same position when the user
                                // confirms, not captured at tap time.
                                cancelScribe(adapter.getItem(position));
                            }
                        });
            }
        });
        initData();
    }

    private void initData() {
        // Shown on each load, including the reload after a cancel. Both callbacks dismiss it.
        showProgressDialog("数据获取中，请稍后...");
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/appoint/queryAppoint")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("网络请求失败");
                        disProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        // Gson maps the reply onto the bean. A success value of "0" fills the
                        // adapter; anything else shows the server message and keeps the old rows.
                        LgbScribeBean bean = new Gson().fromJson(response, LgbScribeBean.class);
                        if (bean.getSuccess().equals("0")) {
                            adapter.refresh(bean.getData());
                        } else {
                            showTip(bean.getMessage());
                        }
                    }
                });
    }


    /**
     * Sends the three identifiers taken from the chosen item. No progress dialog is shown for this
     * request.
     */
    private void cancelScribe(LgbScribeBean.DataBean bean) {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/appoint/cancel")
                .addParams("hospitalId", bean.getHospitalId())
                .addParams("transactionId", bean.getTransactionId())
                .addParams("orderCode", bean.getOrderCode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("网络请求失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Parsed with org.json rather than Gson. getString throws if success
                            // or message is absent; the catch below only prints the stack trace,
                            // so no toast appears.
                            JSONObject json = new JSONObject(response);
                            String success = json.getString("success");
                            String message = json.getString("message");
                            // TextUtils.equals accepts a null on either side. Both outcomes toast
                            // the server message, but only "0" reloads the list.
                            if (TextUtils.equals(success, "0")) {
                                Toast.makeText(LgbScribeListActivity.this, message, Toast.LENGTH_SHORT).show();
                                initData();
                            } else {
                                Toast.makeText(LgbScribeListActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
