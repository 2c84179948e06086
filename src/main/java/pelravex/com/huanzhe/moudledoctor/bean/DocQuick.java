/*
 * An ORMLite table row for the DocQuick table. It holds an auto-numbered id, a content text, a
 * username and an integer type.
 */
package pelravex.com.huanzhe.moudledoctor.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DocQuick")
public class DocQuick {
    /**
     * The database assigns this id when the row is created.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String content;
    @DatabaseField
    public String username;
    @DatabaseField
    public int type;

}
