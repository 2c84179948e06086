/*
 * Shows a web page in an embedded WebView, choosing its source in onCreate from three cases: a
 * push payload carrying a news URL, an article record passed through Launch, or a fixed shop page
 * when neither is present. Every path creates the shared progress dialog pd before calling
 * loadUrl(String), which sets up the view and dismisses pd once loading passes 90 percent. For an
 * article, loadZhishi first looks up a saved record with the same user and title to mark it as
 * favorited, then loadUrl() builds the detail address from the record's id.
 */
package pelravex.com.huanzhe.moudleknowledge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;

import pelravex.com.huanzhe.MyReceiver;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.tabs.bean.ArtListBean;

public class KnowledgeActivity extends MyBaseActivity {
    /**
     * Shared by all load paths; the chrome client dismisses whichever dialog is held here, so it
     * must be assigned before loadUrl(String) runs.
     */
    ProgressDialog pd;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Becomes true in loadZhishi when a saved record matches both the current user and the article
     * title.
     */
    boolean hasfav=false;
    /**
     * Article passed in the "data" extra; null when the activity is opened from a push or for the
     * shop page.
     */
    ArtListBean.Data.Record temp;
    @BindView(R.id.nonVideoLayout)
    RelativeLayout nonVideoLayout;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;

    @BindView(R.id.webView1)
    WebView webView1;

    /**
     * The record travels as a Serializable extra, and canfav is always set to true here, so
     * launched articles always go through the favorite lookup.
     */
    public static void Launch(ArtListBean.Data.Record knowledge,Activity context) {
        Intent intent=new Intent(context,KnowledgeActivity.class);
        intent.putExtra("data",knowledge);
        intent.putExtra("canfav",true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        temp = (ArtListBean.Data.Record) getIntent().getSerializableExtra("data");
        loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Branch order matters: a non-empty push extra wins even if a record is also present;
        // otherwise the record decides between the article and the shop page.
        Bundle bundle = getIntent().getExtras();
        // push payload delivered through the JPush extra key
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA",""))){
            String EXTRA = bundle.getString("cn.jpush.android.EXTRA","");
            Log.e(TAG,EXTRA);
            pd = new ProgressDialog(this);
            pd.setCanceledOnTouchOutside(false);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });
            pd.setMessage("请稍后...");
            pd.show();
            MyReceiver.pushBean bean = new Gson().fromJson(EXTRA,MyReceiver.pushBean.class);
            Log.e(TAG,bean.getNEWS_URL());
            // A value such as "news/1.html" has no "http" and is appended to SystemConfig.FileUrl;
            // a full address is loaded unchanged.
            if(!bean.getNEWS_URL().contains("http")){
                loadUrl(SystemConfig.FileUrl+bean.getNEWS_URL());
            }else{
                loadUrl(bean.getNEWS_URL());
            }
        }else {
            if (temp!=null){
                titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The right button only shows a toast; no favorite is saved from this
                        // screen.
                        Toast("正在升级中");
                    }
                });
                loadZhishi();
            }else {
                titleBar.setRightLayoutVisibility(View.GONE);
                titleBar.setTitle("购药");
                pd = new ProgressDialog(this);
                pd.setCanceledOnTouchOutside(false);
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                    }
                });
                pd.setMessage("请稍后...");
                pd.show();
                loadUrl("http://m.shop.example/_shop/default/index.shtml");
            }
        }

    }

    private View loadingView;


    /**
     * Holds the first database match from loadZhishi; stays null when nothing matches or the query
     * throws.
     */
    ArtListBean.Data.Record cache = null;
    private void loadUrl(String url) {
        WebSettings webSetting = webView1.getSettings();
        // JavaScript and DOM storage are switched on because the loaded pages are rendered with
        // them.
        webSetting.setJavaScriptEnabled(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);

        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String webUrl) {
                if (webUrl.contains("youku://")) {
                    return true;
                }
                // Loading the link here and returning true keeps navigation inside this WebView.
                webView1.loadUrl(webUrl);
                return true;
            }
        });

        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Called on each progress step, so once 90 is reached dismiss can run several
                // times for one load.
                if (newProgress >= 90) {
                    pd.dismiss();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView1.loadUrl(url);
    }

    private void loadZhishi(){
        boolean canfav=getIntent().getBooleanExtra("canfav",true);
        if (canfav&&temp!=null){
            // The chat id cached in preferences acts as the username both on the record and in the
            // query.
            String name= MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            temp.setUsername(name);
            try {
                cache=(ArtListBean.Data.Record) DataBaseHelper.getHelper(KnowledgeActivity.this).getKnoDaoNew().queryBuilder().where().eq("username",name).and().eq("title",temp.getTitle()).queryForFirst();

            } catch (SQLException e) {
                e.printStackTrace();
            }
            // A SQLException is only printed, leaving cache null, so the page still loads without
            // the favorite mark.
            if (cache != null&&cache.getTitle().equals(temp.getTitle())) {
                hasfav=true;
                //已收藏
                titleBar.setRightImageResource(R.mipmap.icon_colle);
            }
        }
        loadUrl();
    }
    private void loadUrl() {
        String  id = temp.getId();
        // For an id of "42" the address becomes SystemConfig.BaseUrl +
        // "/phms/template/art/content/detail?id=42".
        if(!id.contains("http")){
            id= SystemConfig.BaseUrl+"/phms/template/art/content/detail?id="+id;
        }
        Log.e("knowledgeurl", id);
        // A fresh dialog replaces the field so the chrome client dismisses this one.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        pd.setMessage("请稍后...");
        pd.show();
        loadUrl(id);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when there is nothing
        // left to go back to.
        if (webView1.canGoBack()) {
            webView1.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources after the activity itself is torn down.
        webView1.destroy();
    }
}
