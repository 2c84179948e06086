/*
 * Form that saves one reminder for a contact. The date picker and the time picker each write their
 * part into the shared calendar1 and set a flag. The action sheet picks how many days early to
 * remind (datefix). addremind needs content and both flags; it then moves a copy of calendar1 back
 * by datefix days and saves a DocTask whose date, time and alarmid come from that copy. Both
 * pickers are built on first tap and reused after that.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.TimePickerView;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.moudledoctor.bean.DocTask;

public class DocTaskSetActivity extends MyBaseActivity {
    @BindView(R.id.text_user_nick)
    TextView tnick;
    @BindView(R.id.text_date)
    TextView tdate;
    @BindView(R.id.text_time)
    TextView ttime;
    @BindView(R.id.text_remind_type)
    TextView ttype;
    @BindView(R.id.ed_remind)
    EditText edremind;

    TimePickerView pvTime2;

    TimePickerView pvTime1;

    /**
     * Starts at the moment the activity is created; the pickers overwrite only date and
     * hour/minute, so seconds and milliseconds stay from creation time and are carried into
     * alarmid.
     */
    Calendar calendar1 = Calendar.getInstance();
    /**
     * Output uses four-digit year and two-digit month and day, joined by the 年, 月 and 日
     * characters.
     */
    SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy年MM月dd日");//choose date
    SimpleDateFormat timeformatter=new SimpleDateFormat("HH:mm");//choose time

    String nick = "";

    String doc = "";
    String user = "";

    /**
     * Days subtracted before saving: 0, 1 or 2, set from the action sheet.
     */
    int datefix=0;//日期调整

    /**
     * Both must be true before addremind will save.
     */
    boolean haschoosedate=false;
    boolean isHaschoosetime=false;

    public static void Launch(Activity activity, String nick, String doc, String user) {
        Intent intent = new Intent(activity, DocTaskSetActivity.class);
        intent.putExtra("nick", nick);
        intent.putExtra("doc", doc);
        intent.putExtra("user", user);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctask_set);
        ButterKnife.bind(this);

        dataBaseHelper = DataBaseHelper.getHelper(this);

        nick = getIntent().getStringExtra("nick");
        doc = getIntent().getStringExtra("doc");
        user = getIntent().getStringExtra("user");

        tnick.setText(nick);

    }

    @OnClick(R.id.lin_date)
    void setDate() {

        // Built once so that later taps reopen the same picker.
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only year, month and day are copied, so any hour and minute chosen earlier are kept.
                    Calendar picked=Calendar.getInstance();
                    picked.setTime(date);
                    calendar1.set(picked.get(Calendar.YEAR),picked.get(Calendar.MONTH),picked.get(Calendar.DAY_OF_MONTH));
                    tdate.setText(dateformatter.format(calendar1.getTime()));
                    haschoosedate=true;
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.lin_time)
    void setTime() {
        if (pvTime2 == null) {
            pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar calendar2=Calendar.getInstance();
                    calendar2.setTime(date);
                    // Only hour and minute are copied, so a date chosen earlier is kept.
                    calendar1.set(Calendar.HOUR_OF_DAY,calendar2.get(Calendar.HOUR_OF_DAY));
                    calendar1.set(Calendar.MINUTE,calendar2.get(Calendar.MINUTE));
                    ttime.setText(timeformatter.format(calendar1.getTime()));
                    isHaschoosetime=true;
                }
            }).setType(TimePickerView.Type.HOURS_MINS).build();
        }
        pvTime2.show();
    }

    @OnClick(R.id.lin_remind)
    void setremind() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("当天提醒", "提前一天", "提前两天")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index follows the order of the other-button titles; cancelling or
                        // dismissing leaves datefix and the label unchanged.
                        switch (index) {
                            case 0:
                                datefix=0;
                                ttype.setText("当天提醒");
                                break;
                            case 1:
                                datefix=1;
                                ttype.setText("提前一天");
                                break;
                            case 2:
                                datefix=2;
                                ttype.setText("提前两天");
                                break;
                        }
                    }
                }).show();

    }

    @OnClick(R.id.btn_sure)
    void addremind() {
        // Checks run in this order (content, then date, then time), and only the first missing
        // item is reported.
        String content=edremind.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showTip("请填写提醒内容！");
            return;
        }
        if(!haschoosedate){
            showTip("请选择提醒日期！");
            return;
        }
        if(!isHaschoosetime){
            showTip("请选择提醒时间！");
            return;
        }
        DocTask task=new DocTask();
        task.docusername=doc;
        task.tousernmae=user;
        task.nickname=nick;
        // isremind true is what makes the row appear in DocTaskAllActivity's list.
        task.isremind=true;
        task.task=content;
        task.isvalid=true;

        //提前提醒：在副本上往前调整日期，避免重复提交时累加
        Calendar remindCalendar=(Calendar) calendar1.clone();
        // Example: day 15 at 10:30 with datefix 2 saves day 13 at 10:30, while calendar1 stays on
        // day 15. Calendar.add rolls back across months, so day 1 with datefix 1 becomes the last
        // day of the previous month.
        remindCalendar.add(Calendar.DATE,-datefix);

        task.date=dateformatter.format(remindCalendar.getTime());
        task.time=timeformatter.format(remindCalendar.getTime());
        // Seconds since the epoch, narrowed to int; the value stays exact only while it is below
        // Integer.MAX_VALUE (2,147,483,647).
        task.alarmid= (int) (remindCalendar.getTimeInMillis()/1000);
        try {
            dataBaseHelper.getDocTaskDao().createOrUpdate(task);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        setAlarm(task);
    }

    private void setAlarm(DocTask task) {
    }


}
