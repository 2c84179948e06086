/*
 * Collects one manually entered test result and opens a result screen for it. The user first picks
 * a category (testType 0 or 1) from a dialog, then an item (childType) from a list that depends on
 * that category. For category 0 the user types a number, and for category 1 picks a graded result
 * from a list that depends on the item. A time picker sets testdate. saveData checks these choices
 * in order; item 4 also needs a time slot from the radio group and a database lookup that may
 * replace an earlier record, while every other item goes straight to ShenghuaResult. The fields
 * testType, childType, result, value and xuetang_time use -1 to mean "not chosen yet", and the
 * dialog callbacks reset later choices when an earlier one changes.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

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
import com.xyjtech.laoganbu.R;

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
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangRes;
import pelravex.com.huanzhe.util.InputUtil;
import pelravex.com.huanzhe.widget.MyRadioGroup;

public class ShengHuaInputActivity extends MyBaseActivity {

    /**
     * Built on the first cTime call and reused afterwards, so later taps show the same picker
     * instance.
     */
    TimePickerView pvTime1;
    @BindView(R.id.lin_for_xuetang)
    LinearLayout linforxuetang;
    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;
    @BindView(R.id.ed_input)
    EditText input;
    @BindView(R.id.tx_unit)
    TextView txunit;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_shenghua_time)
    TextView time;
    @BindView(R.id.tx_jiance_type)
    TextView txtype;
    @BindView(R.id.tx_jiance_name)
    TextView txname;
    /**
     * Overwritten in onCreate from the "username" intent extra, which is null if the extra is
     * absent. It is used as a query filter and stored in the record.
     */
    String username = "";

    @OnClick(R.id.btn_save)
    void saveData() {
        // The checks follow the order of the form: category, then item, then result. The first
        // missing choice shows its tip and stops the save.
        if (testType == -1) {
            showTip("请选择监测类型！");
            return;
        }
        if (childType == -1) {
            showTip("请选择监测项目！");
            return;
        }
        // Only category 0 reads the text box. Both an empty entry and an unparseable one such as
        // "abc" become -1f, the same marker as "not entered", so both end at the tip below.
        if (testType == 0)
            if (TextUtils.isEmpty(input.getEditableText().toString().trim())) {
                value = -1f;
            } else {
                try {
                    value = Float.parseFloat(input.getEditableText().toString().trim());
                } catch (NumberFormatException e) {
                    value = -1f;
                }
            }
        if (testType == 0 && value == -1f) {
            showTip("请填写监测结果！");
            return;
        }
        // Category 1 is checked through result, the grade index picked in canInput, not through
        // value.
        if (testType == 1 && result == -1) {
            showTip("请选择监测结果！");
            return;
        }
        // Item 4 is the first entry of getXueData and the only item that uses the time slot and
        // the database.
        if (childType == 4) {
            if (xuetang_time == -1) {
                showTip("请选择血糖测量时间！");
                return;
            }
            // The record is filled from the current choices, but it is only used for the uuid
            // lookup below; XuetangRes receives the individual values, not this object.
            final Measurerecord measurerecord = new Measurerecord();
            measurerecord.date = testdate;
            measurerecord.type = 1;
            measurerecord.bloodsugar = value + "";
            measurerecord.bsbefore = xuetang_kongfu;
            measurerecord.xuetangtime = xuetang_time;
            measurerecord.username = username;
            // The query below matches on measurerecord.uuid after this call, so the date, slot and
            // username must be set before it.
            measurerecord.getxuetangUUID(testdate, xuetang_time, username);
            measurerecord.getxuetangmill();
            measurerecord.upNet = 0;
            try {
                DataBaseHelper dataBaseHelper = DataBaseHelper.getHelper(ShengHuaInputActivity.this);
                // Looks for a row with type 1, the same user and the same uuid. queryForFirst
                // gives null when there is none, which leads to the else branch.
                final Measurerecord datas = dataBaseHelper.getMeasureDao().queryBuilder().
                        where().eq("type", 1).and().eq("username", username).and().eq("uuid", measurerecord.uuid).queryForFirst();
                if (datas != null) {
                    // When a match exists, the negative button deletes the old row and continues
                    // to XuetangRes. The positive button only closes the dialog, so the user stays
                    // on this screen.
                    new AlertDialog.Builder(ShengHuaInputActivity.this).setMessage("您已保存过本时间段[" + SystemConfig.xuetangtime[xuetang_time] + "]的血糖值，是否覆盖之前的数据？").
                            setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        DataBaseHelper dataBaseHelper = DataBaseHelper.getHelper(ShengHuaInputActivity.this);
                                        // A failed delete is only printed; the dialog still closes
                                        // and the result screen still opens.
                                        dataBaseHelper.getMeasureDao().delete(datas);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                    // finish() only schedules this activity to close, so it can
                                    // still act as the context for the launch on the next line.
                                    ShengHuaInputActivity.this.finish();
                                    XuetangRes.Launch(ShengHuaInputActivity.this, xuetang_time, value + "", xuetang_kongfu,
                                            testdate, 14);
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    ShengHuaInputActivity.this.finish();
                    XuetangRes.Launch(ShengHuaInputActivity.this, xuetang_time, value + "", xuetang_kongfu,
                            testdate, 14);
                }
            } catch (SQLException e) {
                // If the lookup fails, nothing is launched and the user stays on this screen.
                e.printStackTrace();
            }

        } else {
            // Passes value for category 0, or the grade index result for category 1, together with
            // the category, the item, the "handinput" tag and testdate.
            ShenghuaResult.Launch(ShengHuaInputActivity.this, testType == 0 ? value : result, testType,
                    childType, "handinput", testdate, 14);
            ShengHuaInputActivity.this.finish();
        }

    }

    @OnClick(R.id.lin_sort)
    void choseType() {
        // Opens the category list from getData and applies the pick only when the dialog reports a
        // selection with non-null data.
        new DialogShenghua().getDialog(ShengHuaInputActivity.this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean select, TestData testData) {
                if (select) {
                    if (testData != null) {
                        txtype.setText(testData.getData());
                        // Item codes differ per category, so changing the category clears the
                        // chosen item and its label. Picking the same category again keeps them.
                        if (testType != testData.type) {
                            childType = -1;
                            txname.setText("");
                        }
                        testType = testData.type;
                        // Category 0 shows the text box and clears value. Category 1 hides it,
                        // clears result and hides the time-slot panel, since item 4 exists only in
                        // category 0.
                        if (testType == 0) {
                            input.setVisibility(View.VISIBLE);
                            value = -1;
                            input.setText("");
                            txunit.setText("mmol/L");
                        } else {
                            result = -1;
                            input.setVisibility(View.INVISIBLE);
                            txunit.setText("点击选择监测结果");
                            linforxuetang.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, getData());
    }

    @OnClick(R.id.jiance_sort_lin)
    void chosechild() {
        // The item list depends on the category: category 0 shows getXueData and any other
        // category shows getNiaoData.
        if (testType == -1) {
            showTip("请选择监测类型！");
            return;
        }
        new DialogShenghua().getDialog(ShengHuaInputActivity.this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean select, TestData testData) {
                if (select) {
                    if (testData != null) {
                        txname.setText(testData.getData());
                        // In category 1 a grade index means something different for each item; for
                        // example, index 2 is a pH value for item 18 but a specific-gravity value
                        // for item 19. Changing the item therefore clears result.
                        if (testType == 1 && childType != testData.type) {
                            result = -1;
                            txunit.setText("点击选择监测结果");
                        }
                        childType = testData.type;
                        // The time-slot panel is shown for item 4 only and hidden for every other
                        // item.
                        if (childType == 4) {
                            linforxuetang.setVisibility(View.VISIBLE);
                        } else {
                            linforxuetang.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, testType == 0 ? getXueData() : getNiaoData());
    }

    @OnClick(R.id.lin_input)
    void canInput() {

        // Only category 1 opens the grade list; the method returns at once when no category has
        // been chosen or category 0 is active.
        if (testType != 1) {
            return;
        }
        if (testType == 1 && childType == -1) {
            showTip("请选择监测项目！");
            return;
        }
        new DialogShenghua().getDialog(ShengHuaInputActivity.this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean select, TestData testData) {
                if (select) {
                    if (testData != null) {
                        txunit.setText(testData.getData());
                        // The type of each grade entry is its position in the list, counted from
                        // 0, so result stores a list index.
                        result = testData.type;
                    }
                }
            }
        }, getNiaoArr());
    }

    /**
     * Holds the chosen test time. testdate is its text form, and it is this text that is passed on
     * and used in the uuid.
     */
    Calendar cstart;
    String testdate;
    /**
     * -1 until a radio button is checked. xuetang_kongfu stays 0 unless a radio_a_* button is
     * chosen.
     */
    int xuetang_time = -1;
    int xuetang_kongfu = 0;
    int testType = -1;
    int childType = -1;
    int result = -1;
    float value = -1;
    /**
     * A 24-hour date-time pattern with seconds; both the time label and testdate use it.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng_hua_input);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // testdate starts as the moment the screen opens, so saving without touching the picker
        // uses that time.
        cstart = Calendar.getInstance();
        testdate = format.format(cstart.getTime());
        time.setText(format.format(cstart.getTime()));
        username = getIntent().getStringExtra("username");
        // Each radio button sets a fixed slot number and flag. The radio_a_* buttons set
        // xuetang_kongfu to 1 and all others set 0; an id not listed leaves both unchanged.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_b_sleep:
                        xuetang_kongfu = 0;
                        xuetang_time = 7;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu = 0;
                        xuetang_time = 1;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu = 0;
                        xuetang_time = 5;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu = 0;
                        xuetang_time = 3;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu = 1;
                        xuetang_time = 6;
                        break;
                    case R.id.radio_a_brek:
                        xuetang_kongfu = 1;
                        xuetang_time = 2;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu = 1;
                        xuetang_time = 4;
                        break;
                    case R.id.radio_mor:
                        xuetang_kongfu = 0;
                        xuetang_time = 0;
                        break;
                }
            }
        });
    }

    /**
     * Category 1 items are coded 9 to 19 and category 0 items 4 to 8, so childType alone tells
     * which item was picked. getNiaoArr switches on these codes.
     */
    private List<TestData> getNiaoData() {
        List<TestData> arr = new ArrayList<>();
        arr.clear();
        arr.add(new TestData("尿液亚硝酸盐", 9));
        arr.add(new TestData("尿液白细胞", 10));
        arr.add(new TestData("尿胆原", 11));
        arr.add(new TestData("尿蛋白", 12));
        arr.add(new TestData("尿潜血", 13));
        arr.add(new TestData("尿酮体", 14));
        arr.add(new TestData("尿胆红素", 15));
        arr.add(new TestData("尿糖", 16));
        arr.add(new TestData("尿维生素C", 17));
        arr.add(new TestData("尿PH", 18));
        arr.add(new TestData("尿比重", 19));
        return arr;
    }

    private List<TestData> getXueData() {
        List<TestData> arr = new ArrayList<>();
        arr.clear();
        arr.add(new TestData("血糖", 4));
        arr.add(new TestData("血总胆固醇", 5));
        arr.add(new TestData("血甘油三酯", 6));
        arr.add(new TestData("血高密度脂蛋白", 7));
        arr.add(new TestData("血酮体", 8));
        return arr;
    }

    /**
     * The type values 0 and 1 become testType in choseType.
     */
    private List<TestData> getData() {
        List<TestData> arr = new ArrayList<>();
        arr.clear();
        arr.add(new TestData("血液检查", 0));
        arr.add(new TestData("尿液检查", 1));
        return arr;
    }

    /**
     * Builds the grade list for the current childType; any code outside 9 to 19 gives an empty
     * list. Within each list the type counts up from 0 in display order.
     */
    private List<TestData> getNiaoArr() {
        List<TestData> arr = new ArrayList<>();
        switch (childType) {
            case 9:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性", 1));
                break;
            case 10:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性(微量) 15cells/μL", 1));
                arr.add(new TestData("阳性(+) 70cells/μL", 2));
                arr.add(new TestData("阳性(++) 125cells/μL", 3));
                arr.add(new TestData("阳性(+++) 500cells/μL", 4));
                break;
            case 11:
                arr.add(new TestData("阴性 3.2 umol/L", 0));
                arr.add(new TestData("阴性 16 umol/L", 1));
                arr.add(new TestData("阳性 33 umol/L", 2));
                arr.add(new TestData("阳性 66 umol/L", 3));
                arr.add(new TestData("阳性 131 umol/L", 4));
                break;
            case 12:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性(微量) 0.15g/L", 1));
                arr.add(new TestData("阳性(+) 0.3g/L", 2));
                arr.add(new TestData("阳性(++) 1.0g/L", 3));
                arr.add(new TestData("阳性(+++) 3.0g/L", 4));
                break;
            case 13:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性(微量) 10cells/μL", 1));
                arr.add(new TestData("阳性(少量) 25cells/μL", 2));
                arr.add(new TestData("阳性(中量) 80cells/μL", 3));
                arr.add(new TestData("阳性(大量) 200cells/μL", 4));
                break;
            case 14:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性(微量) 0.5mmol/L", 1));
                arr.add(new TestData("阳性(少量) 1.5mmol/L", 2));
                arr.add(new TestData("阳性(中量) 3.9mmol/L", 3));
                arr.add(new TestData("阳性(大量) 7.8mmol/L", 4));
                break;
            case 15:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性(+) 17umol/L", 1));
                arr.add(new TestData("阳性(++) 50umol/L", 2));
                arr.add(new TestData("阳性(+++) 100umol/L", 3));
                break;
            case 16:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性(微量) 5.5mmol/L", 1));
                arr.add(new TestData("阳性(+) 14mmol/L", 2));
                arr.add(new TestData("阳性(++) 28mmol/L", 3));
                arr.add(new TestData("阳性(+++) 55mmol/L", 4));
                break;
            case 17:
                arr.add(new TestData("阴性", 0));
                arr.add(new TestData("阳性 0.6mmol/L", 1));
                arr.add(new TestData("阳性 1.4mmol/L", 2));
                arr.add(new TestData("阳性 2.8mmol/L", 3));
                arr.add(new TestData("阳性 5.0mmol/L", 4));
                break;
            case 18:
                arr.add(new TestData("阴性 PH5.0", 0));
                arr.add(new TestData("阴性 PH5.5", 1));
                arr.add(new TestData("阴性 PH6.0", 2));
                arr.add(new TestData("阴性 PH6.5", 3));
                arr.add(new TestData("阴性 PH7.0", 4));
                arr.add(new TestData("阴性 PH7.5", 5));
                arr.add(new TestData("阴性 PH8.0", 6));
                arr.add(new TestData("阴性 PH8.5", 7));
                arr.add(new TestData("阳性 PH9.0", 8));
                break;
            case 19:
                arr.add(new TestData("阳性 1.005", 0));
                arr.add(new TestData("阴性 1.010", 1));
                arr.add(new TestData("阴性 1.015", 2));
                arr.add(new TestData("阴性 1.020", 3));
                arr.add(new TestData("阴性 1.025", 4));
                arr.add(new TestData("阳性 1.030", 5));
                break;

        }
        return arr;
    }


    @OnClick(R.id.lin_time)
    void cTime() {
        // Hides the soft keyboard before the picker opens.
        InputUtil.hideinpput(this);
        if (pvTime1 == null) {
            // The picker is built to show year, month, day, hour and minute.
            pvTime1 = new TimePickerView.Builder(ShengHuaInputActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选中事件回调
                    Calendar cStart = Calendar.getInstance();
                    cStart.setTime(date);
                    cstart.set(Calendar.YEAR, cStart.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, cStart.get(Calendar.MONTH));
                    cstart.set(Calendar.DATE, cStart.get(Calendar.DATE));
                    cstart.set(Calendar.HOUR_OF_DAY, cStart.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, cStart.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, cStart.get(Calendar.SECOND));
                    // The label and testdate are formatted from the same Calendar, so they always
                    // match.
                    time.setText(format.format(cstart.getTime()));
                    testdate = format.format(cstart.getTime());

                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }
}
