package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.text;

/**
 * The doctor and chat paths of the replacement server (see StubServer): finding doctors and their
 * profiles, friends (a patient's doctors), the dictionaries, the doctor verification and its
 * pickers, binding a blood pressure monitor, and the family under an account.
 *
 * The doctors, the dictionaries and the pickers' lists come from other systems of the real server
 * (the doctors' own app and its administration); here they are put in through the add* methods,
 * the tests' own calls. Friends, verifications and bindings are made by what the app sends.
 */
public class DoctorRoutes implements Routes {

    private final Map<String, JsonObject> doctors = new LinkedHashMap<>();
    /** userId -> the accounts that are that user's friends; a friendship is kept both ways. */
    private final Map<String, Set<String>> friends = new LinkedHashMap<>();
    /** dictionary type -> its entries {value, label} in order. */
    private final Map<String, List<JsonObject>> dicts = new LinkedHashMap<>();
    /** "hospital", "department" or "title" -> the choices {f01 id, f02 name}. */
    private final Map<String, JsonArray> choices = new LinkedHashMap<>();
    /** userId -> the verification sent: hospital, department, title, imgA and status "0" (under review). */
    private final Map<String, JsonObject> verifications = new LinkedHashMap<>();
    /** device code -> {equipmentCode, equipmentCodeSim, userHealthExtId}. */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private StubServer server;
    private long lastId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.authed("/acc/doctor/search", this::search);
        server.authed("/acc/doctor/info/id", this::doctorInfo);
        server.authed("/acc/friends/doctors", this::friendDoctors);
        server.authed("/acc/friends/save", req -> befriend(req, true));
        server.authed("/acc/friends/delete", req -> befriend(req, false));
        server.authed("/sys/dict/info", req -> StubServer.ok(dict(req.text("type"))));
        server.authed("/API/V2/hospitalList", req -> choiceList("hospital"));
        server.authed("/API/V2/departmentList", req -> choiceList("department"));
        server.authed("/API/V2/titleList", req -> choiceList("title"));
        server.authed("/API/V2/doctorInfo", this::verify);
        server.open("/API/V2.1/isBindingEquipmentByEquipmentCode", this::deviceHolder);
        server.open("/API/V2.1/bindingEquipment", this::bind);
        server.open("/API/V2.1/unBindlingEquipment", this::unbind);
        server.open("/API/V2.1/selectEquipmentByUserHealthExtId", this::userDevice);
        server.authed("/acc/patient/family", this::family);
    }

    private static JsonObject legacy(String type, String msg) {
        return StubServer.older(type, msg, new JsonPrimitive(msg));
    }

    // ---------------------------------------------------------------- put in by the tests

    /**
     * A verified doctor; visitingTimes is the JSON list of the doctor's DocTime rows (week 1-7, mor,
     * morplace, noon, noonplace) or null. Returns the doctor's id.
     */
    public String addDoctor(String name, String hospital, String department, String title, String visitingTimes) {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("id", "doc" + (++lastId));
        doctor.addProperty("name", name);
        doctor.addProperty("avatar", "");
        doctor.addProperty("sex", "0");
        doctor.addProperty("org", hospital);
        doctor.addProperty("dept", department);
        doctor.addProperty("title", title);
        doctor.addProperty("orgLabel", hospital);
        doctor.addProperty("departmentLabel", department);
        doctor.addProperty("titleLabel", title);
        doctor.addProperty("status", "1");
        doctor.addProperty("type", "2");
        // the doctors' app keeps the times Base64-encoded
        doctor.addProperty("visitingTime", visitingTimes == null ? ""
                : Base64.getEncoder().encodeToString(visitingTimes.getBytes(StandardCharsets.UTF_8)));
        doctors.put(text(doctor, "id"), doctor);
        return text(doctor, "id");
    }

    /** An entry of a dictionary (family_name, physiological_type ...). */
    public void addDictEntry(String type, String value, String label) {
        JsonObject entry = new JsonObject();
        entry.addProperty("value", value);
        entry.addProperty("label", label);
        dict(type).add(entry);
    }

    /** A choice of the verification's pickers: kind "hospital", "department" or "title". */
    public void addChoice(String kind, String id, String name) {
        JsonObject choice = new JsonObject();
        choice.addProperty("f01", id);
        choice.addProperty("f02", name);
        choices(kind).add(choice);
    }

    /** The doctor with this id; null where there is none. */
    public JsonObject doctor(String id) {
        return id == null ? null : doctors.get(id);
    }

    /** The verification the user sent; null where there is none. */
    public JsonObject verification(String userId) {
        return verifications.get(userId);
    }

    /** The user's friends. */
    public Set<String> friends(String userId) {
        Set<String> set = friends.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(userId, set);
        }
        return set;
    }

    private List<JsonObject> dict(String type) {
        List<JsonObject> entries = dicts.get(type);
        if (entries == null) {
            entries = new ArrayList<>();
            dicts.put(type, entries);
        }
        return entries;
    }

    private JsonArray choices(String kind) {
        JsonArray list = choices.get(kind);
        if (list == null) {
            list = new JsonArray();
            choices.put(kind, list);
        }
        return list;
    }

    // ---------------------------------------------------------------- doctors and friends

    /** Doctors whose name, hospital or department holds the keywords. */
    private Object search(Request req) {
        String keywords = req.text("keywords").trim();
        JsonArray found = new JsonArray();
        for (JsonObject doctor : doctors.values()) {
            if (!keywords.isEmpty() && (text(doctor, "name").contains(keywords)
                    || text(doctor, "orgLabel").contains(keywords) || text(doctor, "departmentLabel").contains(keywords))) {
                found.add(doctor.deepCopy());
            }
        }
        return StubServer.ok(found);
    }

    private Object doctorInfo(Request req) {
        JsonObject doctor = doctor(req.text("id"));
        return doctor == null ? StubServer.fail("用户不存在") : StubServer.ok(doctor.deepCopy());
    }

    /** JSON {userId, type}: the doctors that are the user's friends. */
    private Object friendDoctors(Request req) {
        String userId = req.text("userId").isEmpty() ? req.userId() : req.text("userId");
        JsonArray list = new JsonArray();
        for (String id : friends(userId)) {
            if (doctors.containsKey(id)) {
                list.add(doctors.get(id).deepCopy());
            }
        }
        return StubServer.ok(list);
    }

    /** JSON {userId, friendId, ...}: makes (save) or ends (delete) a friendship. */
    private Object befriend(Request req, boolean save) {
        String userId = req.text("userId");
        String friendId = req.text("friendId");
        if (!userId.equals(req.userId())) {
            return StubServer.fail("用户不存在");
        }
        if (!doctors.containsKey(friendId)) {
            return StubServer.fail("该用户不存在");
        }
        if (save) {
            friends(userId).add(friendId);
            friends(friendId).add(userId);
            return StubServer.ok();
        }
        if (!friends(userId).remove(friendId)) {
            return StubServer.fail("对方不是您的好友");
        }
        friends(friendId).remove(userId);
        return StubServer.ok();
    }

    // ---------------------------------------------------------------- doctor verification

    private Object choiceList(String kind) {
        JsonObject reply = legacy("0", "操作成功");
        reply.add("info", choices(kind).deepCopy());
        return reply;
    }

    /** imgA (the uploaded certificate), hospital, department and title: kept under review. */
    private Object verify(Request req) {
        for (String field : new String[]{"imgA", "hospital", "department", "title"}) {
            if (req.text(field).isEmpty()) {
                return legacy("1", "认证资料不完整");
            }
        }
        JsonObject verification = new JsonObject();
        for (String field : new String[]{"imgA", "hospital", "department", "title"}) {
            verification.addProperty(field, req.text(field));
        }
        verification.addProperty("status", "0");
        verifications.put(req.userId(), verification);
        return legacy("0", "提交成功，请等待审核");
    }

    // ---------------------------------------------------------------- devices

    private String holderName(String userId) {
        JsonObject account = server.area(AccountRoutes.class).account(userId);
        return account == null ? userId : text(account, "name");
    }

    private Object deviceHolder(Request req) {
        JsonObject device = devices.get(req.text("equipmentCode"));
        JsonObject result = new JsonObject();
        result.addProperty("isBindingEquipment", device == null ? "NO" : "YES");
        if (device != null) {
            result.addProperty("userHealthExt", text(device, "userHealthExtId"));
            result.addProperty("nickname", holderName(text(device, "userHealthExtId")));
        }
        JsonObject reply = legacy("0", "操作成功");
        reply.add("result", result);
        return reply;
    }

    /** Binds the device to userHealthExtId; one held by another only when unUserHealthExtId names that holder. */
    private Object bind(Request req) {
        String code = req.text("equipmentCode");
        String user = req.text("userHealthExtId");
        if (code.isEmpty() || user.isEmpty()) {
            return legacy("1", "设备信息不完整");
        }
        JsonObject held = devices.get(code);
        if (held != null && !text(held, "userHealthExtId").equals(user)
                && !text(held, "userHealthExtId").equals(req.text("unUserHealthExtId"))) {
            return legacy("1", "该设备已被其他用户绑定");
        }
        // a patient has one monitor: a new one takes the old one's place
        devices.values().removeIf(device -> text(device, "userHealthExtId").equals(user));
        JsonObject device = new JsonObject();
        device.addProperty("equipmentCode", code);
        device.addProperty("equipmentCodeSim", req.text("equipmentCodeSim"));
        device.addProperty("userHealthExtId", user);
        devices.put(code, device);
        return legacy("0", "绑定成功");
    }

    private Object unbind(Request req) {
        JsonObject device = devices.get(req.text("equipmentCode"));
        if (device == null || !text(device, "userHealthExtId").equals(req.text("userHealthExtId"))) {
            return legacy("1", "该设备未绑定在您的账号上");
        }
        devices.remove(req.text("equipmentCode"));
        return legacy("0", "解绑成功");
    }

    private Object userDevice(Request req) {
        JsonObject reply = legacy("0", "操作成功");
        for (JsonObject device : devices.values()) {
            if (text(device, "userHealthExtId").equals(req.text("userHealthExtId"))) {
                reply.add("result", device.deepCopy());
            }
        }
        return reply;
    }

    // ---------------------------------------------------------------- family

    /** The householder (id) and its members, each relation (familyName) as its family_name label. */
    private Object family(Request req) {
        AccountRoutes accounts = server.area(AccountRoutes.class);
        JsonObject holder = accounts.account(req.text("id"));
        if (holder == null || !req.text("id").equals(req.userId())) {
            return StubServer.fail("用户不存在");
        }
        List<JsonObject> people = new ArrayList<>();
        people.add(holder);
        people.addAll(accounts.members(req.text("id")));
        JsonArray list = new JsonArray();
        for (JsonObject person : people) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(person, "id"));
            row.addProperty("name", text(person, "name"));
            String relation = text(person, "familyName");
            for (JsonObject entry : dict("family_name")) {
                if (text(entry, "value").equals(relation)) {
                    relation = text(entry, "label");
                }
            }
            row.addProperty("familyName", relation);
            list.add(row);
        }
        return StubServer.ok(list);
    }
}
