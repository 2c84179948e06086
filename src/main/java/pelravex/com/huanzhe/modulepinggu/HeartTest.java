/*
 * Collects the self test's answers and turns them into a heart age. Tapping a question's row flips
 * its check box. Submit reads the age field and the thirteen boxes in question order, and heartAge
 * adds the years in YEARS for each ticked box. It then starts HeartTestResult with the sum and
 * closes this screen. The box order in submit must match the order of YEARS, because heartAge
 * pairs them by index.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * The heart age self test: the real age plus the years that each ticked risk adds.
 */
public class HeartTest extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_age)
    EditText edage;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.cb5)
    CheckBox cb5;
    @BindView(R.id.cb6)
    CheckBox cb6;
    @BindView(R.id.cb7)
    CheckBox cb7;
    @BindView(R.id.cb8)
    CheckBox cb8;
    @BindView(R.id.cb9)
    CheckBox cb9;
    @BindView(R.id.cb10)
    CheckBox cb10;
    @BindView(R.id.cb11)
    CheckBox cb11;
    @BindView(R.id.cb12)
    CheckBox cb12;
    @BindView(R.id.cb13)
    CheckBox cb13;

    /**
     * Years added by questions 1 to 13 (smoking, high blood pressure, high blood fat, diabetes,
     * overweight, little exercise, drinking, salty and fat food, late nights, stress, early heart
     * disease in the family, chest tightness, heavy snoring).
     */
    static final int[] YEARS = {5, 5, 4, 5, 3, 3, 2, 2, 2, 2, 4, 3, 2};

    /** The heart age for a real age and the questions' ticks, in order. */
    static int heartAge(int age, boolean[] checked) {
        // Walks checked rather than YEARS, so checked may be shorter but must not hold more than
        // YEARS.length entries, or YEARS[i] throws. Example: age 50 with boxes 1 and 11 ticked
        // gives 50 + 5 + 4 = 59.
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                age += YEARS[i];
            }
        }
        return age;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearttest);
        // Binding must follow setContentView so that the @BindView fields and @OnClick handlers
        // find their views; titleBar is null until this runs.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shared by q1 to q13, which are bound to the whole question rows, so a tap anywhere on a row
     * flips that row's box.
     */
    void toggle(CheckBox cb) {
        cb.setChecked(!cb.isChecked());
    }

    @OnClick(R.id.lin_q1)
    void q1() {
        toggle(cb1);
    }

    @OnClick(R.id.lin_q2)
    void q2() {
        toggle(cb2);
    }

    @OnClick(R.id.lin_q3)
    void q3() {
        toggle(cb3);
    }

    @OnClick(R.id.lin_q4)
    void q4() {
        toggle(cb4);
    }

    @OnClick(R.id.lin_q5)
    void q5() {
        toggle(cb5);
    }

    @OnClick(R.id.lin_q6)
    void q6() {
        toggle(cb6);
    }

    @OnClick(R.id.lin_q7)
    void q7() {
        toggle(cb7);
    }

    @OnClick(R.id.lin_q8)
    void q8() {
        toggle(cb8);
    }

    @OnClick(R.id.lin_q9)
    void q9() {
        toggle(cb9);
    }

    @OnClick(R.id.lin_q10)
    void q10() {
        toggle(cb10);
    }

    @OnClick(R.id.lin_q11)
    void q11() {
        toggle(cb11);
    }

    @OnClick(R.id.lin_q12)
    void q12() {
        toggle(cb12);
    }

    @OnClick(R.id.lin_q13)
    void q13() {
        toggle(cb13);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String agestr = edage.getText().toString().trim();
        // Only an empty age after trimming is caught here; the tip asks the user to fill in their
        // age.
        if (TextUtils.isEmpty(agestr)) {
            showTip("请填写您的年龄");
            return;
        }
        // Listed in question order so that checked[i] lines up with YEARS[i] inside heartAge.
        CheckBox[] cbs = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13};
        boolean[] checked = new boolean[cbs.length];
        for (int i = 0; i < cbs.length; i++) {
            checked[i] = cbs[i].isChecked();
        }
        HeartTestResult.Launch(this, heartAge(Integer.parseInt(agestr), checked));
        // Finishing removes the form from the back stack, so leaving the result screen does not
        // return to the filled-in answers.
        finish();
    }
}
