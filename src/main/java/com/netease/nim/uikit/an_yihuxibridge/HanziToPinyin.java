package com.netease.nim.uikit.an_yihuxibridge;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Chinese characters to pinyin, as far as the contact list's sort letters need it: each token of a
 * common character (GB2312 level 1, found by its place in the GB2312 table) holds the first letter
 * of its pinyin; any other character is its own token.
 */
public class HanziToPinyin {
    /** Where each first letter begins in GB2312 level 1 (row * 100 + column); the last is its end. */
    private static final int[] LETTER_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * 23 letters against 24 starts: letter i covers codes from LETTER_STARTS[i] up to, but not
     * including, LETTER_STARTS[i + 1].
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final HanziToPinyin instance = new HanziToPinyin();

    public static class Token {
        /** Its pinyin's first letter for a Chinese character, else the character itself. */
        public String target;
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); i++) {
            Token token = new Token();
            String letter = firstLetter(input.charAt(i));
            token.target = letter != null ? letter : String.valueOf(input.charAt(i));
            tokens.add(token);
        }
        return tokens;
    }

    private static String firstLetter(char c) {
        // ASCII never maps to a letter here, so Latin letters and digits stay as they are.
        if (c < 128) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        // Only two-byte codes can be Chinese characters. A character that GB2312 lacks encodes as
        // a single replacement byte and stays itself.
        if (bytes.length != 2) {
            return null;
        }
        // Row and column come from each byte less 160: bytes 0xC1, 0xA2 give 33 * 100 + 2 = 3302.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        // Codes outside level 1 leave the character as its own token.
        return null;
    }
}
