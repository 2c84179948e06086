/*
 * Builds a fragment around one WebView that loads SystemConfig.BaseUrl plus a slash plus the path
 * argument, sending the cached token as an Authorization header. newInstance puts the path into
 * the arguments, so the fragment must be created through it. The WebView exists from onCreateView
 * to onDestroyView.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.util.HashMap;
import java.util.Map;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;

/**
 * A page of the server's web app, given by its path under the server (e.g.
 * "H5/dist/index.html#/..."), shown with the user's token; its links stay in the page.
 */
public class HnlgbWebFragment extends MyBaseFragment {
    private WebView webView;

    public static HnlgbWebFragment newInstance(String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        HnlgbWebFragment fragment = new HnlgbWebFragment();
        // Arguments survive when the system re-creates the fragment, unlike values set through a
        // constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.frag_hnlgb_web, container, false);
        webView = content.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> header = new HashMap<>();
        // The token is read fresh each time the view is created, so a re-created view carries the
        // current cache value.
        header.put("Authorization", MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN"));
        // getArguments() is null unless newInstance made the fragment; for example, path
        // "H5/dist/index.html" loads BaseUrl + "/H5/dist/index.html".
        webView.loadUrl(SystemConfig.BaseUrl + "/" + getArguments().getString("path"), header);
        return content;
    }

    @Override
    public void onDestroyView() {
        // Destroyed together with the view, since a new WebView is inflated whenever the view is
        // created again.
        webView.destroy();
        super.onDestroyView();
    }
}
