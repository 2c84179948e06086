/*
 * Shows a server-supplied list of hospitals, departments or professional titles, selected by the
 * "type" extra 0, 1 or 2, and returns the picked entry through EventBus. onCreate sets the title
 * and click handling, then getData posts the session token to the matching list endpoint. A
 * successful reply is parsed into Res_chose and fills the list adapter. Tapping a row posts a
 * ChoseEvent carrying the type and the item's f01 and f02 values, then closes the screen.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudledoctor.adapter.ChoseEvent;
import pelravex.com.huanzhe.moudledoctor.adapter.ChoseItemAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.ChoseItem;
import pelravex.com.huanzhe.moudledoctor.bean.Res_chose;

public class ChoseActivity extends MyBaseActivity {

    @BindView(R.id.list_chose)
    ListView listView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private ChoseItemAdapter adapter;
    /**
     * Kept in a field because the row click listener must tag the posted ChoseEvent with the same
     * type that chose the endpoint.
     */
    int type = 0;

    private Res_chose res;

    /**
     * The category travels as the "type" int extra; onCreate falls back to 0, the hospital list,
     * when it is absent.
     */
    public static void Launch(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity,ChoseActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type",0);
        switch (type){
            case 0:
                titleBar.setTitle("选择医院");
                break;
            case 1:
                titleBar.setTitle("选择科室");
                break;
            case 2:
                titleBar.setTitle("选择职称");
                break;
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is only assigned in onResponse. Before that the ListView has no rows, so
                // this listener cannot fire.
                ChoseItem item = (ChoseItem) adapter.getItem(position);
                EventBus.getDefault().post(new ChoseEvent(type,item.f01,item.f02));
                adapter.chose(position);
                finish();
            }
        });
        // The list is fetched on each creation of the activity, and nothing is shown until the
        // response arrives.
        getData(type);
    }

    private void getData(int type){
        String URL = "";
        String token = NimUIKit.token;
        // A type outside 0 to 2 leaves URL empty, which is still passed to the request builder.
        switch (type){
            case 0://医院
                URL = SystemConfig.BaseUrl+"/API/V2/hospitalList";
                break;
            case 1://科室
                URL = SystemConfig.BaseUrl+"/API/V2/departmentList";
                break;
            case 2://职称
                URL = SystemConfig.BaseUrl+"/API/V2/titleList";
                break;
        }
        OkHttpUtils.post().url(URL)
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged, so the list stays empty and the screen stays
                // open.
                LogUtil.e(TAG,"error");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG,"success:"+response);
                res = new Gson().fromJson(response,Res_chose.class);
                // Only a reply whose type is "0" fills the list; any other type leaves it empty
                // without a message.
                if(res.type.equals("0")){
                    adapter = new ChoseItemAdapter(ChoseActivity.this,res.info);
                    listView.setAdapter(adapter);
                }

            }
        });
    }
}
