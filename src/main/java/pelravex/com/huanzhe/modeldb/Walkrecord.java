/*
 * Serializable row class for a walking record in the Walkrecord table.
 */
package pelravex.com.huanzhe.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Walkrecord")
public class Walkrecord implements Serializable{

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String date;
    @DatabaseField
    public String meter;
    @DatabaseField
    public String level;

    public String des;

}
