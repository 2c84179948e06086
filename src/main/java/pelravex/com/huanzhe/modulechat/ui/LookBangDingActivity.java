/*
 * Shows one bound value, either a phone number or an ID card number, chosen by the type extra. Its
 * change button opens the matching edit screen and closes this one.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * Shows the phone number (type "1") or ID card number (type "0") bound to the account, with a
 * button to change it (ChangePhoneNumActivity, ChangeIdCardActivity).
 */
public class LookBangDingActivity extends MyBaseActivity {

    /**
     * value is shown as given; type "1" means phone, and any other value is treated as an ID card.
     */
    public static void Launch(Activity activity, String value, String type) {
        Intent intent = new Intent(activity, LookBangDingActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_bang_ding);
        final String value = getIntent().getStringExtra("value");
        // A missing type extra gives null, which fails the equals check and falls through to the
        // ID card texts.
        final boolean phone = "1".equals(getIntent().getStringExtra("type"));
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(phone ? "绑定手机号" : "绑定身份证");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tx_bang_ding_tip)).setText(phone ? "已绑定手机号" : "已绑定身份证号");
        ((TextView) findViewById(R.id.tx_bang_ding_value)).setText(value);
        TextView change = (TextView) findViewById(R.id.btn_change_bang_ding);
        change.setText(phone ? "更换手机号" : "更换身份证号");
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone) {
                    startActivity(new Intent(LookBangDingActivity.this, ChangePhoneNumActivity.class));
                } else {
                    // The ID card screen gets the current number as idcard, plus jumpType "0"; the
                    // phone screen takes no extras.
                    startActivity(new Intent(LookBangDingActivity.this, ChangeIdCardActivity.class)
                            .putExtra("idcard", value).putExtra("jumpType", "0"));
                }
                // Because this screen closes, going back from the change screen does not land on
                // the old value.
                finish();
            }
        });
    }
}
