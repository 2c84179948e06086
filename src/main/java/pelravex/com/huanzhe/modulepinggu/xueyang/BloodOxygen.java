/*
 * Collects a blood oxygen reading by hand through two text fields, a time row that opens a
 * date-and-minute picker, and a save button. The time starts at now, lives in cstart, and is shown
 * and sent in the same yyyy-MM-dd HH:mm:ss format. Saving checks both fields, hands the numbers,
 * time and device type to XueyangResult.Launch, and closes this screen. The title bar's right
 * button opens the oxygen history.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.util.InputUtil;

/**
 * Manual blood oxygen entry: saturation, heart rate and a measurement time, passed on to
 * XueyangResult, which grades, stores and uploads them.
 */
public class BloodOxygen extends MyBaseActivity {
    /** Device type of a reading typed in by hand. */
    public static final int DEVICE_HAND = 14;
    EditText edoxygen;
    EditText edheart;
    TextView time;
    TimePickerView pvTime1;
    /**
     * cstart is the single source of the chosen time: the picker writes it and gosave reads it.
     */
    Calendar cstart = Calendar.getInstance();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodoxygen);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        edoxygen = (EditText) findViewById(R.id.ed_oxygen);
        edheart = (EditText) findViewById(R.id.ed_heart);
        time = (TextView) findViewById(R.id.tx_time);
        time.setText(format.format(cstart.getTime()));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BloodOxygen.this, XueyangHistoryActivity.class));
            }
        });
        findViewById(R.id.lin_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseTime();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gosave();
            }
        });
    }

    void choseTime() {
        InputUtil.hideinpput(this);
        // The picker is built once and reused, so every later opening keeps the same listener
        // writing into cstart.
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    cstart.setTime(date);
                    time.setText(format.format(cstart.getTime()));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    void gosave() {
        String oxygen = edoxygen.getText().toString().trim();
        // Oxygen is checked before heart rate, so with both fields empty only the oxygen prompt
        // appears.
        if (TextUtils.isEmpty(oxygen)) {
            Toast("请填写血氧值");
            return;
        }
        String heart = edheart.getText().toString().trim();
        if (TextUtils.isEmpty(heart)) {
            Toast("请填写心率");
            return;
        }
        // The time goes out as formatted text, not a Date, so XueyangResult gets the same string
        // shown on screen.
        XueyangResult.Launch(this, Integer.parseInt(oxygen), Integer.parseInt(heart),
                format.format(cstart.getTime()), DEVICE_HAND);
        // Because this form closes right after the launch, going back from the result screen skips
        // it.
        finish();
    }
}
