/*
 * Shows stored measurement records of types 4 to 20 and 23 to 26 for the chat user within a 30-day
 * date window, syncing them from the server into the local database first. onCreate sets the
 * window to the 30 days ending today, wires the title bar's back and date-picker actions, the
 * swipe delete menu and item taps, then calls loadFromNet. loadFromNet posts the window to the
 * server, replaces each returned type's synced local rows with the server's rows, and then
 * loadCache queries the local DAO and binds a new adapter. deleteRecord removes unsynced rows only
 * locally, and synced rows only after the server confirms. The calendar, the start and today
 * strings and datas are shared by all of these steps.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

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
import pelravex.com.huanzhe.modulepinggu.shenghua.adapter.ShenghuaAdapter;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.res_shenghua;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.util.Densityutil;

public class ShenghuaHistoryActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Backing list for the list view; loadCache replaces the object, and the click handlers index
     * into it by list position.
     */
    List<Measurerecord> datas=new ArrayList<>();
    ShenghuaAdapter adapter;
    /**
     * Shared by the window calculations; each one steps back 30 days and then forward 30 again, so
     * the calendar ends on the window's end day.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Date-only format; start and today are text in this form, used both for the subtitle and as
     * bounds in the database query.
     */
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * today is the window's end and start lies 30 days before it; in a 31-day month, an end on the
     * 31st gives a start on the 1st.
     */
    String today,start;
    /**
     * Built on the first tap of the title bar's right side and reused on later taps.
     */
    TimePickerView pvTime1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_shenghua);
        ButterKnife.bind(this);
        titleBar.setVisibility(View.VISIBLE);
        // The end is today and the start is 30 days back; the +30 step restores the calendar for
        // later use.
        today = forma1.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        start = forma1.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 30);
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
                // Lazy creation means the picker and its listener exist only once per activity.
                if (pvTime1 == null) {
                    pvTime1 = new TimePickerView.Builder(ShenghuaHistoryActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // The picked day becomes the new end of the window, and the same
                            // 30-day span is recomputed from it.
                            calendar.setTime(date);
                            today = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DAY_OF_MONTH, -30);
                            start = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DAY_OF_MONTH, 30);
                            titleBar.setSubText(start + " 至 " + today);
                            // Clearing and reloading makes the list show only the new window.
                            datas.clear();
                            loadFromNet();
                        }
                    })//年月日时分秒 的显示与否，不设置则默认全部显示
                            .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                            .build();
                }
                pvTime1.show();
                pvTime1.show();
            }
        });
        // 创建listView左滑菜单
        SwipeMenuCreator creator1 = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The menu holds one item, so it is always at index 0 in the click listener below.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                openItem.setWidth(Densityutil.dip2px(ShenghuaHistoryActivity.this,110));
                openItem.setTitle("删除记录");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator1);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    // Reads the record from the adapter so the row that was swiped matches the
                    // record passed on.
                    Measurerecord record = (Measurerecord) adapter.getItem(position);
                    deleteRecord(record.uuid,position);
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the result screen with the tapped row's value, type, result and unit.
                ShenghuaResult.LaunchForShow(ShenghuaHistoryActivity.this
                        , datas.get(position).value
                        , datas.get(position).type
                        , datas.get(position).result
                        , datas.get(position).unit);
            }
        });
        loadFromNet();
    }

    /**
     * Two delete paths are chosen by upNet: local-only for rows never synced, and
     * server-then-local for synced ones.
     */
    private void deleteRecord(final String id, final int position) {
        String token = NimUIKit.token;
        final Measurerecord record = (Measurerecord) adapter.getItem(position);
        // upNet 0 marks a row that did not come from the server, since loadFromNet stores server
        // rows with upNet 1; no request is sent for these.
        if (record.upNet==0){
            try {
                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(record);
                // Removes by position here, because this path runs at once, before any reload can
                // reorder the list.
                datas.remove(position);
                showTip("删除成功！");
            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();
            }
            // The list is refreshed on both success and failure.
            adapter.notifyDataSetChanged();
            return;
        }
        // The server id (uuid) is posted; the local row is deleted only if the server answers with
        // success "0".
        MyOkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/det/bio/delete")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error nothing is deleted and no tip is shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        Log.e(TAG, "del res=" + res);
                        // The record chosen at swipe time is removed, so a list rebuilt before
                        // the response arrives does not shift which row goes.
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            // success is compared as text, so a missing or different value falls
                            // to the server's message.
                            if (TextUtils.equals(success, "0")) {
                                DataBaseHelper.getHelper(mContext).getMeasureDao().delete(record);
                                datas.remove(record);
                                showTip("删除成功！");
                            } else {
                                showTip(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when the response body is not valid JSON.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * Sends the current window and the chat user's id; each response outcome ends in loadCache.
     */
    private void loadFromNet() {
        LogUtil.e(TAG,"username="+ MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        LogUtil.e(TAG,"beginTime="+ start);
        LogUtil.e(TAG,"endTime="+ today);
        // The body has an empty limit, uploaded "0", and the window's start and end dates.
        BloodHistoryList list = new BloodHistoryList();
        list.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        list.limit = "";
        list.uploaded = "0";
        list.startDate = start;
        list.currentDate = today;
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/bio/list")
                .content(new Gson().toJson(list))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network failure, the locally stored rows are shown instead.
                        loadCache();
                    }
                    @Override
                    public void onResponse(String res, int id) {
                        Log.e(TAG, "res=" + res);
                        res_shenghua bloodList = null;
                        try {
                            bloodList = new Gson().fromJson(res, res_shenghua.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A success value other than "0", or an unreadable body, leaves the
                        // database untouched, and the cached rows are shown as they are.
                        if (bloodList != null && "0".equals(bloodList.getSuccess())) {
                            try {
                                // Types whose synced rows were already removed while handling this
                                // response.
                                List<Integer> clearedTypes = new ArrayList<>();
                                for (int j = 0; j < bloodList.getData().size(); j++) {
                                    //先删除该类型已同步的本地记录，再写入服务器返回的数据
                                    List<Measurerecord> result = DataBaseHelper.getHelper(mContext).getMeasureDao()
                                            .queryBuilder().where()
                                            .eq("type", Integer.parseInt(bloodList.getData().get(j).type))
                                            .and()
                                            .eq("upNet", 1)
                                            .query();
                                    // Each type's synced rows are wiped only before its first
                                    // returned item, so several items of the same type are all kept.
                                    // Unsynced rows (upNet 0) are kept.
                                    int itemType = Integer.parseInt(bloodList.getData().get(j).type);
                                    if (!clearedTypes.contains(itemType)) {
                                        DataBaseHelper.getHelper(mContext).getMeasureDao().delete(result);
                                        clearedTypes.add(itemType);
                                    }
                                    Measurerecord measurerecord = new Measurerecord();
                                    measurerecord.date = bloodList.getData().get(j).getMeaTime();
                                    measurerecord.type = Integer.parseInt(bloodList.getData().get(j).type);
                                    measurerecord.result = bloodList.getData().get(j).result;
                                    measurerecord.unit = bloodList.getData().get(j).unit;
                                    measurerecord.value = bloodList.getData().get(j).value;
                                    measurerecord.username = bloodList.getData().get(j).patientId;
                                    measurerecord.uuid = bloodList.getData().get(j).id;
                                    // Marking the row as synced sends later deletes to the server
                                    // and lets the next sync replace it.
                                    measurerecord.upNet = 1;
                                    // A failed insert skips only this item; the loop goes on.
                                    try {
                                        DataBaseHelper.getHelper(mContext).getMeasureDao().create(measurerecord);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                                loadCache();
                            }catch (Exception e){
                                e.printStackTrace();
                                loadCache();
                            }
                        }
                        loadCache();
                    }
                });
        // Shows the cached rows at once, while the request is still pending; the callbacks rebuild
        // the list again when it completes.
        loadCache();
    }

    /**
     * Replaces datas with a fresh query result, which drops any list object the adapter held
     * before. A fresh adapter is always set; an empty result also shows the placeholder.
     */
    private void loadCache() {
        String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        try {
            // Sorted by uuid in descending order; the end bound appends 23:59 so that date-time
            // text from the end day still compares at or below it.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder()
                    .orderBy("uuid", false)
                    .where().between("type", 4, 20)
                    .or().eq("type", 23)
                    .or().eq("type", 24)
                    .or().eq("type", 25)
                    .or().eq("type", 26)
                    .and().eq("username", username)
                    .and().between("date", start, today+" 23:59")
                    .query();
            Gson bloodGson = new Gson();
            String s1 = bloodGson.toJson(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the query threw, datas keeps its previous contents and is bound again.
        adapter = new ShenghuaAdapter(this, datas,2);
        listView.setAdapter(adapter);
        // A non-empty result leaves any empty view already registered in place; the list view
        // hides it on its own.
        if (datas.size()==0){
            addEmptyView();
        }
    }
    /**
     * Adds a centred "no records" label to the list's parent once and registers it as the empty
     * view; later empty loads reuse it.
     */
    private void addEmptyView() {
        // The label is created only once, so repeated empty loads do not stack labels in the
        // parent.
        if (listView.getEmptyView()!=null)return;
        TextView tv = new TextView(this);
        tv.setText("尚无历史记录");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        tv.setTextColor(getResources().getColor(R.color.shadow1));
        tv.setShadowLayer(1f,0.2f,0.2f,getResources().getColor(R.color.shadow2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        // The label sits next to the list in the list's parent, which must be a ViewGroup for the
        // cast to succeed.
        ViewGroup vg = (ViewGroup) listView.getParent();// 获得父元素
        vg.addView(tv);// 这里的ListView对象listView是提前声明好的
        listView.setEmptyView(tv);
    }
}
