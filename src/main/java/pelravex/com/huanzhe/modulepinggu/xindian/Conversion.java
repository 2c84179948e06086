/*
 * Static text helpers for hex sample data: literal split and replace, parsing hex text into bytes,
 * and a hex-to-binary chain. dealECGData passes array elements 2 through 16 through HToB, which
 * calls toD and formatting to turn a hex string into a decimal string and then into an 8-character
 * binary string. The getXxx slicers cut those binary strings into 4- or 8-character pieces, which
 * are concatenated into 12-character binary sample strings. No state is kept between calls.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import java.util.ArrayList;
import java.util.List;

public class Conversion
{
    /**
     * Splits on the literal separator text, not a regex, and keeps every empty piece, including a
     * trailing one: split("a,,b,", ",") yields "a", "", "b", "". Returns null when either argument
     * is null.
     */
    public static  String[] split(String string, String seperator) {

        if(string == null  || seperator  == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();

        int i = 0;

        // Each match consumes the text up to and including the separator, so the loop ends once no
        // separator remains.
        while((i = string.indexOf(seperator)) != -1) {

            list.add(string.substring(0, i));
            string = string.substring(i + seperator.length());
        }


        // The remainder after the last separator is always added (the whole input when none is
        // found), so a non-null result has at least one element.
        list.add(string);

        return (String[]) list.toArray((new String[list.size()]));

    }

    /**
     *
     * @param former
     * @param replacement
     * @param stringText @Description 用replacement替换stringText串中的每一个former
     *
     * @return a String
     */
    public static  String replace(String former,
                                  String replacement, String stringText)
    {
        // Any null argument gives null rather than an exception.
        if(stringText == null  || former  == null || replacement  == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder("");
        int i = 0;

        // The search always resumes after the inserted replacement, so matches do not overlap and
        // inserted text is not rescanned: replace("ab", "X", "abcab") gives "XcX".
        while((i = stringText.indexOf(former)) != -1) {
            stringBuilder.append(stringText.substring(0, i));
            stringBuilder.append(replacement);
            stringText = stringText.substring(i + former.length());
        }

        stringBuilder.append(stringText);

        return stringBuilder.toString();
    }

    /**
     * Expects uppercase hex strings, and elements 0 and 1 are skipped. With fewer than 17
     * elements, index 16 is never reached and the list stays empty. Elements after 16 add nothing,
     * so at most ten samples are returned, as 12-character binary strings rather than numbers.
     */
    public static List<String> dealECGData(String ecgDatas[]) {
        List<String> list = new ArrayList<String>();

        for(int i = 0; i < ecgDatas.length; i++){

            switch (i){
                case 0: break;
                case 1: break;
                default:
                    // Every three hex bytes hold two 12-bit samples; the ten samples
                    // from bytes 2..16 are added only when index 16 is reached.
                    String element = ecgDatas[2];

                    // Example with elements 2..4 = "34", "A2", "5C": the bits are 00110100,
                    // 10100010 and 01011100, so sample1 = 0010 + 00110100 = 001000110100 and
                    // sample2 = 01011100 + 1010 = 010111001010.
                    element = Conversion.HToB(element);

                    String low = getLowEight(element);

                    if(i >= 3){
                        element = ecgDatas[3];

                        element = Conversion.HToB(element);

                        // getHeightFour takes characters 4..7, the low nibble of this byte, which
                        // becomes the top of sample1. getLowFour takes characters 0..3, the high
                        // nibble, which becomes the bottom of sample2.
                        String height = getHeightFour(element);

                        String low4 = getLowFour(element);

                        String sample1 = height + low;

                        if(i >= 4){
                            element = ecgDatas[4];

                            element = Conversion.HToB(element);

                            height = getHeightEight(element);

                            String sample2 = height + low4;

                            if(i >= 5){
                                // Elements 5-7, 8-10, 11-13 and 14-16 repeat the same three-byte
                                // pattern for samples 3-4, 5-6, 7-8 and 9-10.
                                element = ecgDatas[5];

                                element = Conversion.HToB(element);

                                low = getLowEight(element);

                                if(i >= 6){
                                    element = ecgDatas[6];

                                    element = Conversion.HToB(element);

                                    height = getHeightFour(element);

                                    String sample3 = height + low;

                                    low4 = getLowFour(element);

                                    if(i >= 7){
                                        element = ecgDatas[7];

                                        element = Conversion.HToB(element);

                                        height = getHeightEight(element);

                                        String sample4 = height + low4;

                                        if(i >= 8){
                                            element = ecgDatas[8];

                                            element = Conversion.HToB(element);

                                            low = getLowEight(element);

                                            if(i >= 9){
                                                element = ecgDatas[9];

                                                element = Conversion.HToB(element);

                                                height = getHeightFour(element);

                                                String sample5 = height + low;

                                                low4 = getLowFour(element);

                                                if(i >= 10){
                                                    element = ecgDatas[10];

                                                    element = Conversion.HToB(element);

                                                    height = getHeightEight(element);

                                                    String sample6 = height + low4;


                                                    if(i >= 11){
                                                        element = ecgDatas[11];

                                                        element = Conversion.HToB(element);

                                                        low = getLowEight(element);

                                                        if(i >= 12){
                                                            element = ecgDatas[12];

                                                            element = Conversion.HToB(element);

                                                            height = getHeightFour(element);

                                                            String sample7 = height + low;

                                                            low4 = getLowFour(element);

                                                            if(i >= 13){
                                                                element = ecgDatas[13];

                                                                element = Conversion.HToB(element);

                                                                height = getHeightEight(element);

                                                                String sample8 = height + low4;

                                                                if(i >= 14){
                                                                    element = ecgDatas[14];

                                                                    element = Conversion.HToB(element);

                                                                    low = getLowEight(element);

                                                                    if(i >= 15){
                                                                        element = ecgDatas[15];

                                                                        element = Conversion.HToB(element);

                                                                        height = getHeightFour(element);

                                                                        String sample9 = height + low;

                                                                        low4 = getLowFour(element);

                                                                        // At earlier indices the partial samples are rebuilt
                                                                        // and then dropped. The list order follows the
                                                                        // element order.
                                                                        if(i == 16){
                                                                            element = ecgDatas[16];

                                                                            element = Conversion.HToB(element);

                                                                            height = getHeightEight(element);

                                                                            String sample10 = height + low4;


                                                                            list.add(sample1);
                                                                            list.add(sample2);
                                                                            list.add(sample3);
                                                                            list.add(sample4);
                                                                            list.add(sample5);
                                                                            list.add(sample6);
                                                                            list.add(sample7);
                                                                            list.add(sample8);
                                                                            list.add(sample9);
                                                                            list.add(sample10);
                                                                        }
                                                                    }

                                                                }

                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
            }

        }

        return  list;
    }

    /**
     * Returns the first four characters of an 8-character binary string, its most significant
     * nibble. Shorter input throws StringIndexOutOfBoundsException.
     */
    public static String getLowFour(String element) {
        return element.substring(0, 4);
    }

    /**
     * Returns characters 4..7, the least significant nibble of an 8-character binary string.
     */
    public static String getHeightFour(String element) {
        return element.substring(4, 8);
    }

    /**
     * Returns the whole string, used as the full 8-bit upper part of a sample.
     */
    public static String getHeightEight(String element) {
        return element;
    }

    /**
     * Also returns its input unchanged; callers use it as the full 8-bit lower part of a sample.
     */
    public static String getLowEight(String element) {
        return element;
    }

    /**
     * Hex string to bytes
     * @param hexString
     * @return
     *
     */
    public static byte[] hexStr2Bytes(String hexString) {
        // Each byte takes two characters, so an odd trailing character is ignored. "0AFF" gives
        // {10, -1}, because the cast to byte wraps values above 127.
        int len = (hexString.length()) / 2;

        System.out.println(len);

        byte[] rets = new byte[len];

        for (int i = 0; i < len; i++) {
            String str = hexString.substring(2 * i, 2 * i + 1)
                    + hexString.substring(2 * i + 1, 2 * i + 2);
            // Integer.parseInt with radix 16 accepts upper- and lowercase digits and throws
            // NumberFormatException on any other character.
            rets[i] = (byte) Integer.parseInt(str, 16);
        }

        return rets;

    }

    /**
     * Hex to 8-digit binary string
     */
    public static String HToB(String element) {

        // Example: "0A" gives "10" from toD, then binary "1010", then "00001010" after padding.
        // Values of 256 or more give more than eight characters and are returned unpadded.
        int tmepInt = Integer.valueOf(Conversion.toD(element, 16));

        element = Integer.toBinaryString(tmepInt);

        // Left-pads shorter results with zeros to exactly eight characters, e.g. 0 gives "0" and
        // then "00000000".
        if(element.length() == 7){
            element = "0" + element;
        }else if(element.length() == 6){
            element = "00" + element;
        }else if(element.length() == 5){
            element = "000" + element;
        }else if(element.length() == 4){
            element = "0000" + element;
        }else if(element.length() == 3){
            element = "00000" + element;
        }else if(element.length() == 2){
            element = "000000" + element;
        }else if(element.length() == 1){
            element = "0000000" + element;
        }else if(element.length() == 0){
            element = "00000000" + element;
        }

        return  element ;
    }

    /* Convert a string in the given base to a decimal string;
     * @param s, the input string.
     * @param base, the base of the input.
     * */
    public static String toD(String s, int base) {
        // Positional sum: each digit's value from formatting is multiplied by base raised to its
        // distance from the end. toD("1F", 16) = 1*16 + 15 = 31, returned as "31", and an empty
        // string gives "0".
        int de = 0;
        for (int k = 0; k < s.length(); k++) {
            // Math.pow works in double, and the running sum is cast back to int at each step.
            de = (int) (de + formatting(s.substring(k, k + 1)) * Math.pow(base, s.length() - k - 1));
        }
        return de+"";
    }

    /* format the hexdecimal from A to F and 0 to 9
     * @param s, the input string
     * */
    public static int formatting(String s) {
        // Maps a single character "0"-"9" or uppercase "A"-"F" to its value. Lowercase letters,
        // longer strings and any other text give 0 rather than an error.
        int de=0;
        for(int k=0;k<10;k++){
            if(s.equals(k+"")){
                de=k;
            }
        }
        if(s.equals("A")){de=10;}
        if(s.equals("B")){de=11;}
        if(s.equals("C")){de=12;}
        if(s.equals("D")){de=13;}
        if(s.equals("E")){de=14;}
        if(s.equals("F")){de=15;}
        return de;

    }
}
