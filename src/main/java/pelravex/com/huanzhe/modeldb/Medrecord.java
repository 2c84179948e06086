/*
 * Row class linking a date and done flag to a Medicinetask through the task_id foreign column.
 */
package pelravex.com.huanzhe.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Medrecord")
public class Medrecord {

    @DatabaseField(generatedId = true)
    public int id;
    /**
     * Only the task's id is stored; foreignAutoRefresh loads the full Medicinetask whenever a
     * Medrecord is read.
     */
    @DatabaseField(canBeNull = true, columnName = "task_id", foreign = true, foreignAutoRefresh = true)
    public Medicinetask task;
    @DatabaseField
    public String date;
    @DatabaseField
    public boolean done;
    /**
     * isgroup and explan are not columns and live only in memory.
     */
    public boolean isgroup=false;
    public boolean explan;

}
