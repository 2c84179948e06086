/*
 * Shows one patient's lung-function history, the records of type 22, as a list read from the local
 * measurement table. For most users it first fetches that history from the server for the date
 * range. It replaces the locally stored server-synced type-22 rows with what comes back, then
 * re-reads the local table. For the user equal to HealthJiance.suijiUser it only reads the local
 * table. Tapping a row opens the result screen with that record's values; long-pressing asks for
 * confirmation, then deletes the record locally, or on the server first when the record came from
 * it.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.BottomDialog;
import pelravex.com.huanzhe.modulepinggu.HealthJiance;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.feigongneng.bean.res_lung;

public class FeigongnengHis extends MyBaseFragment {
    @BindView(R.id.lv_feigongneng_his)
    ListView listView;
    private FeigongnengAdapter adapter;
    /**
     * Rows shown by the list. loadCache replaces this reference with the query result, so later
     * clears and removals act on the most recently loaded list.
     */
    List<Measurerecord> datas = new ArrayList<>();

    String start;
    String today;
    String username;

    /**
     * Clears the current rows and notifies the adapter so the list empties at once, then reloads
     * with whatever date range is current.
     */
    public void refresh(){
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        load();
    }
    /**
     * onCreateView reads "username" back from the arguments, so the fragment has to be created
     * through this method.
     */
    public static FeigongnengHis newInstatnce(String username) {
        Bundle args = new Bundle();
        args.putString("username", username);
        FeigongnengHis fragment = new FeigongnengHis();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set true only when the username equals HealthJiance.suijiUser; loading and deleting then
     * skip every network request.
     */
    boolean onlyDb=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feigongneng_his, null);
        ButterKnife.bind(this, view);
        username = getArguments().getString("username");
        if (username.equals(HealthJiance.suijiUser)) {
            onlyDb = true;
        }
        // The placeholder is registered before loading, so it shows while the list is still empty.
        addEmptyView();
        load();
        return view;
    }

    private void load() {
        // The range is re-read from BloodHistory's static fields on each load, so a refresh after
        // the range changes uses the new range.
        start = BloodHistory.start;
        today = BloodHistory.today;

        if (onlyDb) {

            loadCache();
        } else {
            loadFromNet();
        }
    }
    private void loadCache(){
        if(getActivity()==null){
            return;
        }
        try {
            // Picks type-22 records for this username, newest first, with dates between start and
            // today plus " 23:59". The suffix raises the text upper bound so times later on the
            // end day still match. If the query throws, datas keeps its previous contents.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 22).and().eq("username", username).and().between("date", start, today + " 23:59").query();
            Gson gson = new Gson();
            String json = gson.toJson(datas);
            Log.e(TAG, "gson=" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked again because this method also runs from network callbacks, which can arrive
        // after the fragment has left its activity.
        if(getActivity()==null){
            return;
        }
        // With no rows the adapter is not replaced; the placeholder view is added instead.
        if (datas.size() > 0) {
            adapter = new FeigongnengAdapter(getActivity(),datas,username);
            listView.setAdapter(adapter);
        } else {
            addEmptyView();
        }
        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemLongClick: 1111");
                delet1(position);
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is taken from the adapter, so the tapped position maps to the
                // adapter's newest-first order.
                Measurerecord measurerecord= (Measurerecord) adapter.getItem(position);
            // Passes the record's stored values plus the static HealthJiance.readonlyUser flag to
            // the result screen.
            FeigongnengResultActivity.Launch(getActivity(),username
                    , measurerecord.FVC
                    , measurerecord.FEV1
                    , measurerecord.PEF
                    , measurerecord.pefper
                    , measurerecord.fevper
                    , measurerecord.fvcper
                    , HealthJiance.
                            readonlyUser
                    , measurerecord.age
                    , measurerecord.high
                    , measurerecord.weight
            );
            }
        });
    }
    private void loadFromNet() {
        // Request body, serialized with Gson: patient id, an empty limit, uploaded "0" and the
        // current date range.
        BloodHistoryList list = new BloodHistoryList();
        list.patientId = username;
        list.limit = "";
        list.uploaded = "0";
        list.startDate = start;
        list.currentDate = today;
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/lung/list")
                .content(new Gson().toJson(list))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadCache();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        res_lung res=new Gson().fromJson(response,res_lung.class);
                        try {
                            // Deletes every local type-22 record marked upNet 1, for any username,
                            // before rebuilding them from the response. Records with upNet 0 are
                            // kept.
                            List<Measurerecord> list = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type", 22).and().eq("upNet", 1).query();
                            DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(list);

                            // Maps each server item to a local record. FEV1 takes the value of
                            // getFvcSec. The three percentages are parsed from strings; a
                            // NumberFormatException jumps to the outer catch, which still calls
                            // loadCache and keeps the rows already inserted.
                            for (int i=0;i<res.getData().size();i++){
                                Measurerecord measurerecord=new Measurerecord();
                                measurerecord.type=22;
                                measurerecord.date=res.getData().get(i).getMeaTime();
                                measurerecord.age=res.getData().get(i).getAge();
                                measurerecord.high=res.getData().get(i).getHigh();
                                measurerecord.weight=res.getData().get(i).getWeight();
                                measurerecord.FEV1=res.getData().get(i).getFvcSec();
                                measurerecord.PEF=res.getData().get(i).getPef();
                                measurerecord.FVC=res.getData().get(i).getFvc();
                                measurerecord.pefper= Float.parseFloat(res.getData().get(i).getPefPer());
                                measurerecord.fvcper= Float.parseFloat(res.getData().get(i).getFvcPer());
                                measurerecord.fevper= Float.parseFloat(res.getData().get(i).getFevSecPer());
                                measurerecord.username=res.getData().get(i).getPatientId();
                                // The server id is stored as uuid; deleteRecord sends it as the
                                // "id" parameter.
                                measurerecord.uuid = res.getData().get(i).getId();
                                // Marks the row as a server copy, so the next sync replaces it and
                                // a delete goes through the server.
                                measurerecord.upNet=1;
                                try {
                                    // A failed insert skips only this record; the loop continues.
                                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(measurerecord);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                            loadCache();

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadCache();
                        }
                    }
                });

    }
    /**
     * Adds a centered TextView to the ListView's parent and registers it as the empty view. The
     * ListView then shows it whenever it has no adapter or the adapter is empty.
     */
    private void addEmptyView() {
        //listView 无数据时显示的提示

        TextView textView = new TextView(getActivity());
        textView.setText("尚无历史记录");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(getResources().getColor(R.color.shadow1));
        textView.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(textView);
        listView.setEmptyView(textView);

    }


    private void delet1(final int position) {
        // Kept in a field so the delete callbacks, which may run later, can dismiss it.
        bottomDialog = new BottomDialog(getActivity(),0);
        final Measurerecord measurerecord= (Measurerecord) adapter.getItem(position);
        if (measurerecord==null){
            showTip("删除失败，请重试！");
            return;
        }
        // The display name comes from the user-info cache. The message is HTML, with the name
        // shown in red, followed by the record's date.
        user = MyUserInfoCache.getInstance().getUserInfo(username);
        String mag="是否确定删除<font color='#FF0000'>“"+user.name+"”</font>于"+measurerecord.date+"的肺功能检测信息？";
        bottomDialog.setMessage(mag);
        bottomDialog.setYesOnclickListener("确定", new BottomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Hands over both the server id and the long-pressed position; deleteRecord
                // decides which path to take.
                deleteRecord(measurerecord.uuid, position);
            }
        });
        bottomDialog.setNoOnclickListener("取消", new BottomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling only closes the dialog and shows a tip; nothing is deleted.
                bottomDialog.dismiss();
                showTip("取消");
            }
        });
        bottomDialog.show();
    }

    BottomDialog bottomDialog;
    MyUserInfo user;

    private void deleteRecord(String uuid, final int position) {
        String token = NimUIKit.token;
        Log.e(TAG, "uuid=" + uuid);
        Log.e(TAG, "uuid11=" + onlyDb);
        // Local-only mode: the record is deleted from the table and removed from datas by
        // position. The adapter is notified on success and on failure alike.
        if (onlyDb) {
            Measurerecord measurerecord = (Measurerecord) adapter.getItem(position);
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(measurerecord);
                datas.remove(position);
                bottomDialog.dismiss();
                showTip("删除成功！");
            } catch (SQLException e) {
                e.printStackTrace();
                showTip("删除失败,请重试！");

            }

            adapter.notifyDataSetChanged();
            return;

        }
        // The record is captured before the asynchronous request, so the server callback deletes
        // this object rather than whatever sits at the position later.
        final Measurerecord measurerecord = (Measurerecord) adapter.getItem(position);
        // Records never uploaded (upNet 0) have no server copy, so they are deleted locally only.
        // The dialog is closed on success.
        if (measurerecord.upNet== 0) {
            //离线数据删除
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(measurerecord);
                datas.remove(position);
                bottomDialog.dismiss();
                showTip("删除成功！");

            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();

            }

            adapter.notifyDataSetChanged();
            return;
        }
        // Synced records are deleted on the server first. The local row is removed only after the
        // server replies with success "0".
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/det/lung/delete")
                .addParams("id", uuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showTip("删除失败,请重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "del res=" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // A success value of "0" means the server deleted the record. The
                            // message is read, but its value is not used.
                            String success = json.getString("success");
                            json.getString("message");
                            if (TextUtils.equals(success, "0")) {
                                // The record chosen at long-press is removed, so a list change
                                // meanwhile does not shift which row goes.
                                try {
                                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(measurerecord);
                                    datas.remove(measurerecord);
                                    showTip("删除成功！");
                                    // The dialog closes only after the local delete; on any
                                    // failure it stays open.
                                    bottomDialog.dismiss();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    showTip("删除失败,请重试！");

                                }

                            } else {
                                showTip("删除失败,请重试！");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Refreshes the list after every server reply, whether or not the delete
                        // succeeded.
                        adapter.notifyDataSetChanged();

                    }
                });
    }
}
