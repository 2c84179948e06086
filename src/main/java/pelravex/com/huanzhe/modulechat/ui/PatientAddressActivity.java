/*
 * Lets the user pick a five-level address (province, city, county, town, village) and either hands
 * it back to the caller or saves it to the server. Tapping a level's title opens a list panel
 * filled from the server with the children of the level above. A tap on a row writes that row's id
 * and name into the level's fields, and the confirm button copies the name to the level's label.
 * On start, setData and getData prefill the labels from the cached user and resolve each stored
 * name to an id, one request per level. save() needs all five ids: with no username it returns the
 * joined names as the result, otherwise it posts them and updates the cache.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulechat.adapter.AddRessAdapter;
import pelravex.com.huanzhe.moudleaccount.bean.AdressUpdatePostBean;
import pelravex.com.huanzhe.response.res_user_address;

public class PatientAddressActivity extends MyBaseActivity {
    //选择家庭地址
    @BindView(R.id.address_listview)
    ListView address_listview;

    @BindView(R.id.address_check)
    LinearLayout address_check;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    AddRessAdapter addRessAdapter;


    String parentId = "";
    String cityName = "";
    /**
     * Selected area ids from the top level down. An empty string means not chosen. Each title
     * handler needs the id of the level above, and save() needs all five.
     */
    String shengId = "";
    String shiId = "";
    String xianId = "";
    String xiangId = "";
    String cunId = "";

    /**
     * Names sent to the server, written into the cache and joined into the returned address
     * string.
     */
    String shengName = "";
    String shiName = "";
    String xianName = "";
    String xiangName = "";
    String cunName = "";

    /**
     * Set only by the item click handler. sure() checks them to tell whether a row was ever picked
     * at that level, and nothing here clears them again.
     */
    String newshengName = "";
    String newshiName = "";
    String newxianName = "";
    String newxiangName = "";
    String newcunName = "";

    /**
     * Level shown in the panel, "0" for province through "4" for village. It stays empty until a
     * title handler runs.
     */
    String flag = "";
    @BindView(R.id.lin_sheng)
    LinearLayout lin_sheng;
    @BindView(R.id.lin_shi)
    LinearLayout lin_shi;
    @BindView(R.id.lin_xian)
    LinearLayout lin_xian;
    @BindView(R.id.lin_xiang)
    LinearLayout lin_xiang;
    @BindView(R.id.lin_cun)
    LinearLayout lin_cun;

    @BindView(R.id.sheng_tx)
    TextView sheng_tx;
    @BindView(R.id.shi_tx)
    TextView shi_tx;
    @BindView(R.id.xian_tx)
    TextView xian_tx;
    @BindView(R.id.xiang_tx)
    TextView xiang_tx;
    @BindView(R.id.cun_tx)
    TextView cun_tx;
    @BindView(R.id.listiview_title)
    TextView tv_titlr;

    /**
     * Rows of the panel now on screen. Each successful getCity response replaces it, and the item
     * click handler reads it by the tapped position.
     */
    private List<res_user_address.InfoBean> list = new ArrayList<>();
    /**
     * Taken from the launching intent and used as the cache key. When it is empty or null, save()
     * returns the address to the caller instead of posting it.
     */
    String username = "";
    /**
     * When this extra is empty or absent, a successful server save shows the server's message as a
     * tip.
     */
    String baseinfo="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_address);
        ButterKnife.bind(this);
        // getStringExtra gives null for a missing extra. TextUtils.isEmpty treats null as empty,
        // so a missing extra and an empty one behave the same.
        username = getIntent().getStringExtra("username");
        baseinfo= getIntent().getStringExtra("baseinfo");

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The check mark is toggled on the tapped row view itself, so a second tap on the
                // same row hides it again.
                ImageView choose = (ImageView) view.findViewById(R.id.choose);
                // flag records which level the open panel shows, set by the title handlers to "0"
                // through "4". The pick lands in that level's fields and empties the lower ids.
                // The labels change only when sure() is pressed.
                if ("0".equals(flag)) {
                    shengId = list.get(i).getId();
                    shengName = list.get(i).getName();
                    newshengName = list.get(i).getName();
                    shiId = "";
                    xianId = "";
                    xiangId = "";
                    cunId = "";
                } else if ("1".equals(flag)) {
                    shiId = list.get(i).getId();
                    shiName = list.get(i).getName();
                    newshiName = list.get(i).getName();
                    xianId = "";
                    xiangId = "";
                    cunId = "";
                } else if ("2".equals(flag)) {
                    xianId = list.get(i).getId();
                    xianName = list.get(i).getName();
                    newxianName = list.get(i).getName();
                    xiangId = "";
                    cunId = "";
                } else if ("3".equals(flag)) {
                    xiangId = list.get(i).getId();
                    xiangName = list.get(i).getName();
                    newxiangName = list.get(i).getName();
                    cunId = "";
                } else if ("4".equals(flag)) {
                    cunId = list.get(i).getId();
                    cunName = list.get(i).getName();
                    newcunName = list.get(i).getName();
                }
                cityName = list.get(i).getName();
                addRessAdapter.select(i);
                if (choose.getVisibility() == View.VISIBLE) {
                    choose.setVisibility(View.GONE);
                } else {
                    choose.setVisibility(View.VISIBLE);
                }

            }
        });

        // Runs after the listeners are bound. The prefill finishes later, in network callbacks.
        setData();


    }

    @OnClick(R.id.address_check_save)
    void save() {
        Log.e("tag", "sheng  "+shengId+"  shi  "+shiId+"  xian  "+xianId+"  xiang  "+xiangId+"  cun  "+ cunId);
        // The levels are checked from the top down, so only the highest missing one is reported.
        // For example, with province and city set and the county empty, the county tip shows.
        if (TextUtils.isEmpty(shengId)) {
            showTip("省份不能为空！");
        } else if (TextUtils.isEmpty(shiId)) {
            showTip("市不能为空！");
        } else if (TextUtils.isEmpty(xianId)) {
            showTip("县不能为空！");
        } else if (TextUtils.isEmpty(xiangId)) {
            showTip("乡不能为空！");
        } else if (TextUtils.isEmpty(cunId)) {
            showTip("村不能为空！");
        } else {
            // No server call happens on this path. The names are joined with no separator, so
            // names A, B, C, D and E give "ABCDE".
            if (TextUtils.isEmpty(username)) {
                Intent intent = new Intent();
                intent.putExtra("address", shengName + shiName + xianName + xiangName + cunName);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // This path finishes the activity only after the server reports success.
                updateAddress(shengId, shiId, xianId, xiangId, cunId);
            }
        }
    }

    @OnClick(R.id.address_check_sure)
    void sure() {
        // The panel is hidden first. A level's label changes only if a row was ever picked at that
        // level. A new upper-level value blanks the lower labels and ids, so save() blocks until
        // those levels are picked again.
        address_check.setVisibility(View.GONE);
        if ("0".equals(flag)) {
            if (!TextUtils.isEmpty(newshengName)) {
                sheng_tx.setText(shengName);
                shi_tx.setText("");
                xian_tx.setText("");
                xiang_tx.setText("");
                cun_tx.setText("");
                shiId = "";
                xianId = "";
                xiangId = "";
                cunId = "";
            }
        } else if ("1".equals(flag)) {
            if (!TextUtils.isEmpty(newshiName)) {
                shi_tx.setText(shiName);
                xian_tx.setText("");
                xiang_tx.setText("");
                cun_tx.setText("");
                xianId = "";
                xiangId = "";
                cunId = "";
            }
        } else if ("2".equals(flag)) {
            if (!TextUtils.isEmpty(newxianName)) {
                xian_tx.setText(xianName);
                xiang_tx.setText("");
                cun_tx.setText("");
                xiangId = "";
                cunId = "";
            }
        } else if ("3".equals(flag)) {
            if (!TextUtils.isEmpty(newxiangName)) {
                xiang_tx.setText(xiangName);
                cun_tx.setText("");
                cunId = "";
            }
        } else if ("4".equals(flag)) {
            if (!TextUtils.isEmpty(newcunName)) {
                cun_tx.setText(cunName);
            }
        }
    }

    /**
     * Only hides the panel. Ids and names already written by row taps stay set, while the labels
     * keep their old text.
     */
    @OnClick(R.id.address_check_cancle)
    void cancle() {
        address_check.setVisibility(View.GONE);
    }

    @OnClick(R.id.address_nocheck)
    void hideAddressPanel() {
        address_check.setVisibility(View.GONE);
    }

    /**
     * The province list is always loaded as the children of the root id "0".
     */
    @OnClick(R.id.title_sheng)
    void sheng() {
        flag = "0";
        address_check.setVisibility(View.VISIBLE);
        showProgressDialog("正在加载。。。");
        getCity("0");
        tv_titlr.setText("省");
    }

    /**
     * flag is set before the parent check. Without a city's parent id, a toast shows and the panel
     * stays closed.
     */
    @OnClick(R.id.title_shi)
    void shi() {
        flag = "1";
        if (!TextUtils.isEmpty(shengId)) {
            address_check.setVisibility(View.VISIBLE);
            showProgressDialog("正在加载。。。");
            getCity(shengId);
            tv_titlr.setText("市");
        } else {
            Toast.makeText(mContext, "请先选择省！", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.title_xianqu)
    void xian() {
        flag = "2";
        if (!TextUtils.isEmpty(shiId)) {
            address_check.setVisibility(View.VISIBLE);
            showProgressDialog(".....");
            getCity(shiId);
            tv_titlr.setText("（区）县");
        } else {
            Toast.makeText(mContext, "请先选择市！", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.title_xiang)
    void xiang() {
        flag = "3";
        if (!TextUtils.isEmpty(xianId)) {
            address_check.setVisibility(View.VISIBLE);
            showProgressDialog(".....");
            getCity(xianId);
            tv_titlr.setText("社区中心（乡）");
        } else {
            Toast.makeText(mContext, "请先选择县！", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.title_cun)
    void cun() {
        flag = "4";
        if (!TextUtils.isEmpty(xiangId)) {
            address_check.setVisibility(View.VISIBLE);
            showProgressDialog(".....");
            getCity(xiangId);
            tv_titlr.setText("社区（村）");
        } else {
            Toast.makeText(mContext, "请先选择乡！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the parent id as a form parameter. Both callbacks close the progress dialog. Only a
     * response whose type is "0" replaces list and the adapter; any other response leaves the
     * previous rows in the panel.
     */
    private void getCity(String id) {
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/area/selectChildById")
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("areaList", e.toString());
                disProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("areaList", response);
                disProgressDialog();
                Gson gson = new Gson();
                res_user_address result = gson.fromJson(response, res_user_address.class);
                // The list and the adapter are set from the same response, so positions from item
                // clicks line up with list.
                if ("0".equals(result.getType())) {
                    list = result.getInfo();
                    addRessAdapter = new AddRessAdapter(PatientAddressActivity.this, result.getInfo());
                    address_listview.setAdapter(addRessAdapter);
                }
            }
        });
    }

    /*
    * 上传服务器
    * */
    private void updateAddress(String province, String city, String county, String town, String village) {
        // The ids come from the arguments and the names from the fields. save() passes the fields,
        // so the two sets match.
        AdressUpdatePostBean adressUpdatePostBean = new AdressUpdatePostBean();
        adressUpdatePostBean.setUserId(username);
        adressUpdatePostBean.setProvince(province);
        adressUpdatePostBean.setProvinceName(shengName);
        adressUpdatePostBean.setCity(city);
        adressUpdatePostBean.setCityName(shiName);
        adressUpdatePostBean.setCounty(county);
        adressUpdatePostBean.setCountyName(xianName);
        adressUpdatePostBean.setVillage(village);
        adressUpdatePostBean.setVillageName(cunName);
        adressUpdatePostBean.setTown(town);
        adressUpdatePostBean.setTownName(xiangName);
        // The bean is sent as a JSON string body rather than as form parameters.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/acc/patient/address/update").content(new Gson().toJson(adressUpdatePostBean)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("updateUserAddress", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tag", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "success" or "message" is missing. The
                    // catch below only prints it, so the activity stays open.
                    String type = jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    // A "0" value in "success" counts as success here. Any other value leaves the
                    // screen open with no tip.
                    if ("0".equals(type)) {
                        //不同页面返回不同
                        if (TextUtils.isEmpty(baseinfo)){
                            //修改资料
                            showTip(message);
                        }
                        //修改用户信息缓存
                        if(null!=MyUserInfoCache.getInstance().getUserInfo(username)){
                            // The fields are written on the object the cache returns for this
                            // username. The null check above keeps a user with no cache entry from
                            // failing here.
                            MyUserInfoCache.getInstance().getUserInfo(username).provinceName = shengName;
                            MyUserInfoCache.getInstance().getUserInfo(username).cityName = shiName;
                            MyUserInfoCache.getInstance().getUserInfo(username).countyName = xianName;
                            MyUserInfoCache.getInstance().getUserInfo(username).townName = xiangName;
                            MyUserInfoCache.getInstance().getUserInfo(username).villageName = cunName;

                            MyUserInfoCache.getInstance().getUserInfo(username).province = shengId;
                            MyUserInfoCache.getInstance().getUserInfo(username).city = shiId;
                            MyUserInfoCache.getInstance().getUserInfo(username).county = xianId;
                            MyUserInfoCache.getInstance().getUserInfo(username).town = xiangId;
                            MyUserInfoCache.getInstance().getUserInfo(username).village = cunId;
                        }

                        // Same result extra as the local path in save(), so the caller reads both
                        // the same way.
                        Intent intent = new Intent();
                        intent.putExtra("address", shengName + shiName + xianName + xiangName + cunName);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Cached user read by setData. The getData callbacks later read its stored names and ids to
     * decide how far the prefill goes.
     */
    MyUserInfo user;

    /**
     * With no cached user, the labels keep their layout text and all ids stay empty. Otherwise the
     * chain starts at root "0" with level tag "0" and the stored province name.
     */
    private void setData() {
        user = MyUserInfoCache.getInstance().getUserInfo(username);

        Log.e(TAG, "setData1: " + username);
        Log.e(TAG, "setData: " + user);
        if (null == user) {
            return;
        }

        if (!TextUtils.isEmpty(user.provinceName)) {
            Log.e(TAG, "setData2: " + user.provinceName);
            // The label is filled before the request, so it shows the stored name even if the
            // lookup later finds no matching id.
            sheng_tx.setText(user.provinceName);
            getData("0", "0", user.provinceName);
        } else {
            sheng_tx.setText("");
        }

    }

    /**
     * id is the parent whose children are fetched, cityId is the level tag of those children, and
     * name is the stored name to match. Rows are matched by exact name equality. A match fills
     * that level's id and name, sets the next label and recurses with the matched id. Example:
     * province "X" is found among the children of "0" with id "11", so the next call fetches the
     * children of "11" with tag "1" and the stored city name.
     */
    private void getData(String id, String cityId, String name) {
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/area/selectChildById")
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("getData", e.toString());
                disProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("getData", response);
                disProgressDialog();
                Gson gson = new Gson();
                res_user_address result = gson.fromJson(response, res_user_address.class);
                if ("0".equals(result.getType())) {
                    // This local list is kept apart from the one the item click handler reads, so
                    // an open panel keeps indexing the list that is on screen.
                    List<res_user_address.InfoBean> list = result.getInfo();
                    // The five tag checks are separate ifs, but each call carries one tag, so only
                    // one block runs. When no row matches, no further request is made and the
                    // lower ids stay empty.
                    if (cityId.equals("0")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals(name)) {
                                shengId = list.get(i).getId();
                                shengName = list.get(i).getName();
                                Log.e(TAG, "setData1: " + shengId);

                                if (!TextUtils.isEmpty(user.cityName)) {
                                    shi_tx.setText(user.cityName);
                                    getData(shengId, "1", user.cityName);
                                } else {
                                    shi_tx.setText("");
                                }
                            }
                        }
                    }
                    if (cityId.equals("1")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals(name)) {
                                shiId = list.get(i).getId();
                                shiName = list.get(i).getName();
                                Log.e(TAG, "setData1: " + shiId);
                                // Levels "1" to "3" test the stored id field of the next level
                                // (county, town, village) before using its name field. Level "0"
                                // tests the city name itself.
                                if (!TextUtils.isEmpty(user.county)) {
                                    xian_tx.setText(user.countyName);
                                    getData(shiId, "2", user.countyName);
                                } else {
                                    xian_tx.setText("");
                                }
                            }
                        }
                    }
                    if (cityId.equals("2")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals(name)) {
                                xianId = list.get(i).getId();
                                xianName = list.get(i).getName();
                                Log.e(TAG, "setData2: " + xianId);

                                if (!TextUtils.isEmpty(user.town)) {
                                    xiang_tx.setText(user.townName);
                                    getData(xianId, "3", user.townName);
                                } else {
                                    xiang_tx.setText("");
                                }
                            }
                        }
                    }
                    if (cityId.equals("3")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals(name)) {
                                xiangId = list.get(i).getId();
                                xiangName = list.get(i).getName();
                                Log.e(TAG, "setData3: " + xiangId);
                                if (!TextUtils.isEmpty(user.village)) {
                                    cun_tx.setText(user.villageName);
                                    getData(xiangId, "4", user.villageName);
                                } else {
                                    cun_tx.setText("");
                                }
                            }
                        }
                    }
                    // Last level: the match fills the village id and name, and no further request
                    // is made.
                    if (cityId.equals("4")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals(name)) {
                                cunId = list.get(i).getId();
                                cunName = list.get(i).getName();
                                Log.e(TAG, "setData4: " + cunId);
                            }
                        }
                    }


                }

            }
        });
    }
}
