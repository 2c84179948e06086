/*
 * Takes one hand-typed reading with a chosen date and time, and passes it to the matching result
 * screen. The item comes from the DialogShenghua picker fed by getType. Blood sugar (type 4) also
 * needs a time slot from the radio group, which sets xuetang_time and xuetang_kongfu. saveData
 * checks, in order, the item, the value and (for sugar) the slot. For sugar it then looks for a
 * stored record with the same uuid and asks before deleting it. Lipids go straight to
 * ShenghuaResult.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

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

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.HealthJiance;
import pelravex.com.huanzhe.modulepinggu.shenghua.DialogShenghua;
import pelravex.com.huanzhe.modulepinggu.shenghua.ShenghuaResult;
import pelravex.com.huanzhe.modulepinggu.shenghua.TestData;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangRes;
import pelravex.com.huanzhe.util.InputUtil;
import pelravex.com.huanzhe.widget.MyRadioGroup;

/**
 * 卡迪克血脂仪 手动输入: one reading of the meter (blood sugar or a lipid) typed by hand, graded on
 * the result screen (XuetangRes for sugar, ShenghuaResult for the lipids), as BeneHandInput does
 * for the Bene meter.
 */
public class CardioHandInput extends MyBaseActivity {
    @BindView(R.id.tx_shenghua_time)
    TextView time;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_jiance_name)
    TextView txname;
    @BindView(R.id.ed_input)
    EditText input;
    @BindView(R.id.lin_for_xuetang)
    LinearLayout linforxuetang;
    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;

    /**
     * cstart holds the chosen test time. testdate is cstart formatted with format, and it is the
     * string every result screen receives.
     */
    Calendar cstart;
    TimePickerView pvTime1;
    String testdate;
    String username = "";
    /** -1: no time of day chosen for a blood sugar reading. */
    int xuetang_time = -1;
    /**
     * xuetang_kongfu is 1 for radio_a_brek, radio_a_lan and radio_a_din, and 0 for every other
     * slot.
     */
    int xuetang_kongfu = 0;
    /**
     * -1 means no usable number. saveData refuses it.
     */
    float value = -1;
    /** The item chosen, from getType. */
    int type = -1;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio_hand_input);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cstart = Calendar.getInstance();
        // The test time defaults to now until the picker replaces it.
        testdate = format.format(cstart.getTime());
        time.setText(testdate);
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        // The user's avatar and nick are shown only when the cached chat id differs from
        // HealthJiance.suijiUser.
        if (!TextUtils.equals(username, HealthJiance.suijiUser)) {
            piliang.setVisibility(View.VISIBLE);
            MyUserInfoCache.getInstance().setUserAvatar(this, username, avatar);
            MyUserInfoCache.getInstance().setUserNick(username, nick);
        }
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Slots run from 0 to 7 in radio order. The slot indexes SystemConfig.xuetangtime
                // in the overwrite prompt and is passed to XuetangRes. An id not listed here
                // leaves both values unchanged.
                switch (checkedId) {
                    case R.id.radio_mor:
                        xuetang_kongfu = 0;
                        xuetang_time = 0;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu = 0;
                        xuetang_time = 1;
                        break;
                    case R.id.radio_a_brek:
                        xuetang_kongfu = 1;
                        xuetang_time = 2;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu = 0;
                        xuetang_time = 3;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu = 1;
                        xuetang_time = 4;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu = 0;
                        xuetang_time = 5;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu = 1;
                        xuetang_time = 6;
                        break;
                    case R.id.radio_b_sleep:
                        xuetang_kongfu = 0;
                        xuetang_time = 7;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.lin_time)
    void cTime() {
        InputUtil.hideinpput(this);
        // The picker is built once and reused. Each pick updates cstart, testdate and the label
        // together, so they stay in step.
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    cstart.setTime(date);
                    testdate = format.format(cstart.getTime());
                    time.setText(testdate);
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.jiance_sort_lin)
    void chosechild() {
        new DialogShenghua().getDialog(this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean ischanged, TestData data) {
                // Closing the dialog without a change keeps the previous item. The sugar time
                // slots are shown only for type 4.
                if (ischanged && data != null) {
                    txname.setText(data.getData());
                    type = data.type;
                    linforxuetang.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
                }
            }
        }, getType());
    }

    /** The meter's readings: blood sugar and the four lipids. */
    private List<TestData> getType() {
        List<TestData> data = new ArrayList<>();
        data.add(new TestData("血糖", 4));
        data.add(new TestData("血总胆固醇", 5));
        data.add(new TestData("血甘油三酯", 6));
        data.add(new TestData("血高密度脂蛋白", 7));
        // These numbers become ShenghuaResult's type argument. Type 4 is special-cased in
        // chosechild and saveData.
        data.add(new TestData("血低密度脂蛋白", 24));
        return data;
    }

    @OnClick(R.id.btn_save)
    void saveData() {
        if (type == -1) {
            showTip("请选择监测项目！");
            return;
        }
        String text = input.getEditableText().toString().trim();
        try {
            // Empty text and text that is not a number both become -1, and a typed -1 is refused
            // the same way. For example, "5.6" gives 5.6f and passes, while "abc" gives -1 and
            // shows the tip.
            value = TextUtils.isEmpty(text) ? -1 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            value = -1;
        }
        if (value == -1) {
            showTip("请填写监测结果！");
            return;
        }
        // Lipid readings skip the time slot and the duplicate check. ShenghuaResult receives the
        // value, 0, the type, "handinput", testdate and 14.
        if (type != 4) {
            ShenghuaResult.Launch(this, value, 0, type, "handinput", testdate, 14);
            finish();
            return;
        }
        // The sugar slot is checked only after the value, so an empty value is reported first.
        if (xuetang_time == -1) {
            showTip("请选择血糖测量时间！");
            return;
        }
        Measurerecord m = new Measurerecord();
        // The uuid that getxuetangUUID derives from date, slot and user is the key the lookup
        // below matches.
        m.getxuetangUUID(testdate, xuetang_time, username);
        try {
            // The lookup matches records with type 1 (not getType's 4), the same username and the
            // same uuid, and takes only the first match.
            final Measurerecord old = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder()
                    .where().eq("type", 1).and().eq("username", username).and().eq("uuid", m.uuid).queryForFirst();
            // With no earlier record, the screen closes and XuetangRes gets the slot, the value as
            // text, xuetang_kongfu, testdate and 14.
            if (old == null) {
                finish();
                XuetangRes.Launch(this, xuetang_time, "" + value, xuetang_kongfu, testdate, 14);
                return;
            }
            // When a record exists, the button labelled overwrite deletes it and opens XuetangRes.
            // The button labelled cancel only closes the dialog and leaves this screen open for
            // edits.
            new AlertDialog.Builder(this).setMessage("您已保存过本时间段[" + SystemConfig.xuetangtime[xuetang_time] + "]的血糖值，是否覆盖之前的数据？")
                    .setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                DataBaseHelper.getHelper(CardioHandInput.this).getMeasureDao().delete(old);
                            } catch (SQLException e) {
                                // A failed delete is only logged, and the result screen still
                                // opens.
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            finish();
                            XuetangRes.Launch(CardioHandInput.this, xuetang_time, "" + value, xuetang_kongfu, testdate, 14);
                        }
                    }).setPositiveButton("取消", null).create().show();
        } catch (SQLException e) {
            // A failed lookup is only logged. No result screen opens and this screen stays as it
            // was.
            e.printStackTrace();
        }
    }
}
