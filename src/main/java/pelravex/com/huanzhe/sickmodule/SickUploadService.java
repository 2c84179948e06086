/*
 * Uploads a new medical record in two stages: first each pending photo file one at a time, then
 * the record text with up to nine photo URLs. A retry intent (fail=true) loads photos still marked
 * uploadOk 0 and runs the chain work, upLoad, work until the list is used up. Then judge either
 * reports the leftovers or calls upLoadSick. A plain intent goes straight to upLoadSick. Results
 * go out as UploadEvent: 0 when a retry starts, 3 for progress, 2 for failure and 1 for success
 * with the saved record. The static work flag marks a run as busy, and it is cleared where the
 * failure or success events are posted.
 */
package pelravex.com.huanzhe.sickmodule;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.api.NimUIKit;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.event.UploadEvent;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.response.res_login;
import pelravex.com.huanzhe.sickmodule.bean.sickbean;
import pelravex.com.huanzhe.util.FileUtil;

public class SickUploadService extends IntentService {
   /**
    * Checked both before starting the service and on each intent, because the HTTP work finishes
    * in callbacks after onHandleIntent has returned.
    */
   static boolean work;
   List<PhotoInfo>imgs=new ArrayList<>();
   /**
    * Position of the next photo in imgs. It starts at 0 for each service instance and only grows.
    */
   int index=0;String content;
   Context ctx;
   String token;
   boolean upfail=false;
    public SickUploadService() {
        super("SickUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(work)return;
        token= NimUIKit.token;
        content=intent.getStringExtra("con");
        upfail=intent.getBooleanExtra("fail",false);
        // On a retry the flag is set only after the query succeeds, so a SQLException leaves the
        // service free to start again.
        if(upfail){
            try {
                imgs=DataBaseHelper.getHelper(this).getPhotoDao().queryBuilder().where().eq("uploadOk","0").query();
                work=true;
                EventBus.getDefault().post(new UploadEvent(0));
                work();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }else {
            work=true;
            upLoadSick();
        }
    }
    public static void startService(Context context,String con,boolean fail){
        if(work)return;
        Intent intent=new Intent(context,SickUploadService.class);
        intent.putExtra("con",con);
        intent.putExtra("fail",fail);
        context.startService(intent);
    }
    /**
     * Sends one photo per call. Each upLoad callback calls work again, so files go strictly in
     * sequence. Once index reaches the list size, judge takes over; with an empty list that
     * happens at once.
     */
    private void work(){
        LogUtil.e("work","index="+index+" and imgs.size="+imgs.size());
        if(index<imgs.size()){
            upLoad(imgs.get(index));
            index++;
        }else {
            judge();
        }
    }

    //判断数据库内是否还有未完成的数据
    private void judge(){
        imgs.clear();
        try {
           imgs=DataBaseHelper.getHelper(this).getPhotoDao().queryBuilder().where().eq("uploadOk","0").query();
            // Photos whose upload failed keep uploadOk 0, so any row found here ends the run with
            // statue 2 and the number left. For example, 2 failures out of 5 post
            // UploadEvent(2,2).
            if(imgs.size()>0){
                work=false;
                EventBus.getDefault().post(new UploadEvent(2,imgs.size()));
            }else {
                upLoadSick();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes pending rows that never uploaded, and every row still in the table becomes a record
     * image. All nine medicalImg parameters are always sent. With 3 images, 1 to 3 carry their
     * netUrl and 4 to 9 are empty strings; rows beyond the ninth are not sent.
     */
    private void upLoadSick(){
        imgs.clear();
        try {
            List<PhotoInfo>in=DataBaseHelper.getHelper(this).getPhotoDao().queryBuilder().where().eq("uploadOk","0").query();
            DataBaseHelper.getHelper(this).getPhotoDao().delete(in);
            imgs=DataBaseHelper.getHelper(this).getPhotoDao().queryForAll();
            LogUtil.e("upload sick","img size="+imgs.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Map<String,String>paras=new HashMap<>();
        for(int i=0;i<9;i++){
          paras.put("medicalImg"+(i+1),i<imgs.size()?imgs.get(i).netUrl:"");
        }
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/API/V2/addMedicalRecords")
                .addParams("medicalContext",content)
                .addParams("token",token)
                .addParams("medicalImg1",paras.get("medicalImg1"))
                .addParams("medicalImg2",paras.get("medicalImg2"))
                .addParams("medicalImg3",paras.get("medicalImg3"))
                .addParams("medicalImg4",paras.get("medicalImg4"))
                .addParams("medicalImg5",paras.get("medicalImg5"))
                .addParams("medicalImg6",paras.get("medicalImg6"))
                .addParams("medicalImg7",paras.get("medicalImg7"))
                .addParams("medicalImg8",paras.get("medicalImg8"))
                .addParams("medicalImg9",paras.get("medicalImg9"))
                .build()
                .writeTimeOut(60*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                       e.printStackTrace();
                        work=false;
                        EventBus.getDefault().post(new UploadEvent(2,0));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.e("up ok","res="+s);
                        sickbean bean;
                        try {
                            // A body that is not valid JSON, or that has no id, counts as a
                            // failure and posts UploadEvent(2,0).
                            bean=new Gson().fromJson(s,sickbean.class);
                        } catch (JsonSyntaxException e) {
                            bean=null;
                        }
                        if(bean==null|| TextUtils.isEmpty(bean.id)){
                            EventBus.getDefault().post(new UploadEvent(2,0));
                        }else {
                            LogUtil.e("up ok","id="+bean.id);
                            bean.setDate();
                            bean.medicalContext=content;
                            try {
                                // Photo rows are removed only after the record is saved, so a
                                // failed record request leaves them in the table.
                                DataBaseHelper.getHelper(SickUploadService.this).getPhotoDao().delete(imgs);
                                LogUtil.e("up ok","delete cache ok");
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // BaseUrl is prepended to each photo URL in the event. Entries with an
                            // empty netUrl are skipped, so bean.photos can hold fewer entries than
                            // imgs.
                            for(int j=0;j<9;j++){
                                if(j<imgs.size()){
                                    if(!TextUtils.isEmpty(imgs.get(j).netUrl)){
                                       bean.photos.add(SystemConfig.BaseUrl+imgs.get(j).netUrl);
                                    }
                                }
                            }
                            LogUtil.e("up ok","fix data ok");
                            EventBus.getDefault().post(new UploadEvent(1,bean));
                        }
                        // Cleared whether or not the reply held a record id.
                        work=false;
                    }
                });
    }

   /**
    * Sends one file with type 0 and the token, and the real work happens in parseNetworkResponse.
    * A reply type of "0" stores the returned url and saves the row with uploadOk 1. Any other type
    * only blanks netUrl in memory, which leaves the row pending for judge. Both branches, and a
    * transport error, call work so the chain continues.
    */
   private void upLoad(final PhotoInfo info){
       // The compressed copy that CompressTask made goes up where there is one, else the original.
       String path=TextUtils.isEmpty(info.path_compress)?info.path_absolute:info.path_compress;
       LogUtil.e("UPload","path="+info.path_absolute);
       LogUtil.e("UPload","id="+info.id);
       OkHttpUtils
               .post()
               .url(SystemConfig.BaseUrl + "/API/V2/uploadMedicalRecordsFile")
               .addParams("token", token)
               .addFile("file",FileUtil.getFileName(path), new File(path))
               .addParams("type", "0")
               .build()
               .execute(new Callback() {
                   @Override
                   public Object parseNetworkResponse(Response response, int id) throws Exception {
                       String res=response.body().string();
                       LogUtil.e("upload res =","res="+res);
                       res_login data=new Gson().fromJson(res,res_login.class);
                       if(data.type.equals("0")){
                           info.netUrl=data.url;
                           info.uploadOk=1;
                           DataBaseHelper.getHelper(SickUploadService.this).getPhotoDao().createOrUpdate(info);
                           work();
                       }else {
                           info.netUrl="";
                           work();
                       }
                       return res;
                   }

                   @Override
                   public void onError(Call call, Exception e, int id) {
                       e.printStackTrace();
                       work();
                   }

                   @Override
                   public void onResponse(Object response, int id) {
                   }

                   @Override
                   public void inProgress(float progress, long total, int id) {
                       super.inProgress(progress, total, id);
                       // Each progress event carries the current index value and the fraction the
                       // library reports.
                       EventBus.getDefault().post(new UploadEvent(3,index,progress));
                   }
               });
   }
}
