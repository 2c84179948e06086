/*
 * Shows a fixed reference table of ten rows, each a score label from 0 to 10 with a description of
 * how hard breathing or fatigue feels. onCreate binds the views, makes the title bar's left area
 * close the screen, fills data and passes it to a BorgAdapter.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class BorgShowActivity extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView listView;
    List<BorgBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the history list layout, which supplies the bound ids title_bar and list.
        setContentView(R.layout.activity_copd_his);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        builddata();
        BorgAdapter adapter = new BorgAdapter(this, data);
        listView.setAdapter(adapter);
    }

    /**
     * Appends without clearing; the call order sets the row order, lowest score first.
     */
    void builddata() {
        data.add(new BorgBean("0分", "一点也不觉得呼吸困难或疲劳"));
        data.add(new BorgBean("0.5分", "非常非常轻微的呼吸困难或疲劳，几乎难以察觉"));
        data.add(new BorgBean("1分", "非常轻微的呼吸困难或疲劳"));
        data.add(new BorgBean("2分", "轻度的呼吸困难或疲劳"));
        data.add(new BorgBean("3分", "中度的呼吸困难或疲劳"));
        data.add(new BorgBean("4分", "略严重的呼吸困难或疲劳"));
        data.add(new BorgBean("5分", "严重的呼吸困难或疲劳"));
        data.add(new BorgBean("6-8分", "非常严重的呼吸困难或疲劳"));
        data.add(new BorgBean("9分", "非常非常严重的呼吸困难或疲劳"));
        data.add(new BorgBean("10分", "极度的呼吸困难或疲劳，达到极限"));
    }
}
