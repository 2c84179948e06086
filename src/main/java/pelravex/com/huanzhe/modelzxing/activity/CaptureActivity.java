/*
 * Reads a QR or bar code from a still picture rather than a live camera feed. onCreate wires the
 * two buttons to sysphoto and sysablum, and the picture comes back through onActivityResult.
 * decode turns its pixels into text with ZXing, and handleDecode sends that text to a profile or
 * device screen. The screen stays open while no usable code has been found, so the user can try
 * another picture.
 */
package pelravex.com.huanzhe.modelzxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.moudledoctor.DeviceMsgActivity;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserOtherProfileActivity;

/**
 * Scan: the code is read from a photo taken now or a picture of the album. A user's code (the
 * address that BarcodeDialog shows, with PatientExtId) opens that user's profile; a device's
 * code (its 13-digit SIM number, then its code) opens the device to bind it.
 */
public class CaptureActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_scan_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sysphoto();
            }
        });
        findViewById(R.id.btn_scan_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sysablum();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the camera or album, ends here
        // with no tip.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // Request 50 reads the file at photopath, which must already hold the picture's path;
        // request 51 resolves the picture's Uri from the returned Intent. Any other code, or a
        // missing Intent, leaves path null and ends in the tip below.
        if (requestCode == 50) {
            path = photopath;
        } else if (requestCode == 51 && data != null) {
            path = getAbsPath(data.getData());
        }
        // decodeFile yields null for a file that is missing or not an image, which also falls
        // through to the tip.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            showTip("未识别到二维码，请重新扫描");
        } else {
            handleDecode(text);
        }
    }

    /** The text of the QR or bar code in the picture; null when there is none. */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 3000 by 4000 photo fills an array of 12,000,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
            // tries each format it supports. It signals a picture without a readable code with
            // NotFoundException, which becomes null here.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    void handleDecode(String text) {
        // A text carrying PatientExtId= is a user. The account runs from after the key up to the
        // next ? or &, so a text ending in PatientExtId=u42&from=app gives u42.
        int at = text.indexOf("PatientExtId=");
        if (at >= 0) {
            String account = text.substring(at + "PatientExtId=".length()).split("[?&]")[0];
            UserOtherProfileActivity.Launch(this, account, true);
        } else if (DeviceMsgActivity.replaceBlank(text).length() > 13) {
            startActivity(new Intent(this, DeviceMsgActivity.class).putExtra("res", text));
        } else {
            // Unrecognised text is shown and the screen stays open, skipping the finish below.
            showTip("无法识别的二维码：" + text);
            return;
        }
        // Both recognised cases close the scan screen once the next one has been started.
        finish();
    }
}
