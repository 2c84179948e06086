package pelravex.com.huanzhe.module_hnlgb;

import android.content.Context;
import android.content.Intent;

/**
 * A web page opened from the my tab (the online mall); shown like MedicalWebActivity.
 */
public class HnlgbWebActivity extends MedicalWebActivity {

    public static void launch(Context context, String url) {
        // The page address travels as the "url" extra.
        context.startActivity(new Intent(context, HnlgbWebActivity.class).putExtra("url", url));
    }
}
