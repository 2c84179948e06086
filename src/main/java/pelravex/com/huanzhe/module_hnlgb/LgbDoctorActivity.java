/*
 * Shows the doctor schedule for one department, with a horizontal list of schedule entries on top
 * and the doctors of the chosen entry below. launch passes the department id and name as extras.
 * onCreate reads them, wires both lists and then calls initData, which posts the id to the
 * schedule endpoint and fills the entry list. The first entry's doctors show by default, and
 * tapping an entry swaps the doctor list. Whenever the chosen entry has no doctors, the empty text
 * takes the doctor list's place.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbDocDataAdapter;
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbDoctorAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbDoctorBean;

public class LgbDoctorActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.ry_doctor)
    RecyclerView ryDoctor;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private LgbDocDataAdapter dataAdapter;
    private LgbDoctorAdapter doctorAdapter;
    private List<LgbDoctorBean.DataBean> mList;
    private String deptId, deptname;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void launch(Context context, String deptId, String deptname) {
        Intent intent = new Intent(context, LgbDoctorActivity.class);
        intent.putExtra("deptname", deptname);
        intent.putExtra("deptId", deptId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgb_doctor);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(v -> finish());

        // Both extras are read once. deptId is used only by initData, so it must be set before
        // that call.
        deptId = getIntent().getStringExtra("deptId");
        deptname = getIntent().getStringExtra("deptname");

        titleBar.setTitle(deptname);
        mList = new ArrayList<>();
        dataAdapter = new LgbDocDataAdapter(this);
        doctorAdapter = new LgbDoctorAdapter(this);

        LinearLayoutManager mHorizontalLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ryData.setLayoutManager(mHorizontalLinearLayoutManager);
        ryData.setAdapter(dataAdapter);

        // Marks the tapped entry as selected, then shows either its doctors or the empty text.
        // When there are no doctors, the doctor adapter is not refreshed, so it still holds the
        // previous list behind the hidden view.
        dataAdapter.setOnItemClickListener(new LgbDocDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                dataAdapter.setSelectedPosition(position);
                if (dataAdapter.getItem(position).getDoctors().size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    ryDoctor.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    ryDoctor.setVisibility(View.VISIBLE);
                    doctorAdapter.refresh(dataAdapter.getItem(position).getDoctors());
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ryDoctor.setLayoutManager(layoutManager);
        ryDoctor.setAdapter(doctorAdapter);

        // Runs last, after both adapters are attached, because the response callback refreshes
        // them.
        initData();
    }

    private void initData() {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/doctor/schedu/info/querySSI")
                .addParams("deptId", deptId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a tip is shown and nothing is retried.
                        showTip("网络请求失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LgbDoctorBean bean = new Gson().fromJson(response, LgbDoctorBean.class);
                        // The server signals success with the string "0" in success. Any other
                        // value shows its message and leaves both lists unchanged.
                        if (bean.getSuccess().equals("0")) {
                            // The entry list is refreshed first so the tabs match the doctors
                            // shown below, which in this branch always come from entry 0.
                            dataAdapter.refresh(bean.getData());
                            // no schedule data at all: show the empty view
                            if (bean.getData() == null || bean.getData().isEmpty()
                                    || bean.getData().get(0).getDoctors().size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                ryDoctor.setVisibility(View.GONE);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                                ryDoctor.setVisibility(View.VISIBLE);
                                // For example, entries [A with two doctors, B with none] show A's
                                // two doctors until B is tapped, which brings up the empty text.
                                doctorAdapter.refresh(bean.getData().get(0).getDoctors());
                            }
                        } else {
                            showTip(bean.getMessage());
                        }
                    }
                });
    }
}
