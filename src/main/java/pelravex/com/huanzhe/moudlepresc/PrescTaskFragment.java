/*
 * Shows the current patient's prescriptions in a ListView and lets a long press end one of them.
 * onCreateView binds views, starts the load and attaches an empty view. The load posts the cached
 * patient id and, when the success flag is "0", fills the list through DrugTaskAdapter. A long
 * press opens a confirm dialog whose positive button posts a stop request with that row's
 * prescription code and, on success, reloads the list.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;

public class PrescTaskFragment extends MyBaseFragment {
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Set only by a successful non-empty load, and read by the long-press handler to find the
     * prescription code of the pressed row.
     */
    private List<res_getPrescriptionInfo.DataBean> list;
    DrugTaskAdapter drugTaskAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_task_presc, null);
        ButterKnife.bind(this, v);
        // The request runs asynchronously, so the listener and empty view below are in place
        // before any response arrives.
        getPrescriptionInfo();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dialog1(list.get(position).getPrescriptionCode());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        addEmptyView();
        return v;
    }
    /**
     * Builds a full-size placeholder with its own text and adds it to the ListView's parent,
     * because an empty view is only visible when it sits in the view hierarchy; the ListView shows
     * it whenever its adapter is null or has no rows.
     */
    private void addEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        TextView txEmpty = (TextView) emptyView.findViewById(R.id.tx_empty);
        txEmpty.setText("无用药任务！");
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }
        //映射用药数据
        private void getPrescriptionInfo() {
            // Network errors are ignored, so the list keeps whatever it last showed.
            MyOkHttpUtils
                    .post()
                    .url(SystemConfig.BaseUrl + "/med/getPrescriptionInfo")
                    .addParams("patientId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String str, int id) {
                            Log.e("getPrescriptionInfo", str);
                            res_getPrescriptionInfo prescriptionInfo = new Gson().fromJson(str, res_getPrescriptionInfo.class);
                            // TextUtils.equals accepts null, so a reply without a success value is
                            // treated like any other failure and leaves the list untouched.
                            if (TextUtils.equals(prescriptionInfo.getSuccess(), "0")){
                                if(!prescriptionInfo.getData().isEmpty()){
                                    listView.setVisibility(View.VISIBLE);
                                    list = prescriptionInfo.getData();
                                    drugTaskAdapter = new DrugTaskAdapter(prescriptionInfo.getData(), getActivity());
                                    listView.setAdapter(drugTaskAdapter);
                                }else{
                                    // Clearing the adapter lets the empty view appear when the
                                    // server returns no prescriptions.
                                    listView.setAdapter(null);
                                }
                            }
                        }


                    });
        }
    //删除映射数据--活动终止
    private void stopPrescription(String pId) {
        MyOkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/med/stopPrescription")
                .addParams("patientId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .addParams("code",pId)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String str, int id) {
                        Log.e("getPrescriptionInfo", str);
                        try {
                            // getString throws when a key is missing, so a reply lacking message
                            // is caught below and neither reloads nor shows a tip, even when
                            // success is "0".
                            JSONObject jsonObject=new JSONObject(str);
                                String success=jsonObject.getString("success");
                            String message=jsonObject.getString("message");
                            if(TextUtils.equals(success,"0")){
                                // A success reloads the whole list rather than removing one row
                                // locally.
                                getPrescriptionInfo();
                            }else{
                                showTip(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
    }
    //==================dialog
    private void dialog1(final String pId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确认要终止此用药任务?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request starts; the outcome is shown later by a
                // reload or a tip.
                dialog.dismiss();
                //接口调用
                stopPrescription(pId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
