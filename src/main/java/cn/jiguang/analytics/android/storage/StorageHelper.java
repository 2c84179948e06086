/*
 * Provides two kinds of app-private storage. A lazily created singleton reads and writes long
 * values in one SharedPreferences file. Static helpers use Java object streams to serialize
 * objects and ArrayLists into named files in the app's files directory, and they can delete those
 * files again. The static helpers synchronize on the class, while getInstance and putLong
 * synchronize on the lock object, so the two groups do not block each other. Checked I/O failures
 * are caught and logged or printed, not thrown.
 */
package cn.jiguang.analytics.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.analytics.android.logging.SdkLogBase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class StorageHelper
{
  public static StorageHelper instance;
  /**
   * Guards creation of the singleton in getInstance and each preference write in putLong.
   */
  public static Object lock = new Object();
  private SharedPreferences preferences = null;
  private static final String[] STRINGS;
  
  static
  {
    String[] encoded = { "", "", "", "", "", "", "", "", "" };
    STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      STRINGS[index] = decode(encoded[index]);
    }
  }
  
  // Undoes the XOR obfuscation of the embedded strings, using a key that repeats every five characters
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 27;
        break;
      case 1:
        key = 90;
        break;
      case 2:
        key = 7;
        break;
      case 3:
        key = 92;
        break;
      default:
        key = 97;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  private StorageHelper(Context paramContext)
  {
    if (this.preferences == null) {
      // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
      this.preferences = paramContext.getSharedPreferences(STRINGS[6], 0);
    }
  }
  
  /**
   * The first caller's Context builds the instance; later contexts are ignored and the same
   * instance is returned.
   */
  public static StorageHelper getInstance(Context paramContext)
  {
    synchronized (lock)
    {
      if (instance == null) {
        instance = new StorageHelper(paramContext);
      }
    }
    return instance;
  }
  
  /**
   * Returns null for a null context, a missing file or any deserialization failure, so null cannot
   * tell a missing file apart from a stored null.
   */
  public static synchronized Object readObject(Context paramContext, String paramString)
  {
    if (paramContext == null)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[2]);
      return null;
    }
    ObjectInputStream ois = null;
    try
    {
      ois = new ObjectInputStream(paramContext.openFileInput(paramString));
      return ois.readObject();
    }
    catch (Exception localException)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[7] + localException.getMessage());
    }
    finally
    {
      if (ois != null) {
        try
        {
          ois.close();
        }
        catch (IOException localIOException3)
        {
          localIOException3.printStackTrace();
        }
      }
    }
    return null;
  }
  
  public static synchronized void writeObject(Context paramContext, String paramString, Object paramObject)
  {
    try
    {
      ObjectOutputStream ous = null;
      // Mode 0 replaces any existing file of that name rather than appending; a null context is
      // not checked here, unlike in the other helpers.
      ous = new ObjectOutputStream(paramContext.openFileOutput(paramString, 0));
      ous.writeObject(paramObject);
      ous.close();
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * A null context or list is logged and the call returns without touching the file.
   */
  public static synchronized <T> void writeList(Context paramContext, String paramString, ArrayList<T> paramArrayList)
  {
    SdkLogBase.debug(STRINGS[5], STRINGS[3]);
    if (paramContext == null)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[2]);
      return;
    }
    if (paramArrayList == null)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[4]);
      return;
    }
    try
    {
      ObjectOutputStream ous = null;
      ous = new ObjectOutputStream(paramContext.openFileOutput(paramString, 0));
      ous.writeObject(paramArrayList);
      ous.close();
    }
    catch (FileNotFoundException e)
    {
      SdkLogBase.warn(STRINGS[5], STRINGS[1] + e.getMessage());
    }
    catch (IOException e)
    {
      SdkLogBase.warn(STRINGS[5], STRINGS[0] + e.getMessage());
    }
  }
  
  public static synchronized void deleteFile(Context paramContext, String paramString)
  {
    if (paramContext == null)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[2]);
      return;
    }
    // Resolved against getFilesDir, the directory used by openFileInput and openFileOutput, so
    // names match the other helpers; a missing file is a no-op and a failed delete goes
    // unreported.
    File file = new File(paramContext.getFilesDir(), paramString);
    if (file.exists()) {
      file.delete();
    }
  }
  
  /**
   * Starts from an empty list, so a missing or unreadable file, or a stored object that is not an
   * ArrayList, yields an empty list, while a null context yields null. The cast does not check
   * element types against T.
   */
  public static synchronized <T> ArrayList<T> readList(Context paramContext, String paramString)
  {
    if (paramContext == null)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[2]);
      return null;
    }
    ArrayList<T> list = new ArrayList();
    ObjectInputStream ois = null;
    try
    {
      ois = new ObjectInputStream(paramContext.openFileInput(paramString));
      list = (ArrayList)ois.readObject();
    }
    catch (Exception localException)
    {
      SdkLogBase.error(STRINGS[5], STRINGS[8] + localException.getMessage());
    }
    finally
    {
      if (ois != null) {
        try
        {
          ois.close();
        }
        catch (IOException localIOException3)
        {
          localIOException3.printStackTrace();
        }
      }
    }
    return list;
  }
  
  public final void putLong(String key, long value)
  {
    if (this.preferences != null) {
      synchronized (lock)
      {
    	  // apply updates the in-memory preferences at once and writes to disk in the background,
    	  // so getLong sees the new value immediately.
    	  SharedPreferences.Editor editor = this.preferences.edit();
      	  editor.putLong(key, value);
      	  editor.apply();
      }
    }
  }
  
  public final long getLong(String key, long defValue)
  {
    if (this.preferences != null) {
      // Returns defValue when the key is absent or no preferences were obtained.
      return this.preferences.getLong(key, defValue);
    }
    return defValue;
  }
}
