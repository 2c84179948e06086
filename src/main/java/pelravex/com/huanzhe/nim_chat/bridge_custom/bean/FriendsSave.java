package pelravex.com.huanzhe.nim_chat.bridge_custom.bean;

//
// 保存相关
//
public class FriendsSave {
    // * 用户id
    public String userId;
    // 好友id
    public String friendId;
    // * type
    public String type;
}
