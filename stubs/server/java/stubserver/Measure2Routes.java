package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The measurement paths of the replacement server (see StubServer) for biochemistry (bio, uric acid
 * and lipids too), ECG reports (ele) and lung function (lung): /det/{kind}/save takes a JSON list
 * of readings, each kept with a new id under its patientId; /det/{kind}/list gives a patient's
 * readings newest first (meaTime between startDate and the end of currentDate where they are
 * given, at most limit); /det/{kind}/delete removes one by id. The ECG report screen's older form,
 * the form field electrocardioList with the reports as the app keeps them, is answered in the
 * older shape {type, msg}; so is the older dashboard path /API/V2/electrocardioLimit.
 */
public class Measure2Routes implements Routes {

    private static final String[] KINDS = {"bio", "ele", "lung"};
    /** Readings of each kind, oldest first, for every patient. */
    private final Map<String, List<JsonObject>> readings = new LinkedHashMap<>();
    private long lastId;

    @Override
    public void register(StubServer server) {
        for (final String kind : KINDS) {
            readings.put(kind, new ArrayList<JsonObject>());
            server.authed("/det/" + kind + "/save", req -> save(kind, req));
            server.authed("/det/" + kind + "/list", req -> StubServer.ok(list(kind, req.text("patientId"),
                    req.text("startDate"), req.text("currentDate"), req.text("limit"))));
            server.authed("/det/" + kind + "/delete", req -> delete(kind, req));
        }
        server.open("/API/V2/electrocardioLimit", this::electrocardioLimit);
    }

    private Object save(String kind, Request req) {
        String reports = req.param("electrocardioList");
        if (kind.equals("ele") && reports != null) {
            return saveReports(req, reports);
        }
        JsonElement body = req.jsonBody();
        if (body == null || !body.isJsonArray()) {
            return StubServer.fail("数据格式错误");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement element : body.getAsJsonArray()) {
            ids.add(keep(kind, element.getAsJsonObject().deepCopy(), req.userId()).get("id").getAsString());
        }
        return StubServer.ok(ids);
    }

    private JsonObject keep(String kind, JsonObject reading, String userId) {
        if (text(reading, "patientId").isEmpty()) {
            reading.addProperty("patientId", userId);
        }
        reading.addProperty("id", String.valueOf(++lastId));
        readings.get(kind).add(reading);
        return reading;
    }

    /** ECG reports as the app keeps them (XindianReport), kept under the names of the list. */
    private Object saveReports(Request req, String reports) {
        JsonObject reply = new JsonObject();
        JsonElement list = new JsonParser().parse(reports);
        if (!list.isJsonArray()) {
            reply.addProperty("type", "1");
            reply.addProperty("msg", "数据格式错误");
            return reply;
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
        reply.addProperty("type", "0");
        reply.addProperty("msg", "同步成功");
        return reply;
    }

    /** A patient's readings newest first; empty bounds or limit don't restrict. */
    public JsonArray list(String kind, String patientId, String startDate, String currentDate, String limit) {
        JsonArray array = new JsonArray();
        int max = limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        List<JsonObject> sorted = new ArrayList<>(readings.get(kind));
        sorted.sort((a, b) -> text(b, "meaTime").compareTo(text(a, "meaTime")));
        for (JsonObject reading : sorted) {
            String time = text(reading, "meaTime");
            if (!text(reading, "patientId").equals(patientId)
                    || (!startDate.isEmpty() && time.compareTo(startDate) < 0)
                    || (!currentDate.isEmpty() && time.compareTo(currentDate + " 23:59:59") > 0)) {
                continue;
            }
            if (array.size() == max) {
                break;
            }
            array.add(reading);
        }
        return array;
    }

    private Object delete(String kind, Request req) {
        for (JsonObject reading : readings.get(kind)) {
            if (text(reading, "id").equals(req.text("id"))) {
                readings.get(kind).remove(reading);
                return StubServer.ok();
            }
        }
        return StubServer.fail("记录不存在");
    }

    /** A username's newest ECG reports with the older field names, as {type, msg, info}. */
    private Object electrocardioLimit(Request req) {
        String number = req.text("number");
        JsonArray info = new JsonArray();
        for (JsonElement element : list("ele", req.text("username"), "", "", number.isEmpty() ? "1" : number)) {
            JsonObject reading = element.getAsJsonObject();
            JsonObject old = new JsonObject();
            old.addProperty("id", text(reading, "id"));
            old.addProperty("username", text(reading, "patientId"));
            old.addProperty("createDate", text(reading, "meaTime"));
            old.addProperty("fileurl", text(reading, "fileUrl"));
            old.addProperty("resulttip", text(reading, "resultTip"));
            for (String key : new String[]{"result", "sec", "avg", "low", "high"}) {
                old.add(key, reading.get(key));
            }
            info.add(old);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "1");
        reply.addProperty("msg", "操作成功");
        reply.add("info", info);
        return reply;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
