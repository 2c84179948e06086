/*
 * Shows a paged, pull-to-refresh list of knowledge items for one of two channels, chosen by the
 * type argument. onCreateView reads type, requests page 1, installs the refresh handler and the
 * load-more footer, and routes item taps to a video player or a web page. getKnowledgeList posts
 * an offset and count to the server and either creates the KnowledgeAdapter or passes the new data
 * to adapter.refresh. Scrolling until the footer shows requests the page number reported by the
 * adapter, and the footer text switches between loading and all-loaded. The adapter is the shared
 * state between the request callbacks, the scroll listener and the item click handler.
 */
package pelravex.com.huanzhe.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.module_hnlgb.JzVideoActivity;
import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;
import pelravex.com.huanzhe.module_hnlgb.bean.VideoBean;
import pelravex.com.huanzhe.moudleknowledge.adapter.KnowledgeAdapter;
import pelravex.com.huanzhe.tabs.bean.KnowBean;

public class KnowledgeFragment extends MyBaseFragment {
    /**
     * Both views are assigned by ButterKnife.bind in onCreateView and are unusable before that.
     */
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrFrame;
    /**
     * adapter outlives view recreation. If it already exists, onCreateView reattaches it to the
     * new ListView instead of triggering an automatic refresh.
     */
    View view=null;
    KnowledgeAdapter adapter=null;
    View footer;
    ProgressBar loadpb;
    TextView loadtx;
    /**
     * Used as the request count, in the offset calculation and as the adapter's page size, so all
     * three stay in step.
     */
    int pagesize=15;
    private String channelIds;


    /**
     * Stays -1 until onCreateView reads the argument. A value of 0 selects channel "195", and any
     * other value selects channel "-1".
     */
    int type=-1;
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Puts type into the arguments bundle that onCreateView reads. Creating the fragment any other
     * way leaves getArguments() null there.
     */
    public static KnowledgeFragment newInstance(int type){
        Bundle b=new Bundle();
        b.putInt("type",type);
        KnowledgeFragment fragment=new KnowledgeFragment();
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.frag_knowledge,container,false);
         ButterKnife.bind(this,view);
        type=getArguments().getInt("type");
         getKnowledgeList(1,false);
        initRefresh();
        initFooter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getCount();
                // the footer view sits after the last adapter item
                if(position>=adapter.getCount()){
                    return;
                }
                // Footer positions have already returned above, and no header is added, so
                // position maps directly to the adapter index.
                KnowBean.Data data= (KnowBean.Data) adapter.getItem(position);
                // Items whose channelIds is "-1" are videos: content is passed as the video URL.
                // Every other item treats content as the address to open in MedicalWebActivity.
                if(data.getChannelIds().equals("-1")){
                    Intent intent=new Intent(getActivity(), JzVideoActivity.class);
                    intent.putExtra("videourl",data.getContent());
                    intent.putExtra("imgurl",data.getCover());
                    intent.putExtra("videoname",data.getChannelName());
                    startActivity(intent);
                }
                else{
                    MedicalWebActivity.Launch(getActivity(),data.getContent());
                }
            }
        });
        // On first creation, autoRefresh shows the pull spinner and fires onRefreshBegin, which
        // calls getKnowledgeList for page 1.
        if(adapter==null)
        {
            ptrFrame.autoRefresh();
        }
        else{
            listView.setAdapter(adapter);
        }
        return view;
    }


    /**
     * Posts to the given URL under a progress dialog, which is dismissed on both error and reply.
     * On code "200", it opens the player with ApiService.cmsfileurl prefixed to the media path.
     * Any other code shows the server message.
     */
    private void loardurl(String k){
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post().url(k)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                VideoBean bean=new Gson().fromJson(response,VideoBean.class);
                if(bean.getCode().equals("200")){
                    Intent intent=new Intent(getActivity(), JzVideoActivity.class);
                    intent.putExtra("videourl",ApiService.cmsfileurl+bean.getBody().getMediaPath());
                    intent.putExtra("imgurl",bean.getBody().getTitleImg());
                    intent.putExtra("videoname",bean.getBody().getTitle());
                    startActivity(intent);
                }
                else{
                    showTip(bean.getMessage());
                }
            }
        });
    }



    /**
     * A pull always reloads page 1 with isLoadMore false, regardless of how many pages are loaded.
     */
    private void initRefresh() {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getKnowledgeList(1,false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library's default check allows a pull only when the list is scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The header's last-update time is recorded against this fragment.
        ptrFrame.setLastUpdateTimeRelateObject(this);
    }
    private void getKnowledgeList(final int page, final boolean isLoadMore){
        // Recomputed on every request from type, so each page of one fragment uses the same
        // channel.
        if(type==0){
            channelIds="195";
        }
        else{
            channelIds="-1";
        }
        // first is a zero-based offset: page 3 gives first = (3-1)*15 = 30 and count = 15.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/cms/health/manage")
                .addParams("first",""+(page-1)*pagesize)
                .addParams("count",""+pagesize)
                .addParams("channelIds",channelIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh spinner is stopped here, and also after any reply.
                        showTip("网络异常，请求失败!");
                        ptrFrame.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KnowBean knowBean=new Gson().fromJson(response,KnowBean.class);
                        // Only success "0" touches the list. Any other value leaves the adapter
                        // unchanged and just stops the spinner below.
                        if(knowBean.getSuccess().equals("0"))
                        {
                            // The first successful reply creates the adapter with the data and
                            // page size. Later replies pass isLoadMore to adapter.refresh, so a
                            // pull and a load-more are told apart there.
                            if(adapter==null)
                            {
                                adapter=new KnowledgeAdapter(getActivity(),knowBean.getData(),pagesize);
                                listView.setAdapter(adapter);
                            }
                            else{
                                adapter.refresh(knowBean.getData(),isLoadMore);
                            }
                            // The footer switches to the finished text as soon as the adapter
                            // reports no further pages, even after a pull refresh.
                            if(!adapter.isHasMore())
                            {
                                overFooter();
                            }
                        }
                        ptrFrame.refreshComplete();
                    }
                });
    }
    /**
     * Called in onCreateView before the method's own setAdapter call, so the footer is present
     * whenever that call attaches the adapter.
     */
    private void initFooter() {
        // Inflated with no parent because ListView supplies the layout params when the footer is
        // added.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_loadmore, null);
        loadpb = (ProgressBar) footer.findViewById(R.id.customProgressBar);
        loadtx = (TextView) footer.findViewById(R.id.tx_loading);
        listView.addFooterView(footer);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (adapter == null) {
                    return;
                }
                // With the footer after the last item, its position equals adapter.getCount(). For
                // example, with 15 items, first visible 8 and 8 visible rows, lastItemIndex is
                // 8+8-1=15, which matches, so the load runs when scrolling stops there.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == adapter.getCount()) {
                    if (adapter.isHasMore()) {
                        // The page number comes from the adapter, and isLoadMore true tells
                        // refresh to treat the reply as a later page.
                        getKnowledgeList(adapter.getPage(),true);
                        loadFooter();
                    } else {
                        overFooter();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The three parameters are the first visible position, the visible count and the
                // total count. Only the last visible position is kept for onScrollStateChanged.
                lastItemIndex = i + i1 - 1;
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

    /**
     * Starts at 0 and is written only by onScroll, so it reflects the most recent scroll callback.
     */
    int lastItemIndex;
}
