/*
 * Opens the app's SQLite database through ORMLite, creates one table per stored entity class, and
 * hands out Dao objects for those tables. Callers get the single shared helper from getHelper and
 * then call a typed getter. Each getter fetches its Dao once through the overridden getDao and
 * keeps it in a field. getDao caches every Dao in a map keyed by simple class name, so the typed
 * fields and the map hold the same objects. Raising the schema version makes onUpgrade drop every
 * table and rebuild it, discarding stored rows.
 */
package pelravex.com.huanzhe.modeldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import pelravex.com.huanzhe.moudledoctor.bean.DocQuick;
import pelravex.com.huanzhe.moudledoctor.bean.DocTask;
import pelravex.com.huanzhe.moudledoctor.bean.DocTime;
import pelravex.com.huanzhe.moudleknowledge.bean.bean_knowledge;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.FriendnotiBean;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.tabs.bean.ArtListBean;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static DataBaseHelper instance;
    /**
     * Despite its name, this is the database file name passed to the open helper.
     */
    private static final String TABLE_NAME = "yihuxi.db";
    private Dao<Walkrecord, Integer> walkDao;
    private Dao<Medicinetask, Integer> MedtaskDao;
    private Dao<Medrecord, Integer> MedDao;
    private Dao<bean_knowledge, Integer> KnoDao;
    private Dao<ArtListBean.Data.Record, Integer> KnoDaoNew;
    private Dao<Measurerecord, Integer> MeasureDao;
    private Dao<DocTime, Integer> DocTimeDao;
    private Dao<DocQuick, Integer> DocQuickDao;
    private Dao<DocTask, Integer> DocTaskDao;
    private Dao<PhotoInfo, Integer> PhotoDao;
    private Dao<PayChat, Integer> PaychatDao;
    private Dao<XindianReport, Integer> XinDianDao;
    private Dao<FriendnotiBean, Integer> FriendReqDao;
    /**
     * Cache filled by getDao; keys are simple class names, so each simple name maps to exactly one
     * Dao.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    /**
     * Private, so instances come only from getHelper; null selects the default cursor factory, and
     * 10 is the schema version whose increase triggers onUpgrade on devices holding an older file.
     */
    private DataBaseHelper(Context context) {
        super(context, TABLE_NAME, null,10);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // All tables share one try, so if one createTable throws, the trace is printed and every
        // table after it in this list is left uncreated.
        try {
            TableUtils.createTable(connectionSource, Walkrecord.class);
            TableUtils.createTable(connectionSource, Measurerecord.class);
            TableUtils.createTable(connectionSource, Medicinetask.class);
            TableUtils.createTable(connectionSource, Medrecord.class);
            TableUtils.createTable(connectionSource, bean_knowledge.class);
            TableUtils.createTable(connectionSource, DocTime.class);
            TableUtils.createTable(connectionSource, DocQuick.class);
            TableUtils.createTable(connectionSource, DocTask.class);
            TableUtils.createTable(connectionSource, PhotoInfo.class);
            TableUtils.createTable(connectionSource, XindianReport.class);
            TableUtils.createTable(connectionSource, PayChat.class);
            TableUtils.createTable(connectionSource, FriendnotiBean.class);
            TableUtils.createTable(connectionSource, ArtListBean.Data.Record.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        // Each drop passes ignoreErrors as true, so a missing table does not stop the sequence;
        // the old and new version numbers i and i1 are never read, so any upgrade wipes all rows.
        try {
            TableUtils.dropTable(connectionSource, Walkrecord.class, true);
            TableUtils.dropTable(connectionSource, Measurerecord.class, true);
            TableUtils.dropTable(connectionSource, Medicinetask.class, true);
            TableUtils.dropTable(connectionSource, Medrecord.class, true);
            TableUtils.dropTable(connectionSource, bean_knowledge.class, true);
            TableUtils.dropTable(connectionSource, DocTime.class, true);
            TableUtils.dropTable(connectionSource, DocQuick.class, true);
            TableUtils.dropTable(connectionSource, DocTask.class, true);
            TableUtils.dropTable(connectionSource, PhotoInfo.class, true);
            TableUtils.dropTable(connectionSource, XindianReport.class, true);
            TableUtils.dropTable(connectionSource, PayChat.class, true);
            TableUtils.dropTable(connectionSource, FriendnotiBean.class, true);
            TableUtils.dropTable(connectionSource, ArtListBean.Data.Record.class, true);
            // Rebuilds the schema after the drops, so the class list above must stay in step with
            // onCreate's list.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the class, so only the first call constructs the helper; that call's Context
     * builds it and later contexts are ignored.
     */
    public synchronized static DataBaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null)
                    instance = new DataBaseHelper(context);
            }
        }

        return instance;
    }

    /**
     * Each typed getter below fetches its Dao once through getDao, keeps it in a field and returns
     * that field afterwards; a SQLException from the first lookup propagates to the caller.
     */
    public Dao<FriendnotiBean, Integer> getFriendNotiDao() throws SQLException {
        if (FriendReqDao == null) {
            FriendReqDao = getDao(FriendnotiBean.class);
        }
        return FriendReqDao;
    }

    public Dao<PayChat, Integer> getPayChatDao() throws SQLException {
        if (PaychatDao == null) {
            PaychatDao = getDao(PayChat.class);
        }
        return PaychatDao;
    }

    public Dao<XindianReport, Integer> getXinDianDao() throws SQLException {
        if (XinDianDao == null) {
            XinDianDao = getDao(XindianReport.class);
        }
        return XinDianDao;
    }

    public Dao<DocTask, Integer> getDocTaskDao() throws SQLException {
        if (DocTaskDao == null) {
            DocTaskDao = getDao(DocTask.class);
        }
        return DocTaskDao;
    }

    public Dao<PhotoInfo, Integer> getPhotoDao() throws SQLException {
        if (PhotoDao == null) {
            PhotoDao = getDao(PhotoInfo.class);
        }
        return PhotoDao;
    }


    public Dao<DocQuick, Integer> getDocQuickDao() throws SQLException {
        if (DocQuickDao == null) {
            DocQuickDao = getDao(DocQuick.class);
        }
        return DocQuickDao;
    }

    public Dao<DocTime, Integer> getDocTimeDao() throws SQLException {
        if (DocTimeDao == null) {
            DocTimeDao = getDao(DocTime.class);
        }
        return DocTimeDao;
    }


    public Dao<Walkrecord, Integer> getWalkDao() throws SQLException {
        if (walkDao == null) {
            walkDao = getDao(Walkrecord.class);
        }
        return walkDao;
    }

    public Dao<Medicinetask, Integer> getMedTaskDao() throws SQLException {
        if (MedtaskDao == null) {
            MedtaskDao = getDao(Medicinetask.class);
        }
        return MedtaskDao;
    }

    public Dao<Medrecord, Integer> getMedDao() throws SQLException {
        if (MedDao == null) {
            MedDao = getDao(Medrecord.class);
        }
        return MedDao;
    }

    public Dao<Measurerecord, Integer> getMeasureDao() throws SQLException {
        if (MeasureDao == null) {
            MeasureDao = getDao(Measurerecord.class);
        }
        return MeasureDao;
    }

    public Dao<bean_knowledge, Integer> getKnoDao() throws SQLException {
        if (KnoDao == null) {
            KnoDao = getDao(bean_knowledge.class);
        }
        return KnoDao;
    }

    /**
     * Serves the nested ArtListBean.Data.Record class, which getDao caches under the simple name
     * Record.
     */
    public Dao<ArtListBean.Data.Record, Integer> getKnoDaoNew() throws SQLException {
        if (KnoDaoNew == null) {
            KnoDaoNew = getDao(ArtListBean.Data.Record.class);
        }
        return KnoDaoNew;
    }


    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // Closes the connection source through the parent, then clears walkDao so that getWalkDao
        // goes back through getDao; the other typed fields and the daos map keep their Dao
        // objects.
        super.close();
        walkDao = null;
    }

}
