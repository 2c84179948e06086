/*
 * Shows a paged list of inspection records fetched by POST and returns the tapped record's
 * recordNo to the caller as an activity result. getInspection is the single loader: the first load
 * and pull-to-refresh call it with page 1 and loadmore false. Scrolling to the footer while the
 * adapter reports more data calls it with the adapter's page and loadmore true. The adapter is
 * created on the first successful response and is refreshed on later ones, and its hasMore flag
 * drives the footer text. The empty view replaces the pull-to-refresh layout only when page 1
 * returns no records.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.adapter.InspectionAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.InspectionListBean;
import pelravex.com.huanzhe.module_hnlgb.bean.InspectionListPostBean;

public class InspectionListActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.ll_emptyview)
    LinearLayout llEmptyview;


    private InspectionAdapter adapter;

    /**
     * Number of records requested per page; the same value is also handed to InspectionAdapter
     * when it is created.
     */
    private int pagesize = 15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspection_list);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(v -> finish());

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // the footer sits after the last record
            if (adapter.getCount() == 0 || position >= adapter.getCount()) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("recordNo", ((InspectionListBean.Data.Records)adapter.getItem(position)).getRecordNo());
            // recordNo comes back through setResult with RESULT_OK, so the caller must start this
            // activity for a result to receive it.
            setResult(RESULT_OK,intent);
            finish();
        });

        initRefresh();

        // The footer is added here, before the first response calls setAdapter; on older platform
        // versions ListView accepts footers only before setAdapter.
        initFooter();

        getInspection(1, false);
    }


    /**
     * page is 1-based; loadmore true passes the records to the adapter's refresh as a load-more
     * and leaves the pull-to-refresh indicator alone, while false also ends the refresh.
     */
    private void getInspection(int page, boolean loadmore) {
        showProgressDialog("请稍后...");

        InspectionListPostBean bean = new InspectionListPostBean();
        // Both paging values are sent as strings in the JSON body.
        bean.setPageSize(pagesize + "");
        bean.setPageNumber(page + "");

        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/v1/lx/list")
                .content(new Gson().toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        showTip("网络异常，请求失败!");
                        // Only the refresh path has the pull-to-refresh indicator running, so only
                        // that path completes it.
                        if (!loadmore) ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();

                        InspectionListBean resultBean = new Gson().fromJson(response, InspectionListBean.class);
                        // Only a success value of "0" updates the screen; any other value just
                        // dismisses the dialog and leaves the list, footer and refresh indicator
                        // as they were.
                        if (resultBean.getSuccess().equals("0")) {
                            // An empty first page swaps in the empty view, while an empty later
                            // page keeps the list visible.
                            if (page == 1 && resultBean.getData().getRecords().size() == 0) {
                                llEmptyview.setVisibility(View.VISIBLE);
                                ptrLayout.setVisibility(View.GONE);
                            } else {
                                llEmptyview.setVisibility(View.GONE);
                                ptrLayout.setVisibility(View.VISIBLE);
                            }

                            if (adapter == null) {
                                adapter = new InspectionAdapter(InspectionListActivity.this, resultBean.getData().getRecords(), pagesize);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.refresh(resultBean.getData().getRecords(), loadmore);
                            }

                            // When the adapter reports no further pages, the footer switches to
                            // its finished text at once rather than waiting for the next scroll.
                            if (!adapter.isHasMore()) {
                                overFooter();
                            }

                            if (!loadmore) {
                                ptrLayout.refreshComplete();
                            }
                        }
                    }
                });
    }

    private void initRefresh() {

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInspection(1, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Ties the header's last-update time to this activity.
        ptrLayout.setLastUpdateTimeRelateObject(this);
    }

    View footer;
    ProgressBar loadpb;
    TextView loadtx;
    /**
     * Index of the last visible row, updated on every scroll; with 15 records plus the footer, a
     * first visible row of 6 and 10 visible rows gives 15, which equals adapter.getCount() only
     * when the footer is the last visible row.
     */
    int lastItemIndex;

    private void initFooter() {
        footer = LayoutInflater.from(this).inflate(R.layout.item_loadmore_custom, null);
        loadpb = (ProgressBar) footer.findViewById(R.id.customProgressBar);
        loadtx = (TextView) footer.findViewById(R.id.tx_loading);
        loadpb.setVisibility(View.VISIBLE);
        listView.addFooterView(footer);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter == null) return;
                // A page is requested only after scrolling stops with the footer as the last
                // visible row.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex == adapter.getCount()) {
                    if (adapter.isHasMore()) {
                        // The page number to request is taken from adapter.getPage(); the footer
                        // shows loading text until the response updates it.
                        getInspection(adapter.getPage(), true);
                        loadFooter();
                    } else {
                        overFooter();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItemIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    private void loadFooter() {
        loadpb.setVisibility(View.VISIBLE);
        loadtx.setText("正在加载中...");
    }

    private void overFooter() {
        loadpb.setVisibility(View.GONE);
        loadtx.setText("所有数据加载完毕");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
