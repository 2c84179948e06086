/*
 * Shows a fragment that plots oxygen and heart-rate readings for one user over a date window.
 * refresh() reads the window from static fields on BloodHistory and posts a query to the server.
 * It stores each returned reading in the local measurement table, then reloads that user's type-2
 * records from the database however the request ends. cauData turns those records into chart
 * points, per-point colours and date labels, and buildChartData and generateDataLine draw them as
 * five overlaid line sets on lineChart1.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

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

public class XueyangChat extends MyBaseFragment {


    /**
     * Records from the last database query, highest uuid first; loadCache replaces the whole list.
     */
    List<Measurerecord> datas = new ArrayList<>();
    /**
     * One chart point per entry in datas, in the same order: high holds oxygen and low holds
     * heartrate.
     */
    List<xueyaChartBean> xueyacharts = new ArrayList<>();
    /**
     * Per-point colours, index-aligned with xueyacharts, used for circles and value text of both
     * reading series.
     */
    List<Integer> colors = new ArrayList<>();
    /**
     * Date labels index-aligned with xueyacharts; the baseline set's formatter looks them up by
     * entry x.
     */
    List<String> mouth = new ArrayList<>();

    /**
     * Highest oxygen and lowest heartrate seen so far, starting at 0 and 100. Nothing resets them,
     * so a later load with a narrower spread keeps the wider axis range of earlier loads.
     */
    int max;
    int min = 100;
    @BindView(R.id.chart1)
    MyLineChart lineChart1;

    /**
     * Date window copied from BloodHistory on each load: start is the lower bound of the query,
     * and today plus " 23:59" is the upper bound.
     */
    String start;
    String today;
    String username;

    /**
     * Use this factory, because onCreateView reads username from the arguments and a fragment
     * built without them fails there with a NullPointerException.
     */
    public static XueyangChat newInstatnce(String username) {
        Bundle args = new Bundle();
        args.putString("username", username);
        XueyangChat fragment = new XueyangChat();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.frag_xuetang_chart, null);
        ButterKnife.bind(this, layoutView);
        username = getArguments().getString("username");
        return layoutView;
    }

    /**
     * The chart is rebuilt only after the network call finishes or fails.
     */
    public void refresh() {
        datas.clear();
        load();
    }

    private void load() {
        // BloodHistory's static start and today must be set before refresh, or the request and
        // query use whatever values they currently hold.
        start = BloodHistory.start;
        today = BloodHistory.today;
        loadFromNet();
    }

    private void loadFromNet() {
        // The request body is this object serialised with Gson, filtered to the patient id cached
        // under KEY_CHAT_ID and to the start-to-today window.
        BloodHistoryList obj = new BloodHistoryList();
        obj.patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        obj.limit = "";
        obj.uploaded = "0";
        obj.startDate = start;
        obj.currentDate = today;
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bo/list").content((new Gson().toJson(obj))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed request still shows the readings already stored locally.
                loadCache();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res=" + response);
                try {
                    res_xueyang res = new Gson().fromJson(response, res_xueyang.class);
                    // A null data list or malformed JSON throws here and drops to the outer catch,
                    // which also falls back to loadCache.
                    for (int i = 0; i < res.getData().size(); i++) {
                        Measurerecord itemdata = new Measurerecord();
                        itemdata.date = res.getData().get(i).meaTime;
                        // Type 2 is the value loadCache filters on, so these rows appear in the
                        // chart; upNet is set to 1 for every record stored from the server.
                        itemdata.type = 2;
                        itemdata.oxygen = res.getData().get(i).oxygen;
                        itemdata.heartrate = res.getData().get(i).heartRate;
                        itemdata.username = res.getData().get(i).patientId;
                        itemdata.uuid = res.getData().get(i).id;
                        itemdata.upNet = 1;
                        try {
                            // An insert failure is only logged, so the remaining records are still
                            // stored.
                            DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(itemdata);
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
            // Selects this user's type-2 records whose date lies between start and today + "
            // 23:59" inclusive, ordered by uuid descending. On SQLException the chart is left
            // unchanged.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().
                    queryBuilder().orderBy("uuid", false).
                    where().eq("type", 2).and().eq("username", username).
                    and().between("date", start, today + " 23:59").query();

            String gson = new Gson().toJson(datas);
            Log.e(TAG, "gson=" + gson);
            buildChartData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one chart point per record and tracks max/min for the axis range; a non-numeric
     * oxygen or heartrate value throws NumberFormatException.
     */
    void cauData() {
        // Clearing the three lists keeps them index-aligned with the new datas; max and min are
        // not reset.
        xueyacharts.clear();
        colors.clear();
        mouth.clear();
        for (int i = 0; i < datas.size(); i++) {
            xueyaChartBean chartBean = new xueyaChartBean();
            chartBean.high = Integer.parseInt(datas.get(i).oxygen);
            chartBean.low = Integer.parseInt(datas.get(i).heartrate);
            if (chartBean.high > max) max = chartBean.high;
            if (chartBean.low < min) min = chartBean.low;

            // The label is characters 5 to 10 of the stored date; a date shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            chartBean.date = datas.get(i).date.substring(5, 11);
            // The level computed from both values indexes SystemConfig.colors_xueya, so it must
            // stay inside that array.
            int level = SystemConfig.jisuanXueya(chartBean.high, chartBean.low);

            colors.add(Color.parseColor(SystemConfig.colors_xueya[level]));

            xueyacharts.add(chartBean);
        }


        // Runs after the loop so mouth gets exactly one label per point.
        getMonths();

    }

    void buildChartData() {
        // Old data is cleared first, and cauData must run before the axis setup because the axis
        // bounds and the baseline read max and min.
        lineChart1.clear();
        cauData();
        lineChart1.getDescription().setEnabled(false);

        lineChart1.setDragEnabled(true);
        lineChart1.setScaleEnabled(false);

        lineChart1.setBackgroundColor(Color.WHITE);
        lineChart1.setDrawGridBackground(false);

        lineChart1.getLegend().setEnabled(false);


        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));

        YAxis leftAxis = lineChart1.getAxisLeft();
        // Ten units of padding on each side: with max 98 and min 60 the axis spans 50 to 108.
        leftAxis.setAxisMinValue(min - 10);
        leftAxis.setAxisMaxValue(max + 10);
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(12);
        leftAxis.setEnabled(false);

        YAxis rightAxis = lineChart1.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        // Passing the axis minimum places the date baseline just above the bottom edge.
        LineData data = generateDataLine(min - 10);

        lineChart1.setData(data);
        lineChart1.drawBottom("低压");
        lineChart1.drawBottom("日期");
        // With seven or more points only about 6.2 x-units fit on screen. The rest is reached by
        // dragging, since dragging is enabled and scaling is not.
        if (xueyacharts.size() >= 7) {
            lineChart1.setVisibleXRangeMaximum(6.2f);
        }
        lineChart1.animateX(500);
        lineChart1.notifyDataSetChanged();

    }


    /**
     * Returns five data sets in draw order: oxygen points with hollow circles and values, the same
     * points as smaller filled circles, the same pair for heartrate, and a date baseline. Each
     * reading point takes its colour from colors at its index.
     */
    private LineData generateDataLine(int minvalue) {

        ArrayList<Entry> entries = new ArrayList<>();


        for (int index = 0; index < xueyacharts.size(); index++) {
            // x is the list index, which the date formatter later turns back into a label.
            entries.add(new Entry(index, xueyacharts.get(index).high));
        }

        LineDataSet set = new LineDataSet(entries, "");
        set.setLineWidth(1f);
        set.setCircleRadius(8f);
        set.setCircleHoleRadius(7f);
        set.setDrawCircleHole(true);
        set.setColor(Color.parseColor("#ff3716"));
        set.setHighlightEnabled(false);
        set.setDrawValues(true);
        set.setValueTextSize(12f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setCircleColors(colors);
        set.setValueTextColors(colors);
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Truncates the float for the label, so 97.0 shows as 97.
                return (int) value + "";
            }
        });

        // Shares entries with set but has zero line width and no values, so it only adds a smaller
        // filled circle inside set's hollow one.
        LineDataSet set_view = new LineDataSet(entries, "");
        set_view.setLineWidth(0f);
        set_view.setCircleRadius(5.5f);
        set_view.setDrawCircleHole(false);
        set_view.setColor(Color.parseColor("#ff3716"));
        set_view.setHighlightEnabled(false);
        set_view.setDrawValues(false);
        set_view.setAxisDependency(YAxis.AxisDependency.LEFT);
        set_view.setCircleColors(colors);



        // A new list is assigned rather than cleared because set and set_view still reference the
        // old one.
        entries = new ArrayList<>();

        for (int index = 0; index < xueyacharts.size(); index++) {
            entries.add(new Entry(index, xueyacharts.get(index).low));
        }


        LineDataSet set1 = new LineDataSet(entries, "低压");
        set1.setLineWidth(1f);
        set1.setCircleRadius(8f);
        set1.setCircleHoleRadius(7f);
        set1.setDrawCircleHole(true);
        set1.setColor(Color.parseColor("#999999"));
        set1.setHighlightEnabled(false);
        set1.setDrawValues(true);
        set1.setValueTextSize(12f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "";
            }
        });
        set1.setCircleColors(colors);
        set1.setValueTextColors(colors);


        LineDataSet set1_view = new LineDataSet(entries, "");
        set1_view.setLineWidth(0f);
        set1_view.setColor(Color.parseColor("#999999"));
        set1_view.setCircleRadius(5.5f);
        set1_view.setDrawCircleHole(false);
        set1_view.setHighlightEnabled(false);
        set1_view.setDrawValues(false);
        set1_view.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1_view.setCircleColors(colors);


        // Baseline row near the bottom whose value labels show the dates
        entries = new ArrayList<>();
        // Uses integer division: max 98 and minvalue 50 give space 48, so each baseline point sits
        // at 50 + 2 = 52.
        int space = max - minvalue;
        for (int index = 0; index < xueyacharts.size(); index++) {
            entries.add(new Entry(index, minvalue + space / 20));
        }

        LineDataSet set3 = new LineDataSet(entries, "日期");
        set3.setDrawValues(true);

        set3.setLineWidth(0.4f);
        set3.setCircleRadius(6f);
        set3.setDrawCircleHole(false);

        set3.setColor(Color.parseColor("#cdcecf"));
        set3.setHighlightEnabled(false);
        set3.setCircleColor(Color.parseColor("#cdcecf"));

        set3.setValueTextSize(13f);
        set3.setValueTextColor(Color.parseColor("#999999"));

        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Entry x equals the point index, so this reads the label built for that point;
                // mouth must hold as many items as there are entries.
                int index = (int) entry.getX();
                return mouth.get(index);
            }
        });

        List<ILineDataSet> sets = new ArrayList<>();

        sets.add(set);
        sets.add(set_view);
        sets.add(set1);
        sets.add(set1_view);
        sets.add(set3);
        LineData d = new LineData(sets);


        return d;
    }


    /**
     * Appends without clearing and relies on cauData having cleared mouth first.
     */
    private void getMonths() {
        for (int i = 0; i < xueyacharts.size(); i++) {

            mouth.add(xueyacharts.get(i).date);
        }
    }


}
