package pelravex.com.huanzhe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pelravex.com.huanzhe.moudleknowledge.KnowledgeActivity;

/**
 * Receives the push service's broadcasts: a pushed article that the user opens from the status bar
 * is shown in KnowledgeActivity, which reads the push's extras (cn.jpush.android.EXTRA, a
 * pushBean as JSON).
 */
public class MyReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) && intent.getExtras() != null) {
            Intent open = new Intent(context, KnowledgeActivity.class);
            open.putExtras(intent.getExtras());
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }

    /** The extras of a pushed article: the address of its page. */
    public static class pushBean {
        private String NEWS_URL;

        public String getNEWS_URL() {
            return NEWS_URL;
        }
    }
}
