package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The questionnaire paths of the replacement server (see StubServer): /sys/qtn/edit keeps a
 * questionnaire {patientId, type, content} under a new id, or replaces the one with the id sent,
 * and answers with the record saved (its id as data.id);
 * /sys/qtn/list gives a patient's questionnaires of one type, oldest first, each with its crtTime.
 */
public class QtnRoutes implements Routes {

    private final Records qtns = new Records();

    @Override
    public void register(StubServer server) {
        server.authed("/sys/qtn/edit", this::edit);
        server.authed("/sys/qtn/list", this::list);
    }

    private Object edit(Request req) {
        String patientId = req.text("patientId");
        if (patientId.isEmpty() || req.text("type").isEmpty()) {
            return StubServer.fail("问卷信息不完整");
        }
        String id = req.text("id");
        JsonObject old = id.isEmpty() ? null : qtns.find(patientId, id);
        if (!id.isEmpty() && old == null) {
            return StubServer.fail("问卷不存在");
        }
        JsonObject qtn = new JsonObject();
        if (old != null) {
            qtn.addProperty("id", id);
        }
        qtn.addProperty("patientId", patientId);
        qtn.addProperty("type", req.text("type"));
        qtn.addProperty("content", req.text("content"));
        qtn.addProperty("crtTime", old != null ? old.get("crtTime").getAsString()
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return StubServer.ok(qtns.save(patientId, qtn));
    }

    private Object list(Request req) {
        JsonArray array = new JsonArray();
        for (JsonObject qtn : qtns.list(req.text("patientId"))) {
            if (qtn.get("type").getAsString().equals(req.text("type"))) {
                array.add(qtn);
            }
        }
        return StubServer.ok(array);
    }
}
