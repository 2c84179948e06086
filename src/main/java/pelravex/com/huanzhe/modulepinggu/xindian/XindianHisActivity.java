/*
 * Shows the signed-in user's ECG history for a 30-day window in a swipe-to-delete list, under a
 * title bar that displays the window and opens a date picker. Picking a day makes it the window's
 * end, moves the start 30 days back and reloads. Each load posts the window and the user id stored
 * in preferences to the server list endpoint. It replaces all synced rows (upNet 1) in the local
 * database with the reply, then queries the cached rows for that user and window into the adapter.
 * Tapping a row opens the result screen when its file url contains ".ecgn".
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.duocan.bean.res_xindian;
import pelravex.com.huanzhe.modulepinggu.xindian.adapter.XinDianAdapter;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.util.Densityutil;

public class XindianHisActivity extends MyBaseActivity {
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Replaced wholesale by loadCache's query result; the adapter is rebuilt over each new list.
     */
    List<XindianReport> datas = new ArrayList<>();
    private XinDianAdapter adapter;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * One shared Calendar: each window step subtracts 30 days and adds them back, so it ends at
     * the window end again.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Day-only format for both bounds; loadCache appends a time of day to today for the upper
     * bound.
     */
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");
    String start;
    String today;
    /**
     * Date picker created on the first tap of the right title button and reused on later taps.
     */
    TimePickerView pvTime1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xindian_his);
        ButterKnife.bind(this);
        titleBar.setVisibility(View.VISIBLE);
        today = forma1.format(calendar.getTime());
        // Calendar.add rolls into the previous month when needed, e.g. day 10 of a month that
        // follows a 31-day month gives a start on day 11 of that earlier month.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        start = forma1.format(calendar.getTime());
        // Restores the calendar to the end day so the shared instance holds the window end again.
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        titleBar.setSubText(start + " 至 " + today);
        datas.clear();
        // The left title button closes the screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily, so the picker exists only once the user opens it.
                if (pvTime1 == null) {
                    pvTime1 = new TimePickerView.Builder(XindianHisActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The picked day becomes the window end and the same 30-day step runs
                            // again. The subtitle is then updated, datas cleared and a reload
                            // started.
                            calendar.setTime(date);
                            today = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DAY_OF_MONTH, -30);
                            start = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DAY_OF_MONTH, 30);
                            titleBar.setSubText(start + " 至 " + today);
                            datas.clear();
                            loadFromNet();
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
                }
                pvTime1.show();
            }
        });
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem;
                // create "delete" item
                openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(Densityutil.dip2px(XindianHisActivity.this, 110));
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
        // Every row gets the same single delete item, so index 0 below is that item.
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    XindianReport bean = (XindianReport) adapter.getItem(position);
                    deleteRecord(bean.uuid, position);
                }
                // Returning false lets the swipe list close the menu after the click.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // fileurl must be non-null here. Matching rows hand the chosen report to
                // XinDianResult through its static report field, with model 1 in the intent. Other
                // rows only show a tip.
                if (datas.get(position).fileurl.contains(".ecgn")) {
                    XinDianResult.report = datas.get(position);
                    startActivity(new Intent(XindianHisActivity.this, XinDianResult.class).putExtra("model", 1));
                } else showTip("旧版心电文件已废弃使用！");
            }
        });
        // First load uses the default window set above: the 30 days ending today.
        loadFromNet();
    }

    /**
     * Local-only rows (upNet 0) are deleted from the database and the list at once. Synced rows
     * are deleted on the server by uuid first, then locally when the reply's success is "0".
     */
    private void deleteRecord(String uuid, final int position) {
        String token = NimUIKit.token;
        LogUtil.e(TAG, "uuid=" + uuid);
        XindianReport item = (XindianReport) adapter.getItem(position);
        if (item.upNet == 0) {
            try {
                DataBaseHelper.getHelper(mContext).getXinDianDao().delete(item);
                datas.remove(position);
                showTip("删除成功！");
            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();
            }
            // Refreshes the list after both success and failure so it matches datas.
            adapter.notifyDataSetChanged();
        } else {
            MyOkHttpUtils.post()
                    .url(SystemConfig.BaseUrl + "/det/ele/delete")
                    .addParams("id", uuid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure leaves the row in place without a message.
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "del res=" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing success or message key throws JSONException, which the
                                // outer catch swallows, so nothing is removed.
                                String success = jsonObject.getString("success");
                                String message = jsonObject.getString("message");
                                if (TextUtils.equals(success, "0")) {
                                    XindianReport item = (XindianReport) adapter.getItem(position);
                                    try {
                                        DataBaseHelper.getHelper(mContext).getXinDianDao().delete(item);
                                        datas.remove(position);
                                        showTip("删除成功！");
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Loads this user's synced rows within the window, in descending uuid order, into datas and a
     * new adapter; with no rows it adds the empty-state text instead.
     */
    private void loadCache() {
        // The user id comes from preferences under KEY_CHAT_ID, the same key loadFromNet reads, so
        // the request and the cached query filter on one id.
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            // The upper bound is today plus " 23:59" so entries on the end day that carry a time
            // of day, e.g. a reading at 08:00 that day, stay inside the range.
            datas = dataBaseHelper.getHelper(this).getXinDianDao().queryBuilder().orderBy("uuid", false).where().eq("username", username).and().eq("upNet", 1).and().between("date", start, today + " 23:59").query();
            // The result is turned into JSON only to log it.
            String gson = new Gson().toJson(datas);
            LogUtil.e(TAG, "gson=" + gson);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (datas.size() > 0) {
            adapter = new XinDianAdapter(this, datas);
            listView.setAdapter(adapter);
        } else {
            addEmptyView();
        }
    }

    /**
     * Posts the window and user id as a JSON body; on a good reply it rewrites the synced cache
     * and shows it.
     */
    private void loadFromNet() {
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        LogUtil.e(TAG, "username=" + username);
        BloodHistoryList bloodHistoryList = new BloodHistoryList();
        bloodHistoryList.patientId = username;
        bloodHistoryList.limit = "";
        bloodHistoryList.uploaded = "0";
        bloodHistoryList.startDate = start;
        bloodHistoryList.currentDate = today;
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/det/ele/list")
                .content(new Gson().toJson(bloodHistoryList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network failure the list keeps what it showed, which is empty if a
                        // date was just picked.
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        res_xindian res_xindian = new Gson().fromJson(response, pelravex.com.huanzhe.modulepinggu.duocan.bean.res_xindian.class);
                        // Success "0" is the server's ok flag, as in the delete reply.
                        if (TextUtils.equals(res_xindian.getSuccess(), "0")) {
                            try {
                                // Every synced row, for all users and dates, is removed before the
                                // reply is stored, so records gone from the server disappear;
                                // upNet 0 rows stay.
                                List<XindianReport> warnningReports = DataBaseHelper.getHelper(mContext).getXinDianDao().queryBuilder().where().eq("upNet", 1).query();
                                DataBaseHelper.getHelper(mContext).getXinDianDao().delete(warnningReports);
                                for (int i = 0; i < res_xindian.getData().size(); i++) {
                                    String userid = NimUIKit.getAccount();
                                    XindianReport xindianReport = new XindianReport();
                                    xindianReport.date = res_xindian.getData().get(i).meaTime;
                                    xindianReport.result = res_xindian.getData().get(i).result;
                                    xindianReport.resulttip = res_xindian.getData().get(i).resultTip;
                                    xindianReport.avg = res_xindian.getData().get(i).avg;
                                    xindianReport.high = res_xindian.getData().get(i).high;
                                    xindianReport.low = res_xindian.getData().get(i).low;
                                    xindianReport.sec = res_xindian.getData().get(i).sec;
                                    xindianReport.fileurl = res_xindian.getData().get(i).fileUrl;
                                    xindianReport.username = res_xindian.getData().get(i).patientId;
                                    xindianReport.uuid = res_xindian.getData().get(i).id;
                                    // upNet 1 marks the row as synced, which loadCache filters on
                                    // and deleteRecord uses to decide whether to call the server.
                                    xindianReport.upNet = 1;
                                    try {
                                        DataBaseHelper.getHelper(mContext).getXinDianDao().createOrUpdate(xindianReport);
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
    }

    /**
     * Centered empty-state text added to the list's parent and registered as its empty view, which
     * the list shows while it has no rows.
     */
    private void addEmptyView() {
        TextView emptyText = new TextView(this);
        emptyText.setText("尚无历史记录");
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        emptyText.setTextColor(getResources().getColor(R.color.shadow1));
        emptyText.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        emptyText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(emptyText);
        listView.setEmptyView(emptyText);
    }
}
