package pelravex.com.huanzhe.moudleaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.nim_chat.bridge_custom.forbase.ContactListFragment;

/**
 * 我的通讯录
 */
public class MyCntacts extends MyBaseActivity {


    /**
     * Opens the contact list in choose mode.
     */
    public static void Launch(Activity activity) {
        Intent nilsd = new Intent(activity, MyCntacts.class);
        nilsd.putExtra("forchose", true);
        activity.startActivity(nilsd);
    }

    /**
     * Opens the contact list for the given account.
     */
    public static void Launch(Activity activity, String account) {
        Intent nilsd = new Intent(activity, MyCntacts.class);
        nilsd.putExtra("touser", account);
        activity.startActivity(nilsd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycontacts);
        EventBus.getDefault().register(this);

        String touser = getIntent().getStringExtra("touser");
        Bundle dat = new Bundle();
        Fragment cc = new ContactListFragment();

        // forchose takes precedence over touser. A missing or empty touser is passed as "", so the
        // fragment always finds the key when not choosing.
        if (getIntent().getBooleanExtra("forchose", false)) {
            dat.putBoolean("forchose", true);
            cc.setArguments(dat);

            getSupportFragmentManager().beginTransaction().add(R.id.root, cc).commit();

        } else if (TextUtils.isEmpty(touser)) {
            dat.putString("touser", "");
            cc.setArguments(dat);

            getSupportFragmentManager().beginTransaction().add(R.id.root, cc).commit();
        } else {
            dat.putString("touser", touser);
            cc.setArguments(dat);
            getSupportFragmentManager().beginTransaction().add(R.id.root, cc).commit();

        }
    }

    public void onEvent(CloseEvent event) {
        // Only a CloseEvent of type 3 closes this screen.
        if (event.type == 3)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
