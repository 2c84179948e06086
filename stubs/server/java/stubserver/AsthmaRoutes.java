package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The peak flow diary paths of the replacement server (see StubServer), in the older shape
 * {type ("0" done), msg, info}: /API/V2/xiaoChuanLog keeps the reading of a day (pef, yongyao,
 * zhengzhuang, remarks, datetime yyyy-MM-dd) for the user of the token, replacing one of the same
 * day; /API/V2/xiaoChuanLogBySDAndEDList gives the user's readings of the days from stardate to
 * enddate, each with its update_date (the day and the time it was kept).
 */
public class AsthmaRoutes implements Routes {

    private final Records logs = new Records();

    @Override
    public void register(StubServer server) {
        server.authed("/API/V2/xiaoChuanLog", this::log);
        server.authed("/API/V2/xiaoChuanLogBySDAndEDList", this::list);
    }

    private Object log(Request req) {
        String day = req.text("datetime");
        if (!req.text("pef").matches("\\d{1,4}")) {
            return StubServer.older("1", "请填写峰流速！", null);
        }
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return StubServer.older("1", "日期有误！", null);
        }
        JsonObject record = new JsonObject();
        for (JsonObject old : logs.list(req.userId())) {
            if (old.get("update_date").getAsString().startsWith(day)) {
                record.addProperty("id", old.get("id").getAsString());
            }
        }
        record.addProperty("pef", Integer.parseInt(req.text("pef")));
        record.addProperty("yongyao", req.text("yongyao"));
        record.addProperty("zhengzhuang", req.text("zhengzhuang"));
        record.addProperty("remarks", req.text("remarks"));
        record.addProperty("update_date", day + new SimpleDateFormat(" HH:mm:ss").format(new Date()));
        logs.save(req.userId(), record);
        return StubServer.older("0", "保存成功", null);
    }

    private Object list(Request req) {
        JsonArray info = new JsonArray();
        for (JsonObject record : logs.list(req.userId())) {
            String day = record.get("update_date").getAsString().substring(0, 10);
            if (day.compareTo(req.text("stardate")) >= 0 && day.compareTo(req.text("enddate")) <= 0) {
                info.add(record);
            }
        }
        return StubServer.older("0", "操作成功", info);
    }
}
