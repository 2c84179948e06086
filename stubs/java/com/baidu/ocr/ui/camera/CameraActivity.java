package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Baidu OCR UI's ID card camera. There is no camera here: it returns at once, as a
 * shot of the kind of card asked for ("contentType"), with no picture taken, so the caller goes on
 * to recognition (see OCR), which answers that the card could not be read.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("contentType", getIntent().getStringExtra("contentType"));
        setResult(RESULT_OK, result);
        finish();
    }
}
