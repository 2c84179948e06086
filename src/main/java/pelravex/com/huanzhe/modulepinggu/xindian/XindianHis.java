/*
 * Shows one patient's ECG history inside a fragment, as a list where each row can be swiped to
 * delete it. Each load sends the date range and the patient id to the server list endpoint. It
 * then replaces every server-sourced row (upNet 1) in the local database with the reply. Last, it
 * re-reads the cached rows for this user and range into the adapter. The range comes from
 * BloodHistory's static start and today fields at each load, so that class must have set them
 * first.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.duocan.bean.res_xindian;
import pelravex.com.huanzhe.modulepinggu.xindian.adapter.XinDianAdapter;
import pelravex.com.huanzhe.util.Densityutil;

public class XindianHis extends MyBaseFragment {
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Backing list for the adapter; loadCache replaces this reference with a fresh query result,
     * so the adapter built there holds that new list, not the one created here.
     */
    List<XindianReport> datas = new ArrayList<>();
    /**
     * Range bounds copied from BloodHistory in loadFromNet and reused by loadCache's query; they
     * stay null until the first load runs.
     */
    String start;
    String today;
    /**
     * Built only in loadCache when the query returns rows, so it can still be null before the
     * first reply, which refresh checks before notifying.
     */
    private XinDianAdapter adapter;
    /**
     * Patient id from the fragment arguments, sent as patientId in the list request and used as
     * the username filter in the cached query.
     */
    String username;

    /**
     * Stores the username in the arguments Bundle so it survives fragment re-creation;
     * onCreateView reads it back under the same "username" key.
     */
    public static XindianHis newInstatnce(String username) {
        Bundle b = new Bundle();
        b.putString("username", username);
        XindianHis fragment = new XindianHis();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Empties the shown rows first so old records disappear at once; the list fills again only
     * when the server reply arrives and loadCache runs.
     */
    public void refresh() {
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadFromNet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the layout's root element are not
        // resolved against a container here.
        View root = inflater.inflate(R.layout.activity_xindian_his, null);
        ButterKnife.bind(this, root);
        // getArguments() is non-null only when the fragment was made through newInstatnce or
        // otherwise given arguments.
        username = getArguments().getString("username");
        datas.clear();
        // The creator adds exactly one item to every row's menu, so menu index 0 in the click
        // listener is that delete entry.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem;
                // create "delete" item
                openItem = new SwipeMenuItem(getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(Densityutil.dip2px(getActivity(), 110));
                // set item title
                openItem.setTitle("删除记录");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Returning false lets the swipe list close the open menu after the click.
                if (index == 0) {
                    // adapter is set here, since rows only exist after loadCache built it.
                    XindianReport bean = (XindianReport) adapter.getItem(position);
                    deleteRecord(bean.uuid, position);
                }
                return false;
            }
        });
        // Starts the first load; the list stays empty until the server replies and loadCache runs.
        loadFromNet();
        return root;
    }

    /**
     * A row never sent to the server (upNet 0) is removed from the database and the list at once.
     * A synced row is first deleted on the server by its uuid, and it is removed locally only when
     * the reply's success field is "0".
     */
    private void deleteRecord(final String uuid, final int position) {
        String token = NimUIKit.token;
        Log.e(TAG, "uuid="+uuid);
        // Captured before the request so the callback deletes the row that was swiped, not
        // whatever sits at this position when the reply comes.
        final XindianReport item = (XindianReport) adapter.getItem(position);
        if (item.upNet==0){
            try {
                DataBaseHelper.getHelper(getActivity()).getXinDianDao().delete(item);
                datas.remove(position);
                showTip("删除成功！");
            } catch (Exception e) {
                showTip("删除失败！");
                e.printStackTrace();
            }
            // Runs after both success and failure so the list view matches datas either way.
            adapter.notifyDataSetChanged();
        }else {
            MyOkHttpUtils.post()
                    .url(SystemConfig.BaseUrl + "/det/ele/delete")
                    .addParams("id", uuid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure leaves the row in place and shows no message.
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "del res=" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException if success or message is missing;
                                // the outer catch then leaves the row untouched.
                                String success = jsonObject.getString("success");
                                String message = jsonObject.getString("message");
                                if (TextUtils.equals(success, "0")) {
                                    // The row captured when the swipe happened is deleted, and it is
                                    // found in the current list by uuid, since the list may have
                                    // changed during the request.
                                    try {
                                        DataBaseHelper.getHelper(getActivity()).getXinDianDao().delete(item);
                                        for (int i = 0; i < datas.size(); i++) {
                                            if (TextUtils.equals(datas.get(i).uuid, uuid)) {
                                                datas.remove(i);
                                                break;
                                            }
                                        }
                                        showTip("删除成功！");
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Reads this user's synced rows (upNet 1) whose date lies between start and today plus "
     * 23:59" into datas, in descending uuid order. It then shows them, or adds the empty-state
     * text when none match. The " 23:59" suffix keeps end-day entries that carry a time of day,
     * e.g. one stamped 18:30 on the end day, inside the upper bound.
     */
    private void loadCache() {
        try {
            datas = DataBaseHelper.getHelper(getActivity()).getXinDianDao().queryBuilder().orderBy("uuid", false).where().eq("username", username).and().eq("upNet", 1).and().between("date", start, today + " 23:59").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Stops if the fragment was detached while the request ran, since building the adapter
        // needs an Activity context.
        if (getActivity() == null) return;
        if (datas.size() > 0) {
            adapter = new XinDianAdapter(getActivity(), datas);
            listView.setAdapter(adapter);
        } else {
            addEmptyView();
        }
    }

    private void loadFromNet() {

        // Reads the range from static fields on BloodHistory at every load, so the fragment
        // follows whatever range that class last set.
        start = BloodHistory.start;
        today = BloodHistory.today;

        BloodHistoryList bloodHistoryList = new BloodHistoryList();
        bloodHistoryList.patientId = username;
        bloodHistoryList.limit = "";
        bloodHistoryList.uploaded = "0";
        bloodHistoryList.startDate = start;
        bloodHistoryList.currentDate = today;
        MyOkHttpUtils.getInstance();
        // The request object is sent as a JSON body built with Gson.
        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/det/ele/list")
                .content(new Gson().toJson(bloodHistoryList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network failure a tip is shown and the list keeps what refresh
                        // left, which is empty.
                        showTip("服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        res_xindian res_xindian = new Gson().fromJson(response, pelravex.com.huanzhe.modulepinggu.duocan.bean.res_xindian.class);
                        // A success value of "0" marks a good reply, the same flag the delete
                        // reply is checked against.
                        if (TextUtils.equals(res_xindian.getSuccess(), "0")) {
                            try {
                                // All synced rows, for every user and date, are dropped before the
                                // reply is written, so records removed on the server vanish
                                // locally; local-only rows (upNet 0) are kept.
                                List<XindianReport> warnningReports = DataBaseHelper.getHelper(getActivity()).getXinDianDao().queryBuilder().where().eq("upNet", 1).query();
                                DataBaseHelper.getHelper(getActivity()).getXinDianDao().delete(warnningReports);
                                for (int i = 0; i < res_xindian.getData().size(); i++) {
                                    String userid = NimUIKit.getAccount();
                                    XindianReport xindianReport = new XindianReport();
                                    xindianReport.date = res_xindian.getData().get(i).meaTime;
                                    xindianReport.result = res_xindian.getData().get(i).result;
                                    xindianReport.resulttip = res_xindian.getData().get(i).resultTip;
                                    xindianReport.avg = res_xindian.getData().get(i).avg;
                                    xindianReport.high = res_xindian.getData().get(i).high;
                                    xindianReport.low = res_xindian.getData().get(i).low;
                                    xindianReport.sec = res_xindian.getData().get(i).sec;
                                    xindianReport.fileurl = res_xindian.getData().get(i).fileUrl;
                                    xindianReport.username = res_xindian.getData().get(i).patientId;
                                    xindianReport.uuid = res_xindian.getData().get(i).id;
                                    // Marked as synced, so loadCache includes it and a later
                                    // delete goes through the server.
                                    xindianReport.upNet = 1;
                                    try {
                                        DataBaseHelper.getHelper(getActivity()).getXinDianDao().createOrUpdate(xindianReport);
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
                        loadCache();
                    }

                });
    }

    /**
     * Shows centered text when there is nothing to list, by adding it next to the list and
     * registering it as the list's empty view.
     */
    private void addEmptyView() {
        TextView emptyText = new TextView(getActivity());
        emptyText.setText("尚无历史记录");
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        emptyText.setTextColor(getResources().getColor(R.color.shadow1));
        emptyText.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        emptyText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(emptyText);
        listView.setEmptyView(emptyText);
    }
}
