package com.baidu.ocr.sdk.model;

/** Stand-in for Baidu OCR's recognised field: its text. */
public class Word {
    private String words;

    public String getWords() {
        return words;
    }
}
