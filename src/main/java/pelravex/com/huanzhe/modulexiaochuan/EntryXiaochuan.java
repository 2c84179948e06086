/*
 * Shows the menu of two questionnaires, "ACT 哮喘控制测试" and "ACQ-5 哮喘控制问卷", and opens ACTACQactivity
 * for the one tapped, passing obj_id 8 or 9 and the record id. onCreate fills the shared static
 * state (beanSave, id_data, ishis) in one of two ways: from a history record passed through
 * Launch, whose JSON content is parsed with Gson, or as a new empty record stamped with the
 * current time. buildMenu reads the per-questionnaire completion flags from beanSave.completes.
 * onResume calls it each time the screen returns to the foreground. The activity listens on
 * EventBus and finishes when a CloseEvent of type 5 arrives.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisBean;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisPostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudlecopd.BeanCopd;
import pelravex.com.huanzhe.moudlecopd.BeanSave;
import pelravex.com.huanzhe.moudlecopd.CopdMenuAdapter;

/**
 * 哮喘问卷入口
 */

public class EntryXiaochuan extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.menus_list)
    ListView listView;
    @BindView(R.id.tx_date)
    TextView txdate;
    /**
     * Gives text such as "year-month-day hour:minute", used both for the date label and for
     * beanSave.date on a new record.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Public and static, so other classes can read or replace it; onCreate replaces it each time,
     * as does a successful getData response.
     */
    public static BeanSave beanSave;
    /**
     * The history record's id when opened through Launch, otherwise empty; each menu click passes
     * it on as the "id" extra.
     */
    public static String id_data = "";
    public static boolean ishis;
    boolean isnew;

    public List<BeanCopd> datas = new ArrayList<>();
    /**
     * Colour for each menu row, indexed by row position; buildMenu reads color[i] for every row,
     * so it needs at least as many entries as datas.
     */
    String[] color = {"#008000", "#33ccff"};

    /**
     * Target activity for each row by position; both rows open the same class and differ only by
     * the obj_id extra.
     */
    Class[] page = {ACTACQactivity.class, ACTACQactivity.class};

    /**
     * Stores the record under the key "xiaochuannum", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void Launch(Activity from, QtnHisBean.Data data) {
        Intent intent = new Intent(from, EntryXiaochuan.class);
        intent.putExtra("xiaochuannum", data);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_xiaochuan);
        ButterKnife.bind(this);
        // Registration is paired with the guarded unregister in onDestroy; onEvent below is the
        // handler EventBus calls.
        EventBus.getDefault().register(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        QtnHisBean.Data xiaochuannum = (QtnHisBean.Data) getIntent().getSerializableExtra("xiaochuannum");
        if (xiaochuannum != null) {
            ishis = true;
            id_data = xiaochuannum.getId();
            String content = xiaochuannum.getContent();
            // Fields left absent in the stored JSON come back null, so the null checks below give
            // empty maps; without them buildMenu's completes.get would throw.
            beanSave = new Gson().fromJson(content, BeanSave.class);
            if (beanSave.completes == null) beanSave.completes = new HashMap<>();
            if (beanSave.Objs == null) beanSave.Objs = new HashMap<>();
            if (beanSave.STs == null) beanSave.STs = new HashMap<>();
            // A record saved without a uuid takes the history record's id instead.
            if (beanSave.uuid == null) beanSave.uuid = xiaochuannum.getId();
            txdate.setText(xiaochuannum.getCrtTime());
            buildMenu();
        } else {
            ishis = false;
            id_data = "";

            // Only a new session gets the history button; a screen opened from history has no
            // right-hand action.
            titleBar.setRightText("历史调查");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(EntryXiaochuan.this, XiaochuanHis.class));
                }
            });

            // completes must be non-null here because onResume runs right after onCreate and
            // buildMenu reads it.
            beanSave = new BeanSave();
            beanSave.Objs = new HashMap<>();
            beanSave.completes = new HashMap<>();
            beanSave.uuid = "";
            String format1 = format.format(new Date());
            txdate.setText(format1);
            beanSave.date = format1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on every start, so a new session also gets its menu here, and
        // returning from a questionnaire page redraws the completion flags from beanSave.
        buildMenu();
    }

    /**
     * Type 5 is posted by XiaochuanHis just before it launches a fresh entry screen, so the
     * existing one closes instead of stacking.
     */
    public void onEvent(CloseEvent closeEvent) {
        if (closeEvent.type == 5) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requests the patient's type "5" questionnaire list, using the id cached under KEY_CHAT_ID,
     * and loads the first returned record into beanSave. It repeats the same null-filling as
     * onCreate, then rebuilds the menu. Any success value other than "0" is ignored.
     */
    void getData(String endDate) {
        QtnHisPostBean bean = new QtnHisPostBean();
        bean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        bean.setType("5");
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/list")
                .content(new Gson().toJson(bean))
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
                        QtnHisBean qtnHisBean = new Gson().fromJson(response, QtnHisBean.class);
                        if (qtnHisBean.getSuccess().equals("0")) {
                            String content = qtnHisBean.getData().get(0).getContent();
                            beanSave = new Gson().fromJson(content, BeanSave.class);
                            if (beanSave.completes == null) beanSave.completes = new HashMap<>();
                            if (beanSave.Objs == null) beanSave.Objs = new HashMap<>();
                            if (beanSave.STs == null) beanSave.STs = new HashMap<>();
                            if (beanSave.uuid == null) beanSave.uuid = qtnHisBean.getData().get(0).getId();
                            txdate.setText(qtnHisBean.getData().get(0).getCrtTime());
                            buildMenu();
                        }
                    }
                });
    }

    /**
     * Recreates both rows on every call. Each row's complete flag is looked up in completes under
     * the key 8 or 9, and a missing key counts as false. For example, completes {8: true} marks
     * the ACT row done and leaves ACQ-5 not done.
     */
    private void buildMenu() {
        datas.clear();
        BeanCopd e1 = new BeanCopd();
        e1.setObj("ACT 哮喘控制测试");
        e1.setObj_id(8);
        e1.complete = beanSave.completes.get(8) == null ? false : beanSave.completes.get(8);
        datas.add(e1);
        BeanCopd e2 = new BeanCopd();
        e2.setObj("ACQ-5 哮喘控制问卷");
        e2.setObj_id(9);
        e2.complete = beanSave.completes.get(9) == null ? false : beanSave.completes.get(9);
        datas.add(e2);

        // Row 0 gets "#008000" and row 1 gets "#33ccff"; both get ACTACQactivity.
        for (int i = 0; i < datas.size(); i++) {
            BeanCopd data = datas.get(i);
            data.color = color[i];
            data.topage = page[i];
        }

        // A new adapter and click listener are installed on each rebuild, replacing the previous
        // ones.
        CopdMenuAdapter adapter = new CopdMenuAdapter(datas, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads datas at click time, so the position always matches the rows of the latest
                // rebuild.
                Intent formtoPage = new Intent(EntryXiaochuan.this, datas.get(position).topage);
                formtoPage.putExtra("obj_id", datas.get(position).getObj_id());
                formtoPage.putExtra("id", id_data);
                startActivity(formtoPage);

            }
        });
    }
}
