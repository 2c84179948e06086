/*
 * Third page of the test, reusing the first page's layout. It highlights the third tip, adds one
 * question with four radio choices and records the checked one in chosen. The finish button writes
 * the grade and its risk score into TestActivityMy's static fields and opens that screen. The page
 * registers with EventBus on creation, finishes itself when a CloseEvent arrives and unregisters
 * when destroyed.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;

/**
 * Third step: the lung function grade from FEV1 as a share of its predicted value, stored as
 * TestActivityMy.level (0 to 3, GOLD 1 to 4); grades 3 and 4 carry the high risk score 4 and
 * grades 1 and 2 the low risk score 2 in TestActivityMy.score3. Then the result.
 */
public class TestStep3ActivityMy extends MyBaseActivity {

    /**
     * The option texts, in grade order; an option's index is the value stored as
     * TestActivityMy.level.
     */
    private static final String[] GRADES = {"FEV1≥80%预计值", "50%≤FEV1<80%预计值",
            "30%≤FEV1<50%预计值", "FEV1<30%预计值"};

    /**
     * The index of the checked option in GRADES, or -1 while nothing is checked.
     */
    int chosen = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this for each posted CloseEvent while the page is registered, so a close
     * request from a later screen also ends this page.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tips3)).setTextColor(getResources().getColor(R.color.tx_blue));
        ((TextView) findViewById(R.id.tips1)).setTextColor(getResources().getColor(R.color.tx_sub2));
        ((TextView) findViewById(R.id.tips2)).setTextColor(getResources().getColor(R.color.tx_sub2));
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // item_chose supplies five radio buttons; the first four get the grade texts and the fifth
        // is hidden below.
        View view = LayoutInflater.from(this).inflate(R.layout.item_chose, null);
        ((LinearLayout) findViewById(R.id.scroll_chose)).addView(view);
        ((TextView) view.findViewById(R.id.tx_index)).setText("1、");
        ((TextView) view.findViewById(R.id.tx_left)).setText("肺功能检查：FEV1占预计值的百分比");
        RadioGroup rg_chose = (RadioGroup) view.findViewById(R.id.rg_chose);
        rg_chose.setOrientation(RadioGroup.VERTICAL);
        final int[] ids = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
        for (int i = 0; i < ids.length; i++) {
            ((RadioButton) view.findViewById(ids[i])).setText(GRADES[i]);
        }
        view.findViewById(R.id.rb_5).setVisibility(View.GONE);
        rg_chose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked id to its index in ids. A cleared group passes -1, which
                // matches none and leaves chosen as it was.
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == checkedId) {
                        chosen = i;
                    }
                }
            }
        });
        Button next = (Button) findViewById(R.id.btn_next_step);
        next.setText("完  成");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    void next() {
        if (chosen < 0) {
            Toast("请您选择！");
            return;
        }
        // For example, the third option, 30% to 50%, gives chosen 2, so level 2 and score3 4; the
        // second option gives level 1 and score3 2.
        TestActivityMy.level = chosen;
        TestActivityMy.score3 = chosen >= 2 ? 4 : 2;
        // This page is not finished here; it stays until a CloseEvent or the back button ends it.
        startActivity(new Intent(this, TestActivityMy.class));
    }
}
