/*
 * ORMLite row for one friend notification; NotiHelper fills it from custom-notification JSON and
 * FriendMsgHis lists it.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "FriendnotiBean")
//通知类型： 1申请 2同意 3 删除友 4拒绝
public class FriendnotiBean {
    public static  final  int ADD_FRIEND=1;
    public static  final  int ADD_FRIEND_AGREE=2;
    public static  final  int ADD_FRIEND_RE=4;
    public static  final  int DEL_FRIEND=3;

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String fromuser;
    @DatabaseField
    public int action;
    @DatabaseField
    public String msg;
    @DatabaseField
    public String nick;
    @DatabaseField
    public String reson;
    @DatabaseField
    public String avatar;
    @DatabaseField
    public  long time;
    /**
     * Defaults to 0, the only value the history screen lists.
     */
    @DatabaseField
    public int type=0;
    /**
     * A value of 1 makes an agree notification refresh the friend list with true.
     */
    @DatabaseField
    public int imdoc ;

}
