/*
 * On create it posts the account id to /acc/patient/family and, on a "0" reply, lists the members
 * with the current person ticked. A tapped row becomes the current person: its id and relation are
 * written to the preferences, its profile is fetched, and a RefreshEvent is posted on EventBus. A
 * result for REQUEST_ADD_MEMBER with RESULT_OK loads the list again.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.moudledoctor.adapter.FamilySignedAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.FamilySignedBean;

/**
 * The family: the householder and the members added under the account. The ticked one is the
 * person the app works for (KEY_CHAT_ID, with KEY_RELATIONSHIP its relation, empty for the
 * householder); a tap on another switches to it. The title's right button adds a member.
 */
public class FamilySignedActivity extends MyBaseActivity {
    /**
     * Only this request code, together with RESULT_OK, triggers a reload in onActivityResult.
     */
    private static final int REQUEST_ADD_MEMBER = 211;

    private ListView listView;
    /**
     * Replaced by the reply's list on each load; row positions index into it.
     */
    private List<FamilySignedBean.InfoBean> members = new ArrayList<>();
    /**
     * Null until the first successful load.
     */
    private FamilySignedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_signed);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the logged-in account id, the same id the family list is fetched with,
                // rather than KEY_CHAT_ID.
                AddMemberActivity.Launch(FamilySignedActivity.this, NimUIKit.getAccount());
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row index. It matches members, since the adapter is built on
                // that list.
                switchTo(position);
            }
        });
        getFamily();
    }

    private void switchTo(int position) {
        FamilySignedBean.InfoBean member = members.get(position);
        // Moves the tick to the tapped row.
        adapter.select(position);
        MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", member.getId());
        // A null family name is stored as "" as well.
        MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP",
                TextUtils.isEmpty(member.getFamilyName()) ? "" : member.getFamilyName());
        // the member's profile is needed by the screens that now show it
        MyUserInfoCache.getInstance().getMyInfo(member.getId());
        // Posted after both preferences are set, so screens that reload on this event read the new
        // person.
        EventBus.getDefault().post(new RefreshEvent());
        showTip("已切换至" + member.getName());
    }

    private void getFamily() {
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/patient/family")
                .addParams("id", NimUIKit.getAccount())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        showTip("获取家庭成员失败，服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        FamilySignedBean bean = new Gson().fromJson(response, FamilySignedBean.class);
                        // Any success value other than "0" shows the server's message and keeps
                        // the old list.
                        if (!"0".equals(bean.getSuccess())) {
                            showTip(bean.getMessage());
                            return;
                        }
                        members = bean.getData();
                        // Each member is ticked if its id equals the stored current person; if
                        // none matches, none is ticked.
                        String current = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                        for (FamilySignedBean.InfoBean member : members) {
                            member.setFlag(TextUtils.equals(member.getId(), current));
                        }
                        // A new adapter is made on each load, so a reload after adding a member
                        // shows the fresh list.
                        adapter = new FamilySignedAdapter(FamilySignedActivity.this, members);
                        listView.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled result, change nothing.
        if (requestCode == REQUEST_ADD_MEMBER && resultCode == RESULT_OK) {
            getFamily();
        }
    }
}
