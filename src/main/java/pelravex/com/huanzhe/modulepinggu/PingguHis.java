/*
 * Lists a patient's past questionnaire results for one type and opens the detail screen for a
 * tapped entry. Launch passes the type; onCreate rejects a missing type, sets the row-click
 * handler and calls getData. getData posts the patient id and type to the server and, on success,
 * fills datas and a new PingguHisAdapter. The click handler reads the same datas list by row
 * position, so rows and entries share indices.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.moduleasthma.AsthmaTestResult;
import pelravex.com.huanzhe.moduleasthma.SleepTestResult;
import pelravex.com.huanzhe.modulehome.TestActivityMy;
import pelravex.com.huanzhe.modulepinggu.bean.PingguFormInNet;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisBean;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisPostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class PingguHis extends MyBaseActivity {
    /**
     * Type codes are sent to the server and compared with each entry's type; the click handler
     * covers only BMITYPE, ACTTYPE, MANZU and SLEEPTYPE, so a tap on any other type does nothing.
     */
    public static final int BMITYPE = 1;
    public static final int ACTTYPE = 2;
    public static final int MANZU = 3;
    public static final int SLEEPTYPE = 4;
    public static final int XIAOCHUAN = 5;
    public static final int MANDIAOCHA = 6;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * -1 marks that no type was given; onCreate replaces it with the value from the intent.
     */
    int type = -1;
    private PingguHisAdapter adapter;
    /**
     * Reused across fetches: cleared and refilled on each successful response, then handed to the
     * adapter.
     */
    List<PingguFormInNet> datas = new ArrayList<>();
    Gson gson = new Gson();

    public static void Launch(Activity context, int type) {
        Intent i = new Intent(context, PingguHis.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinggu_his);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without a type, no listener is set and no request is made, so the list stays empty
        // behind the tip.
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            showTip("不支持的问卷类型！");
            return;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each case pulls the fields its result screen needs from entry i; value is parsed
                // as an integer for every case except BMI, where it is passed as is together with
                // bmih, bmiw and result.
                switch (type) {
                    case BMITYPE: {
                        BmiActivity.Launch(PingguHis.this, datas.get(i).bmih, datas.get(i).bmiw, datas.get(i).result, datas.get(i).value);
                        break;
                    }
                    case ACTTYPE: {
                        AsthmaTestResult.Launch(PingguHis.this, Integer.parseInt(datas.get(i).value));
                        break;
                    }
                    case MANZU: {
                        TestActivityMy.Launch(PingguHis.this, Integer.parseInt(datas.get(i).value), datas.get(i).result);
                        break;
                    }
                    case SLEEPTYPE: {
                        SleepTestResult.Launch(PingguHis.this, Integer.parseInt(datas.get(i).value));
                        break;
                    }
                }
            }
        });
        getData();
    }

    void getData() {
        QtnHisPostBean postBean = new QtnHisPostBean();
        // The patient id comes from the cached KEY_CHAT_ID preference, and the type is sent as its
        // decimal string, so 4 becomes "4".
        postBean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        postBean.setType(type + "");
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/list")
                .content(new Gson().toJson(postBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response, true);
                        QtnHisBean hisBean = (new Gson()).fromJson(response, QtnHisBean.class);
                        // A success field of "0" means the list is usable; any other value shows
                        // the server's message and leaves the current list untouched.
                        if (hisBean.getSuccess().equals("0")) {
                            List<QtnHisBean.Data> regeitdta = hisBean.getData();
                            datas.clear();
                            for (int i = 0; i < regeitdta.size(); i++) {
                                // Each record holds its form as a JSON string in content, which is
                                // decoded a second time into PingguFormInNet.
                                datas.add(gson.fromJson(regeitdta.get(i).getContent(), PingguFormInNet.class));
                            }
                            // The list is shown in the reverse of the server's order, so records
                            // A, B, C appear as C, B, A.
                            Collections.reverse(datas);
                            // A new adapter is created on each fetch rather than refreshing the
                            // old one.
                            adapter = new PingguHisAdapter(PingguHis.this, datas);
                            listView.setAdapter(adapter);
                        } else {
                            showTip(hisBean.getMessage());
                        }
                    }
                });
    }
}
