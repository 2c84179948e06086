package pelravex.com.huanzhe.module_stroke_aidmap;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * Stroke assessment by FAST: face drooping on one side, one arm weak, speech slurred. Any one of
 * them is a sign of stroke, and Time says to call 120 at once and note when it began.
 */
public class FastOneActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_one);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(v -> finish());
        final CheckBox cbFace = (CheckBox) findViewById(R.id.cb_face);
        final CheckBox cbArm = (CheckBox) findViewById(R.id.cb_arm);
        final CheckBox cbSpeech = (CheckBox) findViewById(R.id.cb_speech);
        final TextView tvResult = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // Any single sign is enough for the warning; all three unchecked gives the
            // reassurance.
            if (cbFace.isChecked() || cbArm.isChecked() || cbSpeech.isChecked()) {
                tvResult.setText("疑似脑卒中！请立即拨打120急救电话，并记下发病时间。");
                // Each press replaces both the text and the color, so unchecking and pressing
                // again clears the warning.
                tvResult.setTextColor(getResources().getColor(R.color.holo_red_light));
            } else {
                tvResult.setText("暂未发现脑卒中征兆，如有不适请及时就医。");
                tvResult.setTextColor(getResources().getColor(R.color.tx_main));
            }
        });
    }
}
