package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The replacement server's RSA keys (see StubServer). The app encrypts with public keys
 * (pelravex.com.huanzhe.util.RsaUitl: publickey for the SMS request's "type" and the reset
 * password, passpublickey for the login and changed passwords, RSA/ECB/PKCS1Padding, Base64); the
 * real server's private halves can't be had, so this key pair stands in for each and
 * RsaUitl.publickey / RsaUitl.passpublickey must be PUBLIC_KEY / PASS_PUBLIC_KEY below.
 */
public class ServerKeys {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC6PezGbkU/TpkFyq6ZgCW5aVoJTN2vICXyqnqkDg+NHTSjXzB3tmHdw2X6cDnYzQw05sTU4SYsB9hOBbw7bcJEtRCnbUC9LqtvrdKcRua5lvXy9NucbYusCsMGfkTxUuqs/60as2rZUyKwEYoKu2DC+nSGebb0y0+h9GPjt50VQIDAQAB";
    public static final String PASS_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcpYCzwJ6dez+3Cq/cy2sPy83mvnStMZZ+qz5fYEPUFosjCWGSKVy+kTJX8JZf7aoXaF7Gget9ayrq8uH8UPg8QDTNUFr9VK6EqlQbUrDDvxKK0VporZiUp5D7fxS1HtLMPAKUs9OluBzys4RpjFXfxcSNLs+ZiI8VgYqzT4QaRwIDAQAB";

    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMLo97MZuRT9OmQXKrpmAJblpWglM3a8gJfKqeqQOD40dNKNfMHe2Yd3DZfpwOdjNDDTmxNThJiwH2E4FvDttwkS1EKdtQL0uq2+t0pxG5rmW9fL025xti6wKwwZ+RPFS6qz/rRqzatlTIrARigq7YML6dIZ5tvTLT6H0Y+O3nRVAgMBAAECgYBpj48HmvjYW0VSjBGCHlhXYUyyGOPEfNcQXpykAzPSzMowdpyIy074xQvBqMHnD51mjFRCpUr8/vYfyybxmW01NC0g33LXo2HbKLL2cm5tlkXLwL7wqfEp/DtZsnWTA4d8uJuHjc9vr1OGluY83YfwZsTcx+CqtG0xK1S/JQ97AQJBAPDmkrRzwag9/LOshMkAbx34rNVQboSJowhG8DrBOu7DpiTCwezl5Eo6g5kPbLiofa3rC/6YdEZCBI+sKpGzO6ECQQDPIHDpwwdaH1CYAIWoTUEgbWx93uQb1wya4m+jnpIw4r/EIPT6SOedN92BVcbFigfQdnJZlTZljcjNN8wdTZw1AkEA3yDRtW6aativXURn4T0TrrEMdLABDaXmad462FDt4wU4uEfkEyaEIvS7u2N8EjWN4y8YdwKCgCjZzLFs5HMcwQJBAJ0oIkRcJHHvHLmYe9FtfKLcI9uFiVLOYtQKR2bAZHAPPC3WS8q0Enkp8Dm4Ga+8wZ0cojryimmXoOqFEaySPJkCQFxJrnV8mgiFwW1CCGcR077Ki3jNCVfL7JQmnZoQmkb+MnbX3MDE16RqSZ4SoVngaJfcLA5ksab7K0GP0cTskv8=";
    private static final String PASS_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJylgLPAnp17P7cKr9zLaw/Lzea+dK0xln6rPl9gQ9QWiyMJYZIpXL6RMlfwll/tqhdoXsaB631rKury4fxQ+DxANM1QWv1UroSqVBtSsMO/EorRWmitmJSnkPt/FLUe0sw8ApSz06W4HPKzhGmMVd/FxI0uz5mIjxWBirNPhBpHAgMBAAECgYEAnBDQL0aDQQcgLa96ExKfsfctRu0Ntdgnxj+6Pq/cJBvpt5iLG2IWQs7KR48tYpmY0wVrF38tLaFt+vLNb+MDzQRlUqmWBX4pVncfkhwGx3alZ6PGjxYlHiHQe4XGofyeJvKX/QsAdJqw0MUmHQGkIeqNy6Y+FgACJuQoAuJsD4ECQQDKh99bazQGtSmYxHLsxf6atHf2LoULyNltWp8ab8PcfXonGlBsFKlc8cPx+tTglFN0ilR5HOkK4T5K70oKAY2nAkEAxgCF665aXuyMVawB9v0E5zdmApj14FqmRXhjeRQalCSEYbXvEDL6ZiwqOUnmUS7KBuA5bleAC8oG9W7mJyDiYQJAOQERPtvnotOux47Tgg0gYk7VTPc+/1giyoKtMXWvvQmcLhFb/W+7U6vAqQUeka9t5elhaU1X0nYfYFwFjNdvFQJAAIEp1jLoigtiRCmfC6kTZR9wBButrLeuasjmv/08IBqDt9gF1u26U55TMTgt/RD4dNIHc2+HpQALyn5Q2dKsoQJAatwXsBRc2Y2Ly+2/XKbHEfhX7d6wP/foBrp6dRXrj/LhynG+lTw0p8V0PrqwsbrnzdR5ysLKwMSUzyc9syKyDQ==";

    /** The text that the app encrypted with either public key; null where it is no such cipher text. */
    public static String decrypt(String base64) {
        for (String key : new String[]{PRIVATE_KEY, PASS_PRIVATE_KEY}) {
            try {
                PrivateKey privateKey = KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
            } catch (Exception notThisKey) {
                // try the other key
            }
        }
        return null;
    }
}
