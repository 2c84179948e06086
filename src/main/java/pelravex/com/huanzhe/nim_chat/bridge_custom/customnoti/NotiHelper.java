/*
 * Receives custom notifications from the NIM SDK, turns their JSON content into FriendnotiBean
 * records, and keeps the local friend-notification table and friend cache in step with them. One
 * shared instance holds a list of FriendMsgObserver screens. registerObservers must be called
 * before anything is received, and each handled action is passed on to those observers after the
 * database work. For apply, agree and refuse, earlier rows from the same sender are deleted and
 * the new one is stored with the current time, so each sender keeps one row. A delete action
 * removes that sender's rows and the friend, and stores nothing.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.j256.ormlite.dao.Dao;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;

public class NotiHelper {

    /**
     * The holder class gives lazy, thread-safe creation: the JVM builds the instance when
     * getInstance first touches InstanceHolder and initialises that class.
     */
    static class InstanceHolder {
        final static NotiHelper instance = new NotiHelper();
    }

    public static NotiHelper getInstance() {
        return InstanceHolder.instance;
    }

    //自定义通知状态监听
    public interface FriendMsgObserver {
        void onNewAddMsg();//自定义cmd：新增通知、列表刷新

        void onDeleteByOther();

        void onNewAddAgree();

        void onNewAddRe();
    }

    //观察者列表
    private List<FriendMsgObserver> friendObservers = new ArrayList<>();

    /**
     * A null observer is ignored. Registering the same observer twice keeps a single entry, so it
     * gets each event once, and unregistering an absent observer does nothing.
     */
    public void registerFriendMsgObserver(FriendMsgObserver observer, boolean register) {
        if (observer == null) {
            return;
        }

        if (register) {
            if (!friendObservers.contains(observer)) {
                friendObservers.add(observer);
            }
        } else {
            friendObservers.remove(observer);
        }
    }

    /**
     * 注册消息监听收
     */
    public void registerObservers(boolean register) {
        // Each call hands the SDK a new anonymous Observer along with the register flag; every
        // event it delivers is handled below.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification notification) {
                String msg = notification.getContent();
                Log.e("NotiHelper", "收到自定义消息！！！" + msg);
                // The content must be JSON shaped like FriendnotiBean; malformed JSON is logged and
                // ignored, and empty content gives null, which returns early.
                FriendnotiBean bean;
                try {
                    bean = new Gson().fromJson(msg, FriendnotiBean.class);
                } catch (JsonParseException e) {
                    Log.e("NotiHelper", "自定义消息解析失败", e);
                    return;
                }
                if (bean == null) {
                    return;
                }
                // The SDK's sender account, when it is non-empty, overrides any fromuser in the
                // JSON, so rows are keyed by the real sender. Example: content
                // {"action":1,"fromuser":"x"} arriving from account A is stored with fromuser A.
                String sender = notification.getFromAccount();
                if (!TextUtils.isEmpty(sender)) {
                    bean.fromuser = sender;
                }
                //好友申请?
                if (bean.action == FriendnotiBean.ADD_FRIEND) {
                    Log.e("NotiHelper", "收到好友申请！！！");
                    try {
                        // Deleting every earlier row for this sender before createOrUpdate leaves
                        // one row per requester, the newest.
                        Dao noti = DataBaseHelper.getHelper(MyApplication.getInstance()).getFriendNotiDao();
                        List<FriendnotiBean> olds = noti.queryBuilder().where().eq("fromuser", bean.fromuser).query();
                        noti.delete(olds);
                        bean.time = System.currentTimeMillis();
                        noti.createOrUpdate(bean);
                        //设置提示红点
                        EaseNotifier.getInstance().sentNoti("一条新的好友请求");
                        // Sets the KEY_NEW_SYSMESSAGE preference to true together with the system
                        // notification, so the red dot shows.
                        MyPreferenceManager.getInstance().setBooleanCache("KEY_NEW_SYSMESSAGE", true);

                        for (FriendMsgObserver friendMsgObserver : friendObservers) {
                            friendMsgObserver.onNewAddMsg();
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                // Agree repeats the store-and-notify steps, then refreshes the friend list from
                // the server, passing true only when imdoc is 1. onNewAddAgree is called after the
                // try block, so observers get it even when the database step throws, and
                // FriendMsgHis reloads twice.
                if (bean.action == FriendnotiBean.ADD_FRIEND_AGREE) {
                    Log.e("NotiHelper", "对方同意了我的好友申请！！！");
                    try {
                        Dao noti = DataBaseHelper.getHelper(MyApplication.getInstance()).getFriendNotiDao();
                        List<FriendnotiBean> olds = noti.queryBuilder().where().eq("fromuser", bean.fromuser).query();
                        noti.delete(olds);
                        bean.time = System.currentTimeMillis();
                        noti.createOrUpdate(bean);
                        //设置提示红点
                        EaseNotifier.getInstance().sentNoti("对方同意了我的好友申请");
                        MyPreferenceManager.getInstance().setBooleanCache("KEY_NEW_SYSMESSAGE", true);

                        for (FriendMsgObserver friendMsgObserver : friendObservers) {
                            friendMsgObserver.onNewAddMsg();
                        }
                        //刷新好友名单
                        if(bean.imdoc==1){
                            MyUserInfoCache.getInstance().getAllFriendsFromServer(true);
                        }else{
                            MyUserInfoCache.getInstance().getAllFriendsFromServer(false);
                        }


                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    for (FriendMsgObserver friendMsgObserver : friendObservers) {
                        friendMsgObserver.onNewAddAgree();
                    }
                }
                // Refuse follows the same pattern as agree without the friend-list refresh, and
                // onNewAddRe also fires outside the try block.
                if (bean.action == FriendnotiBean.ADD_FRIEND_RE) {
                    Log.e("NotiHelper", "对方拒绝了您的好友请求！！！");
                    try {
                        Dao noti = DataBaseHelper.getHelper(MyApplication.getInstance()).getFriendNotiDao();
                        List<FriendnotiBean> olds = noti.queryBuilder().where().eq("fromuser", bean.fromuser).query();
                        noti.delete(olds);
                        bean.time = System.currentTimeMillis();
                        noti.createOrUpdate(bean);
                        //设置提示红点
                        EaseNotifier.getInstance().sentNoti("对方拒绝了您的好友请求");
                        MyPreferenceManager.getInstance().setBooleanCache("KEY_NEW_SYSMESSAGE", true);

                        for (FriendMsgObserver friendMsgObserver : friendObservers) {
                            friendMsgObserver.onNewAddMsg();
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    for (FriendMsgObserver friendMsgObserver : friendObservers) {
                        friendMsgObserver.onNewAddRe();
                    }
                }

                // Removal stores no new row: the sender's rows are deleted, observers reload, and
                // the friend is dropped from the local cache. If the query throws, the cache
                // removal is skipped, but onDeleteByOther still fires.
                if (bean.action == FriendnotiBean.DEL_FRIEND) {
                    Log.e("NotiHelper", "对方把你从好友列表中移除了！！！");
                    try {
                        Dao noti = DataBaseHelper.getHelper(MyApplication.getInstance()).getFriendNotiDao();
                        List<FriendnotiBean> olds = noti.queryBuilder().where().eq("fromuser", bean.fromuser).query();
                        //删除该好友的通知
                        noti.delete(olds);
                        for (FriendMsgObserver friendMsgObserver : friendObservers) {
                            friendMsgObserver.onNewAddMsg();
                        }

                        //从好友名单中移除
                        MyUserInfoCache.getInstance().removeFriend(bean.fromuser);

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    for (FriendMsgObserver friendMsgObserver : friendObservers) {
                        friendMsgObserver.onDeleteByOther();
                    }

                }
            }
        }, register);
    }

}
