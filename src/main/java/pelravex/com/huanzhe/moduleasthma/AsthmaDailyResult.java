/*
 * Shows how one submitted reading compares with 80% of the reference maximum. Launch puts max,
 * fact and date into intent extras. onCreate reads them back, derives the 80% threshold and picks
 * a message and icon from the comparison. initChart then plots the single reading against a dashed
 * limit line at the threshold, with the y-axis padded by 100 below the smallest and above the
 * largest of the three values.
 */
package pelravex.com.huanzhe.moduleasthma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class AsthmaDailyResult extends MyBaseActivity {
    @BindView(R.id.tx_fengliu)
    TextView txfengliu;
    @BindView(R.id.ed_80)
    TextView tx80;
    @BindView(R.id.img_score_type)
    ImageView face;
    @BindView(R.id.tx_des)
    TextView txdes;
    @BindView(R.id.chart)
    LineChart lineChart;
    /**
     * Reference maximum passed in by the caller.
     */
    int max;
    /**
     * The reading just submitted.
     */
    int fact;
    String date;
    int m80;  //最大峰值的80%


    /**
     * Index 0 is shown below the threshold, 1 exactly at it and 2 above it; onCreate picks the
     * index.
     */
    String []dess={"您的PEF值低于 80%最大峰流速正常值, 请注意! 您有可能是哮喘发作!\n若您正在进行脱敏治疗,此时不宜再行脱敏注射.请即时就医!",
            "您的PEF值恰好是80%最大峰流速正常值！很不错！继续加油，变得更好哦~",
            "您的PEF值高于 80%最大峰流速正常值! 哮喘控制很好!请继续保持!"};


    /**
     * Callers pass plain values; the extra keys used here must match those read in onCreate.
     */
    public static void Launch(Activity activity, int max, int fact,String date){
        Intent intent = new Intent(activity, AsthmaDailyResult.class);
        intent.putExtra("max",max);
        intent.putExtra("fact",fact);
        intent.putExtra("date",date);
        activity.startActivity(intent);
    }


    @BindView(R.id.title_bar) EaseTitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_dailyresult);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra defaults to 0, which makes the threshold 0 too.
        max=getIntent().getIntExtra("max",0);
        fact=getIntent().getIntExtra("fact",0);
        // Truncated toward zero: max 433 gives 346.4, stored as 346, so a reading of 346 gets the
        // "equal" message.
        m80=(int)(max*0.8);
        date=getIntent().getStringExtra("date");

        txfengliu.setText(max+"");
        tx80.setText(m80+"");
        // The three comparisons cover every case, so one message and one icon are always set.
        if(fact<m80){
            txdes.setText(dess[0]);
            face.setImageResource(R.mipmap.icon_happy);

        }else if(fact>m80){
            txdes.setText(dess[2]);
            face.setImageResource(R.mipmap.icon_happy2);
        }else if(fact==m80){
            txdes.setText(dess[1]);
            face.setImageResource(R.mipmap.icon_happy3);
        }
        initChart();

    }



    @OnClick(R.id.btn_more)
    void more(){
        startActivity(new Intent(this,AsthmaChart.class));
    }

    private void initChart(){
        List<Integer> list=new ArrayList<>();
        list.add(max);
        list.add(fact);
        // Same truncated value as m80, so the chart threshold matches the text.
        list.add((int)(max*0.8));
        // Sorting makes the first and last elements the minimum and maximum. With max 500, fact
        // 300 and threshold 400, the list is [300,400,500] and the axis runs from 200 to 600.
        Collections.sort(list);
        lineChart.getDescription().setEnabled(false);
        // enable touch gestures
        lineChart.setDragEnabled(true);
        // Zoom is off in both directions; only dragging stays enabled.
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);

        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);

        Legend l = lineChart.getLegend();

        l.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        l.setTextSize(14);

        LimitLine limitLine=new LimitLine((int)(max*0.8),"最大峰流速80%  "+(int)(max*0.8));
        limitLine.setLineWidth(1.5f);
        limitLine.enableDashedLine(15f, 10f, 0f);
        limitLine.setLineColor(Color.rgb(242,67,84));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(12f);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinValue(list.get(0)-100);
        leftAxis.setAxisMaxValue(list.get(list.size()-1)+100);
        leftAxis.setLabelCount(6,false);
        leftAxis.addLimitLine(limitLine);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(12f);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The second argument equals the axis minimum set above.
        lineChart.setData(generateDataLine(1,list.get(0)-100));
        lineChart.animateX(750);
        lineChart.notifyDataSetChanged();


    }

    /**
     * Returns data with only the reading series d1: one point at x=3, y=fact, drawn with its value
     * label.
     */
    private LineData generateDataLine(int cnt,int lowestpef) {

        ArrayList<Entry> values1 = new ArrayList<>();
        values1.add(new Entry(3,fact));

        LineDataSet d1 = new LineDataSet(values1, "峰流速PEF  L/min ");
        d1.setLineWidth(2.0f);
        d1.setCircleRadius(8f);
        d1.setDrawCircleHole(false);
        d1.setColor(Color.rgb(0,172,255));
        d1.setHighlightEnabled(false);

        // Same test as the below-threshold message, so a low reading gets a red circle and any
        // other a blue one.
        if(fact<(int)(max*0.8)){
            d1.setCircleColor(Color.rgb(242,67,84));
        }else {
            d1.setCircleColor(Color.rgb(0,172,255));
        }

        d1.setDrawValues(true);
        d1.setValueTextSize(12f);
        d1.setValueTextColor(Color.rgb(255, 137, 0));
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            values2.add(new Entry(lowestpef,i));
        }

        // built but not added to the chart data
        LineDataSet d2 = new LineDataSet(values2, "日期");
        d2.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);

        LineData cd = new LineData(sets);
        return cd;
    }



    /**
     * Builds seven x labels with only slot 3 filled, matching the reading's x=3. The slot holds
     * characters 5 to 9 of date, the month-day part of yyyy-MM-dd text, so date must be at least
     * ten characters long.
     */
    private ArrayList<String> getMonths() {
        ArrayList<String> m = new ArrayList<>();
        for(int i=0;i<7;i++){

            if(i==3){
                m.add(3, date.substring(5,10));
            }else {
                m.add(i,"");
            }
        }

        return m;
    }

}
