/*
 * Shows medication history in two tabs picked by a radio group: one lists the valid tasks, the
 * other lists records grouped by date. Each switch of tab clears the list it needs, queries the
 * database again and replaces the list's adapter. Checking the task tab at the end of onCreate
 * loads that tab first.
 */
package pelravex.com.huanzhe.modulehome;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pelravex.com.huanzhe.adapter.MedRecoAdapter;
import pelravex.com.huanzhe.adapter.MedTaskAdapter;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Medicinetask;
import pelravex.com.huanzhe.modeldb.Medrecord;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class MedicationHistory extends MyBaseActivity {
    List<Medicinetask> tasks = new ArrayList<>();

    List<Medrecord> records = new ArrayList<>();
    HashMap<String, List<Medrecord>> orders = new HashMap<>();

    @BindView(R.id.listview_med_task)
    ListView listView;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.rg_med_his)
    RadioGroup radioGroup;


    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Fixed when the activity is created, so the record filter keeps using this day even if the
     * screen stays open past midnight.
     */
    String today = format2.format(calendar.getTime());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_history);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setEmptyView(empty);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_task:
                        // Clearing before the query means a failed query leaves an empty list, and
                        // the empty view shows.
                        tasks.clear();
                        try {
                            tasks = DataBaseHelper.getHelper(MedicationHistory.this).getMedTaskDao().queryBuilder().where().eq("valid", true).query();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        listView.setAdapter(new MedTaskAdapter(MedicationHistory.this, tasks));
                        break;
                    case R.id.rb_record:
                        //清空
                        records.clear();
                        orders.clear();
                        //查数据
                        try {
                            // Records of every day, ascending by their yyyy-MM-dd text, which
                            // sorts in day order because the parts are zero-padded and fixed
                            // width.
                            records = DataBaseHelper.getHelper(MedicationHistory.this).getMedDao().queryBuilder().orderBy("date", true).query();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        LogUtil.e("records", records.size() + "");
                        //移除不满足条件的
                        for (int i = 0; i < records.size(); i++) {
                            // Only today's records can be dropped, and only when their task is no
                            // longer valid and they were not done; past days and done doses stay.
                            if (records.get(i).date.equals(today)) {
                                if (!records.get(i).task.valid) {
                                    if (!records.get(i).done) {
                                        records.remove(i);
                                        // The next record shifts into slot i after a removal, and
                                        // the step back makes the loop check it.
                                        i--;
                                    }
                                }
                            }
                        }
                        //换装到key＝时间 集合中
                        for (int i = 0; i < records.size(); i++) {
                            String key = records.get(i).date;
                            // For records dated A, A, B this gives two keys: A maps to a
                            // two-record list and B to a one-record list.
                            if (!orders.containsKey(key)) {
                                List<Medrecord> temp = new ArrayList<>();
                                temp.add(records.get(i));
                                orders.put(key, temp);
                            } else {
                                orders.get(key).add(records.get(i));
                            }
                        }
                        LogUtil.e("orders", orders.size() + "");

                        // A HashMap keeps no key order, so the query's ascending date order does
                        // not carry into the map.
                        listView.setAdapter(new MedRecoAdapter(MedicationHistory.this, orders));
                        break;
                }
            }
        });
        // Checking rb_task fires the listener above and loads the tasks; RadioGroup skips the
        // callback if that id is already checked.
        radioGroup.check(R.id.rb_task);
    }


}
