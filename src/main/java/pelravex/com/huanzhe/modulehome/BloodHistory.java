/*
 * Lists stored measurement records of one kind, chosen by the int extra "type" in the starting
 * intent. onCreate binds the views, queries the measurement table through DataBaseHelper for rows
 * whose type column equals that value and hands them to the matching adapter: 0
 * BloodPressureAdapter, 1 BloodSugarAdapter, 2 BloodOxyAdapter, 3 BloodSmokAdapter. When no rows
 * come back, addEmptyView shows a notice instead.
 */
package pelravex.com.huanzhe.modulehome;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.adapter.BloodOxyAdapter;
import pelravex.com.huanzhe.adapter.BloodPressureAdapter;
import pelravex.com.huanzhe.adapter.BloodSmokAdapter;
import pelravex.com.huanzhe.adapter.BloodSugarAdapter;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class BloodHistory extends MyBaseActivity{

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Starts as an empty list, which is still what remains if a query below throws.
     */
    List<Measurerecord> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurehis);

        ButterKnife.bind(this);
        datas.clear();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives 0, the blood pressure list. Bloodpressure sends 0 and BloodSmok
        // sends 3. A value outside 0 to 3 matches no case, so the list gets neither an adapter nor
        // an empty view.
        int type = getIntent().getIntExtra("type",0);
        switch (type){
            case 0:
                // If the query throws, datas keeps its initial empty list, so the check below
                // falls through to the empty view rather than failing.
                try {
                    datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("type",0).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // An adapter is set only for a non-empty result; zero rows go to addEmptyView.
                if (datas.size() > 0){
                    listView.setAdapter(new BloodPressureAdapter(this,datas));
                }else {
                    addEmptyView();
                }
                break;
            case 1:
                try {
                    datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("type",1).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (datas.size() > 0){
                    listView.setAdapter(new BloodSugarAdapter(this,datas));
                }else {
                    addEmptyView();
                }
                break;
            case 2:
                try {
                    datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("type",2).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (datas.size() > 0){
                    listView.setAdapter(new BloodOxyAdapter(this,datas));
                }else {
                    addEmptyView();
                }
                break;
            case 3:
                try {
                    datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("type",3).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (datas.size() > 0){
                    listView.setAdapter(new BloodSmokAdapter(this,datas));
                }else {
                    addEmptyView();
                }
                break;
        }

    }

    /**
     * Builds a centred 22sp text view saying there is no history yet, adds it to the view tree and
     * registers it as the list's empty view.
     */
    private void addEmptyView() {
        TextView textView = new TextView(this);
        textView.setText("尚无历史记录");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(getResources().getColor(R.color.shadow1));
        textView.setShadowLayer(1.0f, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        // The notice must be in the view tree to be drawn, so it is added to the list's own
        // parent; its MATCH_PARENT parameters let it fill that parent.
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(textView);
        // With no adapter set, AdapterView counts the list as empty, so this shows the notice and
        // hides the ListView.
        listView.setEmptyView(textView);
    }

}
