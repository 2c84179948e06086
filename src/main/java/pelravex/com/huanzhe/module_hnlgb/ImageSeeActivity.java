/*
 * Shows one image full screen from a URL passed in the launching Intent, and lets the user close
 * it, save it to app-specific external storage, or share it to WeChat. Launch stores the URL under
 * the "url" extra, and onCreate reads it back into the url field and loads it into the zoomable
 * PhotoView with Glide. The download path and the share path both read that same field later.
 * Sharing goes through an ActionSheet whose button index picks the WeChat scene; WXshare then
 * fetches the image again over HTTP as a Bitmap before it builds the request.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.wxapi.Util;

public class ImageSeeActivity extends MyBaseActivity {

    /**
     * Set once in onCreate from the "url" extra; downImg passes it to getname, which calls trim on
     * it, and the share sheet passes it to WXshare.
     */
    String url;

    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.right_layout_down)
    RelativeLayout rightLayoutDown;
    @BindView(R.id.right_layout_share)
    RelativeLayout rightLayoutShare;
    @BindView(R.id.iv_yulantu)
    PhotoView ivYulantu;

    /**
     * WeChat API handle created in onCreate with SystemConfig.WX_ID; it is used to check that the
     * client is installed and to send share requests.
     */
    private IWXAPI api;

    /**
     * Starts the viewer from another activity; the "url" key must match the one onCreate reads.
     */
    public static void Launch(Activity context, String url) {
        Intent intent = new Intent(context, ImageSeeActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent so the image can draw behind it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4+
            Window window = this.getWindow();
            //statusBar,支持4.4以上版本
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Rect frame = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        // The layout must be set before ButterKnife.bind, because binding looks up the required
        // views inside it and fails if they are absent.
        setContentView(R.layout.activity_image_see);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        api = WXAPIFactory.createWXAPI(this, SystemConfig.WX_ID);

        Log.e("11111111111", url);

        //单击事件关闭
        ivYulantu.setOnPhotoTapListener((view, x, y) -> finish());

        //glide 结合PhotoView  使图片大小自适应  不会出现点击后图片过大显示不全的情况
        RequestOptions options = new RequestOptions().fitCenter().priority(Priority.HIGH);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(ivYulantu);
    }


    /**
     * One handler serves all three header buttons and tells them apart by view id;
     * ImageSeeActivity_ViewBinding attaches it to each of them.
     */
    @OnClick({R.id.left_layout, R.id.right_layout_down, R.id.right_layout_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_layout_down:// 下载
                  downImg();
                break;
            case R.id.right_layout_share:// 分享
                // The share sheet only appears when the WeChat client is present; otherwise a tip
                // is shown and nothing else happens.
                if (!api.isWXAppInstalled()) {
                    showTip("您的设备未安装微信客户端");
                    return;
                }
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("分享至朋友圈","分享至微信好友")
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first titled button and 1 the second; WXshare maps tag
                        // "0" to the timeline scene and any other tag to the chat scene.
                        switch (index) {
                            case 0:
                                WXshare("0", url);
                                break;
                            case 1:
                                WXshare("1", url);
                                break;
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * Downloads the image at url as a Bitmap, wraps it in a WeChat image message with an 80x80
     * thumbnail, and sends it to the scene chosen by tag; a null or empty url returns with no
     * request and no tip.
     */
    private void WXshare(String tag, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("图片分享失败");
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int id) {

                        WXImageObject imgObj = new WXImageObject(bitmap);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        // The thumbnail is scaled from the full bitmap before recycle is called on
                        // it; scaling a bitmap that has already been recycled throws, so this
                        // order must stay.
                        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
                        bitmap.recycle();
                        msg.thumbData = Util.bmpToByteArray(bmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        if (tag.equals("0")) {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        }
                        api.sendReq(req);
                    }
                });
    }

    /**
     * Returns the type followed by the current time in milliseconds, or the time alone when type
     * is null; for example, type "img" at time 12345 gives "img12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Saves the image under the name from getname into the app's "image" directory from
     * getExternalFilesDir; the tips report only whether the request succeeded or failed.
     */
    private void downImg() {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(getExternalFilesDir("image").getAbsolutePath(), getname(url)) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("保存失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        showTip("保存成功");
                    }
                });


    }

    /**
     * Returns everything after the last slash of the trimmed url, so "a/b/c.png" gives "c.png";
     * with no slash, lastIndexOf is -1 and the whole trimmed string is returned.
     */
    private String getname(String url) {
        url = url.trim();
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Decodes a drawable resource downsampled toward mWidth by mHight: a bounds-only pass reads
     * the size, the loop picks a power-of-two scale, and a second pass decodes with that scale as
     * inSampleSize.
     */
    private Bitmap getCompressBm(int imgSrc, int mWidth, int mHight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), imgSrc, options);
        Log.e("Tag", "onActivityResult: 压缩之前图片的宽：" + options.outWidth + "--压缩之前图片的高：" + options.outHeight + "--压缩之前图片大小:" + options.outWidth * options.outHeight * 4 / 1024 + "kb");
        int width = options.outWidth;
        int height = options.outHeight;
        int widthScale = 1;
        int heightScale = 1;
        // The width and height are divided by the running scale on each pass; for 1000x800 with a
        // 300x300 limit, scale 2 gives 500x400, then scale 4 gives 125x100, which fits, so
        // inSampleSize is 4.
        while (width > mWidth || height > mHight) {
            widthScale *= 2;
            heightScale = widthScale;
            width /= widthScale;
            height /= heightScale;
        }
        // The flag must be cleared here, because while inJustDecodeBounds is true the decode
        // returns no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = widthScale;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgSrc, options);
        Log.e("Tag", "onActivityResult: 图片的宽：" + bitmap.getWidth() + "--图片的高：" + bitmap.getHeight() + "--图片大小:" + bitmap.getWidth() * bitmap.getHeight() * 4 / 1024 + "kb");
        return bitmap;
    }
}
