/*
 * Loads one page in a WebView, sending the cached token as an Authorization header, with a
 * progress bar and a title bar. A non-empty title extra fixes the title. Without one, each page's
 * own title replaces it as it arrives. Back, from the device or the title bar, walks the page
 * history before closing the screen. The WebView is destroyed along with the activity.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.util.HashMap;
import java.util.Map;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * Shows one web page (the "url" extra) with the user's token, under the page's own title or the
 * "title" extra. Links open in the same page; back goes back in the page first.
 */
public class MedicalWebActivity extends MyBaseActivity {
    protected EaseTitleBar titleBar;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected String url;

    /**
     * Puts only the url, so screens started here take their title from the loaded page.
     */
    public static void Launch(Context context, String url) {
        Intent intent = new Intent(context, MedicalWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_web);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Sends the title bar's back control through onBackPressed, so it also steps back through
        // the web history first.
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        // Final so that the chrome client below can read it; while it is empty, page titles fill
        // the bar.
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the clicked link in this same WebView; returning true keeps the system
                // from handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar from 99 up, so 98 still shows it and 100 hides it; the bar appears
                // again whenever a later load reports less.
                progressBar.setVisibility(newProgress >= 99 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleBar.setTitle(pageTitle);
                }
            }
        });
        Map<String, String> header = new HashMap<>();
        // The token comes from the preference cache under KEY_TOKEN and travels with this first
        // load.
        header.put("Authorization", MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN"));
        webView.loadUrl(url, header);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base teardown; it must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
