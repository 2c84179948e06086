/*
 * Shows the activity_jkbx layout and makes the title bar's left area finish the activity,
 * returning to the screen that started it.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class JkbxActivity extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jkbx);

        // This must follow setContentView, because binding looks up title_bar in the inflated view
        // tree and throws if that view is missing.
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
