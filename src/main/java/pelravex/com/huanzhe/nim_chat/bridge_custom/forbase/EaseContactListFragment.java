/*
 * Shows a sorted contact list, loaded from MyUserInfoCache.getAllDocOfMyFriend(), inside a
 * pull-to-refresh frame, with a search box that filters it. initView looks up the views and wires
 * pull-to-refresh. setUpView fills contactList, hands it to the EaseContactList, and attaches the
 * item, search, clear and touch listeners. Because setUpView uses views found in initView,
 * initView must run first. Later reloads go through refresh(), which refills the same list,
 * redraws it and ends any pull-to-refresh spinner; onResume and onHiddenChanged call it only while
 * the fragment is visible.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.forbase;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * contact list
 *
 */
public class EaseContactListFragment extends EaseBaseFragment {
	private final static String TAG = "EaseContactListFragment";
			
	//   隐藏 为true 可见为false
	protected boolean hidden;

	protected Handler handler = new Handler();
	/**
	 * The list object given to contactListLayout.init; getContactList clears and refills this same
	 * object rather than replacing it.
	 */
	protected List<MyUserInfo> contactList;
	protected ListView listView;
	protected boolean isConflict;
	protected FrameLayout contentContainer;

	protected boolean isDocCon = false;

	protected RelativeLayout searchLayout;
	protected EaseContactList contactListLayout;
	protected EditText query;
	protected ImageButton clearSearch;
	protected LinearLayout huanzhe, lin_find, lin_create;
	protected String toBeProcessUsername;
	protected MyUserInfo toBeProcessUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.custom_ease_fragment_contact_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// When the saved state has isConflict set to true, this returns without calling the
		// superclass, so none of its handling runs for that restore.
		if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		super.onActivityCreated(savedInstanceState);
	}

	PtrClassicFrameLayout ptrFrame;
	/**
	 * Empty hook run when the user pulls down; the pull spinner keeps showing until refreshConOver
	 * is called, which refresh() does.
	 */
	public void refreshCon() {
	}

    public void refreshConOver() {
        // ptrFrame is assigned in initView, so this must not be called before initView has run.
        ptrFrame.refreshComplete();
    }

	@Override
	protected void initView() {
		ptrFrame = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_layout);
		initRefresh();
		searchLayout = (RelativeLayout) getView().findViewById(R.id.search_bar_view);
		//这是 搜索框 啦
		searchLayout.setVisibility(View.GONE);
		contentContainer = (FrameLayout) getView().findViewById(R.id.content_container);
		contactListLayout = (EaseContactList) getView().findViewById(R.id.contact_list);
		listView = contactListLayout.getListView();
		query = (EditText) getView().findViewById(R.id.query);
		clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
	}

	private void initRefresh() {
		//下拉刷新  ptr-library
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				Log.e(TAG, "refresh。。。begin");
				refreshCon();
			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Lets a pull start only when the content is scrolled to its top, so a downward
				// drag in the middle of the list scrolls the list instead.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// Ties the header's last-updated time to this fragment instance.
		ptrFrame.setLastUpdateTimeRelateObject(this);
	}

	@Override
	protected void setUpView() {
		// Created before getContactList, which clears and fills it, and before init, which
		// receives it.
		contactList = new ArrayList<>();
		getContactList();
		
		contactListLayout.init(contactList);
		// Checked only once here, so setContactListItemClickListener must be called before
		// setUpView for row taps to reach the listener.
		if(listItemClickListener != null){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the row through the ListView's adapter, so the cast needs that adapter
                    // to hold MyUserInfo items.
                    MyUserInfo user = (MyUserInfo)listView.getItemAtPosition(position);
                    listItemClickListener.onListItemClicked(user);
                }
            });
		}

		//搜索框文字变化监听
		query.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on every edit; clearing the box arrives here as empty text, which also
				// hides the clear button.
				contactListLayout.filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		clearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing fires onTextChanged with empty text, which refilters the list and hides
				// this button.
				query.getText().clear();
				hideSoftKeyboard();
			}
		});
		
		listView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the list still receives the touch for scrolling and item
				// clicks.
				hideSoftKeyboard();
				return false;
			}
		});
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Stored for onResume, which skips refresh while the fragment is hidden.
		this.hidden = hidden;
		if (!hidden) {
			refresh();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    public void refresh() {
        // Reloads the data, redraws the list, then stops the pull spinner; needs initView
        // (ptrFrame, contactListLayout) and setUpView (contactList) to have run.
        getContactList();
        contactListLayout.refresh();
        refreshConOver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取联系人列表并排序
     */
    protected void getContactList() {
        // Clearing first keeps repeated calls from duplicating entries.
        contactList.clear();
        contactList.addAll(MyUserInfoCache.getInstance().getAllDocOfMyFriend());
        //排序
        Collections.sort(contactList, new Comparator<MyUserInfo>() {

            // Same initial letter sorts by name; otherwise "#" goes after every other letter and
            // the rest compare as strings. For initial letters A, #, C the order is A, C, #, and
            // two A entries named "b" and "a" come out "a" then "b".
            @Override
            public int compare(MyUserInfo lhs, MyUserInfo rhs) {

                if (lhs.initialLetter.equals(rhs.initialLetter)) {
                    return lhs.name.compareTo(rhs.name);
                } else {
                    if ("#".equals(lhs.initialLetter)) {
                        return 1;
                    } else if ("#".equals(rhs.initialLetter)) {
                        return -1;
                    }
                    return lhs.initialLetter.compareTo(rhs.initialLetter);
                }

            }
        });
    }

    protected void onConnectionDisconnected() {
    }

    protected void onConnectionConnected() {
    }

    protected void moveToBlacklist(String username){
	}
	
	/**
	 * Stays null unless set; setUpView attaches the row tap handler only when this is non-null.
	 */
	private EaseContactListItemClickListener listItemClickListener;
	
	public interface EaseContactListItemClickListener {
	    /**
	     * 点击联系人列表项
	     */
	    void onListItemClicked(MyUserInfo user);
	}
	
	/**
	 * 设置联系人列表item点击lisenter
	 */
	public void setContactListItemClickListener(EaseContactListItemClickListener listItemClickListener) {
	    this.listItemClickListener = listItemClickListener;
	}
}
