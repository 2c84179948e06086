/*
 * Hosts two prescription fragments behind a segmented toggle, with a back button and a button that
 * opens PrescHisActivity. Each toggle change replaces the content container with the matching
 * fragment. That fragment is created on first use and kept in a field, so later toggles reuse the
 * same instance.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class EntryPrescActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_presc);
        // Must run before group is used, because binding is what fills that field.
        ButterKnife.bind(this);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than button21 selects the task fragment.
                if (i==R.id.button21){
                    if (dateFragment==null){
                        dateFragment = new PrescDateFragment();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.content,dateFragment).commit();
                }else{
                    if (taskFragment==null){
                        taskFragment = new PrescTaskFragment();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.content,taskFragment).commit();
                }
            }
        });
        // Runs after the listener is attached so that the change event fires and the date fragment
        // fills the container on first show.
        group.check(R.id.button21);
    }
    @BindView(R.id.segmented2) SegmentedGroup group;
    PrescDateFragment dateFragment;
    PrescTaskFragment taskFragment;

    @OnClick(R.id.left_layout)
    void back(){
        finish();
    }
    @OnClick(R.id.right_layout)
    void right(){
        startActivity(new Intent(this,PrescHisActivity.class));
    }
}
