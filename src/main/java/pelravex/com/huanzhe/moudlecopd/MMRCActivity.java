/*
 * Single-choice mMRC questionnaire that edits the record shared through EntryCopd.beanSave.
 * onCreate restores the stored answer index into the radio group, and a listener maps later
 * choices back into checkedid; tapping any of the five rows checks that row's button. save copies
 * the choice into beanSave, marks item 2 complete, and update posts the whole record to the edit
 * endpoint. On success the returned server id goes back to EntryCopd.id_data, the screen closes
 * and each contact from SystemConfig.getDocs is sent a notice.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.bean.QtnSavePostBean;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.widget.MyRadioGroup;

public class MMRCActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rg_chose)
    MyRadioGroup radioGroup;
    /**
     * Server id passed in by EntryCopd's menu; empty for a record not yet saved.
     */
    private String id;
    /**
     * Index of the chosen answer, 0 for rb1 up to 4 for rb5; -1 means nothing chosen.
     */
    int checkedid=-1;
    @OnClick(R.id.lin1)
    void lin1(){
        // Lets a tap anywhere on the row select that row's button.
        radioGroup.check(R.id.rb1);
    }
    @OnClick(R.id.lin2)
    void lin2(){
        radioGroup.check(R.id.rb2);
    }
    @OnClick(R.id.lin3)
    void lin3(){
        radioGroup.check(R.id.rb3);
    }
    @OnClick(R.id.lin4)
    void lin4(){
        radioGroup.check(R.id.rb4);
    }
    @OnClick(R.id.lin5)
    void lin5(){
        radioGroup.check(R.id.rb5);
    }
    /**
     * update
     */
    public void update() {
        showProgressDialog("保存中,请稍后...");
        // Sends the whole shared record, not only this answer, so answers other item screens
        // stored in beanSave are saved too.
        String s = new Gson().toJson(EntryCopd.beanSave);
        QtnSavePostBean postBean=new QtnSavePostBean();
        postBean.setPatientId(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        postBean.setContent(s);
        postBean.setType("6");
        // Only a non-empty id is attached, so the first save of a new record goes without one.
        if (!TextUtils.isEmpty(id))
        postBean.setId(id);
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/sys/qtn/edit")
                .content(new Gson().toJson(postBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("服务器异常！");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG,response,true);
                        // Dismissed before parsing so a JSONException below cannot leave the
                        // dialog showing.
                        disProgressDialog();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // getString throws JSONException when a key is absent; the catch only
                            // logs it and the screen stays open.
                            String ret=jsonObject.getString("success");
                            String message=jsonObject.getString("message");
                            String data=jsonObject.getString("data");
                            if("0".equals(ret)){
                                showTip(message);
                                // Storing the returned id makes EntryCopd pass it to the next row
                                // opened, so later saves of this record carry it.
                                EntryCopd.id_data = jsonObject.getJSONObject("data").getString("id");
                                MMRCActivity.this.finish();
                                // finish only schedules the close, so this call still runs.
                                sentToDoc();
                            }else {
                                showTip(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    void sentToDoc(){
        String s1="我"+ MyUserInfoCache.getInstance().getRelationship()+"的 mMRC呼吸困难量表：已填,请查看";
       List<String> list= SystemConfig.getDocs();
        // One message per contact; an empty list sends nothing.
        for (int i = 0; i <list.size() ; i++) {
            SystemConfig.sentMessage(list.get(i),s1);
        }
    }
    @OnClick(R.id.btn_save)
    void save(){
        // -1 means no option was restored or chosen, so nothing is saved.
        if (checkedid==-1) {
            showTip("请您做出选择后再点击保存！");
        }else {
            EntryCopd.beanSave.mmrcchosed = checkedid;
            // Always stores true, since this branch runs only when checkedid is not -1.
            EntryCopd.beanSave.completes.put(2, !(checkedid==-1));
            update();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmrc);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
   id=getIntent().getStringExtra("id");
    //init from beanSave
        checkedid = EntryCopd.beanSave.mmrcchosed;
        if (checkedid!=-1) {
            switch (checkedid){
                case 0:
                    radioGroup.check(R.id.rb1);
                    break;
                case 1:
                    radioGroup.check(R.id.rb2);
                    break;
                case 2:
                    radioGroup.check(R.id.rb3);
                    break;
                case 3:
                    radioGroup.check(R.id.rb4);
                    break;
                case 4:
                    radioGroup.check(R.id.rb5);
                    break;
            }
        }
     // Attached after the restoring check calls, so restoring does not pass through it; checkedid
     // already holds the restored value. Unknown ids leave checkedid unchanged.
     radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(MyRadioGroup group, int checkedId) {
             switch (checkedId){
                 case R.id.rb1 :
                     checkedid=0;
                     break;
                 case R.id.rb2 :
                     checkedid=1;
                     break;
                 case R.id.rb3 :
                     checkedid=2;
                     break;
                 case R.id.rb4 :
                     checkedid=3;
                     break;
                 case R.id.rb5 :
                     checkedid=4;
                     break;
             }
         }
     });
    }
}
