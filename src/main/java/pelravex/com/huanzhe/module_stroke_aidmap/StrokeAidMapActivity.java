/*
 * Shows hospitals for the user's city on a map, lets the user pick one and hands it to an external
 * navigation app. A one-shot location fix supplies the city name and position, and initData posts
 * the city to the server, parses a CityBean and draws one marker per hospital, highlighting the
 * nearest in the bottom panel. Marker taps and LocationCityEvent posts redraw the markers with
 * another hospital highlighted; both rely on markerlst and cityBean.getData() sharing one index
 * order. A chosen city also starts a district search whose boundary is drawn as red polylines, and
 * the nav button sends goMarker's position to navigation.
 */
package pelravex.com.huanzhe.module_stroke_aidmap;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_stroke_aidmap.bean.CityBean;
import pelravex.com.huanzhe.module_stroke_aidmap.bean.LocationCityEvent;
import pelravex.com.huanzhe.util.ThreadUtil;

/**
 * The activity is its own listener for the map's location layer, marker taps and district search
 * results, so every map callback reads and writes the fields below on this one instance.
 */
public class StrokeAidMapActivity extends MyBaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, DistrictSearch.OnDistrictSearchListener {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_pop_content)
    LinearLayout llPopContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_nav)
    LinearLayout llNav;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Same view as the bound map field, looked up again in onCreate; every lifecycle call to the
     * map goes through this reference.
     */
    private MapView mapView;
    ArrayList<MarkerOptions> markerOptionlst;
    /**
     * goMarker is the navigation target: the nearest hospital after a load, then whichever marker
     * was picked. It stays null until then, and the nav button reports that case with a toast.
     */
    Marker marker, goMarker;
    private AMap aMap;
    /**
     * Last known position, written by both the map's location layer and the location client;
     * distances and the 30 km circle are measured from it.
     */
    private LatLng locationlatLng;
    /**
     * Last parsed server response; its data list is indexed in the same order as markerlst.
     */
    CityBean cityBean;
    /**
     * Markers returned by addMarkers, in the same order as cityBean.getData(), so position i on
     * the map is hospital i.
     */
    List<Marker> markerlst = new ArrayList<>();
    MarkerOptions markerOption = new MarkerOptions();
    private MyLocationStyle myLocationStyle;
    @BindView(R.id.rating_evaluate)
    RatingBar ratingEvaluate;
    private Circle circle;
    /**
     * Current city name: sent to the server, shown in tvCity, passed to the hospital list and city
     * picker, and used as the district search keyword.
     */
    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_aidmap);
        ButterKnife.bind(this);
        // Registered before the map is set up so LocationCityEvent posts reach onEvent; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        init();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hospital list gets the city plus the coordinates of the current fix.
                Intent intent = new Intent(mContext, HospitalListActivity.class);
                intent.putExtra("city", city);
                // locationlatLng is null until the first fix arrives, so a tap before then does
                // nothing.
                if (locationlatLng == null) {
                    return;
                }
                intent.putExtra("latitude", locationlatLng.latitude);
                intent.putExtra("longitude", locationlatLng.longitude);
                startActivity(intent);
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        try {
            // The null check makes setUpMap run only once, even if init is called again.
            if (aMap == null) {
                aMap = mapView.getMap();
                setUpMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpMap() {
        // Turns on the map's own location layer and starts a separate location client; the layer
        // feeds onMyLocationChange and the client feeds mLocationListener.
        myLocationStyle = new MyLocationStyle();
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 旋转
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle.myLocationType(1);
        // Alpha 0 in both colours makes the accuracy circle's stroke and fill invisible, leaving
        // only the position marker.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        mLocationOption = new AMapLocationClientOption();
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // A first option with the transport purpose is applied and the client restarted, following
        // the SDK note that purpose only takes effect after a stop and start.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        // mLocationOption then replaces that option: high accuracy, a single fix, and address
        // fields so getCity is filled. The client is started again with it.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(false);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    /**
     * 地图上添加marker
     */
    private void addMarker(int position) {
        // Draws the circle and every hospital marker from cityBean, giving the popup icon only to
        // the marker at index position; e.g. position 2 highlights the third hospital. Callers
        // clear the map first, so this is a full redraw.
        markerOptionlst = new ArrayList<>();
        markerlst.clear();
        // Radius is in metres, so 30000 marks a 30 km ring around the current position.
        circle = aMap.addCircle(new CircleOptions()
                .center(locationlatLng)
                .radius(30000)
                .strokeColor(Color.rgb(253, 100, 35))
                .setStrokeDottedLineType(0)
                .strokeWidth(15));
        for (int i = 0; i < cityBean.getData().size(); i++) {
            markerOption = new MarkerOptions();
            LatLng latLng = new LatLng(Double.valueOf(cityBean.getData().get(i).getLatitude()), Double.valueOf(cityBean.getData().get(i).getLongitude()));
            markerOption.position(latLng);
            if (i == position) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_maps_marke_pop)));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_maps_marke)));
            }
            markerOption.setFlat(true);
            marker = aMap.addMarker(markerOption);
            markerOptionlst.add(markerOption);
        }

        // markerlst is replaced by the markers addMarkers returns, keeping their order equal to
        // the data list for the index lookups in onMarkerClick and onEvent.
        markerlst = aMap.addMarkers(markerOptionlst, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map cache is removed before the MapView is destroyed; the EventBus unregister is guarded
        // by isRegistered.
        aMap.removecache();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            locationlatLng = new LatLng(location.getLatitude(), location.getLongitude());
            circle = aMap.addCircle(new CircleOptions()
                    .center(locationlatLng)
                    .radius(30000)
                    .strokeColor(Color.rgb(253, 100, 35))
                    .setStrokeDottedLineType(0)
                    .strokeWidth(5));
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    public AMapLocationClientOption mLocationOption = null;
    //声明mLocationOption对象
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A failed fix is logged and ignored, so an empty city or zero coordinates are not
            // sent to the server.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                Log.e(TAG, "onLocationChanged: " + (aMapLocation == null ? "null" : aMapLocation.getErrorCode()));
                return;
            }
            city = aMapLocation.getCity();
            Log.e(TAG, "onLocationChanged: ");
            tvCity.setText(city);
            locationlatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            initData(city);
        }
    };

    /**
     * Shows a progress dialog and posts the city name; both callbacks dismiss the dialog.
     * markerlst is emptied at once, before the response arrives.
     */
    private void initData(String city) {
        showProgressDialog("请稍后...");
        markerlst.clear();
        MyOkHttpUtils.post().url(ApiService.xyjapiurl + "/phms/stroke/hospitals/area-name")
                .addParams("name", city)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                // A success value of "0" means the data list is usable; any other value shows the
                // server's message and leaves the map as it was.
                cityBean = new Gson().fromJson(response, CityBean.class);
                if (cityBean.getSuccess().equals("0")) {
                    markerOptionlst = new ArrayList<>();
                    // Straight-line distance in metres from each hospital to the current position,
                    // at the same index as the data list.
                    List<Float> optionlst = new ArrayList<>();
                    for (int i = 0; i < cityBean.getData().size(); i++) {
                        optionlst.add(AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(cityBean.getData().get(i).getLatitude()), Double.valueOf(cityBean.getData().get(i).getLongitude())), locationlatLng));
                    }
                    Log.e(TAG, "onResponse1: " + new Gson().toJson(optionlst));
                    try {
                        for (int i = 0; i < cityBean.getData().size(); i++) {
                            markerOption = new MarkerOptions();
                            LatLng latLng = new LatLng(Double.valueOf(cityBean.getData().get(i).getLatitude()), Double.valueOf(cityBean.getData().get(i).getLongitude()));
                            markerOption.position(latLng);
                            Log.e(TAG, "onResponse: " + Collections.min(optionlst));
                            // The == compares boxed Float references. Collections.min returns the
                            // first smallest element object itself, so only that index matches,
                            // even when two hospitals are equally near.
                            if (optionlst.get(i) == Collections.min(optionlst)) {
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_maps_marke_pop)));
                                llPopContent.setVisibility(View.VISIBLE);
                                tvName.setText(cityBean.getData().get(i).getName());
                                DecimalFormat df = new DecimalFormat("0.0");
                                // Metres become kilometres with one decimal; 12345 m gives 12.345
                                // and prints as "12.3km".
                                tvDistance.setText(df.format(optionlst.get(i) / 1000) + "km");
                                tvAddress.setText(cityBean.getData().get(i).getAddress());
                                // Star level arrives as a string and is parsed to a float for the
                                // rating bar.
                                ratingEvaluate.setRating(Float.parseFloat(cityBean.getData().get(i).getStarLevel()));
                                markerOption.setFlat(true);
                                markerOptionlst.add(markerOption);
                                marker = aMap.addMarker(markerOption);
                                goMarker = marker;
                            } else {
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_maps_marke)));
                                markerOption.setFlat(true);
                                markerOptionlst.add(markerOption);
                                marker = aMap.addMarker(markerOption);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Markers are added again through addMarkers so that markerlst holds them in
                    // data order.
                    markerlst = aMap.addMarkers(markerOptionlst, false);
                } else {
                    showTip(cityBean.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker1) {
        Log.e(TAG, "onMarkerClick1: " + new Gson().toJson(marker1.getObject()));
        llPopContent.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < markerlst.size(); i++) {
                Log.e(TAG, "onMarkerClick2: " + marker1.equals(markerlst.get(i)));
                if (marker1.equals(markerlst.get(i))) {
                    tvName.setText(cityBean.getData().get(i).getName());
                    float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(cityBean.getData().get(i).getLatitude()), Double.valueOf(cityBean.getData().get(i).getLongitude())), locationlatLng);
                    DecimalFormat df = new DecimalFormat("0.0");
                    tvDistance.setText(df.format(distance / 1000) + "km");
                    tvAddress.setText(cityBean.getData().get(i).getAddress());
                    ratingEvaluate.setRating(Float.parseFloat(cityBean.getData().get(i).getStarLevel()));
                    aMap.clear(true);
                    goMarker = marker1;
                    addMarker(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds navigation parameters with the marker's position as destination and congestion
     * avoidance as the route style, then opens navigation; if that throws AMapException, the
     * download page for the map app opens instead.
     */
    public void startAMapNavi(Marker marker) {
        // 构造导航参数
        if (marker == null) {
            return;
        }
        NaviPara naviPara = new NaviPara();
        // 设置终点位置
        naviPara.setTargetPoint(marker.getPosition());
        // 设置导航策略，这里是避免拥堵
        naviPara.setNaviStyle(AMapUtils.DRIVING_AVOID_CONGESTION);
        try {
            // 调起高德地图导航
            AMapUtils.openAMapNavi(naviPara, getApplicationContext());
        } catch (com.amap.api.maps.AMapException e) {
            // 如果没安装会进入异常，调起下载页面
            AMapUtils.getLatestAMapApp(getApplicationContext());
        }

    }

    @OnClick({R.id.ll_city, R.id.ll_nav, R.id.back})
    public void onViewClicked(View view) {
        // ll_city opens the city picker with the current city; ll_nav starts navigation only when
        // the map app is installed and a target exists.
        switch (view.getId()) {
            case R.id.ll_city:
                startActivity(new Intent(mContext, ChooseCityActivity.class).putExtra("location", city));
                break;
            case R.id.ll_nav:
                if (getAppIn()) {
                    if (null != goMarker) {
                        startAMapNavi(goMarker);
                    } else {
                        Toast("未找到定位点");
                    }
                } else {
                    AMapUtils.getLatestAMapApp(getApplicationContext());
                }
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false here.
     */
    public boolean getAppIn() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * Returns the label of this application from its own package info.
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 定位选择城市
     */
    public void onEvent(LocationCityEvent event) {
        if (event.name != null) {
            aMap.clear();
            city = event.name;
            tvCity.setText(city);
            // Switches the location style's type away from the value set in setUpMap once a city
            // has been chosen.
            myLocationStyle.myLocationType(0);
            aMap.setMyLocationStyle(myLocationStyle);
            initData(event.name);
        }
        Log.e(TAG, "onEvent: " + event.choose);
        if (event.choose != -1) {
            llPopContent.setVisibility(View.VISIBLE);
            try {
                for (int i = 0; i < markerlst.size(); i++) {
                    Log.e(TAG, "onMarkerClick2: " + marker.equals(markerlst.get(i)));
                    // The chosen index is used directly into both markerlst and cityBean's data,
                    // which share one order.
                    if (i == event.choose) {
                        tvName.setText(cityBean.getData().get(i).getName());
                        float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(cityBean.getData().get(i).getLatitude()), Double.valueOf(cityBean.getData().get(i).getLongitude())), locationlatLng);
                        DecimalFormat df = new DecimalFormat("0.0");
                        tvDistance.setText(df.format(distance / 1000) + "km");
                        tvAddress.setText(cityBean.getData().get(i).getAddress());
                        ratingEvaluate.setRating(Float.parseFloat(cityBean.getData().get(i).getStarLevel()));
                        aMap.clear(true);
                        goMarker = markerlst.get(i);
                        addMarker(event.choose);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 初始化搜索对象
        DistrictSearch search = new DistrictSearch(getApplicationContext());
        // 创建搜索条件实例
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(city);
        // 是否显示行政区的边界数据
        query.setShowBoundary(true);
        search.setQuery(query);
        // 设置异步查询监听
        search.setOnDistrictSearchListener(this);

        // 异步搜索行政区
        search.searchDistrictAsyn();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        if (districtResult != null && districtResult.getDistrict() != null) {
            // Only a result whose exception carries code 1000 is drawn; any other code is logged
            // below.
            if (districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == 1000) {
                // Only the first matched district is used. An empty district list is ignored.
                if (districtResult.getDistrict().isEmpty()) {
                    return;
                }
                final DistrictItem item = districtResult.getDistrict().get(0);
                if (item == null) {
                    return;
                }

                // The camera moves to the district's centre at zoom 8, when the centre is present.
                LatLonPoint latLonPoint = item.getCenter();
                if (latLonPoint != null) {
                    LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng , 8));
                }

                // Boundary parsing runs on the ThreadUtil executor. Each string in polyStr is one
                // outline, drawn as its own polyline.
                ThreadUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // 获取边界信息
                        String[] polyStr = item.districtBoundary();
                        if (polyStr == null || polyStr.length == 0) {
                            return;
                        }
                        for (String str : polyStr) {

                            // Points are separated by ";" and each point is "longitude,latitude",
                            // so index 1 is latitude; e.g. "116.1,39.9;116.2,39.8" gives two
                            // points.
                            String[] lat = str.split(";");
                            PolylineOptions polylineOption = new PolylineOptions();
                            boolean isFirst = true;
                            LatLng firstLatlng = null;
                            for (String latstr : lat) {
                                String[] lats = latstr.split(",");
                                if (isFirst) {
                                    isFirst = false;
                                    firstLatlng = new LatLng(Double.parseDouble(lats[1]),
                                            Double.parseDouble(lats[0]));
                                }
                                polylineOption.add(new LatLng(Double.parseDouble(lats[1]),
                                        Double.parseDouble(lats[0])));
                            }
                            // 闭合边界线
                            if (firstLatlng != null) {
                                polylineOption.add(firstLatlng);
                            }
                            polylineOption.width(3).color(Color.RED);
                            aMap.addPolyline(polylineOption);
                        }
                    }
                });
            } else if (districtResult.getAMapException() != null) {
                // Any code other than 1000 draws nothing and is only logged.
                Log.e(TAG, "onDistrictSearched: " + districtResult.getAMapException().getErrorCode());
            }
        }
    }
}
