/*
 * Creates a medication task: the user picks a time, enters a name and an amount, and chooses one
 * of two dose types, then save stores a valid task with its due time. choseTime fills the calendar
 * set and the dateset flag, and save checks that flag first, so a time must be picked before
 * saving.
 */
package pelravex.com.huanzhe.modulehome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Medicinetask;

public class MedicationSetting extends MyBaseActivity {

    @BindView(R.id.ed_name)
    EditText edname;
    @BindView(R.id.ed_num)
    EditText ednum;
    @BindView(R.id.btn_time)
    EditText time;
    @BindView(R.id.tx_unit)
    TextView txunit;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rg_med_eat)
    RadioGroup radioGroup;


    TimePickerView pvTime1;

    Calendar now = Calendar.getInstance();
    /**
     * Starts just after now and keeps today's date and its creation seconds; choseTime overwrites
     * only hour and minute.
     */
    Calendar set = Calendar.getInstance();

    boolean dateset = false;
    int medtype = 0;

    /**
     * 12-hour clock with an AM/PM marker, so 14:05 shows as 02:05 PM, both in the field and in the
     * stored time.
     */
    SimpleDateFormat show = new SimpleDateFormat("hh:mm a");

    @OnClick(R.id.btn_time)
    void choseTime() {
        // Built on the first tap and reused by later taps.
        if (pvTime1 == null) {
            // 时间选择器
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // The picker offers year, month and day, but only hour and minute are copied,
                    // so the day comes from set.
                    set.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    set.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    time.setText(show.format(set.getTime()));
                    dateset = true;

                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .build();
        }
        pvTime1.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_setting);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_med_eat1:
                        medtype = 0;
                        txunit.setText("ug");
                        break;
                    case R.id.rb_med_eat2:
                        medtype = 1;
                        txunit.setText("ml");
                        break;
                }
            }
        });
        // Fires the listener to set medtype 0 and unit ug; RadioGroup skips the callback if this
        // option is already checked, and medtype starts at 0 anyway.
        radioGroup.check(R.id.rb_med_eat1);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_setting_med_ok)
    void save() {
        // Checks run in the order time, name, amount; the first one that fails shows a message and
        // returns without saving.
        if (!dateset) {
            Toast("请选择服药时间！");
            return;
        }

        String name = edname.getEditableText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast("请填写药品名！");
            return;
        }
        String num = ednum.getEditableText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            Toast("请填写服用量！");
            return;
        }
        // A time earlier than when the screen opened is next due tomorrow, so a day is added; a
        // later time stays today.
        if (set.before(now)) {
            // Opened at 14:30:15, picking 09:00 gives 09:00:15 today, which is before now, so it
            // becomes tomorrow; picking 14:30 is not before now and stays today.
            set.add(Calendar.DATE, 1);
        }
        Medicinetask medicinetask = new Medicinetask();
        medicinetask.mname = name;
        medicinetask.type = medtype;
        medicinetask.num = num;
        medicinetask.valid = true;
        medicinetask.time = show.format(set.getTime());
        // Epoch seconds of the due moment, so two tasks due in the same second share a code.
        medicinetask.alarmcode = (int) (set.getTimeInMillis() / 1000);
        try {
            DataBaseHelper.getHelper(this).getMedTaskDao().create(medicinetask);
            Toast("设置成功！");
            finish();
        } catch (SQLException e) {
            // On a failed insert the screen stays open with no message, and set keeps any day
            // added above.
            e.printStackTrace();
        }

    }
}
