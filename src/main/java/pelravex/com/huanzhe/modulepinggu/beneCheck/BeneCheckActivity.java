/*
 * Drives a Bluetooth measurement screen: it starts a BLE scan on creation, follows connection
 * progress through events received on the main thread, and moves a three-page step guide as the
 * device is found and connected. When a reading arrives, glucose opens a dialog to pick the
 * measurement time and is checked against stored records before XuetangRes is launched, while uric
 * acid and cholesterol go straight to their result screens. The step index, the newdata flag and
 * the pending glucose fields are instance state shared by the event handler, the dialog listeners
 * and trysave. The activity registers with EventBus in onCreate, and in onDestroy it unregisters
 * and stops scanning and connecting.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.MyPageAdapter;
import pelravex.com.huanzhe.modulepinggu.shenghua.ShenghuaResult;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangRes;
import pelravex.com.huanzhe.widget.MyRadioGroup;

public class BeneCheckActivity extends MyBaseActivity {
    @BindView(R.id.slider)
    ViewPager viewPager;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.img_step1)
    ImageView imgstep1;
    @BindView(R.id.img_step2)
    ImageView imgstep2;
    @BindView(R.id.img_step3)
    ImageView imgstep3;
    @BindView(R.id.img_step4)
    ImageView imgstep4;
    @BindView(R.id.img_arr_step1)
    ImageView imgarrstep1;
    @BindView(R.id.img_arr_step2)
    ImageView imgarrstep2;
    @BindView(R.id.img_arr_step3)
    ImageView imgarrstep3;
    @BindView(R.id.text_step1)
    TextView textstep1;
    @BindView(R.id.text_step2)
    TextView textstep2;
    @BindView(R.id.text_step3)
    TextView textstep3;
    @BindView(R.id.text_step4)
    TextView textstep4;

    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;

    private MyPageAdapter adapter;
    /**
     * Shared controller obtained with the application context; it is set in startSearchBle and
     * used again on disconnect and in onDestroy.
     */
    private BluetoothController mBluetoothController;


    String username="";
    /**
     * Index of the current guide step, 0 to 2, which updateStep turns into icons, captions and a
     * pager page.
     */
    int step=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bene_check);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // registration of this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

       // Read once here; every later lookup, launch and record in this screen uses this value as
       // the username.
       username= MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BeneCheckActivity.this,BeneHandInput.class);
                // The manual-entry screen gets the same username that device readings are stored
                // under.
                intent.putExtra("username",username);
                startActivity(intent);
            }
        });




        // Three images and three captions give one pager page each, and page indices 0 to 2 match
        // the step values shown by updateStep.
        List<Integer> imgs = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        imgs.add(R.mipmap.bj_img1);
        imgs.add(R.mipmap.bj_img2);
        imgs.add(R.mipmap.bj_img3);

        titles.add("第一步：打开百捷多功能仪，插入蓝牙模块");
        titles.add("第二步：蓝牙连接中，请稍后");
        titles.add("第三步：开始采血，进行测量");


        adapter = new MyPageAdapter(imgs, titles, this);
        viewPager.setAdapter(adapter);


        // Scanning starts here, so the events that change the step can arrive at any time after
        // onCreate.
        startSearchBle();
    }

    /**
     * Repaints the step indicators and moves the pager to match step: each case lights the icons,
     * arrows and captions up to the current step and greys the rest. Only 0, 1 and 2 have cases;
     * any other value leaves the screen as it was. imgstep4 gets the same image in every case, and
     * textstep4 is never recoloured here.
     */
    private void updateStep(){
        switch (step){

            case 0:
                imgstep1.setImageResource(R.mipmap.icon_bj_blood1);
                imgstep2.setImageResource(R.mipmap.icon_bloodg2);
                imgstep3.setImageResource(R.mipmap.icon_bj_bloodg2);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);

                imgarrstep1.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep2.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);


                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_tip));
                textstep3.setTextColor(getResources().getColor(R.color.tx_tip));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                imgstep1.setImageResource(R.mipmap.icon_bj_blood1);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_bj_bloodg2);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);

                imgarrstep1.setImageResource(R.mipmap.icon_blood5);
                imgarrstep2.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);


                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep3.setTextColor(getResources().getColor(R.color.tx_tip));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                imgstep1.setImageResource(R.mipmap.icon_bj_blood1);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_bj_blood2);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);

                imgarrstep1.setImageResource(R.mipmap.icon_blood5);
                imgarrstep2.setImageResource(R.mipmap.icon_blood5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);


                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep3.setTextColor(getResources().getColor(R.color.tx_sub1));
                viewPager.setCurrentItem(2);
                break;

        }
    }


    /**
     * Time-of-day code chosen in the dialog; -1 means nothing has been chosen yet and blocks
     * saving.
     */
    int xuetang_time=-1;
    /**
     * Set to 1 for the three radio_a_* choices and to 0 for all others.
     */
    int xuetang_kongfu=0;
    String xuetang_value="";


    /**
     * Timestamp of the pending glucose reading. It is set when the dialog opens and reused by
     * trysave and by the overwrite dialog.
     */
    String date;
    /**
     * True while the next successful measurement should be handled. judgeResult clears it after
     * one reading, so repeats from the device are ignored until the next connection sets it again.
     */
    boolean newdata=true;
    /**
     * Locale.ROOT symbols keep '.' as the decimal separator, so df2 output can go through
     * Float.parseFloat in judgeResult; a comma-separator locale would give a string like "4,57"
     * that parseFloat rejects.
     */
    DecimalFormat df2 = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    DecimalFormat df1 = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Shows the glucose confirmation dialog for one reading. It resets the time choice to -1 and
     * stamps date, so each reading starts with nothing selected. The radio listener fills
     * xuetang_time and xuetang_kongfu, and Save will not continue until a time is picked; then it
     * calls trysave and closes.
     */
    void initDialog( String mmolvalue){

        xuetang_value=mmolvalue;

        xuetang_time=-1;
        xuetang_kongfu=0;
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());

        final Dialog dialog = new Dialog(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_xuetang, null);
        final TextView bsugar=(TextView)dialogView.findViewById(R.id.ed_bsugar);
        final TextView time=(TextView)dialogView.findViewById(R.id.tx_time);
        final Button save=(Button) dialogView.findViewById(R.id.btn_save);

        MyRadioGroup group=(MyRadioGroup)dialogView.findViewById(R.id.radio1);


        bsugar.setText(xuetang_value);
        time.setText(date);
        group.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // For example, radio_a_lan gives kongfu 1 and time 4, while radio_mor gives 0 and
                // 0; across all eight choices the time codes run from 0 to 7.
                switch (checkedId){
                    case R.id.radio_b_sleep:
                        xuetang_kongfu=0;
                        xuetang_time=7;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu=0;
                        xuetang_time=3;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu=0;
                        xuetang_time=5;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu=0;
                        xuetang_time=1;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu=1;
                        xuetang_time=6;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu=1;
                        xuetang_time=4;
                        break;
                    case R.id.radio_a_brek:
                        xuetang_kongfu=1;
                        xuetang_time=2;
                        break;
                    case R.id.radio_mor:
                        xuetang_kongfu=0;
                        xuetang_time=0;
                        break;
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still -1 means no radio button has been chosen since initDialog, so the dialog
                // stays open.
                if(xuetang_time==-1){
                    showTip("请选择血糖测量时间！");
                    return;
                }
                trysave();
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a glucose record (type 1, device type "7") from the pending fields and looks for an
     * existing row with the same type, username and uuid. If one exists, the user is asked whether
     * to overwrite it: overwriting deletes that row and then launches XuetangRes, and cancelling
     * does nothing. With no match, XuetangRes is launched directly. The values reach XuetangRes as
     * arguments; the record built here serves the lookup. A SQLException is printed and nothing is
     * launched.
     */
    void trysave() {
        Measurerecord data = new Measurerecord();
        data.date = date;
        data.type = 1;
        data.bloodsugar = xuetang_value;
        data.bsbefore = xuetang_kongfu;
        data.xuetangtime = xuetang_time;
        data.username = username;
        data.getxuetangUUID(date, xuetang_time,username);
        data.getxuetangmill();
        data.upNet = 0;
        data.deviceType="7";
        try {
            final Measurerecord datas = dataBaseHelper.getHelper(this).getMeasureDao().queryBuilder()
                    .where().eq("type", 1).and()
                    .eq("username", username).and()
                    .eq("uuid", data.uuid)
                    .queryForFirst();
            //数据库中存在
            if (datas != null) {
                // xuetang_time indexes SystemConfig.xuetangtime here, so it must hold a code
                // picked from the radio group and not -1; the Save check makes sure of that.
                new AlertDialog.Builder(this)
                        .setMessage("您已经录入[" + SystemConfig.xuetangtime[xuetang_time] + "]是否覆盖该数据？")
                        .setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // If the delete fails, the stack trace is printed and
                                    // XuetangRes is still launched.
                                    dataBaseHelper.getHelper(BeneCheckActivity.this).getMeasureDao().delete(datas);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                                XuetangRes.Launch(BeneCheckActivity.this, xuetang_time, xuetang_value, xuetang_kongfu, date,7);
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } else {
                XuetangRes.Launch(this, xuetang_time, xuetang_value, xuetang_kongfu, date,7);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    /**
     * The checks run in order: BLE init, BLE support, then an attempt to switch Bluetooth on
     * followed by a check that it is on. The first failure shows a tip and returns without
     * scanning. mBluetoothController is assigned before any check, so onDestroy can call it even
     * when scanning never started.
     */
    private void startSearchBle(){
        mBluetoothController = BluetoothController.getInstance(MyApplication.getInstance());
        if (!mBluetoothController.initBLE()) {
            showTip(R.string.ble_judgement_notsupport);
            return;
        }
        if (!mBluetoothController.isSupportBLE()) {
            showTip("您的手机暂不支持蓝牙4.0");
            return;
        }
        BluetoothController.getInstance().openBle();
        if (!BluetoothController.getInstance().isBleOpen()) {
            showTip(R.string.ble_state_ble_open);
            return;
        }

        mBluetoothController.startScanBLE();
    }

    /**
     * EventBus calls this on the main thread for each BeneEvent, so views can be updated directly.
     * Searching and disconnect map to step 0, found to 1 and connected to 2; value events only
     * pass the reading on.
     */
    public void onEventMainThread(BeneEvent event){
        switch (event.state) {
            // On disconnect the scan restarts, but if Bluetooth is off the method returns before
            // step is reset.
            case BeneEvent.STATE_DIS_CONNECTTED:
                Log.e(TAG,"连接已经断开");
                BluetoothController.getInstance().openBle();
                if (!BluetoothController.getInstance().isBleOpen()) {
                    showTip(R.string.ble_state_ble_open);
                    return;
                }
                mBluetoothController.startScanBLE();
                step=0;
                updateStep();
                break;

            case BeneEvent.STATE_SEARCHING:
                Log.e(TAG,"正在搜索设备");
                step=0;
                updateStep();
                break;

          case BeneEvent.STATE_FINNED:
              Log.e(TAG,"成功搜索到设备");
              step=1;
              updateStep();
              break;
          case BeneEvent.STATE_CONNECTTED:
              Log.e(TAG,"成功建立链接");
              // judgeResult runs before newdata is set to true, so whatever it does with this
              // event, the flag is set afterwards for the first reading of the new connection. A
              // successful event with type 0 would clear newdata and match no case.
              judgeResult(event);
              step=2;
              updateStep();
              newdata=true;
              break;
            case BeneEvent.STATE_VALUE:
               Log.e(TAG,"收到测量数据！");
                judgeResult(event);

                break;
        }
    }


    /**
     * Shows the message of a failed event. A successful event is handled only if it is the first
     * reading since newdata was last set, and is then sent on by type: glucose opens initDialog
     * with one decimal, uric acid and cholesterol launch result screens with two decimals, and
     * haemoglobin is only logged.
     */
    private void judgeResult(BeneEvent event){
        if(!event.ok){
            showTip(event.msg);
        }else{
            if(!newdata){
                Log.e(TAG,"连续发送的出重复数据，不再处理");
                return ;
            }else{
                newdata=false;
            }

            switch (event.type) {
                case BeneEvent.TYPE_GLU:
                    Log.e(TAG, "TYPE_GLU 血糖=" + event.value + "mg/dl  " + event.mmolvalue + "mmol/L");
                    // For example, an mmolvalue of 6.14 is shown as "6.1".
                    initDialog("" + df1.format(event.mmolvalue));
                    break;
                case BeneEvent.TYPE_UA:
                    String sex="";
                    try {
                        // Any exception here leaves sex empty, which sends the user to SexChose
                        // instead of UAresult.
                        sex= MyUserInfoCache.getInstance().getUserInfo(username).sex;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(TextUtils.isEmpty(sex)){
                        SexChose.Launch(this,  df2.format(event.mmolvalue),
                                username, ""+System.currentTimeMillis(),"",7);
                    }else{
                        UAresult.Launch(this,df2.format(event.mmolvalue), username,"" + System.currentTimeMillis(),"",
                                sex,7);
                    }
                    Log.e(TAG, "TYPE_UA 尿酸=" + event.value + "mg/dl  " + event.mmolvalue + "mmol/L");

                    break;
                case BeneEvent.TYPE_CHOL:
                    Log.e(TAG, "TYPE_CHOL 胆固醇=" + event.value + "mg/dl  " + event.mmolvalue + "mmol/L");
                    // Formatting with df2 and parsing back gives a two-decimal float: 4.567
                    // becomes "4.57" and then 4.57f.
                    ShenghuaResult.Launch(this,Float.parseFloat(df2.format(event.mmolvalue)),0,5,""+System.currentTimeMillis(),7);

                    break;
                case BeneEvent.TYPE_HB:
                    Log.e(TAG, "TYPE_HB 血红素=" + event.value + "g/dl  " + event.mmolvalue + "mmol/L");
                    break;
            }
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreate, so unregistering an instance that is not
        // registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        mBluetoothController.stopScanBLE();
        mBluetoothController.stopConnectBLe();

    }
}
