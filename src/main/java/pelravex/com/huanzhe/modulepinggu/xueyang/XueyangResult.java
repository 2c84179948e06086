/*
 * Shows the result of a blood-oxygen measurement passed in through Intent extras. It fills the
 * oxygen and heart-rate views and the tip texts, stores the reading in the local measure table and
 * posts the newest unsent reading to the server. The static Launch methods build the Intent.
 * onCreate reads the extras, then updateResultTips picks the tips and calls save. save inserts a
 * row with upNet 0 and calls upLoadXueYangCache, and a successful server reply sets that row's
 * upNet to 1. Screens opened only for display, or recreated from saved state, skip saving.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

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
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.XueyangSave;

public class XueyangResult extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_xueyang_tip)
    TextView tipxueyang;
    @BindView(R.id.tx_xueyangzhi)
    TextView xueyang;
    @BindView(R.id.tx_xinlvzhi)
    TextView xinlv;
    @BindView(R.id.tx_measure_re1)
    TextView tips1;
    @BindView(R.id.tx_measure_re2)
    TextView tips2;

    int oxy;
    int heart;
    /**
     * Stamped once when the activity object is built, so date is the creation time in yyyy-MM-dd
     * HH:mm:ss; it is the fallback measurement time and the time shown in the doctor message.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date = format.format(new Date());

    /**
     * Indexed by the value from SystemConfig.jisuanxueyang, so that value must lie in 0..2 or the
     * lookup throws ArrayIndexOutOfBoundsException; the same index selects the label in
     * SystemConfig.xueyanghub.
     */
    String[] res = {"1.您的血氧已低于90%，在临床上诊断为低氧血症，已经很危险，请尽快联系您的医生采取措施，以便血氧尽快恢复90%以上。祝您健康~",
            "1.您的血氧偏低，有供氧不足的情况，必要时请与您的医生联系。祝您健康~",
            "1.您的血氧饱和度正常，请继续保持~~"};
    String deviceType = "";
    boolean show = false;
    boolean restored = false;
    String fromedate = "";

    /**
     * Holds the last query result and is read again later by the asynchronous upload callback
     * through get(0).
     */
    List<Measurerecord> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueyang_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XueyangResult.this, XueyangHistoryActivity.class));
            }
        });
        // Missing extras default to 0 for the numbers and false for show; fromedate stays null
        // when the caller gave no date, and updateResultTips later replaces it with the creation
        // time.
        oxy = getIntent().getIntExtra("oxy", 0);
        heart = getIntent().getIntExtra("heart", 0);
        fromedate = getIntent().getStringExtra("date");
        show = getIntent().getBooleanExtra("show", false);
        try {
            // getIntExtra gives 0 when the extra is absent, so a LaunchForshow start yields "0";
            // only if reading throws is the fixed fallback used.
            deviceType = String.valueOf(getIntent().getIntExtra("deviceType", 0));
        } catch (Exception e) {
            e.printStackTrace();
            deviceType = "14";
        }
        xueyang.setText("" + oxy);
        xinlv.setText("" + heart);
        // A non-null bundle means the activity is being recreated, and save uses this flag so the
        // same reading is not inserted a second time.
        restored = savedInstanceState != null;
        updateResultTips();
    }

    /**
     * Opens the screen to view a stored reading: show is set so nothing is saved or uploaded; the
     * strings must be plain integers or Integer.parseInt throws NumberFormatException in the
     * caller.
     */
    public static void LaunchForshow(Activity activity, String oxy, String heart, String date) {
        Intent intent = new Intent(activity, XueyangResult.class);
        intent.putExtra("oxy", Integer.parseInt(oxy));
        intent.putExtra("heart", Integer.parseInt(heart));
        intent.putExtra("date", date);
        intent.putExtra("show", true);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for a fresh reading; the given date becomes the stored measurement time.
     */
    public static void Launch(Activity activity, int oxy, int heart, String date, int deviceType) {
        Intent intent = new Intent(activity, XueyangResult.class);
        intent.putExtra("oxy", oxy);
        intent.putExtra("heart", heart);
        intent.putExtra("date", date);
        intent.putExtra("deviceType", deviceType);
        activity.startActivity(intent);
    }

    /**
     * Like the other Launch, but without a date, so the record is stamped with the time this
     * activity was created.
     */
    public static void Launch(Activity activity, int oxy, int heart, int deviceType) {
        Intent intent = new Intent(activity, XueyangResult.class);
        intent.putExtra("oxy", oxy);
        intent.putExtra("heart", heart);
        intent.putExtra("deviceType", deviceType);
        activity.startActivity(intent);
    }

    private void updateResultTips() {
        // Ranges: 60 or below is slow, 61 to 100 is normal, above 100 is fast; for example, heart
        // 0 from a missing extra shows as slow.
        if (heart <= 60) {
            tips2.setText("2.您的心率过缓");
        } else if (heart <= 100) {
            tips2.setText("2.您的心率正常");
        } else if (heart > 100) {
            tips2.setText("2.您的心率过块");
        }
        int hub = SystemConfig.jisuanxueyang(oxy);
        tipxueyang.setText(SystemConfig.xueyanghub[hub]);
        tips1.setText(res[hub]);
        // Filled before save, so the stored date is taken from here rather than left empty.
        if (TextUtils.isEmpty(fromedate)) {
            fromedate = date;
        }
        save();
    }

    void save() {
        // A display-only launch shows a reading that is already stored, so inserting here would
        // duplicate it.
        if (show || restored) {
            return;
        }
        // The same cache key is read in upLoadXueYangCache, so the row inserted here matches that
        // query's username filter.
        String token = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        Measurerecord measurerecord = new Measurerecord();

        if (!TextUtils.isEmpty(fromedate)) {
            measurerecord.date = fromedate;
        } else {
            measurerecord.date = date;
        }
        measurerecord.type = 2;
        measurerecord.oxygen = "" + oxy;
        measurerecord.heartrate = "" + heart;
        measurerecord.username = token;
        measurerecord.getuuId();
        // Marks the row as not yet on the server; only the success path of the upload sets it to
        // 1.
        measurerecord.upNet = 0;
        measurerecord.deviceType=deviceType;
        try {
            // The upload runs only after the insert succeeds; a SQLException skips it.
            dataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
            upLoadXueYangCache();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void upLoadXueYangCache() {
        String userId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            // Rows of type 2 for this user that are not yet uploaded, newest first; date is
            // compared as a string, which matches time order for the yyyy-MM-dd HH:mm:ss format.
            // On SQLException, datas keeps its earlier list.
            datas = dataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 2).and().eq("username", userId).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (datas.size() == 0) {
            return;
        }
        // token and hub are set only on the in-memory objects, and reach the table only for the
        // first row, through createOrUpdate after a successful reply.
        String name = NimUIKit.token;

        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).token = name;
            try {
                // An oxygen string that is not a number leaves that row's hub unchanged instead of
                // stopping the loop.
                int hub = SystemConfig.jisuanxueyang(Integer.parseInt(datas.get(i).oxygen));
                datas.get(i).hub = "" + hub;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // only the newest not yet uploaded record is sent
        List<XueyangSave> xueyangSaves = new ArrayList<>();
        XueyangSave xyxySave = new XueyangSave();
        xyxySave.patientId = datas.get(0).username;
        xyxySave.oxygen = datas.get(0).oxygen;
        xyxySave.heartRate = datas.get(0).heartrate;
        xyxySave.deviceType = datas.get(0).deviceType;
        xyxySave.terminal = datas.get(0).terminal;
        xyxySave.result = datas.get(0).result;
        xyxySave.meaTime = datas.get(0).date;
        xueyangSaves.add(xyxySave);
        // The body is a JSON array of one item. The request is asynchronous, so the callbacks run
        // later and read datas.get(0) from the field as it is then.
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/bo/save")
                .content(new Gson().toJson(xueyangSaves))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure the row keeps upNet 0 and stays in the local table.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "upLoadXueYangCache res=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when a key is missing, which the
                            // outer catch swallows, so the row stays unsent.
                            String code = object.getString("success");
                            String msg = object.getString("message");
                            // Only a success value of "0" counts as stored; any other value leaves
                            // upNet at 0.
                            if (TextUtils.equals(code, "0")) {
                                datas.get(0).upNet = 1;
                                try {
                                    // Writes back the whole object, including the token and hub
                                    // set before sending.
                                    dataBaseHelper.getHelper(XueyangResult.this).getMeasureDao().createOrUpdate(datas.get(0));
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

    /**
     * Sends the creation time, the relation from the user cache, the oxygen and heart-rate values
     * and the label for the current index to each doctor from SystemConfig.getDocs, but only when
     * the index is 0 or 1.
     */
    void sentToDoc() {
        int hub = SystemConfig.jisuanxueyang(oxy);
        if (hub == 0 || hub == 1) {
            String relation = MyUserInfoCache.getInstance().getRelationship();
            String meg = "" + date + "\n我" + relation + "的血氧测量数据如下：" + "\n";
            meg += "血氧" + oxy + "%\n" + "心率" + heart + "bmp\n";
            meg += "初步判断为：" + SystemConfig.xueyanghub[hub];
            List<String> docs = SystemConfig.getDocs();
            for (int i = 0; i < docs.size(); i++) {
                SystemConfig.sentMessage(docs.get(i), meg);
            }
        }
    }
}
