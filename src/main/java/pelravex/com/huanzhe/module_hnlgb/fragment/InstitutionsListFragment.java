/*
 * Shows a paged, pull-to-refresh list of articles for one type, under a header card for the user's
 * top organization. onCreateView binds the views, registers with EventBus, starts the header
 * request and asks for page 1. Pull-to-refresh and RefreshEvent both reload page 1, while
 * load-more asks for the adapter's current page. Every list response, success or failure, ends
 * with overRefresh and overLoadMore, which close the SmartRefreshLayout indicators 800 ms later.
 * The adapter holds the paging state (page size, next page, whether more exists), so it must exist
 * before initData first runs.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.common.util.media.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.adapter.RecycleBaseRefreshAdapter;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.module_hnlgb.adapter.InstitutionsListAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.InstitutionsBean;
import pelravex.com.huanzhe.module_hnlgb.bean.SelfInspitalBean;

/**
 * Acts as its own refresh listener, so onRefresh and onLoadMore join onCreateView and onEvent as
 * the callers of initData.
 */
public class InstitutionsListFragment extends MyBaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    View content;
    /**
     * Article type read back from the arguments in onCreateView and sent as the type parameter of
     * every list request.
     */
    private String type;
    private InstitutionsListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_avator)
    RoundedImageView imgAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wenzhang)
    TextView tvWenzhang;

    /**
     * Keeps the type in the arguments Bundle, which the system restores when it recreates the
     * fragment; onCreateView reads it back under the same key.
     */
    public static InstitutionsListFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        InstitutionsListFragment fragment = new InstitutionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = inflater.inflate(R.layout.frag_institution_list, container, false);
        ButterKnife.bind(this, content);
        // The check keeps a second onCreateView on the same instance from registering twice, which
        // EventBus rejects; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getArguments().getString("type");
        // The header request runs on its own, so it and the first list request can finish in
        // either order.
        initselfData();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The adapter must be created before initData, which reads its page size when it builds
        // the request.
        adapter = new InstitutionsListAdapter(getActivity());
        // With nested scrolling off, the list does not pass its scroll deltas to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecycleBaseRefreshAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }
        });
        initData(1, false);
        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus 2 finds this handler by its onEvent name; any posted RefreshEvent reloads page 1 as
     * a fresh load with loadmore false.
     */
    public void onEvent(RefreshEvent event) {
        initData(1, false);
    }

    private void initselfData() {
        // Posts with no parameters; on success code "0" fills the name, the article-count label
        // and the avatar, showing the placeholder image while Glide loads.
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/org/token/cms/getTopSysOrgByUserId").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                showTip("网络请求失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that arrives after the fragment has left its activity is dropped,
                // because Glide needs a live activity here.
                if (getActivity() == null) {
                    return;
                }
                SelfInspitalBean bean = new Gson().fromJson(response, SelfInspitalBean.class);
                // Only code "0" updates the header; any other code leaves it unchanged without a
                // message.
                if (bean.getSuccess().equals("0")) {
                    tvName.setText(bean.getData().getName());
                    tvWenzhang.setText("文章数：" + bean.getData().getCount());
                    GlideApp.with(getActivity()).load(bean.getData().getPath()).placeholder(R.mipmap.lgb_information).dontAnimate().into(imgAvator);
                }
            }
        });
    }

    private void initData(int page, boolean loadmore) {
        // page goes out as current and the adapter's page size as size; for example, a load-more
        // for page 3 with size 10 sends current=3 and size=10.
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/org/token/cms/query-by-type2")
                .addParams("type", type)
                .addParams("current", page + "")
                .addParams("size", adapter.getPagesize() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                showTip("网络请求失败");
                overRefresh();
                overLoadMore();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                InstitutionsBean bean = new Gson().fromJson(response, InstitutionsBean.class);
                // On a non-"0" result the message is shown and the refresh and load-more
                // indicators are closed as well.
                if (bean.getSuccess().equals("0")) {
                    // Passes loadmore through so the adapter can tell a first page from a page to
                    // append.
                    adapter.refresh(bean.getData(), loadmore);
                    overRefresh();
                    overLoadMore();
                } else {
                    showTip(bean.getMessage());
                    overRefresh();
                    overLoadMore();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData(1, false);
    }

    /**
     * Waits 800 ms on the layout's message queue, so the header spinner stays up at least that
     * long after a response. resetNoMoreData re-enables the footer after a page-1 reload that
     * follows a no-more-data state.
     */
    public void overRefresh() {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        }, 800);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The adapter, not this fragment, tracks which page number comes next.
        initData(adapter.getPage(), true);
    }

    public void overLoadMore() {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // hasMore is read after the delay, once refresh has applied the latest page. When
                // it is false, the footer switches to no-more-data and blocks further load-more
                // until resetNoMoreData.
                if (adapter.isHasMore()) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, 800);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
