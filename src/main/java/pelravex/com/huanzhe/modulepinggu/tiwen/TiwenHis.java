/*
 * Shows one user's temperature history within the date range held by BloodHistory and lets a row
 * be deleted by swiping. On creation or refresh, load reads the range and, while onlyDb is false,
 * asks the server for the list; a success reply replaces the uploaded type-21 rows in the local
 * database with the server's rows, and each outcome then calls loadCache, which queries the local
 * database and sets a new adapter. Deleting a row never uploaded removes it locally only; an
 * uploaded row is deleted on the server first and locally once a reply arrives. datas is the list
 * the adapter shows, and deletes change it in place.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.tiwen.bean.res_tiwen;
import pelravex.com.huanzhe.util.Densityutil;

public class TiwenHis extends MyBaseFragment {
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    private TiwenAdapter adapter ;
    String username;
    List<Measurerecord> datas=new ArrayList<>();
    String start;
    String today;
    /**
     * The username travels in the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static TiwenHis newInstatnce(String username){
        Bundle bundle=new Bundle();
        bundle.putString("username",username);
        TiwenHis tiwenHis=new TiwenHis();
        tiwenHis.setArguments(bundle);
        return  tiwenHis;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.activity_tiwen_his,null);
        ButterKnife.bind(this,v);
        // Relies on creation through newInstatnce, which sets the arguments bundle read here.
        username=getArguments().getString("username");
        datas.clear();
        // The empty view is added before any adapter is set, so it shows until rows load.
        addEmptyView();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(Densityutil.dip2px(getActivity(),110));
                // set item title
                openItem.setTitle("删除记录");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, the delete entry.
                switch (index) {
                    case 0:
                        // delete
                        Measurerecord record=(Measurerecord)adapter.getItem(position);
                        deleteRecord(record.uuid,position);
                        break;
                }
                // Returning false lets the list close the swiped menu after the click.
                return false;
            }
        });

        load();
        return v;
    }

    /**
     * Reloads using whatever range BloodHistory holds at the time of the call.
     */
    public void refresh(){
        datas.clear();
        load();
    }

    private void load() {
        // The range comes from static fields on BloodHistory, read again on each load, so this
        // list follows the range that screen last set.
        start=BloodHistory.start;
        today=BloodHistory.today;
        if(onlyDb){
            loadCache();
        }else {
            loadFromNet();
        }
    }

    /**
     * When true, loading and deleting use only the local database; it starts false, so the server
     * is used by default.
     */
    boolean onlyDb=false;
    private void deleteRecord(String uuid,int position) {
        String token = NimUIKit.token;
        Log.e(TAG, "uuid="+uuid );
        // In local-only mode the row is deleted locally whatever its upload state.
        if(onlyDb){
            Measurerecord re=(Measurerecord)adapter.getItem(position);
            try {
                DataBaseHelper.getHelper(getActivity())
                        .getMeasureDao().delete(re);
                // datas is the list handed to the adapter, so removing by position keeps both
                // aligned before notifyDataSetChanged.
                datas.remove(position);
                showTip("删除成功！");

            } catch (SQLException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }else{
            final Measurerecord re=(Measurerecord)adapter.getItem(position);
            // upNet 0 means the server never received the row, so there is nothing to delete
            // remotely.
            if(re.upNet==0){
                try {
                    DataBaseHelper.getHelper(getActivity())
                            .getMeasureDao().delete(re);
                    datas.remove(position);
                    showTip("删除成功！");
                } catch (Exception e) {
                    showTip("删除失败！");
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }else{
                // The server delete is keyed on the row's uuid; for rows written by loadFromNet
                // that field holds the server's id.
                MyOkHttpUtils.post()
                        .url(SystemConfig.BaseUrl+"/det/temperature/delete")
                        .addParams("id",uuid)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "del res="+response );
                        // The record chosen at swipe time is removed, so a list change meanwhile
                        // does not shift which row goes.
                        try {
                            DataBaseHelper.getHelper(getActivity())
                                    .getMeasureDao().delete(re);
                            datas.remove(re);
                            showTip("删除成功！");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }


    }

    /**
     * Reads this user's type-21 rows in the range, newest first; the end bound is today plus "
     * 23:59" compared as text, so a record stamped 23:59:30 on that day sorts after the bound and
     * falls outside it.
     */
    private void loadCache() {
        try {
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                    .orderBy("date",false)
                    .where().eq("type", 21).and().eq("username",username).and()
                    .between("date",start,today+" 23:59")
                    .query();
            String gson =new Gson().toJson(datas);
            Log.e(TAG, "gson="+gson );
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This also runs from network callbacks, which can arrive after the fragment has left its
        // activity; without an activity nothing is drawn.
        if(getActivity()==null){
            return;
        }
        // With no rows and no earlier adapter none is set, so the empty view shows; an earlier
        // adapter is replaced so it never keeps a stale list.
        if(datas.size()>0 || adapter!=null){
            adapter=new TiwenAdapter(getActivity(),datas);
            listView.setAdapter(adapter);
        }
    }

    private void loadFromNet() {
        // The request reuses the BloodHistoryList bean for the patient id and the date range sent
        // to the server.
        BloodHistoryList bloodHistoryList=new BloodHistoryList();
        bloodHistoryList.patientId=username;
        bloodHistoryList.limit="";
        bloodHistoryList.uploaded="0";
        bloodHistoryList.startDate=start;
        bloodHistoryList.currentDate=today;
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl+"/det/temperature/list")
                .content(new Gson().toJson(bloodHistoryList))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadCache();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res="+response );
                try {
                    res_tiwen res_xueya= new Gson().fromJson(response,res_tiwen.class);
                    // Only a success value of "0" leads to replacing the local copy of uploaded
                    // rows with the server's list.
                    if(res_xueya.getSuccess().equals("0")){
                        // The delete covers every uploaded type-21 row of any user and any date,
                        // not just the shown range; unsent rows with upNet 0 are kept, so they
                        // still appear after the merge.
                        List<Measurerecord> list=DataBaseHelper.getHelper(getActivity()).getMeasureDao()
                                .queryBuilder().where().eq("type", 21).and().eq("upNet",1).query();
                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(list);
                        for(int i=0;i<res_xueya.getData().size();i++){
                            Measurerecord measurerecord=new Measurerecord();
                            measurerecord.date=res_xueya.getData().get(i).getMeaTime();
                            measurerecord.type=21;
                            measurerecord.temperature=res_xueya.getData().get(i).getValue();
                            measurerecord.uuid=res_xueya.getData().get(i).getId() ;
                            // Marked uploaded so the next successful sync replaces them and
                            // deleting one goes to the server.
                            measurerecord.upNet=1;
                            measurerecord.username=res_xueya.getData().get(i).getPatientId();
                            try {
                                // A failed insert skips only that row; the remaining rows are
                                // still stored.
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(measurerecord);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // The shown list always comes from the database after the merge, so unsent
                        // local rows appear beside the server's rows.
                        loadCache();
                    }else{
                        loadCache();
                    }
                } catch (Exception e) {
                    // Parse failures, a null success or data field and database errors all land
                    // here and fall back to the local cache.
                    e.printStackTrace();
                    loadCache();
                }

            }
        });
    }

    /**
     * Builds the centered placeholder text that the list shows while it has no rows.
     */
    private void addEmptyView() {
        TextView noResultView = new TextView(getActivity());
        noResultView.setText("尚无历史记录");
        noResultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        noResultView.setTextColor(getResources().getColor(R.color.shadow1));
        noResultView.setShadowLayer(1, 0.2f, 0.2f,getResources().getColor(R.color.shadow2));
        noResultView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        noResultView.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(noResultView);
        // setEmptyView hides the list and shows this text whenever the adapter is absent or empty.
        listView.setEmptyView(noResultView);
    }
}
