package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab's paths of the replacement server (see StubServer), answered in the older
 * {type/statuscode, msg, info} shape that these screens read:
 * /API/V2/replaceHomeModule keeps the home menu (moduleJson) that a user (username) picked,
 * /API/V2/getHomeModule gives it back, and /API/V2/healthForumInfo gives the newest little
 * knowledge entry of a disease (added with forum(); none is made up), and
 * /API/V2.1/selectUserInfoByUsername the hospital and department of a doctor (DoctorRoutes).
 */
public class HomeRoutes implements Routes {

    private final Map<String, String> menus = new HashMap<>();
    private final Map<String, List<JsonObject>> forums = new HashMap<>();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.open("/API/V2.1/selectUserInfoByUsername", this::doctorInfo);
        server.open("/API/V2/replaceHomeModule", this::replaceMenu);
        server.open("/API/V2/getHomeModule", this::getMenu);
        server.open("/API/V2/healthForumInfo", this::forumInfo);
    }

    /** Adds a little knowledge entry for a disease ("2" for the default one). */
    public void forum(String disease, String title, String context) {
        JsonObject entry = new JsonObject();
        entry.addProperty("forumTitle", title);
        entry.addProperty("forumContext", context);
        if (!forums.containsKey(disease)) {
            forums.put(disease, new ArrayList<JsonObject>());
        }
        forums.get(disease).add(entry);
    }

    private Object replaceMenu(Request req) {
        String username = req.text("username");
        if (username.isEmpty() || req.text("moduleJson").isEmpty()) {
            return StubServer.older("1", "菜单信息不完整", null);
        }
        menus.put(username, req.text("moduleJson"));
        return StubServer.older("0", "设置成功", null);
    }

    private Object getMenu(Request req) {
        String json = menus.get(req.text("username"));
        if (json == null) {
            return menuReply("1", "尚未设置首页菜单", null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("moduleJson", json);
        return menuReply("0", "", info);
    }

    private Object forumInfo(Request req) {
        List<JsonObject> list = forums.get(req.text("disease"));
        if (list == null) {
            return StubServer.older("1", "暂无健康小知识", null);
        }
        return StubServer.older("0", "", list.get(list.size() - 1));
    }

    private Object doctorInfo(Request req) {
        JsonObject doctor = server.area(DoctorRoutes.class).doctor(req.text("username"));
        if (doctor == null) {
            return StubServer.older("1", "用户不存在", null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("userDept", doctor.get("departmentLabel").getAsString());
        info.addProperty("userHospitall", doctor.get("orgLabel").getAsString());
        return StubServer.older("0", "", info);
    }

    /** The menu's answer: {"statuscode":code,"msg":msg}, with "info" where it is given. */
    private static JsonObject menuReply(String code, String msg, JsonObject info) {
        JsonObject reply = StubServer.older(code, msg, info);
        reply.add("statuscode", reply.remove("type"));
        return reply;
    }
}
