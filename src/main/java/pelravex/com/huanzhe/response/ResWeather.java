/*
 * Fills its public fields from a weather JSON reply, using only the first element of the named
 * data array. It reads pm25 and qlty from aqi.city. From the first daily_forecast entry it reads
 * the condition code and text, the humidity and a min/max temperature string. parseOk reports
 * whether parsing succeeded. If a key is missing or the JSON is malformed, parseOk becomes false,
 * but fields assigned before the failure keep their new values.
 */
package pelravex.com.huanzhe.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResWeather {
    public String pm25="";
    public String qlty="";
    public String hum;
    public String txt;
    public String code;
    public String tem;
    public String wind;
    public boolean parseOk;

    public void Parse(String respon){
        try {
            JSONObject root = new JSONObject(respon);
            JSONArray daa = root.getJSONArray("HeWeather data service 3.0");
            JSONObject objc = daa.getJSONObject(0);

            JSONObject aqi = objc.getJSONObject("aqi");
            JSONObject cty = aqi.getJSONObject("city");
            pm25 = cty.getString("pm25");
            qlty = cty.getString("qlty");
            JSONArray day = objc.getJSONArray("daily_forecast");
            JSONObject today = day.getJSONObject(0);
            JSONObject cond = today.getJSONObject("cond");
            code = cond.getString("code_d");
            txt = cond.getString("txt_d");

            hum = today.getString("hum");
            JSONObject tmp = today.getJSONObject("tmp");
            String max = tmp.getString("max");
            String min = tmp.getString("min");

            // Formats as min then max: min 12 and max 20 give "12℃/20℃".
            tem = min+"℃/"+max+"℃";

            parseOk = true;
        } catch (JSONException e) {
            e.printStackTrace();
            parseOk= false;
        }

    }
}
