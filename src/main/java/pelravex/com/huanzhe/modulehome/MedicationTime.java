/*
 * An activity that only runs the base class's onCreate, with no layout or state of its own.
 */
package pelravex.com.huanzhe.modulehome;

import android.os.Bundle;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class MedicationTime extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
