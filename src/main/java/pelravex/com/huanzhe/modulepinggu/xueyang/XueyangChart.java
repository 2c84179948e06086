/*
 * Shows a patient's blood-oxygen and heart-rate readings as two stacked, horizontally scrolling
 * line charts. Each load asks the server for readings in the BloodHistory start..today range. On
 * success it replaces the server-sourced rows in the local measure table, and in every case it
 * then draws from that table, so a failed request still shows cached data. buildChartData turns
 * the table rows into time-sorted beans. It then either averages them per date (daymodel true) or
 * picks the individual readings of the date at daystart (daymodel false). lineChart1 plots oxygen
 * and lineChart2 heart rate on the same x positions, and each chart forwards its touches to the
 * other.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.chartfix.MyLineChart;
import pelravex.com.huanzhe.modulepinggu.xueya.xueyaChartBean;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.res_xueyang;

public class XueyangChart extends MyBaseFragment {
    /**
     * Upper chart: oxygen percentage per point, each point colored by the level
     * SystemConfig.jisuanxueyang returns.
     */
    @BindView(R.id.chart1)
    MyLineChart lineChart1;
    /**
     * Lower chart: heart rate plotted on the same x positions as lineChart1.
     */
    @BindView(R.id.chart2)
    MyLineChart lineChart2;
    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    /**
     * True plots one averaged point per date; false plots each reading of the date at
     * dates[daystart].
     */
    boolean daymodel = true;
    String username;
    @BindView(R.id.rel_day_contral)
    RelativeLayout daycontral;
    /**
     * Rows read by loadCache: type 2 only, for this username and date range.
     */
    List<Measurerecord> datas = new ArrayList<>();
    /**
     * Per-date accumulator for cauDateData; LinkedHashMap keeps the dates in the ascending order
     * of allcharts, which is the order the points are drawn.
     */
    Map<String, xueyaChartBean> showdata = new LinkedHashMap<>();
    /**
     * Beans currently plotted; bean i sits at x = i + 1 in both charts, and colors, colorsxinlv
     * and time stay parallel to it.
     */
    List<xueyaChartBean> xueyacharts = new ArrayList<>();
    /**
     * Every loaded reading, sorted by reldate; getAllData rebuilds it on each buildChartData.
     */
    List<xueyaChartBean> allcharts = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    List<Integer> colorsxinlv = new ArrayList<>();
    /**
     * Distinct "MM-dd" dates in ascending order; daystart indexes this list.
     */
    List<String> dates = new ArrayList<>();
    /**
     * "HH:mm" of each plotted reading, used as baseline labels when daymodel is false.
     */
    List<String> time = new ArrayList<>();
    /**
     * Oxygen y-range seed; cauDayData and cauDateData only widen max and min to cover plotted
     * values and never narrow them, so the axis spans at least 60..150.
     */
    int max = 150;
    int min = 60;
    /**
     * Heart-rate y-range seed for lineChart2, widened the same way.
     */
    int max2 = 90;
    int min2 = 60;
    /**
     * Index into dates; -1 tells buildChartData to jump to the latest date.
     */
    int daystart = 0;
    String start, today;
    /**
     * Parses the stored "yyyy-MM-dd HH:mm" timestamps into reldate for sorting.
     */
    SimpleDateFormat unfor = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats the shown day for txday in per-reading mode.
     */
    SimpleDateFormat cathe = new SimpleDateFormat("yyyy.MM.dd");
    @BindView(R.id.tx_day)
    TextView txday;

    /**
     * The arguments bundle carries the username so it survives fragment recreation; onCreateView
     * reads it through getArguments(), so the fragment should be created through this method.
     */
    public static XueyangChart newInstatnce(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        XueyangChart xueyangTable = new XueyangChart();
        xueyangTable.setArguments(bundle);
        return xueyangTable;
    }

    /**
     * Resets to the per-date view and to the latest date (daystart -1), then reloads. Checking
     * rb_day while daymodel is already true triggers no rebuild, because the listener only acts on
     * a mode change; the charts are drawn once load() gets its data.
     */
    public void refresh() {
        daymodel = true;
        if (daymodel) {
            segmented.check(R.id.rb_day);
        } else {
            segmented.check(R.id.rb_times);
        }
        daystart = -1;
        load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_xueyangchart, null);
        ButterKnife.bind(this, view);
        daymodel = true;
        username = getArguments().getString("username");
        // The listener rebuilds only when the mode actually changes, so checks from refresh and
        // onResume that match daymodel do nothing. The day-navigation row is visible only in
        // per-reading mode.
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day:
                        if (!daymodel) {
                            daycontral.setVisibility(View.INVISIBLE);
                            daymodel = true;
                            buildChartData();
                        }
                        break;
                    case R.id.rb_times:
                        if (daymodel) {
                            daycontral.setVisibility(View.VISIBLE);
                            daymodel = false;
                            buildChartData();
                        }
                        break;
                }

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh sets daymodel to true, so rb_day is the button checked below.
        refresh();
        if (daymodel) {
            segmented.check(R.id.rb_day);
        } else {
            segmented.check(R.id.rb_times);
        }
    }

    /**
     * Steps to the next, later date, since dates is ascending, and stops at the last index. With 3
     * dates and daystart 2, 2 + 2 > 3 shows the tip; with daystart 1 it advances to 2. Ignored in
     * per-date mode.
     */
    @OnClick(R.id.iv_back)
    void dayafter() {
        if (daymodel) return;
        if (daystart + 2 > dates.size()) {
            showTip("已到达最后数据！");
            return;
        }
        daystart++;
        buildChartData();
    }

    /**
     * Steps to the earlier date and stops at index 0.
     */
    @OnClick(R.id.iv_go)
    void daybe() {
        if (daymodel) return;
        if (daystart - 1 < 0) {
            showTip("已到达最前数据！");
            return;
        }
        daystart--;
        buildChartData();
    }

    /**
     * Copies the shared range from BloodHistory on every load, so the request and the cache filter
     * use the same bounds.
     */
    private void load() {
        start = BloodHistory.start;
        today = BloodHistory.today;
        loadFromNet();
    }

    /**
     * Posts the range as JSON; both callbacks end in loadCache, so the charts are always drawn
     * from the local table.
     */
    private void loadFromNet() {
        BloodHistoryList cond = new BloodHistoryList();
        // patientId comes from the cached chat id, while loadCache filters by the username
        // argument.
        cond.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        cond.limit = "";
        cond.uploaded = "0";
        cond.startDate = start;
        cond.currentDate = today;
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/det/bo/list")
                .content(new Gson().toJson(cond))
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
                            res_xueyang res = new Gson().fromJson(response, res_xueyang.class);
                            // The cache is synced only on success "0": type-2 rows marked upNet 1
                            // are deleted and the returned readings are inserted with upNet 1.
                            // Rows with any other upNet value are kept.
                            if (TextUtils.equals(res.getSuccess(), "0")) {
                                List<Measurerecord> dataclean = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type", 2).and().eq("upNet", 1).query();
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(dataclean);
                                for (int i = 0; i < res.getData().size(); i++) {
                                    Measurerecord bloodRecord = new Measurerecord();
                                    bloodRecord.date = res.getData().get(i).meaTime;
                                    bloodRecord.type = 2;
                                    bloodRecord.oxygen = res.getData().get(i).oxygen;
                                    bloodRecord.heartrate = res.getData().get(i).heartRate;
                                    bloodRecord.username = res.getData().get(i).patientId;
                                    bloodRecord.uuid = res.getData().get(i).id;
                                    bloodRecord.upNet = 1;
                                    // A failed insert is logged and skipped, so one bad row does
                                    // not stop the remaining inserts.
                                    try {
                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(bloodRecord);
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
     * Clears both charts so the no-data text shows instead of stale points.
     */
    void setNochart() {
        lineChart1.reset();
        lineChart2.reset();
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(Color.parseColor("#999999"));
        lineChart2.setNoDataText("暂无数据");
        lineChart2.setNoDataTextColor(Color.parseColor("#999999"));
    }

    private void loadCache() {
        try {
            // date is compared as a string, and appending " 23:59" to today takes in that day's
            // readings up to 23:59. The uuid order does not matter, because getAllData re-sorts by
            // time.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().
                    orderBy("uuid", false).
                    where().eq("type", 2).
                    and().eq("username", username).
                    and().between("date", start, today + " 23:59").
                    query();
            if (datas.size() > 0) {
                buildChartData();
            } else {
                setNochart();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds allcharts and dates from datas. Each "yyyy-MM-dd HH:mm" timestamp is cut at fixed
     * positions: characters 5-10 give "MM-dd" and 11-16 give "HH:mm", so the stored format must
     * match exactly.
     */
    void getAllData() {
        allcharts.clear();
        dates.clear();
        for (int i = 0; i < datas.size(); i++) {
            xueyaChartBean bean = new xueyaChartBean();
            bean.high = Integer.parseInt(datas.get(i).oxygen);
            try {
                bean.reldate = unfor.parse(datas.get(i).date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bean.heart = Integer.parseInt(datas.get(i).heartrate);
            bean.date = datas.get(i).date.substring(5, 10);
            bean.time = datas.get(i).date.substring(11, 16);
            allcharts.add(bean);
        }
        // Sorting by parsed time makes the date list and every plotted sequence chronological,
        // whatever order the query returned.
        Collections.sort(allcharts, new Comparator<xueyaChartBean>() {
            @Override
            public int compare(xueyaChartBean o1, xueyaChartBean o2) {
                return o1.reldate.compareTo(o2.reldate);
            }
        });
        // Because allcharts is already sorted, dates comes out ascending with no duplicates.
        for (int i = 0; i < allcharts.size(); i++) {
            if (!dates.contains(allcharts.get(i).date)) {
                dates.add(allcharts.get(i).date);
            }
        }
    }

    /**
     * Collects the readings of dates[day] into xueyacharts in time order, with a color per point
     * and a time label, and shows that day in txday as "yyyy.MM.dd". day must be a valid index;
     * buildChartData resolves -1 before calling.
     */
    void cauDayData(int day) {
        colors.clear();
        colorsxinlv.clear();
        xueyacharts.clear();
        time.clear();
        String dd="";
            dd = dates.get(day);
        for (int i = 0; i < allcharts.size(); i++) {
            if (allcharts.get(i).date.equals(dd)) {
                xueyaChartBean bean=allcharts.get(i);
                txday.setText(cathe.format(bean.reldate));
                if(bean.high>max){
                    max=bean.high;
                }
                if(bean.high<min){
                    min=bean.high;
                }
                if(bean.heart>max2){
                    max2=bean.heart;
                }
                if(bean.heart<min2){
                    min2=bean.heart;
                }
                // The oxygen color is the entry at the index jisuanxueyang returns; adding it here
                // keeps colors parallel to xueyacharts.
                int level = SystemConfig.jisuanxueyang(bean.high);
                colors.add(Color.parseColor(SystemConfig.colors_xueyang[level]));
                // A heart rate above 60 and up to 100 takes color index 2 and anything else index
                // 1: 60 gets 1, 61 and 100 get 2, 101 gets 1.
                int level2=2;
                if(bean.heart>60&&bean.heart<=100){
                    level2=2;
                }else{
                    level2=1;
                }
                colorsxinlv.add(Color.parseColor(SystemConfig.colors_xueyang[level2]));
                xueyacharts.add(bean);
            }
        }
        for (int i = 0; i < xueyacharts.size(); i++) {
                time.add(xueyacharts.get(i).time);
        }
    }

    /**
     * One point per date: sums oxygen and heart rate over readings that share a date, then divides
     * by count.
     */
    void cauDateData() {
        colors.clear();
        colorsxinlv.clear();
        xueyacharts.clear();
        showdata.clear();
        for (int i = 0; i < allcharts.size(); i++) {
            if (showdata.containsKey(allcharts.get(i).date)) {
                xueyaChartBean bean = showdata.get(allcharts.get(i).date);
                bean.high += allcharts.get(i).high;
                bean.heart += allcharts.get(i).heart;
                bean.count++;
            } else {
                // The first reading of a date is stored itself, so the sums are written into that
                // bean inside allcharts; getAllData creates fresh beans before each rebuild.
                showdata.put(allcharts.get(i).date, allcharts.get(i));
            }
        }
        for (String s : showdata.keySet()) {
            xueyaChartBean bean = showdata.get(s);
            // Integer division truncates: with count 2, readings 97 and 98 sum to 195, and 195 / 2
            // gives 97.
            if (bean.count > 1) {
                bean.heart = bean.heart / bean.count;
                bean.high = bean.high / bean.count;
            }
            if(bean.high>max){
                max=bean.high;
            }
            if(bean.high<min){
                min=bean.high;
            }
            if(bean.heart>max2){
                max2=bean.heart;
            }
            if(bean.heart<min2){
                min2=bean.heart;
            }
            int level = SystemConfig.jisuanxueyang(bean.high);
            colors.add(Color.parseColor(SystemConfig.colors_xueyang[level]));
            int level2=2;
            if(bean.heart>60&&bean.heart<=100){
                level2=2;
            }else{
                level2=1;
            }
            colorsxinlv.add(Color.parseColor(SystemConfig.colors_xueyang[level2]));
            xueyacharts.add(bean);
        }
    }

    /**
     * Sets up lineChart2 like lineChart1 but with the heart-rate bounds. With the seed range
     * 60..90, num is 30, the axis runs from 60 - 10 = 50 to 90 + 3 = 93, and the label baseline
     * sits at 50 + 30/11 = 52, below the lowest point.
     */
    void buildChart2() {

        lineChart2.getDescription().setEnabled(false);
        lineChart2.setDragEnabled(true);
        lineChart2.setScaleEnabled(false);
        lineChart2.setBackgroundColor(Color.WHITE);
        lineChart2.setDrawGridBackground(false);
        Legend l = lineChart2.getLegend();
        l.setEnabled(false);

        XAxis xl = lineChart2.getXAxis();
        xl.setEnabled(false);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#999999"));

        YAxis yl = lineChart2.getAxisLeft();
        int num=max2-min2;
        yl.setAxisMinValue(min2-num/3);
        yl.setAxisMaxValue(max2+ num/10);
        yl.setLabelCount(6, false);
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setTextSize(12);
        yl.setEnabled(false);

        YAxis yr = lineChart2.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setEnabled(false);

        lineChart2.setData(generateDataLine2((int) yl.getAxisMinimum()+num/11));
        lineChart2.drawBottom("日期");
        xl.resetAxisMaximum();
        xl.resetAxisMinimum();
        // Points sit at x 1..n. The limits 0.6 and n + 0.4 leave a 0.4 margin around the first and
        // last point and keep the baseline's end entries at 0 and n + 1 out of view.
        xl.setAxisMinimum(0.6f);
        xl.setAxisMaximum(xueyacharts.size() + 0.4f);

        lineChart2.fitScreen();
        // With more than seven points, at most 6.8 x-units are visible and the chart scrolls; with
        // fewer, every point fits.
        if (xueyacharts.size() > 7) {
            lineChart2.setVisibleXRangeMaximum(6.8f);
        }
        lineChart2.notifyDataSetChanged();
        // Scrolls both charts toward the right end so the latest points are in view.
        lineChart1.moveViewToX(dates.size()+1);
        lineChart2.moveViewToX(dates.size()+1);
    }

    /**
     * Three data sets share the x positions. d1 draws the gray line with ringed circles and value
     * labels. d2 draws smaller filled circles on the same entries. d3 is a flat baseline at base
     * whose value labels are replaced by dates or times.
     */
    private LineData generateDataLine2(int base) {
        ArrayList<Entry> e1 = new ArrayList<>();
        for (int i = 0; i < xueyacharts.size(); i++) {
            e1.add(new Entry(i + 1, xueyacharts.get(i).heart));
        }
        LineDataSet d1 = new LineDataSet(e1, "");
        d1.setLineWidth(1f);
        d1.setCircleRadius(7f);
        d1.setCircleHoleRadius(6f);
        d1.setDrawCircleHole(true);
        d1.setColor(Color.parseColor("#999999"));
        d1.setHighlightEnabled(false);
        d1.setDrawValues(true);
        d1.setValueTextSize(12);
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Circle and text colors are set per point, so colorsxinlv must stay parallel to
        // xueyacharts.
        d1.setCircleColors(colorsxinlv);
        d1.setValueTextColors(colorsxinlv);
        d1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ((int) value) + "";
            }
        });
        LineDataSet d2 = new LineDataSet(e1, "");
        d2.setLineWidth(0f);
        d2.setCircleRadius(5f);
        d2.setDrawCircleHole(false);
        d2.setColor(Color.parseColor("#999999"));
        d2.setHighlightEnabled(false);
        d2.setDrawValues(false);
        d2.setAxisDependency(YAxis.AxisDependency.LEFT);
        d2.setCircleColors(colorsxinlv);

        ArrayList<Entry> line1 = new ArrayList<>();
        line1.add(new Entry(0, (float) (base)));
        for (int i = 0; i < xueyacharts.size(); i++) {
            line1.add(new Entry(i + 1, (float) (base)));
        }
        line1.add(new Entry(xueyacharts.size() + 1, (float) (base)));
        LineDataSet d3 = new LineDataSet(line1, "日期");
        d3.setDrawValues(true);
        d3.setLineWidth(0.4f);
        d3.setCircleRadius(5f);
        d3.setDrawCircleHole(false);
        d3.setColor(Color.parseColor("#cdcecf"));
        d3.setHighlightEnabled(false);
        d3.setCircleColor(Color.parseColor("#cdcecf"));
        d3.setValueTextSize(12);
        d3.setValueTextColor(Color.parseColor("#999999"));
        d3.setAxisDependency(YAxis.AxisDependency.LEFT);
        d3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Entry x maps to list index x - 1, and the end points at x 0 and n + 1 get empty
                // labels. Per-date mode reads labels from dates; per-reading mode reads them from
                // time.
                int ff = (int) entry.getX() - 1;
                if (daymodel) {
                    if (ff == -1 || ff >= dates.size()) {
                        return "";
                    }
                    return dates.get(ff);
                } else {
                    if (ff == -1 || ff >= time.size()) {
                        return "";
                    }
                    return time.get(ff);
                }
            }
        });
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(d1);
        dataSets.add(d2);
        dataSets.add(d3);
        LineData data = new LineData(dataSets);
        return data;
    }

    /**
     * Rebuilds both charts from datas in the current mode. The charts are reset before the beans
     * are rebuilt, and an empty date list leaves the no-data text. lineChart1 is configured here;
     * buildChart2 then configures lineChart2 and scrolls both.
     */
    void buildChartData() {
        lineChart1.reset();
        lineChart2.reset();
        getAllData();
        if (dates.size() == 0) {
            setNochart();
            return;
        }
        // -1 comes from refresh; it becomes the last index here, so the newest date is shown
        // first.
        if(daystart==-1){
            daystart=dates.size()-1;
        }
        if (!daymodel) {
            cauDayData(daystart);
        } else {
            cauDateData();
        }

        lineChart1.getDescription().setEnabled(false);
        lineChart1.setDragEnabled(true);
        lineChart1.setScaleEnabled(false);
        lineChart1.setBackgroundColor(Color.WHITE);
        lineChart1.setDrawGridBackground(false);
        Legend l = lineChart1.getLegend();
        l.setEnabled(false);

        XAxis xl = lineChart1.getXAxis();
        xl.setEnabled(false);//设置不显示x轴
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#999999"));

        YAxis yl = lineChart1.getAxisLeft();
        // With the seed range 60..150, num is 90, the axis runs from 60 - 30 = 30 to 150 + 9 =
        // 159, and the baseline sits at 30 + 90/11 = 38. The one-third margin below leaves room
        // for the label row under the lowest point.
        int num=max-min;
        yl.setAxisMinValue(min-num/3);
        yl.setAxisMaxValue(max+ num/10);
        yl.setLabelCount(6, false);
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setTextSize(12);
        yl.setEnabled(false);

        YAxis yr = lineChart1.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setEnabled(false);

        lineChart1.drawBottom("低压");
        lineChart1.drawBottom("日期");
        // base is read back from the axis minimum set above, so it follows the same integer
        // arithmetic.
        lineChart1.setData(generateDataLine((int) yl.getAxisMinimum()+num/11));
        xl.resetAxisMaximum();
        xl.resetAxisMinimum();
        xl.setAxisMinimum(0.6f);
        xl.setAxisMaximum(xueyacharts.size() + 0.4f);

        lineChart1.fitScreen();
        if (xueyacharts.size() > 7) {
            lineChart1.setVisibleXRangeMaximum(6.8f);
        }
        lineChart1.notifyDataSetChanged();
        // Each chart passes its touch events to the other's SimuEvent, so a gesture on either
        // chart reaches both.
        lineChart1.setOnMyTouchListener(new MyLineChart.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent e) {
                lineChart2.SimuEvent(e);
            }
        });
        lineChart2.setOnMyTouchListener(new MyLineChart.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent e) {
                lineChart1.SimuEvent(e);
            }
        });

        buildChart2();
    }

    /**
     * Logs under the tag "LGO"; s + "" turns null into the text "null".
     */
    private void LGO(String s) {
        Log.e("LGO", s + "");
    }

    /**
     * Same layout as generateDataLine2 but for oxygen: each value is labeled with "%", and the
     * per-point colors list is used.
     */
    private LineData generateDataLine(int base) {
        ArrayList<Entry> e1 = new ArrayList<>();
        ArrayList<Integer> co = new ArrayList<>();
        for (int i = 0; i < xueyacharts.size(); i++) {
            e1.add(new Entry(i + 1, xueyacharts.get(i).high));
        }
        LineDataSet d1 = new LineDataSet(e1, "血氧");
        d1.setLineWidth(1f);
        d1.setCircleRadius(7f);
        d1.setCircleHoleRadius(6f);
        d1.setDrawCircleHole(true);
        d1.setColor(Color.parseColor("#ff3716"));
        d1.setHighlightEnabled(false);
        d1.setDrawValues(true);
        d1.setValueTextSize(12);
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);
        d1.setCircleColors(colors);
        d1.setValueTextColors(colors);
        d1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ((int) value) + "%";
            }
        });
        LineDataSet d2 = new LineDataSet(e1, "高压圆心");
        d2.setLineWidth(0f);
        d2.setCircleRadius(5f);
        d2.setDrawCircleHole(false);
        d2.setColor(Color.parseColor("#ff3716"));
        d2.setHighlightEnabled(false);
        d2.setDrawValues(false);
        d2.setAxisDependency(YAxis.AxisDependency.LEFT);
        d2.setCircleColors(colors);

        ArrayList<Entry> line1 = new ArrayList<>();
        line1.add(new Entry(0, (float) (base)));
        for (int i = 0; i < xueyacharts.size(); i++) {
            line1.add(new Entry(i + 1, (float) (base)));
        }
        line1.add(new Entry(xueyacharts.size() + 1, (float) (base)));
        LineDataSet d3 = new LineDataSet(line1, "日期");
        d3.setDrawValues(true);
        d3.setLineWidth(0.4f);
        d3.setCircleRadius(5f);
        d3.setDrawCircleHole(false);
        d3.setColor(Color.parseColor("#cdcecf"));
        d3.setHighlightEnabled(false);
        d3.setCircleColor(Color.parseColor("#cdcecf"));
        d3.setValueTextSize(12);
        d3.setValueTextColor(Color.parseColor("#999999"));
        d3.setAxisDependency(YAxis.AxisDependency.LEFT);
        d3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int ff = (int) entry.getX() - 1;
                if (daymodel) {
                    if (ff == -1 || ff >= dates.size()) {
                        return "";
                    }
                    return dates.get(ff);
                } else {
                    if (ff == -1 || ff >= time.size()) {
                        return "";
                    }
                    return time.get(ff);
                }
            }
        });
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // When there are no points, only the baseline set is added, so the chart still receives
        // data.
        if(e1.size()>0){
            dataSets.add(d1);
            dataSets.add(d2);
        }
        dataSets.add(d3);
        LineData data = new LineData(dataSets);
        return data;
    }
}
