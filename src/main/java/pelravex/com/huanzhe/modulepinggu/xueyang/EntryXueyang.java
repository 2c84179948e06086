package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * The blood oxygen entry of the home menu and the dashboard: how to measure with the oximeter,
 * the way to type a reading in by hand, and the history.
 */
public class EntryXueyang extends MyBaseActivity {

    /**
     * Left closes this page, right opens the history, and btn_hand opens the manual entry form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_xueyang);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EntryXueyang.this, XueyangHistoryActivity.class));
            }
        });
        findViewById(R.id.btn_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This page stays under BloodOxygen. BloodOxygen closes itself after saving, so
                // backing out of the result returns here.
                startActivity(new Intent(EntryXueyang.this, BloodOxygen.class));
            }
        });
    }
}
