/*
 * Shows a peak-flow line chart and symptom counts for a date range that starts as the 30 days
 * ending today. onCreate shows the stored best peak flow and its 80% mark, formats the range with
 * fixTime and calls getData. getData posts the range and the session token. On a successful reply
 * it sorts the records by date, counts medication use and each symptom code, and collects values
 * for the y-axis range. It then fills the x labels with getMonths and draws the chart with
 * initChart. Picking either date updates one end of the range and repeats the fetch.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class AsthmaChart extends MyBaseActivity {

    @BindView(R.id.chart)
    LineChart lineChart;

    @BindView(R.id.tx_chiyao)
    TextView txchiyao;
    @BindView(R.id.tx_chiyaoci)
    TextView txchiyaoci;
    @BindView(R.id.tx_fengliu)
    TextView txfengliu;
    @BindView(R.id.tx_kesou)
    TextView txkesou;
    @BindView(R.id.tx_shouxian)
    TextView txshouxian;
    @BindView(R.id.tx_biexing)
    TextView txbiexing;
    @BindView(R.id.tx_chuanxi)
    TextView txchuanxi;
    @BindView(R.id.tx_qita)
    TextView txqita;
    @BindView(R.id.tx_start_date)
    TextView txstart;
    @BindView(R.id.tx_end_date)
    TextView txend;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_80)
    TextView tx80;


    /**
     * Each picker is built on the first tap of its date field and reused after that.
     */
    TimePickerView pvTime1, pvTime2;

    Calendar cstart, cend;

    /**
     * These yyyy-MM-dd strings are the request parameters. Only fixTime refreshes them, so fixTime
     * must run before every getData.
     */
    String strstart = "", strend = "";

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Replaced by the server's list on each successful reply.
     */
    List<ChartBean> datas = new ArrayList<>();

    /**
     * Holds the 80% mark, the best value and every reading. Once sorted, the first and last
     * entries give the y-axis bounds.
     */
    List<Integer> nums = new ArrayList<>();

    /**
     * Read once, when the activity is constructed. A later change in the cache is not seen until
     * the activity is created again.
     */
    int fengliu = MyPreferenceManager.getInstance().getIntCache("KEY_FENGLIU");

    /**
     * X-axis labels, indexed by each entry's x value.
     */
    List<String> mouth = new ArrayList<>();

    int chiyao, kesou, biexing, shouxian, chuanxi, qita;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_chart);
        ButterKnife.bind(this);
        cstart = Calendar.getInstance();
        // The start date is 30 days before now. Only the date part matters, because the format
        // drops the time.
        cstart.add(Calendar.DATE, -30);
        cend = Calendar.getInstance();

        txfengliu.setText("" + fengliu);
        // The cast truncates the 80% value: 455 gives 364, and 457 gives 365.6, shown as 365.
        tx80.setText("" + (int) (fengliu * 0.8));

        fixTime();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    @OnClick(R.id.tx_start_date)
    void datestart() {
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    // Only the year, month and day are copied into the existing Calendar. Its time
                    // of day is left as it was.
                    cstart.set(Calendar.YEAR, c.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, c.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                    fixTime();
                    // Clears the old data before the new fetch, so the previous range is not shown
                    // while the request is pending.
                    lineChart.clear();
                    getData();
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();
        }

        pvTime1.show();
    }

    @OnClick(R.id.tx_end_date)
    void dateend() {
        if (pvTime2 == null) {
            pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    cend.set(Calendar.YEAR, c.get(Calendar.YEAR));
                    cend.set(Calendar.MONTH, c.get(Calendar.MONTH));
                    cend.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                    fixTime();
                    lineChart.clear();
                    getData();
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();
        }

        pvTime2.show();
    }

    private void fixTime() {
        strstart = format.format(cstart.getTime());
        strend = format.format(cend.getTime());
        txstart.setText(strstart);
        txend.setText(strend);

    }

    /**
     * Last parsed reply, replaced on every response.
     */
    res_chart res;

    private void getData() {
        final String token = NimUIKit.token;
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/API/V2/xiaoChuanLogBySDAndEDList")
                .addParams("token", token)
                .addParams("stardate", strstart)
                .addParams("enddate", strend).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtil.e(TAG, "error");
                lineChart.setNoDataText("暂无数据");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtil.e(TAG, s);
                // Gson returns null for an empty body, in which case nothing on screen changes.
                res = new Gson().fromJson(s, res_chart.class);
                if (res == null) return;
                // Any type other than "0" shows the no-data text and keeps the previous counts.
                if (!res.type.equals("0")) {
                    lineChart.setNoDataText("暂无数据");
                    return;
                }

                chiyao = 0;kesou=0;biexing=0;shouxian=0;chuanxi=0;qita=0;
                datas = res.info;

                // Dates are compared as strings, so records are ordered lexically by getdate.
                Collections.sort(datas, new Comparator<ChartBean>() {
                    @Override
                    public int compare(ChartBean chartBean, ChartBean chartBean2) {
                        return chartBean.getdate().compareTo(chartBean2.getdate());
                    }
                });

                // values of the previous query must not widen the axis range
                nums.clear();
                // Adding both reference values makes the y-axis range always include the 80% line
                // and the best value, even when every reading is lower.
                nums.add((int) (fengliu*0.8));
                nums.add(fengliu);
                for (int ia = 0; ia < res.info.size(); ia++) {
                    nums.add(datas.get(ia).pef);

                    // Counts only records whose yongyao is exactly "1".
                    if (res.info.get(ia).yongyao.equals("1")) {
                        chiyao++;
                    }
                    // Symptom codes "0" to "4" each add to one counter. Any other code is counted
                    // nowhere, though it still adds to the total shown below.
                    switch (res.info.get(ia).zhengzhuang) {
                        case "0":
                            kesou++;
                            break;
                        case "1":
                            biexing++;
                            break;
                        case "2":
                            shouxian++;
                            break;
                        case "3":
                            chuanxi++;
                            break;
                        case "4":
                            qita++;
                            break;
                    }

                }

                // The total number of records is shown as the denominator after the medication
                // count.
                txchiyaoci.setText("/" + res.info.size() + "次");
                txchiyao.setText("" + chiyao);
                txkesou.setText("" + kesou);
                txbiexing.setText("" + biexing);
                txshouxian.setText("" + shouxian);
                txqita.setText("" + qita);
                txchuanxi.setText("" + chuanxi);


                // Sorting in ascending order lets initChart read the minimum at index 0 and the
                // maximum at the end.
                Collections.sort(nums);
                getMonths();
                initChart();

            }
        });
    }

    private void initChart() {
        // Pads the range by 100 on each side. For example, nums [300, 364, 455] gives an axis from
        // 200 to 555.
        int minEntry = nums.get(0) - 100,
                maxEntry = nums.get(nums.size() - 1) + 100;

        lineChart.getDescription().setEnabled(false);
        lineChart.setDragEnabled(true);//可拖动
        lineChart.setScaleXEnabled(false);//x轴不可缩放大小
        lineChart.setScaleYEnabled(false);//y轴不可缩放大小

        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);

        LimitLine llXAxis = new LimitLine((int) (fengliu * 0.8), "最大峰流速80%  " + (int) (fengliu * 0.8));

        llXAxis.setLineWidth(1.5f);
        llXAxis.enableDashedLine(15, 10, 0);
        llXAxis.setLineColor(Color.rgb(242, 67, 84));
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis.setTextSize(10f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(12f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float x value is cast to an index into mouth. The entries use x values from
                // 0 to 6, or up to the record count minus one, which matches the size of mouth.
                return mouth.get((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinValue(minEntry);
        leftAxis.setAxisMaxValue(maxEntry);
        leftAxis.setLabelCount(6, false);
        leftAxis.addLimitLine(llXAxis); // add limit line

        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);

        leftAxis.setTextSize(12f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // min is passed so that the baseline series is drawn along the bottom of the y-axis.
        lineChart.setData(generateDataLine(1, minEntry));

        lineChart.animateX(750);
        lineChart.notifyDataSetChanged();
        // About 6.4 x units are visible at once. When there are more records, the user drags to
        // see them.
        lineChart.setVisibleXRangeMaximum(6.4f);
    }

    private LineData generateDataLine(int cnt, int min) {

        ArrayList<Entry> e1 = new ArrayList<>();
        // With fewer than 7 records, the points are centred among 7 slots using an offset of (7 -
        // n) / 2 with integer division. With 3 records the offset is 2, so the points sit at x =
        // 2, 3 and 4.
        if (datas.size() < 7) {
            for (int i = 0; i < datas.size(); i++) {
                e1.add(new Entry(i + ((7 - datas.size()) / 2), datas.get(i).pef));
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                e1.add(new Entry(i, datas.get(i).pef));

            }
        }

        LineDataSet d1 = new LineDataSet(e1, "峰流速PEF  L/min ");
        d1.setLineWidth(2f);
        d1.setCircleRadius(4.5f);
        d1.setDrawCircleHole(true);
        d1.setColor(Color.rgb(0, 172, 255));
        d1.setHighlightEnabled(false);
        d1.setCircleColor(Color.rgb(0, 172, 255));
        d1.setDrawValues(true);
        d1.setValueTextSize(12f);
        d1.setValueTextColor(Color.rgb(255, 137, 0));
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);


        // A flat series at the axis minimum, with its values hidden. It spans 7 slots, or one per
        // record, so the x-axis always covers the full label range.
        ArrayList<Entry> e2 = new ArrayList<>();
        if (datas.size() < 7) {
            for (int i = 0; i < 7; i++) {
                e2.add(new Entry(i, min));
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                e2.add(new Entry(i, min));
            }
        }

        LineDataSet d2 = new LineDataSet(e2, "日期");
        d2.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(d2);


        LineData cd = new LineData(sets);
        return cd;
    }

    /**
     * With fewer than 7 records, this builds 7 blank labels, removes n of them at the centring
     * offset, then inserts the n dates there. For n = 3: remove index 2 three times, leaving 4
     * blanks, then insert at 2, 3 and 4, giving "", "", d0, d1, d2, "", "". With n = 0 all 7
     * labels stay blank.
     */
    private void getMonths() {
        // labels of the previous query would otherwise stay at the front
        mouth.clear();
        if (datas.size() < 7) {
            for (int i = 0; i < 7; i++) {
                mouth.add(i, "");
            }
            LogUtil.e(TAG, datas.size() + "");
            for (int i = 0; i < datas.size(); i++) {
                mouth.remove((7 - datas.size()) / 2);
            }
            for (int i = 0; i < datas.size(); i++) {
                mouth.add(i + (7 - datas.size()) / 2, datas.get(i).getdate());
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                mouth.add(datas.get(i).getdate());
            }
        }
    }

}
