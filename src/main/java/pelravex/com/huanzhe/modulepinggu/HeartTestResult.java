/*
 * Shows one age value handed in by whoever starts this screen: Launch packs the age into the
 * intent, onCreate reads it back and writes it into the result text, and both the back button and
 * the title bar's left area close the screen.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class HeartTestResult extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_result)
    TextView txresult;
    int age = 0;

    public static void Launch(Activity context, int age) {
        Intent i = new Intent(context, HeartTestResult.class);
        i.putExtra("age", age);
        context.startActivity(i);
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearttest_result);
        // Must follow setContentView and come before any use of titleBar or txresult, which stay
        // null until bound.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // An intent without the age extra shows 0.
        age = getIntent().getIntExtra("age", 0);
        txresult.setText(age + "岁");
    }
}
