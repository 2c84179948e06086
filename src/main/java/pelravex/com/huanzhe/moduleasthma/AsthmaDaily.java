/*
 * Records one day's peak-flow reading and posts it to the server. Each onResume derives a
 * reference value from the cached profile's birthday, height and sex through SystemConfig.judge,
 * shows it, and caches it under KEY_FENGLIU. The radio listeners and the date picker write the
 * shared string fields that save() later sends. save() stops while the cached value is -1 or the
 * input is empty. Otherwise it posts the reading, and on a response it opens AsthmaDailyResult
 * with the cached value, the typed reading and the date, then finishes.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.content.Intent;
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
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.widget.MyRadioGroup;

public class AsthmaDaily extends MyBaseActivity {
   @BindView(R.id.tx_fengliu)
   TextView txfengliu;
   @BindView(R.id.tx_date)
   TextView txdate;
    @BindView(R.id.title_bar) EaseTitleBar titleBar;
    @BindView(R.id.radio1) MyRadioGroup radioGroup1;
    @BindView(R.id.radio2) RadioGroup radioGroup2;
    @BindView(R.id.ed_input) EditText input;


    /**
     * One pattern both parses the profile birthday and formats the date sent as datetime, so a
     * birthday that is not yyyy-MM-dd raises ParseException and leaves age at 0.
     */
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the chosen date; the picker overwrites only year, month and day, so the time of day
     * stays as it was at creation.
     */
    Calendar calnow= Calendar.getInstance();
    String now;
    TimePickerView pvTime1;
    /**
     * Both codes stay empty strings until a radio button is picked, and save() sends them as they
     * are.
     */
    String yongyao="";    //用药
    String zhengzhuang=""; //症状
    String marks="";
    String fengliu;

    /**
     * Reruns the calculation every time the screen comes back to the front, including on return
     * from the screen opened by set().
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFengliu();

    }

    private void initFengliu(){
        LogUtil.e(TAG,"fengliu="+MyPreferenceManager.getInstance().getIntCache("KEY_FENGLIU"));
        String birthday= MyUserInfoCache.myinfo.birthday;
        String height=MyUserInfoCache.myinfo.height;
        String sex=MyUserInfoCache.myinfo.sex;
        // If any profile field is empty, only the prompt is shown and KEY_FENGLIU keeps whatever
        // it held before.
        if(TextUtils.isEmpty(birthday)||TextUtils.isEmpty(height)||TextUtils.isEmpty(sex)){
            txfengliu.setText("点击设置");
        }else {
            int age=0;
            try {
                Date olddate=format.parse(birthday);
                Calendar calendar= Calendar.getInstance();
                long from=calendar.getTimeInMillis();
                long to=olddate.getTime();
                // Elapsed milliseconds are divided by 86,400,000 with integer division, plus one;
                // age is days over 365, truncated. For example, 3653 elapsed days become 3654, and
                // 3654/365 = 10.01 gives age 10.
                int days=(int)((from - to) / (1000 * 60 * 60 * 24)+1);
                age=(int)(days/365.0f);
                LogUtil.e(TAG,"age="+age);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Height may carry a fraction but is truncated before judge, so 170.6 is passed as
            // 170; sex must be integer text.
            double h=Double.parseDouble(height);
            int sexi=Integer.parseInt(sex);
            int result=SystemConfig.judge(sexi,(int)h,age);

            txfengliu.setText(""+result);
            // Cached so save() can check it and the result screen can receive it.
            MyPreferenceManager.getInstance().setIntCache("KEY_FENGLIU",result);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma);
        ButterKnife.bind(this);


        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AsthmaDaily.this,AsthmaChart.class));
            }
        });

        // The date starts as today until the picker changes it.
        now=format.format(calnow.getTime());
        txdate.setText(now);

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these two cases leaves yongyao unchanged.
                switch (checkedId){
                    case R.id.rb_21:
                        yongyao="0";
                        break;
                    case R.id.rb_22:
                        yongyao="1";
                        break;
                }


            }
        });

        // The five symptom buttons map in order to codes "0" through "4".
        radioGroup1.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup myGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_11:
                        zhengzhuang="0";

                        break;
                    case R.id.rb_12:
                        zhengzhuang="1";
                        break;
                    case R.id.rb_13:
                        zhengzhuang="2";
                        break;
                    case R.id.rb_14:
                        zhengzhuang="3";
                        break;
                    case R.id.rb_15:
                        zhengzhuang="4";
                        break;
                }
            }
        });

    }


    @OnClick(R.id.tx_date)
    void getdate(){
        // Built once on first tap and reused, so the picker keeps its last selection.
        if (pvTime1==null){
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    calnow.set(Calendar.YEAR,cal.get(Calendar.YEAR));
                    calnow.set(Calendar.MONTH,cal.get(Calendar.MONTH));
                    calnow.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH));
                    now=format.format(calnow.getTime());
                    txdate.setText(now);
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)//只显示年月日
                    .build();
        }
        pvTime1.show();
    }
    @OnClick(R.id.lin_set)
    void set(){

        startActivity(new Intent(this,AsthmaFengliu.class));
    }

    @OnClick(R.id.save)
    void save(){
        // A reference value is required before a reading can be judged against it.
        if(MyPreferenceManager.getInstance().getIntCache("KEY_FENGLIU")==-1){
            showTip("请设置最大峰流速值！");
            return;
        }

        fengliu=input.getText().toString().trim();
        if(TextUtils.isEmpty(fengliu)){
            showTip("请填写峰流速！");
            return;
        }


        String TOKEN= NimUIKit.token;
        LogUtil.e(TAG,"datetime="+now);
        LogUtil.e(TAG,"yongyao="+yongyao);
        LogUtil.e(TAG,"zhengzhuang="+zhengzhuang);
        LogUtil.e(TAG,"remarks="+marks);
        LogUtil.e(TAG,"pef="+fengliu);
        String url=SystemConfig.BaseUrl+ "/API/V2/xiaoChuanLog";
        // Runs asynchronously; the activity stays open until the response callback finishes it.
        OkHttpUtils.post()
                .url(url)
                .addParams("token", TOKEN)
                .addParams("pef", fengliu)
                .addParams("yongyao", yongyao)
                .addParams("zhengzhuang", zhengzhuang)
                .addParams("remarks", marks)
                .addParams("datetime", now)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error is only logged and the screen stays open, so the
                        // user can press save again.
                        e.printStackTrace();
                        LogUtil.e("http error","error");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("http ok",response);
                        // The reading is parsed with Integer.parseInt here, so the input must be
                        // whole-number text.
                        AsthmaDailyResult.Launch(AsthmaDaily.this,
                                MyPreferenceManager.getInstance().getIntCache("KEY_FENGLIU"),
                                Integer.parseInt(fengliu),now);
                        finish();
                    }
                });

    }

}
