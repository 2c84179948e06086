/*
 * Collects one usage session through its setters: an id, begin and end times in milliseconds, page
 * records and two device snapshots. toJson turns these into a report object, converting times to
 * seconds, serializing each page with its own toJson and nesting the snapshot differences built by
 * buildDeltaJson. setEndTime reads beginTime, so setBeginTime has to be called first. Equality and
 * hashing depend on the session id alone.
 */
package cn.jiguang.analytics.android.session;

import cn.jiguang.analytics.android.common.util.NumberUtils;
import cn.jiguang.analytics.android.common.util.ObjectUtils;
import cn.jiguang.api.JCoreInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionData
  implements Reportable
{
  /**
   * Keys and text fragments for toJson, buildDeltaJson and toString, filled once by the static
   * block and looked up by fixed index.
   */
  private static final String[] STRINGS;
  private long beginTime;
  private long duration;
  private long endTime;
  private long endTraffic;
  private DeviceSnapshot endSnapshot;
  /**
   * Created empty and never replaced, so addPage and the list handed out by getPages always act on
   * the same list.
   */
  private List<PageRecord> pages = new ArrayList();
  private String sessionId = null;
  private long startTraffic;
  private DeviceSnapshot startSnapshot;
  
  static
  {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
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
        key = 78;
        break;
      case 1:
        key = 5;
        break;
      case 2:
        key = 54;
        break;
      case 3:
        key = 117;
        break;
      default:
        key = 3;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  /**
   * Each difference is end minus start, held at zero when negative: start 500 and end 300 give
   * max(0, -200) = 0. Every difference is 0 when either snapshot is missing. The first entry takes
   * only the end snapshot's current value. A JSONException leaves just the entries put before it.
   */
  private JSONObject buildDeltaJson()
  {
    JSONObject deltaJson = new JSONObject();
    try
    {
      deltaJson.put(STRINGS[9], this.endSnapshot == null ? 0L : this.endSnapshot.getCurrentValue());
      deltaJson.put(STRINGS[12], (this.endSnapshot != null) && (this.startSnapshot != null) ? Math.max(0L, this.endSnapshot.getTotalRxBytes() - this.startSnapshot.getTotalRxBytes()) : 0L);
      deltaJson.put(STRINGS[10], (this.endSnapshot != null) && (this.startSnapshot != null) ? Math.max(0L, this.endSnapshot.getTotalTxBytes() - this.startSnapshot.getTotalTxBytes()) : 0L);
      deltaJson.put(STRINGS[11], (this.endSnapshot != null) && (this.startSnapshot != null) ? Math.max(0L, this.endSnapshot.getMobileRxBytes() - this.startSnapshot.getMobileRxBytes()) : 0L);
      deltaJson.put(STRINGS[14], (this.endSnapshot != null) && (this.startSnapshot != null) ? Math.max(0L, this.endSnapshot.getMobileTxBytes() - this.startSnapshot.getMobileTxBytes()) : 0L);
      deltaJson.put(STRINGS[15], (this.endSnapshot != null) && (this.startSnapshot != null) ? Math.max(0L, this.endSnapshot.getElapsedValue() - this.startSnapshot.getElapsedValue()) : 0L);
      deltaJson.put(STRINGS[13], (this.endSnapshot != null) && (this.startSnapshot != null) ? Math.max(0L, this.endSnapshot.getCounterValue() - this.startSnapshot.getCounterValue()) : 0L);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return deltaJson;
  }
  
  /**
   * Returns the stored list itself, so changes a caller makes show up in later toJson output.
   */
  public final List<PageRecord> getPages()
  {
    return this.pages;
  }
  
  public final void setStartTraffic(long trafficBytes)
  {
    this.startTraffic = trafficBytes;
  }
  
  public final void setEndSnapshot(DeviceSnapshot endSnapshot)
  {
    this.endSnapshot = endSnapshot;
  }
  
  public final void addPage(PageRecord record)
  {
    this.pages.add(record);
  }
  
  public final void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }
  
  public final JSONObject toJson()
  {
    JSONObject sysObject = new JSONObject();
    try
    {
      sysObject.put(STRINGS[21], this.sessionId);
      // Integer division truncates to whole seconds, so 1999 ms gives 1.
      sysObject.put(STRINGS[16], this.beginTime / 1000L);
      sysObject.put(STRINGS[22], this.endTime / 1000L);
      // Recomputed from the two times rather than read from the duration field: begin 1000 and end
      // 3456 ms pass 2.456 to NumberUtils.round with 2 as its second argument.
      sysObject.put(STRINGS[20], NumberUtils.round((float)(this.endTime - this.beginTime) / 1000.0F, 2));
      sysObject.put(STRINGS[18], STRINGS[24]);
      sysObject.put(STRINGS[23], JCoreInterface.getReportTime());
      
      if (this.pages != null)
      {
        JSONArray jsonArray = null;
        JSONArray pageViewArray = new JSONArray();
        jsonArray = pageViewArray;
        for (PageRecord page : this.pages) {
          pageViewArray.put(page.toJson());
        }
        // When ObjectUtils.isEmpty reports the array empty, as with no pages, an empty string is
        // written under this key in place of an array.
        sysObject.put(STRINGS[17], ObjectUtils.isEmpty(jsonArray) ? "" : jsonArray);
      }
      
      JSONObject deltaObject = buildDeltaJson();
      // The delta block is left out entirely when ObjectUtils.isEmpty reports it empty.
      if (!ObjectUtils.isEmpty(deltaObject)) {
        sysObject.put(STRINGS[19], deltaObject);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return sysObject;
  }
  
  public final void setEndTraffic(long trafficBytes)
  {
    this.endTraffic = trafficBytes;
  }
  
  public final void setStartSnapshot(DeviceSnapshot startSnapshot)
  {
    this.startSnapshot = startSnapshot;
  }
  
  public final void setBeginTime(long beginTime)
  {
    this.beginTime = beginTime;
  }
  
  public final void setEndTime(long endTime)
  {
    this.endTime = endTime;
    // Uses whatever beginTime holds at this moment: begin 5000 then end 8000 stores 3000, and a
    // later setBeginTime call does not update it.
    this.duration = (endTime - this.beginTime);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    SessionData that = (SessionData)o;
    // Identity rests on sessionId only, so two sessions without an id are equal, and changing the
    // id after storing the object in a hash-based collection breaks lookups of it.
    if (this.sessionId != null) {
      return this.sessionId.equals(that.sessionId);
    }
    return that.sessionId == null;
  }
  
  @Override
  public final int hashCode()
  {
    return this.sessionId != null ? this.sessionId.hashCode() : 0;
  }
  
  @Override
  public final String toString()
  {
    // Prints the stored duration field, which can differ from the duration toJson reports if
    // beginTime changed after setEndTime.
    return STRINGS[1] + this.sessionId + '\'' + STRINGS[7] + this.beginTime + STRINGS[2] + this.endTime + STRINGS[6] + this.duration + STRINGS[8] + this.pages + STRINGS[4] + this.startTraffic + STRINGS[3] + this.endTraffic + STRINGS[5] + this.startSnapshot + STRINGS[0] + this.endSnapshot + '}';
  }
}
