package cn.jiguang.analytics.android.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the JAnalytics SDK's object helper: whether a JSON value is missing or empty. */
public class ObjectUtils {

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof JSONArray) {
            return ((JSONArray) object).length() == 0;
        }
        if (object instanceof JSONObject) {
            return ((JSONObject) object).length() == 0;
        }
        return false;
    }
}
