/*
 * Loads the whole department tree with one request when the screen opens and keeps both columns in
 * step. mainAdapter holds the top-level departments and subAdapter the children of the one that is
 * picked. Picking a main department marks it and swaps the right column's list; picking a
 * sub-department passes its id and name to LgbDoctorActivity. The child lists come from the same
 * answer, so switching departments makes no further request.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbMainDepartAdapter;
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbSubDepartAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbDeptBean;

/**
 * The departments to book in: main departments on the left, the sub-departments of the picked one
 * on the right; a sub-department opens its doctors' schedule.
 */
public class LgbDepartActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ry_maindepart)
    RecyclerView ryMaindepart;
    @BindView(R.id.ry_subdepart)
    RecyclerView rySubdepart;
    private LgbMainDepartAdapter mainAdapter;
    private LgbSubDepartAdapter subAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LgbDepartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgb_depart);
        // bind must follow setContentView, since it looks the annotated views up in the layout
        // just set, and the setup below uses them.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(v -> finish());
        mainAdapter = new LgbMainDepartAdapter(this);
        subAdapter = new LgbSubDepartAdapter(this);
        ryMaindepart.setLayoutManager(new LinearLayoutManager(this));
        rySubdepart.setLayoutManager(new LinearLayoutManager(this));
        ryMaindepart.setAdapter(mainAdapter);
        rySubdepart.setAdapter(subAdapter);
        mainAdapter.setOnItemClickListener(new LgbMainDepartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Marks the row first, then refills the right column from that department's
                // children.
                mainAdapter.setSelectedPosition(position);
                showSubDepts(mainAdapter.getItem(position));
            }
        });
        subAdapter.setOnItemClickListener(new LgbSubDepartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                LgbDeptBean.DataBean dept = subAdapter.getItem(position);
                // Only the sub-department's own id and name go on; the main department is not
                // passed.
                LgbDoctorActivity.launch(LgbDepartActivity.this, dept.getDeptId(), dept.getDeptName());
            }
        });
        initData();
    }

    private void showSubDepts(LgbDeptBean.DataBean main) {
        // A department with no children gets an empty list instead of null, so the right column is
        // cleared rather than keeping the previous department's rows.
        subAdapter.refresh(main.getChildren() == null ? new ArrayList<LgbDeptBean.DataBean>() : main.getChildren());
    }

    private void initData() {
        showProgressDialog("数据获取中，请稍后...");
        // The request carries no parameters; the answer holds every main department with its
        // children nested inside.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/hos/dept/queryDept")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        showTip("网络请求失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        LgbDeptBean bean = new Gson().fromJson(response, LgbDeptBean.class);
                        // success "0" marks a good answer. Otherwise the server's message is shown
                        // and both columns stay as they were.
                        if (bean.getSuccess().equals("0")) {
                            List<LgbDeptBean.DataBean> data = bean.getData();
                            mainAdapter.refresh(data);
                            // The first main department starts picked, as the adapter draws it.
                            if (!data.isEmpty()) {
                                // An empty list picks nothing, and the right column stays empty.
                                showSubDepts(data.get(0));
                            }
                        } else {
                            showTip(bean.getMessage());
                        }
                    }
                });
    }
}
