/*
 * Row class for a medicine task in the Medicinetask table, compared by id alone.
 */
package pelravex.com.huanzhe.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Medicinetask")
public class Medicinetask {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String num;
    @DatabaseField
    public String mname;
    @DatabaseField
    public int type;
    @DatabaseField
    public String time;
    @DatabaseField
    public boolean valid;
    @DatabaseField
    public int alarmcode;

    /**
     * Two tasks are equal when their generated ids match, so list lookups such as contains or
     * remove find a task by id; o must be a Medicinetask.
     */
    @Override
    public boolean equals(Object o) {
        if (this.id == ((Medicinetask) o).id) {
            return true;
        }
        return false;
    }
}
