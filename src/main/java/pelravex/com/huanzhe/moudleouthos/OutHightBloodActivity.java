package pelravex.com.huanzhe.moudleouthos;

import android.content.Context;
import android.content.Intent;

import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;

/**
 * A follow-up questionnaire sent in a chat: its page (loveVisitUrl) opened as a web page.
 */
public class OutHightBloodActivity extends MedicalWebActivity {

    /**
     * account and loveVisitType are not passed on. Only the url and the fixed title reach the
     * page.
     */
    public static void Launch(Context context, String account, String loveVisitType, String loveVisitUrl) {
        context.startActivity(new Intent(context, OutHightBloodActivity.class)
                .putExtra("url", loveVisitUrl).putExtra("title", "院外随访"));
    }
}
