/*
 * Lets the user type in a biochemical test result by hand, pick the test item and the test time,
 * and then passes the value to a result screen. onCreate sets the time to now and wires the radio
 * group that fills the blood-sugar slot fields. cTime and chosechild update the shared fields
 * cstart, testdate and type. saveData checks those fields and branches on type. Blood sugar (type
 * 4) is first checked for an existing record with the same derived uuid, and the user may delete
 * that record before going on; cholesterol (5) and uric acid (23) go straight to their screens.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.shenghua.DialogShenghua;
import pelravex.com.huanzhe.modulepinggu.shenghua.ShenghuaResult;
import pelravex.com.huanzhe.modulepinggu.shenghua.TestData;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangRes;
import pelravex.com.huanzhe.util.InputUtil;
import pelravex.com.huanzhe.widget.MyRadioGroup;

/**
 * 生化检测 手动输入
 */
public class BeneHandInput extends MyBaseActivity {


    @BindView(R.id.tx_shenghua_time)
    TextView time;

    /**
     * Test time being edited: it starts as now and the picker overwrites it field by field.
     */
    Calendar cstart;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    TimePickerView pvTime1;


    @BindView(R.id.tx_jiance_name)
    TextView txname;

    @BindView(R.id.ed_input)
    EditText input;

    /**
     * Formatted form of cstart. It is kept equal to the text shown in time and is passed to every
     * result screen.
     */
    String testdate;

    /**
     * Account id read from the preference key KEY_CHAT_ID in onCreate. It filters existing records
     * and looks up cached user info.
     */
    String username = "";

    @BindView(R.id.lin_for_xuetang)
    LinearLayout linforxuetang;

    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;

    /**
     * Slot code 0..7 set by the radio group, or -1 until one is chosen. saveData refuses type 4
     * while it is -1, and otherwise uses it as an index into SystemConfig.xuetangtime.
     */
    int xuetang_time = -1;
    /**
     * Flag of 0 or 1 set with the slot. It is stored as bsbefore and passed to XuetangRes.
     */
    int xuetang_kongfu = 0;
    int result = -1;
    /**
     * Parsed input; -1 marks empty or unparseable text.
     */
    float value = -1;
    /**
     * Item code taken from the getType list (4, 5 or 23); -1 means nothing is chosen yet.
     */
    int type = -1;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benehand_input);

        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // The field and the label start from the same instant, so testdate matches what is shown.
        cstart = Calendar.getInstance();

        testdate = format.format(cstart.getTime());

        time.setText(format.format(cstart.getTime()));

         username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        israndom = getIntent().getBooleanExtra("random", false);
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // The three radio_b_ meal buttons give flag 0 with codes 1, 3 and 5, and the
                // radio_a_ ones give flag 1 with codes 2, 4 and 6. radio_mor and radio_b_sleep
                // give flag 0 with codes 0 and 7. An id not listed leaves both fields unchanged.
                switch (checkedId) {

                    case R.id.radio_b_lan:
                        xuetang_kongfu = 0;
                        xuetang_time = 3;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu = 0;
                        xuetang_time = 5;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu = 0;
                        xuetang_time = 1;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu = 1;
                        xuetang_time = 4;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu = 1;
                        xuetang_time = 6;
                        break;
                    case R.id.radio_a_brek:
                        xuetang_kongfu = 1;
                        xuetang_time = 2;
                        break;
                    case R.id.radio_mor:
                        xuetang_kongfu = 0;
                        xuetang_time = 0;
                        break;
                    case R.id.radio_b_sleep:
                        xuetang_kongfu = 0;
                        xuetang_time = 7;
                        break;
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    @OnClick(R.id.lin_time)
    void cTime() {
        InputUtil.hideinpput(BeneHandInput.this);
        // The picker is built on the first tap only and reused after that, so its listener keeps
        // writing into the same cstart.
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(BeneHandInput.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    // Copying each field keeps the same Calendar instance that testdate and the
                    // label are derived from. The picker shows only down to minutes, so the
                    // seconds are whatever the picked Date carries.
                    cstart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    cstart.set(Calendar.DATE, calendar.get(Calendar.DATE));

                    cstart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, calendar.get(Calendar.SECOND));

                    time.setText(format.format(cstart.getTime()));
                    testdate = format.format(cstart.getTime());


                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }

        pvTime1.show();
    }

    @OnClick(R.id.jiance_sort_lin)
    void chosechild() {
        new DialogShenghua().getDialog(BeneHandInput.this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean ischanged, TestData data) {
                // A cancelled or unchanged choice leaves type, the input limit and the slot
                // section as they were.
                if (ischanged && data != null) {
                    txname.setText(data.getData());
                    type = data.type;
                   // Each item gets its own limitEdit arguments, and the current text is set again
                   // after the limit changes. Only blood sugar shows the time-slot section.
                   if(type==4){
                       InputUtil.limitEdit(BeneHandInput.this,input,2,1);
                       input.setText(input.getEditableText().toString());
                        linforxuetang.setVisibility(View.VISIBLE);
                    }else if(type==5){
                        InputUtil.limitEdit(BeneHandInput.this,input,2,2);
                        input.setText(input.getEditableText().toString());
                        linforxuetang.setVisibility(View.GONE);
                    }else{
                       InputUtil.limitEdit(BeneHandInput.this,input,1,2);
                        input.setText(input.getEditableText().toString());
                        linforxuetang.setVisibility(View.GONE);
                    }
                }
            }
        }, getType());
    }

    /**
     * Builds the fixed list of the three items offered in the dialog; the int of the chosen item
     * becomes type.
     */
    private List<TestData> getType() {
        List<TestData> data = new ArrayList<>();
        data.clear();
        data.add(new TestData("血糖", 4));
        data.add(new TestData("血总胆固醇", 5));
        data.add(new TestData("尿酸", 23));

        return data;
    }



    boolean israndom = false;

    @OnClick(R.id.btn_save)
    void saveData(){
        // Checks run in order: item, then value, then (for blood sugar) slot, and each failure
        // shows a tip and returns.
        if(type==-1){
            showTip("请选择监测项目！");
            return;
        }
        // Empty or non-numeric text becomes -1, so the check below rejects it. A typed value of
        // exactly -1 is rejected the same way.
        if(TextUtils.isEmpty(input.getEditableText().toString().trim())){
            value=-1;
        }else{
            try {
                value = Float.parseFloat(input.getEditableText().toString().trim());
            } catch (NumberFormatException e) {
                value = -1;
            }
        }
        if(value==-1){
            showTip("请填写监测结果！");
            return;
        }
        if (type == 4) {
            if(xuetang_time==-1){showTip("请选择血糖测量时间！");return;}
            // m is filled so that getxuetangUUID can derive its uuid from testdate, the slot and
            // username; the lookup below matches on that uuid.
            final Measurerecord m = new Measurerecord();
            m.date = testdate;
            m.type = 1;
            m.bloodsugar = "" + value;
            m.bsbefore = xuetang_kongfu;
            m.xuetangtime=xuetang_time;
            m.username = username;
            m.getxuetangUUID(testdate, xuetang_time, username);
            m.getxuetangmill();
            m.upNet = 0;
            try {
                // Finds the first earlier record with type 1, the same username and the same uuid.
                final Measurerecord datas = (Measurerecord) (dataBaseHelper.getHelper(BeneHandInput.this).getMeasureDao().queryBuilder()
                        .where().eq("type", 1).and().eq("username", username).and()
                        .eq("uuid", m.uuid)
                        .queryForFirst());
                if (datas != null) {
                    // The button labelled 覆盖 (overwrite) deletes the old row and then opens
                    // XuetangRes; a delete failure is only printed and the screen still opens. 取消
                    // only closes the dialog and leaves the user here.
                    new AlertDialog.Builder(BeneHandInput.this).setMessage("您已保存过本时间段[" + SystemConfig.xuetangtime[xuetang_time] + "]的血糖值，是否覆盖之前的数据？")
                            .setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        dataBaseHelper.getHelper(BeneHandInput.this).getMeasureDao().delete(datas);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                    finish();
                                    XuetangRes.Launch(BeneHandInput.this, xuetang_time, "" + value, xuetang_kongfu, testdate,14);
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    finish();
                    XuetangRes.Launch(BeneHandInput.this, xuetang_time, "" + value, xuetang_kongfu, testdate,14);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else if (type == 5) {

            // Cholesterol skips the duplicate check and goes straight to its result screen.
            ShenghuaResult.Launch(BeneHandInput.this, value, 0, type, "handinput",testdate,14);
            finish();
        } else if (type == 23) {

            String sex="";
            // If the cached user info cannot be read, sex stays empty, which routes to SexChose
            // below.
            try{
                sex= MyUserInfoCache.getInstance().getUserInfo(username).sex;
            }catch (Exception e){
                e.printStackTrace();
            }
            // With no known sex the user goes to SexChose first; otherwise UAresult gets the sex
            // directly. Both receive the current time in milliseconds as a string.
            if(TextUtils.isEmpty(sex)) {
                SexChose.Launch(BeneHandInput.this, "" + value, username, "" + System.currentTimeMillis(),testdate,14);
            }else{
                UAresult.Launch(BeneHandInput.this, "" + value, username, "" + System.currentTimeMillis(),testdate,sex,14);
            }
        }
    }
}
