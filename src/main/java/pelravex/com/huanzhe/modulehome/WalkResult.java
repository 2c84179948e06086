/*
 * Shows one finished walk passed in by intent and, on request, lists every stored walk in a
 * dialog. onCreate reads the Walkrecord under the "record" extra and fills the two text views from
 * it. gohistory reads the walk table through DataBaseHelper's walk DAO and hands the rows to
 * WalkHisAdapter inside an AlertDialog.
 */
package pelravex.com.huanzhe.modulehome;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import pelravex.com.huanzhe.adapter.WalkHisAdapter;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Walkrecord;

/**
 * The result of a six minute walk (the Walkrecord of the "record" extra): its grade and what it
 * means, and the walks kept on the phone, newest first.
 */
public class WalkResult extends MyBaseActivity {

    TextView tx_level;
    TextView tx_result;
    Button history;
    EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The screen must be started with a Walkrecord under "record". The first view shows meter
        // and level joined by two spaces, and the second shows des.
        Walkrecord record = (Walkrecord) getIntent().getSerializableExtra("record");
        tx_level.setText(record.meter + "  " + record.level);
        tx_result.setText(record.des);
    }

    void gohistory() {
        List<Walkrecord> records = new ArrayList<>();
        try {
            // orderBy("id", false) sorts by id in descending order, so the row with the highest id
            // is listed first.
            records = DataBaseHelper.getHelper(this).getWalkDao().queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the query throws, the empty list made above is kept, so the dialog still opens but
        // shows no rows.
        new AlertDialog.Builder(this).setTitle("历史记录")
                .setAdapter(new WalkHisAdapter(this, records), null)
                .setPositiveButton("确定", null)
                .show();
    }
}
