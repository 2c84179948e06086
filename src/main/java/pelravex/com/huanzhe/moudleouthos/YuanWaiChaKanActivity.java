package pelravex.com.huanzhe.moudleouthos;

import android.content.Context;
import android.content.Intent;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;

/**
 * A patient's follow-up outside hospital: the patient's page of the server's web app (the page
 * the patient's QR code names), opened as a web page.
 */
public class YuanWaiChaKanActivity extends MedicalWebActivity {

    /**
     * The username goes into the query as is, with no encoding. For example, "p01" gives BaseUrl +
     * "/yihuxi/index?PatientExtId=p01".
     */
    public static void Launch(Context context, String username) {
        context.startActivity(new Intent(context, YuanWaiChaKanActivity.class)
                .putExtra("url", SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + username)
                .putExtra("title", "院外随访"));
    }
}
