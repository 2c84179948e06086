/*
 * Shows one patient's measurement history in seven tabs, each backed by a fragment placed in a
 * single content container. onCreate sets a default 30-day range ending today, lets the title
 * bar's right button pick a new start date, and selects the tab given by the launching intent.
 * Selecting a tab records its index in page and, 300 ms later, calls initPage, which creates that
 * tab's fragment on first use and swaps it in. The first three tabs can switch between a list and
 * a chart view through the toggle icon. A new start date calls refresh on every fragment created
 * so far.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.feigongneng.FeigongnengHis;
import pelravex.com.huanzhe.modulepinggu.shenghua.ShenghuaHistory;
import pelravex.com.huanzhe.modulepinggu.tiwen.TiwenHis;
import pelravex.com.huanzhe.modulepinggu.xindian.XindianHis;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangChart;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangHis;
import pelravex.com.huanzhe.modulepinggu.xueya.XueyaChart;
import pelravex.com.huanzhe.modulepinggu.xueya.XueyaHistory;
import pelravex.com.huanzhe.modulepinggu.xueyang.XueyangChart;
import pelravex.com.huanzhe.modulepinggu.xueyang.XueyangHistory;

public class BloodHistory extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.segmented2)
    SegmentedGroup group;

    /**
     * Range bounds as yyyy-MM-dd strings; being public and static they can be read without a
     * reference to this activity, and they keep the last values set by any instance.
     */
    public static String start, today;

    /**
     * Chat id read from preferences in onCreate and passed to every fragment factory; it is set
     * before any tab is selected, so initPage never runs with it unset.
     */
    String username;

    /**
     * Index of the tab to show, 0 to 6 in the order the tabs are added; -1 from the intent means
     * no tab is selected and initPage does nothing.
     */
    int page = 0;
    /**
     * Opens the history on the first tab, because onCreate falls back to page 0 when no extra is
     * given.
     */
    public static void Launch(Activity from){
        from.startActivity(new Intent(from,BloodHistory.class));
    }public static void Launch(Activity from,int page){
        Intent i = new Intent(from,BloodHistory.class);
        i.putExtra("page",page);
        from.startActivity(i);
    }
    /**
     * Used both to derive the default range and to hold the picked date; after the two adds in
     * onCreate it is back at the current time.
     */
    Calendar calendar = Calendar.getInstance();
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    XueyaHistory xueyafragment;
    XueyangHistory xueyangfrag;
    XuetangHis xuetangfragment;
    ShenghuaHistory shenghuafrag;
    XindianHis xindianfrag;
    TiwenHis tiwenfrag;
    FeigongnengHis feigongnengfrag;
    XueyaChart xueyaChartfrag;
    XueyangChart xueyangChartfrag;
    XuetangChart xuetangChartfrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurehis);
        ButterKnife.bind(this);
        // myFmt1 can be used here although it is declared further down, because field initializers
        // run when the activity is constructed.
        today = myFmt1.format(calendar.getTime());
        // Steps back 30 days to get the start, then forward again so calendar is not left in the
        // past; e.g. if today is the 31st of a 31-day month, start is the 1st of that month.
        calendar.add(Calendar.DATE, -30);
        start = myFmt1.format(calendar.getTime());
        calendar.add(Calendar.DATE, 30);
        titleBar.setSubText(start + " 至 " + today);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first click and reused afterwards.
                if (pvTime1 == null) {
                    pvTime1 = new TimePickerView.Builder(BloodHistory.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // A future date is rejected with a tip and leaves start unchanged.
                            if (date.after(new Date())) {
                                showTip("请选择今天之前的日期！");
                                return;
                            }
                            calendar.setTime(date);
                            // Only start moves; today keeps the value set in onCreate, and the
                            // subtitle now names today in words instead of showing that date.
                            start = myFmt1.format(calendar.getTime());
                            titleBar.setSubText(start + " 到  今天");
                            // Only fragments already created are refreshed; tabs never opened have
                            // no fragment yet.
                            if (xueyafragment != null) {
                                xueyafragment.refresh();
                            }
                            if (xuetangfragment != null) {
                                xuetangfragment.refresh();
                            }
                            if (xueyangfrag != null) {
                                xueyangfrag.refresh();
                            }
                            if (shenghuafrag != null) {
                                shenghuafrag.refresh();
                            }
                            if (xindianfrag != null) {
                                xindianfrag.refresh();
                            }
                            if (tiwenfrag != null) {
                                tiwenfrag.refresh();
                            }
                            if (feigongnengfrag != null) {
                                feigongnengfrag.refresh();
                            }
                            if (xueyaChartfrag != null) {
                                xueyaChartfrag.refresh();
                            }
                            if (xueyangChartfrag != null) {
                                xueyangChartfrag.refresh();
                            }
                            if (xuetangChartfrag != null) {
                                xuetangChartfrag.refresh();
                            }
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                            .build();
                }
                pvTime1.show();
            }
        });
        // Read before any tab is selected, so the fragment factories below always receive it.
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");

        titleBar.setTitle("监测数据");


        // Tabs are added unselected and before the listener is attached, so no fragment loads
        // until a tab is selected explicitly below.
        tabLayout.addTab(tabLayout.newTab().setText("血压"),false);
        tabLayout.addTab(tabLayout.newTab().setText("血氧"),false);
        tabLayout.addTab(tabLayout.newTab().setText("血糖"),false);
        tabLayout.addTab(tabLayout.newTab().setText("生化"),false);
        tabLayout.addTab(tabLayout.newTab().setText("心电"),false);
        tabLayout.addTab(tabLayout.newTab().setText("体温"),false);
        tabLayout.addTab(tabLayout.newTab().setText("肺功能"),false);
        // titles mirrors the tab labels in the same order; getTablayoutOffsetWidth measures their
        // lengths.
        titles = new ArrayList<>();
        titles.add("血压");
        titles.add("血氧");
        titles.add("血糖");
        titles.add("生化");
        titles.add("心电");
        titles.add("体温");
        titles.add("肺功能");
        //TabLayout 的mode 默认为fixed,宽度充满整个宽度fixed 的时候为不可以滑动的，
        // 故我们设置为 MODE_SCROLLABLE
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c40000"));
        tabLayout.setTabTextColors(Color.parseColor("#333333"),Color.parseColor("#c40000"));
        tabLayout.setSelectedTabIndicatorHeight(4);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                page = tab.getPosition();

                // The fragment is swapped in after a 300 ms delay rather than inside the callback
                // itself.
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPage();
                    }
                },300);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // With no extra the first tab opens; selecting it fires onTabSelected because no tab was
        // selected before, and that is what loads the first fragment.
        page = getIntent().getIntExtra("page", 0);
        if(page!=-1)
        {
            tabLayout.getTabAt(page).select();
        }
    }
    TimePickerView pvTime1;
    /**
     * Fragments are cached in fields and reused, so returning to a tab shows the same instance;
     * each case replaces whatever is in the content container. commitAllowingStateLoss lets the
     * commit go through even when the delayed call arrives after the activity has saved its state.
     */
    private void initPage(){
        if (page != -1) {
            switch (page) {
                case 0: {
                    // For tabs 0 to 2 showchart picks the chart or the list fragment; both are
                    // cached separately, so toggling back and forth reuses them.
                    if(!showchart){
                    if (xueyafragment == null) {
                        xueyafragment = XueyaHistory.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, xueyafragment)
                            .commitAllowingStateLoss();}else{
                        if (xueyaChartfrag == null) {
                            xueyaChartfrag = XueyaChart.newInstatnce(username);
                        }
                        getSupportFragmentManager().beginTransaction()
                                .replace(com.tom.album.R.id.content, xueyaChartfrag)
                                .commitAllowingStateLoss();
                    }
                    img_toggle_chart.setVisibility(View.VISIBLE);
                    break;
                }

                case 1:
                    if(!showchart){
                    if (xueyangfrag == null) {
                        xueyangfrag = XueyangHistory.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, xueyangfrag)
                            .commitAllowingStateLoss();}else{
                        if (xueyangChartfrag == null) {
                            xueyangChartfrag = XueyangChart.newInstatnce(username);
                        }
                        getSupportFragmentManager().beginTransaction()
                                .replace(com.tom.album.R.id.content, xueyangChartfrag)
                                .commitAllowingStateLoss();
                    }img_toggle_chart.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    if(!showchart){
                    if (xuetangfragment == null) {
                        xuetangfragment = XuetangHis.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, xuetangfragment)
                            .commitAllowingStateLoss();}else{
                        if (xuetangChartfrag == null) {
                            xuetangChartfrag = XuetangChart.newInstatnce(username);
                        }
                        getSupportFragmentManager().beginTransaction()
                                .replace(com.tom.album.R.id.content, xuetangChartfrag)
                                .commitAllowingStateLoss();
                    }
                    img_toggle_chart.setVisibility(View.VISIBLE);
                    break;

                // Tabs 3 to 6 only have a list view, so the chart toggle is hidden; showchart
                // keeps its value and applies again on returning to tabs 0 to 2.
                case 3:
                    if (shenghuafrag == null) {
                        shenghuafrag = ShenghuaHistory.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, shenghuafrag)
                            .commitAllowingStateLoss();
                    img_toggle_chart.setVisibility(View.GONE);
                    break;
                case 4:
                    if (xindianfrag == null) {
                        xindianfrag = XindianHis.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, xindianfrag)
                            .commitAllowingStateLoss();
                    img_toggle_chart.setVisibility(View.GONE);
                    break;
                case 5:
                    if (tiwenfrag == null) {
                        tiwenfrag = TiwenHis.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, tiwenfrag)
                            .commitAllowingStateLoss();
                    img_toggle_chart.setVisibility(View.GONE);
                    break;
                // The 肺功能 tab, where the lung function result's history button leads.
                case 6:
                    if (feigongnengfrag == null) {
                        feigongnengfrag = FeigongnengHis.newInstatnce(username);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.tom.album.R.id.content, feigongnengfrag)
                            .commitAllowingStateLoss();
                    img_toggle_chart.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @BindView(R.id.img_toggle_chart)
    ImageView img_toggle_chart;

    @OnClick(R.id.img_toggle_chart)
    void toggleChart(){

        // The icon reflects the new mode, and initPage reloads the current tab in it.
        showchart = !showchart;
        if(showchart) {
            img_toggle_chart.setImageResource(R.mipmap.icon_funct6);
        } else{
            img_toggle_chart.setImageResource(R.mipmap.icon_funct5);
        }
        initPage();
    }
    /**
     * Starts false, so each chart-capable tab opens in list mode until the icon is tapped.
     */
    boolean showchart = false;
    /**
     * Selects the tab at position and scrolls the tab strip by the estimated width of the tabs
     * before it; the scroll is posted so it runs after the selection has been processed.
     */
    private void recomputeTlOffset1(int position) {
        if (tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).select();
        }
        // The estimate is in dp and is turned into pixels with the screen density; e.g. an
        // estimate of 80 on a density 2.0 screen scrolls 160 px.
        final int finalOffset = (int) (getTablayoutOffsetWidth(position) *
                getResources().getDisplayMetrics().density);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //滑动到指定界面位置
                tabLayout.smoothScrollTo(finalOffset, 0);
            }
        });
    }
    List<String> titles;

    /**
     * Estimates the width of all tabs before position as 14 dp per title character plus 12 dp per
     * tab; e.g. position 2 covers two two-character titles, giving 4*14 + 2*12 = 80, while
     * position 0 gives 0.
     */
    private int getTablayoutOffsetWidth(int position) {
        String w = "";
        for (int i = 0; i < position; i++) {
            Log.e("ActFragment", "getTablayoutOffsetWidth: "+titles.get(i));
           w += titles.get(i);
        }
        return w.length()*14+position*12;
    }
    /**
     * Formats dates as year-month-day for start, today and the title bar subtitle.
     */
    SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd");

}
