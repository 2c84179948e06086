/*
 * Builds the contact list screen on top of EaseContactListFragment: the find-doctor row, the
 * friend requests row, and the friend list. initView wires every click and registers
 * friendObserver with the friend cache, and onDestroy unregisters it. A pull to refresh only asks
 * the cache to reload from the server. The cache then calls friendObserver, which redraws the
 * list, so the list redraws after the server answers rather than when the refresh is asked for.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.forbase;

import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.util.List;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulechat.ui.AddContactActivity;
import pelravex.com.huanzhe.moudledoctor.DocTaskActivity;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.FriendMsgHis;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserOtherProfileActivity;

/**
 * My contacts (MyCntacts): finding a doctor, the friend requests, and the doctors that are my
 * friends. A contact opens its profile; opened "forchose" (from the to-do list), the chosen
 * contact's reminders open instead and the contacts screen closes (CloseEvent 3).
 */
public class ContactListFragment extends EaseContactListFragment {

    /**
     * Added, updated and deleted friends redraw the list; blacklist changes are ignored here.
     */
    private final MyUserInfoCache.FriendDataChangedObserver friendObserver = new MyUserInfoCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refresh();
        }

        @Override
        public void onDeletedFriends(List<String> account) {
            refresh();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // The flag is read once and captured as final by the item listener below, so it stays
        // fixed for the fragment's life.
        final boolean forchose = getArguments() != null && getArguments().getBoolean("forchose", false);
        ((EaseTitleBar) getView().findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        // lin_find is a field of the parent class, assigned here.
        lin_find = getView().findViewById(R.id.lin_find);
        lin_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddContactActivity.class));
            }
        });
        getView().findViewById(R.id.lin_new_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendMsgHis.Launch(getActivity(), false);
            }
        });
        setContactListItemClickListener(new EaseContactListItemClickListener() {
            @Override
            public void onListItemClicked(MyUserInfo user) {
                // In choosing mode, the reminders screen opens first and then CloseEvent 3 is
                // posted so that the contacts screen closes behind it.
                if (forchose) {
                    DocTaskActivity.Launch(getActivity(), user.id, user.name);
                    EventBus.getDefault().post(new CloseEvent(3));
                } else {
                    UserOtherProfileActivity.Launch(getActivity(), user.id, true);
                }
            }
        });
        // Registration (true) is paired with the unregistration (false) in onDestroy; without
        // that, the cache would keep calling refresh on a destroyed fragment.
        MyUserInfoCache.getInstance().registerFriendDataChangedObserver(friendObserver, true);
    }

    /** Asks the server for the friends again; friendObserver redraws the list when they come. */
    @Override
    public void refreshCon() {
        MyUserInfoCache.getInstance().getAllFriendsFromServer(true);
        // refreshConOver runs right away, without waiting for the server's answer.
        refreshConOver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyUserInfoCache.getInstance().registerFriendDataChangedObserver(friendObserver, false);
    }
}
