/*
 * Lists every reminder the signed-in user has saved with isremind true, across all contacts,
 * ordered by date and then time. onResume rebuilds the list each time the screen is shown, and the
 * right title-bar button opens MyCntacts.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudleaccount.MyCntacts;
import pelravex.com.huanzhe.moudledoctor.adapter.DocTaskAllAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.DocTask;

/**
 * 待办事项
 */
public class DocTaskAllActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.listview)
    ListView listView;

    List<DocTask> tasks = new ArrayList<>();
    DocTaskAllAdapter adapter;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctask_all);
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
                MyCntacts.Launch(DocTaskAllActivity.this);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        getTaskHis();
    }

    private void getTaskHis() {
        DataBaseHelper helper = DataBaseHelper.getHelper(this);
        try {
            // Date and time are stored as formatted strings, so both orderings compare text.
            // Zero-padded fields keep text order equal to time order within one format, for
            // example "09:05" sorts before "14:30". Only rows whose docusername is the cached chat
            // id and whose isremind is true are returned.
            tasks = helper.getDocTaskDao().queryBuilder().orderBy("date", true).orderBy("time", true).where().
                    eq("docusername", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).
                    and().eq("isremind", true).query();
        } catch (SQLException e) {
            // On failure tasks keeps its previous list, so the code below still runs.
            e.printStackTrace();
        }
        // When nothing comes back the adapter is not replaced, so a list set on an earlier resume
        // stays on screen.
        if (tasks.size() > 0) {
            adapter = new DocTaskAllAdapter(this, tasks);
            listView.setAdapter(adapter);
        }
        // Logs the count and then one line per row.
        LogUtil.e("task", "task size=" + tasks.size());
        for (int i = 0; i < tasks.size(); i++) {
            LogUtil.e("task" + i,
                    "date=" + tasks.get(i).date +
                            " time=" + tasks.get(i).time +
                            " task=" + tasks.get(i).task+
                    " touser="+tasks.get(i).nickname);
        }
    }
}
