package pelravex.com.huanzhe.module_hnlgb.WVJB;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * The user's QR card: the code of a text, the app icon laid over its middle, the result saved to
 * one file and shared from there.
 */
public class QRcodeUtil {
    /**
     * Starts with a slash because it is appended straight to the directory path.
     */
    private static final String FILE_NAME = "/qrcode.png";

    /**
     * Black modules on white; null for an empty text or one that can't be encoded.
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High error correction, so the code still reads under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major: pixel (x, y) sits at y * width + x, e.g. width 300, (5, 2) is index 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A failed encode is only logged; callers get null and must check for it.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The code with the logo drawn over its middle fifth; the code alone where either is null.
     */
    public static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null || logo == null) {
            return qrCode;
        }
        int w = qrCode.getWidth();
        int h = qrCode.getHeight();
        // Drawn on a new bitmap, so the qrCode passed in is not changed.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrCode, 0, 0, null);
        // A null source rect draws the whole logo stretched into the box. For w = h = 500 the box
        // is 200 to 300 on both axes.
        canvas.drawBitmap(logo, null, new Rect(w * 2 / 5, h * 2 / 5, w * 3 / 5, h * 3 / 5), null);
        return result;
    }

    /**
     * Where the card is kept: bmp/qrcode.png on the external storage, "" when it isn't mounted.
     */
    public static String getSavePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStorageDirectory() + "/bmp" + FILE_NAME;
    }

    public static void saveBitmap(Bitmap bitmap) {
        String path = getSavePath();
        // Nothing is written without a bitmap or mounted storage.
        if (bitmap == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        // Creates the bmp folder on first use; its result isn't checked, so a failure shows as an
        // IOException below.
        file.getParentFile().mkdirs();
        // Each save overwrites the same file; the stream is closed even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the share panel with the saved card, on the given platform only where one is named.
     */
    public static void showShare(Context context, String platform, boolean silent) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTitle("我的二维码");
        // Shares whatever file is at this path, so saveBitmap must have run first; nothing is
        // rebuilt here.
        oks.setImagePath(getSavePath());
        oks.show(context);
    }
}
