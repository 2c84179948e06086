/*
 * Subclasses pass a LinearLayout to initToolbarNav so that a tap anywhere on it calls
 * onBackPressed on the inherited _mActivity; this replaces any earlier click listener on that
 * view.
 */
package pelravex.com.huanzhe.module_hnlgb.base;

import android.view.View;
import android.widget.LinearLayout;

import pelravex.com.huanzhe.base.MyBaseFragment;

public class BaseBackFragment extends MyBaseFragment {
    protected void initToolbarNav(LinearLayout toolbar) {
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }
}
