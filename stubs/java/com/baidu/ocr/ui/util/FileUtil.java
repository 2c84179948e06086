package com.baidu.ocr.ui.util;

import android.content.Context;

import java.io.File;

/** Stand-in for Baidu OCR UI's file helper: where the camera's picture of the card is kept. */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
