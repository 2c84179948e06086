package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.text;

/**
 * The measurement paths of the replacement server (see StubServer) for blood pressure (bp), sugar
 * (bs), oxygen (bo) and temperature: /det/{kind}/save takes a JSON list of readings, each kept
 * under its patientId with a new id (the kind and a number, as the phone keeps readings of every
 * kind under one unique id); /det/{kind}/list gives a patient's readings newest first (meaTime
 * between startDate and the end of currentDate where they are given, at most limit);
 * /det/{kind}/delete removes one by id. The older dashboard paths /API/V2/blood*Limit give the
 * newest readings of a username in the shape {type, msg, info} with the older field names.
 * Measure2Routes keeps the other kinds the same way.
 */
public class MeasureRoutes implements Routes {

    private final String[] kinds;
    /** Readings of each kind, oldest first, for every patient. */
    private final Map<String, List<JsonObject>> readings = new LinkedHashMap<>();
    private long lastId;

    public MeasureRoutes() {
        this("bp", "bs", "bo", "temperature");
    }

    protected MeasureRoutes(String... kinds) {
        this.kinds = kinds;
    }

    @Override
    public void register(StubServer server) {
        registerKinds(server);
        server.open("/API/V2/bloodPressureLimit", req -> limit("bp", req));
        server.open("/API/V2/bloodSugarLimit", req -> limit("bs", req));
        server.open("/API/V2/bloodOxygenLimit", req -> limit("bo", req));
    }

    /** save, list and delete of each kind. */
    protected void registerKinds(StubServer server) {
        for (final String kind : kinds) {
            readings.put(kind, new ArrayList<JsonObject>());
            server.authed("/det/" + kind + "/save", req -> save(kind, req));
            server.authed("/det/" + kind + "/list", req -> StubServer.ok(list(kind, req.text("patientId"),
                    req.text("startDate"), req.text("currentDate"), req.text("limit"))));
            server.authed("/det/" + kind + "/delete", req -> delete(kind, req));
        }
    }

    protected Object save(String kind, Request req) {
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

    /** Keeps a reading with a new id, under the user where it names no patient. */
    protected JsonObject keep(String kind, JsonObject reading, String userId) {
        if (text(reading, "patientId").isEmpty()) {
            reading.addProperty("patientId", userId);
        }
        reading.addProperty("id", kind + (++lastId));
        readings.get(kind).add(reading);
        return reading;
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

    /** A username's newest readings (number of them, one by default) in the older shape. */
    protected Object limit(String kind, Request req) {
        String number = req.text("number");
        JsonArray info = new JsonArray();
        for (JsonElement element : list(kind, req.text("username"), "", "", number.isEmpty() ? "1" : number)) {
            JsonObject reading = element.getAsJsonObject();
            JsonObject old = new JsonObject();
            old.addProperty("id", text(reading, "id"));
            old.addProperty("username", text(reading, "patientId"));
            old.addProperty("createDate", text(reading, "meaTime"));
            older(kind, reading, old);
            info.add(old);
        }
        return StubServer.older("1", "操作成功", info);
    }

    /** The fields of a reading under their older names. */
    protected void older(String kind, JsonObject reading, JsonObject old) {
        if (kind.equals("bp")) {
            old.addProperty("breathHighPressure", text(reading, "high"));
            old.addProperty("breathLowPressure", text(reading, "low"));
            old.addProperty("breathHeartRate", text(reading, "heartRate"));
        } else if (kind.equals("bo")) {
            old.addProperty("bloodOxygen", text(reading, "oxygen"));
            old.addProperty("heartRate", text(reading, "heartRate"));
        } else {
            old.addProperty("bloodSugar", text(reading, "sugar"));
            old.addProperty("bloodMill", text(reading, "meaMillTime"));
            old.addProperty("xuetangtime", text(reading, "xuetangtime"));
        }
    }
}
