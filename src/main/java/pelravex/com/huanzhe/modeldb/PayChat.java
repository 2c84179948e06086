/*
 * Row class for a chat order in the PayChat table, which PayChatHelper looks up by docnum, usernum
 * and chattype.
 */
package pelravex.com.huanzhe.modeldb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PayChat")
public class PayChat {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String docnum;
    /**
     * Unique column, so two rows cannot share an order number.
     */
    @DatabaseField(unique = true)
    public String ordernum;
    @DatabaseField
    public int orderstatue;
    /**
     * Millisecond time that getOrderTime compares against the current clock.
     */
    @DatabaseField
    public long mills;
    @DatabaseField
    public int chattype;
    @DatabaseField
    public String usernum;
}
