package pelravex.com.huanzhe.util;

import java.util.regex.Pattern;

/**
 * Checks of the text that the user types.
 */
public class StringUtil {

    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkPhoneMobile(String phone) {
        // Null gives false, not an error.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String str) {
        // trim drops only characters up to U+0020, so a full-width space counts as content.
        return str == null || str.trim().length() == 0;
    }
}
