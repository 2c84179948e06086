/*
 * Shows one biochemistry result and stores a new one. onCreate reads the extras, grades a new
 * value with grade or gradeUrine, and fills the views with the text and colour of that grade. For
 * a new measurement it then calls saveData, which inserts a local Measurerecord and calls upLoad
 * unless the user is the random user. upLoad looks up this user's unsent records of this type,
 * posts the newest one, and marks it sent once the server accepts it. LaunchForShow opens the same
 * screen with the value, unit and grade already known and skips both grading and saving.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.HealthJiance;
import pelravex.com.huanzhe.modulepinggu.shenghua.adapter.TipAdapter;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.ShenghuaSaveBean;
import pelravex.com.huanzhe.widget.MyListView;

/**
 * The result of one biochemistry test: its grade (see grade) with the legend of its type, saved
 * locally and then to the server, as UAresult does for uric acid. A blood test (valueType 0) comes
 * with its value in mmol/L (HbA1c in %), a urine test (valueType 1) with the option picked, whose
 * first word, 阴性 or 阳性, is what is kept.
 */
public class ShenghuaResult extends MyBaseActivity {

    /**
     * Screen state filled in onCreate; username, testid, date and deviceType are set only for a
     * new measurement and stay null or zero in show mode.
     */
    TextView txType, txValue, txUnit, txTip;
    String username, testid, date, value, unit;
    int type, result, deviceType;
    boolean show;
    /**
     * Makes the date text stored with each record; its fields run from year down to second, so
     * sorting the text also sorts by time, which is what upLoad's orderBy on date sorts by.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    List<Measurerecord> datas = new ArrayList<>();

    public static void Launch(Activity activity, float value, int valueType, int type, String testid, int deviceType) {
        // Passes an empty date, which onCreate replaces with the current time.
        Launch(activity, value, valueType, type, testid, "", deviceType);
    }

    public static void Launch(Activity activity, float value, int valueType, int type, String testid, String date, int deviceType) {
        Intent intent = new Intent(activity, ShenghuaResult.class);
        // Sent as a float even for urine tests, where it carries the index of the picked option
        // and onCreate casts it back to int.
        intent.putExtra("value", value);
        intent.putExtra("valueType", valueType);
        intent.putExtra("type", type);
        intent.putExtra("testid", testid);
        intent.putExtra("date", date);
        intent.putExtra("deviceType", deviceType);
        activity.startActivity(intent);
    }

    /** Shows a saved record; nothing is saved. */
    public static void LaunchForShow(Activity activity, String value, int type, int result, String unit) {
        Intent intent = new Intent(activity, ShenghuaResult.class);
        intent.putExtra("showva", value);
        intent.putExtra("type", type);
        intent.putExtra("showres", result);
        intent.putExtra("showunit", unit);
        // forshow makes onCreate read these extras instead of grading, and it also skips saveData.
        intent.putExtra("forshow", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_shenghua_tongxing);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodHistory.Launch(ShenghuaResult.this, 3);
            }
        });
        txType = (TextView) findViewById(R.id.tx_shenghua_type);
        txValue = (TextView) findViewById(R.id.tx_shenghua_value);
        txUnit = (TextView) findViewById(R.id.tx_shenghua_danwei);
        txTip = (TextView) findViewById(R.id.tx_shenghua_tip);
        MyListView listTip = (MyListView) findViewById(R.id.list_tip);

        Intent intent = getIntent();
        // Defaults to 4 when the extra is missing. It indexes SystemConfig.shenghuaName below, so
        // it has to lie within that array.
        type = intent.getIntExtra("type", 4);
        show = intent.getBooleanExtra("forshow", false);
        if (show) {
            value = intent.getStringExtra("showva");
            unit = intent.getStringExtra("showunit");
            // This saved grade indexes SystemConfig.colors_shenghua and the grade text arrays, so
            // it has to lie within them; grade and gradeUrine give only 0 to 3.
            result = intent.getIntExtra("showres", 0);
        } else {
            float v = intent.getFloatExtra("value", 0);
            boolean urine = intent.getIntExtra("valueType", 0) == 1;
            // For example, 5.68 for type 5 is above 5.65 but not above 5.70, so grade gives 1 and
            // value becomes "5.68". A urine option is cut to an int, and value becomes 阴性 for
            // grade 0 and 阳性 otherwise.
            result = urine ? gradeUrine(type, (int) v) : grade(type, v);
            value = urine ? (result == 0 ? "阴性" : "阳性") : v + "";
            // Types 25 and 26 are in %, the other blood tests in mmol/L, and urine tests have no
            // unit.
            unit = urine ? "" : (type == 25 || type == 26 ? "%" : "mmol/L");
            testid = intent.getStringExtra("testid");
            date = intent.getStringExtra("date");
            // A missing or empty date means now, written in the form of format.
            if (TextUtils.isEmpty(date)) {
                date = format.format(new Date());
            }
            deviceType = intent.getIntExtra("deviceType", 0);
            // The cached chat id is the user the record is saved under and uploaded as patientId.
            username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        }
        txType.setText(SystemConfig.shenghuaName[type]);
        txValue.setText(value);
        txUnit.setText(unit);
        txTip.setText(gradeText(type, result));
        // The value and the tip share one colour, chosen by the grade.
        txValue.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        txTip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        // The legend shows the bands of this type, taken from ShenghuaFilter.
        listTip.setAdapter(new TipAdapter(this, ShenghuaFilter.getFilter(type)));
        // Only a new measurement is saved, so reopening a stored record through LaunchForShow
        // never writes it again.
        if (!show) {
            saveData();
        }
    }

    /**
     * The grade of a blood test, by the bands of its legend in ShenghuaFilter: 0 normal, 1
     * borderline, 2 low, 3 high. For sugar, cholesterol, triglycerides, HDL and ketones a value
     * below the lowest band is low, one in a borderline band borderline (the bands' edges belong
     * to the normal band) and one above the highest band high; LDL has no low band (below 3.37
     * normal, below 4.14 borderline, else high); HbA1c (25, 26) is low below 3%, high above 6%.
     */
    public static int grade(int type, float value) {
        if (type == 24) {
            // For example, 3.37 is already borderline and 4.14 already high.
            return value < 3.37f ? 0 : value < 4.14f ? 1 : 3;
        }
        if (type == 25 || type == 26) {
            // The edges count as normal: 3.0 and 6.0 give 0, while 6.01 gives 3.
            return value < 3f ? 2 : value > 6f ? 3 : 0;
        }
        // Each array holds four edges: the low edge, the start of normal, the end of normal and
        // the high edge.
        float[] bands;
        switch (type) {
            case 5:
                bands = new float[]{2.82f, 3.04f, 5.65f, 5.70f};
                break;
            case 6:
                bands = new float[]{0.56f, 0.61f, 1.57f, 1.70f};
                break;
            case 7:
                bands = new float[]{1.16f, 1.19f, 1.37f, 1.42f};
                break;
            case 8:
                bands = new float[]{0.03f, 0.05f, 0.47f, 0.50f};
                break;
            default:
                // Type 4 and every type with no case use these bands; 6.0 lies between 5.88 and
                // 6.10 and is borderline, and 6.10 itself is still borderline because only values
                // above it are high.
                bands = new float[]{3.90f, 4.10f, 5.88f, 6.10f};
                break;
        }
        // A value equal to bands[0] is not low: 2.82 for type 5 is borderline.
        if (value < bands[0]) {
            return 2;
        }
        if (value > bands[3]) {
            return 3;
        }
        // The closed range from bands[1] to bands[2] is normal, so 3.04 and 5.65 for type 5 both
        // give 0.
        return value < bands[1] || value > bands[2] ? 1 : 0;
    }

    /**
     * The grade of a urine test from the option picked (ShengHuaInputActivity's lists): 0 where
     * its label says 阴性, else 2. Urobilinogen (11) is negative up to option 1, pH (18) up to
     * option 7, specific gravity (19) from option 1 to 4; every other test only at option 0.
     */
    public static int gradeUrine(int type, int option) {
        boolean negative;
        switch (type) {
            case 11:
                negative = option <= 1;
                break;
            case 18:
                negative = option <= 7;
                break;
            case 19:
                // For this test, option 0 or 5 and above counts as positive.
                negative = option >= 1 && option <= 4;
                break;
            default:
                // Any other test is positive for every option except 0, a negative index included.
                negative = option == 0;
                break;
        }
        return negative ? 0 : 2;
    }

    /**
     * Picks the text array by type and indexes it with the grade; every type with no case, the
     * urine tests 11, 18 and 19 among them, shares shenghua_niao.
     */
    private static String gradeText(int type, int result) {
        switch (type) {
            case 4:
                return SystemConfig.shenghua_xuetang[result];
            case 5:
                return SystemConfig.shenghua_xuedanguchun[result];
            case 6:
                return SystemConfig.shenghua_xuesanzhi[result];
            case 7:
                return SystemConfig.shenghua_xuegaomizhi[result];
            case 8:
                return SystemConfig.shenghua_xuetongti[result];
            case 24:
                return SystemConfig.shenghua_xuedimizhi[result];
            case 25:
            case 26:
                return SystemConfig.shenghua_tanghuadanbai[result];
            default:
                return SystemConfig.shenghua_niao[result];
        }
    }

    /** Kept locally first (upNet 0), then sent; the random user is kept locally only. */
    private void saveData() {
        Measurerecord measurerecord = new Measurerecord();
        measurerecord.shegnhuaID = testid;
        measurerecord.date = date;
        measurerecord.type = type;
        measurerecord.result = result;
        measurerecord.value = value;
        measurerecord.unit = unit;
        measurerecord.username = username;
        measurerecord.getuuId();
        // upNet 0 marks the record as not yet on the server, and upLoad looks for exactly this
        // value.
        measurerecord.upNet = 0;
        measurerecord.deviceType = String.valueOf(deviceType);
        try {
            // If the insert throws, only the trace is printed and nothing is uploaded, because
            // upLoad runs only after a successful create.
            DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
            Toast("存储成功！");
            // The random user's records stay at upNet 0 and are never posted from here.
            if (TextUtils.equals(username, HealthJiance.suijiUser)) {
                return;
            }
            upLoad();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Sends the newest of this user's records of this type that the server hasn't got yet. */
    private void upLoad() {
        try {
            // Sorted newest first by the date text, so datas.get(0) is the latest unsent record
            // for this type and user, normally the one just saved; an older unsent record is not
            // sent by this call.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where()
                    .eq("type", type).and().eq("username", username).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            // If the query fails, datas stays the empty list it started with and the method
            // returns at the size check.
            e.printStackTrace();
        }
        if (datas.size() == 0) {
            return;
        }
        // The server takes a JSON array; here it holds exactly one record, with empty reference
        // and remarks.
        List<ShenghuaSaveBean> dataSave = new ArrayList<>();
        ShenghuaSaveBean saveBean = new ShenghuaSaveBean();
        saveBean.patientId = datas.get(0).username;
        saveBean.type = datas.get(0).type;
        saveBean.value = datas.get(0).value;
        saveBean.unit = datas.get(0).unit;
        saveBean.terminal = datas.get(0).terminal;
        saveBean.result = datas.get(0).result;
        saveBean.meaTime = datas.get(0).date;
        saveBean.reference = "";
        saveBean.remarks = "";
        saveBean.deviceType = datas.get(0).deviceType;
        dataSave.add(saveBean);
        // The post runs asynchronously, so its callbacks run after onCreate has returned.
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/bio/save")
                .content(new Gson().toJson(dataSave))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // After a failed request the record stays at upNet 0, so a later upload
                        // for this user and type can pick it up while it is still the newest
                        // unsent one.
                        Toast("同步失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            // Only success "0" sets the local copy to upNet 1 and writes it back
                            // with createOrUpdate.
                            if (TextUtils.equals(jb.getString("success"), "0")) {
                                datas.get(0).upNet = 1;
                                DataBaseHelper.getHelper(ShenghuaResult.this).getMeasureDao().createOrUpdate(datas.get(0));
                                Toast("保存成功！");
                            } else {
                                // Otherwise the server's message is shown and the record stays
                                // unsent.
                                Toast(jb.getString("message"));
                            }
                        } catch (Exception e) {
                            // A malformed answer or a database error here is only printed, and the
                            // record may then stay at upNet 0.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
