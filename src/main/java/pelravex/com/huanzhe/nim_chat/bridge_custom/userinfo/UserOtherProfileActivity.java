/*
 * Shows another user's chat profile and lets the current user message, add or delete them. A
 * Launch helper puts the account and flags into the intent; onCreate binds the views, and
 * initListener picks one of two remote lookups: one for the user's own account, one for any other
 * account. Each lookup's success callback sets the friend and doctor flags and fills in name, sex
 * and avatar. It then calls updateUi, which needs those flags already set to choose the visible
 * buttons and to decode the doctor's visiting schedule into strjson. The button handlers act on
 * familyEmchatID, so they have a target only after a lookup has stored it.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudledoctor.DocTimeActivity;
import pelravex.com.huanzhe.moudledoctor.bean.DocTime;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.FriendsDelet;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.CustonNoti;
import pelravex.com.huanzhe.nim_chat.session.SessionHelper;

public class UserOtherProfileActivity extends MyBaseActivity {
	/**
	 * Account id passed in the intent and handed to the lookup; the fetched record's id goes to
	 * familyEmchatID instead.
	 */
	String username;
	/**
	 * Id taken from the fetched record; the add, message and delete actions all use it. It stays
	 * null until a lookup succeeds.
	 */
	String familyEmchatID;
	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;
	@BindView(R.id.user_head_avatar)
	CircleImageView avatar;
	@BindView(R.id.user_nickname)
	TextView txnick;
	@BindView(R.id.tx_isdoc)
	TextView txisdoc;
	@BindView(R.id.user_sex)
	TextView txsex;
	@BindView(R.id.lin_is_doc)
	LinearLayout lindoc;
	@BindView(R.id.user_hos)
	TextView txhos;
	@BindView(R.id.user_home)
	TextView txhome;
	@BindView(R.id.user_levle)
	TextView txlevle;
	@BindView(R.id.doc_time)
	TextView txtime;


	@BindView(R.id.btn_msg_con)
	Button btn_msg;
	@BindView(R.id.btn_add_con)
	Button btn_add;
	@BindView(R.id.btn_dele_con)
	Button btn_delete;

	@BindView(R.id.mydoc_icon)
	ImageView docicon;

	@BindView(R.id.rl_user_time)
	RelativeLayout rltime;

	/**
	 * The lookup callbacks set these flags before updateUi reads them: isfriends picks the
	 * buttons, isdoc shows the doctor block, and ismydoc marks the profile as the doctor the
	 * current user signed with.
	 */
	boolean isfriends = false;
	boolean isdoc = false;
	boolean ismydoc = false;
	/**
	 * Read from the intent with a default of true when the extra is missing.
	 */
	boolean lchat = false;

	boolean isChildNum = false;

	private String userType = "";

	int i = 0;
	/**
	 * Decoded visiting-time JSON. It stays null until updateUi decodes a non-empty schedule, and
	 * goUserTime treats null or empty as "not set".
	 */
	String strjson;

	List<DocTime> doctims;

	/**
	 * Starts the page without a userType extra, so onCreate reads null for userType.
	 */
	public static void Launch(Context context, String username, boolean lchat) {
		Intent intent = new Intent(context, UserOtherProfileActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("username", username);
		bundle.putBoolean("lchat", lchat);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_other);
		ButterKnife.bind(this);
		userType = getIntent().getStringExtra("userType");

		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initListener();
	}


	/**
	 * When the account is the user's own, the page goes through the child lookup with isdoc
	 * cleared. Any other account goes through the remote lookup, which marks the page as a doctor
	 * profile.
	 */
	private void initListener() {
		Intent data = getIntent();

		username = data.getStringExtra("username");
		lchat = data.getBooleanExtra("lchat", true);
		if (TextUtils.equals(username, NimUIKit.getAccount())) {
			isdoc = false;
			asyncFetchInfo(username);
		} else {

			asyncFetchUserInfo(username);
		}
	}

	/**
	 * Called only from the lookup callbacks after the flags are set. Friends get the message
	 * button and never the add button; non-friends get only the add button.
	 */
	private void updateUi(MyUserInfo info) {
		if (isfriends) {
			btn_add.setVisibility(View.GONE);

			// A non-empty KEY_RELATIONSHIP cache value hides delete for every friend. Otherwise
			// delete appears only when the profile's type is "2".
			String strnum = MyPreferenceManager.getInstance().getStringCache("KEY_RELATIONSHIP");
			if (!TextUtils.isEmpty(strnum)) {
				btn_delete.setVisibility(View.GONE);
			} else {
				if (TextUtils.equals(info.type, "2")) {
					btn_delete.setVisibility(View.VISIBLE);
				} else {
					btn_delete.setVisibility(View.GONE);
				}
			}
			btn_msg.setVisibility(View.VISIBLE);
		} else {
			btn_add.setVisibility(View.VISIBLE);
			btn_delete.setVisibility(View.GONE);
			btn_msg.setVisibility(View.GONE);
		}

		if (isdoc) {
			if (ismydoc)
				txisdoc.setVisibility(View.VISIBLE);

			lindoc.setVisibility(View.VISIBLE);
			txhos.setText(info.orgLabel);
			txhome.setText(info.departmentLabel);
			txlevle.setText(info.titleLabel);

			LogUtil.e("json=", strjson + "");

			LogUtil.e("base64", "=" + info.visitingTime);

			// An empty visitingTime leaves strjson and the schedule text unchanged, so tapping the
			// schedule row reports that none is set.
			if (!TextUtils.isEmpty(info.visitingTime)) {
				String json2 = info.visitingTime;

				// The regex matches a literal backslash followed by n (two characters of text),
				// not a real newline, and removes it before the Base64 decode.
				json2 = json2.replaceAll("\\\\n", "");
				// A decode failure sets strjson to empty; the null check on doctims below then
				// leaves the schedule text empty.
				try {
					strjson = new String(Base64.decode(json2.getBytes(), Base64.DEFAULT));
				} catch (Exception e) {
					e.printStackTrace();
					strjson = "";
				}

				LogUtil.e("json=", strjson + "");
				doctims = new Gson().fromJson(strjson, new TypeToken<List<DocTime>>() {
				}.getType());
				String strft = "";
				if (doctims != null && doctims.size() != 0) {
					// Index 0 is never rendered; each later entry pairs with DocTime.weeks at the
					// same index. For example, entry 1 with mor 1, morplace "A" and noon 0 appends
					// a newline, then weeks[1], a tab, "上午于 A", a tab and "出诊". Days with neither
					// slot add nothing.
					for (int i = 1; i < doctims.size(); i++) {
						if (doctims.get(i).mor == 1 || doctims.get(i).noon == 1) {
							strft = strft + "\n" + DocTime.weeks[i] + "\t" + (doctims.get(i).mor == 1 ? ("上午于 " + doctims.get(i).morplace + "\t") : "") + (doctims.get(i).noon == 1 ? ("下午于 " + doctims.get(i).noonplace + "\t") : "") + "出诊";
						}
					}
				}


				txtime.setText(strft);
			}
		} else {
			txisdoc.setVisibility(View.GONE);
			lindoc.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.rl_user_time)
	void goUserTime() {
		// Opens the read-only schedule page with the decoded JSON, but only after updateUi has
		// produced a non-empty string.
		if (TextUtils.isEmpty(strjson)) {
			showTip("对方还未设置出诊时间！");
		} else {
			DocTimeActivity.Launch(this, strjson, true);
		}
	}

	/**
	 * Same as the Context overload but also passes userType, which onCreate reads.
	 */
	public static void Launch(Activity activity, String username, boolean fromchat, String type) {
		Intent intent = new Intent(activity, UserOtherProfileActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("username", username);
		bundle.putBoolean("lchat", fromchat);
		bundle.putString("userType", type);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Fetches another account remotely. The callback always dismisses the progress dialog first,
	 * and it closes the page when the result is null or the request fails.
	 */
	public void asyncFetchUserInfo(final String username) {
		Log.e(TAG, "asyncFetchUserInfo 要查询的用户=" + username);
		MyUserInfoCache.getInstance().getUserInfoFromRemote(username, new RequestCallback<MyUserInfo>() {
			@Override
			public void onSuccess(final MyUserInfo data) {
				disProgressDialog();
				// Both branches store data.id, so familyEmchatID can be null or empty.
				if (data != null) {
					if (!TextUtils.isEmpty(data.id)) {
						familyEmchatID = data.id;
					} else {
						familyEmchatID = data.id;
					}

					// isChildNum ends up true only when the record is a friend whose id differs
					// from the queried username.
					if (MyUserInfoCache.getInstance().hasFriend(familyEmchatID)) {
						isfriends = true;
						isChildNum = true;
						if (familyEmchatID.equals(username)) {
							isChildNum = false;
						}
					}

					// Profiles of type "1" hide the schedule row; every other type shows it.
					if (TextUtils.equals(data.type, "1")) {
						rltime.setVisibility(View.GONE);
					} else {
						rltime.setVisibility(View.VISIBLE);
					}

					// Every record fetched through this path is treated as a doctor, so updateUi
					// shows the doctor block.
					isdoc = true;
					//是否是我们自己签约的医生 设置解除签约字样
					if (!TextUtils.isEmpty(data.id) && data.id.equals(MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).doctorId)) {
						ismydoc = true;
						btn_delete.setText("解除签约");
					}

					// Stops before filling views when the activity is already closing.
					if (isFinishing()) {
						return;
					}
					MyUserInfoCache.setUserTempSex(username, txsex, data.sex);
					// Falls back to the id when the name is empty.
					txnick.setText(TextUtils.isEmpty(data.name) ? data.id : data.name);
					MyUserInfoCache.getInstance().setUserAvatarTemp(UserOtherProfileActivity.this, data.getAvatar(), avatar);
					Log.e("setUserAvatarTemp2", "=" + data.getAvatar());
					updateUi(data);
				} else {
					Toast("未查询到该联系人！");
					finish();
				}
			}

			@Override
			public void onFailed(int code) {
				disProgressDialog();
				Toast("服务器异常！");
				finish();
			}

			@Override
			public void onException(Throwable exception) {
				disProgressDialog();
				Toast("服务器异常！");
				finish();
			}
		});
	}


	/**
	 * Same flow as asyncFetchUserInfo but for the user's own account, through getUserInfoChild.
	 * isdoc is forced false, so updateUi hides the doctor block and the schedule is never decoded.
	 */
	public void asyncFetchInfo(final String username) {
		Log.e(TAG, "asyncFetchUserInfo 要查询的用户=" + username);
		MyUserInfoCache.getInstance().getUserInfoChild(username, new RequestCallback<MyUserInfo>() {
			@Override
			public void onSuccess(final MyUserInfo data) {
				disProgressDialog();
				if (data != null) {
					if (!TextUtils.isEmpty(data.familyEmchatID)) {
						familyEmchatID = data.id;
					} else {
						familyEmchatID = data.id;
					}

					if (MyUserInfoCache.getInstance().hasFriend(familyEmchatID)) {
						isfriends = true;
						isChildNum = true;
						if (familyEmchatID.equals(username)) {
							isChildNum = false;
						}
					}


					isdoc = false;
					//是否是我们自己签约的医生 设置解除签约字样
					if (!TextUtils.isEmpty(data.id) && data.id.equals(MyUserInfoCache.getInstance().getUserInfo(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")).doctorId)) {
						ismydoc = true;
						btn_delete.setText("解除签约");
					}


					if (isFinishing()) {
						return;
					}
					MyUserInfoCache.getInstance();
					MyUserInfoCache.setUserTempSex(username, txsex, data.sex);

					txnick.setText(TextUtils.isEmpty(data.name) ? data.id : data.name);
					MyUserInfoCache.getInstance().setUserAvatarTemp(UserOtherProfileActivity.this, data.getAvatar(), avatar);
					Log.e("setUserAvatarTemp2", "=" + data.getAvatar());
					updateUi(data);
				} else {
					Toast("未查询到该联系人！");
					finish();
				}
			}


			@Override
			public void onFailed(int code) {
				disProgressDialog();
				Toast("服务器异常！");
				finish();
			}


			@Override
			public void onException(Throwable exception) {
				disProgressDialog();
				Toast("服务器异常！");
				finish();
			}
		});
	}

	@OnClick(R.id.btn_add_con)
	void addfri() {
		addbyyunxin(familyEmchatID);
	}

	@OnClick(R.id.btn_msg_con)
	void msgfri() {
		// Opens a one-to-one chat with the fetched id, then closes this page.
		SessionHelper.startP2PSession(this, familyEmchatID);
		finish();
	}

	@OnClick(R.id.btn_dele_con)
	void delefri() {

		// Deletion is refused only when both doctor flags are set. Otherwise a confirmation dialog
		// runs the delete, and any exception it throws is printed and swallowed.
		if (isdoc && ismydoc) {
			showTip("无法删除签约医生！");
		} else {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要删除该好友么？").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							try {
								delinyunxin();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			}).show();
		}

	}


	/**
	 * Forwards to doAddFriend, which targets familyEmchatID and sends its own fixed greeting text.
	 */
	private void addbyyunxin(String friendId) {
		String msg = "请加我为好友*patient";
		doAddFriend(msg);

	}

	private void delinyunxin() {
		delInnet(familyEmchatID);
	}


	/**
	 * Posts a delete request for the pair (current account, username) with status "1", then
	 * updates the local state on success.
	 */
	private void delInnet(final String username) {

		if (!NetworkUtil.isNetAvailable(this)) {
			Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
			return;
		}
		// The network check comes first so no dialog is left open. Both callbacks below dismiss
		// this dialog before doing anything else.
		showProgressDialog("正在删除联系人...");

		FriendsDelet fd = new FriendsDelet();
		fd.userId = NimUIKit.getAccount();
		fd.friendId = username;
		fd.status = "1";

		MyOkHttpUtils.getInstance();
		MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/acc/friends/delete")
				.content(new Gson().toJson(fd))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						disProgressDialog();
						showTip("删除失败！");
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e(TAG, "delinnet:" + response);
						disProgressDialog();
						try {
							JSONObject jo = new JSONObject(response);
							String resule = jo.getString("success");
							String msg = jo.getString("message");

							// A "success" value of "0" means the delete went through. The friend
							// is then removed from the notification layer and the local friend
							// cache, and the page closes; any other value shows the server's
							// message.
							if (TextUtils.equals(resule, "0")) {
								showTip("删除成功！");
								CustonNoti.getInstance().delFriend(username);
								MyUserInfoCache.getInstance().removeFriend(username);
								finish();
							} else {
								showTip(msg);
							}

						} catch (JSONException e) {
							// A malformed reply only prints the stack trace; the page stays open
							// with no tip.
							e.printStackTrace();
						}

					}
				});
	}


	/**
	 * Checks the network, requires a non-empty target id and refuses the user's own account before
	 * sending the request.
	 */
	private void doAddFriend(String msg) {
		Log.e(TAG, "wang friend id =" + familyEmchatID);
		if (!NetworkUtil.isNetAvailable(this)) {
			showTip(R.string.network_is_not_available);
			return;
		}

		// familyEmchatID is null or empty when the fetched record had no id or the fetch has not
		// finished; nothing is sent then.
		if (TextUtils.isEmpty(familyEmchatID)) {
			return;
		}
		if (familyEmchatID.equals(DemoCache.getAccount())) {
			showTip("不能加自己为好友");
		} else {
			CustonNoti.getInstance().addFriend(familyEmchatID, "加个好友吧，O(∩_∩)O谢谢！");
			// The tip confirms only that the request was sent, not that it was accepted.
			showTip("添加好友请求发送成功！");
		}
	}
}
