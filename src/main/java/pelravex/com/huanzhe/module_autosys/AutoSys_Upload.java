/*
 * Finds locally stored measurement records whose upNet flag is 0, shows how many there are, and on
 * a button press sends each one to the server category's save endpoint. Records are grouped by
 * their type column into six lists (temperature, lung function, blood pressure, blood oxygen,
 * blood sugar, biochemistry). LoadNoUpDataTask fills the lists and resets the shared counters:
 * mode 0 (from onCreate) only counts, while mode 1 (from the button) also starts goAllNoUpDatas.
 * Each record goes out as its own POST. Every response or error updates the shared counters and
 * then calls refreshData, which reports failures, closes the progress dialog and reports overall
 * success.
 */
package pelravex.com.huanzhe.module_autosys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.feigongneng.bean.LungSave;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.ShenghuaSaveBean;
import pelravex.com.huanzhe.modulepinggu.tiwen.bean.TiwenSave;
import pelravex.com.huanzhe.modulepinggu.xuetang.bean.XuetangSave;
import pelravex.com.huanzhe.modulepinggu.xueya.bean.XueyaSave;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.XueyangSave;

/**
 * 手动同步数据页面
 */

public class AutoSys_Upload extends MyBaseActivity {

    @BindView(R.id.btn_upload)
    Button btn_upload;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tx_noupload)
    TextView txnoup;

    @BindView(R.id.image_rotate)
    ImageView image_rotate;

    /**
     * Each list holds the pending records of one category. LoadNoUpDataTask replaces these lists
     * with fresh query results rather than adding to them, so their sizes always match the counts
     * taken in its onPostExecute.
     */
    List<Measurerecord> xuyadatas = new ArrayList<>();//没有同步的血压数据
    List<Measurerecord> tiwendatas = new ArrayList<>();//没有同步的体温数据
    List<Measurerecord> shenghuadatas = new ArrayList<>();//没有同步的生化数据
    List<Measurerecord> xueyangdatas = new ArrayList<>();//没有同步的血氧数据
    List<Measurerecord> xuetangdatas = new ArrayList<>();//没有同步的血糖数据
    List<Measurerecord> feigongdatas = new ArrayList<>();//没有同步的肺功能数据

    /**
     * Read once, when the activity object is built. Records uploaded later get this value, even if
     * NimUIKit.token changes afterwards.
     */
    String token=NimUIKit.token;

    /**
     * Binds the views, makes the title bar's back area close the screen, and starts the first load
     * in count-only mode so the label shows the pending total before any upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autosys);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Argument 0 selects count-only mode. An AsyncTask instance can run only once, which is
        // why upload() creates a new task each time instead of reusing this one.
        task.execute(0);
    }

    /**
     * Set to the total pending when the lists load. refreshData sets it to 0 once every record has
     * succeeded, and upload() uses that 0 to skip a new query.
     */
    int count = 0;//未同步数据总数
    /**
     * Holds the number shown in the label. It starts equal to count and drops by one for each
     * record the server accepts.
     */
    int oldcount = 0;//未同步数据总数
    /**
     * Counts the requests still outstanding, one per record. It drops by one for each error,
     * rejection or success, and refreshData closes the progress UI when it reaches 0.
     */
    int shouldupinterface=0;//应该上传的数据接口总数
    LoadNoUpDataTask task = new LoadNoUpDataTask();

    /**
     * These are per-category outcome counters. refreshData treats a category as finished when its
     * success count plus its fail count equals the size of its list. They are reset to 0 and
     * start again from 0 each time LoadNoUpDataTask reloads the lists.
     */
    int tiwen_net_succcount=0;
    int tiwen_net_failcount=0;
    int feigongneng_net_succcount=0;
    int feigongneng_net_failcount=0;
    int xueya_net_succcount=0;
    int xueya_net_failcount=0;
    int xueyang_net_succcount=0;
    int xueyang_net_failcount=0;
    int xuetang_net_succcount=0;//血糖数据
    int xuetang_net_failcount=0;//血糖数据
    int shenghua_net_succcount=0;
    int shenghua_net_failcount=0;


    /**
     * Runs on the upload button. It refuses to run without a network, and it stops early when
     * count is 0. Otherwise it reloads the pending lists in mode 1 so that the upload uses current
     * database contents.
     */
    @OnClick(R.id.btn_upload)
    void upload(){
        if(!NetworkUtil.isNetAvailable(this)) {
            showTip("网络失败，请检查网络！");
            return;
        }
        // count is 0 either when nothing was pending at the last load or after refreshData saw
        // every record succeed. In both cases no query or request is made.
        if(count==0){
            showTip("所有数据同步成功！");
            return;
        }

        startRotate();
        showProgressDialog("正在同步体检数据...");
        // Mode 1 makes onPostExecute call goAllNoUpDatas once the lists and counters are rebuilt.
        new LoadNoUpDataTask().execute(1);
    }


    /**
     * Sends every pending temperature record with its own request. Requests are started one after
     * another without waiting, so responses can arrive in any order.
     */
    private void upTiwen(){
        if(tiwendatas.size()>0){
            for(int i=0;i<tiwendatas.size();i++){
                upTiwenNet(tiwendatas.get(i));
            }
            //调用同步体温网络
        }
    }

    /**
     * Copies the record's fields into a TiwenSave and posts it as a one-element JSON array. The
     * same record object is captured by the callback so its upNet flag can be set and saved when
     * the server accepts it.
     */
    private void upTiwenNet(final Measurerecord record) {
        Log.e(TAG, "upTiwenNet: [" + new Gson().toJson(record) + "]");
        List<TiwenSave> datas=new ArrayList<>();
        TiwenSave timem=new TiwenSave();
        timem.patientId=record.username;
        timem.value=record.temperature;
        timem.deviceType= record.deviceType;
        timem.terminal=record.terminal;
        timem.meaTime=record.date;
        datas.add(timem);
        // Connect, write and read timeouts are each 60000 ms, so a stalled request fails through
        // onError after about 60 seconds.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/temperature/save").content(new Gson().toJson(datas)).build()
                .connTimeOut(60000).writeTimeOut(60000).readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        tiwen_net_failcount++;
                        shouldupinterface--;
                        refreshData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's "success" field is read as a string.
                            // JSONObject.getString also turns a numeric 0 into "0", so both forms
                            // count as accepted.
                            String code = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            // Only "0" means the server accepted the record. Any other value is
                            // treated as a rejection.
                            if (TextUtils.equals(code, "0")) {

                                tiwen_net_succcount++;
                                // Setting upNet to 1 and writing the record back keeps it out of
                                // the upNet = 0 queries, so it is not sent again. If that save
                                // throws SQLException, the record stays marked 0 in the database
                                // and will be sent on the next upload.
                                record.upNet=1;
                                shouldupinterface--;
                                oldcount--;
                                try {
                                    dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().createOrUpdate(record);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A rejected record keeps upNet = 0 and stays pending. The tip is
                                // shown for each rejected response, and refreshData can show it
                                // again when the category finishes.
                                Log.e(TAG, "res1=");
                                tiwen_net_failcount++;
                                shouldupinterface--;
                                showTip("体温数据同步失败，请重新操作！");
                            }
                        }catch (Exception e) {
                            // Malformed JSON or a missing "success" or "message" key ends up here.
                            // It is counted as a failure without showing a tip.
                            e.printStackTrace();
                            tiwen_net_failcount++;
                            shouldupinterface--;
                        }
                        // Runs on every response path, so each request calls refreshData exactly
                        // once.
                        refreshData();
                    }
                });

    }

    /**
     * Sends each pending lung-function record in its own request. This follows the same pattern as
     * upTiwen.
     */
    private void upFeigongneng(){
        if(feigongdatas.size()>0){
            for(int i=0;i<feigongdatas.size();i++){
                upFeigongnengNet(feigongdatas.get(i));
            }
            //调用同步肺功能网络
        }
    }

    /**
     * Builds a LungSave from the record's spirometry fields, plus height, weight, age, terminal,
     * device type and time. It posts the LungSave to the lung save endpoint and handles the reply
     * the same way as the temperature upload.
     */
    private void upFeigongnengNet(final Measurerecord record) {
        List<LungSave> datas=new ArrayList<>();
        LungSave timem=new LungSave();
        timem.patientId=record.username;
        timem.pef=record.PEF;
        timem.fvc=record.FVC;
        timem.fvcSec=record.FEV1;
        timem.pefPer=record.pefper;
        timem.fvcPer=record.fvcper;
        timem.fevSecPer=record.fevper;
        timem.high=record.high;
        timem.weight=record.weight;
        timem.age=record.age;
        timem.terminal=record.terminal;
        timem.deviceType=record.deviceType;
        timem.meaTime=record.date;
        datas.add(timem);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/lung/save").content(new Gson().toJson(datas)).build()
                .connTimeOut(60000).writeTimeOut(60000).readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        feigongneng_net_failcount++;
                        shouldupinterface--;
                        refreshData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            // A "0" result marks the record uploaded and saves it. Any other value
                            // leaves it pending and counts a lung-function failure.
                            if (TextUtils.equals(code, "0")) {

                                feigongneng_net_succcount++;
                                record.upNet=1;
                                shouldupinterface--;
                                oldcount--;
                                try {
                                    dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().createOrUpdate(record);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                feigongneng_net_failcount++;
                                shouldupinterface--;
                                showTip("肺功能数据同步失败，请重新操作！");
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            feigongneng_net_failcount++;
                            shouldupinterface--;
                        }
                        refreshData();
                    }
                });

    }

    /**
     * Before any request, each blood-pressure record gets the current token, and its hub field is
     * set from SystemConfig.jisuanXueya, computed from the high and low values. Only then are the
     * records posted one by one.
     */
    private void upXueya(){
        if(xuyadatas.size()>0){
            if(xuyadatas.size()>0){
                for(int i=0;i<xuyadatas.size();i++){
                    xuyadatas.get(i).token = token;
                    try {
                        // Integer.parseInt throws on non-numeric or empty values. The catch then
                        // leaves that record's hub unchanged, and the record is still sent.
                        int res = SystemConfig.jisuanXueya(Integer.parseInt(xuyadatas.get(i).highhanded), Integer.parseInt(xuyadatas.get(i).lowpressure));
                        xuyadatas.get(i).hub = res + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The token and hub set above live on the same record objects that the success
                // callbacks later pass to createOrUpdate.
                for(int i=0;i<xuyadatas.size();i++){
                    upXueyaNet(xuyadatas.get(i));
                }
                //调用同步血压网络
            }
        }
    }

    /**
     * Sends the high and low pressure, heart rate, result, device type, terminal and time as a
     * one-element XueyaSave array to the blood-pressure endpoint.
     */
    private void upXueyaNet(final Measurerecord record) {
        List<XueyaSave> datas=new ArrayList<>();
        XueyaSave timem=new XueyaSave();
        timem.patientId=record.username;
        timem.high=record.highhanded;
        timem.low=record.lowpressure;
        timem.heartRate=record.heartrate;
        timem.deviceType=record.deviceType;
        timem.terminal=record.terminal;
        timem.result=record.result;
        timem.meaTime=record.date;
        datas.add(timem);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bp/save").content(new Gson().toJson(datas)).build()
                .connTimeOut(60000).writeTimeOut(60000).readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        xueya_net_failcount++;
                        shouldupinterface--;
                        refreshData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            if (TextUtils.equals(code, "0")) {

                                xueya_net_succcount++;
                                record.upNet=1;
                                shouldupinterface--;
                                oldcount--;

                                try {
                                    dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().createOrUpdate(record);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A non-"0" result counts a blood-pressure failure and leaves
                                // upNet at 0, so the record is retried on the next upload.
                                xueya_net_failcount++;
                                shouldupinterface--;
                                showTip("血压数据同步失败，请重新操作！");
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            xueya_net_failcount++;
                            shouldupinterface--;
                        }
                        refreshData();
                    }
                });

    }

    /**
     * Works like upXueya: it sets the token on each blood-oxygen record and sets hub from
     * SystemConfig.jisuanxueyang using the parsed oxygen value, then sends each record.
     */
    private void upXueyang(){
        if(xueyangdatas.size()>0){
            for(int i=0;i<xueyangdatas.size();i++){
                xueyangdatas.get(i).token = token;
                try {
                    // If oxygen is not a valid integer, parseInt throws. The record keeps its
                    // previous hub and is still uploaded.
                    int res = SystemConfig.jisuanxueyang(Integer.parseInt(xueyangdatas.get(i).oxygen));
                    xueyangdatas.get(i).hub = res + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for(int i=0;i<xueyangdatas.size();i++){
                upXueyangNet(xueyangdatas.get(i));
            }

            //调用同步血氧网络
        }
    }

    /**
     * Posts the oxygen level, heart rate, result, device type, terminal and time to the
     * blood-oxygen endpoint. Its counters and database update follow the same rules as the other
     * categories.
     */
    private void upXueyangNet(final Measurerecord record) {
        List<XueyangSave> datas=new ArrayList<>();
        XueyangSave timem=new XueyangSave();
        timem.patientId=record.username;
        timem.oxygen=record.oxygen;
        timem.heartRate=record.heartrate;
        timem.deviceType=record.deviceType;
        timem.terminal=record.terminal;
        timem.result=record.result;
        timem.meaTime=record.date;
        datas.add(timem);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bo/save").content(new Gson().toJson(datas)).build()
                .connTimeOut(60000).writeTimeOut(60000).readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        xueyang_net_failcount++;
                        shouldupinterface--;
                        refreshData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            if (TextUtils.equals(code, "0")) {

                                xueyang_net_succcount++;
                                record.upNet=1;
                                shouldupinterface--;
                                oldcount--;
                                try {
                                    dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().createOrUpdate(record);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                xueyang_net_failcount++;
                                shouldupinterface--;
                                showTip("血氧数据同步失败，请重新操作！");
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            xueyang_net_failcount++;
                            shouldupinterface--;
                        }
                        refreshData();
                    }
                });

    }

    /**
     * This loop has no size guard: with an empty list it runs zero times, and the later size check
     * then skips the upload loop.
     */
    private void upXuetang(){
        for (int i = 0; i < xuetangdatas.size(); i++) {

            xuetangdatas.get(i).token = token;
            // The bsbefore field is turned into a string by concatenating it with "". That string
            // is passed with bloodsugar to SystemConfig.jisuanxuetang, and the result goes into
            // hub.
            String xuetangtime = xuetangdatas.get(i).bsbefore + "";

            try {
                int res = SystemConfig.jisuanxuetang(xuetangdatas.get(i).bloodsugar, xuetangtime);
                xuetangdatas.get(i).hub = res + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(xuetangdatas.size()>0){
            for(int i=0;i<xuetangdatas.size();i++){
                upXuetangNet(xuetangdatas.get(i));
            }
            //调用同步血糖网络
        }
    }

    /**
     * Unlike the other categories, this also sends the record's xuetangtime and xuetang_mill
     * values along with the sugar value, result, device type, terminal and time.
     */
    private void upXuetangNet(final Measurerecord record) {
        List<XuetangSave> datas=new ArrayList<>();
        XuetangSave timem=new XuetangSave();
        timem.patientId=record.username;
        timem.sugar=record.bloodsugar;
        timem.xuetangtime=record.xuetangtime;
        timem.deviceType=record.deviceType;
        timem.terminal=record.terminal;
        timem.result=record.result;
        timem.meaTime=record.date;
        timem.meaMillTime=record.xuetang_mill;
        datas.add(timem);
        // Posts to the blood-sugar endpoint with the same 60-second timeouts as the other
        // categories.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bs/save").content(new Gson().toJson(datas)).build()
                .connTimeOut(60000).writeTimeOut(60000).readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        xuetang_net_failcount++;
                        shouldupinterface--;
                        refreshData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "upLoadXueTangCache res=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            if (TextUtils.equals(code, "0")) {
                                xuetang_net_succcount++;
                                record.upNet=1;
                                shouldupinterface--;
                                oldcount--;
                                try {
                                    dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().createOrUpdate(record);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                xuetang_net_failcount++;
                                shouldupinterface--;
                                showTip("血糖数据同步失败，请重新操作！");
                            }
                        }catch (Exception e) {
                            // Unlike most other categories, a parse failure here also shows the
                            // blood-sugar failure tip right away.
                            e.printStackTrace();
                            xuetang_net_failcount++;
                            shouldupinterface--;
                            showTip("血糖数据同步失败，请重新操作！");
                        }
                        refreshData();
                    }
                });

    }

    /**
     * Sends each pending biochemistry record on its own. This list can mix several type codes,
     * which is why the type is copied into each request.
     */
    private void upShenghua(){
        if(shenghuadatas.size()>0){
            for(int i=0;i<shenghuadatas.size();i++){
                upShenghuaNet(shenghuadatas.get(i));
            }
            //调用同步生化网络
        }
    }


    /**
     * The record's type, value and unit are passed through unchanged. reference and remarks are
     * always sent as empty strings.
     */
    private void upShenghuaNet(final Measurerecord record) {
        List<ShenghuaSaveBean> datas=new ArrayList<>();
        ShenghuaSaveBean timem=new ShenghuaSaveBean();
        timem.patientId=record.username;
        timem.type=record.type;
        timem.value=record.value;
        timem.unit=record.unit;
        timem.terminal=record.terminal;
        timem.result=record.result;
        timem.meaTime=record.date;
        timem.reference="";
        timem.remarks="";
        timem.deviceType=record.deviceType;
        datas.add(timem);
        // Uses the same 60-second timeouts as the other categories, set here with read before
        // write. The order of the setter calls does not change the request.
        MyOkHttpUtils.postString().
                url(SystemConfig.BaseUrl + "/det/bio/save").
                content(new Gson().toJson(datas)).
                build().
                connTimeOut(60000).
                readTimeOut(60000).
                writeTimeOut(60000).
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        shenghua_net_failcount++;
                        shouldupinterface--;
                        refreshData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "生化 res=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            if (TextUtils.equals(code, "0")) {

                                shenghua_net_succcount++;
                                record.upNet=1;
                                shouldupinterface--;
                                oldcount--;
                                try {
                                    dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().createOrUpdate(record);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                shenghua_net_failcount++;
                                shouldupinterface--;
                                showTip("生化数据同步失败，请重新操作！");
                            }
                        }catch (Exception e) {
                            // The counters are updated before the stack trace is printed. The
                            // order has no effect, because both happen before refreshData.
                            shenghua_net_failcount++;
                            shouldupinterface--;
                            e.printStackTrace();
                        }

                        refreshData();
                    }
                });

    }

    /**
     * Starts all six categories back to back without waiting. The outstanding count in
     * shouldupinterface already includes every record, so the dialog stays open until the last
     * response of any category arrives.
     */
    public void goAllNoUpDatas(){
        upTiwen();
        upFeigongneng();
        upXueya();
        upXueyang();
        upXuetang();
        upShenghua();
    }

    /**
     * Called after each finished request. It shows how many records are still pending, re-checks
     * every category, closes the progress UI once no requests remain, and shows the overall
     * success message when every loaded record succeeded.
     */
    private void refreshData(){
        txnoup.setText(oldcount + "");

        // A category counts as finished when its successes plus failures equal its list size. For
        // example, with 2 blood-pressure records, one success and one error make 1 + 1 = 2, so the
        // tip appears. An empty category is "finished" at 0 = 0 but has no failures, so it stays
        // silent. Once finished, the tip is shown again on every later refreshData call.
        if(xueya_net_failcount+xueya_net_succcount==xuyadatas.size()){//血压
            if(xueya_net_failcount>0){
                showTip("血压数据同步失败，请重新操作！");
            }
        }

        if(tiwen_net_failcount+tiwen_net_succcount==tiwendatas.size()){//体温
            if(tiwen_net_failcount>0){
                showTip("体温数据同步失败，请重新操作！");
            }
        }

        if(feigongneng_net_failcount+feigongneng_net_succcount==feigongdatas.size()){//肺功能
            if(feigongneng_net_failcount>0){
                showTip("肺功能数据同步失败，请重新操作！");
            }
        }

        if(xueyang_net_failcount+xueyang_net_succcount==xueyangdatas.size()){//血氧
            if(xueyang_net_failcount>0){
                showTip("血氧数据同步失败，请重新操作！");
            }
        }

        if(xuetang_net_failcount+xuetang_net_succcount==xuetangdatas.size()){//血糖
            if(xuetang_net_failcount>0){
                showTip("血糖数据同步失败，请重新操作！");
            }
        }

        if(shenghua_net_failcount+shenghua_net_succcount==shenghuadatas.size()){//生化
            if(shenghua_net_failcount>0){
                showTip("生化数据同步失败，请重新操作！");
            }
        }

        Log.e(TAG, "refreshData2: "+shouldupinterface );

        // Each record lowers this value by one on its single outcome path, so it reaches 0 only
        // after every request has answered or failed.
        if(shouldupinterface==0){
            disProgressDialog();
            stopRotate();
        }

        // Example: with 3 records loaded, all three succeeding gives 3 == 3 and shows "3条数据同步成功".
        // If one fails, the sum stops at 2, no message appears, and count stays 3, so the next
        // button press reloads the still-pending record.
        if(xueya_net_succcount+xueyang_net_succcount+tiwen_net_succcount+feigongneng_net_succcount+xuetang_net_succcount+shenghua_net_succcount==count){
            showTip(count+"条数据同步成功");
            // Setting count to 0 stops this message from repeating, because the success sum is now
            // above 0. It also lets upload() report everything as synced without querying again.
            count=0;
        }
    }



    /**
     * Reloads all six pending lists on a background thread, then rebuilds the counters on the UI
     * thread. The Integer argument is the mode: 0 only counts, and non-zero also uploads.
     */
    class LoadNoUpDataTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("正在查询未同步数据...");
        }

        @Override
        protected Integer doInBackground(Integer... num) {
            try {
                tiwendatas = dataBaseHelper.getHelper(MyApplication.getInstance())
                        .getMeasureDao().queryBuilder().orderBy("date", false).
                                where().eq("type", 21).and().eq("upNet", 0).query();

                feigongdatas = dataBaseHelper.getHelper(MyApplication.getInstance())
                        .getMeasureDao().queryBuilder().orderBy("date", false).
                                where().eq("type", 22).and().eq("upNet", 0).query();

                xuyadatas = dataBaseHelper.getHelper(MyApplication.getInstance())
                        .getMeasureDao().queryBuilder().orderBy("date", false).
                                where().eq("type", 0).and().eq("upNet", 0).query();

                xueyangdatas = dataBaseHelper.getHelper(MyApplication.getInstance())
                        .getMeasureDao().queryBuilder().orderBy("date", false).
                                where().eq("type", 2).and().eq("upNet", 0).query();

                // The biochemistry query combines the type range 4 to 20 and types 23 and 24 with
                // the upNet = 0 condition. It uses chained or/and calls, which are grouped by the
                // query builder's chaining rules.
                shenghuadatas = dataBaseHelper.getHelper(MyApplication.getInstance())
                        .getMeasureDao().queryBuilder().orderBy("date", false).
                                where().between("type", 4, 20).or().
                                eq("type", 24).or().eq("type", 23).
                                and().eq("upNet", 0).query();

                xuetangdatas = dataBaseHelper.getHelper(MyApplication.getInstance())
                        .getMeasureDao().queryBuilder().orderBy("date", false).
                                where().eq("type", 1).and().eq("upNet", 0).query();
            } catch (SQLException e) {
                e.printStackTrace();
                // If a query throws, the lists assigned before it hold fresh results and the rest
                // keep their previous contents. In count-only mode the dialog is dismissed here;
                // in upload mode onPostExecute still runs with the mode value returned below.
                if(num[0]==0){
                    disProgressDialog();
                }
            }
            return num[0];
        }

        @Override
        protected void onPostExecute(Integer num) {
            super.onPostExecute(num);
            count=0;
            oldcount=0;
            tiwen_net_succcount=tiwen_net_failcount=feigongneng_net_succcount=feigongneng_net_failcount=0;
            xueya_net_succcount=xueya_net_failcount=xueyang_net_succcount=xueyang_net_failcount=0;
            xuetang_net_succcount=xuetang_net_failcount=shenghua_net_succcount=shenghua_net_failcount=0;
            count+=tiwendatas.size();
            count+=feigongdatas.size();
            count+=xuyadatas.size();
            count+=xueyangdatas.size();
            count+=shenghuadatas.size();
            count+=xuetangdatas.size();
            // All three totals start out the same. oldcount then goes down with successes,
            // shouldupinterface goes down with every outcome, and count stays fixed until a full
            // success.
            oldcount=count;
            shouldupinterface=count;
            txnoup.setText(count+"");
            // In count-only mode the dialog opened in onPreExecute is closed here. In upload mode
            // it stays open until refreshData sees no outstanding requests. If count is 0 in
            // upload mode, no request is made, so the dialog and the rotation are stopped here.
            if (num != 0 && count != 0){
                goAllNoUpDatas();
            }
            else{
                disProgressDialog();
                stopRotate();
            }
        }
    }


    /******************************************
     *
     * 旋转箭头
     *
     *******************************************/

    /**
     * 开始旋转
     */
    public void startRotate() {
        // Loads the rotation animation resource and sets a linear interpolator so the arrow turns
        // at a steady speed. The rotation runs until stopRotate clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotate);
        //LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果，DecelerateInterpolator为减速效果
        operatingAnim.setInterpolator(new LinearInterpolator());
        image_rotate.startAnimation(operatingAnim);
        if (image_rotate != null) {
            image_rotate.startAnimation(operatingAnim);
        }
    }

    /**
     * 停止旋转
     */
    public void stopRotate() {
        // Clearing the view's animation stops the rotation. This is called from onPostExecute when
        // no upload follows, and from refreshData when no requests are outstanding.
        image_rotate.clearAnimation();
    }

}
