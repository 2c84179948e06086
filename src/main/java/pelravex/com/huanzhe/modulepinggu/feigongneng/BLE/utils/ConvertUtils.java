package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

/**
 * Conversions between bytes, hex text and plain text.
 */
public class ConvertUtils {
    private static ConvertUtils instance;

    /**
     * The instance is made lazily without a lock. The converter has no state, so a second copy
     * does no harm.
     */
    public static ConvertUtils getInstance() {
        if (instance == null) {
            instance = new ConvertUtils();
        }
        return instance;
    }

    /** Two lower-case hex digits per byte, e.g. {0x20, 0xd0} gives "20d0". */
    public String byteToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }

    /** The text whose bytes the hex digits give, e.g. "2341" gives "#A". */
    public String toStringHex(String hex) {
        // An odd-length input drops its last digit. A non-hex pair throws NumberFormatException,
        // and a null input throws NullPointerException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            // Every Java platform must support UTF-8, so the default-charset fallback never runs.
            return new String(bytes, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }
}
