/*
 * Account settings screen. Each time it resumes, it fills in the phone and ID-card text from
 * cached user info for the current chat account. If the stored KEY_CHAT_ID equals that account,
 * only the change-password row is shown. Otherwise the name and relation rows are shown with the
 * family nickname and familyName. Taps open LookBangDingActivity with the phone and flag "1", or
 * the ID card and flag "0", or open UpdatePassActivity.
 */
package pelravex.com.huanzhe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulechat.ui.LookBangDingActivity;

public class AccountManager extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_usernmae)
    TextView username;

    @BindView(R.id.tx_idcard)
    TextView idcard;
    @BindView(R.id.lin_change_pass)
    LinearLayout lin_change_pass;
    @BindView(R.id.lin_myidcard)
    LinearLayout lin_myidcard;
    @BindView(R.id.lin_account_name)
    LinearLayout lin_account_name;
    @BindView(R.id.lin_account_relation)
    LinearLayout lin_account_relation;
    @BindView(R.id.set_account_name)
    TextView set_account_name;
    @BindView(R.id.set_account_relation)
    TextView set_account_relation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountmanager);
        // Must come after setContentView: the binding looks the views up with required lookups,
        // which throw if the ids are not in the hierarchy yet.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume so the values are read again every time the screen comes back to the
        // front, for example after returning from a screen launched from here.
        username.setText(MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).phone);
        idcard.setText(MyUserInfoCache.getInstance().getUserInfo(NimUIKit.getAccount()).idcard);

        // Decides which rows are shown by comparing the cached chat id with the current NimUIKit
        // account.
        if (MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID").equals(NimUIKit.getAccount())) {
            lin_change_pass.setVisibility(View.VISIBLE);
            lin_myidcard.setVisibility(View.GONE);
            lin_account_name.setVisibility(View.GONE);
            lin_account_relation.setVisibility(View.GONE);
        } else {
            lin_change_pass.setVisibility(View.GONE);
            lin_myidcard.setVisibility(View.GONE);
            lin_account_name.setVisibility(View.VISIBLE);
            lin_account_relation.setVisibility(View.VISIBLE);
            // The nickname comes from getFamilyNickname, while the relation text reads familyName
            // directly from the static myinfo.
            set_account_name.setText(MyUserInfoCache.getInstance().getFamilyNickname());
            set_account_relation.setText(MyUserInfoCache.myinfo.familyName);
        }

    }

    @OnClick(R.id.lin_myusername)
    void myuser() {
        LookBangDingActivity.Launch(this, MyUserInfoCache.myinfo.phone, "1");
    }

    @OnClick(R.id.lin_myidcard)
    void myidcard() {
        LookBangDingActivity.Launch(this, MyUserInfoCache.myinfo.idcard, "0");
    }

    @OnClick(R.id.lin_change_pass)
    void changepass() {
        startActivity(new Intent(this, UpdatePassActivity.class));
    }

}
