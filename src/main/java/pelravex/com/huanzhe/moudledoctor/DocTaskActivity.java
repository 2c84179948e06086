/*
 * Shows the reminders the signed-in user has set for one contact and opens the form for adding
 * another. Launch puts the contact id and nick into the intent, and onCreate reads them back along
 * with the user's own id from the preference cache. onResume re-runs the query each time the
 * screen is shown, so a reminder saved in DocTaskSetActivity appears on return.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.moudledoctor.adapter.DocTaskAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.DocTask;

//待办事项（个人设置提醒事项）
public class DocTaskActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listview_task)
    ListView listView;

    /**
     * Contact id from the "touser" extra, matched against the stored tousernmae column.
     */
    String tousernmae;
    /**
     * Own id from the KEY_CHAT_ID cache entry, matched against the docusername column.
     */
    String username;
    List<DocTask> tasks=new ArrayList<>();
    String nick;

    DocTaskAdapter adapter=null;

    /**
     * The two extras use the keys that onCreate reads back.
     */
    public static void Launch(Activity activity, String touser,String nick){
        Intent intent=new Intent(activity,DocTaskActivity.class);
        intent.putExtra("touser",touser);
        intent.putExtra("nick",nick);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctask);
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
                // DocTaskSetActivity.Launch takes (activity, nick, doc, user), so the own id goes
                // in as doc and the contact id as user.
                DocTaskSetActivity.Launch(DocTaskActivity.this,nick,username,tousernmae);
            }
        });
        // The extras are read after the listeners are attached; that works because the listeners
        // read these fields only when clicked.
        tousernmae=getIntent().getStringExtra("touser");
        nick=getIntent().getStringExtra("nick");

        username= MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        // The helper must be set here because onResume, which runs after onCreate, queries through
        // it.
        dataBaseHelper=DataBaseHelper.getHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillUI();
    }

    private void fillUI() {
        try {
            // All three conditions must hold: this contact, isrecord false, and this user. If the
            // query throws, tasks keeps its earlier list (empty at first) and the adapter is still
            // built from it.
            tasks=dataBaseHelper.getDocTaskDao().queryBuilder().where().
                    eq("tousernmae",tousernmae).
                    and().eq("isrecord",false).
                    and().eq("docusername",username).
                    query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A new adapter is built on every resume instead of refreshing the old one.
        adapter=new DocTaskAdapter(DocTaskActivity.this,tasks);
        listView.setAdapter(adapter);
    }


}
