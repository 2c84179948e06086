package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's ID card result: name, number, sex and birthday as recognised. The
 * stand-in recognises nothing (see OCR), so none is ever made.
 */
public class IDCardResult {
    private Word name;
    private Word idNumber;
    private Word gender;
    private Word birthday;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }
}
