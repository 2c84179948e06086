/*
 * Lets the user find doctors and open one's profile. The title bar's right action posts the typed
 * keyword to the doctor-search endpoint, and the reply is copied into the shared `list` of
 * res_search.all rows shown in `doctor_list`. searchDept and searchHospital fill the same `list`
 * from department- or hospital-based endpoints, but they show a SearchPersonAdapter over the raw
 * result instead. Item clicks read the row at the clicked position from `list`, so that list and
 * the adapter on screen are expected to line up row for row. The scan icon opens CaptureActivity.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modelzxing.activity.CaptureActivity;
import pelravex.com.huanzhe.modulechat.adapter.SearchAdapter;
import pelravex.com.huanzhe.modulechat.adapter.SearchPersonAdapter;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserOtherProfileActivity;
import pelravex.com.huanzhe.response.res_doctor_search;
import pelravex.com.huanzhe.response.res_search;
import pelravex.com.huanzhe.response.res_serarch_personbean;

public class AddContactActivity extends MyBaseActivity {

    @BindView(R.id.list)
    ListView doctor_list;
    /**
     * Last parsed keyword-search reply; it is written only in search's success callback.
     */
    private res_doctor_search rusers;
    /**
     * Built in search only when rows arrive; a later keyword search with no data calls
     * notifyDataSetChanged on this instance.
     */
    private SearchAdapter adapter;
    private EaseTitleBar titleBar;
    private EditText editText;
    /**
     * Backing rows for item clicks, cleared and refilled by all three search methods;
     * SearchAdapter is built over this same instance, so clearing it and notifying empties the
     * shown list.
     */
    private List<res_search.all> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);

        // Binding runs after setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);



        // The title bar id is taken from a different R class than the rest of this screen's views.
        titleBar = (EaseTitleBar) findViewById(com.tom.album.R.id.title);
        editText = (EditText) findViewById(R.id.edit_note);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword only shows a tip and sends nothing; otherwise the progress
                // dialog is shown first and search's callbacks dismiss it.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    showTip("请输入关键字");
                }else{
                    showProgressDialog("请稍等。。。");
                    search();
                }

            }
        });

        doctor_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without a doctor id are ignored; a row with one opens
                // UserOtherProfileActivity for that id with the flag set to true.
                if(!TextUtils.isEmpty(list.get(position ).getDoctorId())){
                    if(TextUtils.isEmpty(list.get(position).getDoctorId())){
                        showTip("查询用户不存在！");
                        return;
                    }
                    UserOtherProfileActivity.Launch(AddContactActivity.this,list.get(position).getDoctorId(),true);
                }

            }
        });
    }


    /**
     * Bound to the scan icon by AddContactActivity_ViewBinding.
     */
    @OnClick(R.id.img_scan)
    void scan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivity(intent);
    }


    /**
     * Posts the keyword as form field "keywords"; an empty keyword returns before any request.
     */
    public void search() {
        final String searchdata=editText.getText().toString();
        if(TextUtils.isEmpty(searchdata)){
            return;
        }
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/doctor/search")
                .addParams("keywords",searchdata)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the dialog is dismissed and `list` and the adapter are left
                        // as they were.
                        e.printStackTrace();
                        disProgressDialog();
                        Log.e(TAG, "ERROR");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e(TAG, "SUCCESS response=" + response);

                        Gson gson=new Gson();
                        // Parsing sits inside the try, so a malformed body is caught below.
                        try{
                            rusers=gson.fromJson(response,res_doctor_search.class);
                            // A success field of "0" means the search ran; any other value shows
                            // the no-results tip and keeps the old rows.
                            if(TextUtils.equals(rusers.getSuccess(),"0")){
                                list.clear();
                                // No data clears the old rows and notifies the existing adapter so
                                // they disappear from the screen.
                                if(rusers.getData()==null||rusers.getData().size()==0){
                                    showTip("暂未查到任何结果");
                                    adapter.notifyDataSetChanged();
                                    return;
                                }

                                // Each doctor is mapped id→doctorId, name→username, avatar→image
                                // in reply order. Example: three doctors give three rows, and a
                                // click at position 2 opens the third doctor's id.
                                for(int i=0;i<rusers.getData().size();i++){
                                    res_search.all all=new res_search.all();
                                    all.doctorId=rusers.getData().get(i).getId();
                                    all.username=rusers.getData().get(i).getName();
                                    all.image=rusers.getData().get(i).getAvatar();
                                    list.add(all);
                                }

                                // Data was non-empty, so the loop added rows and a fresh
                                // SearchAdapter over `list` replaces the current one.
                                if (!list.isEmpty()) {
                                    adapter=new SearchAdapter(AddContactActivity.this,list);
                                    doctor_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                showTip("暂未查到任何结果");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts the NimUIKit token and the department id as a string; no progress dialog is shown for
     * this request.
     */
    public void searchDept(int deptId) {
        String editText = NimUIKit.token;
        Log.e("editText", ""+deptId);
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/API/V2.1/selectDoctorsByDeptId")
                .addParams("token", editText)
                .addParams("deptId",""+deptId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "ERROR");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "SUCCESS response=" + response);
                        // The body is parsed only if its text contains "result" somewhere; a null
                        // result list then changes nothing.
                        if(response.contains("result")){
                            res_serarch_personbean rusers = new Gson().fromJson(response, res_serarch_personbean.class);
                            if (rusers.getResult() != null) {
                                list.clear();
                                // `list` is refilled in the same order as the result, so item
                                // clicks resolve against the SearchPersonAdapter's rows.
                                for (int i = 0; i < rusers.getResult().size(); i++) {
                                    res_search.all all=new res_search.all();
                                    all.doctorId=rusers.getResult().get(i).getDoctorId();
                                    all.username=rusers.getResult().get(i).getUsername();
                                    all.image=rusers.getResult().get(i).getImage();
                                    list.add(all);
                                }
                                // This local adapter shadows the field, which keeps pointing at
                                // the last SearchAdapter.
                                SearchPersonAdapter adapter=new SearchPersonAdapter(AddContactActivity.this, rusers.getResult());
                                doctor_list.setAdapter(adapter);
                            }
                        }else{
                            showTip("该医院暂无医生！");
                        }

                    }
                });
    }

    /**
     * The parameter `editText` carries the hospital id, and the local `keyword` carries the token;
     * the flow otherwise matches searchDept.
     */
    public void searchHospital(String editText) {
        String keyword = NimUIKit.token;
        Log.e("editText", editText);
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/API/V2.1/selectDoctorsByHospitalId")
                .addParams("token", keyword)
                .addParams("hospitalId",editText)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "ERROR");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "SUCCESS response=" + response);
                        // Same rule as in searchDept: parsing happens only when the body text
                        // contains "result".
                        if(response.contains("result")){
                            res_serarch_personbean rusers = new Gson().fromJson(response, res_serarch_personbean.class);
                            if (rusers.getResult() != null) {
                                list.clear();
                                for (int i = 0; i < rusers.getResult().size(); i++) {
                                    res_search.all all=new res_search.all();
                                    all.doctorId=rusers.getResult().get(i).getDoctorId();
                                    all.username=rusers.getResult().get(i).getUsername();
                                    all.image=rusers.getResult().get(i).getImage();
                                    list.add(all);
                                }
                                SearchPersonAdapter adapter=new SearchPersonAdapter(AddContactActivity.this, rusers.getResult());
                                doctor_list.setAdapter(adapter);
                            }
                        }else{
                            showTip("该医院暂无医生！");
                        }

                    }
                });
    }


}
