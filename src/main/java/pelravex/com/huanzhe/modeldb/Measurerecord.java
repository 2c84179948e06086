/*
 * Row class for one health measurement in the Measurerecord table, holding heart rate, blood
 * sugar, weight, oxygen, temperature and PEF/FEV1/FVC readings, plus helpers that fill the unique
 * uuid and a millisecond stamp. Fields without @DatabaseField, such as hub, terminal and token,
 * stay in memory only.
 */
package pelravex.com.huanzhe.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

@DatabaseTable(tableName = "Measurerecord")
public class Measurerecord {

    /**
     * Time-slot codes 0 to 7, read by getBeforeOrAfter.
     */
    public static final int T_MOR = 0;
    public static final int T_B_breakfast = 1;
    public static final int T_A_breakfast = 2;
    public static final int T_B_lunch = 3;
    public static final int T_A_lunch = 4;
    public static final int T_B_dinner = 5;
    public static final int T_A_dinner = 6;
    public static final int T_NIG = 7;

    /**
     * Returns 1 for T_A_breakfast, T_A_lunch and T_A_dinner (2, 4, 6) and 0 for the T_B codes (1,
     * 3, 5); every other value, including 0 and 7, falls through to 0.
     */
    public static int getBeforeOrAfter(int type) {
        switch (type) {
            case 2:
            case 4:
            case 6:
                return 1;
            case 1:
            case 3:
            case 5:
                return 0;
        }
        return 0;
    }

    @DatabaseField(generatedId = true)
    public int id;
    /**
     * Unique column, so inserting a second row with the same uuid fails.
     */
    @DatabaseField(unique = true)
    public String uuid;//时间搓
    public String hub;
    @DatabaseField
    public String username;//用户名
    @DatabaseField
    public String deviceType;
    @DatabaseField
    public String date;
    @DatabaseField
    public String age;
    @DatabaseField
    public String high;
    @DatabaseField
    public String highhanded;
    @DatabaseField
    public String lowpressure;
    @DatabaseField
    public String heartrate;
    @DatabaseField
    public String bloodsugar;
    @DatabaseField
    public String weight;
    @DatabaseField
    public int result = 0;
    @DatabaseField
    public String oxygen;
    @DatabaseField
    public String temperature;
    @DatabaseField
    public String PEF;
    @DatabaseField
    public String FEV1;
    @DatabaseField
    public String FVC;
    @DatabaseField
    public float pefper;
    @DatabaseField
    public float fevper;
    @DatabaseField
    public float fvcper;
    @DatabaseField
    public String smoke;
    @DatabaseField
    public String shegnhuaID;
    @DatabaseField
    public String xuetang_id;
    @DatabaseField
    public String xuetang_mill;
    @DatabaseField
    public int bsbefore;
    @DatabaseField
    public int xuetangtime;

    @DatabaseField
    public int type;
    @DatabaseField
    public int upNet;

    public int terminal = 1;
    @DatabaseField
    public String unit;
    public String token;
    @DatabaseField
    public String value;

    /**
     * Two calls in the same millisecond give equal values, which the unique uuid column rejects on
     * insert.
     */
    public void getuuId() {
        uuid = System.currentTimeMillis() + "";
    }

    /**
     * Adds i milliseconds to the clock, so records created in one pass with offsets 0, 1 and 2 get
     * distinct uuids.
     */
    public void getuuId(int i) {
        long current = System.currentTimeMillis();//获取当前时间的毫秒数
        current = current + i;
        uuid = current + "";
    }

    public void getxuetangmill() {
        long current = System.currentTimeMillis();//获取当前时间的毫秒数
        xuetang_mill = current + "";
    }


    /**
     * Joins the first 10 characters of sound_id with xuetategtime, strips hyphens, then appends
     * mill. For example, "ab-cd-efgh-ij", 3 and "99" give "abcdefgh399". sound_id needs at least
     * 10 characters or substring throws.
     */
    public void getxuetangUUID(String sound_id, int xuetategtime, String mill) {
        uuid = sound_id.substring(0, 10) + xuetategtime;
        uuid = uuid.replaceAll("\\-", "");
        uuid += mill;
        LogUtil.e("uuid", "" + uuid);
    }
}
