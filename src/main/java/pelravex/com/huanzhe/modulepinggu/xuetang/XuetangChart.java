/*
 * Shows a fragment with a line chart of per-day blood sugar averages for one user, over the range
 * held in BloodHistory.start and BloodHistory.today. Each onResume calls refresh, which posts a
 * list request and merges the returned records into the local Measurerecord table. On success or
 * failure alike, it then rebuilds the chart from that table through getCache. buildChartData calls
 * getAllData and then cauDateData, which refill the shared list and map fields in a fixed order:
 * sorted beans, distinct dates, per-date averages with point colors, then scaled y values.
 * generateDataLine turns those fields into data sets, so it relies on that order.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.text.DecimalFormat;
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
import pelravex.com.huanzhe.modulepinggu.xuetang.bean.res_xuetang;
import pelravex.com.huanzhe.modulepinggu.xueya.xueyaChartBean;

public class XuetangChart extends MyBaseFragment {
    String start;
    String today;
    String username;
    /**
     * Records read from the local table for the current range; getCache refills it, and getAllData
     * and generateDataLine read it. Its size, not the number of dates, sets the x extent of the
     * band and date-row sets.
     */
    List<Measurerecord> datas = new ArrayList<>();

    /**
     * Formats point labels with one decimal and a leading zero, e.g. 7.36 shows as "7.4" and 0.5
     * as "0.5".
     */
    DecimalFormat fnum = new DecimalFormat("##0.0");
    /**
     * Per-date accumulators keyed by "MM-dd" for xuetangboa 1 (this map) and 2 (filterdataaf).
     * LinkedHashMap keeps first-seen order, which is time order because allcharts is sorted before
     * they are filled.
     */
    Map<String,xueyaChartBean> filterdatabe=new LinkedHashMap<>();
    Map<String,xueyaChartBean> filterdataaf=new LinkedHashMap<>();
    /**
     * Averaged points per group in date order; each index lines up with the same index in
     * colorsbefore or colorsafter.
     */
    List<xueyaChartBean> xuetangbcharts= new ArrayList<>();
    List<xueyaChartBean> xuetangacharts= new ArrayList<>();
    List<xueyaChartBean> allcharts= new ArrayList<>();
    List<Integer> colorsbefore= new ArrayList<>();
    List<Integer> colorsafter= new ArrayList<>();
    /**
     * Distinct "MM-dd" strings in time order; a date's index plus one is its x position on the
     * chart.
     */
    List<String> dates= new ArrayList<>();
    /**
     * min and max are the band edges used when scaling. relmin and relmax start at the same values
     * and are widened by any average outside them, which decides whether scaling runs.
     */
    float min= 4.4f;
    float max= 10f;
    float relmin= 4.4f;
    float relmax= 10f;
    int daystart=0;
    /**
     * Parses stored record dates of the form "yyyy-MM-dd HH:mm" into reldate for sorting.
     */
    SimpleDateFormat unfor= new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat cathe= new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Stores the user id under "username" in the arguments, where onCreateView reads it back.
     */
    public static XuetangChart newInstatnce(String name) {
        Bundle bundle= new Bundle();
        bundle.putString("username",name);
        XuetangChart fragment= new XuetangChart();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the empty-chart text first, so a range with no records still shows a message, then
     * starts a load.
     */
    public void refresh() {
         lineChart1.setNoDataText("暂无数据");
         lineChart1.setNoDataTextColor(Color.parseColor("#999999"));
         load();
    }

    @BindView(R.id.chart)
    MyLineChart lineChart1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.frag_xuetang_chart, null);
        ButterKnife.bind(this,v);
        // The username read here is used both as the request's patientId and as the filter in the
        // local queries.
        username= getArguments().getString("username");
        return v;
    }

    /**
     * Reloads each time the fragment resumes, so a range changed in BloodHistory is picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Copies the range at call time; the request and getCache both use these same start and today
     * values.
     */
    private void load() {
        start= BloodHistory.start;
        today= BloodHistory.today;
        loadFromNet();
    }

    private void loadFromNet() {
        Log.e(TAG, "doc username="+MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        // the token itself is not written to the log
        Log.e(TAG, "doc token="+(NimUIKit.token != null ? "***" : "null"));
        Log.e(TAG, "user username="+username);
        // The request body carries the user id and the date range; limit and uploaded are sent as
        // fixed strings.
        BloodHistoryList list= new BloodHistoryList();
        list.patientId=username;
        list.limit="";
        list.uploaded="0";
        list.startDate=start;
        list.currentDate=today;
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl+"/det/bs/list")
                .content(new Gson().toJson(list))
                .build().execute(new StringCallback() {
            // On a network failure the chart is still built from whatever is already stored
            // locally.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                getCache();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "xuetang res="+response);
                try {
                    res_xuetang r=new Gson().fromJson(response, res_xuetang.class);
                    // Each returned item becomes a local record of type 1 marked upNet=1, with the
                    // server id kept in uuid.
                    for (int i=0;i<r.getData().size();i++) {
                        Measurerecord xueyaRec = new Measurerecord();
                        xueyaRec.date= r.getData().get(i).meaTime;
                        xueyaRec.type=1;
                        xueyaRec.xuetang_mill= r.getData().get(i).meaMillTime;
                        xueyaRec.xuetangtime= r.getData().get(i).xuetangtime;
                        xueyaRec.bloodsugar= r.getData().get(i).sugar;
                        xueyaRec.username= r.getData().get(i).patientId;
                        xueyaRec.uuid= r.getData().get(i).id;
                        xueyaRec.upNet=1;
                        // Looks up a stored record with the same type, user and uuid. It is
                        // deleted only when the incoming xuetang_mill parses larger, e.g. incoming
                        // "1700" against stored "1600".
                        Measurerecord m=DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type", 1)
                                .and().eq("username", username).and().eq("uuid",xueyaRec.uuid).queryForFirst();
                        if (m!=null){
                            if (Float.parseFloat(xueyaRec.xuetang_mill) > Float.parseFloat(m.xuetang_mill)) {
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(m);
                            }
                        }
                        // An insert is attempted for each item, and a SQLException is caught here
                        // so one failed row does not stop the loop.
                        try {
                            DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(xueyaRec);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rebuilds from the table after the merge. The outer catch also falls back to
                    // getCache, so a malformed response still shows stored data.
                    getCache();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    getCache();
                }
            }
        });
    }

    void getCache() {
        // The network callback can arrive after the fragment is detached; with no activity there
        // is no database helper or chart to update.
        if (getActivity()==null)return;
        try {
            // date is compared as stored text, and appending " 23:59" to today keeps every minute
            // of the last day, e.g. an 18:30 record from that day sorts below the bound. The
            // descending xuetang_mill order is replaced by the time sort in getAllData.
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                    .orderBy("xuetang_mill",false).where().eq("type", 1).and()
                    .eq("username",username).and().between("date",start,today+" 23:59" ).query();
            buildChartData();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

   void getAllData(){
        allcharts.clear();
        dates.clear();
       for (int i=0;i<datas.size();i++){
           xueyaChartBean b= new xueyaChartBean();
           // bloodsugar is stored as text and parsed to a float here.
           b.xuetang= Float.parseFloat(datas.get(i).bloodsugar);
           b.xuetangboa= datas.get(i).xuetangtime;
           try {
               b.reldate= unfor.parse(datas.get(i).date);
           } catch (ParseException e) {
               e.printStackTrace();
           }
           // Characters 5 to 9 of "yyyy-MM-dd HH:mm" give "MM-dd". This is both the grouping key
           // and the date label, so readings with the same month and day in different years share
           // one point.
           b.date= datas.get(i).date.substring(5,10);
           allcharts.add(b);
       }
       // Records are ordered by time, and two records with the same minute compare as equal; a
       // record whose date failed to parse leaves reldate null and throws here.
       Collections.sort(allcharts, new Comparator<xueyaChartBean>() {
           @Override
           public int compare(xueyaChartBean o1, xueyaChartBean o2) {
               return o1.reldate.compareTo(o2.reldate);
           }
       });
       // Each "MM-dd" is added once, in first-occurrence order, which is time order after the sort
       // above.
       for (int i=0;i<allcharts.size();i++){
           if (!dates.contains(allcharts.get(i).date)){
               dates.add(allcharts.get(i).date);
           }
       }
       cauDateData();
   }

   /**
    * Averages readings per date within each group, colors each average and fills xuetangscale, the
    * y value that is actually plotted.
    */
   void cauDateData(){
       colorsbefore.clear();
       colorsafter.clear();
       xuetangbcharts.clear();
       xuetangacharts.clear();
       filterdatabe.clear();
       filterdataaf.clear();
       // The first bean seen for a date goes into the map and becomes the accumulator: later
       // readings of that date add their value into it and raise its count. Beans with xuetangboa
       // other than 1 or 2 are left out of both groups.
       for (int i=0;i<allcharts.size();i++){
           if (allcharts.get(i).xuetangboa==1){
               if (filterdatabe.containsKey(allcharts.get(i).date)){
                   xueyaChartBean get= filterdatabe.get(allcharts.get(i).date);
                   get.xuetang+=allcharts.get(i).xuetang;
                   get.count++;
               }else {
                   filterdatabe.put(allcharts.get(i).date, allcharts.get(i));
               }
           }else if (allcharts.get(i).xuetangboa==2){
               if (filterdataaf.containsKey(allcharts.get(i).date)){
                   xueyaChartBean get= filterdataaf.get(allcharts.get(i).date);
                   get.xuetang+=allcharts.get(i).xuetang;
                   get.count++;
               }else {
                   filterdataaf.put(allcharts.get(i).date, allcharts.get(i));
               }
           }
       }
       // After accumulation b.xuetang holds a sum, which is divided by count when more than one
       // reading was added. The resulting average may then widen relmin or relmax.
       for (String date:filterdatabe.keySet()){
           xueyaChartBean b= filterdatabe.get(date);
           if (b.count>1){
               b.xuetang/=b.count;
           }
           if (b.xuetang>relmax)relmax=b.xuetang;
           if (b.xuetang<relmin)relmin=b.xuetang;
           // jisuanxuetang receives the value as text and "0" for this group ("1" for the other)
           // and returns an index into colors_xuetang. The same color goes to the point and to
           // colorsbefore at the matching position.
           int scolor= SystemConfig.jisuanxuetang(b.xuetang+"","0");
           colorsbefore.add(Color.parseColor(SystemConfig.colors_xuetang[scolor]));
           b.pointColor=  Color.parseColor(SystemConfig.colors_xuetang[scolor]);
           xuetangbcharts.add(b);
       }
       for (String date:filterdataaf.keySet()){
           xueyaChartBean b= filterdataaf.get(date);
           if (b.count>1){
               b.xuetang/=b.count;
           }
           if (b.xuetang>relmax)relmax=b.xuetang;
           if (b.xuetang<relmin)relmin=b.xuetang;
           int scolor= SystemConfig.jisuanxuetang(b.xuetang+"","1");
           colorsafter.add(Color.parseColor(SystemConfig.colors_xuetang[scolor]));
           b.pointColor=Color.parseColor(SystemConfig.colors_xuetang[scolor]);
           xuetangacharts.add(b);
       }

       // Example: with relmax 16 and relmin 1.4, maxscale is 6 and minscale is 3. A value of 13
       // plots at (13-10)/6+10 = 10.5, and 16 plots at 11. A value of 2.9 plots at 4.4-1.5/3 =
       // 3.9, and 1.4 plots at 3.4. All points therefore fall in 3.4..11, inside the fixed
       // 2.6..11.4 axis.
       if (relmax>max|| relmin<3.4f){
           // compress values outside 4.4..10 so they stay within one unit of the band
           float maxscale= (relmax-10f)/1f;
           float minscale= (4.4f-relmin)/1f;
           Log.e(TAG, "minscale="+minscale+" relmin="+relmin);
           for (int i=0;i<xuetangacharts.size();i++){
               xueyaChartBean b= xuetangacharts.get(i);
               b.xuetangscale=b.xuetang;
               if (b.xuetang>max)b.xuetangscale=(b.xuetang-10f)/maxscale+10f;
               if (b.xuetang<min)b.xuetangscale=4.4f-(4.4f-b.xuetang)/minscale;
           }
           for (int i=0;i<xuetangbcharts.size();i++){
               xueyaChartBean b= xuetangbcharts.get(i);
               b.xuetangscale=b.xuetang;
               if (b.xuetang>max)b.xuetangscale=(b.xuetang-10f)/maxscale+10f;
               if (b.xuetang<min){
                   b.xuetangscale=4.4f-(4.4f-b.xuetang)/minscale;
                   Log.e(TAG, "yuan="+b.xuetang+" sca="+b.xuetangscale);
               }
           }
       }else {
           // Nothing lies above 10 or below 3.4 here, so values are plotted as they are, including
           // any between 3.4 and 4.4.
           for (int i=0;i<xuetangacharts.size();i++){
               xueyaChartBean b= xuetangacharts.get(i);
               b.xuetangscale=b.xuetang;
           }
           for (int i=0;i<xuetangbcharts.size();i++){
               xueyaChartBean b= xuetangbcharts.get(i);
               b.xuetangscale=b.xuetang;
           }
       }
   }

    /**
     * The chart is reset and getAllData runs before any axis setup, because the x range and
     * generateDataLine both depend on the freshly filled dates and group lists.
     */
    void buildChartData()
    {
        lineChart1.reset();
        getAllData();
        lineChart1.getDescription().setEnabled(false);
        lineChart1.setDragEnabled(true);
        lineChart1.setScaleEnabled(false);
        lineChart1.setBackgroundColor(Color.WHITE);
        lineChart1.setDrawGridBackground(false);
        lineChart1.getLegend().setEnabled(false);
        // The three limit lines are transparent, so only their labels show. They sit at raw y
        // values, which the scaled points keep lining up with inside 4.4..10.
        LimitLine ll1= new LimitLine(4.4f,"4.4");
        ll1.setLineWidth(0.0f);
        ll1.disableDashedLine();
        ll1.setLineColor(Color.TRANSPARENT);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll1.setTextSize(13f);
        LimitLine ll2= new LimitLine(7.0f,"7.0");
        ll2.setLineWidth(0.0f);
        ll2.disableDashedLine();
        ll2.setLineColor(Color.TRANSPARENT);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll2.setTextSize(13f);
        LimitLine ll3= new LimitLine(10.0f,"10.0");
        ll3.setLineWidth(0.0f);
        ll3.disableDashedLine();
        ll3.setLineColor(Color.TRANSPARENT);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll3.setTextSize(13f);
        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        YAxis leftAxis = lineChart1.getAxisLeft();
        // The fixed range 2.6..11.4 holds the scaled points (3.4..11) and the date row drawn at
        // y=2.6.
        leftAxis.setAxisMinValue(2.6f);
        leftAxis.setAxisMaxValue(11.4f);
        leftAxis.setLabelCount(6, false);

        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(12f);
        leftAxis.setEnabled(false);
        YAxis rightAxis = lineChart1.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.addLimitLine(ll3);
        LineData data = generateDataLine();
        lineChart1.setData(data);
        lineChart1.drawBottom("日期");
        // The x range is set after setData. Running from 0.6 to n+0.4 leaves margins around points
        // at x=1..n, e.g. 3 dates give 0.6..3.4.
        xAxis.resetAxisMaximum();
        xAxis.resetAxisMinimum();
        xAxis.setAxisMinimum(0.6f);
        xAxis.setAxisMaximum(dates.size()+0.4f);
        lineChart1.fitScreen();
        // With more than 7 dates only 6.8 x-units are visible at once, and moveViewToX(n+1)
        // scrolls the window to the latest dates.
        if (dates.size()>7){
            lineChart1.setVisibleXRangeMaximum(6.8f);
        }
        lineChart1.notifyDataSetChanged();
        lineChart1.moveViewToX(dates.size()+1);

    }

    private void LGO(String s){
        Log.e("LGO",""+s);
    }

    /**
     * Builds, in draw order, two background bands, the group-2 set, the group-1 sets and the date
     * row.
     */
    private LineData generateDataLine() {
        ArrayList<Entry> xuetangaentries = new ArrayList<Entry>();
        ArrayList<Entry> xuetangbentries= new ArrayList<Entry>();
        ArrayList<Entry> lineentries= new ArrayList<Entry>();
        ArrayList<Entry> lineentries2= new ArrayList<Entry>();

        // The first band runs along y=10 and fills down to 7. It spans x from 0 to datas.size()+1,
        // which covers every date position because each date comes from at least one record.
        lineentries.add(new Entry(0,10));
        lineentries.add(new Entry(datas.size()+1,10));
        LineDataSet setlb = new LineDataSet(lineentries, "");
        setlb.setLineWidth(0.0f);
        setlb.setColor(Color.TRANSPARENT);
        setlb.setHighlightEnabled(false);
        setlb.setDrawValues(false);
        setlb.setAxisDependency(YAxis.AxisDependency.LEFT);
        setlb.setDrawFilled(true);
        setlb.setFillAlpha(255);
        setlb.setFillColor(Color.rgb(224,247, 239));
        setlb.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return 7.0f;
            }
        });

        // The second band runs along y=7 and fills down to 4.4 in a darker color than the first
        // band.
        lineentries2.add(new Entry(0,7));
        lineentries2.add(new Entry(datas.size()+1,7));
        LineDataSet setlb2 = new LineDataSet(lineentries2, "");
        setlb2.setLineWidth(0.0f);
        setlb2.setColor(Color.TRANSPARENT);
        setlb2.setHighlightEnabled(false);
        setlb2.setDrawValues(false);
        setlb2.setAxisDependency(YAxis.AxisDependency.LEFT);
        setlb2.setDrawFilled(true);
        setlb2.setFillAlpha(255);
        setlb2.setFillColor(Color.rgb(192, 238, 221));
        setlb2.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return 4.4f;
            }
        });
        // x is the date's index plus one and y is the scaled value. The bean is attached so the
        // label can show the unscaled average.
        for (int i=0;i<xuetangacharts.size();i++){
            xuetangaentries.add(new Entry(dates.indexOf(xuetangacharts.get(i).date)+1, xuetangacharts.get(i).xuetangscale ,xuetangacharts.get(i)));
        }
        LineDataSet xuetangaset = new LineDataSet(xuetangaentries, "饭后血糖");
        xuetangaset.setLineWidth(1.0f);
        xuetangaset.setCircleRadius(7f);
        xuetangaset.setCircleHoleRadius(6f);
        xuetangaset.setDrawCircleHole(false);
        xuetangaset.setColor(Color.parseColor("#5ab36a"));
        xuetangaset.setHighlightEnabled(false);
        xuetangaset.setDrawValues(true);
        xuetangaset.setValueTextSize(12f);
        xuetangaset.setAxisDependency(YAxis.AxisDependency.LEFT);
        xuetangaset.setCircleColors(colorsafter);
        xuetangaset.setValueTextColors(colorsafter);
        // The label shows b.xuetang, not the plotted y, e.g. a point drawn at 10.5 after scaling
        // is labelled "13.0".
        xuetangaset.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                xueyaChartBean b= (xueyaChartBean) entry.getData();
                return  (fnum.format(b.xuetang));
            }
        });

        for (int i=0;i<xuetangbcharts.size();i++){
            xuetangbentries.add(new Entry(dates.indexOf(xuetangbcharts.get(i).date)+1, xuetangbcharts.get(i).xuetangscale,xuetangbcharts.get(i)));
        }
        LineDataSet xuetangbset = new LineDataSet(xuetangbentries, "饭前血糖");
        xuetangbset.setLineWidth(1.0f);
        xuetangbset.setCircleRadius(7f);
        xuetangbset.setCircleHoleRadius(6f);
        xuetangbset.setDrawCircleHole(true);
        xuetangbset.setColor(Color.parseColor("#bbbbbb"));
        xuetangbset.setHighlightEnabled(false);
        xuetangbset.setDrawValues(true);
        xuetangbset.setValueTextSize(12f);
        xuetangbset.setAxisDependency(YAxis.AxisDependency.LEFT);
        xuetangbset.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                xueyaChartBean b= (xueyaChartBean) entry.getData();
                return (fnum.format(b.xuetang));
            }
        });
        xuetangbset.setCircleColors(colorsbefore);
        xuetangbset.setValueTextColors(colorsbefore);

        // Shares the entries of xuetangbset and draws solid 5-radius circles in colorsbefore over
        // that set's 7-radius holed circles. It is added after xuetangbset, so it draws on top.
        LineDataSet xuetangbset2 = new LineDataSet(xuetangbentries, "饭前圆心");
        xuetangbset2.setLineWidth(0.0f);
        xuetangbset2.setColor(Color.parseColor("#5ab36a"));
        xuetangbset2.setCircleRadius(5f);
        xuetangbset2.setDrawCircleHole(false);
        xuetangbset2.setHighlightEnabled(false);
        xuetangbset2.setDrawValues(false);
        xuetangbset2.setAxisDependency(YAxis.AxisDependency.LEFT);
        xuetangbset2.setCircleColors(colorsbefore);

        // The date row sits at y=2.6 with points from x=0 to datas.size()+1; only those with a
        // matching date get a label.
        ArrayList<Entry> dateentries = new ArrayList<Entry>();
        dateentries.add(new Entry(0,2.6f));
        for (int i=0;i<datas.size();i++){
            dateentries.add(new Entry(i+1, 2.6f));
        }
        dateentries.add(new Entry(datas.size()+1,2.6f));

        LineDataSet setdate = new LineDataSet(dateentries, "日期");
        setdate.setDrawValues(true);
        setdate.setLineWidth(0.4f);
        setdate.setCircleRadius(5f);
        setdate.setDrawCircleHole(false);
        setdate.setColor(Color.parseColor("#cdcecf"));
        setdate.setHighlightEnabled(false);
        setdate.setCircleColor(Color.parseColor("#cdcecf"));
        setdate.setValueTextSize(12f);
        setdate.setValueTextColor(Color.parseColor("#999999"));
        setdate.setAxisDependency(YAxis.AxisDependency.LEFT);
        setdate.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // x=0 and any x past the last date return "", so labels appear only at positions
                // 1..dates.size().
                int x= (int) entry.getX()-1;
                if (x!=-1&&x<dates.size()){
                    return dates.get(x);
                }
                return "";
            }
        });

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(setlb);
        sets.add(setlb2);
        // The group sets are added only when non-empty, while the bands and date row are always
        // added, so the chart has data even with no readings.
        if (xuetangaentries.size()>0){
            sets.add(xuetangaset);
        }
        if (xuetangbentries.size()>0){
            sets.add(xuetangbset);
            sets.add(xuetangbset2);
        }
        sets.add(setdate);
        return new LineData(sets);
    }

}
