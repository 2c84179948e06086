package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.StubServer.text;

/**
 * The medication paths of the replacement server (see StubServer): a prescription that a doctor
 * sends in the chat (/med/getPrescription by its id), taken on by the patient
 * (/med/addUserPrescriptionRecordsInfo with its code), which makes a task for each day from its
 * start to its end date and each of its times (drugTime "08:00,20:00"); the days of a month that
 * have tasks, a day's tasks, taking one (status "1"), the prescriptions under way and past ones,
 * and stopping one (its tasks not taken from today on are dropped).
 *
 * Prescriptions are written in the doctors' app; here the tests' own call addPrescription puts
 * one in. All answers are {success ("0" done), message, data}.
 */
public class PrescRoutes implements Routes {

    private final Map<String, JsonObject> prescriptions = new LinkedHashMap<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private StubServer server;
    private long lastId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.authed("/med/getPrescription", this::prescription);
        server.authed("/med/addUserPrescriptionRecordsInfo", this::accept);
        server.authed("/med/getPrescriptionInfo", req -> StubServer.ok(prescriptions(req.text("patientId"), false)));
        server.authed("/med/getPrescriptionHistoryInfo", req -> StubServer.ok(prescriptions(req.text("patientId"), true)));
        server.authed("/med/stopPrescription", this::stop);
        server.authed("/med/getPrescriptionCalendarInfo", this::calendar);
        server.authed("/med/getPrescriptionUserByToday", this::day);
        server.authed("/med/updatePrescriptionUserById", this::take);
    }

    /** A prescription as the doctor's app sends it; returns its id (the chat message's medId). */
    public String addPrescription(String doctorId, String drugName, String drugForm, String dosage, String units,
                                  String drugTime, String startDate, String endDate) {
        JsonObject doctor = server.area(DoctorRoutes.class).doctor(doctorId);
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(++lastId));
        p.addProperty("code", "RX" + lastId);
        p.addProperty("status", "0");
        p.addProperty("docId", doctorId);
        p.addProperty("docUserName", doctor == null ? doctorId : doctor.get("name").getAsString());
        p.addProperty("drugName", drugName);
        p.addProperty("drugForm", drugForm);
        p.addProperty("dosage", dosage);
        p.addProperty("units", units);
        p.addProperty("drugTime", drugTime);
        p.addProperty("startDate", startDate);
        p.addProperty("endDate", endDate);
        prescriptions.put(p.get("id").getAsString(), p);
        return p.get("id").getAsString();
    }

    private Object prescription(Request req) {
        JsonObject p = prescriptions.get(req.text("medId"));
        return p == null ? StubServer.fail("处方不存在") : StubServer.ok(p);
    }

    private JsonObject byCode(String code) {
        for (JsonObject p : prescriptions.values()) {
            if (text(p, "code").equals(code)) {
                return p;
            }
        }
        return null;
    }

    private Object accept(Request req) {
        JsonObject body = req.json();
        String patientId = text(body, "patientId");
        if (patientId.isEmpty() || !body.has("codes")) {
            return StubServer.fail("参数不完整");
        }
        for (JsonElement code : body.getAsJsonArray("codes")) {
            JsonObject p = byCode(code.getAsString());
            if (p == null) {
                return StubServer.fail("处方不存在");
            }
            if ("1".equals(text(p, "status"))) {
                return StubServer.fail("您已接受过此用药任务");
            }
            p.addProperty("status", "1");
            p.addProperty("patientId", patientId);
            p.addProperty("prescriptionCode", text(p, "code"));
            LocalDate end = LocalDate.parse(text(p, "endDate"));
            for (LocalDate d = LocalDate.parse(text(p, "startDate")); !d.isAfter(end); d = d.plusDays(1)) {
                for (String time : text(p, "drugTime").split(",")) {
                    JsonObject task = new JsonObject();
                    task.addProperty("prescriptionUserId", "T" + (++lastId));
                    task.addProperty("patientId", patientId);
                    task.addProperty("code", text(p, "code"));
                    task.addProperty("date", d.toString());
                    task.addProperty("drugTime", time.trim());
                    task.addProperty("drugName", text(p, "drugName"));
                    task.addProperty("dosage", text(p, "dosage"));
                    task.addProperty("units", text(p, "units"));
                    task.addProperty("status", "0");
                    tasks.put(text(task, "prescriptionUserId"), task);
                }
            }
        }
        return StubServer.ok();
    }

    /** The patient's prescriptions under way, or (history) those stopped or past their end. */
    private JsonArray prescriptions(String patientId, boolean history) {
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonObject p : prescriptions.values()) {
            boolean over = p.has("stopped") || text(p, "endDate").compareTo(today) < 0;
            if (patientId.equals(text(p, "patientId")) && over == history) {
                list.add(p);
            }
        }
        return list;
    }

    private Object stop(Request req) {
        JsonObject p = byCode(req.text("code"));
        if (p == null || !req.text("patientId").equals(text(p, "patientId")) || p.has("stopped")) {
            return StubServer.fail("没有进行中的该用药任务");
        }
        p.addProperty("stopped", true);
        String today = LocalDate.now().toString();
        List<String> dropped = new ArrayList<>();
        for (JsonObject task : tasks.values()) {
            if (text(task, "code").equals(text(p, "code")) && "0".equals(text(task, "status"))
                    && text(task, "date").compareTo(today) >= 0) {
                dropped.add(text(task, "prescriptionUserId"));
            }
        }
        tasks.keySet().removeAll(dropped);
        return StubServer.ok();
    }

    private Object calendar(Request req) {
        String month = req.text("currentDate").length() >= 7 ? req.text("currentDate").substring(0, 7) : "";
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject task : tasks.values()) {
            if (text(task, "patientId").equals(req.text("patientId")) && text(task, "date").startsWith(month + "-")) {
                days.add(text(task, "date"));
            }
        }
        JsonArray data = new JsonArray();
        for (String day : days) {
            JsonObject entry = new JsonObject();
            entry.addProperty("prescriptionDate", day);
            data.add(entry);
        }
        return StubServer.ok(data);
    }

    private Object day(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks.values()) {
            if (text(task, "patientId").equals(req.text("patientId")) && text(task, "date").equals(req.text("date"))) {
                found.add(task);
            }
        }
        Collections.sort(found, (a, b) -> text(a, "drugTime").compareTo(text(b, "drugTime")));
        JsonArray data = new JsonArray();
        for (JsonObject task : found) {
            data.add(task);
        }
        return StubServer.ok(data);
    }

    private Object take(Request req) {
        JsonObject task = tasks.get(req.text("id"));
        if (task == null) {
            return StubServer.fail("用药任务不存在");
        }
        task.addProperty("status", "1");
        return StubServer.ok();
    }
}
