package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The medical record paths of the replacement server (see StubServer), in the older shape
 * {type ("0" done), msg, ...}: /API/V2/uploadMedicalRecordsFile keeps a photo and answers its
 * address (url, relative to the server), /API/V2/addMedicalRecords keeps a record of the token's
 * user (medicalContext, medicalImg1..9) and answers its id, /API/V2/medicalRecordsList gives a
 * user's (username) records newest first, a page (page from 1, rows) at a time with
 * pageInfo.hasNextPage, and /API/V2/delMedicalRecords deletes one of the user's records by id.
 */
public class SickRoutes implements Routes {

    private final Records records = new Records();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.authed("/API/V2/uploadMedicalRecordsFile", this::upload);
        server.authed("/API/V2/addMedicalRecords", this::add);
        server.open("/API/V2/medicalRecordsList", this::list);
        server.authed("/API/V2/delMedicalRecords", this::delete);
    }

    /** The records kept for a user, oldest first. */
    public List<JsonObject> records(String userId) {
        return records.list(userId);
    }

    private Object upload(Request req) {
        Request.Part file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            return StubServer.older("1", "请选择图片", null);
        }
        JsonObject reply = StubServer.older("0", "上传成功", null);
        reply.addProperty("url", server.keepUpload(file));
        return reply;
    }

    private Object add(Request req) {
        if (req.text("medicalContext").isEmpty()) {
            return StubServer.older("1", "请填写内容", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("medicalContext", req.text("medicalContext"));
        for (int i = 1; i <= 9; i++) {
            record.addProperty("medicalImg" + i, req.text("medicalImg" + i));
        }
        JsonObject created = new JsonObject();
        created.addProperty("time", String.valueOf(System.currentTimeMillis()));
        record.add("createDate", created);
        records.save(req.userId(), record);
        JsonObject reply = StubServer.older("0", "添加成功", null);
        reply.addProperty("id", record.get("id").getAsString());
        return reply;
    }

    private Object list(Request req) {
        int page;
        int rows;
        try {
            page = Math.max(1, Integer.parseInt(req.text("page")));
            rows = Math.max(1, Integer.parseInt(req.text("rows")));
        } catch (NumberFormatException e) {
            return StubServer.older("1", "分页参数有误", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject record : records.newestPage(req.text("username"), page, rows)) {
            list.add(record);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("firstPage", 1);
        pageInfo.addProperty("hasNextPage", records.list(req.text("username")).size() > page * rows);
        pageInfo.add("list", list);
        JsonObject reply = StubServer.older("0", "", null);
        reply.addProperty("page", page);
        reply.add("pageInfo", pageInfo);
        return reply;
    }

    private Object delete(Request req) {
        return records.delete(req.userId(), req.text("id")) ? StubServer.older("0", "删除成功", null) : StubServer.older("1", "病历不存在", null);
    }
}
