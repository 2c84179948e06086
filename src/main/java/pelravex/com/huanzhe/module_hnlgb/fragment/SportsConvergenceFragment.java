/*
 * Hosts a web page in a WebView with an optional title bar, a load progress bar and a report
 * button. onCreateView reads the url and title flag from the arguments and configures the WebView.
 * It sends the first request with the cached login token as the Authorization header, then routes
 * later link clicks either back into this WebView or out to MedicalWebActivity. A posted
 * WebreloadEven reloads the current page, and EventBus registration lasts from onCreateView to
 * onDestroy.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;
import pelravex.com.huanzhe.module_hnlgb.PickCircleActivity;
import pelravex.com.huanzhe.module_hnlgb.bean.WebreloadEven;

public class SportsConvergenceFragment extends MyBaseFragment {
    View content;
    @BindView(R.id.webview)
    WebView myWeb;
    @BindView(R.id.progress)
    MagicProgressBar progressBar;
    @BindView(R.id.ll_report)
    LinearLayout llreport;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;

    /**
     * Both values are read from the arguments in onCreateView under the keys that newInstance
     * writes.
     */
    private String mUrl;
    private Boolean hasTittle;

    public static SportsConvergenceFragment newInstance(String url, Boolean HasTittle) {

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("hasTittle", HasTittle);
        SportsConvergenceFragment fragment = new SportsConvergenceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = inflater.inflate(R.layout.frag_sports_conver, container, false);
        ButterKnife.bind(this, content);
        // The guard keeps a recreated view on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Mixed-content mode exists from API 21 on; compatibility mode lets an https page load
        // some http resources instead of blocking them all.
        if (Build.VERSION.SDK_INT >= 21) {
            myWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Bundle bundle = getArguments();
        mUrl = bundle.getString("url");
        hasTittle = bundle.getBoolean("hasTittle");
        // The title bar is shown only when the caller asked for it; otherwise it is removed from
        // the layout entirely.
        if (hasTittle) {
            llTittle.setVisibility(View.VISIBLE);
        } else {
            llTittle.setVisibility(View.GONE);
        }
        myWeb.setHorizontalScrollBarEnabled(false);//水平不显示
        myWeb.setVerticalScrollBarEnabled(false); //垂直不显示
        myWeb.getSettings().setJavaScriptEnabled(true);
        // The progress-tracking client set below replaces this one, because only the last
        // setWebChromeClient call takes effect.
        myWeb.setWebChromeClient(new WebChromeClient());
        myWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWeb.getSettings().setSupportMultipleWindows(true);
        myWeb.getSettings().setDomStorageEnabled(true);
        myWeb.getSettings().setBlockNetworkImage(false);
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar from 99 onward and shows it below that; for example, 45 shows the
                // bar at 0.45 of its length.
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setPercent(newProgress / 100.f);
                super.onProgressChanged(view, newProgress);

            }
        });
        // The token header goes only with this first load; pages opened later through
        // shouldOverrideUrlLoading are requested without it.
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN"));
        myWeb.loadUrl(mUrl, header);

        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose url contains hdh/index stay in this WebView; every other url,
                // including a null one, goes to MedicalWebActivity. Returning true in both cases
                // stops the WebView from loading the url by itself.
                if (url != null && url.contains("hdh/index")) {
                    view.loadUrl(url);
                } else {
                    MedicalWebActivity.Launch(getActivity(), url);
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // Opens PickCircleActivity whatever page is showing.
        llreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickCircleActivity.launcher(getActivity());
            }
        });
        return content;
    }

    /**
     * Reloads the page the WebView shows now, which may differ from mUrl after in-page navigation.
     */
    public void onEvent(WebreloadEven event) {
        myWeb.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
