/*
 * Shows one disease group's doctors, taken from the serialized "mlist" extra, in a list. Tapping a
 * doctor starts YxspfenleiListActivity with that doctor's type as its "type" extra.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.adapter.YxspAdapter;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.bean.YxspBean;

/**
 * The doctors of one disease group (the "mlist" extra); a doctor opens the videos of their
 * category.
 */
public class YxspfenleiActivity extends MyBaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxsp_list);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(v -> finish());
        titleBar.setTitle("医学视频");
        // An unchecked cast of the serialized extra; the sender must put a List of YxspBean under
        // "mlist".
        final List<YxspBean> mList = (List<YxspBean>) getIntent().getSerializableExtra("mlist");
        ListView listview = (ListView) findViewById(R.id.listview);
        // No type is passed, so the adapter renders each row as a doctor.
        listview.setAdapter(new YxspAdapter(mContext, mList, R.layout.item_hnlgb_yxsp));
        // position indexes mList directly, which is the same list the adapter shows, so row and
        // bean stay in step.
        listview.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(mContext, YxspfenleiListActivity.class).putExtra("type", mList.get(position).type)));
    }
}
