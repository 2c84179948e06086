package pelravex.com.huanzhe.moudleouthos;

import android.content.Context;
import android.content.Intent;

import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;

/**
 * An article a doctor sent in a chat, opened as a web page.
 */
public class TechKnoActivity extends MedicalWebActivity {

    public static void Launch(Context context, String url) {
        // Unlike the other web screens, no title is passed.
        context.startActivity(new Intent(context, TechKnoActivity.class).putExtra("url", url));
    }
}
