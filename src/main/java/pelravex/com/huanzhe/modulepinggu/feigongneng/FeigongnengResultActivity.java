/*
 * Shows one lung-function measurement passed in through intent extras: PEF, FEV1 and FVC values,
 * each with a fraction of its predicted value. Each fraction is graded into a coloured band.
 * Unless the caller marks the viewer as read-only, the measurement is also stored locally and
 * uploaded. Launch packs the extras that onCreate reads back; onCreate then starts an asynchronous
 * profile fetch, fills the result rows and, on a first creation only, calls save. save inserts a
 * Measurerecord with upNet 0, then upLoadBreathCache posts the newest unsynced record and, when
 * the response's success flag is "0", writes it back with upNet 1.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.HealthJiance;
import pelravex.com.huanzhe.modulepinggu.feigongneng.bean.LungSave;

public class FeigongnengResultActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;//标题
    @BindView(R.id.iv_question_mark)
    ImageView iv_questionmark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_high)
    TextView tv_high;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_pef_num)
    TextView tv_pef_num;
    @BindView(R.id.tv_pef_percent)
    TextView tv_pef_percent;
    @BindView(R.id.tv_pef_result)
    TextView tv_pef_result;
    @BindView(R.id.tv_fev1_num)
    TextView tv_fev1_num;
    @BindView(R.id.tv_fev1_percent)
    TextView tv_fev1_percent;
    @BindView(R.id.tv_fev1_result)
    TextView tv_fev1_result;
    @BindView(R.id.tv_fvc_num)
    TextView tv_fvc_num;
    @BindView(R.id.tv_fvc_percent)
    TextView tv_fvc_percent;
    @BindView(R.id.tv_fvc_result)
    TextView tv_fvc_result;

    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;
    private Context context = this;

    /**
     * The three value strings are shown and stored exactly as received; the per fields are
     * fractions where 1.0 means 100%, since setData multiplies them by 100.
     */
    String FEV1, FVC, PEF;
    float pefper, fev1per, fvcper;
    String username = "";
    String age = "";
    String high = "";
    String weight = "";
    String from = "";

    /**
     * The date is formatted once when the instance is built, so the saved record carries the time
     * the screen was created, not the time of saving.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * This pattern sorts as plain text in time order, which lets the upload query's descending
     * order on date put the newest record first.
     */
    String date = format.format(new Date());

    /**
     * Every extra key here must match the getXxxExtra call in onCreate. Percentages travel as
     * float extras and everything else as strings. A from equal to HealthJiance.readonlyUser stops
     * the screen from saving.
     */
    public static void Launch(Activity mContext, String username, String fvc, String fev1,
                              String pef, float pefper, float fev1per, float fvcper,
                              String from, String age, String high, String weight) {
        Intent i = new Intent(mContext, FeigongnengResultActivity.class);
        i.putExtra("FVC", fvc);
        i.putExtra("FEV1", fev1);
        i.putExtra("PEF", pef);
        i.putExtra("pefper", pefper);
        i.putExtra("fev1per", fev1per);
        i.putExtra("fvcper", fvcper);
        i.putExtra("username", username);
        i.putExtra("age", age);
        i.putExtra("high", high);
        i.putExtra("weight", weight);
        i.putExtra("from", from);
        mContext.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feigongneng_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        username = getIntent().getStringExtra("username");
        from = getIntent().getStringExtra("from");
        //接受数据
        FVC = getIntent().getStringExtra("FVC");
        PEF = getIntent().getStringExtra("PEF");
        FEV1 = getIntent().getStringExtra("FEV1");
        // A missing percentage extra defaults to 0f, which grades into the lowest band of every
        // row.
        pefper = getIntent().getFloatExtra("pefper", 0f);
        fev1per = getIntent().getFloatExtra("fev1per", 0f);
        fvcper = getIntent().getFloatExtra("fvcper", 0f);
        age = getIntent().getStringExtra("age");
        high = getIntent().getStringExtra("high");
        weight = getIntent().getStringExtra("weight");
        Log.e(TAG, "收到数据：" + FVC + " " + FEV1 + " " + PEF + " " + pefper + " " + fev1per + " " + fvcper);
        titleBar.setRightText("查看历史");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodHistory.Launch(FeigongnengResultActivity.this, 6);
            }
        });
        //获取用户信息
        asyncFetchUserInfo(username);
        //设置数据
        setData();
        Log.e(TAG, "onCreate: " + from);
        // A recreated activity, for example after rotation, already saved its record.
        if (savedInstanceState != null) {
            return;
        }
        // Saving runs when from is null or is anything other than the read-only marker, so a
        // caller that passes no marker still saves.
        if (from == null) {
            save();
        }
        else if (!from.equals(HealthJiance.readonlyUser)) {
            save();
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Each fraction is rounded to a whole percent once for both display and grading. For
        // example, pefper 0.756 gives 75.6, which rounds to 76, shows as "76%" and falls in the
        // 60-to-80 warning band. An exception here is only printed, so any rows after the failing
        // one stay unset.
        try {
            //PEF
            tv_pef_num.setText(PEF);
            tv_pef_percent.setText(Math.round(pefper * 100) + "%");
            setPefResultColor(Math.round(pefper * 100));

            tv_fev1_num.setText(FEV1);
            tv_fev1_percent.setText(Math.round(fev1per * 100) + "%");
            setFev1ResultColor(Math.round(fev1per * 100));

            tv_fvc_num.setText(FVC);
            tv_fvc_percent.setText(Math.round(fvcper * 100) + "%");
            // The FVC grade takes the FEV1 percent as well, because the FEV1 percent picks the
            // severity when the FVC percent is low.
            setFvcResultColor(Math.round(fvcper * 100), Math.round(fev1per * 100));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //异步获取联系人信息
    public void asyncFetchUserInfo(String usename) {
        // The dialog opened here is closed in every callback branch. A null user and onFailed also
        // close the screen after a toast, while onException leaves it open.
        showProgressDialog("请稍后...");
        MyUserInfoCache.getInstance().getUserInfoChild(usename, new RequestCallback<MyUserInfo>() {

            @Override
            public void onSuccess(MyUserInfo me) {
                disProgressDialog();
                if (me != null) {
                    // The callback can arrive after the screen has started finishing, so views are
                    // not filled in that case.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e(TAG, "onSuccess: " + me);
                    filldata(me);

                } else {
                    Toast("联系人不存在！");
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                disProgressDialog();
                Toast("服务器异常！");
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                disProgressDialog();
            }
        });
    }

    /**
     * Height and age text come from the intent extras, not from me; an empty or null value shows
     * the "not yet completed" placeholder. The profile cache writes its values for username
     * straight into the two views it is given.
     */
    private void filldata(MyUserInfo me) {
        try {
            if (!TextUtils.isEmpty(high))
                tv_high.setText(high + "CM");
            else
                tv_high.setText("尚未完善");
            Log.e(TAG, "filldata: " + age);
            if (!TextUtils.isEmpty(age)) {
                tv_age.setText(age + "岁");
            } else {
                tv_age.setText("尚未完善");
            }
            MyUserInfoCache.getInstance().setUserSex(username, tv_weight);
            MyUserInfoCache.getInstance().setUserNick(username, tv_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "filldata: --" + me.userHeight + "--" + me.userWeight + "--" + me.userBirthday);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
    }

    @OnClick(R.id.iv_question_mark)
    void mQuestionMark() {
        startActivity(new Intent(context, FeigongnengExplanation.class));
    }

    /**
     * PEF bands: 80 and above is normal, 60 up to 80 is a warning, and below 60 is danger. For
     * example, 59 shows the danger colour and text.
     */
    private void setPefResultColor(float percent) {
        if (percent >= 80) {
            tv_pef_result.setTextColor(getResources().getColor(R.color.feigongneng_1));
            tv_pef_result.setText("正常");
        } else if (percent >= 60 && percent < 80) {
            tv_pef_result.setTextColor(getResources().getColor(R.color.feigongneng_3));
            tv_pef_result.setText("警告");
        } else if (percent < 60) {
            tv_pef_result.setTextColor(getResources().getColor(R.color.feigongneng_5));
            tv_pef_result.setText("危险");
        }
    }

    /**
     * FEV1 bands, each with its own colour: 80 and above is normal, 50 to 79 is mild obstruction,
     * 30 to 49 is moderate obstruction, and below 30 is severe obstruction.
     */
    public void setFev1ResultColor(float percent) {
        if (percent >= 80) {
            tv_fev1_result.setTextColor(getResources().getColor(R.color.feigongneng_1));
            tv_fev1_result.setText("正常");
        } else if (percent >= 50 && percent < 80) {
            tv_fev1_result.setTextColor(getResources().getColor(R.color.feigongneng_3));
            tv_fev1_result.setText("轻度阻塞");
        } else if (percent >= 30 && percent < 50) {
            tv_fev1_result.setTextColor(getResources().getColor(R.color.feigongneng_4));
            tv_fev1_result.setText("中度阻塞");
        } else if (percent < 30) {
            tv_fev1_result.setTextColor(getResources().getColor(R.color.feigongneng_5));
            tv_fev1_result.setText("重度阻塞");
        }
    }

    /**
     * An FVC percent above 70 reads normal whatever the FEV1 percent is. Below 70, the FEV1
     * percent picks one of four severities using the same 80/50/30 cut-offs as the FEV1 row. For
     * example, FVC 65 with FEV1 55 is graded moderate.
     */
    public void setFvcResultColor(float fvcPercent, float fev1Percent) {
        if (fvcPercent > 70) {
            tv_fvc_result.setTextColor(getResources().getColor(R.color.feigongneng_1));
            tv_fvc_result.setText("正常");
        } else if (fvcPercent < 70 && fev1Percent >= 80) {
            tv_fvc_result.setTextColor(getResources().getColor(R.color.feigongneng_2));
            tv_fvc_result.setText("慢阻肺轻度");
        } else if (fvcPercent < 70 && fev1Percent < 80 && fev1Percent >= 50) {
            tv_fvc_result.setTextColor(getResources().getColor(R.color.feigongneng_3));
            tv_fvc_result.setText("慢阻肺中度");
        } else if (fvcPercent < 70 && fev1Percent < 50 && fev1Percent >= 30) {
            tv_fvc_result.setTextColor(getResources().getColor(R.color.feigongneng_4));
            tv_fvc_result.setText("慢阻肺重度");
        } else if (fvcPercent < 70 && fev1Percent < 30) {
            tv_fvc_result.setTextColor(getResources().getColor(R.color.feigongneng_5));
            tv_fvc_result.setText("慢阻肺极重度");
        }
    }

    /**
     * The record is tagged type 22 and upNet 0, which are exactly the values the upload query
     * filters on. The upload starts only after the insert succeeds; a SQLException skips both the
     * tip and the upload.
     */
    private void save() {
        Measurerecord bean = new Measurerecord();
        bean.date = date;
        bean.type = 22;
        bean.FEV1 = FEV1;
        bean.FVC = FVC;
        bean.PEF = PEF;
        bean.fevper = fev1per;
        bean.fvcper = fvcper;
        bean.pefper = pefper;
        bean.high = high;
        bean.age = age;
        bean.weight = weight;
        bean.username = username;
        bean.getuuId();
        bean.upNet = 0;
        bean.deviceType = "8";
        try {
            DataBaseHelper helper = DataBaseHelper.getHelper(this);
            helper.getMeasureDao().create(bean);
            showTip("数据缓存本地成功！");
            //上传最新一条数据
            upLoadBreathCache();
        } catch (SQLException e) {
            e.printStackTrace();

        }
    }

    /**
     * This holds the last query result and is read again inside the asynchronous response to mark
     * its first element; each call to upLoadBreathCache replaces it.
     */
    List<Measurerecord> datas = new ArrayList<>();

    /**
     * Sends at most one record per call: the newest unsynced lung record of the current username.
     */
    void upLoadBreathCache() {
        try {
            DataBaseHelper helper = DataBaseHelper.getHelper(this);
            // Results are newest first, filtered to type 22, this username and upNet 0. If the
            // query throws, datas keeps its earlier contents.
            datas = helper.getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 22).and().eq("username", username).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // With nothing unsynced no request is made, and no dialog is dismissed on this path.
        if (datas.size() == 0)
            return;
        // The token is set on each queried record in memory only; the LungSave built below does
        // not carry it.
        final String token = NimUIKit.token;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).token = token;
        }
        // Only datas.get(0) is sent, wrapped in a one-element list so that the body serialises as
        // a JSON array. Older unsynced rows keep upNet 0 and become the newest candidate on a
        // later call.
        final List<LungSave> ret = new ArrayList<>();
        LungSave bean = new LungSave();
        bean.patientId = datas.get(0).username;
        bean.pef = datas.get(0).PEF;
        bean.fvc = datas.get(0).FVC;
        bean.fvcSec = datas.get(0).FEV1;
        bean.pefPer = datas.get(0).pefper;
        bean.fvcPer = datas.get(0).fvcper;
        bean.fevSecPer = datas.get(0).fevper;
        bean.high = datas.get(0).high;
        bean.weight = datas.get(0).weight;
        bean.age = datas.get(0).age;
        bean.terminal = datas.get(0).terminal;
        bean.deviceType = datas.get(0).deviceType;
        bean.meaTime = datas.get(0).date;
        ret.add(bean);
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/lung/save")
                .content(new Gson().toJson(ret))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showTip("数据同步失败！");
                        disProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        disProgressDialog();
                        try {
                            // The response must contain both success and message; if either is
                            // missing, getString throws, the catch below swallows it, and the
                            // record stays unsynced.
                            JSONObject obj = new JSONObject(response);
                            String success = obj.getString("success");
                            String msg = obj.getString("message");
                            if (TextUtils.equals(success, "0")) {
                                // Only the string "0" counts as success. The in-memory record is
                                // flagged and then written back, so later queries skip it.
                                datas.get(0).upNet = 1;
                                try {
                                    DataBaseHelper helper = dataBaseHelper.getHelper(FeigongnengResultActivity.this);
                                    helper.getMeasureDao().createOrUpdate(datas.get(0));
                                    Toast("保存成功！");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


    }
}
