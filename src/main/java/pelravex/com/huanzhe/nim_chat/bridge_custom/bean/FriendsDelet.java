package pelravex.com.huanzhe.nim_chat.bridge_custom.bean;

//
// 删除添加好友
//

public class FriendsDelet {
    //  *用户id
    public String userId;
    // *好友id;
    public String friendId;
    // * 状态
    public String status;
}
