/*
 * Shows one user's blood-pressure history for a date range in a swipe-to-delete list. Loading asks
 * the server first. On a success reply, the cached type 0 rows that came from the server are
 * replaced with the reply's rows, and the list is then built from the local database. On a network
 * error or a bad reply, the local database alone is shown. Deleting a row that came from the
 * server asks the server first and drops the local copy only on success "0", while local-only rows
 * are deleted from the database directly. The range is reread from BloodHistory's static start and
 * today on every load.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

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
import pelravex.com.huanzhe.modulepinggu.xueya.bean.res_xueya;
import pelravex.com.huanzhe.util.Densityutil;

/**
 * 血压历史纪录
 */

public class XueyaHistory extends MyBaseFragment {


    /**
     * Created in loadCache only when the query returns rows, so it stays null for an empty
     * history; the swipe and click handlers reach it only through a listed row.
     */
    private BloodPressureAdapter adapter;

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Backing list of the list view: loadCache replaces it with the query result and hands that
     * same list to a new adapter, so removing from datas and then notifying the adapter keeps both
     * in step.
     */
    List<Measurerecord> datas = new ArrayList<>();
    /**
     * When true, loading reads only the local database and deletion skips the server; it starts
     * false here.
     */
    boolean onlyDb = false;

    String username;

    String start, today;//历史记录

    /**
     * The username is stored in the fragment arguments, which the framework keeps across
     * recreation; onCreateView reads it back from there.
     */
    public static XueyaHistory newInstatnce(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        XueyaHistory f = new XueyaHistory();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Clearing and notifying first empties the visible list at once, because load may finish only
     * after a network round trip.
     */
    public void refresh() {
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_xueya_his, null);
        ButterKnife.bind(this, v);
        // The fragment must be created through newInstatnce, otherwise getArguments returns null
        // here.
        username = getArguments().getString("username");

        datas.clear();

        // Each row gets exactly one swipe item, so the click handler below only has to handle
        // index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getActivity());
                item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                item.setWidth(Densityutil.dip2px(getActivity(), 110));
                item.setTitle("删除记录");
                item.setTitleSize(16);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {


            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The item comes from the adapter rather than datas; after loadCache both
                        // hold the same list.
                        Measurerecord item = (Measurerecord) adapter.getItem(position);
                        deleteRecord(item.uuid, position);
                        break;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the result screen with the tapped record's highhanded, lowpressure,
                // heartrate and date values.
                XueyaResultActivity.LaunchForshow(getActivity(), datas.get(position).highhanded, datas.get(position).lowpressure,
                        datas.get(position).heartrate, datas.get(position).date);
            }
        });
        load();
        return v;
    }

    private void load() {
        start = BloodHistory.start;
        today = BloodHistory.today;
        // Apart from the onlyDb path, every outcome of loadFromNet ends in loadCache, so the list
        // is always filled from the database.
        if (onlyDb) {
            loadCache();
        } else loadFromNet();
    }

    private void deleteRecord(String uuid, final int position) {
        String token = NimUIKit.token;
        Log.e(TAG, "uuid=" + uuid);


        if (onlyDb) {
            Measurerecord item = (Measurerecord) adapter.getItem(position);
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(item);
                datas.remove(position);
                showTip("删除成功！");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        } else {
            final Measurerecord item = (Measurerecord) adapter.getItem(position);
            // upNet 0 marks a row that exists only locally (loadFromNet stores server rows with
            // upNet 1), so it is deleted without a server call.
            if (item.upNet == 0) {
                try {
                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(item);
                    datas.remove(position);
                    showTip("删除成功！");
                } catch (Exception e) {
                    showTip("删除失败！");
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                return;
            }


            // For server rows the uuid is the server id that loadFromNet stored, so the server
            // deletes the matching record.
            MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/det/bp/delete").addParams("id", uuid).
                    build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a request failure nothing is removed and the list stays as it was.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "del res=" + response);
                    // The row chosen at swipe time is removed, so a list change meanwhile does
                    // not shift which row goes.
                    try {
                        JSONObject jo = new JSONObject(response);
                        String success = jo.getString("success");
                        String message = jo.getString("message");
                        // Only success "0" removes the row from the database and the list; the
                        // server message is shown afterwards in every case, so a success shows two
                        // tips in turn.
                        if (TextUtils.equals(success, "0")) {
                            DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(item);
                            datas.remove(item);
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


    }

    private void loadCache() {
        // The network callback can arrive after the fragment has left its activity, and without
        // the activity there is no context for the database helper or the adapter.
        if (getActivity() == null) return;
        try {
            // Matches type 0 rows for this user from start through today, newest first; appending
            // " 23:59" lets rows with a time of day on the last date pass the upper bound. If the
            // query throws, datas keeps its earlier contents and those are shown.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao()
                    .queryBuilder().orderBy("date", false).where().eq("type", 0)
                    .and().eq("username", username)
                    .and().between("date", start, today + " 23:59").query();

            String gson = new Gson().toJson(datas);
            Log.e(TAG, "gson=" + gson);
            //倒序排列
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Checked again before touching views, since these also need the activity.
        if (getActivity() == null) return;
        // A new adapter is set on each load instead of notifying the old one, because datas now
        // refers to a new list.
        if (datas.size() > 0) {
            adapter = new BloodPressureAdapter(getActivity(), datas);
            listView.setAdapter(adapter);
        } else addEmptyView();
    }


    private void loadFromNet() {
        // The request carries the user as patientId, an empty limit, uploaded "0" and the same
        // date range the cache query uses.
        BloodHistoryList bl = new BloodHistoryList();
        bl.patientId = username;
        bl.limit = "";
        bl.uploaded = "0";
        bl.startDate = start;
        bl.currentDate = today;
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bp/list").content(new Gson().toJson(bl)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a network failure the list falls back to whatever the database already holds.
                loadCache();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res=" + response);
                try {
                    res_xueya res = new Gson().fromJson(response, res_xueya.class);
                    if (TextUtils.equals(res.getSuccess(), "0")) {
                        //删除从网上来的数据
                        List<Measurerecord> delList = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().
                                where().eq("type", 0).and().eq("upNet", 1).query();
                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(delList);
                        //将网上数据写入数据库
                        for (int i = 0; i < res.getData().size(); i++) {
                            Measurerecord m = new Measurerecord();
                            m.date = res.getData().get(i).meaTime;
                            m.type = 0;
                            m.highhanded = res.getData().get(i).high;
                            m.lowpressure = res.getData().get(i).low;
                            m.heartrate = res.getData().get(i).heartRate;
                            m.username = res.getData().get(i).patientId;
                            m.uuid = res.getData().get(i).id;
                            // upNet 1 marks these as server rows: the next sync deletes them, and
                            // deleteRecord sends their deletion to the server.
                            m.upNet = 1;
                            // A failed insert skips only that record, and the loop goes on with
                            // the rest.
                            try {
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(m);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    loadCache();//最终将会加载出所有的数据
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or database error also ends in loadCache, so the stored rows are
                    // still shown.
                    loadCache();//最终将会加载出所有的数据
                }

            }
        });
    }

    /**
     * Builds a centred "no history" label, adds it to the list's parent and registers it as the
     * list's empty view, so it appears in place of the list while there is no adapter or the
     * adapter is empty.
     */
    private void addEmptyView() {
        TextView tv = new TextView(getActivity());
        tv.setText("尚无历史记录");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        tv.setTextColor(getResources().getColor(R.color.shadow1));
        tv.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        // -1 is MATCH_PARENT, so the label fills its parent in both directions.
        tv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        tv.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(tv);
        listView.setEmptyView(tv);
    }
}
