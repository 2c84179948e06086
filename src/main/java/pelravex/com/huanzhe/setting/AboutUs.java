/*
 * A screen that shows activity_aboutus, with views bound by ButterKnife after the content is set.
 * The title bar's left area closes the screen, and tapping lin_tip opens
 * RegisterAgreementActivity.
 */
package pelravex.com.huanzhe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.moudleaccount.RegisterAgreementActivity;

/**
 * About us: the app, and its user agreement.
 */
public class AboutUs extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Binding must follow setContentView, because it looks up views in that layout; titleBar
        // stays null until then.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.lin_tip)
    void gotip() {
        // The agreement opens over this screen without finishing it, so Back returns here.
        startActivity(new Intent(this, RegisterAgreementActivity.class));
    }
}
