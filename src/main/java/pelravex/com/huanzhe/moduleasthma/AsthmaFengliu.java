/*
 * Shows an expected peak-flow value computed from the user's sex, height and birth date, and lets
 * the user edit those three values. onCreate reads the chat id and calls filldata, which has
 * MyUserInfoCache fill the three text views and then runs judgeValue. judgeValue parses the views'
 * text, passes the numbers to SystemConfig.judge, and shows and caches the result. The three
 * pickers each send one changed value through updateUserInfo. When the server reply has type "0",
 * that method writes the value into MyUserInfoCache.myinfo and calls filldata again, so the
 * estimate is recomputed from the cached profile.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserProfileManager;
import pelravex.com.huanzhe.response.res_login;

public class AsthmaFengliu extends MyBaseActivity {

    @BindView(R.id.tx_fengliu)
    TextView fengliu;
    @BindView(R.id.tx_sex)
    TextView txsex;
    @BindView(R.id.tx_high)
    TextView txhigh;
    @BindView(R.id.tx_date)
    TextView txbirth;

    /**
     * The -1 defaults mean not yet known; save treats a result of -1 as missing data and refuses
     * to close.
     */
    int sex = -1;
    int high = -1;
    int age = -1;
    int result = -1;
    String birth = "";
    /**
     * Birth dates are read with this pattern, so the date picker must write text in the same
     * yyyy-MM-dd form.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_fengliu);
        ButterKnife.bind(this);

        // The chat id is read before filldata because MyUserInfoCache looks up the profile fields
        // by it.
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        filldata();
    }

    private void filldata() {
        MyUserInfoCache.getInstance().setUserSex(username, txsex);
        MyUserInfoCache.getInstance().setUserHigh(username, txhigh);
        MyUserInfoCache.getInstance().setUserBirth(username, txbirth);

        judgeValue();
    }

    @OnClick(R.id.btn_save)
    void save() {
        // result is only set by judgeValue, so it stays -1 until all three fields have been filled
        // in at least once.
        if (result == -1) {
            showTip("请您补充资料，获得正确的峰流速预期值！");
        } else {
            // This writes the same key judgeValue already wrote, then closes the screen.
            MyPreferenceManager.getInstance().setIntCache("KEY_FENGLIU", result);
            finish();
        }

    }

    /**
     * Returns false and leaves result unchanged when any of the three views still contains the
     * character 未. Otherwise it computes and stores a result and returns true. The only shown
     * caller ignores the return value.
     */
    private boolean judgeValue() {
        if (txsex.getText().toString().trim().contains("未")) {
            return false;
        } else if (txhigh.getText().toString().trim().contains("未")) {
            return false;
        } else if (txbirth.getText().toString().trim().contains("未")) {
            return false;
        }
        // Height text is the number followed by "CM", the form high() writes, so "170CM" becomes
        // 170.
        high = Integer.parseInt(txhigh.getText().toString().trim().replaceAll("CM", ""));
        // Any text other than 女 is encoded as 0; 女 is 1, matching the "1" that sex() sends to the
        // server.
        sex = txsex.getText().toString().trim().equals("女") ? 1 : 0;
        try {
            Date dt = format.parse(txbirth.getText().toString().trim());
            // age in years derived from the number of days since birth
            age = (int) (((Calendar.getInstance().getTimeInMillis() - dt.getTime()) / 1000 / 60 / 60 / 24 + 1) / 365.0f);
            LogUtil.e(TAG, "age=" + age);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = SystemConfig.judge(sex, high, age);
        fengliu.setText(result + "");
        MyPreferenceManager.getInstance().setIntCache("KEY_FENGLIU", result);
        return true;
    }

    @OnClick(R.id.lin_age)
    void age() {
        // The selected date is formatted, shown at once and sent to the server. The cached profile
        // changes only after a successful reply.
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                birth = simFormat.format(date);
                txbirth.setText(birth);
                updateUserInfo("", birth, "");
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build().show();
    }

    private SimpleDateFormat simFormat = new SimpleDateFormat("yyyy-MM-dd");

    @OnClick(R.id.lin_high)
    void high() {
        OptionsPickerView pwOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The list item is parsed as a plain integer, then shown with a "CM" suffix that
                // judgeValue strips again.
                high = Integer.parseInt((String) SystemConfig.getHigharea().get(options1));

                txhigh.setText(high + "CM");
                updateUserInfo("", "", (String) SystemConfig.getHigharea().get(options1));
            }
        }).setLabels("厘米", "", "").build();
        pwOptions.setNPicker(SystemConfig.getHigharea(), null, null);
        // The wheel opens at index 140 of the height list, not at the user's current height.
        pwOptions.setSelectOptions(140);
        pwOptions.show();
    }


    @OnClick(R.id.lin_sex)
    void sex() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first button title and index 1 the second. Cancel does
                        // not reach this method.
                        switch (index) {
                            case 0:
                                updateUserInfo("0", "", "");
                                txsex.setText("男");
                                break;
                            case 1:
                                updateUserInfo("1", "", "");
                                txsex.setText("女");
                                break;

                        }
                    }
                }).show();
    }

    /**
     * Each picker passes one non-empty argument and empty strings for the rest. Only non-empty
     * values are copied into MyUserInfoCache.myinfo after the reply.
     */
    private void updateUserInfo(final String sex, final String birth, final String high) {
        String userid = NimUIKit.token;
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        UserProfileManager.getInstance().updateInfo(userid, "", "", sex, birth, high, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LogUtil.e(TAG, "更新失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                res_login res = new Gson().fromJson(response, res_login.class);
                // A reply type of "0" is the only branch that updates the cache and reruns
                // filldata and judgeValue. Other replies only log.
                if (res.type.equals("0")) {
                    if (!TextUtils.isEmpty(sex)) {
                        MyUserInfoCache.myinfo.sex = sex;
                    }
                    if (!TextUtils.isEmpty(birth)) {
                        MyUserInfoCache.myinfo.birthday = birth;
                    }
                    if (!TextUtils.isEmpty(high)) {
                        MyUserInfoCache.myinfo.height = high;
                    }
                    filldata();
                } else {
                    Log.e(TAG, "更新成功");
                }

            }
        }, username);
    }
}
