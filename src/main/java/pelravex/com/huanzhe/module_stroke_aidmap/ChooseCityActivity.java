/*
 * Lets the user pick a city, either the located one shown on screen or one typed in. Both choices
 * go through choose. It rejects an empty name with a tip; otherwise it posts a LocationCityEvent
 * carrying the name on the default EventBus and closes the screen.
 */
package pelravex.com.huanzhe.module_stroke_aidmap;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_stroke_aidmap.bean.LocationCityEvent;

/**
 * Picks the city whose stroke aid hospitals the map shows: the located city (the "location"
 * extra) or a city name typed in. The choice goes to the map as a LocationCityEvent.
 */
public class ChooseCityActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(v -> finish());
        // Null when the caller passes no "location" extra.
        final String location = getIntent().getStringExtra("location");
        TextView tvLocation = (TextView) findViewById(R.id.tv_location);
        // Only the label substitutes "未知"; a tap still passes the raw, possibly empty, location,
        // and choose then shows the tip.
        tvLocation.setText("当前定位：" + (TextUtils.isEmpty(location) ? "未知" : location));
        tvLocation.setOnClickListener(v -> choose(location));
        final EditText etCity = (EditText) findViewById(R.id.et_city);
        // Trimming makes input of only spaces count as empty.
        findViewById(R.id.btn_sure).setOnClickListener(v -> choose(etCity.getText().toString().trim()));
    }

    private void choose(String city) {
        if (TextUtils.isEmpty(city)) {
            showTip("请输入城市名称");
            return;
        }
        LocationCityEvent event = new LocationCityEvent();
        event.name = city;
        // Only subscribers registered on the default bus at this moment receive the city. After
        // posting, this screen closes.
        EventBus.getDefault().post(event);
        finish();
    }
}
