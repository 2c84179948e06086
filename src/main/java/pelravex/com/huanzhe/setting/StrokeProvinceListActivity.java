/*
 * Step-by-step region picker that uses one activity instance per level, from province (type 1)
 * through city, county and town to village (type 5). Each instance reads its level, parent id and
 * the partly filled AddressBean from the Intent, fetches the parent's child regions over HTTP and
 * lists them. Tapping an item stores its id and name in the bean for the current level, then opens
 * the next level and passes the bean along. At level 5 the bean is posted on EventBus, and every
 * open instance subscribes to AddressBean, so all of them finish together.
 */
package pelravex.com.huanzhe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.response.AddressBean;
import pelravex.com.huanzhe.response.res_user_address;

public class StrokeProvinceListActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    private AddressAdapter adapter;
    /**
     * Region whose children are listed; an empty value asks the server for the top level.
     */
    String parentID = "";
    /**
     * Last parsed server response; the click handler indexes its info list by row position, so the
     * rows and this list must come from the same response.
     */
    res_user_address ress;
    private int type = 1;// 当前请求数据类型
    private AddressBean addressBean;// 存储条目信息的bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    private void initView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutVisibility(View.GONE);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into ress.getInfo() because the adapter was built from
                // that same list.
                Log.e(TAG, "onItemClick: "+ type+"----------"+ ress.getInfo().get(i).getId()+"---------"+ress.getInfo().get(i).getName());
                if (type == 1) {
                    addressBean.setProvinceId(ress.getInfo().get(i).getId());
                    addressBean.setProvinceName(ress.getInfo().get(i).getName());
                } else if (type == 2) {
                    addressBean.setCityId(ress.getInfo().get(i).getId());
                    addressBean.setCityName(ress.getInfo().get(i).getName());
                } else if (type == 3) {
                    addressBean.setCountyId(ress.getInfo().get(i).getId());
                    addressBean.setCountyName(ress.getInfo().get(i).getName());
                } else if (type == 4) {
                    addressBean.setTownId(ress.getInfo().get(i).getId());
                    addressBean.setTownName(ress.getInfo().get(i).getName());
                }else if(type==5){
                    addressBean.setVillageId(ress.getInfo().get(i).getId());
                    addressBean.setVillageName(ress.getInfo().get(i).getName());
                }
                Log.e(TAG, "initData1: "+addressBean.toString());
                // Choosing a village at type 5 posts the bean, which reaches onEvent in this
                // instance and the four earlier ones and closes the whole chain; at type 2, the
                // next screen opens with type 3 and the chosen city's id as parentID.
                if (type == 5) {
                    EventBus.getDefault().post(addressBean);
                    finish();
                } else {
                    startActivity(new Intent(mContext, StrokeProvinceListActivity.class).putExtra("type", type + 1).putExtra("parentID", ress.getInfo().get(i).getId()).putExtra("addressBean", addressBean));
                }

            }
        });
    }

    private void initData() {
        // The level defaults to 1 when the caller passes no type.
        type = getIntent().getIntExtra("type", 1);
        parentID = getIntent().getStringExtra("parentID");
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        Log.e(TAG, "initData1: "+type );
        Log.e(TAG, "initData2: "+parentID );
        if (type == 1) {
            titleBar.setTitle("选择省");
        } else if (type == 2) {
            titleBar.setTitle("选择市");
        } else if (type == 3) {
            titleBar.setTitle("选择区（县）");
        } else if (type == 4) {
            titleBar.setTitle("选择社区中心（乡）");
        } else if (type == 5) {
            titleBar.setTitle("选择社区（村）");
        }
        // Both branches send a request; a null extra becomes "" here, so the request never carries
        // a null parentID.
        if (!TextUtils.isEmpty(parentID)) {
            getCity(parentID);
        } else {
            getCity("");
        }
    }

    /*
    按父级ID获取下级地区列表
     */
    private void getCity(String parentID) {

        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/sys/area/selectChildById")
                .addParams("parentID", parentID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("areaList", e.toString());
                        disProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("areaList", response);
                        disProgressDialog();
                        ress = new Gson().fromJson(response, res_user_address.class);
                        // Only a response type of "0" fills the list; any other value leaves the
                        // earlier adapter, or none, in place.
                        if ("0".equals(ress.getType())) {
                            adapter = new AddressAdapter(mContext, ress.getInfo(), R.layout.item_city);
                            lvAddress.setAdapter(adapter);


                        }
                    }
                });
    }
   /**
    * Reached when the last level posts the finished AddressBean; the event's content is not read,
    * it only serves as the signal to close.
    */
   public void onEvent(AddressBean event){
        finish();
   }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
