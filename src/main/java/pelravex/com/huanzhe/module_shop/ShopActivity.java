package pelravex.com.huanzhe.module_shop;

import android.os.Bundle;

import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;

/**
 * The online mall: the mall's web page (the one the my tab of the cadre app opens too).
 */
public class ShopActivity extends MedicalWebActivity {
    static final String MALL_URL = "http://m.km1818.com/bat/bjg.html?km_ag=BJ1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are put on the intent before super.onCreate runs, so the page and title are
        // already there.
        getIntent().putExtra("url", MALL_URL).putExtra("title", "在线商城");
        super.onCreate(savedInstanceState);
    }
}
