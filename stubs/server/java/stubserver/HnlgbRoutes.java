package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.text;

/**
 * The cadre health service paths of the replacement server (see StubServer): booking a hospital
 * visit (hospitals, departments, doctors' sessions and their time slots, appointments), inspection
 * reports, institutions and their pins, posts, the cadre home's articles, and the stroke aid
 * hospitals of a city.
 *
 * What the app only reads (hospitals, departments, sessions, inspection results, institutions,
 * articles, stroke aid hospitals) comes from other systems of the real server; here it is put in
 * through the add* methods (the tests' own calls), and every answer is computed from what was put
 * in and sent since: free slots, load, appointments, pins, pages, distances of time.
 */
public class HnlgbRoutes implements Routes {

    private final Map<String, JsonObject> hospitals = new LinkedHashMap<>();
    private final Map<String, JsonObject> depts = new LinkedHashMap<>();
    /** A doctor's session (infoId): doctor, dept, hospital, date, name, price, status, its slots. */
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** rbasId -> the slot; a booked slot carries the user and the appointment's transactionId. */
    private final Map<String, JsonObject> slots = new LinkedHashMap<>();
    private final Records appointments = new Records("transactionId");
    private final Records inspections = new Records("recordNo");
    private final Map<String, JsonObject> orgs = new LinkedHashMap<>();
    /** userId -> the ids of the institutions pinned, the latest first. */
    private final Map<String, List<String>> pins = new LinkedHashMap<>();
    private final Map<String, String> userOrgs = new LinkedHashMap<>();
    private final Records moments = new Records();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> strokeHospitals = new ArrayList<>();
    private StubServer server;
    private long lastId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.open("/dh/hos/info/queryHosInfo", req -> StubServer.ok(new ArrayList<>(hospitals.values())));
        server.open("/dh/hos/dept/queryDept", this::queryDept);
        server.open("/dh/doctor/schedu/info/querySSI", this::querySSI);
        server.open("/dh/doctor/schedu/info/querySSITime", this::querySSITime);
        server.authed("/dh/appoint/save", this::saveAppoint);
        server.authed("/dh/appoint/queryAppoint", this::queryAppoint);
        server.authed("/dh/appoint/cancel", this::cancelAppoint);
        server.authed("/v1/lx/list", this::inspectionList);
        server.authed("/v1/lx/info", this::inspectionInfo);
        server.authed("/sys/org/token/cms/getTopSysOrgByUserId", this::userOrg);
        server.authed("/sys/org/token/cms/query-by-type2", this::orgsByType);
        server.authed("/sys/org/token/cms/top1", req -> pin(req, true));
        server.authed("/sys/org/token/cms/cancel-top1", req -> pin(req, false));
        server.authed("/acc/fri/moments/message/save", this::saveMoment);
        server.open("/sys/siteChannel/queryIndex", this::queryIndex);
        server.open("/phms/stroke/hospitals/area-name", this::strokeHospitals);
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ------------------------------------------------------------ booking a visit

    /** A hospital; level is "1" to "3". Returns its id. */
    public String addHospital(String name, String level, String area) {
        JsonObject h = new JsonObject();
        h.addProperty("hospitalId", newId());
        h.addProperty("hospitalName", name);
        h.addProperty("hospLevel", level);
        h.addProperty("hospArea", area);
        h.addProperty("logo", "");
        hospitals.put(text(h, "hospitalId"), h);
        return text(h, "hospitalId");
    }

    /** A department of a hospital, under a main department (parentId) or, with null, a main one. */
    public String addDept(String hospitalId, String parentId, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("deptId", newId());
        d.addProperty("deptName", name);
        d.addProperty("hospitalId", hospitalId);
        d.addProperty("parentId", parentId == null ? "" : parentId);
        depts.put(text(d, "deptId"), d);
        return text(d, "deptId");
    }

    /**
     * A doctor's session on a date (yyyy-MM-dd) with its time slots ("08:00-08:30" ...); stopped
     * sessions can't be booked. The doctor is a JSON object {doctorId, doctorName, doctorTitle,
     * subject}. Returns the session's infoId.
     */
    public String addSession(String deptId, JsonObject doctor, String date, String sessionName, String price,
                             boolean stopped, String... times) {
        JsonObject s = new JsonObject();
        s.addProperty("infoId", newId());
        s.addProperty("deptId", deptId);
        s.addProperty("hospitalId", text(depts.get(deptId), "hospitalId"));
        s.add("doctor", doctor);
        s.addProperty("rbasDate", date);
        s.addProperty("rbasSessionName", sessionName);
        s.addProperty("rbasPrice", price);
        s.addProperty("rbasStatusCode", stopped ? "S" : "N");
        JsonArray ids = new JsonArray();
        for (String time : times) {
            JsonObject slot = new JsonObject();
            slot.addProperty("rbasId", newId());
            slot.addProperty("admitRange", time);
            slot.addProperty("infoId", text(s, "infoId"));
            slots.put(text(slot, "rbasId"), slot);
            ids.add(text(slot, "rbasId"));
        }
        s.add("slots", ids);
        sessions.put(text(s, "infoId"), s);
        return text(s, "infoId");
    }

    private int freeSlots(JsonObject session) {
        int free = 0;
        for (JsonElement id : session.getAsJsonArray("slots")) {
            if (!slots.get(id.getAsString()).has("userId")) {
                free++;
            }
        }
        return free;
    }

    /** The main departments, each with its sub-departments as children. */
    private Object queryDept(Request req) {
        JsonArray mains = new JsonArray();
        for (JsonObject d : depts.values()) {
            if (!text(d, "parentId").isEmpty()) {
                continue;
            }
            JsonObject main = d.deepCopy();
            JsonArray children = new JsonArray();
            for (JsonObject sub : depts.values()) {
                if (text(sub, "parentId").equals(text(d, "deptId"))) {
                    children.add(sub);
                }
            }
            main.add("children", children);
            mains.add(main);
        }
        return StubServer.ok(mains);
    }

    /** The department's sessions by day, in date order; each day lists its doctors and their sessions. */
    private Object querySSI(Request req) throws Exception {
        String deptId = req.text("deptId");
        if (!depts.containsKey(deptId)) {
            return StubServer.fail("科室不存在");
        }
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        TreeMap<String, JsonObject> days = new TreeMap<>();
        for (JsonObject s : sessions.values()) {
            if (!text(s, "deptId").equals(deptId)) {
                continue;
            }
            String date = text(s, "rbasDate");
            JsonObject day = days.get(date);
            if (day == null) {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
                int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
                day = new JsonObject();
                day.addProperty("dateNum", date.substring(5));
                day.addProperty("weekdaysNum", String.valueOf(weekday == 0 ? 7 : weekday));
                day.addProperty("weekdaysName", weekdays[weekday]);
                day.addProperty("free", 0);
                day.add("doctors", new JsonArray());
                days.put(date, day);
            }
            int free = freeSlots(s);
            // A stopped session's slots can't be booked, so they don't count for the day.
            day.addProperty("free", day.get("free").getAsInt() + ("S".equals(text(s, "rbasStatusCode")) ? 0 : free));
            JsonObject doctor = null;
            String doctorId = text(s.getAsJsonObject("doctor"), "doctorId");
            for (JsonElement d : day.getAsJsonArray("doctors")) {
                if (text(d.getAsJsonObject(), "doctorId").equals(doctorId)) {
                    doctor = d.getAsJsonObject();
                }
            }
            if (doctor == null) {
                doctor = s.getAsJsonObject("doctor").deepCopy();
                doctor.add("ssi", new JsonArray());
                day.getAsJsonArray("doctors").add(doctor);
            }
            JsonObject ssi = new JsonObject();
            for (String key : new String[]{"infoId", "rbasDate", "rbasSessionName", "rbasPrice", "rbasStatusCode"}) {
                ssi.addProperty(key, text(s, key));
            }
            ssi.addProperty("rbasStatusCodeDesc", "S".equals(text(s, "rbasStatusCode")) ? "停诊" : "出诊");
            ssi.addProperty("rbasSessionLoadDesc", free == 0 ? "无号" : "余" + free);
            doctor.getAsJsonArray("ssi").add(ssi);
        }
        JsonArray data = new JsonArray();
        for (JsonObject day : days.values()) {
            int free = day.remove("free").getAsInt();
            day.addProperty("rbasSessionLoadDayNum", String.valueOf(free));
            day.addProperty("rbasSessionLoadStatus", free > 0 ? "1" : "0");
            day.addProperty("rbasSessionLoadDesc", free > 0 ? "有号" : "无号");
            data.add(day);
        }
        return StubServer.ok(data);
    }

    /** The free slots of a session. */
    private Object querySSITime(Request req) {
        JsonObject s = sessions.get(req.text("infoId"));
        if (s == null) {
            return StubServer.fail("排班不存在");
        }
        if ("S".equals(text(s, "rbasStatusCode"))) {
            return StubServer.fail("该时间已停诊");
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("slots")) {
            JsonObject slot = slots.get(id.getAsString());
            if (slot.has("userId")) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("rbasId", text(slot, "rbasId"));
            item.addProperty("admitRange", text(slot, "admitRange"));
            for (String key : new String[]{"hospitalId", "rbasPrice", "deptId", "rbasDate"}) {
                item.addProperty(key, text(s, key));
            }
            item.addProperty("doctorId", text(s.getAsJsonObject("doctor"), "doctorId"));
            data.add(item);
        }
        return StubServer.ok(data);
    }

    /** Books a free slot for the user; the slot must belong to the hospital, dept and doctor sent. */
    private Object saveAppoint(Request req) {
        JsonObject slot = slots.get(req.text("rbasId"));
        JsonObject s = slot == null ? null : sessions.get(text(slot, "infoId"));
        if (s == null || !text(s, "hospitalId").equals(req.text("hospitalId")) || !text(s, "deptId").equals(req.text("deptId"))
                || !text(s.getAsJsonObject("doctor"), "doctorId").equals(req.text("doctorId"))) {
            return StubServer.fail("号源不存在");
        }
        if ("S".equals(text(s, "rbasStatusCode"))) {
            return StubServer.fail("该时间已停诊");
        }
        if (slot.has("userId")) {
            return StubServer.fail("该号源已被预约，请选择其他时间");
        }
        JsonObject account = server.area(AccountRoutes.class).account(req.userId());
        JsonObject hospital = hospitals.get(text(s, "hospitalId"));
        JsonObject a = new JsonObject();
        a.addProperty("name", account == null || text(account, "name").isEmpty() ? text(account, "phone") : text(account, "name"));
        a.addProperty("deptName", text(depts.get(text(s, "deptId")), "deptName"));
        a.addProperty("doctorName", text(s.getAsJsonObject("doctor"), "doctorName"));
        a.addProperty("title", text(s.getAsJsonObject("doctor"), "doctorTitle"));
        a.addProperty("admitRange", text(s, "rbasDate") + " " + text(s, "rbasSessionName") + " " + text(slot, "admitRange"));
        a.addProperty("admitAddress", text(hospital, "hospitalName") + " " + text(hospital, "hospArea"));
        a.addProperty("statusValue", "2");
        a.addProperty("statusDesc", "取消预约");
        a.addProperty("hospitalId", text(s, "hospitalId"));
        a.addProperty("orderCode", "YY" + System.currentTimeMillis() + newId());
        a.addProperty("rbasId", text(slot, "rbasId"));
        a.addProperty("rbasPrice", req.text("rbasPrice"));
        a.addProperty("createTime", now());
        appointments.save(req.userId(), a);
        slot.addProperty("userId", req.userId());
        JsonObject reply = StubServer.ok(a);
        reply.addProperty("message", "预约成功");
        return reply;
    }

    /** The user's appointments, the latest first. */
    private Object queryAppoint(Request req) {
        JsonArray data = new JsonArray();
        List<JsonObject> list = appointments.list(req.userId());
        for (int i = list.size() - 1; i >= 0; i--) {
            data.add(list.get(i));
        }
        return StubServer.ok(data);
    }

    /** Cancels a booked appointment of the user and frees its slot. */
    private Object cancelAppoint(Request req) {
        JsonObject a = appointments.find(req.userId(), req.text("transactionId"));
        if (a == null || !text(a, "orderCode").equals(req.text("orderCode")) || !text(a, "hospitalId").equals(req.text("hospitalId"))) {
            return StubServer.fail("预约不存在");
        }
        if (!"2".equals(text(a, "statusValue"))) {
            return StubServer.fail("该预约已取消");
        }
        a.addProperty("statusValue", "1");
        a.addProperty("statusDesc", "已取消");
        slots.get(text(a, "rbasId")).remove("userId");
        JsonObject reply = StubServer.ok();
        reply.addProperty("message", "取消成功");
        return reply;
    }

    // ------------------------------------------------------------ inspection reports

    /**
     * An inspection of the user, its values under the report's names (height, weight, waistline,
     * hipline, maxbp ...); bmi and yt_bmi (waist to hip) are worked out where height and weight,
     * waist and hip are given. Returns its recordNo.
     */
    public String addInspection(String userId, JsonObject values) {
        JsonObject r = values.deepCopy();
        r.addProperty("recordNo", "TJ" + newId());
        r.addProperty("userId", userId);
        if (!r.has("createTime")) {
            r.addProperty("createTime", now());
        }
        r.addProperty("measureTime", text(r, "createTime"));
        if (!text(r, "height").isEmpty() && !text(r, "weight").isEmpty()) {
            double m = Double.parseDouble(text(r, "height")) / 100;
            r.addProperty("bmi", String.format(Locale.US, "%.1f", Double.parseDouble(text(r, "weight")) / (m * m)));
        }
        if (!text(r, "waistline").isEmpty() && !text(r, "hipline").isEmpty()) {
            r.addProperty("yt_bmi", String.format(Locale.US, "%.2f",
                    Double.parseDouble(text(r, "waistline")) / Double.parseDouble(text(r, "hipline"))));
        }
        return text(inspections.save(userId, r), "recordNo");
    }

    /** JSON {pageSize, pageNumber}: a page of the user's inspections, the latest first. */
    private Object inspectionList(Request req) {
        int size = Integer.parseInt(req.text("pageSize"));
        int page = Integer.parseInt(req.text("pageNumber"));
        JsonArray records = new JsonArray();
        for (JsonObject inspection : inspections.newestPage(req.userId(), page, size)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"recordNo", "username", "measureTime"}) {
                item.addProperty(key, text(inspection, key));
            }
            records.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", inspections.list(req.userId()).size());
        return StubServer.ok(data);
    }

    /** recently "1": the user's latest report; "0": the one of recordNo. No report: empty data. */
    private Object inspectionInfo(Request req) {
        List<JsonObject> list = inspections.list(req.userId());
        JsonObject r;
        if ("1".equals(req.text("recently"))) {
            r = list.isEmpty() ? new JsonObject() : list.get(list.size() - 1);
        } else {
            r = inspections.find(req.userId(), req.text("recordNo"));
            if (r == null) {
                return StubServer.fail("体检记录不存在");
            }
        }
        return StubServer.ok(r);
    }

    // ------------------------------------------------------------ institutions

    /** An institution of a type, with its article count. Returns its id. */
    public String addOrg(String type, String name, int articles) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId());
        o.addProperty("type", type);
        o.addProperty("name", name);
        o.addProperty("count", String.valueOf(articles));
        o.addProperty("path", "");
        orgs.put(text(o, "id"), o);
        return text(o, "id");
    }

    /** The institution the user belongs to, shown above the lists. */
    public void setUserOrg(String userId, String orgId) {
        userOrgs.put(userId, orgId);
    }

    private Object userOrg(Request req) {
        JsonObject o = orgs.get(userOrgs.get(req.userId()));
        return o == null ? StubServer.fail("未加入机构") : StubServer.ok(o);
    }

    private List<String> pinsOf(String userId) {
        List<String> list = pins.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            pins.put(userId, list);
        }
        return list;
    }

    /** type, current (from 1), size: a page of the institutions of the type, the user's pins first. */
    private Object orgsByType(Request req) {
        String type = req.text("type");
        List<JsonObject> ordered = new ArrayList<>();
        for (String id : pinsOf(req.userId())) {
            if (text(orgs.get(id), "type").equals(type)) {
                JsonObject o = orgs.get(id).deepCopy();
                o.addProperty("top", "1");
                ordered.add(o);
            }
        }
        for (JsonObject o : orgs.values()) {
            if (text(o, "type").equals(type) && !pinsOf(req.userId()).contains(text(o, "id"))) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("top", "0");
                ordered.add(copy);
            }
        }
        int size = Integer.parseInt(req.text("size"));
        int from = (Integer.parseInt(req.text("current")) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < ordered.size() && i < from + size; i++) {
            data.add(ordered.get(i));
        }
        return StubServer.ok(data);
    }

    private Object pin(Request req, boolean top) {
        String orgId = req.text("orgId");
        if (!orgs.containsKey(orgId)) {
            return StubServer.fail("机构不存在");
        }
        List<String> list = pinsOf(req.userId());
        if (top == list.contains(orgId)) {
            return StubServer.fail(top ? "已置顶" : "未置顶");
        }
        list.remove(orgId);
        if (top) {
            list.add(0, orgId);
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("message", top ? "置顶成功" : "取消置顶成功");
        return reply;
    }

    // ------------------------------------------------------------ posts

    /** JSON {content, images}: a new post of the user; it needs a text or a picture. */
    private Object saveMoment(Request req) {
        String content = req.text("content").trim();
        String images = req.text("images");
        if (content.isEmpty() && images.isEmpty()) {
            return StubServer.fail("请输入内容");
        }
        JsonObject m = new JsonObject();
        m.addProperty("content", content);
        m.addProperty("images", images);
        m.addProperty("createTime", now());
        moments.save(req.userId(), m);
        JsonObject reply = StubServer.ok();
        reply.addProperty("message", "发布成功");
        return reply;
    }

    /** The user's posts, oldest first. */
    public List<JsonObject> moments(String userId) {
        return moments.list(userId);
    }

    // ------------------------------------------------------------ the cadre home

    /**
     * An article of a channel: xwbb news, gzdt work, tzgg notices, xxc and lbt the banner.
     */
    public void addArticle(String channel, String title, String url, int views) {
        JsonObject a = new JsonObject();
        a.addProperty("id", newId());
        a.addProperty("channel", channel);
        a.addProperty("title", title);
        a.addProperty("url", url);
        a.addProperty("titleImg", "");
        a.addProperty("views", String.valueOf(views));
        a.addProperty("releaseDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        articles.add(a);
    }

    /** Each channel's articles, the latest first, and cnxh: the five most read of all. */
    private Object queryIndex(Request req) {
        JsonObject data = new JsonObject();
        for (String channel : new String[]{"xwbb", "gzdt", "tzgg", "xxc", "lbt"}) {
            JsonArray list = new JsonArray();
            for (int i = articles.size() - 1; i >= 0; i--) {
                if (text(articles.get(i), "channel").equals(channel)) {
                    list.add(articles.get(i));
                }
            }
            data.add(channel, list);
        }
        List<JsonObject> byViews = new ArrayList<>(articles);
        byViews.sort((a, b) -> Integer.parseInt(text(b, "views")) - Integer.parseInt(text(a, "views")));
        JsonArray cnxh = new JsonArray();
        for (int i = 0; i < byViews.size() && i < 5; i++) {
            cnxh.add(byViews.get(i));
        }
        data.add("cnxh", cnxh);
        return StubServer.ok(data);
    }

    // ------------------------------------------------------------ stroke aid hospitals

    public void addStrokeHospital(String city, String name, String address, double latitude, double longitude, String starLevel) {
        JsonObject h = new JsonObject();
        h.addProperty("city", city);
        h.addProperty("name", name);
        h.addProperty("address", address);
        h.addProperty("latitude", String.valueOf(latitude));
        h.addProperty("longitude", String.valueOf(longitude));
        h.addProperty("starLevel", starLevel);
        strokeHospitals.add(h);
    }

    /** name: the city; its stroke aid hospitals in the order they were put in. */
    private Object strokeHospitals(Request req) {
        String city = req.text("name");
        if (city.isEmpty()) {
            return StubServer.fail("未能定位到城市");
        }
        JsonArray data = new JsonArray();
        for (JsonObject h : strokeHospitals) {
            if (text(h, "city").equals(city)) {
                data.add(h);
            }
        }
        return StubServer.ok(data);
    }
}
