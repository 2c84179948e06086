/*
 * Supplies the fixed log tag for the SDK logger by overriding getCommonTag from BaseLogger, with
 * the tag text decoded once when the class loads.
 */
package cn.jiguang.analytics.android.logging;

import cn.jiguang.api.BaseLogger;

public final class SdkLogger
  extends BaseLogger
{
  /**
   * Decoded a single time during class initialization, so every getCommonTag call returns this
   * same interned instance.
   */
  private static final String TAG = decode("");
  
  // Undoes the XOR obfuscation of the embedded tag, using a key that repeats every five characters
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 71;
        break;
      case 1:
        key = 106;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 26;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  @Override
  public final String getCommonTag()
  {
    return TAG;
  }
}
