package pelravex.com.huanzhe.moudleknowledge.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A knowledge article kept on the phone (DataBaseHelper's bean_knowledge table) and handed to
 * KnowledgeActivity whole.
 */
@DatabaseTable(tableName = "bean_knowledge")
public class bean_knowledge implements Serializable {
    /**
     * Assigned by the database when the row is created, and 0 before.
     */
    @DatabaseField(generatedId = true)
    public int id;
}
