/*
 * Shows a patient's blood-pressure and heart-rate history as two line charts that scroll together.
 * On resume it posts a query for the date range to the server and stores the returned records in
 * the local measure table. It then reads that table back and rebuilds both charts from it, and it
 * still reads the table when the network call fails. getAllData turns the stored rows into sorted
 * beans. Either cauDateData (one averaged point per date) or cauDayData (every reading of one
 * chosen date) fills the shared lists that the generateDataLine methods plot. The segmented
 * control switches between the two views and the arrow buttons page through the dates.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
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
import pelravex.com.huanzhe.modulepinggu.xueya.bean.res_xueya;

public class XueyaChart extends MyBaseFragment {

    @BindView(R.id.chart1)
    MyLineChart lineChart1;
    @BindView(R.id.chart2)
    MyLineChart lineChart2;
    @BindView(R.id.segmented)
    SegmentedGroup segmented;

    @BindView(R.id.tx_day)
    TextView txday;

    @BindView(R.id.rel_day_contral)
    RelativeLayout daycontral;

    /**
     * True shows one averaged point per date; false shows each reading of the single date at index
     * daystart. Both buildChartData and the label formatters read this flag.
     */
    boolean daymodel = true;

    String username;
    /**
     * Bounds of the queried range in yyyy-MM-dd form, copied from BloodHistory on each load. today
     * gets " 23:59" appended in the cache query so that readings later on that day are included.
     */
    String start, today;
    /**
     * Rows read from the local table for this user and range. These are the raw input to
     * getAllData.
     */
    List<Measurerecord> datas = new ArrayList<>();

    /**
     * Maps each MM-dd key to the first bean seen for that date, and that bean then collects the
     * sums. The LinkedHashMap keeps insertion order, so with allcharts sorted the keys run in
     * ascending date order.
     */
    Map<String, xueyaChartBean> showdata = new LinkedHashMap<>();
    /**
     * Beans actually plotted. Index i is drawn at x = i + 1, and colors, colorsxinlv and time are
     * filled in the same order so that their indexes line up with it.
     */
    List<xueyaChartBean> xueyacharts = new ArrayList<>();
    /**
     * Every parsed reading, sorted by reldate ascending. It is rebuilt by each getAllData call.
     */
    List<xueyaChartBean> allcharts = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    List<Integer> colorsxinlv = new ArrayList<>();
    /**
     * Distinct MM-dd strings in ascending order. They serve as date labels and as the page index
     * for the per-day view.
     */
    List<String> dates = new ArrayList<>();
    List<String> time = new ArrayList<>();
    /**
     * Default axis bounds for pressure (max/min) and heart rate (max2/min2). The data only widens
     * them, so the y range never shrinks below 60–150 or 60–90.
     */
    int max = 150, min = 60, max2 = 90, min2 = 60;

    /**
     * Index into dates for the per-day view. The value -1 means the latest date, and
     * buildChartData resolves it once the dates list is known.
     */
    int daystart = 0;


    /**
     * Parses stored date strings, which must follow this pattern. A row that fails to parse keeps
     * whatever reldate the bean started with.
     */
    SimpleDateFormat unfor = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat cathe = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Callers must create the fragment through this method, because onCreateView reads "username"
     * from the arguments bundle it sets.
     */
    public static XueyaChart newInstatnce(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        XueyaChart collectFragment = new XueyaChart();
        collectFragment.setArguments(bundle);
        return collectFragment;
    }

    /**
     * Resets to the averaged-by-date view and jumps to the latest date, then reloads from the
     * network. The check call does not rebuild the charts by itself, because the listener only
     * acts when the mode changes and daymodel is already true.
     */
    public void refresh() {
        daymodel = true;
        if (daymodel)
            segmented.check(R.id.rb_day);
        else
            segmented.check(R.id.rb_times);
        daystart = -1;
        load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_xueyachart, null);
        ButterKnife.bind(this, view);
        daymodel = true;
        // getArguments is non-null only when the fragment was made through newInstatnce.
        username = getArguments().getString("username");
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day:
                        // The mode flag guards each branch, so checking the button that is already
                        // active does nothing, and refresh relies on this.
                        if (!daymodel) {
                            // The day navigation bar with the arrows and the date text is visible
                            // only in the per-reading view.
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
        // The data is reloaded every time the fragment becomes visible again.
        refresh();
    }

    @OnClick(R.id.imgbtn_next)
    void dayafter() {
        if (daymodel)
            return;
        // This stops at the last index. With 5 dates and daystart = 4, 4 + 2 = 6 > 5 shows the
        // tip, while daystart = 3 gives 5, which is not greater than 5, so it moves on to 4.
        if (daystart + 2 > dates.size()) {
            showTip("已到达最后数据！");
            return;
        }
        daystart++;
        buildChartData();
    }

    @OnClick(R.id.imgbtn_befor)
    void daybe() {
        if (daymodel)
            return;
        // daystart = 0 gives -1, so the first date cannot be passed.
        if (daystart - 1 < 0) {
            showTip("已到达最前数据！");
            return;
        }
        daystart--;
        buildChartData();
    }

    private void load() {
        // The range is taken from static fields on BloodHistory, so they must be set before this
        // fragment resumes.
        start = BloodHistory.start;
        today = BloodHistory.today;
        loadFromNet();
    }

    private void loadFromNet() {
        // An empty limit and uploaded "0" are sent as given, and patientId and the range select
        // the records.
        BloodHistoryList bloodHistoryList = new BloodHistoryList();
        bloodHistoryList.patientId = username;
        bloodHistoryList.limit = "";
        bloodHistoryList.uploaded = "0";
        bloodHistoryList.startDate = start;
        bloodHistoryList.currentDate = today;

        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bp/list").content(new Gson().toJson(bloodHistoryList)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadCache();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res=" + response);
                try {
                    res_xueya xuyl = new Gson().fromJson(response, res_xueya.class);
                    // Rows with type 0 and upNet 1 are the ones earlier written from server data.
                    // They are deleted first so the fresh list replaces them rather than adding
                    // duplicates. The query does not filter by username.
                    List<Measurerecord> temp=DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type",0).and().eq("upNet",1).query();
                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(temp);
                    // Each server record becomes a local row tagged upNet 1, so the next
                    // successful load can find and replace it.
                    for (int i = 0; i < xuyl.getData().size(); i++) {
                        Measurerecord measureDaos = new Measurerecord();
                        measureDaos.date = xuyl.getData().get(i).meaTime;
                        measureDaos.type = 0;
                        measureDaos.highhanded = xuyl.getData().get(i).high;
                        measureDaos.lowpressure = xuyl.getData().get(i).low;
                        measureDaos.heartrate = xuyl.getData().get(i).heartRate;
                        measureDaos.username = xuyl.getData().get(i).patientId;
                        measureDaos.uuid = xuyl.getData().get(i).id;
                        measureDaos.upNet = 1;
                        try {
                            // A failed insert skips only that record. The loop goes on and the
                            // cache is still read afterwards.
                            DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(measureDaos);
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
        });

    }

    private void loadCache() {
        try {
            // The between compares strings, which orders correctly only because dates are stored
            // as zero-padded yyyy-MM-dd HH:mm. The uuid ordering does not matter, because
            // getAllData sorts by parsed time.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().orderBy("uuid", false).where().eq("type", 0)
                    .and().eq("username", username).and().between("date", start, today + " 23:59").query();
            // An empty result shows the no-data text instead of charts.
            if (datas.size() > 0) {
                buildChartData();
            } else {
                setNochart();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void resetMaxMin() {
        max = 150;
        min = 60;
        max2 = 90;
        min2 = 60;
    }

    void getAllData() {
        // Each rebuild starts the axis bounds from their defaults, so an earlier wide range does
        // not stick.
        resetMaxMin();
        allcharts.clear();
        dates.clear();
        for (int i = 0; i < datas.size(); i++) {
            xueyaChartBean xbean = new xueyaChartBean();
            // Integer.parseInt throws on a non-numeric pressure or heart rate, and this method
            // does not catch that.
            xbean.high = Integer.parseInt(datas.get(i).highhanded);
            xbean.low = Integer.parseInt(datas.get(i).lowpressure);
            try {
                xbean.reldate = unfor.parse(datas.get(i).date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            xbean.heart = Integer.parseInt(datas.get(i).heartrate);
            // In yyyy-MM-dd HH:mm, characters 5–9 are MM-dd and 11–15 are HH:mm. Grouping by MM-dd
            // alone treats the same month and day in different years as one date.
            xbean.date = datas.get(i).date.substring(5, 10);
            xbean.time = datas.get(i).date.substring(11, 16);
            allcharts.add(xbean);
        }
        //从小到大排列。
        Collections.sort(allcharts, new Comparator<xueyaChartBean>() {
            @Override
            public int compare(xueyaChartBean o1, xueyaChartBean o2) {
                // Sorts by the parsed time, so equal readings keep their relative order.
                return o1.reldate.compareTo(o2.reldate);
            }
        });
        // allcharts is sorted, so dates receives each distinct MM-dd once, in ascending order.
        for (int i = 0; i < allcharts.size(); i++) {
            if (!dates.contains(allcharts.get(i).date)) {
                dates.add(allcharts.get(i).date);
            }
        }
    }

    /**
     * Collects every reading whose MM-dd equals dates[start], in time order. It widens the axis
     * bounds and records one colour per point for each chart, plus the HH:mm labels. The start
     * index must be a valid index into dates.
     */
    void cauDayData(int start) {
        colors.clear();
        colorsxinlv.clear();
        xueyacharts.clear();
        time.clear();
        String rel = dates.get(start);
        for (int i = 0; i < allcharts.size(); i++) {
            if (allcharts.get(i).date.equals(rel)) {
                xueyaChartBean bean = allcharts.get(i);
                // All matches share the same date, so setting the header on each one leaves the
                // correct yyyy.MM.dd text.
                txday.setText(cathe.format(bean.reldate));
                // Bounds only widen. A reading of 170/55 raises max to 170 and lowers min to 55.
                if (bean.high > max)
                    max = bean.high;
                if (bean.low < min)
                    min = bean.low;
                if (bean.heart > max2)
                    max2 = bean.heart;
                if (bean.heart < min2)
                    min2 = bean.heart;
                // jisuanXueya returns an index into colors_xueya, and that colour is used for the
                // circle and the label of both pressure points.
                int xeutype = SystemConfig.jisuanXueya(bean.high, bean.low);
                colors.add(Color.parseColor(SystemConfig.colors_xueya[xeutype]));
                // Heart rate in (60, 100] uses colour index 2, and anything else uses index 4. So
                // 60 gets 4 and 100 gets 2.
                int xintype = 4;
                if (bean.heart > 60 && bean.heart <= 100)
                    xintype = 2;
                colorsxinlv.add(Color.parseColor(SystemConfig.colors_xueya[xintype]));
                xueyacharts.add(bean);
            }
        }
        // time is filled after the loop so that time[i] labels xueyacharts[i] at x = i + 1.
        for (int i = 0; i < xueyacharts.size(); i++) {
            time.add(xueyacharts.get(i).time);
        }
    }

    /**
     * Builds one point per date. It sums high, low and heart into the first bean of each date,
     * divides by count when count exceeds one, then widens the bounds and picks colours just as
     * cauDayData does.
     */
    void cauDateData() {
        colors.clear();
        colorsxinlv.clear();
        xueyacharts.clear();
        showdata.clear();

        for (int i = 0; i < allcharts.size(); i++) {
            // The stored bean is the same object that sits in allcharts, so the sums change that
            // list too. getAllData rebuilds it before each use.
            if (showdata.containsKey(allcharts.get(i).date)) {
                xueyaChartBean bean = showdata.get(allcharts.get(i).date);
                bean.high += allcharts.get(i).high;
                bean.low += allcharts.get(i).low;
                bean.heart += allcharts.get(i).heart;
                bean.count++;
            } else {
                showdata.put(allcharts.get(i).date, allcharts.get(i));
            }
        }
        // The keys come out in ascending date order, so xueyacharts lines up with dates and the
        // date labels match their points.
        Iterator iter = showdata.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            xueyaChartBean bean = showdata.get(key);
            // Integer division truncates, so sums of 241 over 2 readings give 120.
            if (bean.count > 1) {
                bean.heart = bean.heart / bean.count;
                bean.high = bean.high / bean.count;
                bean.low = bean.low / bean.count;
            }
            if (bean.high > max)
                max = bean.high;
            if (bean.low < min)
                min = bean.low;
            if (bean.heart > max2)
                max2 = bean.heart;
            if (bean.heart < min2)
                min2 = bean.heart;
            int xeutype = SystemConfig.jisuanXueya(bean.high, bean.low);
            colors.add(Color.parseColor(SystemConfig.colors_xueya[xeutype]));
            int xintype = 4;
            if (bean.heart > 60 && bean.heart <= 100)
                xintype = 2;
            colorsxinlv.add(Color.parseColor(SystemConfig.colors_xueya[xintype]));
            xueyacharts.add(bean);
        }
    }

    /**
     * Builds the heart-rate chart the same way buildChartData builds the pressure chart. It must
     * run after the point lists and max2/min2 are filled.
     */
    void buildChart2() {
        // no description text
        lineChart2.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart2.setDragEnabled(true);
        lineChart2.setScaleEnabled(false);

        lineChart2.setBackgroundColor(Color.WHITE);

        lineChart2.setDrawGridBackground(false);
        Legend legendc = lineChart2.getLegend();
        legendc.setEnabled(false);
        XAxis xAxis = lineChart2.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        YAxis leftAxis = lineChart2.getAxisLeft();
        // Leaves a third of the span below for the label row and a tenth above. With the defaults
        // 90 and 60 the span is 30, which gives an axis of 50 to 93.
        int jiange = max2 - min2;
        leftAxis.setAxisMinValue(min2 - jiange / 3);
        leftAxis.setAxisMaxValue(max2 + jiange / 10);
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(12f);
        leftAxis.setEnabled(false);


        YAxis rightAxis = lineChart2.getAxisRight();
        // disable dual axis (only use LEFT axis)
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        // The label row sits a little above the axis floor. With the defaults it is 50 + 30/11 =
        // 52.
        lineChart2.setData(generateDataLine2((int) leftAxis.getAxisMinimum() + jiange / 11));
        lineChart2.drawBottom("日期");

        xAxis.resetAxisMaximum();
        xAxis.resetAxisMinimum();
        // Points lie at 1..n, so 0.6 to n + 0.4 gives a little margin. The label row's points at 0
        // and n + 1 fall outside this range, so only its line reaches the edges.
        xAxis.setAxisMinimum(0.6f);
        xAxis.setAxisMaximum(xueyacharts.size() + 0.4f);
        // dont forget to refresh the drawing
        lineChart2.fitScreen();
        // Above 7 points only about 7 are visible at once and the rest is reached by dragging.
        if (xueyacharts.size() > 7) {
            lineChart2.setVisibleXRangeMaximum(6.8f);
        }
        lineChart2.notifyDataSetChanged();
        // Both charts scroll to their right ends so that the newest data shows first.
        lineChart1.moveViewToX(dates.size() + 1);
        lineChart2.moveViewToX(dates.size() + 1);
    }

    /**
     * Builds the heart-rate data sets plus a flat row at y = jizhun whose value labels act as the
     * x-axis text.
     */
    private LineData generateDataLine2(int jizhun) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < xueyacharts.size(); i++) {
            float val = xueyacharts.get(i).heart;
            values.add(new Entry(i + 1, val));
        }

        // This set draws the connecting line and the value labels, with a ring of radius 7 and
        // hole 6 coloured by colorsxinlv.
        LineDataSet d = new LineDataSet(values, "");
        d.setLineWidth(1f);
        d.setCircleRadius(7f);
        d.setCircleHoleRadius(6f);
        d.setDrawCircleHole(true);
        d.setColor(Color.parseColor("#999999"));
        d.setHighlightEnabled(false);
        d.setDrawValues(true);
        d.setValueTextSize(12);
        d.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.setCircleColors(colorsxinlv);
        d.setValueTextColors(colorsxinlv);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ((int) value) + "";
            }
        });

        // Shares the same entries with zero line width and draws a solid radius-5 dot in each
        // ring, in the same colours.
        LineDataSet d11 = new LineDataSet(values, "");
        d11.setLineWidth(0f);
        d11.setCircleRadius(5f);
        d11.setDrawCircleHole(false);
        d11.setColor(Color.parseColor("#999999"));
        d11.setHighlightEnabled(false);
        d11.setDrawValues(false);
        d11.setAxisDependency(YAxis.AxisDependency.LEFT);
        d11.setCircleColors(colorsxinlv);


        // baseline row whose value labels show the date or time of each point
        ArrayList<Entry> values2 = new ArrayList<>();

        // The extra entries at x = 0 and x = n + 1 stretch the grey row past the first and last
        // points. Their labels are blank.
        values2.add(new Entry(0, jizhun));
        for (int i = 0; i < xueyacharts.size(); i++) {
            values2.add(new Entry(i + 1, jizhun));
        }
        values2.add(new Entry(xueyacharts.size() + 1, jizhun));

        LineDataSet d2 = new LineDataSet(values2, "日期");
        d2.setDrawValues(true);
        d2.setLineWidth(0.4f);
        d2.setCircleRadius(5f);
        d2.setDrawCircleHole(false);
        d2.setColor(Color.parseColor("#cdcecf"));
        d2.setHighlightEnabled(false);
        d2.setCircleColor(Color.parseColor("#cdcecf"));
        d2.setValueTextSize(12);
        d2.setValueTextColor(Color.parseColor("#999999"));
        d2.setAxisDependency(YAxis.AxisDependency.LEFT);
        d2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Entry x runs from 0 to n + 1, so xt runs from -1 to n. Out-of-range indexes give
                // an empty label. In the averaged view xt indexes dates, and in the per-reading
                // view it indexes time.
                int xt = ((int) entry.getX()) - 1;
                if (daymodel) {
                    if (xt == -1 || xt >= dates.size())
                        return "";
                    else return dates.get(xt);
                } else {
                    if (xt == -1 || xt >= time.size())
                        return "";
                    else return time.get(xt);
                }
            }
        });

        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // Sets are drawn in the order they are added, so the dots of d11 are painted over the
        // rings of d.
        sets.add(d);
        sets.add(d11);
        sets.add(d2);


        LineData cd = new LineData(sets);
        return cd;
    }

    /**
     * reset clears the data and then sets the text that the charts show when they hold no data.
     */
    void setNochart() {
        lineChart1.reset();
        lineChart2.reset();
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(Color.parseColor("#999999"));
        lineChart2.setNoDataText("暂无数据");
        lineChart2.setNoDataTextColor(Color.parseColor("#999999"));
    }

    void buildChartData() {
        // Both charts are cleared first, so a rebuild never mixes old and new data sets.
        lineChart1.reset();
        lineChart2.reset();

        getAllData();

        // getAllData can leave dates empty only when datas is empty.
        if (dates.size() == 0) {
            setNochart();
            return;
        }

        // Resolves the "latest date" marker set by refresh. The value is kept afterwards, so
        // switching views returns to the same day.
        if (daystart == -1) {
            daystart = dates.size() - 1;
        }
        // The order matters: getAllData must run before either method, because both read allcharts
        // and dates.
        if (!daymodel) {
            cauDayData(daystart);
        } else {
            cauDateData();
        }

        // no description text
        lineChart1.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart1.setDragEnabled(true);
        lineChart1.setScaleEnabled(false);

        lineChart1.setBackgroundColor(Color.WHITE);

        lineChart1.setDrawGridBackground(false);
        Legend legend = lineChart1.getLegend();
        legend.setEnabled(false);
        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        YAxis leftAxis = lineChart1.getAxisLeft();
        // With the default bounds of 150 and 60 the span is 90, so the axis runs from 30 to 159.
        int jiange = max - min;
        leftAxis.setAxisMinValue(min - jiange / 3);
        leftAxis.setAxisMaxValue(max + jiange / 10);
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(12f);
        leftAxis.setEnabled(false);


        YAxis rightAxis = lineChart1.getAxisRight();
        // disable dual axis (only use LEFT axis)
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        // The label row goes at the axis floor plus span/11. With the defaults that is 30 + 8 =
        // 38, below the lowest possible point.
        lineChart1.setData(generateDataLine((int) leftAxis.getAxisMinimum() + jiange / 11));
        lineChart1.drawBottom("低压");
        lineChart1.drawBottom("日期");

        xAxis.resetAxisMaximum();
        xAxis.resetAxisMinimum();
        // The pressure chart uses the same x window as the heart-rate chart, so their points line
        // up vertically.
        xAxis.setAxisMinimum(0.6f);
        xAxis.setAxisMaximum(xueyacharts.size() + 0.4f);
        // dont forget to refresh the drawing
        lineChart1.fitScreen();
        // The threshold and visible width match buildChart2, so both charts scroll in the same
        // steps.
        if (xueyacharts.size() > 7) {
            lineChart1.setVisibleXRangeMaximum(6.8f);
        }
        lineChart1.notifyDataSetChanged();


        // keep both charts scrolling together
        lineChart1.setOnMyTouchListener(new MyLineChart.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent o) {
                // Each touch on one chart is passed to SimuEvent of the other, so dragging either
                // chart moves both.
                lineChart2.SimuEvent(o);
            }
        });
        lineChart2.setOnMyTouchListener(new MyLineChart.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent o) {
                lineChart1.SimuEvent(o);
            }
        });


        // The heart-rate chart is built last, and its final step scrolls both charts, so it must
        // follow the setup of lineChart1.
        buildChart2();
    }

    private void LGO(String me) {
        Log.e("LGO", "" + me);
    }

    /**
     * Builds the systolic and diastolic sets, each as a ring set plus a dot set, and adds the same
     * date/time label row as generateDataLine2.
     */
    private LineData generateDataLine(int jizhun) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < xueyacharts.size(); i++) {
            float val = xueyacharts.get(i).high;
            values.add(new Entry(i + 1, val));
        }

        // Systolic points are drawn at x = i + 1. The ring and the label take the colour from
        // colors for that reading.
        LineDataSet d = new LineDataSet(values, "高压");
        d.setLineWidth(1f);
        d.setCircleRadius(7f);
        d.setCircleHoleRadius(6f);
        d.setDrawCircleHole(true);
        d.setColor(Color.parseColor("#ff3716"));
        d.setHighlightEnabled(false);
        d.setDrawValues(true);
        d.setValueTextSize(12);
        d.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.setCircleColors(colors);
        d.setValueTextColors(colors);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ((int) value) + "";
            }
        });

        // This dot set is layered over d the same way d11 is in generateDataLine2.
        LineDataSet d11 = new LineDataSet(values, "高压圆心");
        d11.setLineWidth(0f);
        d11.setCircleRadius(5f);
        d11.setDrawCircleHole(false);
        d11.setColor(Color.parseColor("#ff3716"));
        d11.setHighlightEnabled(false);
        d11.setDrawValues(false);
        d11.setAxisDependency(YAxis.AxisDependency.LEFT);
        d11.setCircleColors(colors);

        ArrayList<Entry> values2 = new ArrayList<>();

        // Diastolic points share the x positions and the per-reading colours of the systolic
        // points.
        for (int i = 0; i < xueyacharts.size(); i++) {
            float val = (float) (xueyacharts.get(i).low);
            values2.add(new Entry(i + 1, val));
        }
        LineDataSet d2 = new LineDataSet(values2, "低压");
        d2.setLineWidth(1f);
        d2.setCircleRadius(7f);
        d2.setCircleHoleRadius(6f);
        d2.setDrawCircleHole(true);
        d2.setColor(Color.parseColor("#ff3716"));
        d2.setHighlightEnabled(false);
        d2.setDrawValues(true);
        d2.setValueTextSize(12);
        d2.setAxisDependency(YAxis.AxisDependency.LEFT);
        d2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ((int) value) + "";
            }
        });
        d2.setCircleColors(colors);
        d2.setValueTextColors(colors);


        LineDataSet d2n = new LineDataSet(values2, "低压圆心");
        d2n.setLineWidth(0f);
        d2n.setColor(Color.parseColor("#ff3716"));
        d2n.setCircleRadius(5f);
        d2n.setDrawCircleHole(false);
        d2n.setHighlightEnabled(false);
        d2n.setDrawValues(false);
        d2n.setAxisDependency(YAxis.AxisDependency.LEFT);
        d2n.setCircleColors(colors);


        // baseline row whose value labels show the date or time of each point
        ArrayList<Entry> values22 = new ArrayList<>();

        // This is the same flat label row as in generateDataLine2, at y = jizhun, with blank
        // labels at x = 0 and x = n + 1.
        values22.add(new Entry(0, jizhun));
        for (int i = 0; i < xueyacharts.size(); i++) {
            values22.add(new Entry(i + 1, jizhun));
        }
        values22.add(new Entry(xueyacharts.size() + 1, jizhun));

        LineDataSet d22 = new LineDataSet(values22, "日期");
        d22.setDrawValues(true);
        d22.setLineWidth(0.4f);
        d22.setCircleRadius(5f);
        d22.setDrawCircleHole(false);
        d22.setColor(Color.parseColor("#cdcecf"));
        d22.setHighlightEnabled(false);
        d22.setCircleColor(Color.parseColor("#cdcecf"));
        d22.setValueTextSize(12);
        d22.setValueTextColor(Color.parseColor("#999999"));
        d22.setAxisDependency(YAxis.AxisDependency.LEFT);
        d22.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int xt = ((int) entry.getX()) - 1;
                if (daymodel) {
                    if (xt == -1 || xt >= dates.size())
                        return "";
                    else return dates.get(xt);
                } else {
                    if (xt == -1 || xt >= time.size())
                        return "";
                    else return time.get(xt);
                }
            }
        });

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        // values and values2 both hold xueyacharts.size() entries, so with no points only the
        // label row is added.
        if (values.size() > 0) {
            sets.add(d);
            sets.add(d11);
        }
        if (values2.size() > 0) {
            sets.add(d2);
            sets.add(d2n);
        }
        // The label row is added last, so it is drawn over the pressure sets.
        sets.add(d22);


        LineData cd = new LineData(sets);
        return cd;
    }
}
