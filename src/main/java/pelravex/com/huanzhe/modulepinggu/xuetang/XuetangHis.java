/*
 * Shows one patient's blood-sugar history as a newest-first list of days, each day split into
 * eight measurement slots. Loading posts the date range held in BloodHistory to the server list
 * endpoint, merges the returned readings into the local measure table, and then rebuilds the list
 * from that table. If the request fails or onlyDb is set, only the table is read. A delete arrives
 * as an EventBus event and is confirmed in a dialog; an uploaded record is removed on the server
 * before it is removed locally. The list data, the record being deleted and the dialog are fields
 * shared across these asynchronous callbacks.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.event.XuetangEvent;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.BottomDialog;
import pelravex.com.huanzhe.modulepinggu.bean.BloodHistoryList;
import pelravex.com.huanzhe.modulepinggu.xuetang.adapter.XuetangNewAdapter;
import pelravex.com.huanzhe.modulepinggu.xuetang.adapter.xuetangbean;
import pelravex.com.huanzhe.modulepinggu.xuetang.bean.res_xuetang;

/**
 * Must be created through newInstatnce or otherwise given a "username" argument, because
 * onCreateView reads that argument without a null check.
 */
public class XuetangHis extends MyBaseFragment {
    Calendar calendar = Calendar.getInstance();
    /**
     * Parses and formats the yyyy-MM-dd day keys; record dates are cut to their first ten
     * characters to match this pattern.
     */
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Backs the adapter. The build methods only append to it, so every caller clears it before a
     * reload.
     */
    List<xuetangbean> data = new ArrayList<>();

    XuetangNewAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Holds the result of the latest getCache query, sorted by xuetang_mill ascending; insert
     * reads it.
     */
    List<Measurerecord> records = new ArrayList<>();
    /**
     * Year and month offsets that build(String) adds before stepping back through the days. At 0
     * the requested date is used unchanged.
     */
    int fixyear = 0;
    int fixmouth = 0;
    /**
     * Defaults to false, so load goes to the server first and falls back to the table.
     */
    boolean onlyDb = false;//不请求接口
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_xuetang_his_new, null);
        ButterKnife.bind(XuetangHis.this,view);
        // greenrobot EventBus rejects registering the same subscriber twice, so this check keeps a
        // re-created view from throwing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        username = getArguments().getString("username");
        // Clears rows left from an earlier view so the reload does not append them a second time.
        data.clear();
        this.load();
        return view;
    }

    /**
     * EventBus calls this for each posted XuetangEvent. A delete event with an empty id is
     * ignored, and any non-delete event opens the reading in XuetangRes.
     */
    public void onEvent(XuetangEvent event){
        if(event.delete){
            if(!TextUtils.isEmpty(event.id)){
                delet1(event.id);
            }
        }else {
            XuetangRes.LaunchForshow(getActivity(), event.testtime, event.va, event.kf, "");
        }
    }

    BottomDialog bottomDialog;
    private void delet1(final String id) {
        // The dialog is kept in a field so the confirm callback and deleInNet can dismiss it.
        bottomDialog = new BottomDialog(getActivity(),0);
        try {
            // Looks up the local row by its local id and stores it in cache. deleInNet later reads
            // that field, so it must run after this lookup.
            cache = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type", 1).and()
                    .eq("username",username).and().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(cache == null){
            showTip("删除失败，请重试！");
            return;
        }
        String name;
        // The account "suiji" is shown with a fixed label instead of a cached profile name.
        if (username.equals("suiji")) {
            name =  "随机用户";
        } else {
            user = MyUserInfoCache.getInstance().getUserInfo(username);
            name = user.name;
        }
        // The message is HTML with the name in red. The date is trimmed to yyyy-MM-dd, and the
        // slot index picks its label from SystemConfig.xuetangtime.
        String s = "是否确定删除<font color='#FF0000'>“" + name + "”</font>" +
                "于" + cache.date.substring(0, 10) + SystemConfig.xuetangtime[cache.xuetangtime] + "的血糖检测信息？";
        bottomDialog.setMessage(s);
        bottomDialog.setYesOnclickListener("确定", new BottomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Confirming leaves the dialog open; it is dismissed only after a delete succeeds.
                deleInNet(id);
            }
        });
        bottomDialog.setNoOnclickListener("取消", new BottomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                bottomDialog.dismiss();
                showTip("取消");
            }
        });
        bottomDialog.show();
    }
    Measurerecord cache;
    /**
     * Works on the record held in cache. After a delete succeeds, the list is rebuilt from the
     * local table only, with no new server request.
     */
    private void deleInNet(String id){
        try {
            // Records never uploaded are only removed locally
            if (TextUtils.isEmpty(cache.xuetang_id) || cache.upNet == 0){
                try {
                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(cache);
                    showTip("删除成功！");
                    bottomDialog.dismiss();
                    data.clear();
                    getCache();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            showTip("删除失败！");
            return;
        }
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/det/bs/delete")
                .addParams("id",cache.xuetang_id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showTip("删除失败，请重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "del res=" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    String success = jb.getString("success");
                    String message = jb.getString("message");
                    // The server reports success as the string "0". Only then is the local row
                    // deleted too, so a refused delete leaves both copies in place.
                    if(TextUtils.equals(success,"0")){
                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(cache);
                        showTip("删除成功！");
                        bottomDialog.dismiss();
                        data.clear();
                        getCache();
                    }else {
                        showTip(message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so a destroyed fragment receives no more
        // events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    String username;
    MyUserInfo user;
    String start;
    String today;
    private void load() {
        // The range comes from static fields on BloodHistory, so those fields must be set before
        // this fragment loads. Both getCache and getFromNet use the range.
        start = BloodHistory.start;
        today = BloodHistory.today;
        if(onlyDb){
            getCache();
        }else {
            getFromNet();
        }

    }

    /**
     * Fetches this patient's readings between start and today and merges them into the local
     * table. Every path ends in getCache, so the list still appears when the request or the
     * parsing fails.
     */
    void getFromNet(){
        Log.e(TAG, "doc username="+ MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        Log.e(TAG, "user username="+ username);
        BloodHistoryList bloodHistoryList = new BloodHistoryList();
        bloodHistoryList.patientId = this.username;
        bloodHistoryList.limit = "";
        bloodHistoryList.uploaded = "0";
        bloodHistoryList.startDate = this.start;
        bloodHistoryList.currentDate = this.today;

        MyOkHttpUtils.getInstance().postString().url(SystemConfig.BaseUrl + "/det/bs/list")
                .content(new Gson().toJson(bloodHistoryList)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Falls back to whatever is already stored locally.
                getCache();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "xuetang res=" + response);
                try {
                    res_xuetang res = new Gson().fromJson(response, res_xuetang.class);
                    for (int i = 0; i < res.getData().size(); i++) {
                        Measurerecord measurerecord = new Measurerecord();
                        measurerecord.date = res.getData().get(i).meaTime;
                        // type 1 marks blood-sugar rows, the same filter every query in this class
                        // uses. upNet 1 marks the row as already on the server, which deleInNet
                        // checks.
                        measurerecord.type = 1;
                        measurerecord.xuetang_mill = res.getData().get(i).meaMillTime;
                        measurerecord.xuetangtime = res.getData().get(i).xuetangtime;
                        measurerecord.bloodsugar = res.getData().get(i).sugar;
                        measurerecord.username = res.getData().get(i).patientId;
                        // This call is made before the lookup below, which matches stored rows by
                        // measurerecord.uuid. Its inputs are the reading's time, its slot and its
                        // patient.
                        measurerecord.getxuetangUUID(measurerecord.date , measurerecord.xuetangtime, res.getData().get(i).patientId);
                        measurerecord.upNet = 1;
                        measurerecord.xuetang_id = res.getData().get(i).id;
                        // Looks for a stored copy of the same reading for this fragment's user.
                        Measurerecord res1 = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where().eq("type", 1).and()
                                .eq("username",username).and().eq("uuid", measurerecord.uuid).queryForFirst();
                        Log.e(TAG, "onResponse1: "+new Gson().toJson(res1) );
                        if(res1!=null){
                            // The stored copy is dropped when the incoming xuetang_mill is greater
                            // or equal, for example incoming 1700 against stored 1600. If the
                            // incoming value is 1500, the stored row stays. In both cases the
                            // incoming row is still created below. A null or non-numeric value
                            // throws here.
                            float xuetang_mill=Float.parseFloat(measurerecord.xuetang_mill);
                            float xuetang_mill1=Float.parseFloat(res1.xuetang_mill);
                            if(xuetang_mill>xuetang_mill1){
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(res1);
                            }else if(xuetang_mill==xuetang_mill1){
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(res1);
                            }
                        }
                        try {
                            // A failed insert is only logged, so the remaining items are still
                            // processed.
                            DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(measurerecord);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    getCache();
                }catch (Exception e){
                    e.printStackTrace();
                    getCache();
                }
            }
        });
    }

    void getCache() {
        // Network callbacks can arrive after the fragment is detached, when there is no context to
        // give the database helper.
        if(getActivity() == null){
            return;
        }
        try {
            // Sorting by xuetang_mill ascending is what lets insert keep the latest value in each
            // slot. The upper bound appends " 23:59" to today so that timestamps from today, which
            // sort after the bare date string, fall inside the range.
            records = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                    .orderBy("xuetang_mill", true).where()
                    .eq("type", 1)
                    .and()
                    .eq("username",username)
                    .and()
                    .between("date", start, today+" 23:59").query();
            build();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    List<String> dates = new ArrayList<>();
    /**
     * Makes one list row per distinct day found in records.
     */
    private void build() {
        for (int i = 0; i < records.size(); i++) {
            // The day list is a field kept across calls; contains() adds each day only once.
            if(!dates.contains(records.get(i).date.substring(0,10))){
                dates.add(records.get(i).date.substring(0,10));
            }
        }
        // yyyy-MM-dd strings sort the same way as the dates they name, so reverse order puts the
        // newest day first.
        Collections.sort(dates, Collections.reverseOrder());//排序
        for (int i = 0; i<dates.size();i++){
            xuetangbean dataitem = new xuetangbean();
            try {
                // A parse failure is only logged, and calendar keeps the previous day's value.
                calendar.setTime(forma1.parse(dates.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dataitem.year = "" + (calendar.get(Calendar.YEAR));
            // Calendar months are zero-based, hence the +1.
            dataitem.mouth = "" + (calendar.get(Calendar.MONTH) + 1);
            dataitem.day = "" + (calendar.get(Calendar.DAY_OF_MONTH));
            dataitem.date = dates.get(i);
            insert(dataitem);
            // Only days for which hasdata() is true are added.
            if(dataitem.hasdata()){
                data.add(dataitem);
            }
        }
        if(getActivity() == null){
            return;
        }
        // A new adapter is created on each build instead of notifying the old one.
        adapter = new XuetangNewAdapter(getActivity(), data);
        listView.setAdapter(adapter);
    }

    /**
     * Number of days to walk back, computed by build(String).
     */
    int turn = 0;
    /**
     * Fills each time slot of the day from records. Records are ordered by xuetang_mill
     * ascending, so when several share a slot, the last one in the list (the largest
     * xuetang_mill) is the one kept.
     */
    void insert(xuetangbean dataitem){
        // With no records there is nothing to fill, and dataitem stays as it was.
        if(records == null){
            return;
        }
        if(records.size() == 0){
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            // A record belongs to this day when its date string contains the day key, that is,
            // when it starts with yyyy-MM-dd followed by a time.
            if(records.get(i).date.contains(dataitem.date)){
                // Slot indexes outside 0 to 7 match no case and are skipped. Each slot also stores
                // the record's local id as text.
                switch (records.get(i).xuetangtime){
                    case 0:
                        dataitem.va_mor = records.get(i).bloodsugar;
                        dataitem.va_mor_id = records.get(i).id+"";
                        break;
                    case 1:
                        dataitem.va_b_bre = records.get(i).bloodsugar;
                        dataitem.va_b_bre_id = records.get(i).id+"";
                        break;
                    case 2:
                        dataitem.va_a_bre = records.get(i).bloodsugar;
                        dataitem.va_a_bre_id = records.get(i).id+"";
                        break;
                    case 3:
                        dataitem.va_b_lau = records.get(i).bloodsugar;
                        dataitem.va_b_lau_id = records.get(i).id+"";
                        break;
                    case 4:
                        dataitem.va_a_lau = records.get(i).bloodsugar;
                        dataitem.va_a_lau_id = records.get(i).id+"";
                        break;
                    case 5:
                        dataitem.va_b_din = records.get(i).bloodsugar;
                        dataitem.va_b_din_id = records.get(i).id+"";
                        break;
                    case 6:
                        dataitem.va_a_din = records.get(i).bloodsugar;
                        dataitem.va_a_din_id = records.get(i).id+"";
                        break;
                    case 7:
                        dataitem.va_sleep = records.get(i).bloodsugar;
                        dataitem.va_sleep_id = records.get(i).id+"";
                        break;
                }
            }
        }
    }
    /**
     * Makes a candidate row for every calendar day from date back to start, not only for days that
     * have records. Days without data are then dropped by hasdata().
     */
    void build(String date){
        xuetangbean dataitem;
        Calendar toDate = Calendar.getInstance();
        Calendar cstart = Calendar.getInstance();
        Calendar beginDate = Calendar.getInstance();
        try {
            toDate.setTime(forma1.parse(date));
            cstart.setTime(forma1.parse(start));
            long l = toDate.getTimeInMillis() - cstart.getTimeInMillis();
            // For example, a date three days after start gives three days of milliseconds, so turn
            // is 4 and the loop covers date and the three days before it, down to start.
            turn = (int) (l / 1000 / 60 / 60 / 24) + 1;
            beginDate.setTime(forma1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = beginDate.get(Calendar.YEAR);
        int month = beginDate.get(Calendar.MONTH) + 1;
        int day = beginDate.get(Calendar.DAY_OF_MONTH);
        // days is only written to the log.
        int days = beginDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        Log.e(TAG, "查询：" + year + "年");
        Log.e(TAG, "查询：" + month + "月");
        Log.e(TAG, "查询：" + day + "号");
        Log.e(TAG, "本月有：" + days + "天");

        // Applies the fixyear and fixmouth offsets, which leave the date unchanged while both are
        // 0.
        beginDate.set(Calendar.YEAR, year + fixyear);
        beginDate.set(Calendar.MONTH, (month - 1) + fixmouth);
        for (int i = 0; i < turn; i++) {
            dataitem = new xuetangbean();
            dataitem.year = "" + (beginDate.get(Calendar.YEAR));
            dataitem.mouth = "" + (beginDate.get(Calendar.MONTH) + 1);
            dataitem.day = "" + (beginDate.get(Calendar.DAY_OF_MONTH));
            Log.e(TAG, "build data.day="+dataitem.day);
            dataitem.date = forma1.format(beginDate.getTime());
            Log.e(TAG, "build data.date="+dataitem.date);
            // Steps back one day after the current day is formatted, so the first row is date
            // itself.
            beginDate.add(Calendar.DATE, -1);//向前
            insert(dataitem);
            if(dataitem.hasdata()){
                data.add(dataitem);
            }
        }
        if(getActivity() == null){
            return;
        }
        adapter = new XuetangNewAdapter(getActivity(), data);
        listView.setAdapter(adapter);
    }

    /**
     * onCreateView reads the username argument set here.
     */
    public static XuetangHis newInstatnce(String username){
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        XuetangHis instance = new XuetangHis();
        instance.setArguments(bundle);
        return instance;
    }

    public void refresh(){
        // Empties the list at once so old rows disappear while the reload, which may wait on the
        // network, runs.
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.load();
    }
}
