package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * The account paths of the replacement server (see StubServer): SMS codes, register, log in
 * (token), the own profile, family members, passwords, address, uploads and the font setting.
 * An account is a JSON object: id, phone, password, name, avatar, sex, birthday, height, weight,
 * idcard, the address fields, and for a family member fid (the householder's id) and familyName.
 * Several paths are also read by older screens as {type, msg, info, token, username, url}
 * (response.BaseRes, res_login); those replies carry both shapes.
 */
public class AccountRoutes implements Routes {

    private static final String[] PROFILE_FIELDS = {"name", "avatar", "sex", "birthday", "height", "weight", "idcard", "phone",
            "physiological"};
    private static final String[] ADDRESS_FIELDS = {"province", "provinceName", "city", "cityName", "county", "countyName",
            "town", "townName", "village", "villageName"};

    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** The last SMS code made for each phone, until a register or reset uses it. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.open("/acc/common/verify/phone", this::verifyPhone);
        server.open("/acc/common/verify/id-card", this::verifyIdCard);
        server.open("/sys/common/sms", this::sms);
        server.open("/acc/register/patient/", this::registerPatient);
        server.open("/auth/token", this::token);
        server.open("/acc/patient/password/reset", this::resetPassword);
        server.authed("/acc/patient/info/token", this::infoByToken);
        server.authed("/acc/patient/info/id", this::infoById);
        server.authed("/acc/patient/update", this::update);
        server.authed("/acc/patient/create", this::createMember);
        server.authed("/acc/patient/password/update", this::updatePassword);
        server.authed("/acc/patient/address/update", this::updateAddress);
        server.authed("/acc/address/info", this::addressInfo);
        server.authed("/acc/common/upload", this::upload);
        server.authed("/acc/settings/get-font-size", this::getFontSize);
        server.authed("/acc/settings/set-font-size", this::setFontSize);
    }

    /** The account with this id; null where there is none. */
    public JsonObject account(String id) {
        return id == null ? null : accounts.get(id);
    }

    /** The SMS code last sent to this phone and not used yet (what its owner reads); null where none. */
    public synchronized String smsSent(String phone) {
        return smsCodes.get(phone);
    }

    /** Takes the SMS code sent to this phone, which can't be used again; null where none was sent. */
    public synchronized String takeSms(String phone) {
        return smsCodes.remove(phone);
    }

    /** The account as the app reads it: everything but the password. */
    public JsonObject profile(JsonObject account) {
        JsonObject profile = account.deepCopy();
        profile.remove("password");
        return profile;
    }

    /** The account whose field has this value (case aside); null where there is none. */
    public JsonObject find(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject account : accounts.values()) {
            if (account.has(field) && value.equalsIgnoreCase(account.get(field).getAsString())) {
                return account;
            }
        }
        return null;
    }

    /** The family members added under the householder with this id, oldest first. */
    public List<JsonObject> members(String fid) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject account : accounts.values()) {
            if (account.has("fid") && account.get("fid").getAsString().equals(fid)) {
                members.add(account);
            }
        }
        return members;
    }

    /** A new account with an id and every profile and address field empty. */
    public JsonObject newAccount() {
        JsonObject account = new JsonObject();
        account.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        for (String field : PROFILE_FIELDS) {
            account.addProperty(field, "");
        }
        for (String field : ADDRESS_FIELDS) {
            account.addProperty(field, "");
        }
        accounts.put(account.get("id").getAsString(), account);
        return account;
    }

    /** An account that the logged-in user may change: the own one, or a family member of it. */
    private JsonObject ownOrMember(Request req, String id) {
        JsonObject account = account(id == null || id.isEmpty() ? req.userId() : id);
        if (account == null) {
            return null;
        }
        boolean own = account.get("id").getAsString().equals(req.userId());
        boolean member = account.has("fid") && account.get("fid").getAsString().equals(req.userId());
        return own || member ? account : null;
    }

    /** The reply in both shapes: success/message/data, and type/msg/info/token/username/url. */
    private static JsonObject legacy(JsonObject reply) {
        reply.addProperty("type", reply.get("success").getAsString());
        reply.addProperty("msg", reply.get("message").getAsString());
        reply.addProperty("info", reply.get("message").getAsString());
        return reply;
    }

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static boolean validIdCard(String idcard) {
        return idcard.matches("[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}")
                || idcard.matches("[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[0-9Xx]");
    }

    /** A password as sent: RSA-encrypted (ServerKeys) where it decrypts, else the plain text. */
    private static String password(String sent) {
        String plain = ServerKeys.decrypt(sent);
        return plain != null ? plain : sent;
    }

    // ---------------------------------------------------------------- before login

    private Object verifyPhone(Request req) {
        String phone = req.text("phone");
        if (!validPhone(phone)) {
            return StubServer.fail("请输入正确手机号！");
        }
        if (find("phone", phone) != null) {
            return StubServer.fail("该手机号已注册");
        }
        return StubServer.ok();
    }

    private Object verifyIdCard(Request req) {
        String idcard = req.text("idCard");
        if (!validIdCard(idcard)) {
            return StubServer.fail("身份证格式有误！");
        }
        if (find("idcard", idcard) != null) {
            return StubServer.fail("该身份证号已注册");
        }
        return StubServer.ok();
    }

    /** Makes a 6-digit code for the phone; the type must be the phone, encrypted with publickey. */
    private Object sms(Request req) {
        String phone = req.text("mobile");
        if (!validPhone(phone)) {
            return StubServer.fail("请输入正确手机号！");
        }
        if (!phone.equals(ServerKeys.decrypt(req.text("type")))) {
            return StubServer.fail("短信请求无效");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return StubServer.ok(data);
    }

    /** JSON {username, password} (RegistNew) or form userPhone, password (EnsurePassActivityMy). */
    private Object registerPatient(Request req) {
        String phone = req.param("username") != null ? req.text("username") : req.text("userPhone");
        String password = req.text("password");
        if (!validPhone(phone) || password.isEmpty()) {
            return legacy(StubServer.fail("请输入手机号和密码"));
        }
        if (find("phone", phone) != null) {
            return legacy(StubServer.fail("该手机号已注册"));
        }
        if (takeSms(phone) == null) {
            return legacy(StubServer.fail("请先获取短信验证码"));
        }
        JsonObject account = newAccount();
        account.addProperty("phone", phone);
        account.addProperty("password", password);
        String id = account.get("id").getAsString();
        String token = server.issueToken(id);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("token", token);
        JsonObject reply = legacy(StubServer.ok(data));
        reply.addProperty("token", token);
        reply.addProperty("username", id);
        return reply;
    }

    /** username (phone or ID card number) and password, or openId (WeChat): a new token. */
    private Object token(Request req) {
        JsonObject account;
        if (req.param("openId") != null) {
            account = find("openId", req.text("openId"));
            if (account == null) {
                return StubServer.fail("用户不存在");
            }
        } else {
            String username = req.text("username");
            account = find("phone", username);
            if (account == null) {
                account = find("idcard", username);
            }
            if (account == null || !account.has("password")) {
                return StubServer.fail("用户不存在");
            }
            if (!account.get("password").getAsString().equals(password(req.text("password")))) {
                return StubServer.fail("密码错误");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", server.issueToken(account.get("id").getAsString()));
        return StubServer.ok(data);
    }

    /** JSON {phone, password}: the password encrypted with publickey; needs an SMS code made for the phone. */
    private Object resetPassword(Request req) {
        String phone = req.text("phone");
        JsonObject account = find("phone", phone);
        if (account == null || !account.has("password")) {
            return StubServer.fail("用户不存在");
        }
        String password = ServerKeys.decrypt(req.text("password"));
        if (password == null || password.isEmpty()) {
            return StubServer.fail("密码无效");
        }
        if (takeSms(phone) == null) {
            return StubServer.fail("请先获取短信验证码");
        }
        account.addProperty("password", password);
        return StubServer.ok();
    }

    // ---------------------------------------------------------------- logged in

    private Object infoByToken(Request req) {
        JsonObject data = profile(account(req.userId()));
        data.addProperty("token", req.token());
        JsonObject reply = legacy(StubServer.ok(data));
        reply.addProperty("token", req.token());
        reply.addProperty("username", req.userId());
        return reply;
    }

    private Object infoById(Request req) {
        JsonObject account = account(req.text("id"));
        return account == null ? StubServer.fail("用户不存在") : StubServer.ok(profile(account));
    }

    /**
     * JSON {id, name, avatar, sex, birthday, height, weight, idcard, physiological, phone}
     * (PatientInfoPostBean) or form
     * userEmchartID, nickname, url, sex, birthday, height, weight, visitinfo (updateInfo). Empty
     * values leave the field as it was.
     */
    private Object update(Request req) {
        String id = req.param("id") != null ? req.text("id") : req.text("userEmchartID");
        JsonObject account = ownOrMember(req, id);
        if (account == null) {
            return legacy(StubServer.fail("用户不存在"));
        }
        Map<String, String> changes = new LinkedHashMap<>();
        for (String field : PROFILE_FIELDS) {
            changes.put(field, req.param(field));
        }
        changes.put("visitinfo", req.param("visitinfo"));
        changes.put("disease", req.param("disease"));
        if (req.param("nickname") != null) {
            changes.put("name", req.param("nickname"));
        }
        if (req.param("url") != null) {
            changes.put("avatar", req.param("url"));
        }
        String idcard = changes.get("idcard");
        if (idcard != null && !idcard.isEmpty()) {
            JsonObject other = find("idcard", idcard);
            if (!validIdCard(idcard)) {
                return legacy(StubServer.fail("身份证格式有误！"));
            }
            if (other != null && other != account) {
                return legacy(StubServer.fail("该身份证号已注册"));
            }
        }
        String phone = changes.get("phone");
        if (phone != null && !phone.isEmpty()) {
            JsonObject other = find("phone", phone);
            if (!validPhone(phone)) {
                return legacy(StubServer.fail("请输入正确手机号！"));
            }
            if (other != null && other != account) {
                return legacy(StubServer.fail("该手机号已注册"));
            }
        }
        for (Entry<String, String> change : changes.entrySet()) {
            if (change.getValue() != null && !change.getValue().isEmpty()) {
                account.addProperty(change.getKey(), change.getValue());
            }
        }
        return legacy(StubServer.ok(profile(account)));
    }

    /** A family member of the logged-in user: JSON {name, sex, idcard, birthday, phone, avatar, fid, familyName, address{...}}. */
    private Object createMember(Request req) {
        JsonObject sent = req.json();
        String idcard = req.text("idcard");
        if (req.text("name").isEmpty()) {
            return StubServer.fail("添加成员姓名不能为空");
        }
        if (!validIdCard(idcard)) {
            return StubServer.fail("身份证格式有误！");
        }
        if (find("idcard", idcard) != null) {
            return StubServer.fail("该身份证号已注册");
        }
        if (!req.text("phone").isEmpty() && find("phone", req.text("phone")) != null) {
            return StubServer.fail("该手机号已注册");
        }
        JsonObject member = newAccount();
        for (String field : PROFILE_FIELDS) {
            member.addProperty(field, req.text(field));
        }
        member.addProperty("fid", req.userId());
        member.addProperty("familyName", req.text("familyName"));
        JsonElement address = sent.get("address");
        if (address != null && address.isJsonObject()) {
            for (String field : ADDRESS_FIELDS) {
                JsonElement value = address.getAsJsonObject().get(field);
                if (value != null && !value.isJsonNull()) {
                    member.addProperty(field, value.getAsString());
                }
            }
        }
        JsonObject reply = StubServer.ok(profile(member));
        reply.addProperty("message", "添加成功");
        return reply;
    }

    /** JSON {id, oldPassword, password}, both encrypted with passpublickey. */
    private Object updatePassword(Request req) {
        JsonObject account = account(req.userId());
        if (!req.text("id").isEmpty() && !req.text("id").equals(req.userId())) {
            return StubServer.fail("用户不存在");
        }
        if (!account.get("password").getAsString().equals(password(req.text("oldPassword")))) {
            return StubServer.fail("原密码错误");
        }
        String password = password(req.text("password"));
        if (password.isEmpty()) {
            return StubServer.fail("密码无效");
        }
        account.addProperty("password", password);
        return StubServer.ok();
    }

    /** JSON {userId, province, provinceName, city, cityName, county, countyName, town, townName, village, villageName}. */
    private Object updateAddress(Request req) {
        JsonObject account = ownOrMember(req, req.text("userId"));
        if (account == null) {
            return StubServer.fail("用户不存在");
        }
        for (String field : ADDRESS_FIELDS) {
            account.addProperty(field, req.text(field));
        }
        return StubServer.ok(address(account));
    }

    private Object addressInfo(Request req) {
        JsonObject account = account(req.text("id"));
        return account == null ? StubServer.fail("用户不存在") : StubServer.ok(address(account));
    }

    private static JsonObject address(JsonObject account) {
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            address.add(field, account.get(field));
        }
        return address;
    }

    /** Multipart "file" part(s) and a type: data [{path}] per file, url the first path. */
    private Object upload(Request req) {
        if (req.files().isEmpty()) {
            return legacy(StubServer.fail("没有上传文件"));
        }
        JsonArray data = new JsonArray();
        for (Request.Part part : req.files()) {
            JsonObject file = new JsonObject();
            file.addProperty("path", server.keepUpload(part));
            data.add(file);
        }
        JsonObject reply = legacy(StubServer.ok(data));
        reply.addProperty("url", data.get(0).getAsJsonObject().get("path").getAsString());
        return reply;
    }

    /** "1" small, "2" large; small until set. */
    private Object getFontSize(Request req) {
        JsonObject account = account(req.userId());
        return StubServer.ok(account.has("fontSize") ? account.get("fontSize").getAsString() : "1");
    }

    private Object setFontSize(Request req) {
        String size = req.text("size");
        if (!size.equals("1") && !size.equals("2")) {
            return StubServer.fail("字体大小无效");
        }
        account(req.userId()).addProperty("fontSize", size);
        return StubServer.ok(size);
    }
}
