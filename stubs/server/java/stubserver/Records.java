package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One kind of saved record on the replacement server (see StubServer), kept per user in the
 * order saved. A record is a JSON object; save gives it an "id" (under the given key) where it has
 * none.
 */
public class Records {

    private final String idKey;
    private final Map<String, List<JsonObject>> byUser = new HashMap<>();
    private long lastId;

    public Records() {
        this("id");
    }

    public Records(String idKey) {
        this.idKey = idKey;
    }

    /** Saves a new record, or replaces the user's record with the same id; returns it. */
    public JsonObject save(String userId, JsonObject record) {
        if (!record.has(idKey) || record.get(idKey).isJsonNull() || record.get(idKey).getAsString().isEmpty()) {
            record.addProperty(idKey, String.valueOf(++lastId));
        }
        List<JsonObject> list = list(userId);
        JsonObject old = find(userId, record.get(idKey).getAsString());
        if (old != null) {
            list.set(list.indexOf(old), record);
        } else {
            list.add(record);
        }
        return record;
    }

    /** The user's records, oldest first (the list itself). */
    public List<JsonObject> list(String userId) {
        List<JsonObject> list = byUser.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            byUser.put(userId, list);
        }
        return list;
    }

    /** A page (from 1) of at most size of the user's records, the newest first. */
    public List<JsonObject> newestPage(String userId, int page, int size) {
        List<JsonObject> all = list(userId);
        List<JsonObject> records = new ArrayList<>();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && records.size() < size; i--) {
            records.add(all.get(i));
        }
        return records;
    }

    public JsonObject find(String userId, String id) {
        for (JsonObject record : list(userId)) {
            if (record.get(idKey).getAsString().equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** Removes the user's record with this id; false where there is none. */
    public boolean delete(String userId, String id) {
        return list(userId).remove(find(userId, id));
    }
}
