/*
 * Shows one health check report: on creation it posts recordNo and recently to the report
 * endpoint, parses the JSON reply with Gson into InspectionReportBean, and either fills the
 * report's text views or swaps in the empty page. The two request fields are the state the calls
 * share. They start as an empty number with recently "1", which asks for the newest record.
 * onActivityResult overwrites them with a record picked in InspectionListActivity and then calls
 * initData again. setData may only run after ButterKnife.bind, because every view field it writes
 * stays null until then.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.bean.InspectionReportBean;

/**
 * 包 名: pelravex.com.huanzhe.module_hnlgb
 * 描 述：体检报告
 */

public class InspectionReportActivity extends MyBaseActivity {

    /**
     * Each view field below is assigned by ButterKnife.bind in onCreate from the id in its
     * annotation. Where a group writes both kinds, the same number pairs a measured value with its
     * reference value; for example, tvXyJc1 gets getMaxbp and tvXyFw1 gets
     * getMaxbp_referenceValue.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;
    @BindView(R.id.tv_tt3)
    TextView tvTt3;
    @BindView(R.id.tv_tt4)
    TextView tvTt4;
    @BindView(R.id.tv_sg_jc1)
    TextView tvSgJc1;
    @BindView(R.id.tv_sg_jc2)
    TextView tvSgJc2;
    @BindView(R.id.tv_sg_jc3)
    TextView tvSgJc3;
    @BindView(R.id.tv_sg_fw1)
    TextView tvSgFw1;
    @BindView(R.id.tv_sg_fw2)
    TextView tvSgFw2;
    @BindView(R.id.tv_sg_fw3)
    TextView tvSgFw3;
    @BindView(R.id.tv_yt_jc1)
    TextView tvYtJc1;
    @BindView(R.id.tv_yt_jc2)
    TextView tvYtJc2;
    @BindView(R.id.tv_yt_jc3)
    TextView tvYtJc3;
    @BindView(R.id.tv_yt_fw1)
    TextView tvYtFw1;
    @BindView(R.id.tv_yt_fw2)
    TextView tvYtFw2;
    @BindView(R.id.tv_yt_fw3)
    TextView tvYtFw3;
    @BindView(R.id.tv_xy_jc1)
    TextView tvXyJc1;
    @BindView(R.id.tv_xy_jc2)
    TextView tvXyJc2;
    @BindView(R.id.tv_xy_jc3)
    TextView tvXyJc3;
    @BindView(R.id.tv_xy_jc4)
    TextView tvXyJc4;
    @BindView(R.id.tv_xy_jc5)
    TextView tvXyJc5;
    @BindView(R.id.tv_xy_fw1)
    TextView tvXyFw1;
    @BindView(R.id.tv_xy_fw2)
    TextView tvXyFw2;
    @BindView(R.id.tv_xy_fw3)
    TextView tvXyFw3;
    @BindView(R.id.tv_xy_fw4)
    TextView tvXyFw4;
    @BindView(R.id.tv_xy_fw5)
    TextView tvXyFw5;
    @BindView(R.id.tv_xt_jc1)
    TextView tvXtJc1;
    @BindView(R.id.tv_xt_jc2)
    TextView tvXtJc2;
    @BindView(R.id.tv_xt_jc3)
    TextView tvXtJc3;
    @BindView(R.id.tv_xt_fw1)
    TextView tvXtFw1;
    @BindView(R.id.tv_xt_fw2)
    TextView tvXtFw2;
    @BindView(R.id.tv_xt_fw3)
    TextView tvXtFw3;
    @BindView(R.id.tv_tw_jc1)
    TextView tvTwJc1;
    @BindView(R.id.tv_tw_fw1)
    TextView tvTwFw1;
    @BindView(R.id.tv_xg_jc1)
    TextView tvXgJc1;
    @BindView(R.id.tv_xg_fw1)
    TextView tvXgFw1;
    @BindView(R.id.tv_rt_jc1)
    TextView tvRtJc1;
    @BindView(R.id.tv_rt_jc2)
    TextView tvRtJc2;
    @BindView(R.id.tv_rt_jc3)
    TextView tvRtJc3;
    @BindView(R.id.tv_rt_jc4)
    TextView tvRtJc4;
    @BindView(R.id.tv_rt_jc5)
    TextView tvRtJc5;
    @BindView(R.id.tv_rt_jc6)
    TextView tvRtJc6;
    @BindView(R.id.tv_rt_jc7)
    TextView tvRtJc7;
    @BindView(R.id.tv_rt_fw1)
    TextView tvRtFw1;
    @BindView(R.id.tv_rt_fw2)
    TextView tvRtFw2;
    @BindView(R.id.tv_rt_fw3)
    TextView tvRtFw3;
    @BindView(R.id.tv_rt_fw4)
    TextView tvRtFw4;
    @BindView(R.id.tv_rt_fw5)
    TextView tvRtFw5;
    @BindView(R.id.tv_rt_fw6)
    TextView tvRtFw6;
    @BindView(R.id.tv_rt_fw7)
    TextView tvRtFw7;
    @BindView(R.id.tv_proposal)
    TextView tvProposal;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    /**
     * scrollReport and llEmptyPage are the two alternatives that switchPageStatus toggles, so
     * exactly one of them is visible once any load has finished.
     */
    @BindView(R.id.scroll_report)
    ScrollView scrollReport;
    @BindView(R.id.ll_empty_page)
    LinearLayout llEmptyPage;

    // 体检ID
    private String recordNo = "";
    // 0 单条  1最新记录
    private String recently = "1";
    /**
     * Holds the most recently parsed reply; each response overwrites it, so it never mixes two
     * records.
     */
    private InspectionReportBean inspectionReportBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_report);

        ButterKnife.bind(this);

        // Back closes the screen. The right button opens the record list with request code 101,
        // and onActivityResult matches that code to load the chosen record.
        titleBar.setLeftLayoutClickListener(v -> InspectionReportActivity.this.finish());
        titleBar.setRightLayoutClickListener(v -> startActivityForResult(new Intent(InspectionReportActivity.this, InspectionListActivity.class), 101));

        // The first load uses the defaults, recordNo "" and recently "1", so the server is asked
        // for the newest record rather than a specific one.
        initData();
    }

    /**
     * true shows the report scroll view and hides the empty page, and false does the reverse.
     * Every finished request, failed or not, ends in one of the two states.
     */
    private void switchPageStatus(boolean isShow) {
        if (isShow) {
            scrollReport.setVisibility(View.VISIBLE);
            llEmptyPage.setVisibility(View.GONE);
        } else {
            scrollReport.setVisibility(View.GONE);
            llEmptyPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取体检报告信息
     */
    private void initData() {
        // The dialog is closed in both callback paths, error and response, before the page state
        // is switched.
        InspectionReportActivity.this.showProgressDialog("请稍后...");
        MyOkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/v1/lx/info")
                .addParams("recordNo", recordNo)
                .addParams("recently", recently)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure leaves no data to show, so only the empty page
                        // appears. No toast is shown here, unlike a failure reported by the
                        // server.
                        e.printStackTrace();
                        disProgressDialog();
                        switchPageStatus(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InspectionReportActivity.this.disProgressDialog();

                        // The reply must carry a success field, because it is dereferenced right
                        // away to compare with "0".
                        inspectionReportBean = new Gson().fromJson(response, InspectionReportBean.class);
                        // "0" is the success code. Any other value shows the server's message as a
                        // toast and falls back to the empty page.
                        if (inspectionReportBean.getSuccess().equals("0")) {

                            // A successful reply can still hold no report: an empty or missing
                            // recordNo in data counts as "no record", so the empty page is shown
                            // instead of a report with blank fields.
                            if (TextUtils.isEmpty(inspectionReportBean.getData().getRecordNo())) {
                                switchPageStatus(false);
                            } else {
                                switchPageStatus(true);

                                setData(inspectionReportBean.getData());
                            }
                        } else {
                            InspectionReportActivity.this.Toast(inspectionReportBean.getMessage());

                            switchPageStatus(false);
                        }
                    }
                });
    }

    /**
     * Copies the reply's strings into the views group by group. Only the four header lines get a
     * label prefix; every other value is shown exactly as the server sent it, with no unit or
     * formatting added.
     */
    private void setData(InspectionReportBean.DataBean data) {
        // The header shows name, record number, age and date, each prefixed with its Chinese label
        // and full-width colon.
        tvTt1.setText("姓名：" + data.getUsername());
        tvTt2.setText("体检号：" + data.getRecordNo());
        tvTt3.setText("年龄：" + data.getAge());
        tvTt4.setText("日期：" + data.getCreateTime());

        tvSgJc1.setText(data.getHeight());
        tvSgJc2.setText(data.getWeight());
        tvSgJc3.setText(data.getBmi());
        tvSgFw3.setText(data.getBmi_referenceValue());

        tvYtJc1.setText(data.getWaistline());
        tvYtJc2.setText(data.getHipline());
        tvYtJc3.setText(data.getYt_bmi());
        tvYtFw3.setText(data.getYt_bmi_referenceValue());

        tvXyJc1.setText(data.getMaxbp());
        tvXyJc2.setText(data.getMinbp());
        tvXyJc3.setText(data.getPulse());
        tvXyJc4.setText(data.getAvi());
        tvXyJc5.setText(data.getApi());
        tvXyFw1.setText(data.getMaxbp_referenceValue());
        tvXyFw2.setText(data.getMinbp_referenceValue());
        tvXyFw3.setText(data.getPulse_referenceValue());
        tvXyFw4.setText(data.getAvi_referenceValue());
        tvXyFw5.setText(data.getApi_referenceValue());

        tvXtJc1.setText(data.getTwoglu());
        tvXtJc2.setText(data.getChol());
        tvXtJc3.setText(data.getUa());
        tvXtFw1.setText(data.getTwoglu_referenceValue());
        tvXtFw2.setText(data.getChol_referenceValue());
        tvXtFw3.setText(data.getUa_referenceValue());

        tvTwJc1.setText(data.getTemperature());
        tvTwFw1.setText(data.getTemperature_referenceValue());

        tvXgJc1.setText(data.getOxygen());

        tvRtJc1.setText(data.getPbf());
        tvRtJc2.setText(data.getMbf());
        tvRtJc3.setText(data.getSlm());
        tvRtJc4.setText(data.getTbw());
        tvRtJc5.setText(data.getBmr());
        tvRtJc6.setText(data.getVai());
        tvRtJc7.setText(data.getBmd());

        tvRtFw1.setText(data.getPbf_referenceValue());
        tvRtFw2.setText(data.getMbf_referenceValue());
        tvRtFw3.setText(data.getSlm_referenceValue());
        tvRtFw4.setText(data.getTbw_referenceValue());
        tvRtFw5.setText(data.getBmr_referenceValue());
        tvRtFw6.setText(data.getVai_referenceValue());

        // Advice is written when non-empty; an empty value puts back the layout's "暂无" so no
        // earlier record's text remains.
        if (!TextUtils.isEmpty(data.getAdvice())) {
            tvProposal.setText(data.getAdvice());
        } else {
            tvProposal.setText("暂无");
        }
        // The detail text is written unchanged, with no "暂无" fallback like the advice has.
        tvDetails.setText(data.getDetail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed pick from the list triggers a reload. Backing out returns a different
        // result code and leaves the current report on screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Switching recently to "0" makes the request fetch the single record named by
            // recordNo. Both fields keep these values for any later initData call.
            recently = "0";
            recordNo = data.getStringExtra("recordNo");
            initData();
        }
    }
}
