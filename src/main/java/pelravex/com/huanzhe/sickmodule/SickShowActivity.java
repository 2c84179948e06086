/*
 * Shows the medical records for the username cached under KEY_CHAT_ID as a paged, swipe-to-refresh
 * list, with a header row, an add entry and long-press delete. Pages of ten come from
 * medicalRecordsList through loadData. Each reply is kept in res, which updateUI and the scroll
 * listener read to pick the next page and to decide when the footer reports that everything is
 * loaded. loadData is called only from onRefresh, from an UploadEvent with statue 1, or from the
 * scroll listener, which does nothing until an adapter exists. So the first page depends on
 * onRefresh being reached, and onCreate arranges that only through the delayed reflective
 * setRefreshing call.
 */
package pelravex.com.huanzhe.sickmodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.UploadEvent;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.sickmodule.bean.sickbean;
import pelravex.com.huanzhe.sickmodule.bean.sickres;

public class SickShowActivity extends MyBaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    private SickAdapter adapter;
    /**
     * Sent as the username parameter of every list request.
     */
    String username;
    View footer;
    ProgressBar loadpb;
    TextView loadtx;
    /**
     * Adapter-view position of the last visible row. It is updated on every scroll and compared
     * with the footer position when scrolling stops.
     */
    int lastItemIndex;
    /**
     * Latest parsed list reply. The scroll listener reads its pageInfo and page to choose the next
     * request. It is assigned before any adapter is created, so a non-null adapter means res is
     * non-null.
     */
    private sickres res;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_show);
        ButterKnife.bind(this);
        username=MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pairs with the unregister in onDestroy; without it onEventMainThread never receives
        // upload results.
        EventBus.getDefault().register(this);
        // Adds the footer before any adapter is set, as is done for the header below.
        initFooter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright);
        // The header takes list position 0, so position 1 opens the add screen and record rows are
        // handled from position 2 on.
        View head= LayoutInflater.from(this).inflate(R.layout.head_sick_show,null);
        listView.addHeaderView(head);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e(TAG,"click item="+position);
                if(position==1)
                startActivity(new Intent(SickShowActivity.this,AddSickActivity.class));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions 0 and 1 are not records. Position p maps to adapter item p-2, so a
                // long-press at 4 deletes adapter item 2.
                if(position<2)return false;
               final sickbean temp=(sickbean) adapter.getItem(position-2);
                if(temp==null)return false;
                AlertDialog dialog=new AlertDialog.Builder(SickShowActivity.this).setTitle("删除提示")
                        .setMessage("是否删除该条病历？点击确定将删除该病历！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteData(position-2,temp.id);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });
        // Runs 300 ms after creation, and is the only refresh that onCreate starts itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(mSwipeRefreshLayout,true,true);
            }
        },300);
    }
    /**
     * EventBus calls a method named onEventMainThread on the main thread, so the list can be
     * touched here. Statue 1 is the service's success event and reloads page 1; other statues are
     * ignored.
     */
    public void onEventMainThread(UploadEvent event){
        if(event.statue==1){
            loadData(1);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Looks up a two-boolean setRefreshing on the layout's runtime class, makes it accessible and
     * invokes it. getDeclaredMethod does not search superclasses, so a subclass without its own
     * declaration gets NoSuchMethodException. Every failure is only printed, and the call then has
     * no effect.
     */
    public static void setRefreshing(SwipeRefreshLayout mSwipeRefreshLayout, boolean refreshing, boolean animation) {
        final Class<? extends SwipeRefreshLayout> refreshLayoutClass = mSwipeRefreshLayout.getClass();
        if (refreshLayoutClass != null) {
            try {
                Method setRefreshing = refreshLayoutClass.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
                setRefreshing.setAccessible(true);
                setRefreshing.invoke(mSwipeRefreshLayout, refreshing, animation);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * position is the adapter index and id is the server id of the record. The row is removed
     * locally on any HTTP reply, whatever the body says. On a transport error only the stack trace
     * is printed and the row stays.
     */
    private void deleteData(final int position, String id) {
        String token= NimUIKit.token;
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/API/V2/delMedicalRecords")
                .addParams("id",id)
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.e("delete","res="+s);
                        adapter.remove(position);
                    }
                });
    }
    /**
     * Requests one page of ten rows, and the spinner is stopped on both outcomes. A reply without
     * pageInfo still creates an empty adapter once, so the scroll listener stops returning early,
     * and it marks the footer as finished.
     */
    private void loadData(final int page){
        LogUtil.e(TAG,"username="+username);
        LogUtil.e(TAG,"page="+page);
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl+"/API/V2/medicalRecordsList")
                .addParams("page",page+"")
                .addParams("rows","10")
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG,"res="+response);
                        mSwipeRefreshLayout.setRefreshing(false);
                        res=new Gson().fromJson(response,sickres.class);
                        if(res.pageInfo==null){
                            if(adapter==null){
                                adapter=new SickAdapter(SickShowActivity.this,null);
                                listView.setAdapter(adapter);
                            }
                            overFooter();
                        }else {
                            if(!res.pageInfo.hasNextPage){
                                overFooter();
                            }
                            // Page 1 passes false to refresh and later pages pass true.
                            updateUI(page!=1);
                        }
                    }
                });
    }
    /**
     * Runs fixData on every record before display. The first call builds the adapter from the
     * list, and later calls hand the list to refresh with the flag from loadData. Nothing changes
     * when pageInfo or its list is null.
     */
    private void updateUI(boolean a) {
        if(res.pageInfo==null)return;
        if(res.pageInfo.list==null)return;
        for(int i=0;i<res.pageInfo.list.size();i++){
            res.pageInfo.list.get(i).fixData();
        }
        if(adapter==null){
            adapter=new SickAdapter(this,res.pageInfo.list);
            listView.setAdapter(adapter);
        }else {
            adapter.refresh(res.pageInfo.list,a);
        }
    }
    @Override
    public void onRefresh() {
      loadData(1);
    }
    private void initFooter(){
        footer= LayoutInflater.from(this).inflate(R.layout.item_loadmore,null);
        loadpb=footer.findViewById(R.id.customProgressBar);
        loadtx=footer.findViewById(R.id.tx_loading);
        loadpb.setVisibility(View.VISIBLE);
        listView.addFooterView(footer);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(adapter==null)return;
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    // The header and footer add two positions to the adapter count, so the footer
                    // sits at count+1. For example, 10 records give 12 positions with the footer
                    // at 11. The check runs only when scrolling stops with the footer in view.
                    if(lastItemIndex==adapter.getCount()+1){
                        if(res.pageInfo==null){
                            loadData(1);
                            loadFooter();
                            return;
                        }
                        if(res.pageInfo.hasNextPage){
                            // The next page is one past the page number in the last reply, so the
                            // request relies on res holding the most recent load.
                            loadData(res.page+1);
                            loadFooter();
                        }else {
                            overFooter();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Rows 3 to 11 visible give 3+9-1 = 11.
                lastItemIndex=firstVisibleItem+visibleItemCount-1;
            }
        });
    }
    /**
     * Shows the spinner and the loading text while a further page is fetched.
     */
    private void loadFooter(){
        loadpb.setVisibility(View.VISIBLE);
        loadtx.setText("正在加载中...");
    }
    /**
     * Hides the spinner and shows the all-loaded text. It is also used when a reply has no
     * pageInfo.
     */
    private void overFooter(){
        loadpb.setVisibility(View.GONE);
        loadtx.setText("所有数据加载完毕");
    }
}
