/*
 * Shows the second assessment step: one question on last year's acute exacerbations or related
 * hospital stays, answered with one of two stacked options. It reuses the step-one layout and row
 * view, hides the third to fifth radio buttons, restyles the first two and relabels the next
 * button. Picking an option writes 2 or 4 into the static TestActivityMy.score2, and next opens
 * TestStep3ActivityMy only when that value is above zero. Like step one, it finishes on any
 * CloseEvent and colors the step labels, here with the second one in blue.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.PingguHis;
import pelravex.com.huanzhe.util.Densityutil;

public class TestStep2ActivityMy extends MyBaseActivity {
    @BindView(R.id.scroll_chose)
    LinearLayout content;
    @BindView(R.id.tx_title)
    TextView tips;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Bound so onCreate can relabel it, while its click still runs next().
     */
    @BindView(R.id.btn_next_step)
    Button next;
    @BindView(R.id.tips1)
    TextView tips1;
    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.tips3)
    TextView tips3;
    LayoutInflater inflater;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Finishes this screen whenever a CloseEvent is posted to the default bus while it is
     * registered.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as step one, so the same ids are bound: tips1 to tips3, scroll_chose and
        // btn_next_step.
        setContentView(R.layout.activity_test1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        inflater = inflater;
        // Assigned before insertChoseItem, which inflates the row with it.
        inflater = LayoutInflater.from(this);
        tips2.setTextColor(getResources().getColor(R.color.tx_blue));
        tips1.setTextColor(getResources().getColor(R.color.tx_sub2));
        tips3.setTextColor(getResources().getColor(R.color.tx_sub2));
        tips.setText(Html.fromHtml("<font color=\"blue\">自我测试问卷CAT   >   </font>"
                + "<font color=\"gray\">急性加重风险评估   >   </font>"
                + "<font color=\"gray\">肺功能   >   </font>"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PingguHis.Launch(TestStep2ActivityMy.this, 3);
            }
        });
        // Only the label changes: next still leads to step three.
        next.setText("保  存");
        insertChoseItem();
    }

    @OnClick(R.id.btn_next_step)
    void next() {
        // Both options store a positive value, so score2 > 0 is how this screen tells that an
        // answer is present.
        if (TestActivityMy.score2 > 0) {
            Intent intent = new Intent(this, TestStep3ActivityMy.class);
            startActivity(intent);
        } else {
            Toast("请您选择！");
        }
    }

    /**
     * Builds the single question row: number 1, the question on the left in 18sp text, an empty
     * right text and a two-option vertical group.
     */
    private void insertChoseItem() {
        View view = inflater.inflate(R.layout.item_chose, null);
        content.addView(view);
        TextView number = (TextView) view.findViewById(R.id.tx_index);
        number.setText("1、");
        TextView left = (TextView) view.findViewById(R.id.tx_left);
        TextView right = (TextView) view.findViewById(R.id.tx_right);
        left.setText("上一年急性加重次数或上一年因急性加重住院次数");
        left.setTextSize(18.0f);
        right.setText("");
        RadioGroup rg_chose = (RadioGroup) view.findViewById(R.id.rg_chose);
        RadioButton rb1 = (RadioButton) view.findViewById(R.id.rb_1);
        RadioButton rb2 = (RadioButton) view.findViewById(R.id.rb_2);
        // One spacing unit from Densityutil.dip2px for 8 goes to rb1 as its top margin and to rb2
        // as its top margin plus three times that as its bottom margin; a unit of 16 px gives rb2
        // 16 px above and 48 px below.
        int padding = Densityutil.dip2px(this,8f);
        // The casts assume both buttons sit directly in the RadioGroup, and the edited params are
        // set back on each button so the new margins are laid out.
        RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) rb1.getLayoutParams();
        lp.setMargins(0,padding,0,0);
        RadioGroup.LayoutParams lp1 = (RadioGroup.LayoutParams) rb2.getLayoutParams();
        lp1.setMargins(0,padding,0,padding*3);
        rb1.setText("0-1次");
        rb1.setLayoutParams(lp);
        rb2.setText(">=2次");
        rb2.setLayoutParams(lp1);
        RadioButton rb3 = (RadioButton) view.findViewById(R.id.rb_3);
        RadioButton rb4 = (RadioButton) view.findViewById(R.id.rb_4);
        RadioButton rb5 = (RadioButton) view.findViewById(R.id.rb_5);
        // GONE rather than INVISIBLE takes the unused buttons out of layout, so the vertical group
        // shows just two rows.
        rb3.setVisibility(View.GONE);
        rb4.setVisibility(View.GONE);
        rb5.setVisibility(View.GONE);
        rg_chose.setOrientation(RadioGroup.VERTICAL);
        rg_chose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // 0-1次 maps to 2 and >=2次 to 4; any other id leaves score2 unchanged.
                switch (i) {
                    case R.id.rb_1:
                        TestActivityMy.score2 = 2;
                        break;
                    case R.id.rb_2:
                        TestActivityMy.score2 = 4;
                        break;
                }
            }
        });
    }
}
