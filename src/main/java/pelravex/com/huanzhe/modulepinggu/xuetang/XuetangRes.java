/*
 * Displays one blood glucose reading with its slot, its fasting flag and a category tip coloured
 * from SystemConfig. Unless the page was opened for display only, it then stores the reading
 * locally and uploads the newest pending reading. Launch and LaunchForshow pass the reading
 * through Intent extras, which onCreate reads; cau renders the reading and save then persists it.
 * A reading is stored with upNet 0 and set to 1 only after the server answers success "0", so
 * unsent rows stay pending for a later upload.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xuetang.bean.XuetangSave;

/**
 * 血糖结果页面
 */
public class XuetangRes extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_xuetang_tip)
    TextView xuetangtip;
    @BindView(R.id.tx_xuetang_value)
    TextView xuetangvalue;
    @BindView(R.id.tx_xuetang_time)
    TextView xuetangtime;
    String str_xtva;
    String str_xttime;
    int str_xtbefore;
    String date;
    String deviceType = "";

    /**
     * True when the page was opened through LaunchForshow; save then skips storing and uploading.
     */
    boolean show = false;


    /**
     * Opens the page to view an existing reading. No deviceType extra is sent, so onCreate reads
     * it as "0".
     */
    public static void LaunchForshow(Activity context, int xuetangtime_i, String str_xtva, int str_xtbefore, String currentTime) {
        Intent intent = new Intent(context, XuetangRes.class);
        intent.putExtra("xttime", xuetangtime_i);
        intent.putExtra("xtva", str_xtva);
        intent.putExtra("xtbefore", str_xtbefore);
        intent.putExtra("date", currentTime);
        intent.putExtra("show", true);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a new reading, which onCreate stores and tries to upload.
     */
    public static void Launch(Activity context, int xuetangtime_i, String str_xtva, int str_xtbefore, String currentTime, int deviceTyper) {
        Intent intent = new Intent(context, XuetangRes.class);
        intent.putExtra("xttime", xuetangtime_i);
        intent.putExtra("xtva", str_xtva);
        intent.putExtra("xtbefore", str_xtbefore);
        intent.putExtra("date", currentTime);
        intent.putExtra("deviceType", deviceTyper);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuetang_res);
        ButterKnife.bind(this);
        str_xtbefore = getIntent().getIntExtra("xtbefore", 0);
        str_xtva = getIntent().getStringExtra("xtva");
        // The slot extra is used as an index into SystemConfig.xuetangtime, so it must be within
        // that array's range.
        str_xttime = SystemConfig.xuetangtime[getIntent().getIntExtra("xttime", 0)];

        date = getIntent().getStringExtra("date");
        show = getIntent().getBooleanExtra("show", false);
        try {
            deviceType = getIntent().getIntExtra("deviceType", 0) + "";
        } catch (Exception e) {
            deviceType = "14";
            e.printStackTrace();
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XuetangRes.this, XuetangHisActivity.class);
                startActivity(intent);
            }
        });
        // cau parses the value first; a non-numeric value throws there, and save never runs.
        cau();
        save();
    }

    /**
     * The record carries the launch date, slot, value and fasting flag, belongs to the cached
     * patient id, and is created with upNet 0 before the upload attempt.
     */
    void save() {
        if (show) {
            return;
        }
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        Measurerecord measurerecord = new Measurerecord();
        measurerecord.date = this.date;
        measurerecord.type = 1;
        measurerecord.bloodsugar = str_xtva;
        measurerecord.bsbefore = str_xtbefore;
        measurerecord.xuetangtime = getIntent().getIntExtra("xttime", 0);
        measurerecord.username = username;
        measurerecord.getxuetangUUID(this.date, getIntent().getIntExtra("xttime", 0), username);
        measurerecord.getxuetangmill();

        measurerecord.upNet = 0;
        measurerecord.deviceType = deviceType;
        try {
            DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
            // Runs only after the insert succeeds, so the new row is among the pending rows it
            // queries.
            upLoadXueTangCache();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    List<Measurerecord> datas = new ArrayList<>();

    /**
     * Queries this patient's glucose rows with upNet 0, newest date text first, and sets each
     * row's token and category code, but sends only the first row. Only that row is marked
     * uploaded on success; older pending rows stay at 0 until a later call.
     */
    void upLoadXueTangCache() {
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().
                    orderBy("date", false).where()
                    .eq("type", 1).
                    and()
                    .eq("username", username)
                    .and()
                    .eq("upNet", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the query failed, datas keeps its earlier value, empty on the first call, and nothing
        // is sent.
        if (datas.size() == 0) {
            return;
        }
        String token = NimUIKit.token;
        for (int k = 0; k < datas.size(); k++) {
            datas.get(k).token = token;
            try {
                // A failing category calculation is caught per row and leaves hub unset for that
                // row only.
                int j = SystemConfig.jisuanxuetang(datas.get(k).bloodsugar, datas.get(k).bsbefore + "");
                datas.get(k).hub = j + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<XuetangSave> xuetangSaveList = new ArrayList<>();
        // The payload is a one-element list built from datas.get(0).
        XuetangSave xuetangSave = new XuetangSave();
        xuetangSave.patientId = datas.get(0).username;
        xuetangSave.sugar = datas.get(0).bloodsugar;
        xuetangSave.xuetangtime = datas.get(0).xuetangtime;
        xuetangSave.deviceType = datas.get(0).deviceType;
        xuetangSave.terminal = datas.get(0).terminal;
        xuetangSave.result = datas.get(0).result;
        xuetangSave.meaTime = datas.get(0).date;
        xuetangSave.meaMillTime =datas.get(0).xuetang_mill;
        xuetangSaveList.add(xuetangSave);

        // the records carry the session token, so only the upload payload is logged
        Log.e(TAG, "upLoadXueTangCache data=" + new Gson().toJson(xuetangSaveList));
        MyOkHttpUtils.
                postString().
                url(SystemConfig.BaseUrl + "/det/bs/save").
                content(new Gson().toJson(xuetangSaveList )).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "upLoadXueTangCache res=" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String success = json.getString("success");
                            String message = json.getString("message");

                            // Only success "0" counts as saved. A missing key makes getString
                            // throw, the outer catch swallows it, and the row stays pending.
                            if (TextUtils.equals(success, "0")) {
                                datas.get(0).upNet = 1;
                                try {
                                    // Writes back the same row object, now with upNet 1, so it is
                                    // not sent again.
                                    DataBaseHelper.getHelper(XuetangRes.this).getMeasureDao().createOrUpdate(datas.get(0));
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
     * The index j from jisuanxuetang selects both the tip text and its colour, so xuetanghub and
     * colors_xuetang must match index for index. A fasting flag of 0 shows 空腹; any other value
     * shows 非空腹.
     */
    void cau() {
        Float xvalue = Float.valueOf(str_xtva);
        xuetangvalue.setText(str_xtva);
        xuetangtime.setText(str_xttime + "(" + (str_xtbefore == 0 ? "空腹" : "非空腹") + ")");
        int j = SystemConfig.jisuanxuetang(str_xtva, str_xtbefore + "");
        xuetangtip.setText(SystemConfig.xuetanghub[j]);
        xuetangtip.setTextColor(Color.parseColor(SystemConfig.colors_xuetang[j]));
    }

    void sentToDoc() {

    }
}
