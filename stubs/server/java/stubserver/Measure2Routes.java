package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.StubServer.text;

/**
 * The measurement paths of the replacement server (see StubServer) for biochemistry (bio, uric acid
 * and lipids too), ECG reports (ele) and lung function (lung), kept as MeasureRoutes keeps its
 * kinds (/det/{kind}/save, list, delete). The ECG report screen's older form, the form field
 * electrocardioList with the reports as the app keeps them, is answered in the older shape
 * {type, msg}; so is the older dashboard path /API/V2/electrocardioLimit.
 */
public class Measure2Routes extends MeasureRoutes {

    public Measure2Routes() {
        super("bio", "ele", "lung");
    }

    @Override
    public void register(StubServer server) {
        registerKinds(server);
        server.open("/API/V2/electrocardioLimit", req -> limit("ele", req));
    }

    @Override
    protected Object save(String kind, Request req) {
        String reports = req.param("electrocardioList");
        if (kind.equals("ele") && reports != null) {
            return saveReports(req, reports);
        }
        return super.save(kind, req);
    }

    /** ECG reports as the app keeps them (XindianReport), kept under the names of the list. */
    private Object saveReports(Request req, String reports) {
        JsonElement list = new JsonParser().parse(reports);
        if (!list.isJsonArray()) {
            return StubServer.older("1", "数据格式错误", null);
        }
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject report = element.getAsJsonObject();
            JsonObject reading = new JsonObject();
            reading.addProperty("patientId", text(report, "username"));
            reading.addProperty("fileUrl", text(report, "fileurl"));
            reading.addProperty("resultTip", text(report, "resulttip"));
            for (String key : new String[]{"result", "sec", "avg", "low", "high"}) {
                reading.addProperty(key, report.has(key) ? report.get(key).getAsInt() : 0);
            }
            reading.addProperty("deviceType", text(report, "deviceType"));
            reading.addProperty("meaTime", text(report, "date"));
            keep("ele", reading, req.userId());
        }
        return StubServer.older("0", "同步成功", null);
    }

    /** An ECG report's fields under the older names. */
    @Override
    protected void older(String kind, JsonObject reading, JsonObject old) {
        old.addProperty("fileurl", text(reading, "fileUrl"));
        old.addProperty("resulttip", text(reading, "resultTip"));
        for (String key : new String[]{"result", "sec", "avg", "low", "high"}) {
            old.add(key, reading.get(key));
        }
    }
}
