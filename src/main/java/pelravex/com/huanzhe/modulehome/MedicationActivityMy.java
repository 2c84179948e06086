/*
 * Shows today's medication checklist: each resume runs autoCheck, which reads the valid tasks,
 * gives each task a record for today's date if it has none, then lists today's records whose task
 * is still valid. The title bar's left side closes the screen and its right side opens
 * MedicationHistory, while the two buttons open MedicationSetting and KnowledgeActivity. Coming
 * back from any of them triggers onResume and a fresh autoCheck. The task list, record list and
 * date key are replaced on each pass.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pelravex.com.huanzhe.adapter.MedTodayAdapter;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Medicinetask;
import pelravex.com.huanzhe.modeldb.Medrecord;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudleknowledge.KnowledgeActivity;

public class MedicationActivityMy extends MyBaseActivity {
    List<Medicinetask> tasks = new ArrayList<>();
    List<Medrecord> medrecords = new ArrayList<>();

    @BindView(R.id.list_med)
    ListView listView;
    @BindView(R.id.btn_setting_med)
    Button btn_setting;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.empty)
    TextView empty;

    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's key in yyyy-MM-dd form, for example "2024-03-05". It is recomputed each time
     * autoCheck runs, so a screen left open past midnight queries the new day.
     */
    String like = format2.format(calendar.getTime());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication);
        ButterKnife.bind(this);
        // With no adapter or an empty one, the list shows this TextView instead, which autoCheck
        // relies on when it finds nothing.
        listView.setEmptyView(empty);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MedicationActivityMy.this, MedicationHistory.class));
            }
        });
        // Set here because onResume, which follows onCreate, calls autoCheck, and every query
        // there goes through this helper.
        dataBaseHelper = DataBaseHelper.getHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoCheck();

    }

    private void autoCheck() {
        like = format2.format(Calendar.getInstance().getTime());
        // Clearing first keeps an old list from staying on screen when nothing is found, so the
        // empty view shows instead.
        listView.setAdapter(null);
        try {
            // If no task is valid, nothing below runs, and the list stays cleared.
            tasks = dataBaseHelper.getMedTaskDao().queryBuilder().where().eq("valid", true).query();
        } catch (SQLException e) {
            // On failure tasks keeps the previous pass's list (empty on the first pass), and the
            // loop below runs on that.
            e.printStackTrace();
        }
        LogUtil.e("tasks", tasks.size() + "");
        if (tasks.size() > 0) {
            //查询今日服药record 没有就添加
            for (int i = 0; i < tasks.size(); i++) {
                // Each task's lookup and insert has its own try, so one failing task is skipped
                // and the loop goes on.
                try {
                    LogUtil.e("like", like);
                    // Matches the task's id and today's key; with two valid tasks of which only
                    // one has a record today, exactly one insert follows.
                    List<Medrecord> temps = dataBaseHelper.getMedDao().queryBuilder().where().eq("task_id", tasks.get(i).id).and().eq("date", like).query();
                    LogUtil.e("temps", medrecords.size() + "");
                    if (temps.size() <= 0) {
                        //插入今日服药记录
                        Medrecord medrecord = new Medrecord();
                        medrecord.date = like;
                        LogUtil.e("medrecord.date", medrecord.date);
                        medrecord.task = tasks.get(i);
                        // New records start not done, and the lookup above keeps repeated resumes
                        // on the same day from adding a second record for a task, as long as it
                        // succeeds.
                        medrecord.done = false;
                        try {
                            dataBaseHelper.getMedDao().create(medrecord);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Reads back every record for today, not only the new ones, so records made
                // earlier in the day are shown too.
                medrecords = dataBaseHelper.getMedDao().queryBuilder().where().eq("date", like).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //移除无效任务 record
            for (int i = 0; i < medrecords.size(); i++) {
                // Stepping i back re-checks the slot the next record moved into: with [x, y] both
                // invalid, x is removed at 0, then y, now at 0, is checked.
                if (!medrecords.get(i).task.valid) {
                    medrecords.remove(i);
                    i--;
                }
            }
            LogUtil.e("medrecords", medrecords.size() + "");
            //有今日记录就显示
            if (medrecords.size() > 0) {
                listView.setAdapter(new MedTodayAdapter(this, medrecords));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
            }

        }
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.btn_setting_med)
    void setting() {
        startActivity(new Intent(this, MedicationSetting.class));

    }

    @OnClick(R.id.btn_buy_med)
    void gohis() {
        startActivity(new Intent(this, KnowledgeActivity.class));
    }

}
