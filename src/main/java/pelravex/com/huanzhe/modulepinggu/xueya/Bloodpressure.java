/*
 * Screen for entering one blood-pressure reading by hand: high pressure, low pressure, heart rate
 * and the time it was taken. cstart holds the chosen time: onCreate sets it to now and shows it,
 * the time picker overwrites its fields, and saving formats it for the result screen. Saving
 * checks the fields in order high, low, heart rate, and stops at the first empty one with a toast.
 * The title bar's left action closes the screen and its right action opens the history list, the
 * same as the history button.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.util.InputUtil;

public class Bloodpressure extends MyBaseActivity {

    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.ed_h_bpre)
    EditText ed_hbpre;
    @BindView(R.id.ed_l_bpre)
    EditText ed_lbpre;
    @BindView(R.id.ed_heart)
    EditText ed_heart;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Built on the first tap and reused afterwards, so its listener keeps writing into the same
     * cstart.
     */
    TimePickerView pvTime1;

    /**
     * Must be set before any click handler runs; onCreate assigns it right after binding.
     */
    Calendar cstart;
    /**
     * One formatter serves both the displayed time and the value sent on save, so what the user
     * sees is exactly what is passed on.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



    @OnClick(R.id.btn_save)
    void gosave() {
        String highstr = ed_hbpre.getEditableText().toString().trim();
        if(TextUtils.isEmpty(highstr)){
            Toast("请填写高压");
            return;
        }
        String lowstr = ed_lbpre.getEditableText().toString().trim();
        if(TextUtils.isEmpty(lowstr)){
            Toast("请填写低压");
            return;
        }
        // Only emptiness is checked; the three strings are then parsed with Integer.parseInt, so
        // text that is not a whole number makes the save throw.
        String heartstr = ed_heart.getEditableText().toString().trim();
        if(TextUtils.isEmpty(heartstr)){
            Toast("请填写心率");
            return;
        }
        //高压，低压，心率，时间
        XueyaResultActivity.Launch(this, Integer.parseInt(highstr), Integer.parseInt(lowstr), Integer.parseInt(heartstr),
                format.format(cstart.getTime()),REQUEST_CODE_RESULT);
    }

    /**
     * Request code handed to XueyaResultActivity.Launch together with the reading.
     */
    public static final int REQUEST_CODE_RESULT=14;

    @OnClick(R.id.lin_time)
    void cTime() {
        // Hides the soft keyboard first so it does not cover the picker.
        InputUtil.hideinpput(this);
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked fields are copied one by one into cstart instead of replacing it.
                    // Seconds are copied too, even though the picker type stops at minutes.
                    Calendar now = Calendar.getInstance();
                    now.setTime(date);
                    cstart.set(Calendar.YEAR, now.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, now.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));

                    cstart.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, now.get(Calendar.SECOND));
                    time.setText(format.format(cstart.getTime()));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.btn_his)
    void gohis() {
        // Opens the history list without passing any data; the title bar's right action reuses
        // this method.
        startActivity(new Intent(this, XueyaHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodpressure);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gohis();
            }
        });
        // Initialised after ButterKnife.bind and before any click can arrive, so gosave and cTime
        // always find a calendar.
        cstart=Calendar.getInstance();
        time.setText(format.format(cstart.getTime()));
    }

}
