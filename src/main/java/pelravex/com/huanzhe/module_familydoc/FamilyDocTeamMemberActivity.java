/*
 * Shows the members of one doctor team in a list. onCreate reads the teamId extra, attaches the
 * adapter to mList and calls getMember. getMember posts teamId to the member-list endpoint and,
 * when the success code is "0", refills mList in place and notifies the adapter. The adapter holds
 * this same list object, so mList must be cleared and refilled rather than reassigned.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_familydoc.bean.FamilyDocTeamMember;

public class FamilyDocTeamMemberActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Shared by reference with FamilyDocTeamMemberAdapter, and empty until the first successful
     * response.
     */
    private List<FamilyDocTeamMember.DataBean> mList = new ArrayList<>();
    private FamilyDocTeamMemberAdapter adapter;
    private FamilyDocTeamMember familyDocTeamMember;
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doc_team_member);
        ButterKnife.bind(this);

        // FamilyDoctorActivity puts this extra when it opens the screen; it is read once and sent
        // as the request's teamId parameter.
        teamId = getIntent().getStringExtra("teamId");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The adapter must exist before getMember runs, because the response callback calls
        // notifyDataSetChanged on it.
        adapter = new FamilyDocTeamMemberAdapter(this, mList);
        listView.setAdapter(adapter);

        getMember(teamId);
    }


    /*
    获取签约团队成员
     */
    public void getMember(String teamId) {
        // The dialog is dismissed in both onError and onResponse, so every finished request closes
        // it.
        showProgressDialog("加载中。。。");

        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/sign/team/lst-team-members")
                .addParams("teamId", teamId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("获取家庭成员失败！服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e(TAG, "getTeamInfo:" + response);
                        try {
                            // Earlier rows are cleared before parsing, so repeated calls do not
                            // append duplicates of rows already shown.
                            if (mList != null && mList.size() > 0) {
                                mList.clear();
                            }

                            familyDocTeamMember = new Gson().fromJson(response, FamilyDocTeamMember.class);

                            // TextUtils.equals is null-safe, so a missing success field takes the
                            // else branch; only exactly "0" counts as success.
                            if (familyDocTeamMember != null && TextUtils.equals(familyDocTeamMember.success, "0")) {

                                mList.addAll(familyDocTeamMember.data);
                                adapter.notifyDataSetChanged();
                            } else {
                                showTip(familyDocTeamMember.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

}
