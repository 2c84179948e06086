package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;

/**
 * Plays one medical video: its "url" extra opened as a web page under the "title" extra.
 */
public class YxspWebActivity extends MedicalWebActivity {
}
