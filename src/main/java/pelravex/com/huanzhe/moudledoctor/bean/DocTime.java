package pelravex.com.huanzhe.moudledoctor.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One day of a doctor's visiting times: week 1 to 7 is Monday to Sunday (week 0 is the header row
 * of the grid); mor and noon are 1 when the doctor sees patients that morning or afternoon, at
 * morplace or noonplace.
 */
@DatabaseTable(tableName = "DocTime")
public class DocTime {
    /**
     * Indexed by week: entry 0 is empty for the header row, so weeks[1] to weeks[7] name Monday to
     * Sunday.
     */
    public static final String[] weeks = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String username;
    @DatabaseField
    public int week;
    /**
     * Only 1 means the doctor sees patients. The same holds for noon.
     */
    @DatabaseField
    public int mor;
    @DatabaseField
    public String morplace;
    @DatabaseField
    public int noon;
    @DatabaseField
    public String noonplace;
}
