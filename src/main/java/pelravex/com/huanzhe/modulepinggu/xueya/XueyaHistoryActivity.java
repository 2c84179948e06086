/*
 * Shows the current patient's blood pressure history for a 30-day window ending on a chosen day,
 * which defaults to today. Each load first asks the server for the window's records. On a success
 * reply it replaces the locally stored synced blood pressure rows with the server's rows, and
 * every outcome then ends in loadCache, which reads the window back from the local database and
 * rebuilds the list adapter. The start and today strings, the calendar and the datas list are
 * shared by the date picker, both loaders and the swipe-to-delete handler. That handler removes a
 * row locally or through the server, depending on whether the row was synced.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import pelravex.com.huanzhe.modulepinggu.xueya.bean.res_xueya;
import pelravex.com.huanzhe.util.Densityutil;

public class XueyaHistoryActivity extends MyBaseActivity {

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Built on the first tap of the title bar's right button and reused for every later tap.
     */
    TimePickerView pvTime1;
    /**
     * Backs the adapter. loadCache replaces this reference with a new query result, so adapter
     * positions and list positions refer to the same rows only after loadCache has set both.
     */
    List<Measurerecord> datas = new ArrayList<>();
    private BloodPressureAdapter adapter;
    /**
     * Shared by onCreate and the picker callback. Each moves it back 30 days to compute start,
     * then forward 30 days, leaving it on the end day.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Window bounds as yyyy-MM-dd text, with start always 30 days before today; for example, an
     * end day on the 31st of a 31-day month gives a start on the 1st of that month.
     */
    String today, start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueya_his);
        ButterKnife.bind(this);
        titleBar.setVisibility(View.VISIBLE);
        today = forma1.format(calendar.getTime());
        // Step back to compute the start, then forward again so the calendar is left on the end
        // day.
        calendar.add(Calendar.DAY_OF_MONTH,-30);
        start   = forma1.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH,30);
        titleBar.setSubText(start + " 至 " + today);
        datas.clear();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pvTime1 == null) {
                    pvTime1 = new TimePickerView.Builder(XueyaHistoryActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // The picked day becomes the end of the window, and the same
                            // back-and-forth as in onCreate gives the new start.
                            calendar.setTime(date);
                            today = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DAY_OF_MONTH,-30);
                            start   = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DAY_OF_MONTH,30);
                            titleBar.setSubText(start + " 至 " + today);
                            // Clearing and refreshing here empties the visible list while the new
                            // request is in flight; loadFromNet later sets a fresh adapter.
                            datas.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            loadFromNet();
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
                }
                pvTime1.show();
            }
        });

        //创建滑动删除菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建第一个按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // The menu has a single item, so index 0 in the click handler always means delete.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 110 dp converted to pixels for the current screen density.
                deleteItem.setWidth(Densityutil.dip2px(XueyaHistoryActivity.this , 110));
                deleteItem.setTitle("删除记录");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    //删除
                    Measurerecord measurerecord = (Measurerecord) adapter.getItem(position);
                    deleteRecord(measurerecord.uuid, position);
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the result screen in display mode with the tapped row's pressure pair,
                // heart rate and date.
                XueyaResultActivity.LaunchForshow(XueyaHistoryActivity.this , datas.get(position).highhanded , datas.get(position).lowpressure , datas.get(position).heartrate , datas.get(position).date);
            }
        });

        // The first load uses the default window ending today.
        loadFromNet();

    }

    /**
     * Rows never uploaded (upNet 0) are removed from the database and the list directly. Uploaded
     * rows are deleted on the server by uuid and removed locally only if the server reports
     * success "0".
     */
    private void deleteRecord(String uuid, final int position) {
        String token = NimUIKit.token;
        LogUtil.e(TAG, "uuid=" + uuid);
        Measurerecord measurerecord = (Measurerecord)adapter.getItem(position) ;
        if (measurerecord.upNet == 0) {
            // 本地存储的 则直接删除数据库
            try {
                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(measurerecord) ;
                datas.remove(position) ;
                showTip("删除成功！");
            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();
            }
            // Refresh even after a failed delete so the list matches datas.
            adapter.notifyDataSetChanged();
            return;
        }
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/det/bp/delete")
                .addParams("id", uuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs; the row stays in the list and in the
                        // database.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "del res=" + response);
                        // The row is read by position again when the reply arrives; position was
                        // captured when the swipe menu was clicked.
                        Measurerecord m = (Measurerecord) adapter.getItem(position);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            // Only a "0" success code removes the local copy. Any other code
                            // leaves the row in place and only shows the server message.
                            if (TextUtils.equals(success, "0")) {
                                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(m);

                                datas.remove(position);
                                showTip("删除成功！");
                            }
                            // Shown on every parsed reply, so a successful delete shows two tips
                            // in a row.
                            showTip(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Rebuilds the list from the local database with the current chat id's blood pressure rows
     * (type 0) whose date lies in the window, ordered by uuid descending.
     */
    private void loadCache() {
        String chatId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            // The upper bound appends " 23:59" to the end day so that rows timed during that day
            // fall inside the range when compared as text. On SQLException, datas keeps its
            // previous contents.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("uuid", false).where().eq("type", 0).and().eq("username", chatId).and().between("date", start, today + " 23:59").query();
            Gson gson = new Gson();
            String s = gson.toJson(datas);
            LogUtil.e(TAG, "gson=" + s);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A new adapter is set each time because datas may now point to a different list.
        adapter = new BloodPressureAdapter(this, datas);
        listView.setAdapter(adapter);
        // When the window is empty, a placeholder label is shown instead of the list.
        if (datas.size() == 0) {
            addEmptyView();
        }

    }

    /**
     * Fetches the window from the server. Every outcome, including a network failure, an
     * unparsable reply or a non-"0" code, ends in loadCache, so the screen always shows what the
     * local database holds.
     */
    private void loadFromNet() {
        String chatId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        LogUtil.e(TAG, "username=" + chatId);

        BloodHistoryList bloodHistoryList = new BloodHistoryList();
        bloodHistoryList.patientId = chatId;
        bloodHistoryList.limit = "";
        bloodHistoryList.uploaded = "0";
        bloodHistoryList.startDate = start;
        bloodHistoryList.currentDate = today;

        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bp/list")
                .content(new Gson().toJson(bloodHistoryList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //若网络请求不到，则返回本地的 。
                        e.printStackTrace();
                        loadCache();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "res=" + response);
                        res_xueya xinDianHistoryRes = null;
                        try {
                            xinDianHistoryRes = new Gson().fromJson(response, res_xueya.class);
                            // Gson returns null for an empty reply; the resulting exception is
                            // caught below and falls back to loadCache.
                            if (TextUtils.equals(xinDianHistoryRes.getSuccess(), "0")) {

                                // Replace all previously synced blood pressure records with the server's list
                                List<Measurerecord> measurerecords = DataBaseHelper.getHelper(mContext).getMeasureDao().queryBuilder().where().eq("type", 0).and().eq("upNet", 1).query();
                                // The query filters only on type and upNet, so synced blood
                                // pressure rows for any user or date are removed before the
                                // server's rows are inserted.
                                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(measurerecords);
                                for (int i = 0; i < xinDianHistoryRes.getData().size(); i++) {
                                    Measurerecord measurerecord = new Measurerecord();
                                    measurerecord.date = xinDianHistoryRes.getData().get(i).meaTime;
                                    measurerecord.type = 0;
                                    measurerecord.highhanded = xinDianHistoryRes.getData().get(i).high;
                                    measurerecord.lowpressure = xinDianHistoryRes.getData().get(i).low;
                                    measurerecord.heartrate = xinDianHistoryRes.getData().get(i).heartRate;
                                    measurerecord.username = xinDianHistoryRes.getData().get(i).patientId;
                                    // The server id becomes uuid, which deleteRecord later sends
                                    // back as the delete id.
                                    measurerecord.uuid = xinDianHistoryRes.getData().get(i).id;
                                    // Marked as synced, so deleteRecord goes through the server
                                    // and the next successful load replaces this row.
                                    measurerecord.upNet = 1;
                                    // A failed insert skips only that row, and the loop continues.
                                    try {
                                        DataBaseHelper.getHelper(mContext).getMeasureDao().create(measurerecord);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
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
     * Builds a centred 22sp label that fills the list's parent. setEmptyView makes the list show
     * this label only while the adapter has no rows.
     */
    private void addEmptyView() {
        TextView textView = new TextView(this);
        textView.setText("尚无历史记录");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(getResources()
                .getColor(R.color.shadow1));
        textView.setShadowLayer(1, 0.2f, 0.2f,getResources().getColor(R.color.shadow2));
        ViewGroup.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);

        textView.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(textView);
        listView.setEmptyView(textView);
    }

}
