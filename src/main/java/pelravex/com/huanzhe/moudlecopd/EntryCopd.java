/*
 * Shows the six-item COPD assessment menu and owns the record that the item screens fill in.
 * onCreate either rebuilds that record from a history entry passed in the Intent or starts an
 * empty one stamped with the current time. The record, its server id and the history flag live in
 * static fields that item screens such as MMRCActivity read and write directly. buildMenu runs
 * again on every onResume, so completion flags written by an item screen show when the user
 * returns. Tapping a row opens the screen at the same index in page, passing the item number and
 * the current server id; a CloseEvent of type 5 closes the menu.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisBean;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisPostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class EntryCopd extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.menus_list)
    ListView listView;
    /**
     * Shared with the item screens, which read earlier answers from it and store new ones into it
     * before saving; onCreate must set it before any item screen opens.
     */
    public static BeanSave beanSave;
    boolean isnew;
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.tx_date)
    TextView txdate;
    public List<BeanCopd> datas=new ArrayList<>();
   /**
    * Row colours by menu position; buildMenu reads only indices 0 to 5, one per row.
    */
   String[] color={"#008000","#33ccff","#cc33cc","#ff9900","#ff66cc","#008000"};
    /**
     * Screen started for each menu position, so positions 0, 2 and 3 all open CopdScoreActivity
     * and differ only by the obj_id extra.
     */
    Class[] page ={CopdScoreActivity.class, MMRCActivity.class, CopdScoreActivity.class,
            CopdScoreActivity.class, SixWalk.class, STactivity.class};
    /**
     * Server id of the record being edited; empty for a new record until a save succeeds and
     * MMRCActivity stores the returned id here.
     */
    public static String id_data="";
    public static boolean ishis;

    /**
     * Puts the record under the copdnum extra, which onCreate reads back with getSerializableExtra
     * to enter history mode.
     */
    public static void Launch(Activity context, QtnHisBean.Data data) {
        Intent intent = new Intent(context, EntryCopd.class);
        intent.putExtra("copdnum",data);

        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_copd);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so onEvent can close this screen.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1历史
        QtnHisBean.Data data = (QtnHisBean.Data) getIntent().getSerializableExtra("copdnum");
        // A non-null extra means Launch passed an existing record; a plain start leaves it null
        // and takes the new-record branch.
        if (data!=null) {
            ishis=true;
            String id = data.getId();
            id_data=id;
            String content = data.getContent();
            Gson gson = new Gson();
            beanSave = gson.fromJson(content, BeanSave.class);
            // Gson leaves maps absent from the JSON as null; empty maps let buildMenu call
            // completes.get and item screens put into them without null checks.
            if (beanSave.completes==null) {
                beanSave.completes=new HashMap<>();
            }
            if (beanSave.Objs==null) {
                beanSave.Objs=new HashMap<>();
            }
            if (beanSave.STs==null) {
                beanSave.STs=new HashMap<>();
            }
                   //2初始化
            if (beanSave.uuid==null) {
                // Falls back to the entry's creation time when the saved JSON has no uuid.
                beanSave.uuid=data.getCrtTime();
            }
            txdate.setText(data.getCrtTime());
            buildMenu();
        }else {
            ishis=false;
            // Only a new record offers the history list button; history mode leaves the title bar
            // without it.
            titleBar.setRightText("历史调查");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(EntryCopd.this,CopdHis.class));
                }
            });
            //3新
            id_data = "";
            beanSave = new BeanSave();
            beanSave.Objs=new HashMap<>();
            beanSave.STs=new HashMap<>();
            beanSave.completes=new HashMap<>();
            beanSave.uuid="";
            String now=format.format(new Date());
            txdate.setText(now);
            beanSave.date=now;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
       // Picks up completion flags an item screen wrote while this screen was paused, e.g.
       // MMRCActivity putting key 2 marks the second row complete.
       buildMenu();
    }
    public void onEvent(CloseEvent event){
        int type = event.type;
        // Only type 5 closes this screen; other CloseEvent types are ignored here.
        if (type==5) {
          finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取最近一次的bean
     */
    void getData(String uuid){
        // Requests this patient's type 6 records, identified by the cached KEY_CHAT_ID, and loads
        // the first returned record into beanSave the same way onCreate does for history mode.
        QtnHisPostBean postBean=new QtnHisPostBean();
        postBean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        postBean.setType("6");//copd
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/list")
                .content(new Gson().toJson(postBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showTip("服务器异常！");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG,response,true);
                        Gson gson=new Gson();
                        final QtnHisBean bean=gson.fromJson(response,QtnHisBean.class);
                        String code=bean.getSuccess();
                        // Success is the string 0; any other code leaves beanSave and the menu
                        // unchanged.
                        if(code.equals("0")){
                           String content=bean.getData().get(0).getContent();
                            beanSave=new Gson().fromJson(content,BeanSave.class);
                            if (beanSave.completes==null) {
                                beanSave.completes=new HashMap<>();
                            }
                            if (beanSave.Objs==null) {
                                beanSave.Objs=new HashMap<>();
                            }
                            if (beanSave.STs==null) {
                                beanSave.STs=new HashMap<>();
                            }
                            if (beanSave.uuid==null) {
                                // Unlike onCreate, the fallback uuid here is the record id rather
                                // than its creation time.
                                beanSave.uuid=bean.getData().get(0).getId();
                            }
                            txdate.setText(bean.getData().get(0).getCrtTime());
                            buildMenu();
                        }
                    }
                });
    }

    /**
     * menu
     */
    private void buildMenu() {
        // Cleared first because the list is refilled on every call and handed to the new adapter.
        datas.clear();
        BeanCopd bean=new BeanCopd();
        bean.setObj("COPD 用户生活质量评估问卷");
        bean.setObj_id(1);
       // A key missing from completes counts as not completed; keys are the 1-based item numbers,
       // so the row at position i uses key i + 1.
       Boolean isget= beanSave.completes.get(1)==null?false:beanSave.completes.get(1);
        bean.complete=isget;
        datas.add(bean);
        //2
        bean=new BeanCopd();
        bean.setObj("mMRC呼吸困难量表");
        bean.setObj_id(2);
        isget= beanSave.completes.get(2)==null?false:beanSave.completes.get(2);
        bean.complete=isget;
        datas.add(bean);
        //3
        bean=new BeanCopd();
        bean.setObj("焦虑自评量表（SAS）");
        bean.setObj_id(3);
        isget= beanSave.completes.get(3)==null?false:beanSave.completes.get(3);
        bean.complete=isget;
        datas.add(bean);
       //4
        bean=new BeanCopd();
        bean.setObj("抑郁自评量表（SDS）");
        bean.setObj_id(4);
        isget= beanSave.completes.get(4)==null?false:beanSave.completes.get(4);
        bean.complete=isget;
        datas.add(bean);
        //5
        bean=new BeanCopd();
        bean.setObj("六分钟步行试验记录表");
        bean.setObj_id(5);
        isget= beanSave.completes.get(5)==null?false:beanSave.completes.get(5);
        bean.complete=isget;
        datas.add(bean);
        //6
        bean=new BeanCopd();
        bean.setObj("ST. George's 胸肺科问卷");
        bean.setObj_id(6);
        isget= beanSave.completes.get(6)==null?false:beanSave.completes.get(6);
        bean.complete=isget;
        datas.add(bean);
        // Attaches colour and target screen by position, e.g. position 1 (item 2) gets color[1]
        // and MMRCActivity.
        for (int i = 0; i <datas.size() ; i++) {
            datas.get(i).color=color[i];
            datas.get(i).topage=page[i];
        }
        CopdMenuAdapter adapter=new CopdMenuAdapter(datas,this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads id_data at tap time, so an id saved by an item screen is passed to the
                // next row opened.
                Intent intent=new Intent(EntryCopd.this,datas.get(position).topage);
               intent.putExtra("obj_id",datas.get(position).getObj_id());
               intent.putExtra("id",id_data);
                startActivity(intent);
            }
        });
    }

}
