/*
 * Loads the agreement page into a WebView, and closes when the title's back area is tapped.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * The user agreement, a page of the server, shown before registering (RegistNew) and from About
 * us.
 */
public class RegisterAgreementActivity extends MyBaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_agreement);
        // Binding has to come after setContentView, so that webView is found in the inflated
        // layout; otherwise loadUrl would run on a null field.
        ButterKnife.bind(this);
        webView.loadUrl(SystemConfig.BaseUrl + "/acc/settings/agreement");
    }

    /**
     * ButterKnife ties this method to clicks on the left_layout view.
     */
    @OnClick(R.id.left_layout)
    void back() {
        finish();
    }
}
