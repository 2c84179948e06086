/*
 * Row class for one report in the XindianReport table, holding file locations, result text and the
 * sec, avg, low and high values, keyed by a unique uuid.
 */
package pelravex.com.huanzhe.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "XindianReport")
public class XindianReport {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(unique = true)
    public String uuid;//时间搓
    @DatabaseField
    public String username;//用户名
    @DatabaseField
    public String deviceType;
    @DatabaseField
    public String date;
    @DatabaseField
    public String fileurl;
    @DatabaseField
    public String resulttip;
    @DatabaseField
    public String localpath;
    /**
     * Not a column, and transient keeps it out of Java serialization; it starts as an empty list.
     */
    public transient List<String> data = new ArrayList<>();
    @DatabaseField
    public int sec;//秒
    @DatabaseField
    public int avg;//平均
    @DatabaseField
    public int low;
    @DatabaseField
    public int high;
    @DatabaseField
    public int result;
    @DatabaseField
    public int upNet;


    /**
     * Uses the current millisecond as uuid, so two reports stamped in the same millisecond clash
     * on the unique column.
     */
    public void getuuId() {
        uuid = System.currentTimeMillis() + "";
    }
}
