/*
 * A screen with no behaviour beyond the base activity: it sets no layout and binds no views.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.os.Bundle;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class InputBasicInfo extends MyBaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
