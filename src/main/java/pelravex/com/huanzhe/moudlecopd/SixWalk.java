/*
 * Shows an editable assessment form whose values live in the shared EntryCopd.beanSave object, and
 * posts that whole object to the server when the user saves. onCreate binds the views, reads the
 * record id from the intent and calls fillData, which copies beanSave into the views and then
 * calls refillData to fill still-empty basic fields from the cached info of the KEY_CHAT_ID user.
 * Pickers, an action sheet and a bottom dialog write chosen values into text views, and several
 * header clicks show or hide form sections. save copies non-empty view text back into beanSave,
 * records whether fifteen counted fields were all filled, and calls update, which sends beanSave
 * as JSON with type "6" and closes the screen when the reply's success code is "0".
 */
package pelravex.com.huanzhe.moudlecopd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.bean.QtnSavePostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

/**
 * Every BindView field stays null until ButterKnife.bind runs in onCreate, so no method here may
 * touch a view before that call.
 */
public class SixWalk extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_zhenduan)
    EditText edzhenduan;
    @BindView(R.id.ed_fenji)
    EditText edfenji;
    @BindView(R.id.ed_name)
    EditText edname;
    @BindView(R.id.ed_age)
    TextView edage;
    @BindView(R.id.ed_high)
    TextView edhigh;
    @BindView(R.id.ed_weight)
    TextView edwe;
    @BindView(R.id.ed_sex)
    TextView edsex;
    @BindView(R.id.ed_sicknum)
    EditText ednum;
    @BindView(R.id.radio_pause)
    RadioGroup radioGroup;
    @BindView(R.id.tx_yaowu1)
    TextView txyaowu1;
    @BindView(R.id.ed_beizhu)
    EditText edbeizhu;
    /**
     * Container for the basic patient fields; shown or hidden by toggleBase.
     */
    @BindView(R.id.lin_base)
    LinearLayout linbase;
    /**
     * Container for the medication rows; shown or hidden by toggleyaowu.
     */
    @BindView(R.id.lin_yaowu)
    LinearLayout linyaowu;
    @BindView(R.id.tx_start_date)
    TextView txstartdate;
    /**
     * Both time pickers are built on the first tap of their date view and reused afterwards, so
     * each is created at most once per activity instance.
     */
    TimePickerView pvTime1;
    TimePickerView pvTime2;
    @BindView(R.id.tx_end_date)
    TextView txenddate;
    @BindView(R.id.tx_yaowu2)
    TextView txyaowu2;
    @BindView(R.id.ed_start_borg)
    EditText edstartborg;
    @BindView(R.id.ed_start_huxi)
    EditText edstarthuxi;
    @BindView(R.id.ed_start_spo)
    EditText edstartspo;
    @BindView(R.id.ed_start_xinlv)
    EditText edstartxinlv;
    @BindView(R.id.ed_end_borg)
    EditText edendborg;
    @BindView(R.id.ed_end_huxi)
    EditText edendhuxi;
    @BindView(R.id.ed_end_spo)
    EditText edendspo;
    @BindView(R.id.ed_end_xinlv)
    EditText edendxinlv;
    @BindView(R.id.ed_walk)
    EditText edwalk;
    @BindView(R.id.ed_zhengzhuang)
    EditText edzhegnzhuang;
    @BindView(R.id.ed_start_xueya)
    EditText edstartxueya;
    @BindView(R.id.ed_end_xueya)
    EditText edendxueya;
    /**
     * Container for the test readings; shown or hidden by toggleceshi.
     */
    @BindView(R.id.lin_ceshi)
    LinearLayout linceshi;


    /**
     * Record id from the launching intent's "id" extra. update adds it to the request only when it
     * is non-empty, so a null or "" id sends the bean without one.
     */
    private String id;

    /**
     * Opens the bottom dialog and writes whatever string its listener returns into txyaowu1; that
     * text is later copied into beanSave.yaowu1 by save.
     */
    @OnClick(2131297286)
    void goInYao1() {
        new Dialog_copd_bottom().getDialog(this, new Dialog_copd_bottom.DialogListener() {
            @Override
            public void onClick(String msg) {
                txyaowu1.setText(msg);
            }
        }).show();
    }

    /**
     * Same as goInYao1 but the chosen string goes to txyaowu2 and later to beanSave.yaowu2.
     */
    @OnClick(2131297287)
    void goInYao2() {
        new Dialog_copd_bottom().getDialog(this, new Dialog_copd_bottom.DialogListener() {
            @Override
            public void onClick(String msg) {
                txyaowu2.setText(msg);
            }
        }).show();
    }


    /**
     * Flips the section between VISIBLE and GONE. A view that is INVISIBLE fails the check and is
     * made VISIBLE, so the toggle never leaves a view INVISIBLE.
     */
    @OnClick(2131297265)
    void toggleyaowu() {
        if (linyaowu.getVisibility() == View.VISIBLE) {
            linyaowu.setVisibility(View.GONE);
        } else {
            linyaowu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility flip as toggleyaowu, applied to the single edzhenduan field.
     */
    @OnClick(2131297264)
    void togglezhenduan() {
        if (edzhenduan.getVisibility() == View.VISIBLE) {
            edzhenduan.setVisibility(View.GONE);
        } else {
            edzhenduan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility flip, applied to the edfenji field.
     */
    @OnClick(2131297263)
    void togglefenji() {
        if (edfenji.getVisibility() == View.VISIBLE) {
            edfenji.setVisibility(View.GONE);
        } else {
            edfenji.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView so the views exist, and before the title
        // bar listener and fillData, which both use bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_walk);
        ButterKnife.bind(this);
        // The back arrow finishes without calling save, so edits made on this screen are not
        // copied into beanSave.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read before fillData so the id is in place for any later update call.
        id = getIntent().getStringExtra("id");
        fillData();
    }


    /**
     * String overload, separate from the resource lookup getString(int); turns null or "" into ""
     * so setText never receives null.
     */
    String getString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Shows a single-column picker over SystemConfig.getAgeare(). The chosen list element is
     * parsed as an int and shown with the "岁" suffix.
     */
    @OnClick(R.id.ed_age)
    void setage() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into the list, not the value itself; the element at that
                // index must be a numeric String or parseInt throws.
                int i = Integer.parseInt((String) SystemConfig.getAgeare().get(options1));
                edage.setText(i + "岁");
            }
        }).setLabels("岁", "", "").build();
        pvOptions.setNPicker(SystemConfig.getAgeare(), null, null);
        // Preselects index 20 of the list, which is the value 20 only if the list starts at zero.
        pvOptions.setSelectOptions(20);
        pvOptions.show();
    }

    @OnClick(R.id.ed_sex)
    void csex() {
        // Action sheet with two choices plus cancel. Index 0 writes "男", index 1 writes "女";
        // cancelling or touching outside goes to onDismiss, which changes nothing.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        edsex.setText("男");
                        break;
                    case 1:
                        edsex.setText("女");
                        break;
                    case 2:
                        break;
                }
            }
        }).show();
    }

    @OnClick(R.id.ed_high)
    void sethigh() {
        // Same picker pattern as setage over the height list, appending "CM" and preselecting
        // index 140.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int i = Integer.parseInt((String) SystemConfig.getHigharea().get(options1));
                edhigh.setText(i + "CM");
            }
        }).setLabels("厘米", "", "").build();
        pvOptions.setNPicker(SystemConfig.getHigharea(), null, null);
        pvOptions.setSelectOptions(140);
        pvOptions.show();
    }

    @OnClick(R.id.ed_weight)
    void setweight() {
        // Same picker pattern over the weight list, appending "KG" and preselecting index 60.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int i = Integer.parseInt((String) SystemConfig.getWarea().get(options1));
                edwe.setText(i + "KG");
            }
        }).setLabels("KG", "", "").build();
        pvOptions.setNPicker(SystemConfig.getWarea(), null, null);
        pvOptions.setSelectOptions(60);
        pvOptions.show();
    }


    /**
     * Fills only views that are still empty, taking values from the cached user info. Each empty
     * cached value returns at once, so a missing name also skips age, height, weight and sex.
     */
    void refillData() {
        // Without cached info for the KEY_CHAT_ID user nothing is filled; the later lookups repeat
        // this call and rely on it being non-null here.
        if (MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")) == null) {
            return;
        }
        if (TextUtils.isEmpty(edname.getEditableText().toString().trim())) {
            String name = MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).name;
            if (TextUtils.isEmpty(name)) {
                return;
            }
            edname.setText(name);
        }
        if (TextUtils.isEmpty(edage.getText().toString().trim())) {
            String birth = MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).birthday;
            if (TextUtils.isEmpty(birth)) {
                return;
            }
            // The birthday must be in yyyy-MM-dd form; any other text throws ParseException, which
            // is printed and leaves the age empty while the later fields still run.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dbirth = format.parse(birth);
                // Whole elapsed days plus one; for example 10957 full days since birth gives
                // 10958.
                long days = (new Date().getTime() - dbirth.getTime()) / 86400000L + 1;

                DecimalFormat df = new DecimalFormat("#0");
                // Age is the day count over 365, with the remainder dropped. For example, 10958 /
                // 365 = 30, shown as "30".
                String sdays = df.format(days / 365);
                edage.setText(sdays + "岁");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(edhigh.getText().toString().trim())) {
            String high = MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).height;
            if (TextUtils.isEmpty(high)) {
                return;
            }
            edhigh.setText(high + "CM");
        }
        if (TextUtils.isEmpty(edwe.getText().toString().trim())) {
            String we = MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).weight;
            if (TextUtils.isEmpty(we)) {
                return;
            }
            edwe.setText(we + "KG");
        }
        if (TextUtils.isEmpty(edsex.getText().toString().trim())) {
            String sex = MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).sex;
            if (TextUtils.isEmpty(sex)) {
                return;
            }
            // A cached sex of "0" shows "男"; any other non-empty value shows "女".
            edsex.setText(sex.equals("0") ? "男" : "女");
        }

    }

    @OnClick(2131297147)
    void toggleBase() {
        if (linbase.getVisibility() == View.VISIBLE) {
            linbase.setVisibility(View.GONE);
        } else {
            linbase.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.tx_start_date)
    void startDate() {

        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Each selected field is copied into the shared cstart calendar; its
                    // milliseconds are left as they were, and the seconds are dropped by the
                    // display format.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    cstart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    cstart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
                    txstartdate.setText(format.format(cstart.getTime()));

                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    /**
     * Shared by both pickers; a picked time shows as year/month/day then 24-hour hour:minute.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Single calendar written by both the start and end pickers, so it always holds whichever time
     * was picked last.
     */
    Calendar cstart = Calendar.getInstance();

    @OnClick(R.id.tx_end_date)
    void endDate() {

        // Works like startDate, writing into the same cstart, but shows the result in txenddate.
        if (pvTime2 == null) {
            pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    cstart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    cstart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
                    txenddate.setText(format.format(cstart.getTime()));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }

        pvTime2.show();
    }


    @OnClick(2131297262)
    void toggleceshi() {
        if (linceshi.getVisibility() == View.VISIBLE) {
            linceshi.setVisibility(View.GONE);
        } else {
            linceshi.setVisibility(View.VISIBLE);
        }
    }

    //首次填充或恢复保存的时候  已填信息的填充
    void fillData() {
        // Every view is overwritten, with "" for null fields, so this copy has to run before
        // refillData, which only fills views left empty.
        edname.setText(getString(EntryCopd.beanSave.username));
        edage.setText(getString(EntryCopd.beanSave.age));
        edfenji.setText(getString(EntryCopd.beanSave.fenji));
        edhigh.setText(getString(EntryCopd.beanSave.high));
        ednum.setText(getString(EntryCopd.beanSave.sicknum));
        edsex.setText(getString(EntryCopd.beanSave.sex));
        edwe.setText(getString(EntryCopd.beanSave.weight));
        edzhenduan.setText(getString(EntryCopd.beanSave.zhenduan));
        txyaowu1.setText(getString(EntryCopd.beanSave.yaowu1));
        txyaowu2.setText(getString(EntryCopd.beanSave.yaowu2));
        txstartdate.setText(getString(EntryCopd.beanSave.starttime));
        txenddate.setText(getString(EntryCopd.beanSave.endtime));
        edstartborg.setText(getString(EntryCopd.beanSave.startborg));
        edstarthuxi.setText(getString(EntryCopd.beanSave.starthuxi));
        edstartspo.setText(getString(EntryCopd.beanSave.startspo));
        edstartxinlv.setText(getString(EntryCopd.beanSave.startxinlv));
        edstartxueya.setText(getString(EntryCopd.beanSave.startxueya));
        edendborg.setText(getString(EntryCopd.beanSave.endborg));
        edendhuxi.setText(getString(EntryCopd.beanSave.endhuxi));
        edendspo.setText(getString(EntryCopd.beanSave.endspo));
        edendxinlv.setText(getString(EntryCopd.beanSave.endxinlv));
        edendxueya.setText(getString(EntryCopd.beanSave.endxueya));
        edwalk.setText(getString(EntryCopd.beanSave.walk));
        edzhegnzhuang.setText(getString(EntryCopd.beanSave.zhengzhuang));
        edbeizhu.setText(getString(EntryCopd.beanSave.beizhu));

        // A pause of -1 leaves both radio buttons unchecked; 1 checks rb_yes and any other value
        // checks rb_no.
        if (EntryCopd.beanSave.pause != -1) {
            if (EntryCopd.beanSave.pause == 1) {
                radioGroup.check(R.id.rb_yes);
            } else {
                radioGroup.check(R.id.rb_no);
            }
        }

        // Runs last so cached user info only fills views that beanSave left empty.
        refillData();

    }


    @OnClick(2131296455)
    void showborg() {
        // Opens BorgShowActivity; this screen stays underneath and keeps its entered values.
        startActivity(new Intent(this, BorgShowActivity.class));

    }


    /**
     * Count of empty fields from the last save; set back to zero at the start of each save.
     */
    int uncomplete = 0;



    @OnClick(2131296515)
    void save() {
        // count the missing required fields of this save only
        uncomplete = 0;

        // When neither radio button is checked, beanSave.pause keeps its previous value.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_yes) {
            EntryCopd.beanSave.pause = 1;
        }
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_no) {
            EntryCopd.beanSave.pause = 0;
        }
        // Empty views never overwrite beanSave, so clearing a field keeps its earlier saved value.
        // The ten fields from age to yaowu2 are optional and add nothing to uncomplete.
        if (!TextUtils.isEmpty(edage.getText().toString().trim())) {
            EntryCopd.beanSave.age = edage.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edname.getText().toString().trim())) {
            EntryCopd.beanSave.username = edname.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edfenji.getText().toString().trim())) {
            EntryCopd.beanSave.fenji = edfenji.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edhigh.getText().toString().trim())) {
            EntryCopd.beanSave.high = edhigh.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(ednum.getText().toString().trim())) {
            EntryCopd.beanSave.sicknum = ednum.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edsex.getText().toString().trim())) {
            EntryCopd.beanSave.sex = edsex.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edwe.getText().toString().trim())) {
            EntryCopd.beanSave.weight = edwe.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(edzhenduan.getText().toString().trim())) {
            EntryCopd.beanSave.zhenduan = edzhenduan.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(txyaowu1.getText().toString().trim())) {
            EntryCopd.beanSave.yaowu1 = txyaowu1.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(txyaowu2.getText().toString().trim())) {
            EntryCopd.beanSave.yaowu2 = txyaowu2.getText().toString().trim();
        }
        // From here on each empty field adds one to uncomplete, fifteen fields in all, even when
        // beanSave still holds an older value for that field.
        if (!TextUtils.isEmpty(txstartdate.getText().toString().trim())) {
            EntryCopd.beanSave.starttime = txstartdate.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(txenddate.getText().toString().trim())) {
            EntryCopd.beanSave.endtime = txenddate.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edstartborg.getText().toString().trim())) {
            EntryCopd.beanSave.startborg = edstartborg.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edstarthuxi.getText().toString().trim())) {
            EntryCopd.beanSave.starthuxi = edstarthuxi.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edstartspo.getText().toString().trim())) {
            EntryCopd.beanSave.startspo = edstartspo.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edstartxinlv.getText().toString().trim())) {
            EntryCopd.beanSave.startxinlv = edstartxinlv.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edstartxueya.getText().toString().trim())) {
            EntryCopd.beanSave.startxueya = edstartxueya.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edendborg.getText().toString().trim())) {
            EntryCopd.beanSave.endborg = edendborg.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edendhuxi.getText().toString().trim())) {
            EntryCopd.beanSave.endhuxi = edendhuxi.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edendspo.getText().toString().trim())) {
            EntryCopd.beanSave.endspo = edendspo.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edendxinlv.getText().toString().trim())) {
            EntryCopd.beanSave.endxinlv = edendxinlv.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edendxueya.getText().toString().trim())) {
            EntryCopd.beanSave.endxueya = edendxueya.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edwalk.getText().toString().trim())) {
            EntryCopd.beanSave.walk = edwalk.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edzhegnzhuang.getText().toString().trim())) {
            EntryCopd.beanSave.zhengzhuang = edzhegnzhuang.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        if (!TextUtils.isEmpty(edbeizhu.getText().toString().trim())) {
            EntryCopd.beanSave.beizhu = edbeizhu.getText().toString().trim();
        } else {
            ++uncomplete;
        }
        // Key 5 of completes becomes true only when all fifteen counted fields are filled; one
        // empty note, for example, leaves uncomplete at 1 and stores false.
        EntryCopd.beanSave.completes.put(5, uncomplete == 0);
        // Sends beanSave right after it is updated; the screen stays open until the server replies
        // with success.
        update();

    }

    public void update() {

        // The progress dialog is dismissed in both the error and the response callback, so every
        // request path removes it.
        showProgressDialog("保存中,请稍后...");

        // The whole shared bean is serialized, including fields filled by other screens, and
        // travels as a JSON string inside the content field.
        String beanjson = new Gson().toJson(EntryCopd.beanSave);
        QtnSavePostBean bean = new QtnSavePostBean();
        bean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        bean.setContent(beanjson);
        bean.setType("6");
        // Without an id the request goes out with none set on the bean.
        if (!TextUtils.isEmpty(id)) {
            bean.setId(id);
        }

        // The request is asynchronous; both callbacks below run after save has already returned.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(bean)).build().execute(new StringCallback() {
            // Inside these callbacks the int id parameter hides the record id field; it is the
            // callback's own id.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
                showTip("服务器异常！");
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtil.e(TAG, response, true);
                disProgressDialog();
                // A reply missing success, message or data throws JSONException, which is only
                // printed; the dialog is already gone and the screen stays open.
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("success");
                    String message = object.getString("message");
                    // success is compared as the string "0", so a numeric 0 in the reply also
                    // matches once read through getString.
                    if ("0".equals(success)) {
                        showTip(message);
                        JSONObject data = object.getJSONObject("data");
                        // The server's record id is stored in EntryCopd.id_data before the screen
                        // closes.
                        EntryCopd.id_data = data.getString("id");
                        finish();
                    } else {
                        showTip(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
