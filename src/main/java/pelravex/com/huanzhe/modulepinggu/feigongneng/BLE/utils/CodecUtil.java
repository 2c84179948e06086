/*
 * Static helpers for the BLE text protocol. They cover big-endian short/byte conversion, a CRC16
 * from one shared CRC16 instance shown as hex, and a keyed character shift over the 62-symbol
 * alphabet 0-9A-Za-z that decrypt reverses. proceCMDByRS splits a command line and compares its
 * last field with the CRC of everything before it.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CodecUtil {

   static CRC16  crc16=new CRC16();

    private CodecUtil() {
    }

    public static byte[] short2bytes(short s) {
        byte[] byteArray = new byte[2];
        // Index 1 is filled first, so the result is big-endian: 0x1234 gives {0x12, 0x34}. For
        // negative s, % and the arithmetic shift still yield two's-complement bytes, so -1 gives
        // {0xFF, 0xFF}.
        for (int n = 1; n >= 0; n--) {
            byteArray[n] = (byte) (s % 256);
            s >>= 8;
        }
        return byteArray; //返回
    }

    public static short bytes2short(byte[] arr) {
        // This is the inverse of short2bytes: arr[0] is the high byte, and only the first two
        // elements are read.
        return (short) ((0xff & arr[1]) | (0xff00 & (arr[0] << 8)));
    }

    public static byte[] crc16Bytes(byte[] bytes) {
        return short2bytes(crc16Short(bytes));
    }

    public static short crc16Short(byte[] bytes) {
        return crc16.getCrc(bytes);
    }

    public static String crc16StringFormat(byte[] bytes) {

        // %X formats a negative Short as its unsigned 16-bit value, so the result is always four
        // uppercase hex digits; -1 gives FFFF.
        return String.format("%04X", crc16Short(bytes));
    }

    /**
     * 解密的key
     */
    public static char[] decryptkey = {0x00, 0x00, 0x00, 0x00 };

    /**
     * 解密方法decode<p>
     * @param aimStr 源字符串
     * @param key 解密的密钥（char[4]）
     * @return 解密后的字符串
     */
    public static String decrypt(String aimStr, char[] key) {
        StringBuffer decryptedStr = new StringBuffer(); //偏移后的源字符串

        for (int i = 0; i < aimStr.length(); i++) { //枚举字符串中每个字符
            // Characters outside 0-9A-Za-z are not rejected: those below '0' map to negative
            // values, and ':' lands on 10, like 'A'.
            int aimInt = aimStr.charAt(i); //获取当前字符int编码

            //将当前字符int编码转换为 0-62(0-9A-Za-z)
            if (aimInt >= 'a') aimInt = aimInt - 'a' + 26 + 10;
            else if (aimInt >= 'A') aimInt = aimInt - 'A' + 10;
            else aimInt = aimInt - '0';

            //偏移后在解密的范围62内结束偏移
            aimInt += 62 * 8;
            // key needs at least four elements. Adding 496 first keeps the difference non-negative
            // for key values up to 496, since Java % keeps the dividend's sign. Example: '0' with
            // key 1 gives 495 % 62 = 61, which is 'z'.
            int deInt = aimInt - key[i % 4];
            deInt %= 62;

            //将偏移后的值转换回 0-9A-Za-z
            if (deInt >= 26 + 10) deInt = deInt - 26 - 10 + 'a';
            else if (deInt >= 10) deInt = deInt - 10 + 'A';
            else deInt = deInt + '0';

            char decryptedChar = (char) deInt;

            //更新 偏移后的值
            decryptedStr.append(decryptedChar);
        }

        return decryptedStr.toString();
    }

    /**
     * 加密方法encode<p>
     * @param aimStr 源字符串
     * @param key 加密的密钥（char[4]）
     * @return 加密后的字符串
     */
    public static String encrypt(String aimStr, char[] key) {
        StringBuffer encryptedStr = new StringBuffer(); //偏移后的源字符串

        for (int i = 0; i < aimStr.length(); i++) { //枚举字符串中每个字符
            int aimInt = aimStr.charAt(i); //获取当前字符int编码

            //将当前字符int编码转换为 0-62(0-9A-Za-z)
            if (aimInt >= 'a') aimInt = aimInt - 'a' + 26 + 10;
            else if (aimInt >= 'A') aimInt = aimInt - 'A' + 10;
            else aimInt = aimInt - '0';

            //偏移后在加密的范围62内结束偏移
            int enInt = aimInt + key[i % 4];
            // Example: 'z' is 61, plus key 1 is 62, and 62 % 62 = 0 gives '0'; decrypt with the
            // same key turns it back into 'z'.
            enInt %= 62;

            //将偏移后的值转换回 0-9A-Za-z
            if (enInt >= 26 + 10) enInt = enInt - 26 - 10 + 'a';
            else if (enInt >= 10) enInt = enInt - 10 + 'A';
            else enInt = enInt + '0';

            char encryptedChar = (char) enInt;

            //更新 偏移后的值
            encryptedStr.append(encryptedChar);
        }

        return encryptedStr.toString();
    }

    public static void main(String[] args) {
    	HashMap<String ,Object> map = new HashMap<String, Object>();
    	map.put("a11", new StringBuffer("a11"));
    	// The second put replaces the first under the same key, so this prints a12.
    	map.put("a11", new StringBuffer("a12"));
    	System.out.println(map.get("a11"));
    }

    public static void  proceCMDByRS(String source){
        try {
            String commandCode = source;
            // Every line break is removed before splitting, so the last field holds only the CRC
            // text.
            commandCode = commandCode.replace("\r\n", "").replace("\n", "").replace("\r", "").replace("\r\n", "");

            if(commandCode !=null && commandCode.split(",").length > 0){

                List  mList = new ArrayList();
                String []tmp=commandCode.split(",");
                String header;
                String command;
                String id;
                String version;
                String tailor;
                try {
                    if (tmp.length < 5) {
                        return;
                    }
                    // 头标识
                    header = tmp[0];
                    // 组件帧
                    command = tmp[1];
                    // 终端附加码
                    id = tmp[3];
                    // 协议版本
                    version = tmp[4];
                    // Only lines with more than five fields fill mList, so five-field lines skip
                    // the CRC check below.
                    if(tmp.length>5){
                        for (int j = 0; j < tmp.length; j++) {
                            mList.add(j,tmp[j]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(!mList.isEmpty()){
                    tailor = (String) mList.get(mList.size()-1);
                    // For "a,b,c,d,e,1A2B" the CRC is taken over "a,b,c,d,e" and compared to 1A2B.
                    // The outcome is only printed.
                    String crc16=CodecUtil.crc16StringFormat(commandCode.substring(0,commandCode.lastIndexOf(",")).getBytes());
                    System.out.println(tailor +"  "+tailor);
                    if(tailor.equals(crc16))
                        System.out.println(tailor +"  "+tailor);
                }
            }


        }catch (Exception e){
            // Any exception is printed to standard error and swallowed, so callers never see it.
            System.err.println("e"+ e.toString());
        }

    }
}
