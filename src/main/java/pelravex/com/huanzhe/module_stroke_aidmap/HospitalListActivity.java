/*
 * Lists the stroke aid hospitals of the "city" extra, fetched by a POST to the hospitals-by-area
 * endpoint. Each row shows the hospital's distance from the "latitude"/"longitude" extras. The
 * click listener is set before the data arrives. A tapped row posts its position as a
 * LocationCityEvent and closes the screen, so that position is an index into the server's order.
 */
package pelravex.com.huanzhe.module_stroke_aidmap;

import android.location.Location;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_stroke_aidmap.bean.CityBean;
import pelravex.com.huanzhe.module_stroke_aidmap.bean.LocationCityEvent;

/**
 * The stroke aid hospitals of the map's city as a list, each with its distance from the given
 * location, in the order the map numbers them; a hospital picked here is shown on the map (a
 * LocationCityEvent with its index).
 */
public class HospitalListActivity extends MyBaseActivity {
    private ListView listView;
    /**
     * Default to 0 when the extras are absent, and distances are then measured from that point.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the video list layout, which supplies the title_bar and listview ids used here.
        setContentView(R.layout.activity_yxsp_list);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(v -> finish());
        titleBar.setTitle("医院列表");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LocationCityEvent event = new LocationCityEvent();
            // Only choose is set; name stays unset, and the position is relied on to match the
            // hospital's index in the reply.
            event.choose = position;
            EventBus.getDefault().post(event);
            finish();
        });
        initData(getIntent().getStringExtra("city"));
    }

    private void initData(String city) {
        showProgressDialog("请稍后...");
        // A null city is sent as an empty name.
        MyOkHttpUtils.post().url(ApiService.xyjapiurl + "/phms/stroke/hospitals/area-name")
                .addParams("name", city == null ? "" : city)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On failure the dialog is dismissed and the list stays empty.
                disProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                CityBean cityBean = new Gson().fromJson(response, CityBean.class);
                // A success value of "0" means the list is valid; any other value shows the
                // server's message.
                if (!cityBean.getSuccess().equals("0")) {
                    showTip(cityBean.getMessage());
                    return;
                }
                List<String> rows = new ArrayList<>();
                DecimalFormat df = new DecimalFormat("0.0");
                // One-element array reused for every hospital; distanceBetween writes the distance
                // in metres into distance[0].
                float[] distance = new float[1];
                for (CityBean.DataBean hospital : cityBean.getData()) {
                    // The coordinates arrive as strings and are parsed here.
                    Location.distanceBetween(latitude, longitude, Double.valueOf(hospital.getLatitude()),
                            Double.valueOf(hospital.getLongitude()), distance);
                    // Metres become kilometres with one decimal, e.g. 12345.6 m / 1000 = 12.3456,
                    // shown as "12.3km". The address follows on a second line.
                    rows.add(hospital.getName() + "  " + df.format(distance[0] / 1000) + "km\n" + hospital.getAddress());
                }
                listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
