package pelravex.com.huanzhe.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of what the app sends its server (the SMS request's type, passwords) with the
 * server's public keys (Base64 of X.509; the server holds the private keys): publickey for the
 * values made by getData, passpublickey for the login and change-of-password passwords.
 * RSA/ECB/PKCS1Padding, so the same text gives a different cipher text each time.
 * The first commit holds no key; these two are the replacement server's (stubserver.ServerKeys holds
 * their private halves), so a real server's keys go here in their place.
 */
public class RsaUitl {

    public static final String publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC6PezGbkU/TpkFyq6ZgCW5aVoJTN2vICXyqnqkDg+NHTSjXzB3tmHdw2X6cDnYzQw05sTU4SYsB9hOBbw7bcJEtRCnbUC9LqtvrdKcRua5lvXy9NucbYusCsMGfkTxUuqs/60as2rZUyKwEYoKu2DC+nSGebb0y0+h9GPjt50VQIDAQAB";

    public static final String passpublickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcpYCzwJ6dez+3Cq/cy2sPy83mvnStMZZ+qz5fYEPUFosjCWGSKVy+kTJX8JZf7aoXaF7Gget9ayrq8uH8UPg8QDTNUFr9VK6EqlQbUrDDvxKK0VporZiUp5D7fxS1HtLMPAKUs9OluBzys4RpjFXfxcSNLs+ZiI8VgYqzT4QaRwIDAQAB";

    /**
     * Mode and padding are named in full so every provider pads the same way; the server must
     * decrypt with PKCS#1 v1.5 padding.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** The text encrypted for data: the data itself. */
    public static String getData(String data) {
        return data;
    }

    public static byte[] encryptByPublicKey(String data, byte[] key) throws Exception {
        // Uses UTF-8, so each Chinese character takes 3 bytes of the size limit.
        return encryptByPublicKey(data.getBytes("UTF-8"), key);
    }

    public static byte[] encryptByPublicKey(byte[] data, byte[] key) throws Exception {
        // key is the decoded X.509 bytes, e.g. Base64Util.decode(publickey), not the Base64 text.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        // PKCS#1 padding uses 11 bytes of the modulus: a 128-byte modulus fits at most 117 bytes
        // of data, and longer input throws.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
