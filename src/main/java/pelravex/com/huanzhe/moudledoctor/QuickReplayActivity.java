/*
 * Lets the user pick a quick reply, which is returned to the caller as the "replay" extra before
 * the activity closes. The list holds DocQuick rows from the database that match the cached chat
 * id with type 0, preceded by three built-in phrases. A footer row with an input field and button
 * saves new text as a type-0 row, then fillUI queries again and rebuilds the adapter. addFooter
 * runs before fillUI sets the adapter, because older platform versions reject footers added after
 * setAdapter.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import pelravex.com.huanzhe.moudledoctor.adapter.DocQuickAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.DocQuick;

/**
 * 回复模板
 */

public class QuickReplayActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;
    EditText ed;
    Button add;
    /**
     * Holds the query result with the three built-in phrases inserted ahead of it; fillUI replaces
     * it on each reload.
     */
    List<DocQuick> docquicks = new ArrayList<>();
    DocQuickAdapter adapter = null;
    String username;

    private String[] quicks = {
            "这个问题在这里说不清楚，你最好还是来门诊一下吧",
            "我现在正在开会，不方便回复您",
            "你可以发张图片来看看么？"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickreplay);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This id keys both the query in fillUI and the rows saved from the footer, so saved
        // replies stay per chat user.
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        // Stored in a field inherited from the base activity; fillUI and the footer button both
        // need it.
        dataBaseHelper = DataBaseHelper.getHelper(this);

        addFooter();
        fillUI();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the footer row holds the input field, not a reply
                if (i == adapter.getCount()) return;
                // Positions below getCount map straight onto docquicks, so the built-in phrases
                // are positions 0 to 2.
                String replay = ((DocQuick) adapter.getItem(i)).content;
                // -1 is the value of Activity.RESULT_OK, so the caller reads the "replay" extra
                // from onActivityResult.
                setResult(-1, new Intent().putExtra("replay", replay));
                finish();
            }
        });
    }


    private void fillUI() {
        // Matches only rows for this username with type 0; on SQLException the trace is printed
        // and docquicks keeps its previous contents.
        try {
            docquicks = dataBaseHelper.getDocQuickDao().queryBuilder().where().eq("username", username).and().eq("type", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Puts the built-ins first, e.g. two saved rows give five items: three phrases, then the
        // two rows.
        buildData();
        // A new adapter is built on every reload instead of notifying the old one, so the list
        // always shows the latest docquicks.
        adapter = new DocQuickAdapter(QuickReplayActivity.this, docquicks);
        listView.setAdapter(adapter);
    }

    private void addFooter() {
        LinearLayout re = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footer_quickreplay, null);
        ed = (EditText) re.findViewById(R.id.ed_quick);
        ed.requestFocus();
        add = (Button) re.findViewById(R.id.btn_add_quick);

        listView.addFooterView(re);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty and blocks the save.
                String content = ed.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showTip("请输入回复内容！");
                        return;
                    }
                    DocQuick msg = new DocQuick();
                    msg.username = username;
                    msg.content = content;
                    // Type 0 matches the filter in fillUI, so the new row shows up after the
                    // reload below.
                    msg.type = 0;
                    try {
                        dataBaseHelper.getDocQuickDao().create(msg);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Clears the field before the reload so the same text is not saved twice by a
                    // second tap.
                    ed.setText("");
                    fillUI();
            }
        });
    }

    private void buildData(){
        // The bound 3 matches the length of quicks; adding phrases needs both changed.
        for(int i=0;i<3;i++){
            DocQuick msg = new DocQuick();
            msg.username = username;
            msg.content = quicks[i];
            // Inserting at index i keeps the phrases in array order ahead of the queried rows.
            docquicks.add(i,msg);
        }
    }
}
