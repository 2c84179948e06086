/*
 * Lets the user type a body-temperature value and pick a measurement time, stores it as a local
 * record marked not yet uploaded, then posts it to the server. The save button runs gosave, which
 * checks for input and calls saveTiwen; that writes the record through the shared database helper
 * and then calls upLoadTiwenCache. The upload queries this user's unsent records of the same type,
 * newest first, posts the first one, and on a success reply marks it uploaded and writes it back.
 * The chosen time lives in cstart, which onCreate resets, the picker updates and saveTiwen
 * formats.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.tiwen.bean.TiwenSave;
import pelravex.com.huanzhe.util.InputUtil;

public class TiwenHandInput extends MyBaseActivity {
    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.ed_tiwen)
    EditText ed_tiwen;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * The trimmed input is checked only for emptiness; any non-empty text, numeric or not, is
     * stored as the temperature.
     */
    @OnClick(R.id.btn_save)
    void gosave(){
        String tiwen=ed_tiwen.getEditableText().toString().trim();
        if(TextUtils.isEmpty(tiwen)){
            Toast("请填写体温值");
            return;
        }
        saveTiwen(tiwen);
    }
    @OnClick(R.id.lin_time)
    void cTime() {
        InputUtil.hideinpput(TiwenHandInput.this);
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Each picked field is copied into cstart, the same Calendar saveTiwen
                    // formats, so the time shown and the time saved stay in step.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    cstart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    cstart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
                    time.setText(format.format(cstart.getTime()));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .build();
        }
        pvTime1.show();
    }

    TimePickerView pvTime1;
    /**
     * Shown and stored times share this zero-padded pattern, so every stored date string has the
     * same length and layout.
     */
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date="";
    String username="";
    Calendar cstart = Calendar.getInstance();
    /**
     * Holds the unsent records from the last query; the response callback reads and updates its
     * first entry, so that entry is the record that was posted.
     */
    List<Measurerecord> datas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwenhandinput);
        ButterKnife.bind(this);
        // The chat id cached in preferences serves as the username on each saved record and in the
        // upload query.
        username=MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID", "");

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodHistory.Launch(TiwenHandInput.this, 5);
            }
        });

        // Resets the time to now, so a save without using the picker records the moment the screen
        // opened.
        cstart = Calendar.getInstance();
        time.setText(format.format(cstart.getTime()));
    }

    void saveTiwen(String tiwen){
        showProgressDialog("正在同步体温数据");
        // The time is read at save, so it reflects the latest picker choice or else the time the
        // screen opened.
        date=format.format(cstart.getTime());
        Measurerecord record=new Measurerecord();
        record.date=date;
        // Type 21 is the value the upload query and the history queries filter on, so it must
        // match them.
        record.type= 21;
        record.temperature=tiwen;
        record.username=username;
        record.getuuId();
        // upNet 0 marks the record as not yet sent; the upload query selects on it and a success
        // reply sets it to 1.
        record.upNet=0;
        record.deviceType="14";
        try {
             DataBaseHelper.getHelper(this).getMeasureDao().create(record);
            // The upload runs only after the local insert succeeds; a failed insert instead closes
            // the dialog and shows a tip.
            upLoadTiwenCache();
        } catch (SQLException e) {
            disProgressDialog();
            showTip("体温本地存储失败");
            e.printStackTrace();
        }
    }

    /**
     * Each call posts at most one record, the first of the newest-first list; other unsent records
     * keep upNet 0.
     */
    private void upLoadTiwenCache(){
        try {
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder()
                    .orderBy("date",false)
                    .where().eq("type", 21).and().eq("username", username)
                    .and().eq("upNet", 0).query();
        } catch (SQLException e) {
            disProgressDialog();
            e.printStackTrace();
        }
        // With no unsent rows the dialog is simply closed and nothing is posted.
        if(datas.size()!=0){
        String token = NimUIKit.token;
           List<TiwenSave> list =new ArrayList<>();
            // The body is a JSON array holding one TiwenSave built from the newest unsent record.
            TiwenSave save=new TiwenSave();
             save.patientId=datas.get(0).username;
             save.value=datas.get(0).temperature;
            save.deviceType=datas.get(0).deviceType;
            save.terminal=datas.get(0).terminal;
            save.meaTime=datas.get(0).date;
            list.add(save);
                Log.e(TAG, "upLoadTiwenCache: "+new Gson().toJson(list) );
            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl+ "/det/temperature/save")
                    .content(new Gson().toJson(list))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    disProgressDialog();
                    Toast("同步服务器失败！");
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response, int id) {
                    disProgressDialog();
                    Log.e(TAG, "upLoadTiwenCache res="+response );
                    try {

                        JSONObject object= new JSONObject(response);
                        String suc=object.getString("success");
                        String message=object.getString("message");
                        // Only a success value of the string "0" marks the record as sent; any
                        // other value shows the server's message and leaves the record at upNet 0.
                        if(TextUtils.equals(suc,"0")){
                            // datas.get(0) is the object that was posted, so createOrUpdate
                            // rewrites that stored row with upNet set to 1.
                            datas.get(0).upNet=1;
                            try {
                                DataBaseHelper.getHelper(TiwenHandInput.this)
                                        .getMeasureDao().createOrUpdate(datas.get(0));
                                Toast("保存成功！");
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Toast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }else{
            disProgressDialog();
        }
    }
}
