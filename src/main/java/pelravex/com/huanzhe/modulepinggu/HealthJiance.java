/*
 * Shows one summary card per health measurement kind (blood pressure, blood oxygen, blood sugar,
 * biochemistry, ECG), each holding the newest stored record for the user cached under KEY_CHAT_ID.
 * onCreate starts five server requests through loadFromNet; each callback writes the returned rows
 * into the local database and then calls that kind's get*Data reader. onResume calls all five
 * readers straight from the database, so cards fill from local data first and fill again when
 * responses arrive. Each reader keeps its record in a field and calls the matching fill method,
 * which sets the text, progress circle and colored category label.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.bean.shenghuares;
import pelravex.com.huanzhe.modulepinggu.bean.xindianres;
import pelravex.com.huanzhe.modulepinggu.bean.xuetangres;
import pelravex.com.huanzhe.modulepinggu.bean.xueyangres;
import pelravex.com.huanzhe.modulepinggu.bean.xueyares;
import pelravex.com.huanzhe.modulepinggu.duocan.EntryDuocan;
import pelravex.com.huanzhe.modulepinggu.shenghua.EntryShenghua;
import pelravex.com.huanzhe.modulepinggu.shenghua.ShenghuaHistoryActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.XinDianEntryActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.XindianHisActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xuetang.EntryXuetang;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangHisActivity;
import pelravex.com.huanzhe.modulepinggu.xueya.EntryXueya;
import pelravex.com.huanzhe.modulepinggu.xueya.XueyaHistoryActivity;
import pelravex.com.huanzhe.modulepinggu.xueyang.EntryXueyang;
import pelravex.com.huanzhe.modulepinggu.xueyang.XueyangHistoryActivity;

public class HealthJiance extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Despite its name, this circle is the blood pressure card's ring (mpc_xueya), and only
     * fillXueya drives it.
     */
    @BindView(R.id.mpc_xueya)
    MagicProgressCircle demoMpc;


    /**
     * Each kind has two buttons: the *_go button opens that kind's entry screen and the plain
     * button opens its history list; the duocan button has only an entry screen.
     */
    @OnClick(R.id.btn_xueya_go)
    void goXueya() {
        Intent in = new Intent(this, EntryXueya.class);
        startActivity(in);
    }

    @OnClick(R.id.btn_xueya)
    void goXueyaHis() {
        Intent in = new Intent(this, XueyaHistoryActivity.class);
        startActivity(in);
    }


    @OnClick(R.id.btn_xuetang_go)
    void goXuetang() {
        Intent in = new Intent(this, EntryXuetang.class);
        startActivity(in);
    }

    @OnClick(R.id.btn_xuetang)
    void goXuetangHis() {
        Intent in = new Intent(this, XuetangHisActivity.class);
        startActivity(in);
    }


    @OnClick(R.id.btn_duocan)
    void goDuocan() {
        Intent in = new Intent(this, EntryDuocan.class);
        startActivity(in);
    }


    @OnClick(R.id.btn_xueyang_go)
    void goXueyang() {
        Intent in = new Intent(this, EntryXueyang.class);
        startActivity(in);
    }

    @OnClick(R.id.btn_xueyang)
    void goXueyangHis() {
        Intent in = new Intent(this, XueyangHistoryActivity.class);
        startActivity(in);
    }


    @OnClick(R.id.btn_shenghua_go)
    void goShenghua() {
        Intent in = new Intent(this, EntryShenghua.class);
        startActivity(in);
    }

    @OnClick(R.id.btn_shenghua)
    void goShenghuaHis() {
        Intent in = new Intent(this, ShenghuaHistoryActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.btn_xindian_go)
    void goXindian() {
        Intent in = new Intent(this, XinDianEntryActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.btn_xindian)
    void goXindianHis() {
        Intent in = new Intent(this, XindianHisActivity.class);
        startActivity(in);
    }



    /**
     * Each card has three labels: hub shows the category text, colored from a SystemConfig color
     * array, value shows the numbers with units, and time shows the record date.
     */
    @BindView(R.id.tx_xueya_hub)
    TextView txxueyahub;
    @BindView(R.id.tx_xueyang_hub)
    TextView txxueyanghub;
    @BindView(R.id.tx_xuetang_hub)
    TextView txxuetanghub;
    @BindView(R.id.tx_shenghua_hub)
    TextView txshenghuahub;
    @BindView(R.id.tx_xindian_hub)
    TextView txxindianhub;

    @BindView(R.id.tx_xueya_value)
    TextView txxueyavalue;
    @BindView(R.id.tx_xueyang_value)
    TextView txxueyangvalue;
    @BindView(R.id.tx_xuetang_value)
    TextView txxuetangvalue;
    @BindView(R.id.tx_shenghua_value)
    TextView txshenghuavalue;
    @BindView(R.id.tx_xindian_value)
    TextView txxindianvalue;

    @BindView(R.id.tx_xueya_time)
    TextView txxueyatime;
    @BindView(R.id.tx_xueyang_time)
    TextView txxueyangtime;
    @BindView(R.id.tx_xuetang_time)
    TextView txxuetangtime;
    @BindView(R.id.tx_shenghua_time)
    TextView txshenghuatime;
    @BindView(R.id.tx_xindian_time)
    TextView txxindiantime;

    @BindView(R.id.mpc_xuetang)
    MagicProgressCircle xuetangMpc;
    @BindView(R.id.mpc_xueyang)
    MagicProgressCircle xueyangMpc;
    @BindView(R.id.mpc_xindian)
    MagicProgressCircle xindianMpc;
    @BindView(R.id.mpc_shenghua)
    MagicProgressCircle shenghuaMpc;
    /**
     * The latest record of each kind, set by the get*Data readers and read by the fill methods. A
     * fill method must run only after its reader has set a non-null record.
     */
    XindianReport report;
    Measurerecord xueya;
    Measurerecord xueyang;
    Measurerecord shenghua;
    Measurerecord xuetang;
    public static String  readonlyUser="readonly";
    public static String  suijiUser="suiji";


    /**
     * ButterKnife.bind must come before the title bar listeners are set, because titleBar stays
     * null until binding. loadFromNet runs once per activity creation, while onResume refreshes
     * from the local database on every return to this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiance);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right title button does nothing beyond showing a short tip.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("该功能即将上线！");
            }
        });

        loadFromNet();



    }

    /**
     * Sends five independent POST requests, each with the cached username and number "1". The
     * responses can arrive in any order, and each one updates only its own card. Every outcome,
     * whether network error, bad JSON or success, ends in the matching reader, so the card always
     * falls back to what is stored locally.
     */
    private  void loadFromNet(){
        // Blood pressure rows are saved with type 0, the type getXueyaData filters on.
        OkHttpUtils.getInstance().post()//
                .url(SystemConfig.BaseUrl + "/API/V2/bloodPressureLimit")//
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))//
                .addParams("number", "1")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getXueyaData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "res=" + response);
                        try {
                            // If Gson yields null (for an empty body) or info is missing, res.info
                            // throws, and the outer catch still runs getXueyaData.
                            xueyares res=new Gson().fromJson(response,xueyares.class);
                                    for (int i=0;i<res.info.size();i++){
                                    String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                                    Measurerecord record;
                                    record=new Measurerecord();
                                    record.date=res.info.get(i).createDate;
                                    record.type=0;
                                    record.highhanded=res.info.get(i).breathHighPressure;
                                    record.lowpressure=res.info.get(i).breathLowPressure;
                                    record.heartrate=res.info.get(i).breathHeartRate;
                                    record.username=res.info.get(i).username;
                                    record.uuid=res.info.get(i).id;
                                    record.upNet=1;
                                    try {
                                        // A failed insert is only logged, and the loop goes on
                                        // with the next row, so one bad row does not block the
                                        // rest.
                                        DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(record);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                    }
                                // The reader runs once, after all rows are stored, so the card
                                // shows the highest-uuid blood pressure record overall, which need
                                // not be one from this response.
                                getXueyaData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getXueyaData();
                        }

                    }

                });



        // Blood oxygen rows are saved with type 2, matching the filter in getXueyangData.
        OkHttpUtils.getInstance().post()//
                .url(SystemConfig.BaseUrl + "/API/V2/bloodOxygenLimit")//
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))//
                .addParams("number", "1")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getXueyangData();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            xueyangres res=new Gson().fromJson(response,xueyangres.class);
                                for (int i=0;i<res.info.size();i++){
                                    String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                                    Measurerecord record;
                                    record=new Measurerecord();
                                    record.date=res.info.get(i).createDate;
                                    record.type=2;
                                    record.oxygen=res.info.get(i).bloodOxygen;
                                    record.heartrate=res.info.get(i).heartRate;
                                    record.username=res.info.get(i).username;
                                    record.uuid=res.info.get(i).id;
                                    record.upNet=1;
                                    try {
                                        DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(record);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                }
                                getXueyangData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getXueyangData();
                        }

                    }

                });



        // Blood sugar rows are saved with type 1. This is the only callback that checks for an
        // existing record before inserting.
        OkHttpUtils.getInstance().post()//
                .url(SystemConfig.BaseUrl + "/API/V2/bloodSugarLimit")//
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))//
                .addParams("number", "1")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LogUtil.e(TAG,"chucuole2！");
                        getXuetangData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "xuetang res=" + response);
                        try {
                            xuetangres res=new Gson().fromJson(response,xuetangres.class);
                                for (int i=0;i<res.info.size();i++){
                                    String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                                    Measurerecord record;
                                    record=new Measurerecord();
                                    record.date=res.info.get(i).createDate;
                                    record.type=1;
                                    record.xuetang_mill=res.info.get(i).bloodMill;
                                    // A non-numeric xuetangtime throws here, and the outer catch
                                    // then skips every remaining row in the response before
                                    // refreshing.
                                    record.xuetangtime= Integer.parseInt(res.info.get(i).xuetangtime);
                                    record.bloodsugar=res.info.get(i).bloodSugar;
                                    record.username=res.info.get(i).username;
                                    record.uuid=res.info.get(i).id;
                                    record.upNet=1;
                                    // drop the stored record with the same uuid when the new one has a larger xuetang_mill
                                    Measurerecord rr = DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().queryBuilder().where().eq("type", 1).and().eq("username", me).and().eq("uuid",record.uuid).queryForFirst();
                                    if (rr!=null){
                                        // Both values are parsed as floats, so a new "3" beats a
                                        // stored "2.5". When the new value is equal or smaller,
                                        // the stored row is kept.
                                        if (Float.parseFloat(record.xuetang_mill)>Float.parseFloat(rr.xuetang_mill)){
                                            DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().delete(rr);
                                        }

                                    }
                                    // The insert runs whether or not rr was deleted, so it is
                                    // attempted even when an older row with the same uuid remains.
                                    try {
                                        DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(record);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                }
                                getXuetangData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getXuetangData();
                        }

                    }

                });



        // Biochemistry rows keep the type sent by the server, and getShenghuaData only shows types
        // 4 to 20, so rows of other types are stored but never appear on this card.
        OkHttpUtils.getInstance().post()//
                .url(SystemConfig.BaseUrl + "/API/V2/biochemistryLimit")//
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))//
                .addParams("number", "1")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getShenghuaData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "xuetang res=" + response);
                        try {
                            shenghuares res=new Gson().fromJson(response,shenghuares.class);
                                for (int i=0;i<res.info.size();i++){
                                    String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                                    Measurerecord record;
                                    record=new Measurerecord();
                                    record.date=res.info.get(i).createDate;
                                    record.type=res.info.get(i).type;
                                    record.result=res.info.get(i).result;
                                    record.unit=res.info.get(i).unit;
                                    record.value=res.info.get(i).value;
                                    record.username=res.info.get(i).username;
                                    // The local id from the response becomes uuid, and the
                                    // get*Data readers order by uuid descending to pick the
                                    // newest; uuid is a unique column, so a record already
                                    // stored makes the create below fail, which is only logged.
                                    record.uuid=res.info.get(i).id;
                                    record.upNet=1;
                                    try {
                                        DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(record);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                }
                                getShenghuaData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getShenghuaData();
                        }

                    }

                });


        // ECG results go to the separate XinDian DAO as XindianReport rows, not Measurerecord.
        OkHttpUtils.getInstance().post()//
                .url(SystemConfig.BaseUrl + "/API/V2/electrocardioLimit")//
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))//
                .addParams("number", "1")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getXindianData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "xindian res=" + response);
                        try {
                            xindianres  res=new Gson().fromJson(response,xindianres.class);
                                for (int i=0;i<res.info.size();i++){
                                    String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                                    // This local report hides the field of the same name, so the
                                    // field changes only when getXindianData runs.
                                    XindianReport report;
                                    report=new XindianReport();
                                    report.date=res.info.get(i).createDate;
                                    report.result=res.info.get(i).result;
                                    report.resulttip=res.info.get(i).resulttip;
                                    report.avg=res.info.get(i).avg;
                                    report.high=res.info.get(i).high;
                                    report.low=res.info.get(i).low;
                                    report.sec=res.info.get(i).sec;
                                    report.fileurl=res.info.get(i).fileurl;
                                    report.username=res.info.get(i).username;
                                    report.uuid=res.info.get(i).id;
                                    report.upNet=1;
                                    try {
                                        DataBaseHelper.getHelper(HealthJiance.this).getXinDianDao().create(report);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                }
                                getXindianData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getXindianData();
                        }

                    }

                });

    }

    /**
     * Reloads every card from the database on each resume, which covers both first display and
     * coming back from the entry or history screens. The network callbacks later call the same
     * readers again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getXueyaData();
        getXueyangData();
        getXuetangData();
        getShenghuaData();
        getXindianData();

    }

    /**
     * Reads the xueya field, so it needs a non-null record. highhanded and lowpressure must be
     * integer strings, or parseInt throws out through the reader.
     */
    void fillXueya() {
        txxueyatime.setText(xueya.date);
        txxueyavalue.setText(xueya.highhanded + "/" + xueya.lowpressure + " mmHg  " + xueya.heartrate + " bmp");
        int high=Integer.parseInt(xueya.highhanded);
        int low=Integer.parseInt(xueya.lowpressure);

        // The ring shows systolic pressure against a 300 scale: a high of 150 gives 150/300 = 0.5.
        demoMpc.setSmoothPercent(high/300f);

        // The index from jisuanXueya selects entries in both hubs and colors_xueya, so both arrays
        // must cover every index it can return.
        int i = SystemConfig.jisuanXueya(high,low);
        txxueyahub.setText(SystemConfig.hubs[i]);
        int parseColor = Color.parseColor(SystemConfig.colors_xueya[i]);
        txxueyahub.setTextColor(parseColor);
    }

    /**
     * Requires xueyang to be set and oxygen to be an integer string.
     */
    void fillXueyang() {
        txxueyangtime.setText(xueyang.date);
        txxueyangvalue.setText(xueyang.oxygen + " %  " + xueyang.heartrate + " bmp");
        int oxy=Integer.parseInt(xueyang.oxygen);
        // The oxygen percent maps directly onto the ring: 98 gives 0.98.
        xueyangMpc.setSmoothPercent(oxy/100f);
        int i= SystemConfig.jisuanxueyang(oxy);
        txxueyanghub.setText(SystemConfig.xueyanghub[i]);
        int parseColor = Color.parseColor(SystemConfig.colors_xueyang[i]);
        txxueyanghub.setTextColor(parseColor);
    }

    /**
     * Unlike the other cards, the ECG card has no progress ring update.
     */
    void fillXindian() {
        txxindiantime.setText(report.date);
        int result = report.result;
        // The stored result is shifted by one to index the arrays, so a result of -1 uses entry 0
        // and a result of 0 uses entry 1.
        int i = result + 1;


        txxindianhub.setText(SystemConfig.xindainhubs[i]);

        txxindianhub.setTextColor(Color.parseColor(SystemConfig.colors_xindian[i]));

        txxindianvalue.setText(report.avg + "bmp   时长:" + report.sec +"s");
    }

    /**
     * result serves as the index both for the category text and for colors_shenghua, so it must
     * fit every array the type can select.
     */
    void fillShenghua() {
        txshenghuatime.setText(shenghua.date);
        txshenghuavalue.setText(shenghua.value + " " + shenghua.unit);
        // Types 4 to 8 each pick their own text array. Any other type the reader lets through (9
        // to 20) falls to shenghua_niao.
        if (shenghua.type==4){
            txshenghuahub.setText(SystemConfig.shenghua_xuetang[shenghua.result]);
        }else if (shenghua.type==5){
            txshenghuahub.setText(SystemConfig.shenghua_xuedanguchun[shenghua.result]);
        }else  if (shenghua.type==6){
            txshenghuahub.setText(SystemConfig.shenghua_xuesanzhi[shenghua.result]);
        }else  if (shenghua.type==7){
            txshenghuahub.setText(SystemConfig.shenghua_xuegaomizhi[shenghua.result]);
        }else  if (shenghua.type==8){
            txshenghuahub.setText(SystemConfig.shenghua_xuetongti[shenghua.result]);
        }else {
            txshenghuahub.setText(SystemConfig.shenghua_niao[shenghua.result]);

        }
        // The color depends only on result, whatever the type, so the same result value gets the
        // same color across all biochemistry kinds.
        txshenghuahub.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[shenghua.result]));


    }

    /**
     * Requires xuetang to be set, and bloodsugar must parse as a float.
     */
    void fillXuetang() {
        txxuetangtime.setText(xuetang.date);
        // xuetangtime is used directly as an index into SystemConfig.xuetangtime, the same value
        // parsed from the server in the blood sugar callback.
        txxuetangvalue.setText(SystemConfig.xuetangtime[xuetang.xuetangtime] + " " + xuetang.bloodsugar + " mmol/L  ");
        float parseFloat = Float.parseFloat(xuetang.bloodsugar);
        // The ring uses a 100 scale for blood sugar: "6.5" mmol/L gives 0.065.
        xuetangMpc.setSmoothPercent(parseFloat/100);

        // The local int named xuetang hides the field, which is why the field is reached through
        // this.xuetang. bsbefore is turned into a String by appending "".
        int xuetang = SystemConfig.jisuanxuetang(this.xuetang.bloodsugar, this.xuetang.bsbefore + "");
        txxuetanghub.setText(SystemConfig.xuetanghub[xuetang]);

       int  parseColor = Color.parseColor(SystemConfig.colors_xuetang[xuetang]);
        txxuetanghub.setTextColor(parseColor);
    }



    /**
     * Unlike the other readers, this one orders by xuetang_mill descending, so the row with the
     * largest xuetang_mill wins. That is the same value the blood sugar callback compares when
     * replacing a row with the same uuid.
     */
    void getXuetangData() {


        String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {

            xuetang = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("xuetang_mill",false).where().eq("type", 1).and().eq("username", me).queryForFirst();
            // queryForFirst gives null when the user has no matching row. The fill is then skipped
            // and the card keeps whatever it showed before.
            if (xuetang != null) {
                fillXuetang();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the type 2 row with the highest uuid for the cached user and shows it through
     * fillXueyang.
     */
    void getXueyangData() {


        String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {

            xueyang = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("uuid",false).where().eq("type", 2).and().eq("username", me).queryForFirst();
            if (xueyang != null) {
                fillXueyang();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the type 0 row with the highest uuid for the cached user and shows it through
     * fillXueya.
     */
    void getXueyaData() {


        String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {

            xueya = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("uuid",false).where().eq("type", 0).and().eq("username", me).queryForFirst();
            if (xueya != null) {
                fillXueya();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes types 4 through 20 inclusive together, so the card shows whichever biochemistry kind
     * has the highest uuid, and fillShenghua chooses the text array from that row's type.
     */
    void getShenghuaData() {


        String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {

            shenghua = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("uuid",false).where().between("type",4,20).and().eq("username", me).queryForFirst();
            if (shenghua != null) {
                fillShenghua();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ECG table is filtered only by username, with no type condition, because it holds a
     * single kind of record.
     */
    void getXindianData() {


        String me = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {

            report = DataBaseHelper.getHelper(this).getXinDianDao().queryBuilder().orderBy("uuid",false).where().eq("username", me).queryForFirst();
            if (report != null) {
                fillXindian();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
