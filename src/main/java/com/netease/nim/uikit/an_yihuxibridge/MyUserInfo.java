package com.netease.nim.uikit.an_yihuxibridge;

import java.util.List;

import pelravex.com.huanzhe.moudleaccount.UserInfo;

/**
 * A patient's or doctor's profile as the server sends it (/acc/patient/info/*, /acc/friends/*).
 * The older user fields (userDept, isDoctor, docSkilled, province ...) come from UserInfo; the
 * public field names are the JSON keys.
 */
public class MyUserInfo extends UserInfo {
    /**
     * All fields are strings, so Gson turns numbers in the JSON into their text.
     */
    public String id;
    public String name;
    public String realname;
    public String avatar;
    public String phone;
    public String idcard;
    /** "0" male, "1" female */
    public String sex;
    public String birthday;
    public String height;
    public String weight;
    public String physiological;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String townName;
    public String villageName;
    /** The family member's relation to the account holder; empty for the holder. */
    public String familyName;
    public String fid;
    public String followUp;
    public String poor;
    public String poorType;
    /**
     * The entries have no fields, so only the number of entries is kept from the JSON.
     */
    public List<FocusFollowBean> focusFollow;
    public String followReason;
    /** A doctor's verification: "0" under review, "1" verified, "2" refused. */
    public String status;
    public String org;
    public String dept;
    public String title;
    public String orgLabel;
    public String departmentLabel;
    public String titleLabel;
    /** A doctor's times for visits, as JSON (a list of DocTime). */
    public String visitingTime;
    /** A contact's kind: "2" is a friend that may be deleted. */
    public String type;
    /** The patient's own doctor. */
    public String doctorId;
    /** The kind of the patient's last measurement (the home tab shows it). */
    public String lastDetType;
    /** The contact list's sort letter, worked out from the name. */
    public String initialLetter;
    /**
     * Same shape as this class, so Gson fills these from the same keys.
     */
    public List<MyUserInfo> childUsers;

    /**
     * With no no-argument constructor, Gson builds parsed profiles without running this one, so
     * their id comes only from the JSON.
     */
    public MyUserInfo(String account) {
        this.id = account;
    }

    public String getAccount() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** An entry of the follow-ups that the patient's doctor watches. */
    public static class FocusFollowBean {
    }
}
