/*
 * Sends friend-related custom notifications to another NIM account. Each public method fills a
 * FriendnotiBean with an action code, the current account as fromuser, imdoc 0, and the cached
 * nick and avatar. It serializes the bean with Gson and passes the JSON to sendNoti, which posts
 * it as a P2P custom notification. One shared instance is reached through getInstance.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.util.Log;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

public class CustonNoti {
    public static CustonNoti getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Uses action 4, which FriendMsgAdapter shows as a refused request. MyUserInfoCache.myinfo
     * must be set before this and the other senders run, because its fields are read directly.
     */
    public void refFriend(String account) {
        FriendnotiBean notiBean = new FriendnotiBean();
        notiBean.action = 4;
        notiBean.fromuser = NimUIKit.getAccount();
        notiBean.imdoc = 0;
        notiBean.nick = MyUserInfoCache.myinfo.name;
        notiBean.avatar = MyUserInfoCache.myinfo.avatar;
        sendNoti(account, new Gson().toJson(notiBean), true);
    }

    /**
     * Uses action 1, the only action that carries a message. FriendMsgAdapter shows the message
     * with accept and refuse buttons.
     */
    public void addFriend(String account, String reason) {
        FriendnotiBean notiBean = new FriendnotiBean();
        notiBean.action = 1;
        notiBean.fromuser = NimUIKit.getAccount();
        notiBean.msg = reason;
        notiBean.imdoc = 0;
        notiBean.nick = MyUserInfoCache.myinfo.name;
        Log.e("CustonNoti", "addFriend: "+MyUserInfoCache.myinfo.name );
        notiBean.avatar = MyUserInfoCache.myinfo.avatar;
        sendNoti(account, new Gson().toJson(notiBean), true);
    }

    public void agreeFriend(String account) {
        FriendnotiBean notiBean = new FriendnotiBean();
        notiBean.action = 2;
        notiBean.fromuser = NimUIKit.getAccount();
        notiBean.imdoc = 0;
        notiBean.nick = MyUserInfoCache.myinfo.name;
        notiBean.avatar = MyUserInfoCache.myinfo.avatar;
        sendNoti(account, new Gson().toJson(notiBean), true);
    }

    public void delFriend(String account) {
        FriendnotiBean notiBean = new FriendnotiBean();
        notiBean.action = 3;
        notiBean.fromuser = NimUIKit.getAccount();
        notiBean.imdoc = 0;
        notiBean.nick = MyUserInfoCache.myinfo.name;
        notiBean.avatar = MyUserInfoCache.myinfo.avatar;
        sendNoti(account, new Gson().toJson(notiBean), false);
    }

    /**
     * Sends with no push and no unread count, but with push nick enabled. Delivery is not limited
     * to recipients who are online. The result of the send is not observed here.
     */
    private void sendNoti(String account, String con, boolean isreceived) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        config.enablePushNick = true;
        notification.setConfig(config);
        notification.setContent(con);
        notification.setSendToOnlineUserOnly(false);


        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call. JVM class initialization makes that happen only once.
     */
    static class InstanceHolder {
        final static CustonNoti instance = new CustonNoti();
    }
}
