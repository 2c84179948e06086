package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * Stand-in for Baidu's cloud OCR client. The recognition service can't be reached from here, so
 * every ID card comes back unrecognised, through the listener's error path (on the main thread,
 * as the SDK answers), and the user types the details in by hand.
 */
public class OCR {

    /** the answer's code: the card could not be recognised */
    public static final int CODE_NOT_RECOGNISED = 216633;

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(CODE_NOT_RECOGNISED, "身份证识别服务不可用，请手动输入"));
            }
        });
    }
}
