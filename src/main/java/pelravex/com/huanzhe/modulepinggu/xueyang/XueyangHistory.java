/*
 * Shows one user's blood-oxygen history (measurement type 2) in a swipe-to-delete list inside a
 * fragment, reading the date range from BloodHistory's static start and today fields on every
 * load. When onlyDb is false, loading first asks the server for the list, rewrites the uploaded
 * rows in the local measure table from the reply and then reads the table; when it is true, it
 * reads the table directly. Either way the rows on screen come from loadCache, the only place the
 * adapter is built. Deleting a row removes it locally, or asks the server first when the row was
 * uploaded. The datas list, adapter and onlyDb flag are shared by these paths, and refresh and
 * deleteRecord rely on onCreateView having bound listView and read the username argument.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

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
import pelravex.com.huanzhe.modulepinggu.xueya.BloodPressureAdapter;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.res_xueyang;
import pelravex.com.huanzhe.util.Densityutil;

public class XueyangHistory extends MyBaseFragment{
    /**
     * Rows shown in the list. loadCache replaces this reference with each query result and hands
     * it to a new adapter, while clicks and deletes index into it by list position.
     */
    List<Measurerecord> datas = new ArrayList<>();

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Created only when a query returns at least one row, so it stays null if every load so far
     * found nothing; refresh checks for that.
     */
    private BloodPressureAdapter adapter;
    /**
     * Date bounds copied from BloodHistory on every load and compared as strings against the
     * stored date column; loadCache widens today to the end of that day.
     */
    String start,today;
    /**
     * Clears the rows and notifies the adapter so the old list disappears at once, then reloads
     * with the current BloodHistory range.
     */
    public void refresh(){
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        load();
    }
/**
 * Defaults to false, so load and deleteRecord use the server unless this is set to true, in which
 * case they work only on the local measure table.
 */
boolean onlyDb=false;
    /**
     * Factory that stores the username in the arguments bundle. onCreateView reads it back as the
     * patient id for requests and as the owner filter for cached rows.
     */
    public static XueyangHistory newInstatnce(String username) {
        Bundle arguments = new Bundle();
        arguments.putString("username", username);
        XueyangHistory fragment = new XueyangHistory ();
        fragment.setArguments(arguments);
        return fragment;
    }

    String username;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_xueyang_his, null);
        ButterKnife.bind(this, view);
        // Arguments are present when the fragment was built through newInstatnce; the username
        // read here feeds both the request's patientId and the cache query.
        username = getArguments().getString("username");
        datas.clear();


        // Builds one delete item per row; it becomes index 0, which the click listener below
        // matches.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(Densityutil.dip2px(getActivity(),110));
                // set item title
                deleteItem.setTitle("删除记录");
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

// set creator
        listView.setMenuCreator(creator);
        // Index 0 is the only item the creator adds, so it deletes the swiped row; returning false
        // lets the library close the menu after the click.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        Measurerecord record = (Measurerecord) adapter.getItem(position);
                        deleteRecord(record.uuid, position);
                        break;
                    case 1:
                        break;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the result screen for the tapped row with its oxygen, heart rate and date,
                // taken from datas, the list the adapter was built from.
                XueyangResult.LaunchForshow(getActivity(),datas.get(position).oxygen,
                        datas.get(position).heartrate,datas.get(position).date);
            }
        });
        load();

        return view;
    }

    private void load() {

        // Reads the range fresh each time, so a range changed in BloodHistory applies on the next
        // refresh.
        start=BloodHistory.start;
        today=BloodHistory.today;
        if (onlyDb)
            loadCache();
        else
            loadFromNet();
    }
    /**
     * Three cases: in local-only mode the row is deleted from the table at once; a row never
     * uploaded (upNet 0) exists only locally and is also deleted at once; an uploaded row is
     * deleted on the server by uuid and removed locally only when the server answers success "0".
     */
    private void deleteRecord(final String uuid, final int position) {
        String userNo = NimUIKit.token;
        Log.e(TAG, "uuid=" + uuid);
        if (onlyDb){
            Measurerecord record = (Measurerecord) adapter.getItem(position);
            try {
                // If the delete throws SQLException the row stays in datas, but the adapter is
                // still notified below.
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                datas.remove(position);
                showTip("删除成功！");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            return;
        }

        final Measurerecord record = (Measurerecord) adapter.getItem(position);
        // records never uploaded only exist locally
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
        // The id sent is the uuid passed in, which for server-sourced rows is the server id copied
        // in loadFromNet.
        MyOkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/det/bo/delete")
                .addParams("id", uuid)
                .build()
                .execute(new StringCallback()

                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs, so the row stays in both the list and the
                        // table.
                        e.printStackTrace();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "del res=" + response);

                        // The record chosen at swipe time is removed, so a list change meanwhile
                        // does not shift which row goes.
                        try {
                            JSONObject jo = new JSONObject(response);
                            String success = jo.getString("success");
                            String message = jo.getString("message");
                            // On success the success tip is shown and then the server's message as
                            // well; on any other code only the message appears. A reply lacking
                            // success or message throws and shows neither.
                            if (TextUtils.equals(success, "0")) {
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                                datas.remove(record);
                                showTip("删除成功！");
                            }
                            showTip(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Queries type-2 rows owned by username whose date string lies between start and today + "
     * 23:59", newest date first, then shows them in a new adapter or the empty view. Example: with
     * end day D, a row stamped "D 20:15" sorts before "D 23:59" and is included, while any row of
     * a later day sorts after it and is not.
     */
    private void loadCache() {
        try {
            // A query failure only logs and leaves datas holding its previous contents, which the
            // checks below then use.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().orderBy("date",false).where().eq("type", 2).and().eq("username", username).and().between("date", start, today + " 23:59").query();

            Gson g = new Gson();
            String j = g.toJson(datas);
            Log.e(TAG, "gson=" + j);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A detached fragment has no activity, so it stops before building the adapter or the
        // empty view.
        if (getActivity()==null){
            return;
        }
        // An empty result adds a placeholder instead of setting an adapter, so listView keeps
        // whatever adapter it had.
        if (datas.size() > 0) {
            adapter = new BloodPressureAdapter(getActivity(), datas, 2);
            listView.setAdapter(adapter);
        } else
            addEmptyView();
    }

    /**
     * Posts the patient id and range as JSON to the list endpoint. Every outcome ends in
     * loadCache: a network error or an unparsable reply just shows the cached rows, and a success
     * reply first rewrites the cache.
     */
    private void loadFromNet() {
        BloodHistoryList m = new BloodHistoryList();
        m.patientId = username;
        m.limit = "";
        m.uploaded = "0";
        m.startDate = start;
        m.currentDate = today;

        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/bo/list")
                .content(new Gson().toJson(m))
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
                        try {
                            res_xueyang res =new Gson().fromJson(response,res_xueyang.class);
                            if (TextUtils.equals(res.getSuccess(),"0")){

                                // replace the locally cached uploaded records with the server's list
                                final List<Measurerecord> datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type", 2).and().eq("upNet", 1).query();
                                // This datas is a local list that shadows the field, so the shown
                                // list is untouched here. Every cached type-2 row marked uploaded
                                // is deleted whatever its username, while rows with upNet 0
                                // survive and stay listed next to the server's rows.
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(datas);

                                // Each server item is copied field by field into a new uploaded
                                // row; a failed insert is logged and the loop goes on. A null data
                                // list throws into the outer catch, which still calls loadCache.
                                for (int i = 0; i < res.getData().size(); i++) {
                                    Measurerecord m2 = new Measurerecord();
                                    m2.date = res.getData().get(i).meaTime;
                                    m2.type = 2;
                                    m2.oxygen = res.getData().get(i).oxygen;
                                    m2.heartrate = res.getData().get(i).heartRate;
                                    m2.username = res.getData().get(i).patientId;
                                    m2.uuid = res.getData().get(i).id;
                                    m2.upNet = 1;
                                    try {
                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(m2);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Runs for both success and non-"0" codes, so the list is always
                            // redrawn from the table.
                            loadCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadCache();
                        }
                    }
                });
    }
    /**
     * Builds a centred placeholder text and adds it to listView's parent; each call adds one more
     * view to that parent.
     */
    private void addEmptyView() {
        TextView emptyView = new TextView(getActivity());
        emptyView.setText("尚无历史记录");
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        emptyView.setTextColor(getResources().getColor(R.color.shadow1));
        emptyView.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);

        ((ViewGroup)listView.getParent()).addView(emptyView);
        // The list hides itself and shows this view while it has no adapter or an empty one.
        listView.setEmptyView(emptyView);
    }
}
