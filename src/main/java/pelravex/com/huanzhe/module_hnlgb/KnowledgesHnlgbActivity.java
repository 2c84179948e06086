package pelravex.com.huanzhe.module_hnlgb;

import android.os.Bundle;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.tabs.KnowledgesFragment;

/**
 * The health knowledge pages (KnowledgesFragment, opening on its first page) on a screen of their
 * own; the fragment's back control closes it.
 */
public class KnowledgesHnlgbActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hnlgb_host);
        // After recreation the manager restores the fragment itself; adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, KnowledgesFragment.newInstance("0")).commit();
        }
    }
}
