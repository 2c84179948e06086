/*
 * Shows stored friend-request notifications and lets the user accept or refuse each one. Rows come
 * from the ORMLite friend-notification table, filtered to type 0 and sorted by id descending. A
 * fresh adapter is built on every reload. While the activity is alive it is registered with
 * NotiHelper, so any incoming add, agree, refuse or delete notification reloads the list. Refusing
 * works locally and sends a custom notification. Agreeing first posts to the server, and only on
 * success does it notify the sender, rewrite the row, refresh the friend cache and send a greeting
 * chat message.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.FriendsSave;

/**
 * 好友历史通知
 */
public class FriendMsgHis extends MyBaseActivity {
    private ListView listView;

    /**
     * Starts the screen from any activity and puts the boolean into the intent extras under the
     * key "isDocView".
     */
    public static void Launch(Activity activity,boolean isDocView) {
        Intent intent = new Intent(activity, FriendMsgHis.class);
        intent.putExtra("isDocView",isDocView);
        activity.startActivity(intent);
    }

    /**
     * Holds the rows currently shown; each loaddata call replaces the whole list rather than
     * changing it in place.
     */
    List<FriendnotiBean> msgs = new ArrayList<>();
    FriendMsgAdapter adapter;
    /**
     * Raw ORMLite DAO for FriendnotiBean rows, set in onCreate; it stays null if the helper throws
     * SQLException.
     */
    Dao friendao;
    EaseTitleBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_new_friends_msg);

        titleBar = (EaseTitleBar) findViewById(com.tom.album.R.id.title);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The right title button clears the history: it deletes every row in the table, not just
        // the type 0 rows shown, then reloads, so the list comes back empty.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    List<FriendnotiBean> ls = friendao.queryForAll();
                    friendao.delete(ls);
                    loaddata();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });

        listView = (ListView) findViewById(R.id.list);
        // The DAO must be obtained before loaddata below, because loaddata and the title-bar clear
        // action both query through it.
        try {
            friendao = DataBaseHelper.getHelper(MyApplication.getInstance()).getFriendNotiDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Registering before the first load means a notification that arrives in between still
        // triggers a reload. onDestroy removes the observer so the shared singleton's list does
        // not keep holding this activity.
        NotiHelper.getInstance().registerFriendMsgObserver(observer, true);
        loaddata();
    }

    /**
     * All four events simply reload from the database, because NotiHelper writes or deletes the
     * matching rows before it calls these.
     */
    private NotiHelper.FriendMsgObserver observer = new NotiHelper.FriendMsgObserver() {
        @Override
        public void onNewAddMsg() {
            loaddata();
        }

        @Override
        public void onDeleteByOther() {
            loaddata();
        }

        @Override
        public void onNewAddAgree() {
            loaddata();
        }

        @Override
        public void onNewAddRe() {
            loaddata();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotiHelper.getInstance().registerFriendMsgObserver(observer, false);
    }

    /**
     * Queries rows whose type equals "0", highest id first, and logs them as JSON. It then
     * installs a new adapter whose click callback sends the row's sender and isdoc flag to agree
     * or refuse.
     */
    private void loaddata() {
        try {
            msgs = friendao.queryBuilder().orderBy("id", false).where().eq("type", "0").query();
            Log.e(TAG, new Gson().toJson(msgs));
            adapter = new FriendMsgAdapter(this, msgs, new FriendMsgAdapter.ClickListener() {
                @Override
                public void onClick(String fromuser, boolean isagree, boolean isdoc) {
                    if (isagree) {
                        agree(fromuser, isdoc);
                    } else {
                        refuse(fromuser);

                    }
                }


            });
            listView.setAdapter(adapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refusing does not contact the server: a custom notification goes to the requester, the local
     * row is marked as refused, and the list reloads to show the new state.
     */
    private void refuse(final String id) {
        CustonNoti.getInstance().refFriend(id);
        update(id,false);
        loaddata();
    }



    private void agree(String fromuser, boolean isdoc) {
        //调用后台接口
        accInnet(fromuser,isdoc);

    }

    /**
     * Finds the first row whose fromuser matches and rewrites it: fromuser becomes the logged-in
     * account and action becomes ADD_FRIEND_AGREE (2) or ADD_FRIEND_RE (4). Because createOrUpdate
     * keeps the row's id, it keeps its place in the id-sorted list. Example: refusing user A turns
     * {fromuser: A, action: 1} into {fromuser: self, action: 4}.
     */
    private void update(String fromuser,boolean yes) {
        try {
            FriendnotiBean bean = (FriendnotiBean) friendao.queryBuilder().where().
                    eq("fromuser", fromuser).queryForFirst();
            bean.fromuser=NimUIKit.getAccount();
            bean.action=yes? FriendnotiBean.ADD_FRIEND_AGREE:FriendnotiBean.ADD_FRIEND_RE;
            friendao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a FriendsSave body to /acc/friends/save with the logged-in user, the requester and
     * type "2". Both callbacks dismiss the progress dialog before doing anything else.
     */
    private void accInnet(final String fromuser,final boolean isdoc) {

        showProgressDialog("正在添加对方为好友...");
        FriendsSave save=new FriendsSave();
        save.userId=NimUIKit.getAccount();
        save.friendId=fromuser;
        save.type="2";



        MyOkHttpUtils.getInstance();
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/acc/friends/save")
                .content(new Gson().toJson(save))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
                showTip("添加好友失败，请点击重试！");

            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                Log.e("updateUserFriendsStatus", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must hold string fields named success and message. If either is
                    // missing, the JSONException is only logged and no tip is shown. A success
                    // value of "0" is the only result treated as accepted.
                    String succ = jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    if (TextUtils.equals(succ, "0")) {
                        //成功
                        CustonNoti.getInstance().agreeFriend(fromuser);
                        //更新数据库记录、刷新列表
                        update(fromuser, true);
                        loaddata();
                        //重新拉取好友名单
                        MyUserInfoCache.getInstance().getAllFriendsFromServer(true);
                        //发送一条聊天消息
                        IMMessage message1=MessageBuilder.createTextMessage(fromuser, SessionTypeEnum.P2P,"我们已经成为好友，可以开始聊天了！");
                        // Sends the greeting to the requester's P2P session; the false argument
                        // marks it as a first send, not a resend.
                        NIMClient.getService(MsgService.class).sendMessage(message1,false);

                    } else {
                        showTip("添加好友失败，请点击重试！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
