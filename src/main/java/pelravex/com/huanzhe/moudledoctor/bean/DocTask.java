/*
 * An ORMLite row for the DocTask table. It holds an alarm id, a nickname, the task text, date and
 * time strings, three boolean state flags, and two user name fields.
 */
package pelravex.com.huanzhe.moudledoctor.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DocTask")
public class DocTask {
    /**
     * Generated by the database on insert, so new objects should leave it unset.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int alarmid;
    @DatabaseField
    public String nickname;
    @DatabaseField
    public String task;
    @DatabaseField
    public String date;
    @DatabaseField
    public boolean isremind;
    @DatabaseField
    public boolean isvalid;
    @DatabaseField
    public boolean isrecord;
    @DatabaseField
    public String time;
    @DatabaseField
    public String docusername;
    @DatabaseField
    public String tousernmae;
}
