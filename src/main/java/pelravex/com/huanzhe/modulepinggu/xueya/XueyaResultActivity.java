/*
 * Shows one blood-pressure reading on screen, with its category and advice, and in normal mode
 * also saves it locally and sends it to the server. onCreate reads the systolic, diastolic,
 * heart-rate, date and device values from the Intent extras. cau() fills the text views and maps
 * the reading to a category index through SystemConfig.jisuanXueya. setBg() colours and positions
 * the views for that index and then calls save(). save() inserts the record with upNet 0 and then
 * calls upLoadXueYaCache(), which posts the newest unsynced record and marks it synced on success.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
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
import pelravex.com.huanzhe.modulepinggu.xueya.bean.XueyaSave;
import pelravex.com.huanzhe.util.Densityutil;

public class XueyaResultActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Captured once when the activity is created, so a record with no "date" extra gets the time
     * the screen opened, not the time it was saved.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date = format.format(new Date());
    @BindView(R.id.tx_measure_time)
    TextView txtime;
    @BindView(R.id.tx_measure_hub)
    TextView txhub;

    String deviceType = "";

    @BindView(R.id.tx_measure_h)
    TextView txh;
    @BindView(R.id.tx_measure_l)
    TextView txl;
    @BindView(R.id.tx_measure_heart)
    TextView txheart;
    @BindView(R.id.tx_measure_re1)
    TextView txre1;
    @BindView(R.id.tx_measure_re2)
    TextView txre2;
    @BindView(R.id.tx_measure_re3)
    TextView txre3;
    @BindView(R.id.tx_measure_re4)
    TextView txre4;

    @BindView(R.id.lin_measure_bg)
    LinearLayout linbgl;
    @BindView(R.id.lin_hub)
    LinearLayout linhub;

    @BindView(R.id.view_cur0)
    View cur0;
    @BindView(R.id.view_cur1)
    View cur1;


    int heart;
    int h;
    int l;
    /**
     * Each of res, eatres and spotres is indexed by the category from jisuanXueya, so all three
     * must keep six entries in the same order, lowest to highest.
     */
    String[] res = new String[]{"1.您本次测量血压偏低，可能是低血压，请多补充营养，注意身体恢复~",
            "1.您本次测量血压正常，非常棒哦！请继续保持~",
            "1.您本次测量血压正常偏高，请多多注意哦",
            "1.您本次测量血压偏高，可能是轻度高血压，一定要注意了！请多多关注自己的血压~",
            "1.您本次测量血压偏高，可能是中度高血压，请一定注意！必要时，请咨询您的医生吧~",
            "1.您本次测量血压偏高，可能是重度高血压，建议您在医生的指导下合理降压，祝您健康~"
    };
    String[] eatres;

    String[] spotres;

    /**
     * Opens an already stored reading with "show" set, so nothing is saved or uploaded again;
     * Integer.parseInt throws NumberFormatException if h, l or heart is not a plain integer.
     */
    public static void LaunchForshow(Activity activity,String h,String l,String heart,String date) {
        Intent intent = new Intent(activity,XueyaResultActivity.class);
        intent.putExtra("h",Integer.parseInt(h));
        intent.putExtra("l",Integer.parseInt(l));
        intent.putExtra("date",date);
        intent.putExtra("heart",Integer.parseInt(heart));
        intent.putExtra("show",true);
        activity.startActivity(intent);
    }

    public static void Launch(Activity activity, int h, int l, int heart, String date,int deviceRype) {
        Intent intent = new Intent(activity, XueyaResultActivity.class);
        intent.putExtra("h", h);
        intent.putExtra("l", l);
        intent.putExtra("date", date);
        intent.putExtra("heart", heart);
        intent.putExtra("deviceType", deviceRype);
        activity.startActivity(intent);
    }

    /**
     * With no "date" extra, fromedate is null and the screen and saved record use the current time
     * from the date field.
     */
    public static void Launch(Activity activity, int h, int l, int heart,int deviceRype) {
        Intent intent = new Intent(activity, XueyaResultActivity.class);
        intent.putExtra("h", h);
        intent.putExtra("l", l);
        intent.putExtra("heart", heart);
        intent.putExtra("deviceType", deviceRype);
        activity.startActivity(intent);
    }

    String fromedate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueya_result);
        ButterKnife.bind(this);

        eatres = new String[]{"3. 请询问医生是否需要用药。同时，多吃绿色蔬菜，戒烟、戒酒，坚持经常运动及慢跑，应尽量避免紧张的情绪及焦虑，并每天坚持测量血压"
                , "3. 请坚持经常运动及慢跑，并继续保持良好生活习惯"
                , "3. 坚持经常运动及慢跑，多吃绿色蔬菜，戒烟、戒酒，并控制体重"
                , "3. 请询问医生是否需要用药，并每天坚持测量血压"
                , "3. 尽快就医，建议用药干预。每天坚持测量血压"
                , "3. 请尽快就医，听取医生的建议。 每天坚持测量血压"};

        // The first three categories have no fourth advice line, so txre4 shows empty text for
        // them.
        spotres = new String[]{"", "", ""
                , "4. 控制体重多吃绿色蔬菜，戒烟、戒酒，坚持经常运动及慢跑，并避免紧张的情绪及焦虑"
                , "4.  改变生活方式，消除不利于身体和心理健康的行为，同时控制体重，合理膳食、有氧运动、避免紧张的情绪及焦虑"
                , "4.  改变生活方式，消除不利于身体和心理健康的行为，同时控制体重，合理膳食、有氧运动、避免紧张的情绪及焦虑"};
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XueyaResultActivity.this, XueyaHistoryActivity.class);
                startActivity(intent);
            }
        });

        h = getIntent().getIntExtra("h", 0);
        l = getIntent().getIntExtra("l", 0);
        heart = getIntent().getIntExtra("heart", 0);
        fromedate = getIntent().getStringExtra("date");
        // A restored instance (savedInstanceState not null) is treated as show mode, so a reading
        // already inserted is not inserted twice.
        show = getIntent().getBooleanExtra("show",false) || savedInstanceState != null;
        try {
            // A missing extra gives the default 0, so deviceType becomes "0"; LaunchForshow never
            // sets it, but show mode never saves.
            deviceType = String.valueOf(getIntent().getIntExtra("deviceType", 0));
        } catch (Exception e) {
            e.printStackTrace();
            deviceType="14";
        }

        cau();

    }

    /**
     * The parameter h is the category index and shadows the systolic field h; it must be a valid
     * index into SystemConfig.colors_xueya.
     */
    void setBg(int h) {
        int w = Densityutil.dip2px(this, 1f);
        int color = Color.parseColor(SystemConfig.colors_xueya[h]);
        int color2 = Color.parseColor("#ffffff");

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color2);
        gradientDrawable.setStroke(w, color);

        txhub.setTextColor(color);
        linbgl.setBackgroundDrawable(gradientDrawable);
        cur0.setBackgroundColor(color);
        cur1.setBackgroundColor(color);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linhub.getLayoutParams();
        // Places the marker by category: index 0 gives 300 - 50 = 250 dp top margin and index 5
        // gives 300 - 300 = 0 dp, so higher categories sit nearer the top.
        layoutParams.setMargins(0, Densityutil.dip2px(this, 300 - (h + 1) * 50), 0, 0);
        linhub.setLayoutParams(layoutParams);

        // Runs only after the views are styled, so the screen is filled even if the database
        // insert later fails.
        save();

    }

    private void cau() {

        if (!TextUtils.isEmpty(fromedate)) {
            txtime.setText(fromedate);
        } else {
            txtime.setText(date);
        }

        txheart.setText("" + heart);
        txh.setText("" + h);
        txl.setText("" + l);

        // Heart rate of 60 or less counts as slow, 61 to 100 as normal, and above 100 as fast; a
        // missing extra (0) shows as slow.
        if (heart <= 60) {
            txre2.setText("2.您的心率过缓");
        } else if (heart <= 100) {
            txre2.setText("2.您的心率正常");
        } else if (heart > 100) {
            txre2.setText("2.您的心率过块");
        }

        // The result picks the same index into hubs, res, eatres, spotres and the colour table
        // used in setBg.
        int huB = SystemConfig.jisuanXueya(h, l);

        txhub.setText(SystemConfig.hubs[huB]);
        txre1.setText(res[huB]);
        txre3.setText(eatres[huB]);
        txre4.setText(spotres[huB]);
        setBg(huB);

    }

    boolean show = false;

    /**
     * Called on every onCreate that is not in show mode. A recreated activity, for example after
     * rotation, counts as show mode, so the reading is inserted only once.
     */
    void save() {
        if (show){
            return;
        }
        // Records are tied to the chat ID cached in preferences; upLoadXueYaCache filters by the
        // same key, so a changed ID hides older unsynced records from upload.
        String n = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        Measurerecord measurerecord = new Measurerecord();
        if (!TextUtils.isEmpty(fromedate)) {
            measurerecord.date = fromedate;
        } else {
            measurerecord.date = date;
        }
        measurerecord.type = 0;//0 血压
        measurerecord.highhanded = h + "";
        measurerecord.lowpressure = l + "";
        measurerecord.heartrate = heart + "";
        measurerecord.username = n;

        measurerecord.getuuId();

        // upNet 0 marks the record as not yet on the server; upLoadXueYaCache selects on this
        // flag.
        measurerecord.upNet = 0;
        measurerecord.deviceType = deviceType;

        try {
            DataBaseHelper dataBaseHelper = DataBaseHelper.getHelper(this);
            // If the insert throws SQLException, the upload step is skipped too, because both
            // calls sit after the create inside the try.
            dataBaseHelper.getMeasureDao().create(measurerecord);
            sentToDoc();
            upLoadXueYaCache();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    void sentToDoc() {

    }

    List<Measurerecord> datas = new ArrayList<>();

    private void upLoadXueYaCache() {
        String n = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            // Sorting by the date string in descending order works chronologically because the
            // "yyyy-MM-dd HH:mm:ss" format sorts the same way as text, so index 0 is the latest
            // pending reading. If the query fails, datas keeps its earlier value and may be empty.
            datas = DataBaseHelper.getHelper(XueyaResultActivity.this).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 0).and().eq("username", n).and().eq("upNet", 0).query();
        } catch (SQLException e1) {
            e1.printStackTrace();
        }

        if (datas.size() != 0) {
            String token = NimUIKit.token;
            // Token and hub are set on every pending record, but only datas.get(0) is copied into
            // the payload below.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).token = token;
                try {
                    // A non-numeric pressure string throws here and is caught, so that record
                    // simply keeps its old hub value.
                    int hub = SystemConfig.jisuanXueya(Integer.parseInt(datas.get(i).highhanded), Integer.parseInt(datas.get(i).lowpressure));
                    datas.get(i).hub = "" + hub;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.e(TAG, "upload size=" + datas.size(), true);

            List<XueyaSave> upload = new ArrayList<>();
            XueyaSave save = new XueyaSave();
            save.patientId = datas.get(0).username;
            save.high = datas.get(0).highhanded;
            save.low = datas.get(0).lowpressure;
            save.heartRate = datas.get(0).heartrate;
            save.deviceType = datas.get(0).deviceType;
            save.terminal = datas.get(0).terminal;
            save.result = datas.get(0).result;
            save.meaTime = datas.get(0).date;
            // The body is a JSON array with exactly one element, the newest unsynced reading;
            // older pending ones stay at upNet 0 and become candidates on later saves.
            upload.add(save);

            MyOkHttpUtils
                    .postString()
                    .url(SystemConfig.BaseUrl + "/det/bp/save")
                    .content(new Gson().toJson(upload))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            Toast("同步服务器失败！");
                        }

                        @Override
                        public void onResponse(String res, int id) {
                            LogUtil.e(TAG, "res=" + res);
                            try {
                                JSONObject jsvn = new JSONObject(res);
                                // getString throws JSONException if "success" or "message" is
                                // absent, and the outer catch then leaves the record unsynced.
                                String success = jsvn.getString("success");
                                jsvn.getString("message");
                                // Only the string "0" counts as success; any other value leaves
                                // upNet at 0 and shows no message.
                                if (TextUtils.equals(success, "0")) {//成功
                                    datas.get(0).upNet = 1;
                                    try {
                                        DataBaseHelper dataBaseHelper = DataBaseHelper.getHelper(XueyaResultActivity.this);
                                        // Writes back the same row with upNet 1, so the next query
                                        // no longer returns it.
                                        dataBaseHelper.getMeasureDao().createOrUpdate(datas.get(0));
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
}
