/*
 * Shows a patient's blood glucose readings for a 31-day window ending on a chosen day, with one
 * list row for each day that has readings. getFromNet posts the window to the server and merges
 * the returned readings into the local measure table. getCache then reads that table back for the
 * window, and build turns the rows into per-day beans through insert. The list is always drawn
 * from the local table, so a failed request still shows cached rows. onCreate and the picker
 * callback share the calendar field, and both return it to the window's end day after computing
 * start.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.xuetang.adapter.XuetangAdapter;
import pelravex.com.huanzhe.modulepinggu.xuetang.adapter.xuetangbean;
import pelravex.com.huanzhe.modulepinggu.xuetang.bean.res_xuetang;

/**
 * 血糖-历史页面
 */
public class XuetangHisActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    @BindView(R.id.listView)
    ListView listView;
    XuetangAdapter adapter;
    List<xuetangbean> data = new ArrayList<>();
    List<Measurerecord> records = new ArrayList<>();

    /**
     * Year and month offsets that build adds to the end day; both start at 0, which leaves the end
     * day unchanged.
     */
    int fixyear = 0;
    int fixmouth = 0;
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Number of days to list, set by build from the span between start and today, both ends
     * included.
     */
    int turn = 0;

    TimePickerView pvTime1;
    /**
     * today and start are yyyy-MM-dd strings that bound the window. getFromNet, getCache and build
     * all read them, so they must be set before any of those run.
     */
    String today;
    String start;
    /**
     * Patient id taken from the preference cache; it is both the request's patientId and the
     * filter on local rows.
     */
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuetang_his);
        ButterKnife.bind(this);
        titleBar.setVisibility(View.VISIBLE);
        today = forma1.format(calendar.getTime());
        // Step back 30 days to get start, then step forward again: with today on day 31 of a
        // month, start is day 1, and the calendar is left on the end day.
        calendar.add(Calendar.DATE, -30);
        start = forma1.format(calendar.getTime());
        calendar.add(Calendar.DATE, 30);

        titleBar.setSubText(start + " 至 " + today);
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap and reused on later taps.
                if (pvTime1 == null) {
                    pvTime1 = new TimePickerView.Builder(XuetangHisActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            calendar.setTime(date);
                            today = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DATE, -30);
                            start = forma1.format(calendar.getTime());
                            calendar.add(Calendar.DATE, 30);

                            titleBar.setSubText(start + " 至 " + today);
                            // build appends to data without clearing it, so the old window's rows
                            // must be removed here, and the adapter told, before the new request.
                            data.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                            getFromNet();
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
                }
                pvTime1.show();
            }
        });


        data.clear();
        getFromNet();
    }


    /**
     * Requests the readings between start and today for this patient. On success each reading is
     * stored locally as already uploaded, and getCache rebuilds the list. On a network error, or
     * any failure while parsing or storing, getCache still runs, so locally held rows are shown.
     */
    void getFromNet() {
        Log.e(TAG, "doc username=" + MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        Log.e(TAG, "user username=" + username);
        BloodHistoryList bloodHistoryList = new BloodHistoryList();
        bloodHistoryList.patientId = username;
        bloodHistoryList.limit = "";
        bloodHistoryList.uploaded = "0";
        bloodHistoryList.startDate = start;
        bloodHistoryList.currentDate = today;
        MyOkHttpUtils.getInstance()
                .postString()
                .url(SystemConfig.BaseUrl + "/det/bs/list")
                .content(new Gson().toJson(bloodHistoryList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getCache();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "xuetang res=" + response);
                        try {
                            res_xuetang gson = new Gson().fromJson(response, res_xuetang.class);
                            // A null data list makes getData().size() throw; the outer catch
                            // handles it and falls back to the cache.
                            for (int i = 0; i < gson.getData().size(); i++) {
                                Measurerecord measurerecord = new Measurerecord();
                                measurerecord.date = gson.getData().get(i).meaTime;
                                measurerecord.type = 1;
                                measurerecord.xuetang_mill = gson.getData().get(i).meaMillTime;
                                measurerecord.xuetangtime = gson.getData().get(i).xuetangtime;
                                measurerecord.bloodsugar = gson.getData().get(i).sugar;
                                measurerecord.username = gson.getData().get(i).patientId;
                                measurerecord.getxuetangUUID(measurerecord.date, measurerecord.xuetangtime, gson.getData().get(i).patientId);

                                // Marks the row as already on the server; XuetangRes uploads only
                                // rows whose upNet is 0.
                                measurerecord.upNet = 1;
                                measurerecord.xuetang_id = gson.getData().get(i).id;
                                // Looks up a stored row of this type and patient whose uuid
                                // matches the new record's, that is, one with the same key set up
                                // just above.
                                Measurerecord tempRecord = DataBaseHelper.getHelper(mContext).getMeasureDao().queryBuilder().where().eq("type", 1).and()
                                        .eq("username", username).and().eq("uuid", measurerecord.uuid).queryForFirst();
                                Log.e(TAG, "onResponse1: " + new Gson().toJson(tempRecord));
                                if (tempRecord != null) {
                                    // xuetang_mill is a numeric text stamp. When the incoming
                                    // stamp is equal or larger, the stored row is deleted before
                                    // the new one is created; for example, stored 1000 and
                                    // incoming 1500 replaces it. A non-numeric stamp throws here
                                    // and ends the loop through the outer catch.
                                    float temp = Float.parseFloat(measurerecord.xuetang_mill);
                                    float temp1 = Float.parseFloat(tempRecord.xuetang_mill);
                                    if (temp > temp1) {//如果新获取的毫秒数大于数据库已有条目毫秒数，覆盖该条目数据
                                        DataBaseHelper.getHelper(mContext).getMeasureDao().delete(tempRecord);
                                    } else if (temp == temp1) {
                                        DataBaseHelper.getHelper(mContext).getMeasureDao().delete(tempRecord);
                                    }
                                }
                                // Insert failures are caught per reading, so the remaining
                                // readings are still stored.
                                try {
                                    DataBaseHelper.getHelper(mContext).getMeasureDao().create(measurerecord);

                                } catch (SQLException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            getCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getCache();
                        }
                    }
                });
    }

    /**
     * Loads this patient's glucose rows dated from start through the end of today, then builds the
     * list from them. If the query fails, records keeps its previous value and build does not run.
     */
    void getCache() {
        try {

            // Oldest stamp first, so in insert a later, newer row for the same slot overwrites an
            // earlier one. The upper bound " 23:59" includes every reading stored on the end day.
            records = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("xuetang_mill", true).where().eq("type", 1).and()
                    .eq("username", username).and().between("date", start, today + " 23:59").query();
            build(today);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies into b1 every record whose date text contains b1's yyyy-MM-dd day, putting the
     * record's value and id in the field for its slot, 0 through 7. Records with any other slot
     * value are ignored, and a null or empty list leaves b1 unchanged.
     */
    void insert(xuetangbean b1) {
        if (records == null) {
            return;
        }
        if (records.size() == 0) {
            return;
        }
        for (int j = 0; j < records.size(); j++) {
            Log.e(TAG, records.get(j).date + "-----" + records.get(j).uuid + "----" + records.get(j).id);
            // contains rather than equals lets a record whose date carries a time after the day
            // still match.
            if (records.get(j).date.contains(b1.date)) {
                switch (records.get(j).xuetangtime) {
                    case 0:
                        b1.va_mor = records.get(j).bloodsugar;
                        b1.va_mor_id = records.get(j).id + "";
                        break;
                    case 1:
                        b1.va_b_bre = records.get(j).bloodsugar;
                        b1.va_b_bre_id = records.get(j).id + "";
                        break;
                    case 2:
                        b1.va_a_bre = records.get(j).bloodsugar;
                        b1.va_a_bre_id = records.get(j).id + "";
                        break;
                    case 3:
                        b1.va_b_lau = records.get(j).bloodsugar;
                        b1.va_b_lau_id = records.get(j).id + "";
                        break;
                    case 4:
                        b1.va_a_lau = records.get(j).bloodsugar;
                        b1.va_a_lau_id = records.get(j).id + "";
                        break;
                    case 5:
                        b1.va_b_din = records.get(j).bloodsugar;
                        b1.va_b_din_id = records.get(j).id + "";
                        break;
                    case 6:
                        b1.va_a_din = records.get(j).bloodsugar;
                        b1.va_a_din_id = records.get(j).id + "";
                        break;
                    case 7:
                        b1.va_sleep = records.get(j).bloodsugar;
                        b1.va_sleep_id = records.get(j).id + "";
                        break;
                }
            }
        }
    }

    /**
     * Creates one bean per day, walking back from the end day for turn days. Each bean is filled
     * from records, and only beans with data are kept. A new adapter is then attached over data.
     */
    void build(String today) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        try {
            c1.setTime(forma1.parse(today));
            c2.setTime(forma1.parse(start));
            // Whole days between the two dates, plus one: a 30-day gap gives turn = 31, covering
            // both ends. If either string fails to parse, turn keeps its previous value and c
            // stays at the current time.
            long millies = c1.getTimeInMillis() - c2.getTimeInMillis();
            long c4 = millies / (1000 * 60 * 60 * 24);
            turn = (int) c4 + 1;

            c.setTime(forma1.parse(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        int Year = c.get(Calendar.YEAR);
        int Mouth = c.get(Calendar.MONTH) + 1;
        int Day = c.get(Calendar.DAY_OF_MONTH);
        // MAX is only logged.
        int MAX = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Log.e(TAG, "查询：" + Year + "年");
        Log.e(TAG, "查询：" + Mouth + "月");
        Log.e(TAG, "查询：" + Day + "号");
        Log.e(TAG, "本月有：" + MAX + "天");
        // Re-applies the year and month with the offsets added; while both offsets are 0, c stays
        // on the end day.
        c.set(Calendar.YEAR, Year + fixyear);
        c.set(Calendar.MONTH, Mouth - 1 + fixmouth);

        for (int i = 0; i < turn; i++) {
            xuetangbean b = new xuetangbean();
            b.year = c.get(Calendar.YEAR) + "";
            b.mouth = c.get(Calendar.MONTH) + 1 + "";
            b.day = c.get(Calendar.DAY_OF_MONTH) + "";
            Log.e(TAG, "build data.day=" + b.day);
            b.date = forma1.format(c.getTime());
            Log.e(TAG, "build data.date=" + b.date);
            // c moves back only after the bean is filled, so the first bean is the end day and the
            // list runs newest first.
            c.add(Calendar.DAY_OF_MONTH, -1);
            insert(b);
            // Days whose bean reports no data get no row.
            if (b.hasdata()) {
                data.add(b);
            }
        }
        // A fresh adapter is set on each build, so the list shows whatever data holds at that
        // moment.
        adapter = new XuetangAdapter(XuetangHisActivity.this, data, "1");
        listView.setAdapter(adapter);
    }


}
