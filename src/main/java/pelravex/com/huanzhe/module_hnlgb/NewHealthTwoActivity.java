package pelravex.com.huanzhe.module_hnlgb;

import android.os.Bundle;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.tabs.HomeFragmentNew;

/**
 * Health management, opened from the cadre home: the health home (HomeFragmentNew) on a screen of
 * its own; the fragment's back control closes it.
 */
public class NewHealthTwoActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hnlgb_host);
        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // had, and adding here too would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new HomeFragmentNew()).commit();
        }
    }
}
