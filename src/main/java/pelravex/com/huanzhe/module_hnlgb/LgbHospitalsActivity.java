/*
 * Lists hospitals fetched from the server and shows shimmering placeholder rows until the reply
 * arrives. onCreate binds the views, wires the title bar buttons and item taps, puts the skeleton
 * over the list and then calls initData. The request takes no parameters. Both of its outcomes
 * hide the skeleton, and only a success code fills the adapter. The right title button opens the
 * appointment list, and a hospital tap opens the department screen.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbHospitalsAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbHospitalBean;

public class LgbHospitalsActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LgbHospitalsAdapter adapter;
    private SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgb_hospitals);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(v -> finish());
        // Leads to the user's appointment list, where bookings can be cancelled.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LgbHospitalsActivity.this,LgbScribeListActivity.class));
            }
        });

        adapter = new LgbHospitalsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The skeleton shows ten placeholder rows of the news skeleton layout in place of the real
        // adapter. The hide calls below bring the real adapter back, so they must run on every
        // outcome.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .load(R.layout.item_skeleton_news)
                .shimmer(true)
                .color(R.color.bg_title)
                .angle(20)
                .frozen(false)
                .duration(1200)
                .count(10)
                .show();
        adapter.setOnItemClickListener(new LgbHospitalsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Opens the department screen through its static launcher, whichever row was
                // tapped.
                LgbDepartActivity.launch(LgbHospitalsActivity.this);
            }
        });
        initData();
    }

    private void initData() {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/hos/info/queryHosInfo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("网络请求失败");
                        // Hidden on failure as well, so the placeholders never stay on screen.
                        skeletonScreen.hide();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Hidden before parsing, so the placeholders disappear even when the reply
                        // is not a success.
                        skeletonScreen.hide();
                        LgbHospitalBean bean = new Gson().fromJson(response, LgbHospitalBean.class);
                        // Success is the string "0". Otherwise the server message is shown and the
                        // list stays empty.
                        if (bean.getSuccess().equals("0")) {
                            adapter.refresh(bean.getData());
                        } else {
                            showTip(bean.getMessage());
                        }
                    }
                });
    }
}
