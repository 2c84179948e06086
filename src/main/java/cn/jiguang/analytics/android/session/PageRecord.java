/*
 * Turns one shown page into a JSON entry for the report: its name, its start and the time spent on
 * it, both cut to whole seconds.
 */
package cn.jiguang.analytics.android.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page that was shown during a session: its name and when it was shown and left (ms).
 */
public final class PageRecord implements Reportable {
    private final String pageName;
    private final long beginTime;
    private final long endTime;

    public PageRecord(String pageName, long beginTime, long endTime) {
        this.pageName = pageName;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject page = new JSONObject();
        try {
            page.put("page_name", pageName);
            page.put("begin_time", beginTime / 1000L);
            // The duration is taken from the two ms times before dividing, so 2000 to 4900 ms
            // gives 2, because integer division drops the rest; an end before the begin gives zero
            // or less.
            page.put("duration", (endTime - beginTime) / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return page;
    }

    @Override
    public String toString() {
        return "PageRecord{" + pageName + ", " + beginTime + "-" + endTime + '}';
    }
}
