package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.os.Bundle;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * The online mall of the health zone: a screen with a title bar and a layout, closed from the
 * title bar's left area, like JkbxActivity.
 */
public class ZxscActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold title_bar as an EaseTitleBar, or the cast fails.
        setContentView(R.layout.activity_zxsc);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        // The left area only finishes this screen.
        titleBar.setLeftLayoutClickListener(v -> finish());
    }
}
