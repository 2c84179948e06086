/*
 * Shows the first of three assessment steps: eight questionnaire rows, each pairing a mildest
 * statement with a most severe one and offering five radio buttons scored 1 to 5. onCreate binds
 * the views, registers with EventBus, highlights the first step label and calls initData. initData
 * builds the Chose list and inflates one row per entry through insertChoseItem. Each row's
 * RadioGroup listener writes the picked score and a chosen flag straight into its Chose object.
 * The next button runs judge, which totals those scores into the static TestActivityMy.score1 and
 * opens TestStep2ActivityMy only when every row has an answer.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.PingguHis;

public class TestStep1ActivityMy extends MyBaseActivity {
    /**
     * Container that receives one inflated item_chose row per questionnaire entry, in list order.
     */
    @BindView(R.id.scroll_chose)
    LinearLayout content;
    /**
     * Filled in onCreate with an HTML string naming three steps, the first in blue and the others
     * in gray.
     */
    @BindView(R.id.tx_title)
    TextView tips;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Step labels: this screen colors tips1 with tx_blue and the other two with tx_sub2, marking
     * step one as current.
     */
    @BindView(R.id.tips1)
    TextView tips1;
    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.tips3)
    TextView tips3;
    LayoutInflater inflater;
    /**
     * Holds the eight entries in display order, and each row's listener mutates its own entry, so
     * judge reads the live answers from this list.
     */
    List<Chose> datas = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy only unregisters an object the default bus currently holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus subscriber chosen by method name: any CloseEvent posted to the default bus while
     * this screen is registered finishes it.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        // Binding must come before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tips1.setTextColor(getResources().getColor(R.color.tx_blue));
        tips2.setTextColor(getResources().getColor(R.color.tx_sub2));
        tips3.setTextColor(getResources().getColor(R.color.tx_sub2));
        inflater = inflater;
        // Must be set before initData, because insertChoseItem inflates every row with it.
        inflater = LayoutInflater.from(this);
        tips.setText(Html.fromHtml("<font color=\"blue\">自我测试问卷CAT   >   </font>"
                + "<font color=\"gray\">急性加重风险评估   >   </font>"
                + "<font color=\"gray\">肺功能   >   </font>"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right title button hands this activity and the value 3 to PingguHis.Launch.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PingguHis.Launch(TestStep1ActivityMy.this, 3);
            }
        });
        initData();

    }

    /**
     * Resets score1 to zero on every call so repeated presses do not accumulate, then adds each
     * entry's perscroe and clears the flag if any entry is unanswered; the sum is written even
     * when the flag ends false. Example: answers 1, 2, 3, 4, 5, 1, 2, 3 give score1 = 21 and true,
     * and with all eight answered the total lies between 8 and 40.
     */
    private boolean judge() {
        TestActivityMy.score1 = 0;
        boolean tag = true;
        for (int i = 0; i < datas.size(); i++) {
            TestActivityMy.score1 += datas.get(i).perscroe;
            if (!datas.get(i).chosed) {
                tag = false;
            }
        }
        return tag;
    }

    /**
     * Moves on only when judge reports every row answered; otherwise it passes a prompt string to
     * the base class's Toast method.
     */
    @OnClick(R.id.btn_next_step)
    void next() {
        if (judge()) {
            Intent intent = new Intent(this, TestStep2ActivityMy.class);
            startActivity(intent);
        } else {
            Toast("请您选择！");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adding, removing or reordering entries here changes both the row numbers shown and the set
     * of rows judge requires to be answered.
     */
    private void initData() {
        Chose tempChose1 = new Chose();
        tempChose1.sleft = "我从不咳嗽";
        tempChose1.sright = "我总是在咳嗽";
        datas.add(tempChose1);

        Chose tempChose2 = new Chose();
        tempChose2.sleft = "我一点痰也没有";
        tempChose2.sright = "我有很多很多痰";
        datas.add(tempChose2);

        Chose tempChose3 = new Chose();
        tempChose3.sleft = "我没有任何胸闷的感觉";
        tempChose3.sright = "我有很严重的胸闷感觉";
        datas.add(tempChose3);


        Chose tempChose4 = new Chose();
        tempChose4.sleft = "当我爬坡或上1层楼梯时，没有气喘感觉";
        tempChose4.sright = "当我爬坡或上1层楼梯时，感觉严重，喘不过气";
        datas.add(tempChose4);

        Chose tempChose5 = new Chose();
        tempChose5.sleft = "我在家里能够做任何事情";
        tempChose5.sright = "我在家做任何事情都受影响";
        datas.add(tempChose5);

        Chose tempChose6 = new Chose();
        tempChose6.sleft = "尽管我有肺部疾病，但对外出很有信心";
        tempChose6.sright = "由于我有肺部疾病，对离开家一点信心没有";
        datas.add(tempChose6);

        Chose tempChose7 = new Chose();
        tempChose7.sleft = "我的睡眠非常好";
        tempChose7.sright = "由于我又肺部疾病，睡眠相当差";
        datas.add(tempChose7);

        Chose tempChose8 = new Chose();
        tempChose8.sleft = "我精力旺盛";
        tempChose8.sright = "我一点精力也没有";
        datas.add(tempChose8);

        for (int i = 0; i < datas.size(); i++) {
            insertChoseItem(datas.get(i), i);
        }

    }

    private void insertChoseItem(Chose chose, int index) {
        // Each row is inflated without a parent and then appended to content, so rows stack in
        // call order.
        View view = inflater.inflate(R.layout.item_chose, null);
        content.addView(view);
        TextView number = (TextView) view.findViewById(R.id.tx_index);
        TextView left = (TextView) view.findViewById(R.id.tx_left);
        TextView right = (TextView) view.findViewById(R.id.tx_right);
        left.setText(chose.sleft);
        right.setText(chose.sright);
        // The two ints are added before string concatenation, so index 0 shows as 1、 and not 01、.
        number.setText(index + 1 + "、");
        RadioButton rb1 = (RadioButton) view.findViewById(R.id.rb_1);
        RadioButton rb2 = (RadioButton) view.findViewById(R.id.rb_2);
        RadioButton rb3 = (RadioButton) view.findViewById(R.id.rb_3);
        RadioButton rb4 = (RadioButton) view.findViewById(R.id.rb_4);
        RadioButton rb5 = (RadioButton) view.findViewById(R.id.rb_5);

        // All five buttons share one color list and the shape_radio background, and the native
        // radio mark is replaced by a transparent drawable so only the styled background and text
        // show.
        ColorStateList csl = getResources().getColorStateList(R.color.tx_color_radio2);
        rb1.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rb1.setBackgroundResource(R.drawable.shape_radio);
        rb1.setTextColor(csl);

        rb2.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rb2.setBackgroundResource(R.drawable.shape_radio);
        rb2.setTextColor(csl);

        rb3.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rb3.setBackgroundResource(R.drawable.shape_radio);
        rb3.setTextColor(csl);


        rb4.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rb4.setBackgroundResource(R.drawable.shape_radio);
        rb4.setTextColor(csl);

        rb5.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rb5.setBackgroundResource(R.drawable.shape_radio);
        rb5.setTextColor(csl);

        RadioGroup rg_chose = (RadioGroup) view.findViewById(R.id.rg_chose);
        // The listener captures this row's Chose, so each answer lands in the right entry without
        // an index lookup.
        rg_chose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_1 to rb_5 map to scores 1 to 5; any other id, such as -1 from a cleared
                // group, matches no case and leaves the previous answer in place.
                switch (i) {
                    case R.id.rb_1:
                        chose.perscroe = 1;
                        chose.chosed = true;
                        break;
                    case R.id.rb_2:
                        chose.perscroe = 2;
                        chose.chosed = true;
                        break;
                    case R.id.rb_3:
                        chose.perscroe = 3;
                        chose.chosed = true;
                        break;
                    case R.id.rb_4:
                        chose.perscroe = 4;
                        chose.chosed = true;
                        break;
                    case R.id.rb_5:
                        chose.perscroe = 5;
                        chose.chosed = true;
                        break;
                }
            }
        });
    }
}
