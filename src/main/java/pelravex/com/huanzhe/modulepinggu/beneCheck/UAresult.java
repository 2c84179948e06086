/*
 * Shows a uric acid reading, judges it normal or abnormal, and stores it locally and on the
 * server. onCreate reads the intent extras and sets the `show` and `onlyDb` flags. When a username
 * is present it calls jisuan to fill `result` from the value and sex, then colours the value and
 * tip, then calls savedata. savedata inserts a type-23 Measurerecord with upNet 0 and, unless
 * onlyDb is set, calls upLoadNiaosuan. upLoadNiaosuan posts the newest pending record for this
 * user and marks it upNet 1 when the server reports success.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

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
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.ShenghuaSaveBean;

//尿酸检测结果界面
public class UAresult extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_ua_value)
    TextView tx_value;
    @BindView(R.id.tx_ua_tip)
    TextView tx_tip;


    /**
     * 0 means normal and any other value is shown as abnormal; it also indexes
     * SystemConfig.colors_shenghua, so it must be a valid index into that array.
     */
    int result;
    String username,value,testid,date,deviceType;
    String sex;
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * When true, savedata returns before writing anything.
     */
    boolean show=false;
    /**
     * When true, the record is stored in the local database but never uploaded.
     */
    boolean onlyDb=false;

    /**
     * Passes no showres extra, so result starts at 0 and is then set by jisuan, because username
     * is given.
     */
    public static void Launch(Activity activity,String value,String username,String testid,String date,String sex,int deviceType){
        Intent intent=new Intent(activity,UAresult.class);
        intent.putExtra("value",value);
        intent.putExtra("username",username);
        intent.putExtra("testid",testid);
        intent.putExtra("date",date);
        intent.putExtra("sex",sex);
        intent.putExtra("deviceType",deviceType);
        activity.startActivity(intent);
    }
    /**
     * Passes no username or date, so onCreate sets show to true and the date to now, and displays
     * showres as the result without recomputing it.
     */
    public static void LaunchForShow(Activity activity,String value,int showres){
        Intent intent=new Intent(activity,UAresult.class);
        intent.putExtra("value",value);
        intent.putExtra("showres",showres);
        intent.putExtra("forshow",true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ua_result);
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
                BloodHistory.Launch(UAresult.this,3);
            }
        });
        username=getIntent().getStringExtra("username");
        sex=getIntent().getStringExtra("sex");
        value=getIntent().getStringExtra("value");
        testid=getIntent().getStringExtra("testid");
        date=getIntent().getStringExtra("date");
        result= getIntent().getIntExtra("showres",0);
        if (TextUtils.isEmpty(date)){//日期为空时只显示，不保存
            show=true;
            date=format.format(new Date());
        }
        try {
            // getIntExtra falls back to 0, so a missing extra gives the string "0".
            deviceType=String.valueOf(getIntent().getIntExtra("deviceType",0));
        }catch (Exception e){
            e.printStackTrace();
        }


        // Without a username nothing is classified or saved; the passed value and showres are only
        // displayed.
        if (TextUtils.isEmpty(username)){
            show=true;
        }else {
            if (username.equals("suiji")){//随机编号只保存到本地，不上传
                show=false;
                onlyDb=true;
            }else {
                show=false;
            }
            jisuan();
        }
        tx_value.setText(value);
        tx_value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        tx_tip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        tx_tip.setText(result==0?"正常":"异常");

        // Runs after jisuan so the stored result is the computed one rather than the showres
        // default.
        savedata();
    }

    private void savedata() {
        if (show) return;

        Measurerecord measurerecord=new Measurerecord();
        measurerecord.shegnhuaID=testid;
        measurerecord.date=date;
        measurerecord.type= 23;
        measurerecord.result=result;
        measurerecord.value=value;
        measurerecord.unit="mmol/L";
        measurerecord.username=username;
        measurerecord.getuuId();//自动生成编号
        measurerecord.upNet=0;
        measurerecord.deviceType=deviceType;

        // Each call inserts a new row; for onlyDb the method stops after the insert.
        try {
            DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
            Toast("存储成功！");
            if (onlyDb)
                return;
            upLoadNiaosuan();
        }catch (SQLException e){
            e.printStackTrace();
        }

    }

    List<Measurerecord> datas=new ArrayList<>();
    private void upLoadNiaosuan() {
        try {
            // Passing false to orderBy sorts descending, and dates in yyyy-MM-dd HH:mm:ss form
            // sort as text in time order, so index 0 is the newest pending record. If the query
            // throws, datas keeps its earlier contents.
            datas=DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date",false).where().eq("type", 23).and().eq("username",username)
                    .and().eq("upNet",0).query();
        }catch (SQLException e){
            e.printStackTrace();
        }

        if (datas.size()==0){//stop if no data
            return;
        }else {
            Log.e(TAG, "3333333333333333");
        }

        String token=NimUIKit.token;

        // The token is set on every pending record, although only the first record goes into the
        // request body.
        for (int i=0;i<datas.size();i++){
            datas.get(i).token=token;
        }
        Log.e(TAG, "upload json=" + new Gson().toJson(datas));

        List<ShenghuaSaveBean>dataSave=new ArrayList<>();
        // Only the newest pending record is sent. Older records with upNet 0 stay pending and each
        // later call uploads one more.
        ShenghuaSaveBean saveBean=new ShenghuaSaveBean();
        saveBean.patientId=datas.get(0).username;
        saveBean.type=datas.get(0).type;
        saveBean.value =datas.get(0).value;
        saveBean.unit=datas.get(0).unit;
        saveBean.terminal=datas.get(0).terminal;
        saveBean.result=datas.get(0).result;
        saveBean.meaTime=datas.get(0).date;
        saveBean.reference="";
        saveBean.remarks="";
        saveBean.deviceType=datas.get(0).deviceType;
        dataSave.add(saveBean);

        Log.e(TAG, "upload json2=" + new Gson().toJson(dataSave));

        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/det/bio/save")
                .content(new Gson().toJson(dataSave))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        try {
                            JSONObject lastObject = new JSONObject(response);
                            String re = lastObject.getString("success");
                            String resultfull = lastObject.getString("message");

                            // Writing upNet 1 back keeps this record out of the upNet=0 query on
                            // later uploads.
                            if (TextUtils.equals(re,"0")) {//上传成功，标记为已上传
                                datas.get(0).upNet=1;
                                try {
                                    DataBaseHelper.getHelper(UAresult.this).getMeasureDao().createOrUpdate(datas.get(0));
                                    Toast("保存成功！");
                                }catch (SQLException e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                Toast(resultfull);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses range 0.14–0.36 when sex is "1" and 0.2–0.42 otherwise, both ends inclusive. A value
     * outside the range gives 2, inside gives 0. For example, 0.40 gives 2 with sex "1" and 0
     * otherwise.
     */
    private void jisuan() {
        // A non-numeric value throws NumberFormatException here, and a null sex throws on the next
        // line.
        float value_=Float.parseFloat(value);
        Log.e(TAG, "value="+value_);
        if (sex.equals("1")){
            if (value_>0.36f||value_<0.14f)
                result=2;
            else result=0;
        }else {
            if (value_>0.42f||value_<0.2f)
                result=2;
            else result=0;
        }
    }
}
