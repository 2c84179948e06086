/*
 * Checks that a list of sessions written through StorageHelper under one name is read back equal
 * to what was written, page included. It also checks that once the file is deleted, the reads give
 * an empty list or null.
 */
package cn.jiguang.analytics.android.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.jiguang.analytics.android.session.DeviceSnapshot;
import cn.jiguang.analytics.android.session.PageRecord;
import cn.jiguang.analytics.android.session.SessionData;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    /**
     * Builds one finished session: it begins at 1000 ms, has one page shown from 1000 to 4000 ms,
     * and ends at 5000 ms, with a snapshot at each end; calls differ only in id and page name.
     */
    private static SessionData session(String id, String page) {
        SessionData session = new SessionData();
        session.setSessionId(id);
        session.setBeginTime(1000L);
        session.setStartSnapshot(new DeviceSnapshot());
        session.addPage(new PageRecord(page, 1000L, 4000L));
        session.setEndSnapshot(new DeviceSnapshot());
        session.setEndTime(5000L);
        return session;
    }

    @Test
    public void sessionsKeptOnThePhoneAreReadBackUntilDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<SessionData> sessions = new ArrayList<>();
        sessions.add(session("s1", "MainActivity"));
        sessions.add(session("s2", "KnowledgeActivity"));
        StorageHelper.writeList(context, "sessions", sessions);

        ArrayList<SessionData> read = StorageHelper.readList(context, "sessions");
        assertEquals(sessions, read);
        // Besides list equality, the second session's page is compared through its JSON text.
        assertEquals(sessions.get(1).getPages().get(0).toJson().toString(), read.get(1).getPages().get(0).toJson().toString());
        // The page ran from 1000 to 4000 ms, so its JSON duration is (4000 - 1000) / 1000 = 3, in
        // whole seconds.
        assertEquals(3L, read.get(1).getPages().get(0).toJson().optLong("duration"));

        StorageHelper.deleteFile(context, "sessions");
        // After deletion readList gives an empty list while readObject gives null, and a null
        // context makes readList return null instead of throwing.
        assertTrue(StorageHelper.readList(context, "sessions").isEmpty());
        assertNull(StorageHelper.readObject(context, "sessions"));
        assertNull(StorageHelper.readList(null, "sessions"));
    }
}
