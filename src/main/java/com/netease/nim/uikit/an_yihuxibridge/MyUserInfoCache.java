/*
 * Holds an in-memory cache of user and doctor profiles fetched over HTTP, and copies their fields
 * into Android views. A single shared instance keeps two parallel stores: friend accounts with
 * account2UserMap, and doctor accounts with doctors2UserMap. The network methods fill these stores
 * asynchronously, then notify registered FriendDataChangedObserver listeners and NimUIKit so
 * screens can redraw. Per-account fetches merge overlapping requests by queuing callbacks under
 * the account key until the single response arrives. NIM SDK observers attached through
 * registerObservers keep the friend set in step with friend and blacklist events. Most display
 * helpers only read the cache and show a placeholder text when data is absent, so a fetch must
 * finish before real values appear.
 */
package com.netease.nim.uikit.an_yihuxibridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.media.GlideApp;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance; nothing stops other code from calling the
 * constructor, but only the holder instance is shared with the SDK observers and the UI helpers.
 */
public class MyUserInfoCache {

    /**
     * Holds the profile from the last successful getMyInfo response. The whole reference is
     * replaced on each success, so anyone who kept the old object keeps the old data.
     */
    public static MyUserInfo myinfo = new MyUserInfo("");
    /**
     * Maps disease code strings to display names. It is empty until buildsick runs, so buildsick
     * must be called before setUserDis or setUserDisTemp for the names to appear.
     */
    public static Map<String, String> dismap = new HashMap<>();
    /**
     * Holds callbacks waiting on an in-flight per-account request; while an account key is
     * present, a request for it is in flight. getUserInfoChild and getUserInfoFromRemote share
     * this map, so while one of them is pending for an account, a call to the other only queues
     * its callback and never sends its own request.
     */
    private Map<String, List<RequestCallback<MyUserInfo>>> requestUserInfoMap = new ConcurrentHashMap<>();
    /**
     * Serves getDocInfoFromRemote the same way, kept apart so doctor lookups never merge with user
     * lookups for the same account.
     */
    private Map<String, List<RequestCallback<MyUserInfo>>> requestDocInfoMap = new ConcurrentHashMap<>();

    /**
     * Both /acc/friends/doctors callbacks reset this to false when the request finishes, whether
     * it succeeds or fails.
     */
    public boolean isLoadDocFromServer = false;
    /**
     * 好友、用户信息变更监听者
     */
    public interface FriendDataChangedObserver {
        /**
         * Receives a snapshot of the whole current account set, not only the changed accounts. The
         * set is friendsaccounts after a friend fetch or removeFriend, and doctorsaccounts after
         * getFriendsDoctorsFromServer.
         */
        void onAddedOrUpdatedFriends(List<String> accounts);

        /**
         * Receives the deleted-account list exactly as the SDK friend-change notification
         * delivered it.
         */
        void onDeletedFriends(List<String> account);

        /**
         * Called after the blacklisted accounts have already been removed from friendsaccounts.
         */
        void onAddUserToBlackList(List<String> account);

        /**
         * Called with every account taken off the blacklist, including accounts that were not put
         * back into friendsaccounts because they are no longer friends.
         */
        void onRemoveUserFromBlackList(List<String> account);
    }

    /**
     * The JVM initializes this nested class on the first call to getInstance, so the instance is
     * created lazily and class-initialization rules make that creation happen once even under
     * concurrent first calls.
     */
    static class InstanceHolder {
        static final MyUserInfoCache instance = new MyUserInfoCache();
    }

    public static MyUserInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Friend account ids, kept in insertion order. Copy-on-write lets the getAll* loops iterate
     * over a snapshot while network callbacks add or remove entries, without throwing
     * ConcurrentModificationException.
     */
    Set<String> friendsaccounts = new CopyOnWriteArraySet<>();
    /**
     * Accounts first seen through getUserInfoFromRemote that were not already in account2UserMap,
     * excluding the logged-in account.
     */
    Set<String> nofriendsaccounts = new CopyOnWriteArraySet<>();
    /**
     * Maps account id to profile for friends and for individually fetched users. ConcurrentHashMap
     * rejects null keys and values, so a put with a null id throws.
     */
    private Map<String, MyUserInfo> account2UserMap = new ConcurrentHashMap<>();

    /**
     * Duplicates are kept out by registerFriendDataChangedObserver; every listener here is also
     * present in doctorsObservers.
     */
    private List<FriendDataChangedObserver> friendObservers = new ArrayList<>(); // 好友资料变更监听者
    /**
     * Stores SDK Friend objects from friendChangedNotifyObserver, keyed by account; deleted
     * friends are removed there, and clearUserCache empties it.
     */
    private Map<String, Friend> friendMap = new ConcurrentHashMap<>(); // 好友

    /**
     * Starts two independent asynchronous requests and returns at once; their callbacks may
     * complete in either order.
     */
    public void buildCache() {
        getAllFriendsFromServer(true);
        //获取个人信息
        getMyInfo();
    }

    /**
     * Empties the friend and doctor stores only. Pending request maps, registered observers, the
     * static myinfo and dismap are left as they are.
     */
    public void clear() {
        clearUserCache();
    }

    /**
     * setTittle reads this persisted relationship text and puts it in parentheses after the name.
     */
    public String getRelationship() {
        return MyPreferenceManager.getInstance().getStringCache("KEY_RELATIONSHIP");
    }

    /**
     * Loads the logged-in account's own profile.
     */
    public void getMyInfo() {
        getMyInfo("");
    }

    /**
     * POSTs id = child_chatid, or the logged-in account when child_chatid is empty. The return
     * value is always null; the profile is delivered asynchronously through myinfo, preferences
     * and account2UserMap.
     */
    public MyUserInfo getMyInfo(String child_chatid) {
        MyOkHttpUtils.post()
                .url(ApiService.startUrl + "/acc/patient/info/id")
                .addParams("id", TextUtils.isEmpty(child_chatid) ? NimUIKit.getAccount() : child_chatid)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        Log.e("getMyInfo", "获取用户信息失败");

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("getMyInfo", "response" + response);
                        // The server signals success with the string "0" in the success field; any
                        // other value leaves every cache untouched and reports nothing.
                        res_user res = new Gson().fromJson(response, res_user.class);
                        if (res.success.equals("0")) {
                            // myinfo is overwritten even when a child id was requested, but the
                            // avatar preference changes only when the returned account is the
                            // logged-in one.
                            myinfo = res.data;
                            if (myinfo.getAccount().equals(NimUIKit.getAccount())) {
                                MyPreferenceManager.getInstance().setStringCache("KEY_AVATAR", myinfo.avatar);
                            }
                            // Persists the whole profile as JSON so a later start can restore it
                            // from preferences.
                            MyPreferenceManager.getInstance().setStringCache("KEY_MYINFO_CACHE", new Gson().toJson(myinfo));
                            // Keys the entry by the requested id, not by the id the server
                            // returned.
                            account2UserMap.put(TextUtils.isEmpty(child_chatid) ? NimUIKit.getAccount() : child_chatid, myinfo);
                            // An empty account list is passed, so listeners learn that something
                            // changed but not which accounts.
                            NimUIKit.notifyUserInfoChanged(new ArrayList<String>());
                        }
                    }
                });
        return null;
    }

    /**
     * Sends the account list as a JSON array and caches each returned user except the logged-in
     * account, together with that user's childUsers, flattened one level. The callback is called
     * only when data is non-empty; empty data or a parse failure leaves it uncalled.
     */
    @Deprecated
    public void getUserInfoFromRemote(List<String> accounts, RequestCallback<List<MyUserInfo>> callback) {
        String usersaccount = new Gson().toJson(accounts);
        OkHttpUtils.getInstance();
        OkHttpUtils.post()//
                .url(ApiService.apiurl + "/API/V2.1/selectAllContact")
                .addParams("token", NimUIKit.token)//
                .addParams("allContact", usersaccount)
                .build()//
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        callback.onException(e);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("asyncFetchContact", "response=" + response);
                        try {
                            res_users res = new Gson().fromJson(response, res_users.class);
                            if (res.data != null && res.data.size() > 0) {
                                for (int j = 0; j < res.data.size(); j++) {
                                    // Skipping the logged-in account also skips its childUsers,
                                    // because the child loop sits inside this check.
                                    if (!res.data.get(j).id.equals(NimUIKit.getAccount())) {
                                        account2UserMap.put(res.data.get(j).id, res.data.get(j));
                                        if (res.data.get(j).childUsers != null) {
                                            for (int k = 0; k < res.data.get(j).childUsers.size(); k++) {
                                                account2UserMap.put(res.data.get(j).childUsers.get(k).id, res.data.get(j).childUsers.get(k));
                                            }
                                        }
                                    }
                                }

                                Log.e("asyncFetchContact", "" + new Gson().toJson(friendsaccounts));
                                callback.onSuccess(res.data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Merges overlapping calls. Example: calls for "A" with cb1 and then cb2 before any reply. The
     * first creates [cb1] and sends the request; the second finds the key, appends cb2 and
     * returns. The reply runs cb1 then cb2 and removes "A". An empty account returns without
     * calling the callback.
     */
    public void getUserInfoChild(final String account, final RequestCallback<MyUserInfo> callback) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (requestUserInfoMap.containsKey(account)) {
            if (callback != null) {
                requestUserInfoMap.get(account).add(callback);
            }
            return;
        }
        // A null callback still creates the entry, so later calls for the same account join this
        // request instead of sending another.
        List<RequestCallback<MyUserInfo>> callbackList = new ArrayList<>();
        if (callback != null) {
            callbackList.add(callback);
        }
        requestUserInfoMap.put(account, callbackList);
        MyOkHttpUtils.post()
                .url(ApiService.startUrl + "/acc/patient/info/id")
                .addParams("id", account)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Relies on the entry added before the request; every path below removes
                        // it, so the next call starts a fresh request.
                        boolean sucess = requestUserInfoMap.get(account).size() > 0;
                        if (sucess) {
                            for (RequestCallback<MyUserInfo> requestCallback : requestUserInfoMap.get(account)) {
                                requestCallback.onException(e);
                            }
                        }
                        requestUserInfoMap.remove(account);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // getString throws JSONException if success, message or data is
                            // missing; the catch below turns that into onException for every
                            // queued callback.
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            boolean sucess = "0".equals(status);
                            if (sucess) {
                                // Updates an already cached object field by field, so views
                                // holding that reference see the new values. A user not yet cached
                                // is not added. Fields outside this list, such as childUsers, org,
                                // status or disease, keep their old values.
                                MyUserInfo user = GsonUtils.GsonToBean(data, MyUserInfo.class);
                                if (account2UserMap.get(user.id) != null) {
                                    MyUserInfo useri = account2UserMap.get(user.id);
                                    useri.avatar = user.avatar;
                                    useri.birthday = user.birthday;
                                    useri.city = user.city;
                                    useri.cityName = user.cityName;
                                    useri.county = user.county;
                                    useri.countyName = user.countyName;
                                    useri.familyName = user.familyName;
                                    useri.fid = user.fid;
                                    useri.followUp = user.followUp;
                                    useri.height = user.height;
                                    useri.id = user.id;
                                    useri.idcard = user.idcard;
                                    useri.name = user.name;
                                    useri.phone = user.phone;
                                    useri.physiological = user.physiological;
                                    useri.poor = user.poor;
                                    useri.poorType = user.poorType;
                                    useri.province = user.province;
                                    useri.provinceName = user.provinceName;
                                    useri.realname = user.realname;
                                    useri.sex = user.sex;
                                    useri.town = user.town;
                                    useri.townName = user.townName;
                                    useri.village = user.village;
                                    useri.villageName = user.villageName;
                                    useri.weight = user.weight;
                                }
                                // Callbacks receive the freshly parsed object, not the cached
                                // instance that was just updated.
                                boolean sucess_n = requestUserInfoMap.get(account).size() > 0;
                                if (sucess_n) {
                                    for (RequestCallback<MyUserInfo> requestCallback : requestUserInfoMap.get(account)) {
                                        requestCallback.onSuccess(user);
                                    }
                                }
                                requestUserInfoMap.remove(account);
                            } else {
                                // Any status other than "0" reaches each queued callback as
                                // onFailed(1).
                                boolean sucess_n = requestUserInfoMap.get(account).size() > 0;
                                if (sucess_n) {
                                    for (RequestCallback<MyUserInfo> requestCallback : requestUserInfoMap.get(account)) {
                                        requestCallback.onFailed(1);
                                    }
                                }
                                requestUserInfoMap.remove(account);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Using the value returned by remove covers the case where no entry is
                            // left, and still clears the account so it can be requested again.
                            List<RequestCallback<MyUserInfo>> pending = requestUserInfoMap.remove(account);
                            if (pending != null) {
                                for (RequestCallback<MyUserInfo> requestCallback : pending) {
                                    requestCallback.onException(e);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Follows the same merge pattern as getUserInfoChild but calls the doctor info endpoint. Users
     * not yet cached are inserted rather than skipped.
     */
    public void getUserInfoFromRemote(final String account, final RequestCallback<MyUserInfo> callback) {
        Log.e("getUserInfoFromRemote", "getUserInfoFromRemote: ");
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (requestUserInfoMap.containsKey(account)) {
            if (callback != null) {
                requestUserInfoMap.get(account).add(callback);
            }
            return;
        }
        List<RequestCallback<MyUserInfo>> callbackList = new ArrayList<>();
        if (callback != null) {
            callbackList.add(callback);
        }
        requestUserInfoMap.put(account, callbackList);
        MyOkHttpUtils.post()
                .url(ApiService.startUrl + "/acc/doctor/info/id")
                .addParams("id", account)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        boolean sucess = requestUserInfoMap.get(account).size() > 0;
                        if (sucess) {
                            for (RequestCallback<MyUserInfo> requestCallback : requestUserInfoMap.get(account)) {
                                requestCallback.onException(e);
                            }
                        }
                        requestUserInfoMap.remove(account);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("getUserInfoFromRemote", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            boolean sucess = "0".equals(status);
                            if (sucess) {
                                MyUserInfo user = GsonUtils.GsonToBean(data, MyUserInfo.class);
                                if (account2UserMap.get(user.id) != null) {
                                    MyUserInfo useri = account2UserMap.get(user.id);
                                    useri.avatar = user.avatar;
                                    useri.birthday = user.birthday;
                                    useri.city = user.city;
                                    useri.cityName = user.cityName;
                                    useri.county = user.county;
                                    useri.countyName = user.countyName;
                                    useri.familyName = user.familyName;
                                    useri.fid = user.fid;
                                    useri.followUp = user.followUp;
                                    useri.height = user.height;
                                    useri.id = user.id;
                                    useri.idcard = user.idcard;
                                    useri.name = user.name;
                                    useri.phone = user.phone;
                                    useri.physiological = user.physiological;
                                    useri.poor = user.poor;
                                    useri.poorType = user.poorType;
                                    useri.province = user.province;
                                    useri.provinceName = user.provinceName;
                                    useri.realname = user.realname;
                                    useri.sex = user.sex;
                                    useri.town = user.town;
                                    useri.townName = user.townName;
                                    useri.village = user.village;
                                    useri.villageName = user.villageName;
                                    useri.weight = user.weight;
                                } else {
                                    // A newly seen user is cached and, unless it is the logged-in
                                    // account, recorded in nofriendsaccounts; friendsaccounts is
                                    // not changed.
                                    account2UserMap.put(user.id, user);
                                    if (!nofriendsaccounts.contains(user.id) && !user.id.equals(NimUIKit.getAccount())) {
                                        nofriendsaccounts.add(user.id);
                                    }
                                }
                                boolean sucess_n = requestUserInfoMap.get(account).size() > 0;
                                if (sucess_n) {
                                    for (RequestCallback<MyUserInfo> requestCallback : requestUserInfoMap.get(account)) {
                                        requestCallback.onSuccess(user);
                                    }
                                }
                                requestUserInfoMap.remove(account);
                            } else {
                                boolean sucess_n = requestUserInfoMap.get(account).size() > 0;
                                if (sucess_n) {
                                    for (RequestCallback<MyUserInfo> requestCallback : requestUserInfoMap.get(account)) {
                                        requestCallback.onFailed(1);
                                    }
                                }
                                requestUserInfoMap.remove(account);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            List<RequestCallback<MyUserInfo>> pending = requestUserInfoMap.remove(account);
                            if (pending != null) {
                                for (RequestCallback<MyUserInfo> requestCallback : pending) {
                                    requestCallback.onException(e);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Calls the same endpoint as getUserInfoFromRemote but merges through requestDocInfoMap. It
     * only refreshes entries already in doctors2UserMap and never inserts new ones.
     */
    public void getDocInfoFromRemote(final String account, final RequestCallback<MyUserInfo> callback) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (requestDocInfoMap.containsKey(account)) {
            if (callback != null) {
                requestDocInfoMap.get(account).add(callback);
            }
            return;
        }
        List<RequestCallback<MyUserInfo>> callbackList = new ArrayList<>();
        if (callback != null) {
            callbackList.add(callback);
        }
        requestDocInfoMap.put(account, callbackList);
        MyOkHttpUtils.post()
                .url(ApiService.startUrl + "/acc/doctor/info/id")
                .addParams("id", account)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        boolean sucess = requestDocInfoMap.get(account).size() > 0;
                        if (sucess) {
                            for (RequestCallback<MyUserInfo> requestCallback : requestDocInfoMap.get(account)) {
                                requestCallback.onException(e);
                            }
                        }
                        requestDocInfoMap.remove(account);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("getDocInfoFromRemote", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            boolean sucess = "0".equals(status);
                            if (sucess) {
                                MyUserInfo user = GsonUtils.GsonToBean(data, MyUserInfo.class);
                                // Doctors enter doctors2UserMap only through
                                // getFriendsDoctorsFromServer; for an unknown id this block is
                                // skipped and only the callbacks see the result.
                                if (doctors2UserMap.get(user.id) != null) {
                                    MyUserInfo useri = doctors2UserMap.get(user.id);
                                    useri.avatar = user.avatar;
                                    useri.birthday = user.birthday;
                                    useri.city = user.city;
                                    useri.cityName = user.cityName;
                                    useri.county = user.county;
                                    useri.countyName = user.countyName;
                                    useri.familyName = user.familyName;
                                    useri.fid = user.fid;
                                    useri.followUp = user.followUp;
                                    useri.height = user.height;
                                    useri.id = user.id;
                                    useri.idcard = user.idcard;
                                    useri.name = user.name;
                                    useri.phone = user.phone;
                                    useri.physiological = user.physiological;
                                    useri.poor = user.poor;
                                    useri.poorType = user.poorType;
                                    useri.province = user.province;
                                    useri.provinceName = user.provinceName;
                                    useri.realname = user.realname;
                                    useri.sex = user.sex;
                                    useri.town = user.town;
                                    useri.townName = user.townName;
                                    useri.village = user.village;
                                    useri.villageName = user.villageName;
                                    useri.weight = user.weight;
                                }
                                boolean sucess_n = requestDocInfoMap.get(account).size() > 0;
                                if (sucess_n) {
                                    for (RequestCallback<MyUserInfo> requestCallback : requestDocInfoMap.get(account)) {
                                        requestCallback.onSuccess(user);
                                    }
                                }
                                requestDocInfoMap.remove(account);
                            } else {
                                boolean sucess_n = requestDocInfoMap.get(account).size() > 0;
                                if (sucess_n) {
                                    for (RequestCallback<MyUserInfo> requestCallback : requestDocInfoMap.get(account)) {
                                        requestCallback.onFailed(1);
                                    }
                                }
                                requestDocInfoMap.remove(account);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            List<RequestCallback<MyUserInfo>> pending = requestDocInfoMap.remove(account);
                            if (pending != null) {
                                for (RequestCallback<MyUserInfo> requestCallback : pending) {
                                    requestCallback.onException(e);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Changes only the local set; no server request is made. Observers get the remaining set, but
     * when the last friend is removed no notification is sent, so listeners keep their previous
     * list.
     */
    public void removeFriend(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (friendsaccounts.contains(account)) {
            friendsaccounts.remove(account);
        }
        if (!friendsaccounts.isEmpty()) {
            for (FriendDataChangedObserver o : friendObservers) {
                o.onAddedOrUpdatedFriends(new ArrayList<String>(friendsaccounts));
            }
        }
    }

    /**
     * POSTs a JSON body with userId set to the logged-in account and type "2". It adds returned
     * ids to friendsaccounts and stores the prepared profiles in account2UserMap. Accounts missing
     * from the reply are never removed, so the set only grows until clear or a delete event.
     */
    public void getAllFriendsFromServer(boolean isLoadDoc) {
        submit_friend_doctors submit_friend = new submit_friend_doctors();
        submit_friend.userId = NimUIKit.getAccount();
        submit_friend.type = "2";
        MyOkHttpUtils
                .postString()
                .url(ApiService.startUrl + "/acc/friends/doctors")
                .content(new Gson().toJson(submit_friend))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        isLoadDocFromServer = false;

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        isLoadDocFromServer = false;
                        try {
                            res_users res = new Gson().fromJson(response, res_users.class);
                            if (res != null) {
                                if (res.success.equals("0")) {
                                    for (int j = 0; j < res.data.size(); j++) {
                                        if (!friendsaccounts.contains(res.data.get(j).id) && !res.data.get(j).id.equals(NimUIKit.getAccount())) {
                                            friendsaccounts.add(res.data.get(j).id);
                                        }
                                        // Copies idcard into identityCard whenever idcard is
                                        // non-empty, so readers of either field see the same
                                        // value.
                                        if (!TextUtils.isEmpty(res.data.get(j).idcard)) {
                                            res.data.get(j).identityCard = res.data.get(j).idcard;
                                        }
                                        // Takes the name used for the index letter, falling back
                                        // to the account id when the name is empty.
                                        String name = "";
                                        if (TextUtils.isEmpty(res.data.get(j).name)) {
                                            name = res.data.get(j).id;
                                        } else {
                                            name = res.data.get(j).name;
                                        }
                                        // Computes the sort letter: a leading digit gives "#";
                                        // otherwise the first character goes through HanziToPinyin
                                        // and its first letter is uppercased. Example: a
                                        // conversion result starting with "w" gives "W", and one
                                        // starting with "_" falls outside a to z and gives "#". If
                                        // both name and id are empty, charAt throws, and the outer
                                        // catch stops the loop and skips every notification below.
                                        if (Character.isDigit(name.charAt(0))) {
                                            //数字
                                            res.data.get(j).initialLetter = "#";
                                        } else {
                                            res.data.get(j).initialLetter = HanziToPinyin.getInstance().get(name.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
                                            char initialLetter = res.data.get(j).initialLetter.toLowerCase().charAt(0);
                                            if (initialLetter < 'a' || initialLetter > 'z') {
                                                res.data.get(j).initialLetter = "#";
                                            }
                                        }
                                        // The logged-in account's own entry is prepared but not
                                        // cached, keeping self out of the friend profile map.
                                        if (!res.data.get(j).id.equals(NimUIKit.getAccount())) {
                                            account2UserMap.put(res.data.get(j).id, res.data.get(j));
                                        }
                                    }
                                    // Observers get the whole set, including accounts added by
                                    // earlier fetches or SDK events, not only those in this reply.
                                    if (!friendsaccounts.isEmpty()) {
                                        for (FriendDataChangedObserver o : friendObservers) {
                                            o.onAddedOrUpdatedFriends(new ArrayList<String>(friendsaccounts));
                                        }
                                    }
                                    // getAccounts returns null for an empty list, so that case is
                                    // replaced by an empty list before notifying.
                                    NimUIKit.notifyUserInfoChanged(getAccounts(res.data) == null ? new ArrayList<String>() : getAccounts(res.data));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same request body as getAllFriendsFromServer, but stores the results in the doctor
     * set and map and notifies doctorsObservers.
     */
    public void getFriendsDoctorsFromServer() {
        Log.e("getAllFriendsFromServer", NimUIKit.getAccount());
        submit_friend_doctors submit_friend = new submit_friend_doctors();
        submit_friend.userId = NimUIKit.getAccount();
        submit_friend.type = "2";
        MyOkHttpUtils
                .postString()
                .url(ApiService.startUrl + "/acc/friends/doctors")
                .content(new Gson().toJson(submit_friend))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        isLoadDocFromServer = false;
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        isLoadDocFromServer = false;
                        try {
                            res_users res = new Gson().fromJson(response, res_users.class);
                            if (res != null) {
                                if (res.success.equals("0")) {
                                    for (int j = 0; j < res.data.size(); j++) {
                                        // Fills doctorsaccounts instead of friendsaccounts, so the
                                        // same server list feeds both stores when both methods
                                        // run.
                                        if (!doctorsaccounts.contains(res.data.get(j).id) && !res.data.get(j).id.equals(NimUIKit.getAccount())) {
                                            doctorsaccounts.add(res.data.get(j).id);
                                        }
                                        if (!TextUtils.isEmpty(res.data.get(j).idcard)) {
                                            res.data.get(j).identityCard = res.data.get(j).idcard;
                                        }
                                        String name = "";
                                        if (TextUtils.isEmpty(res.data.get(j).name)) {
                                            name = res.data.get(j).id;
                                        } else {
                                            name = res.data.get(j).name;
                                        }
                                        if (Character.isDigit(name.charAt(0))) {
                                            //数字
                                            res.data.get(j).initialLetter = "#";
                                        } else {
                                            res.data.get(j).initialLetter = HanziToPinyin.getInstance().get(name.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
                                            char initialLetter = res.data.get(j).initialLetter.toLowerCase().charAt(0);
                                            if (initialLetter < 'a' || initialLetter > 'z') {
                                                res.data.get(j).initialLetter = "#";
                                            }
                                        }
                                        if (!res.data.get(j).id.equals(NimUIKit.getAccount())) {
                                            doctors2UserMap.put(res.data.get(j).id, res.data.get(j));
                                        }
                                    }
                                    if (!doctorsaccounts.isEmpty()) {
                                        for (FriendDataChangedObserver o : doctorsObservers) {
                                            o.onAddedOrUpdatedFriends(new ArrayList<String>(doctorsaccounts));
                                        }
                                    }
                                    NimUIKit.notifyUserInfoChanged(getAccounts(res.data) == null ? new ArrayList<String>() : getAccounts(res.data));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pass true to attach the three SDK observers and false to detach them; the calls should be
     * paired so the listeners do not outlive the session.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedNotifyObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChangedNotifyObserver, register);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
    }

    /**
     * A single registration adds the listener to both lists, so it also hears doctor-set updates
     * through onAddedOrUpdatedFriends. Null is ignored, and a second registration of the same
     * listener is skipped.
     */
    public void registerFriendDataChangedObserver(FriendDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!friendObservers.contains(observer)) {
                friendObservers.add(observer);
            }
            if (!doctorsObservers.contains(observer)) {
                doctorsObservers.add(observer);
            }
        } else {
            friendObservers.remove(observer);
            doctorsObservers.remove(observer);
        }
    }

    /**
     * Stores each user under getAccount() and, when notify is true and the list is non-empty,
     * tells NimUIKit which accounts changed.
     */
    private void addOrUpdateUsers(List<MyUserInfo> users, boolean notify) {
        if (users == null || users.isEmpty()) {
            return;
        }
        for (MyUserInfo u : users) {
            account2UserMap.put(u.getAccount(), u);
        }

        List<String> accounts = getAccounts(users);

        DataCacheManager.Log(accounts, "on userInfo changed", "USER_CACHE");
        if (notify && accounts != null && !accounts.isEmpty()) {
            NimUIKit.notifyUserInfoChanged(accounts);
        }
    }

    // 好友变更观察者
    private Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
        // Every added or updated friend goes into friendMap and addedAccounts, but only accounts
        // that are not blacklisted join friendsaccounts directly. Any addition triggers a fresh
        // server fetch to refresh profiles. Deletions remove the accounts from both stores and go
        // to each friend observer.
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            List<Friend> addedOrUpdatedFriends = friendChangedNotify.getAddedOrUpdatedFriends();
            List<String> accounts = new ArrayList<>(addedOrUpdatedFriends.size());
            final List<String> addedAccounts = new ArrayList<>(addedOrUpdatedFriends.size());
            final List<String> deletedAccounts = friendChangedNotify.getDeletedFriends();

            Log.e("好友新增", "account=" + new Gson().toJson(addedOrUpdatedFriends));
            Log.e("好友删除", "account=" + new Gson().toJson(deletedAccounts));

            for (Friend f : addedOrUpdatedFriends) {
                String account = f.getAccount();
                friendMap.put(account, f);
                addedAccounts.add(account);

                // Blacklisted friends are still recorded above, but skipping them here keeps them
                // out of the visible friend set.
                if (NIMClient.getService(FriendService.class).isInBlackList(account)) {
                    continue;
                }
                accounts.add(account);
            }

            if (!accounts.isEmpty()) {
                MyUserInfoCache.this.friendsaccounts.addAll(accounts);
                DataCacheManager.Log(accounts, "on add friends", "FRIEND_CACHE");
            }
            if (!addedAccounts.isEmpty()) {
                // Refetches the list so new or updated friends get full profiles and index
                // letters. Observers are notified from that request's callback, not here.
                getAllFriendsFromServer(true);
                getAllFriendsFromServer(false);
            }
            if (!deletedAccounts.isEmpty()) {
                MyUserInfoCache.this.friendsaccounts.removeAll(deletedAccounts);
                for (String account : deletedAccounts) {
                    friendMap.remove(account);
                }
                DataCacheManager.Log(deletedAccounts, "on delete friends", "FRIEND_CACHE");
                for (FriendDataChangedObserver o : friendObservers) {
                    o.onDeletedFriends(deletedAccounts);
                }
            }
        }
    };

    // 黑名单变更观察者
    private Observer<BlackListChangedNotify> blackListChangedNotifyObserver = new Observer<BlackListChangedNotify>() {
        @Override
        public void onEvent(BlackListChangedNotify blackListChangedNotify) {
            List<String> addedAccounts = blackListChangedNotify.getAddedAccounts();
            List<String> removedAccounts = blackListChangedNotify.getRemovedAccounts();

            // Accounts newly added to the blacklist leave the friend set, observers are told, and
            // each one's one-to-one recent-contact entry is deleted through the SDK.
            if (!addedAccounts.isEmpty()) { // 新加入黑名单
                MyUserInfoCache.this.friendsaccounts.removeAll(addedAccounts);
                DataCacheManager.Log(addedAccounts, "on add users to black list", "FRIEND_CACHE");
                for (FriendDataChangedObserver o : friendObservers) {
                    o.onAddUserToBlackList(addedAccounts);
                }

                // 加入黑名单则删除最近联系人
                for (String account : addedAccounts) {
                    NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
                }
            }

            if (!removedAccounts.isEmpty()) { // 从黑名单中移除
                // Accounts taken off the blacklist return to the friend set only if the SDK still
                // reports them as friends.
                for (String account : removedAccounts) {
                    if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
                        MyUserInfoCache.this.friendsaccounts.add(account);
                    }
                }
                DataCacheManager.Log(removedAccounts, "on remove users from black list", "FRIEND_CACHE");
                for (FriendDataChangedObserver o : friendObservers) {
                    o.onRemoveUserFromBlackList(removedAccounts);
                }
            }
        }
    };


    // 用户信息变更监听者
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            if (users == null || users.isEmpty()) {
                return;
            }
        }
    };

    /**
     * Doctor account ids, filled by getFriendsDoctorsFromServer and read by getAllDoc and
     * hasDocFriend.
     */
    Set<String> doctorsaccounts = new CopyOnWriteArraySet<>();
    /**
     * Maps account id to doctor profile; getDocInfo, hasDoc and the setDoc* helpers read from it.
     */
    private Map<String, MyUserInfo> doctors2UserMap = new ConcurrentHashMap<>();
    /**
     * Receives onAddedOrUpdatedFriends with the doctor set; it is populated only through
     * registerFriendDataChangedObserver.
     */
    private List<FriendDataChangedObserver> doctorsObservers = new ArrayList<>();

    /**
     * Walks friendsaccounts in insertion order and returns the cached profile of each friend;
     * friends without a cached profile are left out.
     */
    public List<MyUserInfo> getAllUsersOfMyFriend() {
        List<MyUserInfo> results = new ArrayList<>();
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : friendsaccounts) {
            if (hasUser(account)) {
                results.add(getUserInfo(account));
            } else {
                unknownAccounts.add(account);
            }
        }
        return results;
    }

    public void addUser(MyUserInfo user) {
        account2UserMap.put(user.getAccount(), user);
    }

    /**
     * Reads the friend set and friend map, not the doctor stores, and drops the fixed id
     * "yjxm10001" as well as uncached accounts.
     */
    public List<MyUserInfo> getAllDocOfMyFriend() {
        List<MyUserInfo> results = new ArrayList<>();
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : friendsaccounts) {
            if (hasUser(account) && !account.equals("yjxm10001")) {
                results.add(getUserInfo(account));
            } else {
                unknownAccounts.add(account);
            }
        }
        Log.e("getAllDocOfMyFriend", "" + new Gson().toJson(results));
        return results;
    }

    /**
     * Lists every doctor in doctors2UserMap reached through doctorsaccounts, except the fixed id
     * "yjxm10001".
     */
    public List<MyUserInfo> getAllDoc() {//所有医生列表
        List<MyUserInfo> results = new ArrayList<>();
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : doctorsaccounts) {
            if (hasDoc(account) && !account.equals("yjxm10001")) {
                results.add(getDocInfo(account));
            } else {
                unknownAccounts.add(account);
            }
        }
        Log.e("getAllDoc", "" + new Gson().toJson(results));
        return results;
    }

    /**
     * Also excludes the logged-in account, which fetched data never adds but SDK friend events
     * could.
     */
    public List<MyUserInfo> getAllUsersOfMyDoc() {
        List<MyUserInfo> results = new ArrayList<>();
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : friendsaccounts) {
            if (!TextUtils.equals(account, NimUIKit.getAccount()) && hasUser(account) && !account.equals("yjxm10001")) {
                results.add(getUserInfo(account));
            } else {
                unknownAccounts.add(account);
            }
        }
        return results;
    }

    /**
     * Adds each cached friend followed by its childUsers. Example: friend A with children c1 and
     * c2, then friend B, gives [A, c1, c2, B]. Children are not looked up in the cache and are not
     * de-duplicated.
     */
    public List<MyUserInfo> getAllPaInculdeChild() {
        List<MyUserInfo> results = new ArrayList<>();
        for (String account : friendsaccounts) {
            if (hasUser(account)) {
                results.add(getUserInfo(account));
                if (getUserInfo(account).childUsers != null) {
                    results.addAll(getUserInfo(account).childUsers);
                }
            }
        }
        return results;
    }

    /**
     * Returns cached profiles for all friend accounts; uncached ones are skipped without
     * triggering a fetch.
     */
    public List<MyUserInfo> getAllPaOfMyFriend() {
        List<MyUserInfo> results = new ArrayList<>();
        for (String account : friendsaccounts) {
            if (hasUser(account)) {
                results.add(getUserInfo(account));
            }
        }
        Log.e("getAllPaOfMyFriend", "" + new Gson().toJson(friendsaccounts));
        return results;
    }

    /**
     * 获取除 yjxm10001 以外的所有患者
     */
    public List<MyUserInfo> getAllPaOfMyFriendNoYJXM() {
        List<MyUserInfo> results = new ArrayList<>();
        for (String account : friendsaccounts) {
            if (hasUser(account) && !account.equals("yjxm10001")) {
                results.add(getUserInfo(account));
            }
        }
        Log.e("getAllPaOfMyFriend", "" + new Gson().toJson(friendsaccounts));
        return results;
    }

    /**
     * All three membership checks return false for a null or empty account.
     */
    public boolean hasFriend(String account) {
        return !TextUtils.isEmpty(account) && friendsaccounts != null && friendsaccounts.contains(account);
    }

    public boolean hasNoFriend(String account) {
        return !TextUtils.isEmpty(account) && nofriendsaccounts != null && nofriendsaccounts.contains(account);
    }

    public boolean hasDocFriend(String account) {
        return !TextUtils.isEmpty(account) && doctorsaccounts != null && doctorsaccounts.contains(account);
    }

    /**
     * Returns null for an empty account or an uncached one; no network request is made.
     */
    public MyUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account) || account2UserMap == null) {
            Log.e("USER_CACHE", "getUserInfo null, account=" + account + ", account2UserMap=" + account2UserMap);
            return null;
        }
        return account2UserMap.get(account);
    }

    /**
     * Reads the doctor map only; a friend profile with the same id is not consulted.
     */
    public MyUserInfo getDocInfo(String account) {
        if (TextUtils.isEmpty(account) || doctors2UserMap == null) {
            Log.e("USER_CACHE", "getUserInfo null, account=" + account + ", doctors2UserMap=" + doctors2UserMap);
            return null;
        }
        return doctors2UserMap.get(account);
    }

    /**
     * Checks for the key, so an account is reported present even before its fields are complete.
     */
    public boolean hasUser(String account) {
        if (TextUtils.isEmpty(account) || account2UserMap == null) {
            LogUtil.e("USER_CACHE", "hasUser null, account=" + account + ", account2UserMap=" + account2UserMap);
            return false;
        } else {
            return account2UserMap.containsKey(account);
        }
    }

    public boolean hasDoc(String account) {
        if (TextUtils.isEmpty(account) || doctors2UserMap == null) {
            LogUtil.e("USER_CACHE", "hasUser null, account=" + account + ", doctors2UserMap=" + doctors2UserMap);
            return false;
        } else {
            return doctors2UserMap.containsKey(account);
        }
    }

    /**
     * Uses getAlias and falls back to the raw account id when no name is found.
     */
    public String getUserDisplayName(String account) {
        String displayName = getAlias(account);
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return account;
    }

    /**
     * If the account is in the friend map, that entry's name is returned even when it is null, and
     * the doctor map is not checked. Only accounts missing from the friend map fall through to the
     * doctor map. Returns null when neither map has a name.
     */
    public String getAlias(String account) {
        if (hasUser(account)) {
            if (getUserInfo(account) != null) {
                return getUserInfo(account).name;
            }
        } else {
            if (getDocInfo(account) != null) {
                return getDocInfo(account).name;
            }
        }

        return null;
    }

    /**
     * Returns the cached name, or the account id itself when the user is uncached or the name is
     * empty.
     */
    public String getUserName(String account) {
        MyUserInfo user = getUserInfo(account);

        String username = account;
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            username = user.getName();
        }

        return username;
    }

    /**
     * Same lookup as getUserName, applied to the logged-in account.
     */
    public String getFamilyNickname() {
        MyUserInfo user = getUserInfo(NimUIKit.getAccount());

        String username = NimUIKit.getAccount();
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            username = user.getName();
        }

        return username;
    }

    /**
     * Doctor-map version of getUserName, with the same fallback to the account id.
     */
    public String getDocName(String account) {
        MyUserInfo user = getDocInfo(account);

        String username = account;
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            username = user.getName();
        }

        return username;
    }

    /**
     * Shows a fixed first-person label for the logged-in account and the display name for anyone
     * else. account must be non-null, because equals is called on it.
     */
    public String getUserDisplayNameEx(String account) {
        String displayName = account;
        if (account.equals(NimUIKit.getAccount())) {
            displayName = "我";
        } else {
            displayName = getUserDisplayName(account);
        }

        return displayName;
    }

    /**
     * Same as getUserDisplayNameEx but with a second-person label for the logged-in account;
     * account must also be non-null.
     */
    public String getUserDisplayNameYou(String account) {
        String displayName = account;
        if (account.equals(NimUIKit.getAccount())) {
            displayName = "你";
        } else {
            displayName = getUserDisplayName(account);
        }

        return displayName;
    }

    // 清除资料缓存
    private void clearUserCache() {
        friendsaccounts.clear();
        account2UserMap.clear();
        friendMap.clear();
        nofriendsaccounts.clear();
        doctorsaccounts.clear();
        doctors2UserMap.clear();
    }

    /**
     * True only when the account has a doctor-map entry with a non-empty id.
     */
    public boolean isUserDoc(String account) {//判断是否为医生
        MyUserInfo userInfo = getDocInfo(account);
        return userInfo != null && !TextUtils.isEmpty(userInfo.id);
    }

    /**
     * The account parameter works as a flag here: exactly "1" shows the doctor label, while null,
     * empty or any other value hides the view.
     */
    public static void setUserDoctorTemp(String account, TextView tvDoctor) {
        if (tvDoctor != null) {
            if (TextUtils.isEmpty(account)) {//默认不是医生
                tvDoctor.setVisibility(View.GONE);
            } else {
                if(account.equals("1")){
                    tvDoctor.setVisibility(View.VISIBLE);
                    tvDoctor.setText("医生");
                }else {
                    tvDoctor.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the cached idcard or the placeholder text; the identityCard copy made during friend
     * fetches is not read.
     */
    public void setUserIdCard(String account, TextView tvIdcard) {
        if (tvIdcard != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.idcard)) {
                tvIdcard.setText(userInfo.idcard);
            } else {
                tvIdcard.setText("尚未完善");
            }
        }
    }

    /**
     * A weight of "0" counts as not filled in; otherwise the unit is appended, so "65" shows as
     * "65KG".
     */
    public void setUserWeight(String account, TextView tvDoctor) {
        if (tvDoctor != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.weight)) {
                if (userInfo.weight.equals("0"))
                    tvDoctor.setText("尚未完善");
                else
                    tvDoctor.setText(userInfo.weight + "KG");
            } else {
                tvDoctor.setText("尚未完善");
            }
        }
    }

    /**
     * Writes the cached physiological text unchanged, or the placeholder when it is empty or the
     * user is uncached.
     */
    public void setUserPhysiologicalStatus(String account, TextView tvDoctor) {
        if (tvDoctor != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.physiological)) {
                tvDoctor.setText(userInfo.physiological);
            } else {
                tvDoctor.setText("尚未完善");
            }
        }
    }

    /**
     * Shows realname, not the display name; empty or uncached falls back to the placeholder.
     */
    public void setUserRealName(String account, TextView tvDoctor) {
        //真实姓名
        if (tvDoctor != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.realname)) {
                tvDoctor.setText(userInfo.realname);
            } else {
                tvDoctor.setText("尚未完善");
            }
        }
    }

    /**
     * Returns "" for an uncached user, but passes through whatever followReason holds for a cached
     * one, null included.
     */
    public String getUserImportReason(String account) {
        MyUserInfo userInfo = getUserInfo(account);
        if (userInfo != null) {
            return userInfo.followReason;
        } else {
            return "";
        }
    }

    /**
     * Returns null for an uncached user; otherwise returns the user's own focusFollow list
     * reference.
     */
    public List<MyUserInfo.FocusFollowBean> getUserFocusFollow(String account) {
        MyUserInfo userInfo = getUserInfo(account);
        if (userInfo != null) {
            return userInfo.focusFollow;
        } else {
            return null;
        }
    }

    /**
     * Writes the raw phone number or the placeholder.
     */
    public void setUserPhone(String account, TextView tvDoctor) {
        if (tvDoctor != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.phone)) {
                tvDoctor.setText(userInfo.phone);
            } else {
                tvDoctor.setText("尚未完善");
            }
        }
    }

    /**
     * Same lookup as setUserPhone, with an account-label prefix added to both the number and the
     * placeholder.
     */
    public void setUserPhone2(String account, TextView tvDoctor) {
        if (tvDoctor != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.phone)) {
                tvDoctor.setText("账号：" + userInfo.phone);
            } else {
                tvDoctor.setText("账号：尚未完善");
            }
        }
    }

    /**
     * Fills seven fixed codes, "0" through "6"; calling it again just rewrites the same entries.
     */
    public static void buildsick() {
        dismap.put("1", "慢阻肺");
        dismap.put("2", "哮喘");
        dismap.put("3", "高血压");
        dismap.put("4", "睡眠呼吸暂停");
        dismap.put("5", "糖尿病");
        dismap.put("6", "冠心病");
        dismap.put("0", "其他");

    }

    /**
     * The account parameter holds a comma-separated code list. Each code is mapped through dismap,
     * and names are joined with "、" with no trailing separator. Example: "1,3" gives the name for
     * 1, then "、", then the name for 3.
     */
    @Deprecated
    public static void setUserDisTemp(String account, TextView tvDis) {
        if (tvDis != null) {
            String[] chars = account.split(",");
            String sick = "";
            for (int i = 0; i < chars.length; i++) {
                if (i == chars.length - 1)
                    sick = sick + dismap.get(chars[i]);
                else
                    sick = sick + dismap.get(chars[i]) + "、";
            }
            tvDis.setText(sick);
        } else {
            tvDis.setText("尚未完善");
        }
    }

    /**
     * Same mapping as setUserDisTemp, applied to the cached disease field; an empty field or an
     * uncached user shows the placeholder.
     */
    public void setUserDis(String account, TextView tvDis) {
        if (tvDis != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.disease)) {
                String[] chars = userInfo.disease.split(",");
                String sick = "";
                for (int i = 0; i < chars.length; i++) {
                    if (i == chars.length - 1)
                        sick = sick + dismap.get(chars[i]);
                    else
                        sick = sick + dismap.get(chars[i]) + "、";
                }
                tvDis.setText(sick);
            } else {
                tvDis.setText("尚未完善");
            }
        }
    }

    //地址
    @SuppressLint("SetTextI18n")
    public void setUserAddress(String account, TextView tvAddress) {
        if (tvAddress != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.province)) {
                    tvAddress.setText("尚未完善");
                    return;
                }
                tvAddress.setText((TextUtils.isEmpty(userInfo.provinceName) ? "" : userInfo.provinceName) + (TextUtils.isEmpty(userInfo.cityName) ? "" : userInfo.cityName) + (TextUtils.isEmpty(userInfo.countyName) ? "" : userInfo.countyName) + (TextUtils.isEmpty(userInfo.townName) ? "" : userInfo.townName) + (TextUtils.isEmpty(userInfo.villageName) ? "" : userInfo.villageName));
            } else {
                tvAddress.setText("尚未完善");
            }
        }
    }

    /**
     * The account parameter carries an avatar path: any value containing "http" is loaded as
     * given, otherwise ApiService.fileurl is prepended. Example: "img/a.png" loads fileurl +
     * "img/a.png". An empty value shows the default drawable.
     */
    public void setUserAvatarTemp(Context context, String account, ImageView imgAvatar) {
        if (TextUtils.isEmpty(account)) {
            GlideApp.with(context).load(R.drawable.nim_avatar_default).placeholder(R.drawable.nim_avatar_default).into(imgAvatar);
        } else {
            if (account.contains("http"))
                GlideApp.with(context).load(account).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(imgAvatar);
            else
                GlideApp.with(context).load(ApiService.fileurl + account).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(imgAvatar);
        }
    }

    /**
     * Resolves the avatar from the cached profile with the same http-or-prefix rule as
     * setUserAvatarTemp. Without a cached avatar it falls back to a bundled image. Glide calls are
     * wrapped so a load error is logged instead of thrown.
     */
    public void setUserAvatar(Context context, String account, ImageView imgAvatar) {
        if (imgAvatar == null) {
            return;
        }
        if (TextUtils.isEmpty(account)) {
            try {
                Glide.with(context).load(R.mipmap.lgb_morenhead).into(imgAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && userInfo.getAvatar() != null) {
                Log.e("MyUserInfoCache", "username=" + account + " and avatar=" + userInfo.getAvatar());
                if (userInfo.getAvatar().contains("http")) {
                    try {
                        GlideApp.with(context).load(userInfo.getAvatar()).placeholder(R.mipmap.lgb_morenhead).dontAnimate().into(imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        GlideApp.with(context).load(ApiService.fileurl + userInfo.getAvatar()).placeholder(R.mipmap.lgb_morenhead).dontAnimate().into(imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // One fixed display name gets its own bundled drawable instead of the default head
                // image.
                if (account.equals("宜嘉小秘")) {
                    imgAvatar.setImageResource(R.drawable.xiaomi);
                } else
                    try {
                        GlideApp.with(context).load(R.mipmap.lgb_morenhead).into(imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Returns the cached name with suffix appended, or the given name unchanged when the user is
     * uncached or has no name.
     */
    public String setUserNickTitle(String account, String suffix, String name) {
        String username2 = name;
        MyUserInfo userInfo = getUserInfo(account);
        if (userInfo != null
                && !TextUtils.isEmpty(userInfo.name)) {
            username2 = userInfo.name + suffix;
        }
        return username2;
    }

    /**
     * Supplies a fixed default title for the three-argument form.
     */
    public String setUserNickTitle(String account, String suffix) {
        return setUserNickTitle(account, suffix, "数据测量");
    }

    public void setUserNick(String account, TextView username) {
        Log.e("setUserNick1", "setUserNick: " + account);
        if (username != null) {
            MyUserInfo myinfo = getUserInfo(account);
            Log.e("setUserNick", "myinfo=-" + new Gson().toJson(myinfo));
            if (myinfo != null
                    && !TextUtils.isEmpty(myinfo.name)) {
                username.setText(myinfo.name);
            } else {
                username.setText(account);
            }
        }
    }

    /**
     * Shows the name followed by the stored relationship in parentheses, or a fixed fallback title
     * when no name is cached.
     */
    public void setTittle(String account, TextView username) {
        Log.e("setUserNick1", "setUserNick: " + account);
        if (username != null) {
            MyUserInfo myinfo = getUserInfo(account);
            Log.e("setUserNick", "myinfo=-" + new Gson().toJson(myinfo));
            if (myinfo != null
                    && !TextUtils.isEmpty(myinfo.name)) {
                username.setText(myinfo.name + "(" + getRelationship() + ")");
            } else {
                username.setText("老人春秋");
            }
        }
    }

    /**
     * Like setUserWeight, treats "0" as not filled in; otherwise appends the unit, so "170" shows
     * as "170CM".
     */
    public void setUserHigh(String account, TextView height) {
        if (height != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.height)) {
                if (userInfo.height.equals("0")) {
                    height.setText("尚未完善");
                    return;
                }
                height.setText(userInfo.height + "CM");
            } else {
                height.setText("尚未完善");
            }
        }
    }

    /**
     * Shows the cached docSkilled text or the placeholder.
     */
    public void setUserShanchang(String account, TextView docShanchang) {
        if (docShanchang != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.docSkilled)) {
                docShanchang.setText(userInfo.docSkilled);
            } else {
                docShanchang.setText("尚未完善");
            }
        }
    }

    /**
     * Shows the cached docIntroduce text or the placeholder.
     */
    public void setUserIntro(String account, TextView docIntro) {
        if (docIntro != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.docIntroduce)) {
                docIntro.setText(userInfo.docIntroduce);
            } else {
                docIntro.setText("尚未完善");
            }
        }
    }

    /**
     * Writes the birthday string exactly as cached, without reformatting.
     */
    public void setUserBirth(String account, TextView birthday) {
        if (birthday != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.birthday)) {
                birthday.setText(userInfo.birthday);
            } else {
                birthday.setText("尚未完善");
            }
        }
    }

    // 性别："0" 男，"1" 女
    public static void setUserTempSex(String account, TextView sex, String sexCode) {
        // sexCode must be non-null because equals is called on it; any code other than "0" or "1"
        // shows the unknown label.
        if (sex != null) {
            if (sexCode.equals("0")) {
                sex.setText("男");
            } else if (sexCode.equals("1")) {
                sex.setText("女");
            } else {
                sex.setText("未知");
            }
        }
    }

    /**
     * Unlike setUserTempSex, any non-empty value other than "1" shows the male label; only an
     * empty value or an uncached user gives the placeholder.
     */
    public void setUserSex(String account, TextView sex) {
        if (sex != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.sex)) {
                sex.setText(userInfo.sex.equals("1") ? "女" : "男");
            } else {
                sex.setText("尚未完善");
            }
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must check before use.
     */
    private List<String> getAccounts(List<MyUserInfo> users) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        List<String> accounts = new ArrayList<>(users.size());
        for (MyUserInfo u : users) {
            accounts.add(u.getAccount());
        }
        return accounts;
    }

    //地址
    @SuppressLint("SetTextI18n")
    public void setDocAddress(String account, TextView tvAddress, String s) {
        if (tvAddress != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.province)) {
                    tvAddress.setText("尚未完善");
                    return;
                }
                tvAddress.setText((TextUtils.isEmpty(userInfo.province) ? "" : userInfo.province) + s + (TextUtils.isEmpty(userInfo.city) ? "" : userInfo.city) + s + (TextUtils.isEmpty(userInfo.county) ? "" : userInfo.county) + s + (TextUtils.isEmpty(userInfo.town) ? "" : userInfo.town) + s + (TextUtils.isEmpty(userInfo.village) ? "" : userInfo.village));
            } else {
                tvAddress.setText("尚未完善");
            }
        }
    }

    /**
     * Doctor counterpart of setUserAvatarTemp, using the same http-or-prefix rule and default
     * drawable.
     */
    public void setDocAvatarTemp(Context context, String account, ImageView imgAvatar) {
        if (TextUtils.isEmpty(account)) {
            GlideApp.with(context).load(R.drawable.nim_avatar_default).placeholder(R.drawable.nim_avatar_default).into(imgAvatar);
        } else {
            if (account.contains("http"))
                GlideApp.with(context).load(account).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(imgAvatar);
            else
                GlideApp.with(context).load(ApiService.fileurl + account).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(imgAvatar);
        }
    }

    /**
     * Reads doctors2UserMap and uses the default drawable as its placeholder. The final fallback
     * load is not wrapped in try, unlike the other loads here.
     */
    public void setDocAvatar(Context context, String account, ImageView imgAvatar) {
        if (imgAvatar == null) {
            return;
        }
        if (TextUtils.isEmpty(account)) {
            try {
                Glide.with(context).load(R.drawable.nim_avatar_default).into(imgAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null
                    && userInfo.getAvatar() != null) {
                Log.e("MyUserInfoCache", "username=" + account + " and avatar=" + userInfo.getAvatar());
                if (userInfo.getAvatar().contains("http")) {
                    try {
                        GlideApp.with(context).load(userInfo.getAvatar()).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        GlideApp.with(context).load(ApiService.fileurl + userInfo.getAvatar()).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(imgAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (account.equals("宜嘉小秘")) {
                    imgAvatar.setImageResource(R.drawable.xiaomi);
                } else
                    Glide.with(context).load(R.drawable.nim_avatar_default).into(imgAvatar);
            }
        }
    }

    /**
     * Doctor-map counterpart of setUserNickTitle with the same fallback rule.
     */
    public String setDocNickTitle(String account, String suffix, String name) {
        String username2 = name;
        MyUserInfo userInfo = getDocInfo(account);
        if (userInfo != null
                && !TextUtils.isEmpty(userInfo.name)) {
            username2 = userInfo.name + suffix;
        }
        return username2;
    }

    public String setDocNickTitle(String account, String suffix) {
        return setDocNickTitle(account, suffix, "数据测量");
    }

    /**
     * Shows the cached doctor name or the raw account id.
     */
    public void setDocNick(String account, TextView username, boolean bind) {
        Log.e("setUserNick1", "setUserNick: " + account);
        if (username != null) {
            MyUserInfo myinfo = getDocInfo(account);
            Log.e("setUserNick", "myinfo=-" + new Gson().toJson(myinfo));
            if (myinfo != null
                    && !TextUtils.isEmpty(myinfo.name)) {
                username.setText(myinfo.name);
            } else {
                username.setText(account);
            }
        }
    }

    /**
     * Unlike setUserHigh, a value of "0" is not treated as empty and is shown as "0CM".
     */
    public void setDocHigh(String account, TextView height) {
        if (height != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.height)) {
                height.setText(userInfo.height + "CM");
            } else {
                height.setText("尚未完善");
            }
        }
    }

    /**
     * Shows the doctor's docSkilled text or the placeholder.
     */
    public void setDocShanchang(String account, TextView docShanchang) {
        if (docShanchang != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.docSkilled)) {
                docShanchang.setText(userInfo.docSkilled);
            } else {
                docShanchang.setText("尚未完善");
            }
        }
    }

    /**
     * Shows the doctor's docIntroduce text or the placeholder.
     */
    public void setDocIntro(String account, TextView docIntro) {
        if (docIntro != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.docIntroduce)) {
                docIntro.setText(userInfo.docIntroduce);
            } else {
                docIntro.setText("尚未完善");
            }
        }
    }

    /**
     * Shows the doctor's birthday string as cached, or the placeholder.
     */
    public void setDocBirth(String account, TextView birthday) {
        if (birthday != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.birthday)) {
                birthday.setText(userInfo.birthday);
            } else {
                birthday.setText("尚未完善");
            }
        }
    }

    /**
     * Same sex mapping as setUserSex, read from the doctor map.
     */
    public void setDocSex(String account, TextView sex) {
        if (sex != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.sex)) {
                sex.setText(userInfo.sex.equals("1") ? "女" : "男");
            } else {
                sex.setText("尚未完善");
            }
        }
    }

    /**
     * Any doctor-map entry shows the label and the optional layout; no profile field is checked.
     */
    public void setDocDoctor(String account, TextView tvDoctor, LinearLayout layout) {
        if (tvDoctor != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null) {
                tvDoctor.setVisibility(View.VISIBLE);
                tvDoctor.setText("医生");
                if (layout != null)
                    layout.setVisibility(View.VISIBLE);
            } else {
                tvDoctor.setVisibility(View.GONE);
                if (layout != null)
                    layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the non-empty dept, title and org, each followed by two spaces. Example: dept "D" and
     * org "O" give "D  O  ". An empty result still leaves the view visible.
     */
    public void setDocDoctorDes(String account, TextView title) {
        if (title != null) {
            MyUserInfo userInfo = getDocInfo(account);
            if (userInfo != null) {
                title.setVisibility(View.VISIBLE);
                String username2 = "";
                username2 += TextUtils.isEmpty(userInfo.dept) ? "" : userInfo.dept + "  ";
                username2 += TextUtils.isEmpty(userInfo.title) ? "" : userInfo.title + "  ";
                username2 += TextUtils.isEmpty(userInfo.org) ? "" : userInfo.org + "  ";
                Log.e("MyUserInfoCache", "setDocDoctorDes: " + username2);
                title.setText(username2);
            } else {
                title.setVisibility(View.GONE);
            }
        }
    }

    // 有所属机构的用户显示"医生"标签
    public void setUserDoctor(String account, TextView tvDoctor, LinearLayout layout) {
        // Uses the friend map; both a missing user and an empty org hide the label and the
        // optional layout.
        if (tvDoctor != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.org)) {
                    tvDoctor.setVisibility(View.VISIBLE);
                    tvDoctor.setText("医生");
                    if (layout != null)
                        layout.setVisibility(View.VISIBLE);
                } else {
                    tvDoctor.setVisibility(View.GONE);
                    if (layout != null)
                        layout.setVisibility(View.GONE);
                }
            } else {
                tvDoctor.setVisibility(View.GONE);
                if (layout != null)
                    layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown only when isDoctor is exactly "1"; the text joins userDept, userProfessionalTitle and
     * userHospitall, each followed by two spaces.
     */
    public void setUserDoctorDes(String account, TextView title) {
        if (title != null) {
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.isDoctor)) {
                if (userInfo.isDoctor.equals("1")) {
                    title.setVisibility(View.VISIBLE);
                    String username2 = "";
                    username2 += TextUtils.isEmpty(userInfo.userDept) ? "" : userInfo.userDept + "  ";
                    username2 += TextUtils.isEmpty(userInfo.userProfessionalTitle) ? "" : userInfo.userProfessionalTitle + "  ";
                    username2 += TextUtils.isEmpty(userInfo.userHospitall) ? "" : userInfo.userHospitall + "  ";
                    title.setText(username2);
                } else {
                    title.setVisibility(View.GONE);
                }
            } else {
                title.setVisibility(View.GONE);
            }
        }
    }

    // 返回认证状态：0 未认证，1 已认证，2 审核中，3 审核失败
    public int setUserAuth(String account, TextView tvDoctor, boolean bind) {
        // The status string decides the result and needs to be non-null for a cached user.
        // Example: status "0" with bind false shows the not-verified text but still returns 2. A
        // status outside "0" to "2" with a non-empty org leaves the text unchanged and returns 0.
        // An uncached user or a null view also returns 0.
        Log.e("setUserAuth", "1");
        if (tvDoctor != null) {
            Log.e("setUserAuth", "2");
            MyUserInfo userInfo = getUserInfo(account);
            if (userInfo != null) {
                Log.e("setUserAuth", "3 user.getDoctor()=" + userInfo.status);
                if (userInfo.status.equals("0")) {
                    tvDoctor.setText(bind ? "审核中" : "未认证");
                    return 2;
                } else if (userInfo.status.equals("1")) {
                    tvDoctor.setText("已认证");
                    return 1;
                } else if (userInfo.status.equals("2")) {
                    tvDoctor.setText(bind ? "审核失败" : "未认证");
                    return 3;
                } else if (TextUtils.isEmpty(userInfo.org)) {
                    tvDoctor.setText("未认证");
                    return 0;
                }
            } else {
                tvDoctor.setText("未认证");
            }

        }
        return 0;
    }
}
