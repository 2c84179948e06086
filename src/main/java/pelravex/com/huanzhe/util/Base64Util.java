package pelravex.com.huanzhe.util;

import android.util.Base64;

/**
 * Base64 for the encrypted fields that the app posts: one line, no wrapping.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        // NO_WRAP is needed because without it Android adds a newline every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
