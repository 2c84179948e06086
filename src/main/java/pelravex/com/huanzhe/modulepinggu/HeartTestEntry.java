/*
 * Shows the self test's intro. The title bar's back control closes it, and the start button opens
 * HeartTest.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * What the heart age self test is, and the button that starts it.
 */
public class HeartTestEntry extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearttest_entry);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HeartTestEntry.this, HeartTest.class));
                // Finishing right after startActivity drops the intro from the back stack, so
                // backing out of the test does not land here.
                finish();
            }
        });
    }
}
