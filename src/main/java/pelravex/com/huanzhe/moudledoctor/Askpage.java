/*
 * Hosts a WebView that shows one of two web assessments, chosen by the "page" extra, and lets the
 * user share a finished result to WeChat. onCreate builds the page URL with a user identifier and
 * loads it. After every page load, injected JavaScript hands the document's HTML to
 * InJavaScriptLocalObj.getSource. That method picks out a result summary into sharedes and posts
 * message 1 or 2 to mhandle, which shows or clears the title bar's share action on the UI thread.
 * The share action opens a sheet whose choices call share(), which sends shareUrl and sharedes as
 * a WeChat webpage message.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xyjtech.laoganbu.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.wxapi.Util;

public class Askpage extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Holds the "page" extra: 1 selects the constitution assessment and 2 the cardiovascular risk
     * assessment. The -1 start value is always replaced in onCreate, and share() reads it later to
     * choose the message title.
     */
    int page = -1;
    String URL = "";

    private IWXAPI api;
    /**
     * Set once in onCreate to the link that is shared; share() returns early while it is empty.
     */
    private String shareUrl;
    /**
     * Written by the JavaScript bridge when a result page is detected and read by share() as the
     * message description. It stays null until a result page has loaded.
     */
    private String sharedes;


    /**
     * The target page travels as the "page" int extra, which onCreate reads back with a default of
     * 1.
     */
    public static void Launch(Activity activity,int page) {
        Intent intent = new Intent(activity, Askpage.class);
        intent.putExtra("page",page);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra becomes 1. Any value other than 1 or 2 leaves the title unset and URL
        // empty, but the else branch below still builds a chat-id query for it.
        page = getIntent().getIntExtra("page",1);
        Log.e(TAG,"page:"+page);
        if (page == 1) {
            titleBar.setTitle("中医体质辨识");
            URL = SystemConfig.BaseUrl + "/ass/zytzbs/index";
        }else if(page == 2){
            titleBar.setTitle("缺血性心血管病风险评估");
            URL = SystemConfig.BaseUrl+ "/ass/icvd/index";
        }
        titleBar.setRightText("分享");


        // With caching off, each load, including revisits of the result page, is fetched from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);

        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                //设置进度值
                if( newProgress == 100 ){
                    disProgressDialog();
                } else {
                    showProgressDialog("加载中...");
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The bridge is registered as "java_obj", the name the script injected in onPageFinished
        // calls through window.java_obj.getSource.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        if (page == 1) {
            // Page 1 identifies the user by the cached profile id and shares a separate share
            // endpoint. Every other page uses the chat id stored under KEY_CHAT_ID.
            String str = "userID=" + MyUserInfoCache.myinfo.id;
            shareUrl = SystemConfig.BaseUrl + "/ass/zytzbs/share?" + str;
            webView.loadUrl(URL + "?" + str);
        }else {
            String str = "userEmchatId=" + MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            // For page 2 the shared link is the same assessment URL with "&type=fx" appended.
            shareUrl = URL + "?"+ str+"&type=fx";
            webView.loadUrl(URL+"?"+str);
        }
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished load, including navigation inside the WebView. It
                // passes the html element's inner markup wrapped in head tags to getSource, so the
                // share button follows whatever page is currently shown.
                view.loadUrl("javascript:window.java_obj.getSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    titleBar.setRightText("分享");
                    titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActionSheet.createBuilder(Askpage.this, getSupportFragmentManager())
                                    .setCancelButtonTitle("取消")
                                    .setOtherButtonTitles("分享至朋友圈","分享至微信好友")
                                    .setCancelableOnTouchOutside(true)
                                    .setListener(new ActionSheet.ActionSheetListener() {
                                        @Override
                                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                        }

                                        @Override
                                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                            // Sheet button 0 (timeline) maps to share(1) and
                                            // button 1 (friend chat) to share(2); cancel is not
                                            // routed here.
                                            switch (index) {
                                                case 0:
                                                    share(1);
                                                    break;
                                                case 1:
                                                    share(2);
                                                    break;
                                            }
                                        }
                                    }).show();
                        }
                    });
                    break;
                case 2:
                    titleBar.setRightText("");
                    titleBar.setRightLayoutClickListener(null);
                    break;
            }
        }
    };


    //暴露给JS的java类
    final class InJavaScriptLocalObj {
        /**
         * The annotation is what makes getSource callable from page JavaScript on current Android
         * versions.
         */
        @android.webkit.JavascriptInterface
        public void getSource(String html){
            Log.d("html=",html);
            // The result is recognised by marker text in the HTML. The first marker takes the h1
            // text of the first element with class tz-txt. The second builds a percentage from the
            // value of the element with id "risk", for example "12" gives a description ending in
            // "12%".
            if(html.contains("体质评测结果")){
                Document document = Jsoup.parse(html);
                sharedes = document.getElementsByClass("tz-txt").get(0).select("h1").text();
                mhandle.sendEmptyMessage(1);
            }else if (html.contains("这是结果页")){
                Document document = Jsoup.parse(html);
                sharedes = "您的危险几率为："+document.getElementById("risk").val()+"%";
                mhandle.sendEmptyMessage(1);
            }else {
                mhandle.sendEmptyMessage(2);
            }
        }
    }


    /**
     * type 1 posts to the WeChat timeline and any other value to a chat session. A new API
     * instance is created for each call from the configured app id.
     */
    void share(int type){
        if (TextUtils.isEmpty(shareUrl))return;
        api = WXAPIFactory.createWXAPI(this, SystemConfig.WX_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (page == 1)
            msg.title = "中医体质辨识";
        if (page == 2)
            msg.title = "心血管病风险评估";
        msg.description = sharedes;
        Bitmap thum = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // The app icon is decoded and converted by Util.bmpToByteArray into the thumbnail bytes
        // the message carries.
        msg.thumbData = Util.bmpToByteArray(thum, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (type == 1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A prefix plus the current millisecond time gives a per-request transaction string, for
        // example "webpage" followed by the clock digits; a null prefix yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
