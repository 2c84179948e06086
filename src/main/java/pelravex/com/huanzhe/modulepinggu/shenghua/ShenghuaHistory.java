/*
 * Shows a swipeable list of stored measurement records for one patient within a date range read
 * from BloodHistory, and lets the user open or delete a record. The list is always built from the
 * local database. loadFromNet posts the query, replaces the uploaded local rows with the server's
 * copy, then loadCache rereads the database into datas and builds a fresh adapter. Clicks read
 * rows from datas and deletes from the adapter, so both must refer to the same list.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.beneCheck.UAresult;
import pelravex.com.huanzhe.modulepinggu.shenghua.adapter.ShenghuaAdapter;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.res_shenghua;
import pelravex.com.huanzhe.util.Densityutil;

/**生化历史
 */

public class ShenghuaHistory extends MyBaseFragment{
    /**
     * loadCache replaces this reference with each query result and hands that same list to a new
     * adapter, so a position means the same record in datas and in adapter.getItem.
     */
    List<Measurerecord> datas=new ArrayList<>();
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    ShenghuaAdapter adapter;
    String username;
    /**
     * When true, load and deleteRecord work on the local database only and never contact the
     * server.
     */
    boolean onlyDb=false;
    /**
     * Copied from BloodHistory's static fields before each load; the queries append " 23:59" to
     * today so rows stamped during the end day still fall inside the range.
     */
    String start,today;

    public ShenghuaHistory () {}
    /**
     * The username is kept in the arguments bundle, which onCreateView reads back and which
     * survives fragment recreation.
     */
    public static ShenghuaHistory newInstatnce(String username){
        Bundle args=new Bundle();
        args.putString("username",username);
        ShenghuaHistory f=new ShenghuaHistory();
        f.setArguments(args);
        return f;
    }
    /**
     * Clears the shown rows, then reloads through load, which rereads the date bounds first.
     */
    public void refresh(){
        datas.clear();
        load();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.activity_his_shenghua,null);
        ButterKnife.bind(this,v);
        username=getArguments().getString("username");

        // An empty username only clears datas; menu setup and the network load still run.
        if (username.equals("")) {
            datas.clear();
        }
        //建立组件
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(Densityutil.dip2px(getActivity(), 110));
                deleteItem.setTitle("删除记录");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu has a single item, so index 0 is the delete action.
                switch (index) {
                    case 0:
                        Measurerecord m= (Measurerecord) adapter.getItem(position);
                        deleteRecord(m.uuid, position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // open the result page matching the record's type
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // Type 23 passes only value and result to its page, while 26 and every other type
                // also pass type and unit.
                int type=datas.get(postion).type;
                if (type==23){
                    UAresult.LaunchForShow(getActivity(),datas.get(postion).value,datas.get(postion).result);
                }else if (type==26){
                    ShenghuaTongxing.LaunchForShow(getActivity(),datas.get(postion).value,datas.get(postion).type,datas.get(postion).result,datas.get(postion).unit);
                } else {
                    ShenghuaResult.LaunchForShow(getActivity(), datas.get(postion).value, datas.get(postion).type, datas.get(postion).result,datas.get(postion).unit);
                }
            }
        });

        // First load: the list fills from the database at once and again when the server replies.
        loadFromNet();
        return v;
    }
    private void load(){
        start= BloodHistory.start;
        today=BloodHistory.today;
        if (onlyDb)loadCache();
        else loadFromNet();
    }
    /**
     * With onlyDb set or a record whose upNet is 0, the row is deleted from the database and
     * removed from datas by position, without asking the server. Otherwise the record's uuid is
     * posted as id, and the local row goes only after the server answers success "0".
     */
    private void deleteRecord(String id,final int position){
        String token= NimUIKit.token;
        if (onlyDb){
            Measurerecord mm= (Measurerecord) adapter.getItem(position);
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(mm);
                datas.remove(position);
                showTip("删除成功！");
            } catch (SQLException e) {
                // A failed database delete leaves the row in place and shows no message; the list
                // is still refreshed below.
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            return;
        }
        final Measurerecord record= (Measurerecord) adapter.getItem(position);
        if (record.upNet==0){
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                datas.remove(position);
                showTip("删除成功！");
            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            return;
        }
        MyOkHttpUtils.post().addParams("id",id)
                .url(SystemConfig.BaseUrl+"/det/bio/delete").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs; the row stays in the list and the database,
                        // with no message shown.
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,"del res="+response);
                        // The record chosen at swipe time is removed, so a list changed in between
                        // does not shift which row goes.
                        try {
                            JSONObject obj=new JSONObject(response);
                            String success=obj.getString("success");
                            String msg=obj.getString("message");
                            // Any success value other than "0" shows the server's message and
                            // keeps the row; a missing success or message key throws and is caught
                            // below, also keeping it.
                            if (TextUtils.equals(success,"0")){
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                                datas.remove(record);
                                showTip("删除成功！");
                            } else {
                                showTip(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    private void loadFromNet(){
        start= BloodHistory.start;
        today=BloodHistory.today;
        Log.e(TAG,"beginTime="+start);
        Log.e(TAG,"endTime="+today);
        Log.e(TAG,"username="+username);

        BloodHistoryList p=new BloodHistoryList();
        p.patientId=username;
        p.limit="";
        p.uploaded="0";
        p.startDate=start; p.currentDate=today;
        Gson gson=new Gson();
        // Every reply path and the error path end in loadCache, besides the call made right after
        // the request is queued.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl+"/det/bio/list").content(gson.toJson(p)).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadCache();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,"res="+response);
                        Gson gson=new Gson();
                        res_shenghua res=null;
                        try {
                            // A malformed reply leaves res null, which skips the sync; the list is
                            // still reread below.
                            res=gson.fromJson(response,res_shenghua.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (res!=null && "0".equals(res.getSuccess())){
                            try {
                                // An empty server list deletes this patient's upNet 1 rows of the
                                // listed types in the date range, so rows gone from the server
                                // vanish locally; rows with any other upNet value are kept.
                                if (res.getData().size()==0) {
                                    try {

                                        List<Measurerecord> ms= DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                                                .orderBy("date",false)
                                                .where()
                                                .between("type", 4, 20).or().eq("type", 23).or().eq("type",24).or().eq("type",25).or().eq("type",26)
                                                .and().eq("username", username).and().eq("upNet", 1)
                                                .and().between("date", start, today + " 23:59")
                                                .query();
                                        String json = gson.toJson(ms);
                                        Log.e(TAG,"gson="+json);
                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(ms);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Every upNet 1 row of each type present in the reply is deleted,
                                // with no username or date filter. A type that is not a number
                                // throws NumberFormatException, which the outer catch turns into a
                                // plain cache reload.
                                for (int i=0;i<res.getData().size();i++){
                                    List<Measurerecord> mm= DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                                            .where().eq("type",Integer.parseInt(res.getData().get(i).type)).and().eq("upNet",1).query();
                                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(mm);
                                }
                                // Each server item becomes a new row marked upNet 1, with the
                                // server id stored as uuid, which deleteRecord later posts as id.
                                // A failed insert is only logged and the loop goes on.
                                for (int i=0;i<res.getData().size();i++){
                                    Measurerecord m=new Measurerecord();
                                    m.date=res.getData().get(i).getMeaTime();
                                    m.type=Integer.parseInt(res.getData().get(i).type);
                                    m.result=res.getData().get(i).result;
                                    m.unit=res.getData().get(i).unit;
                                    m.value=res.getData().get(i).value;
                                    m.username=res.getData().get(i).patientId;
                                    m.uuid=res.getData().get(i).id;
                                    m.upNet=1;
                                    try {

                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(m);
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
                        loadCache();
                    }
                });
        loadCache();
    }

    /**
     * Rereads this user's rows in the date range, newest date first, whatever their upNet value.
     * ORMLite joins the chained clauses left to right, so types 4-20, 23, 24, 25 and 26 form one
     * group that is then ANDed with the username and date tests. On SQLException datas keeps its
     * previous contents.
     */
    private void loadCache() {
        try {
            datas= DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                    .orderBy("date",false)
                    .where().between("type",4,20).or().eq("type",23).or().eq("type",24).or().eq("type",25).or().eq("type",26).and()
                    .eq("username",username)
                    .and().between("date",start, today + " 23:59")
                    .query();
            Gson gson=new Gson();
            String json = gson.toJson(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A reply can arrive after the fragment is detached; with no activity, no adapter is
        // built.
        if (getActivity()==null)return;
        adapter=new ShenghuaAdapter(getActivity(),datas,2);
        listView.setAdapter(adapter);
        // The empty view is never removed here; the ListView hides it itself once its adapter has
        // rows.
        if (datas.size()==0){
            addEmptyView();
        }

    }
    /**
     * Adds the empty TextView to the list's parent once; later empty loads reuse it.
     */
    private void addEmptyView(){
        if (getActivity()==null)return;
        if (listView.getEmptyView()!=null)return;
        // The text is added to the ListView's parent, cast to ViewGroup, because a ListView does
        // not accept child views added directly.
        TextView tv=new TextView(getActivity());
        tv.setText("尚无历史记录");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        tv.setTextColor(getResources().getColor(R.color.shadow1));
        tv.setShadowLayer(1,0.2f,0.2f,getResources().getColor(R.color.shadow2));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        ((ViewGroup)listView.getParent()).addView(tv);
        listView.setEmptyView(tv);
    }
}
