package pelravex.com.huanzhe.moduleasthma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.PingguHis;
import pelravex.com.huanzhe.moudlecopd.BeanCopd;
import pelravex.com.huanzhe.util.FileUtil;

/**
 * One page of the five-question asthma control test (ACT, the questions of ACT.json); the answers
 * score 1 to 5 and go into the shared AsthmaTestResult.score, as SleepTest does for the sleepiness
 * test.
 */
public class AsthmaTest extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.lin_content)
    LinearLayout content;
    @BindView(R.id.btn_next)
    Button next;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.ques0)
    TextView ques0;
    @BindView(R.id.ques1)
    TextView ques1;
    @BindView(R.id.ques2)
    TextView ques2;
    @BindView(R.id.ques3)
    TextView ques3;
    @BindView(R.id.ques4)
    TextView ques4;
    @BindView(R.id.radio0)
    RadioButton ra0;
    @BindView(R.id.radio1)
    RadioButton ra1;
    @BindView(R.id.radio2)
    RadioButton ra2;
    @BindView(R.id.radio3)
    RadioButton ra3;
    @BindView(R.id.radio4)
    RadioButton ra4;

    /** The questions, each with five answers in the order of ra0 to ra4, which score 1 to 5. */
    List<BeanCopd.FormBean> questions;

    /**
     * Indexed like the answers, so radios[i] scores i + 1.
     */
    RadioButton[] radios;
    /** This page's share of the shared total (0 until an answer is chosen). */
    private int score = 0;
    /**
     * Index of this page's question in questions, taken from the "step" extra.
     */
    private int step = 0;

    /**
     * Each question is its own activity, stacked on top of the one before.
     */
    public static void Launch(Activity activity, int step) {
        Intent intent = new Intent(activity, AsthmaTest.class);
        intent.putExtra("step", step);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_test);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        radios = new RadioButton[]{ra0, ra1, ra2, ra3, ra4};
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PingguHis.Launch(AsthmaTest.this, PingguHis.ACTTYPE);
            }
        });
        step = getIntent().getIntExtra("step", 0);
        // The first question starts a new total.
        if (step == 0) {
            AsthmaTestResult.score = 0;
        }
        // Every page reads ACT.json again; step must stay below the number of questions, or get
        // throws.
        questions = new Gson().fromJson(FileUtil.getJson(this, "ACT.json"), BeanCopd.class).getForm();
        titleBar.setTitle("问题" + (step + 1));
        title.setText("第" + (step + 1) + "题：" + questions.get(step).getTitle1());
        TextView[] txques = {ques0, ques1, ques2, ques3, ques4};
        // Each question must have at least five items, or get throws.
        for (int i = 0; i < 5; i++) {
            txques[i].setText(questions.get(step).getItem().get(i).getTitle());
        }
    }

    /**
     * Closes every open test page; each one then removes its share from the total in onDestroy.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Takes this page's answer back out of the total, e.g. when the user goes back a question.
        AsthmaTestResult.score -= score;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_next)
    void gonext() {
        // Answers score 1 to 5, so 0 means nothing has been chosen yet.
        if (score == 0) {
            Toast("请选择！");
        } else if (step < questions.size() - 1) {
            // This page stays open below the next one, so its share stays in the total.
            AsthmaTest.Launch(this, step + 1);
        } else {
            // The last page opens the result while all the pages and their shares are still alive.
            startActivity(new Intent(this, AsthmaTestResult.class));
        }
    }

    /** Checks answer i alone (the buttons are not grouped) and puts its score, i + 1, in the total. */
    private void choose(int i) {
        for (int j = 0; j < radios.length; j++) {
            radios[j].setChecked(j == i);
        }
        // Adds only the difference, so the total holds each page's answer once. For example,
        // changing from answer 2 to answer 4 adds 4 - 2 = 2.
        AsthmaTestResult.score += i + 1 - score;
        score = i + 1;
    }

    @OnClick(R.id.lin1)
    void lin1() {
        choose(0);
    }

    @OnClick(R.id.lin2)
    void lin2() {
        choose(1);
    }

    @OnClick(R.id.lin3)
    void lin3() {
        choose(2);
    }

    @OnClick(R.id.lin4)
    void lin4() {
        choose(3);
    }

    @OnClick(R.id.lin5)
    void lin5() {
        choose(4);
    }
}
