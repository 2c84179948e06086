/*
 * Lets the user pick a height and a weight on two horizontal scroll rulers, computes BMI from them
 * and posts the result to the server as a type 1 assessment. Each ruler maps scroll offset to a
 * value at 7 dp per unit, starting from 25, both when reading a stopped scroll and when scrolling
 * to a stored value. When launched through Launch, the screen only displays a stored result: the
 * rulers jump to the stored height and weight and the calculate button is hidden. Otherwise jisuan
 * reads the ruler labels, classifies the BMI and calls update, which sends the record.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.bean.PingguFormInNet;
import pelravex.com.huanzhe.modulepinggu.bean.QtnSavePostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.util.Densityutil;

public class BmiActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_shengao)
    TextView  txshengao;
    @BindView(R.id.tx_tizhong)
    TextView  txtizhong;
    @BindView(R.id.img_hub)
    ImageView hub;
    @BindView(R.id.img_hub2)
    ImageView hub2;
    @BindView(R.id.tx_bmi)
    TextView  txbmi;
    @BindView(R.id.tx_body)
    TextView  txbody;
    @BindView(R.id.btn_cault)
    Button    btncau;

    @BindView(R.id.weight_scrollview)
    ObservableHorizontalScrollView scrollView;
    @BindView(R.id.weight_scrollview2)
    ObservableHorizontalScrollView scrollView2;

    /**
     * Last computed BMI; dd holds it formatted to one decimal.
     */
    private float  bmi;
    private String dd;//BMI值
    private String res;//BMI判断值
    /**
     * Assigned only at the end of onCreate; the scroll-stop callbacks read it when a scroll ends.
     */
    private Context context;

    private int shengao;
    private int tizhong;
    /**
     * True only when the intent carries forshow, which Launch sets; the value is read in init.
     */
    boolean forshow = false;


    /**
     * Reads the values Launch put in the intent and, in show mode, turns the screen read-only: the
     * right title action and the calculate button are removed. Stored value and result text are
     * shown exactly as passed.
     */
    void init(){
        forshow=getIntent().getBooleanExtra("forshow",false);
        shengao = getIntent().getIntExtra("shengao",0);
        tizhong = getIntent().getIntExtra("tizhong",0);
        dd = getIntent().getStringExtra("value");
        res = getIntent().getStringExtra("res");
        if (forshow) {//如果是展示而不是编辑录入
            txbmi.setText(dd);
            txbody.setText(res);
            titleBar.setRightLayoutClickListener(null);
            titleBar.setRightText("");
            btncau.setClickable(false);
            btncau.setVisibility(View.GONE);
            if(shengao>0){
                txshengao.setText(shengao+"");
                // Delayed 100 ms so the ruler is scrolled after onCreate has finished setting its
                // layout. It is queued after the default scroll posted earlier in onCreate, so
                // with the same delay this position is applied last. Example: height 170 gives
                // (170 - 25) * 7 = 1015 dp.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(Densityutil.dip2px(BmiActivity.this,(shengao-25) * 7),0);
                    }
                },100);
            }
            if(tizhong>0){
                txtizhong.setText(tizhong+"");
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView2.scrollTo(Densityutil.dip2px(BmiActivity.this,(tizhong-25) * 7),0);
                    }
                },100);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        ButterKnife.bind(this);
        // The left title action closes the screen; the right one opens the assessment history for
        // type 1, the same type update sends.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评估历史
                PingguHis.Launch(BmiActivity.this,1);
            }
        });
        // Each drag move starts the view's stop-detection task; returning false leaves the touch
        // to the scroll view so it still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    scrollView.startScrollerTask();
                }
                return false;
            }
        });
        scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int x) {
                // Converts the stopped offset from px to dp and divides by 7 with integer
                // truncation. Example at density 2: x = 1960 px gives 980 dp, 980 / 7 = 140, and
                // 140 + 25 = 165.
                if (x==0){
                    txshengao.setText("25");
                }else {
                    int i = px2dip(context, x);
                    txshengao.setText(i / 7 + 25+"");
                }
            }
        });
        if(!forshow)
            getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The default height position: 980 / 7 + 25 = 165.
                scrollView.scrollTo(Densityutil.dip2px(BmiActivity.this,980),0);
            }
        },100);
        scrollView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    scrollView2.startScrollerTask();
                }
                return false;
            }
        });
        scrollView2.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int x) {
                if (x==0){
                    txtizhong.setText("25");
                }else {
                    int i = px2dip(context, x);
                    txtizhong.setText(i / 7 + 25+"");
                }
            }
        });
        if(!forshow)
            getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The default weight position: 245 / 7 + 25 = 60.
                scrollView2.scrollTo(Densityutil.dip2px(BmiActivity.this,245),0);
            }
        },100);

        init();

        int width2 = getWindowManager().getDefaultDisplay().getWidth();
        int dip2px = Densityutil.dip2px(this, 16);
        // The ruler image is 1260 dp wide, which at 7 dp per unit covers 180 units above 25. The
        // side margins of half the screen width less 16 dp let either end of the ruler scroll
        // toward the middle of the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Densityutil.dip2px(this, 1260), Densityutil.dip2px(this, 60));

        params.setMargins((width2 / 2) - dip2px, 0, (width2 / 2) - dip2px, 0);

        hub.setLayoutParams(params);
        hub2.setLayoutParams(params);
        context = this;

    }

    @OnClick(R.id.btn_cault)
    void jisuan() {
        String trim = txshengao.getText().toString().trim();
        String trim1 = txtizhong.getText().toString().trim();
        shengao = Integer
                .parseInt(trim);
        tizhong = Integer
                .parseInt(trim1);
        // Height is in centimetres and weight in kilograms. Example: 60 / (1.65 * 1.65) = 60 /
        // 2.7225 ≈ 22.04, shown as 22.0. A height of 0 gives Infinity in float arithmetic instead
        // of an exception.
        bmi = (float) tizhong / ((shengao / 100f) * (shengao / 100f));
        DecimalFormat format = new DecimalFormat("##0.0");
        dd = format.format(bmi);
        txbmi.setText(dd + "");
        // Each comparison is strict, on the unrounded value, and checked in order. The 22.04
        // example fails the first test and takes the second label. Anything at or above 27.9 takes
        // the last label.
        if (bmi < 18.4) {
            txbody.setText("偏瘦");
        } else if (bmi < 23.9) {
            txbody.setText("正常");
        } else if (bmi < 27.9) {
            txbody.setText("过重");
        } else {
            txbody.setText("肥胖");
        }
        update();
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, so the result is rounded to
     * the nearest dp. Example: 1961 px at density 2.0 gives 980.5 + 0.5, truncated to 981.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Opens the screen in show mode; value and res are displayed as given, not recomputed from
     * height and weight.
     */
    public static void Launch(Activity context,int shengao,int tizhong,String res,String value){
        Intent intent=new Intent(context,BmiActivity.class);
        intent.putExtra("shengao",shengao);
        intent.putExtra("tizhong",tizhong);
        intent.putExtra("res",res);
        intent.putExtra("value",value);
        intent.putExtra("forshow",true);
        context.startActivity(intent);
    }

    public void update() {
        showProgressDialog("正在同步！");
        // The record is serialized to JSON and then embedded as a string in the content field of
        // the outer post body, so the server receives JSON inside JSON.
        PingguFormInNet pingguFormInNet = new PingguFormInNet();
        pingguFormInNet.value="" + dd;
        pingguFormInNet.type=1;
        pingguFormInNet.result=txbody.getText().toString().trim();
        pingguFormInNet.mills=System.currentTimeMillis();
        pingguFormInNet.bmih=shengao;
        pingguFormInNet.bmiw=tizhong;
        String jsonStr = new Gson().toJson(pingguFormInNet);

        QtnSavePostBean postBean = new QtnSavePostBean();
        // The patient id comes from the cached KEY_CHAT_ID preference.
        postBean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        postBean.setType("1");
        postBean.setContent(jsonStr);


        Log.e(TAG,jsonStr);
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(postBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG,response,true);
                        disProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws JSONException if success, message or data is
                            // missing. The data value is discarded, but its absence still ends
                            // parsing in the catch block, where no tip is shown. On success "0",
                            // CloseEvent(6) is posted for any subscribers listening for it.
                            String success = json.getString("success");
                            String message = json.getString("message");
                            json.getString("data");
                            if("0".equals(success)){
                                showTip(message);
                                EventBus.getDefault().post(new CloseEvent(6));
                            }else {
                                showTip(message);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one text message from the relationship, the formatted BMI and the current result
     * label, then sends it to each id returned by SystemConfig.getDocs.
     */
    void sentToDoc() {
        String msg = "我" + MyUserInfoCache.getInstance().getRelationship() + "的BMI测量数据如下：\n";
        msg += dd + "\n";
        msg += "初步判断为：" + txbody.getText().toString();
        List<String> docs = SystemConfig.getDocs();
        for (int i = 0; i < docs.size(); i++) {
            SystemConfig.sentMessage(docs.get(i), msg);
        }
    }
}
