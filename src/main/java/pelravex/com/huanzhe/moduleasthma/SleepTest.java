/*
 * Shows one question of an eight-question sleepiness quiz per activity instance. The question
 * index comes from the "step" extra, and each question offers four answers worth 0 to 3 points.
 * Each instance keeps its own points in score and keeps them added into the shared static
 * SleepTestResult.score, subtracting the old value before adding the new one. Step 0 resets the
 * shared total, and onDestroy takes this instance's points back out. Next opens a new instance for
 * the following step, or the result screen after the last step. A posted CloseEvent finishes every
 * instance still registered with EventBus.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class SleepTest extends MyBaseActivity {
    @BindView(R.id.ques0)
    TextView ques0;
    @BindView(R.id.ques1)
    TextView ques1;
    @BindView(R.id.ques2)
    TextView ques2;
    @BindView(R.id.ques3)
    TextView ques3;


    @BindView(R.id.radio0)
    RadioButton ra0;
    @BindView(R.id.radio1)
    RadioButton ra1;
    @BindView(R.id.radio2)
    RadioButton ra2;
    @BindView(R.id.radio3)
    RadioButton ra3;

    @BindView(R.id.lin_content)
    LinearLayout content;
    @BindView(R.id.btn_next)
    Button next;
    @BindView(R.id.tx_title)
    TextView title;


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Answer labels in radio order, filled in onCreate after ButterKnife has bound the four text
     * views.
     */
    TextView[] txques;
    /**
     * Eight questions, so a valid step is 0 to 7. buildData indexes this array directly, and a
     * larger step throws.
     */
    String[] ques_sleep = {"第一题：坐着看书时会打瞌睡么？",
            "第二题：看电视时会打瞌睡么？",
            "第三题：在公众场合静坐时（例如剧院或会议）会打瞌睡么？",
            "第四题：连续乘车一小时没有休息会打瞌睡么？",
            "第五题：如果环境允许的话，午后躺下休息时会打瞌睡么？",
            "第六题：坐着与别人说话会打瞌睡么？",
            "第七题：午饭后（不饮酒）会打瞌睡么？",
            "第八题：乘出租车遇到交通阻塞，停车几分钟时会打瞌睡么？"};

    /**
     * The index of each label equals its points: index 0 scores 0 and index 3 scores 3.
     */
    String[] an_sleep = {"从不", "很少", "有时", "经常"};

    /**
     * Stays false until an answer is picked, and gonext refuses to advance while it is false.
     */
    private boolean choosed = false;

    /**
     * This instance's current contribution to SleepTestResult.score. Keeping it lets a changed
     * answer or onDestroy remove exactly what was added.
     */
    private int score = 0;
    private int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_test);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        txques = new TextView[]{ques0, ques1, ques2, ques3};
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PingguHis.Launch(SleepTest.this, 4);
            }
        });

        // A missing extra defaults to 0, which also resets the shared total in buildData.
        step = getIntent().getIntExtra("step", 0);
        buildData(step);
        // The title is one-based; for example, step 2 shows 问题3.
        titleBar.setTitle("问题" + (step + 1));
        buildListen();
        LogUtil.e(TAG, "step=" + step + " and score =" + SleepTestResult.score);
    }

    public void onEvent(CloseEvent event) {
        finish();

    }

    public static void Launch(Activity activity, int step) {
        Intent intent = new Intent(activity, SleepTest.class);
        intent.putExtra("step", step);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Subtracting this instance's points keeps the shared total equal to the sum over the
        // instances still alive. For example, with a total of 5 and an instance holding 2, closing
        // that instance leaves 3.
        SleepTestResult.score -= score;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            //注销事件接收器
            EventBus.getDefault().unregister(this);
        }
    }

    private void buildData(int step) {
        // Only the first question clears the total left over from an earlier run of the quiz.
        if (step == 0) {
            //第一题

            SleepTestResult.score = 0;
        }
        title.setText(ques_sleep[step]);
        // Exactly four answers, matching the lengths of txques and an_sleep.
        for (int i = 0; i < 4; i++) {
            txques[i].setText(an_sleep[i]);
        }
    }

    @OnClick(R.id.btn_up)
    void goup() {
        finish();
    }

    @OnClick(R.id.btn_next)
    void gonext() {
        if (!choosed) {
            Toast("请选择！");
        } else {
            //活动间传值
            if (step < 7) {
                SleepTest.Launch(this, step + 1);

            } else {
                // After the last step this screen closes, and its onDestroy takes its points back
                // out as above.
                finish();
                startActivity(new Intent(this, SleepTestResult.class));
            }
        }

    }

    private void buildListen() {
        // Each listener unchecks the other three radios to make them mutually exclusive. Those
        // uncheck calls fire the other listeners with ischecked false, and they do nothing in that
        // case. The swap keeps the total consistent: if the answer changes from 2 points to 1, the
        // total drops by 2 and rises by 1.
        ra0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean ischecked) {
                if (ischecked) {
                    ra1.setChecked(false);
                    ra2.setChecked(false);
                    ra3.setChecked(false);
                    choosed = true;
                    SleepTestResult.score -= score;
                    score = 0;
                    SleepTestResult.score += score;
                }
            }
        });
        ra1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean ischecked) {
                if (ischecked) {
                    ra0.setChecked(false);
                    ra2.setChecked(false);
                    ra3.setChecked(false);
                    choosed = true;
                    SleepTestResult.score -= score;
                    score = 1;
                    SleepTestResult.score += score;
                }
            }
        });
        ra2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean ischecked) {
                if (ischecked) {
                    ra0.setChecked(false);
                    ra1.setChecked(false);
                    ra3.setChecked(false);
                    choosed = true;
                    SleepTestResult.score -= score;
                    score = 2;
                    SleepTestResult.score += score;
                }
            }
        });
        ra3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean ischecked) {
                if (ischecked) {
                    ra0.setChecked(false);
                    ra1.setChecked(false);
                    ra2.setChecked(false);
                    choosed = true;
                    SleepTestResult.score -= score;
                    score = 3;
                    SleepTestResult.score += score;
                }
            }
        });


    }


    /**
     * Tapping the first row selects ra0. Its checked listener already swaps the points, so the
     * swap repeated here removes and re-adds the same 0 and leaves the total unchanged. The
     * isChecked guard skips taps on an already chosen row.
     */
    @OnClick(R.id.lin1)
    void lin1() {
        if (!ra0.isChecked()) {
            ra0.setChecked(true);
            ra1.setChecked(false);
            ra2.setChecked(false);
            ra3.setChecked(false);
            choosed = true;
            SleepTestResult.score -= score;
            score = 0;
            SleepTestResult.score += score;
        }

    }

    /**
     * Selects ra1 for 1 point. As in lin1, the listener and this body both apply the same swap, so
     * the net change is the difference from the previous answer.
     */
    @OnClick(R.id.lin2)
    void lin2() {
        if (!ra1.isChecked()) {
            ra0.setChecked(false);
            ra1.setChecked(true);
            ra2.setChecked(false);
            ra3.setChecked(false);
            choosed = true;
            SleepTestResult.score -= score;
            score = 1;
            SleepTestResult.score += score;
        }
    }

    /**
     * Selects ra2 for 2 points. If the previous answer was 3, the total goes down by 1.
     */
    @OnClick(R.id.lin3)
    void lin3() {
        if (!ra2.isChecked()) {
            ra0.setChecked(false);
            ra1.setChecked(false);
            ra2.setChecked(true);
            ra3.setChecked(false);
            choosed = true;
            SleepTestResult.score -= score;
            score = 2;
            SleepTestResult.score += score;
        }
    }

    /**
     * Selects ra3 for 3 points, the highest value. The guard means a second tap on this row adds
     * nothing.
     */
    @OnClick(R.id.lin4)
    void lin4() {
        if (!ra3.isChecked()) {
            ra0.setChecked(false);
            ra1.setChecked(false);
            ra2.setChecked(false);
            ra3.setChecked(true);
            choosed = true;
            SleepTestResult.score -= score;
            score = 3;
            SleepTestResult.score += score;
        }
    }


}
