/*
 * Records one blood-sugar reading: the user picks a measuring slot from a radio group, drags a
 * horizontal ruler to set the value, and may change the reading time with a date-time picker. The
 * radio listener fills xuetang_time and xuetang_kongfu, the ruler's scroll-stop callback writes
 * the value into txsugar, and the picker updates strdate. gosave reads these shared fields and
 * looks in the database for a type-1 row with the same uuid for this user. After an overwrite
 * confirmation when such a row exists, it finishes and opens XuetangRes with the reading. onCreate
 * must bind the views before initRule and the radio listener use them.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.ObservableHorizontalScrollView;
import pelravex.com.huanzhe.util.Densityutil;
import pelravex.com.huanzhe.widget.MyRadioGroup;

public class BloodSugar extends MyBaseActivity {

    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;
    @BindView(R.id.img_hub)
    ImageView hub;
    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_bsugar)
    TextView txsugar;
    /**
     * Built on the first tap of the time label and reused on later taps.
     */
    TimePickerView pvTime1;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the time this screen was created until the picker changes it, so saving without
     * picking uses that moment.
     */
    String strdate = format.format(new Date());
    Calendar cstart = Calendar.getInstance();
    /**
     * -1 means no slot is chosen yet, and gosave refuses to go on; the radio listener sets 0 to 7,
     * which also indexes SystemConfig.xuetangtime in the overwrite prompt.
     */
    int xuetang_time = -1;
    /**
     * Set to 1 by the three radio_a_* buttons and to 0 by every other button.
     */
    int xuetang_kongfu = 0;
    String xuetang_value = "";
    @OnClick(R.id.tx_time)
    void choseTime() {
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Each field from year down to second is copied into the shared cstart. Both
                    // the label and strdate are then formatted from it, so the shown time and the
                    // saved date stay equal.
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTime(date);
                    cstart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    cstart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, calendar.get(Calendar.SECOND));

                    time.setText(format.format(cstart.getTime()));
                    strdate=format.format(cstart.getTime());
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.btn_save)
    void gosave() {
        // Checks run in order: first the slot, then the value, and each failure shows a tip and
        // stops the save.
        if(xuetang_time==-1)
        {
            showTip("请选择血糖测量时间！");
            return;
        }
        // The text comes from the ruler's scroll-stop callback, so an empty value blocks the save.
        xuetang_value=txsugar.getText().toString();
        if(xuetang_value.equals(""))
        {
            showTip("请选择血糖值！");
            return;
        }
        // The cached chat id serves as the username both in the record and in the duplicate lookup
        // below.
        String username=MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        Measurerecord record=new Measurerecord();
        record.date=strdate;
        record.type=1;
        record.bloodsugar=xuetang_value;
        record.bsbefore=xuetang_kongfu;
        record.xuetangtime=xuetang_time;
        record.username=username;
        // The lookup below reads record.uuid after this call is made with the date, slot and
        // username.
        record.getxuetangUUID(strdate,xuetang_time,username);
        record.getxuetangmill();
        record.upNet = 0;
        try {
            // Only the first row matching type 1, this user and this uuid is fetched.
            Measurerecord res=DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("type",1).and().eq("username",username).and().eq("uuid",record.uuid).queryForFirst();
            // On a match the user must confirm. The negative button deletes the old row and goes
            // on, while the positive button only closes the dialog and leaves this screen open.
            if(res!=null)
            {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("您已保存过本时间段[" + SystemConfig.xuetangtime[xuetang_time]+"]的血糖值，是否覆盖之前的数据？")
                        .setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // If the delete fails, the error is printed and the flow still
                                    // goes on to open XuetangRes.
                                    DataBaseHelper.getHelper(BloodSugar.this).getMeasureDao().delete(res);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                                // Both paths finish this screen before opening XuetangRes with the
                                // slot, value, fasting flag, date and 14.
                                finish();
                                XuetangRes.Launch(BloodSugar.this,xuetang_time,xuetang_value,xuetang_kongfu,strdate,14);
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }else{
                finish();
                XuetangRes.Launch(BloodSugar.this,xuetang_time,xuetang_value,xuetang_kongfu,strdate,14);
            }

        } catch (SQLException e) {
            // If the query fails, the error is printed, no dialog is shown and XuetangRes is not
            // opened.
            e.printStackTrace();
        }


    }

    void initRule() {
        int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        final int interval = Densityutil.dip2px(this, 16);
        // The ruler image is 1702dp wide and 60dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Densityutil.dip2px(this, 1702), Densityutil.dip2px(this, 60));
        // Each side gets a margin of half the screen width less 16dp, so the scroll view can move
        // the image until either end lies close to the screen's middle.
        int left = mScreenWidth / 2 - interval;
        params.setMargins(left, 0, left, 0);
        hub.setLayoutParams(params);

        final ObservableHorizontalScrollView scrollView = (ObservableHorizontalScrollView) findViewById(R.id.weight_scrollview);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A move event starts the scroller task that reports when scrolling stops.
                // Returning false leaves the touch to the scroll view, so it still scrolls.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    scrollView.startScrollerTask();
                }
                return false;
            }
        });
        scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int scrollX) {
                // At scroll position 0 the value is set to 0.5 directly, with no conversion.
                if (scrollX == 0) {
                    txsugar.setText("0.5");
                    return;
                }
                // every 5dp of scrolling is 0.1 on the ruler, starting at 0.5
                int scrollvalue = BloodSugar.px2dip(BloodSugar.this, scrollX) / 5 + 5;
                // Example at density 2: a scrollX of 150 px gives 75dp, then 75/5+5 = 20, shown as
                // "2.0". Integer division drops partial 5dp steps, so 74dp gives 14+5 = 19, shown
                // as "1.9".
                txsugar.setText((scrollvalue * 1.0 / 10) + "");
            }
        });
        final int dpscroll = Densityutil.dip2px(this, 75);
        // The 100 ms delay gives the scroll view time to be measured before the first scroll. An
        // offset of 75dp maps to 75/5+5 = 20, or 2.0, by the formula above.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(dpscroll, 0);
            }
        }, 100);
    }

    /**
     * Divides by the screen density, then adds 0.5 before the int cast, which rounds positive
     * values to the nearest dp. Example: 151 px at density 2 gives 75.5+0.5 = 76.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodsugar);
        // Binding must come first, because the title bar, label, ruler and radio group used below
        // are fields filled by this call.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        time.setText(strdate);
        initRule();
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Slots map as follows: radio_mor 0, radio_b_brek 1, radio_a_brek 2, radio_b_lan
                // 3, radio_a_lan 4, radio_b_din 5, radio_a_din 6, radio_b_sleep 7. Any other id
                // leaves both fields unchanged.
                switch (checkedId) {
                    case R.id.radio_a_brek:
                        xuetang_kongfu=1;
                        xuetang_time=2;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu=1;
                        xuetang_time=4;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu=1;
                        xuetang_time=6;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu=0;
                        xuetang_time=1;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu=0;
                        xuetang_time=3;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu=0;
                        xuetang_time=5;
                        break;
                    case R.id.radio_b_sleep:
                        xuetang_kongfu=0;
                        xuetang_time=7;
                        break;
                    case R.id.radio_mor:
                        xuetang_kongfu=0;
                        xuetang_time=0;
                        break;
                }
            }
        });
    }

}
