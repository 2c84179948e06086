/*
 * Shows a dialog with the current user's name, an optional organisation line and a QR code that
 * encodes a URL built from the account id and organisation. onCreate renders the QR bitmap into
 * the image view, then captures the whole content layout into the static sharebmp and writes it as
 * a PNG under external storage. The share button starts ShareSDK, opens a OnekeyShare panel that
 * points at that same file, and dismisses the dialog. Sharing therefore depends on onCreate having
 * saved the snapshot first.
 */
package pelravex.com.huanzhe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.util.Densityutil;

/**
 * 二维码和分享内容布局
 */
public class BarcodeDialog extends Dialog {

    /**
     * QR image shown in img_myqr; it stays null if encoding throws or the URL is empty.
     */
    Bitmap bitmap = null;
    /**
     * Static, so the latest snapshot of the content layout is shared by every instance and
     * outlives the dialog.
     */
    public static Bitmap sharebmp;
    /**
     * Text encoded into the QR code, assigned in onCreate before encoding.
     */
    String url = "";
    /**
     * The view_bar container whose rendered pixels become the shared image.
     */
    LinearLayout contentLayout = null;
    /**
     * Appended to getSavePath both when saving and when sharing, so each save overwrites the
     * previous image.
     */
    private String filename = "/temp.png";

    public BarcodeDialog(Context context) {
        super(context);
    }

    /**
     * Fills the views from MyUserInfoCache, builds the URL, encodes it and finally saves the
     * layout snapshot, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be removed before setContentView, because Android rejects window
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_barcode);
        ImageView iv = (ImageView) findViewById(R.id.img_myqr);
        final Button shareBtn = (Button) findViewById(R.id.btn_share);
        contentLayout = (LinearLayout) findViewById(R.id.view_bar);
        TextView tx_nick = (TextView) findViewById(R.id.tx_nick);
        TextView tx_des = (TextView) findViewById(R.id.tx_des);
        String org = MyUserInfoCache.myinfo.org;
        String dept = MyUserInfoCache.myinfo.dept;
        String title = MyUserInfoCache.myinfo.title;
        // The description appears only when org, dept and title are all non-empty, formatted as
        // org, a line break, then dept|title.
        if (!TextUtils.isEmpty(org) && !TextUtils.isEmpty(dept) && !TextUtils.isEmpty(title)) {
            tx_des.setVisibility(View.VISIBLE);
            tx_des.setText(MyUserInfoCache.myinfo.org + "\n" + MyUserInfoCache.myinfo.dept + "|" + MyUserInfoCache.myinfo.title);
        }
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK is initialised before the share panel is built.
                ShareSDK.initSDK(getContext());

                ShareSDK.getPlatformList();
                // A null platform lets the user pick the target in the panel.
                showShare(getContext(), null, false);
                BarcodeDialog.this.dismiss();
            }
        });
        // The same pixel size is passed as the QR edge and as the logow argument.
        int w = getContext().getResources().getDimensionPixelSize(R.dimen.qr_img_wh);
        String pid = NimUIKit.getAccount();
        // With account p1 and org A the URL becomes BaseUrl +
        // "/yihuxi/index?PatientExtId=p1&org=A"; a missing user or empty org leaves org= blank.
        if (MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()) != null) {
            if (!TextUtils.isEmpty(MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).org)) {
                url = SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + pid + "&org=" + MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).org;

            } else {
                url = SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + pid + "&org=";
            }
        } else {
            url = SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + pid + "&org=";

        }

        tx_nick.setText(MyUserInfoCache.myinfo.name);

        // If encoding throws, bitmap stays null and the image view is cleared.
        try {
            bitmap = createQRCode(url, w, w);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        iv.setImageBitmap(bitmap);

        // The QR image is set before saving, so the snapshot includes the code.
        saveBmp();
    }

    /**
     * 保存布局
     */

    private void saveBmp() {
        // Measuring with UNSPECIFIED specs and laying out at the origin gives the layout its
        // natural size, so a drawing cache can be built even before the dialog is on screen.
        contentLayout.setDrawingCacheEnabled(true);
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentLayout.layout(0, 0, contentLayout.getMeasuredWidth(),
                contentLayout.getMeasuredHeight());
        contentLayout.buildDrawingCache();
        // The cache bitmap belongs to the view; it is kept in the static field and then written to
        // disk.
        sharebmp = contentLayout.getDrawingCache();
        saveBitmap(sharebmp);
    }

    /**
     * Returns the bmp folder on external storage when it is mounted, otherwise an empty string,
     * which callers treat as no storage.
     */
    public String getSavePath() {
        String filepath;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            filepath = Environment.getExternalStorageDirectory() + "/bmp";
        } else {
            return "";
        }
        return filepath;
    }

    public void saveBitmap(Bitmap bm) {

        LogUtil.e("BarDialog", "保存图片");
        // Without external storage nothing is written.
        if (getSavePath().equals("")) {
            return;
        }

        new File(getSavePath()).mkdirs();
        File f = new File(getSavePath() + filename);
        try {
            // A failure here is only logged; the stream below still tries to create and write the
            // file.
            f.createNewFile();
        } catch (IOException e) {
            LogUtil.e("BarDialog", "保存图片失败！");
            e.printStackTrace();
        }

        LogUtil.e("BarDialog", "file exit?" + f.exists());
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // Quality 90 has no effect, since PNG is lossless and ignores it.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
            LogUtil.e("BarDialog", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 用字符串生成二维码
     *
     * @param str
     * @return Bitmap
     * @throws WriterException
     */
    public static Bitmap createQRCode(String str, int widthAndHeight, int logow) throws WriterException {
        // A null or empty string yields null instead of a bitmap.
        if (TextUtils.isEmpty(str))
            return null;

        Bitmap bitmap = null;
        BitMatrix matrix = null;

        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H error correction lets the code tolerate the most damage.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        matrix = qrCodeWriter.encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
        int iwidth = widthAndHeight;
        // Pixels default to 0, which is transparent, and only dark modules are set to opaque
        // black; for a width of 300 this is 90000 entries indexed y*300+x.
        int[] m = new int[iwidth * iwidth];
        for (int y = 0; y < iwidth; y++) {
            for (int x = 0; x < iwidth; x++) {
                if (matrix.get(x, y)) {
                    m[y * iwidth + x] = 0xff000000;// 黑色
                }
            }
        }
        bitmap = Bitmap.createBitmap(iwidth, iwidth, Bitmap.Config.ARGB_8888);
        // The stride equals the width because rows are packed with no padding.
        bitmap.setPixels(m, 0, iwidth, 0, 0, iwidth, iwidth);
        return bitmap;
    }

    /**
     * onekeyshare card popwindow
     */


    public void showShare(Context context, String platform, boolean silent) {
        // Builds a classic-theme dialog share with fixed title and text and the saved snapshot as
        // its image.
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("下载宜嘉呼吸，跟我线上沟通哮喘、慢阻肺、睡眠呼吸暂停等相关问题");
        oks.setText("下载宜嘉呼吸，跟我线上沟通哮喘、慢阻肺、睡眠呼吸暂停等相关问题");
        // With no external storage this resolves to "/temp.png".
        oks.setImagePath(getSavePath()+filename);

        oks.show(context);
    }

}
