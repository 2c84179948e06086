package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The account and settings paths of the replacement server (see StubServer) that AccountRoutes
 * leaves out: the areas, province to village, below an area (/sys/area/selectChildById); the
 * newest version of the app (/sys/app/version); feedback (/API/V2/addFeedback); binding a WeChat
 * account to a phone (/acc/weixin/patient/bind).
 * Areas and versions are put in by the administration of the real server; here the tests' own
 * calls addArea and release put them in.
 */
public class SettingsRoutes implements Routes {

    /** The id below which the provinces lie ("" is taken for it too). */
    public static final String TOP = "0";

    private final List<JsonObject> areas = new ArrayList<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private final Records feedbacks = new Records();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.open("/sys/area/selectChildById", this::children);
        server.open("/sys/app/version", this::newestVersion);
        server.authed("/API/V2/addFeedback", this::addFeedback);
        server.open("/acc/weixin/patient/bind", this::bindWeixin);
    }

    /** Puts in an area below parentId (TOP for a province). */
    public synchronized void addArea(String id, String parentId, String name) {
        JsonObject area = new JsonObject();
        area.addProperty("id", id);
        area.addProperty("parentId", parentId);
        area.addProperty("name", name);
        areas.add(area);
    }

    /** Releases a version of the app, whose apk is served from the server; the newest is the one released last. */
    public synchronized void release(int versionCode, String versionName, String content, boolean must, byte[] apk) {
        Request.Part file = new Request.Part();
        file.filename = "laoganbu-" + versionName + ".apk";
        file.contentType = "application/vnd.android.package-archive";
        file.bytes = apk;
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
        version.addProperty("content", content);
        version.addProperty("must", must);
        version.addProperty("url", server.keepUpload(file));
        versions.add(version);
    }

    /** The feedback that the user sent, oldest first: model, version and feedback. */
    public synchronized List<JsonObject> feedbacks(String userId) {
        return feedbacks.list(userId);
    }

    /** The areas below "id" (PatientAddressActivity) or "parentID" (StrokeProvinceListActivity), as {id, name}. */
    private Object children(Request req) {
        String parent = req.param("id") != null ? req.text("id") : req.text("parentID");
        if (parent.isEmpty()) {
            parent = TOP;
        }
        JsonArray info = new JsonArray();
        for (JsonObject area : areas) {
            if (area.get("parentId").getAsString().equals(parent)) {
                JsonObject child = new JsonObject();
                child.add("id", area.get("id"));
                child.add("name", area.get("name"));
                info.add(child);
            }
        }
        JsonObject reply = StubServer.ok(info);
        reply.addProperty("type", "0");
        reply.add("info", info);
        return reply;
    }

    private Object newestVersion(Request req) {
        if (versions.isEmpty()) {
            return StubServer.fail("暂无版本信息");
        }
        return StubServer.ok(versions.get(versions.size() - 1));
    }

    private Object addFeedback(Request req) {
        if (req.text("feedback").trim().isEmpty()) {
            return StubServer.fail("请输入意见或者建议！");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("model", req.text("model"));
        feedback.addProperty("version", req.text("version"));
        feedback.addProperty("feedback", req.text("feedback"));
        feedbacks.save(req.userId(), feedback);
        return StubServer.ok();
    }

    /**
     * JSON {username, openId}: the phone, which an SMS code must have been sent to, and the WeChat
     * union id. The openId is bound to the account of that phone, made where there is none yet;
     * the reply carries a token as /auth/token does.
     */
    private Object bindWeixin(Request req) {
        AccountRoutes accounts = server.area(AccountRoutes.class);
        String phone = req.text("username");
        String openId = req.text("openId");
        if (!AccountRoutes.validPhone(phone)) {
            return StubServer.fail("请输入正确手机号！");
        }
        if (openId.isEmpty()) {
            return StubServer.fail("微信授权无效");
        }
        JsonObject bound = accounts.find("openId", openId);
        if (bound != null && !phone.equals(bound.get("phone").getAsString())) {
            return StubServer.fail("该微信已绑定其他手机号");
        }
        if (accounts.takeSms(phone) == null) {
            return StubServer.fail("请先获取短信验证码");
        }
        JsonObject account = accounts.find("phone", phone);
        if (account == null) {
            account = accounts.newAccount();
            account.addProperty("phone", phone);
        }
        account.addProperty("openId", openId);
        JsonObject data = new JsonObject();
        data.addProperty("token", server.issueToken(account.get("id").getAsString()));
        return StubServer.ok(data);
    }
}
