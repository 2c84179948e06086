/*
 * Shows the blood-oxygen (type 2) history list as an activity, with a title bar that shows a
 * 30-day range ending on a chosen day and opens a year-month-day picker to change it. The username
 * comes from the preference cache under "KEY_CHAT_ID", not from arguments. On start and after each
 * pick it clears the list and calls loadFromNet, which posts the range to the server, rewrites the
 * cached uploaded rows on success and always ends in loadCache, the only place the adapter is
 * built. Swiping a row offers delete: never-uploaded rows are removed locally and the rest go
 * through the server first. Tapping a row opens its result screen.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xueya.BloodPressureAdapter;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.res_xueyang;
import pelravex.com.huanzhe.util.Densityutil;

public class XueyangHistoryActivity extends MyBaseActivity {
    /**
     * Rows on screen; each loadCache query replaces this reference, and clicks and deletes index
     * into it by position.
     */
    List<Measurerecord> datas = new ArrayList<>();

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Null until a query returns rows; the picker callback checks this before notifying.
     */
    private BloodPressureAdapter adapter;
    /**
     * Range bounds as "yyyy-MM-dd" strings: today is the end day and start is 30 days earlier.
     */
    String start, today;
    TimePickerView pvTime1;
    /**
     * Holds the end day between uses; each range computation subtracts 30 days to read start and
     * then adds them back.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Day-only format, so the bounds carry no time; loadCache appends the end-of-day time to
     * today.
     */
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueyang_his);
        ButterKnife.bind(this);

        titleBar.setVisibility(View.VISIBLE);
        // Example: if the calendar holds the 31st of a 31-day month, today is that day and start
        // is the 1st of the same month; adding 30 back restores the 31st.
        today = forma1.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        start = forma1.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 30);

        // The subtitle shows the range as start, the separator and today.
        titleBar.setSubText(start + " 至 " + today);

        datas.clear();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each press builds a new picker; picking a day recomputes the same 30-day window ending
        // on that day.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime1 = new TimePickerView.Builder(XueyangHistoryActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The picked date becomes the end day, and the calendar keeps it after the
                        // 30 days are added back.
                        calendar.setTime(date);

                        today = forma1.format(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_MONTH, -30);
                        start = forma1.format(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_MONTH, 30);

                        titleBar.setSubText(start + " 至 " + today);
                        // Clearing and notifying empties the visible list before the network
                        // reload finishes.
                        datas.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        loadFromNet();
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
                pvTime1.show();
            }
        });
        // Builds one delete item per row; it becomes index 0 in the click listener below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(Densityutil.dip2px(XueyangHistoryActivity.this, 110));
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
        // Index 0 is the only item the creator adds; returning false lets the library close the
        // menu after the click.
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
                // Opens the result screen with the tapped row's oxygen, heart rate and date.
                XueyangResult.LaunchForshow(XueyangHistoryActivity.this, datas.get(position).oxygen,
                        datas.get(position).heartrate, datas.get(position).date);
            }
        });
        // The first load uses the range ending today that was computed above.
        loadFromNet();
    }

    /**
     * Rows with upNet 0 exist only in the table and are deleted at once, with a tip for success or
     * failure; uploaded rows are deleted on the server by uuid and then locally when the reply's
     * success is "0".
     */
    private void deleteRecord(final String uuid, final int position) {
        String userNo = NimUIKit.token;
        LogUtil.e(TAG, "uuid=" + uuid);

        Measurerecord record = (Measurerecord) adapter.getItem(position);
        // records never uploaded only exist locally
        if (record.upNet == 0) {
            try {
                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(record);
                datas.remove(position);
                showTip("删除成功！");
            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // The id sent is the uuid of the swiped row, which for server-sourced rows is the server
        // id stored by loadFromNet.
        MyOkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/det/bo/delete")
                .addParams("id", uuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs; the row stays in the list and the table.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "del res=" + response);

                        Measurerecord record = (Measurerecord) adapter.getItem(position);
                        try {
                            JSONObject jo = new JSONObject(response);
                            String success = jo.getString("success");
                            String message = jo.getString("message");
                            // On success the success tip is shown and then the server's message;
                            // any other code shows only the message, and a reply lacking either
                            // key throws and shows neither.
                            if (TextUtils.equals(success, "0")) {
                                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(record);
                                datas.remove(position);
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
     * Reads the user id from the preference cache and queries that user's type-2 rows whose date
     * lies between start and today + " 23:59", ordered by uuid descending rather than by date.
     * Example: with end day D, a row dated "D 07:40" sorts before "D 23:59" and is included.
     */
    private void loadCache() {
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            // On SQLException datas keeps its previous contents, and the checks below decide from
            // those.
            datas = DataBaseHelper.getHelper(XueyangHistoryActivity.this).getMeasureDao().queryBuilder().orderBy("uuid", false).where().eq("type", 2).and().eq("username", username).and().between("date", start, today + " 23:59").query();

            Gson g = new Gson();
            String j = g.toJson(datas);
            LogUtil.e(TAG, "gson=" + j);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty result adds a placeholder and leaves listView's adapter as it was.
        if (datas.size() > 0) {
            adapter = new BloodPressureAdapter(XueyangHistoryActivity.this, datas, 2);
            listView.setAdapter(adapter);
        } else
            addEmptyView();
    }

    /**
     * Sends the cached patient id with the range as JSON; every path, including a network error or
     * a parse failure, ends in loadCache.
     */
    private void loadFromNet() {

        LogUtil.e(TAG, "username=" + MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        BloodHistoryList m = new BloodHistoryList();
        m.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        m.limit = "";
        m.uploaded = "0";
        m.startDate = start;
        m.currentDate = today;

        MyOkHttpUtils.getInstance().postString()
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
                        LogUtil.e(TAG, "res=" + response);
                        try {
                            res_xueyang res = new Gson().fromJson(response, res_xueyang.class);
                            if (TextUtils.equals(res.getSuccess(), "0")) {

                                // replace the locally cached uploaded records with the server's list
                                final List<Measurerecord> datas = DataBaseHelper.getHelper(mContext).getMeasureDao().queryBuilder().where().eq("type", 2).and().eq("upNet", 1).query();
                                // The local datas shadows the field, so the shown list is
                                // untouched. Every cached type-2 row with upNet 1 is removed
                                // whatever its username before the server items are inserted,
                                // while rows with upNet 0 stay.
                                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(datas);

                                // Each server item becomes a new uploaded row; a failed insert is
                                // logged and the loop goes on, and a null data list throws into
                                // the outer catch, which still loads the cache.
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
                                        DataBaseHelper.getHelper(XueyangHistoryActivity.this).getMeasureDao().create(m2);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Runs whether or not success was "0", so the list is always redrawn
                            // from the table.
                            loadCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadCache();
                        }
                    }
                });
    }

    /**
     * Builds a centred placeholder and adds it to listView's parent; each call adds one more view
     * there.
     */
    private void addEmptyView() {
        TextView emptyView = new TextView(this);
        emptyView.setText("尚无历史记录");
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        emptyView.setTextColor(getResources().getColor(R.color.shadow1));
        emptyView.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);

        ((ViewGroup) listView.getParent()).addView(emptyView);
        // The list hides itself and shows this view while it has no adapter or an empty one.
        listView.setEmptyView(emptyView);
    }
}
