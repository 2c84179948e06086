/*
 * Collects up to nine photos plus a text description for a medical record and hands them to
 * SickUploadService. Photos come from the camera or a multi-picker chosen in an action sheet. When
 * those screens return, onResume, gated by the resume flag, passes the list to
 * PhotoHelper.copyPhotos and rebuilds the grid adapter. Upload first compresses the photos with
 * CompressTask, which reports through onCompress. When compression ends, the photos are saved in
 * the local database and the service starts. The service reports back with UploadEvent on the main
 * thread, which drives a progress dialog and the retry or cancel dialogs.
 */
package pelravex.com.huanzhe.sickmodule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.UploadEvent;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.adapter.GridChosedAdapter;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoChoseActivity;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoPreviewChoseActivity;
import pelravex.com.huanzhe.photochosemodule.util.CompressTask;
import pelravex.com.huanzhe.widget.MyGridView;

public class AddSickActivity extends MyBaseActivity implements CompressTask.CompressDuring{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.photo_grid)
    MyGridView gridView;

    @BindView(R.id.ed_sick)
    EditText edsick;

    /**
     * Rebuilt on each change to the list instead of being notified of it.
     */
    GridChosedAdapter adapter;

    /**
     * This one list is shared by the adapter, the preview screen, compression and the database
     * insert.
     */
    ArrayList<PhotoInfo> photos = new ArrayList<>();
    /**
     * Maximum number of photos. The gallery picker is given what is left: with 3 photos already
     * chosen, it allows 6 more.
     */
    int limit = 9;
    /**
     * Set when the activity hands off to the camera, picker or preview. onResume consumes it once,
     * so ordinary resumes do not rebuild the grid.
     */
    private boolean resume=false;
    /**
     * Kept in a field because the retry dialogs restart the service with it later, long after
     * upLoad returns.
     */
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_add);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy. Upload progress arrives through
        // onEventMainThread.
        EventBus.getDefault().register(this);
        adapter = new GridChosedAdapter(limit, this, photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click at position photos.size(), one past the last photo, opens the photo
                // source sheet. A lower position previews that photo, but only while external
                // storage is mounted.
                if (position== photos.size()){
                    photo();
                }else {
                    String sta= Environment.getExternalStorageState();
                    if ("mounted".equals(sta)){
                        PhotoPreviewChoseActivity.Luanch(AddSickActivity.this,position,photos,PhotoPreviewChoseActivity.class);
                        resume=true;
                    }else {
                        showTip("sdcard已拔出，不能选择照片");
                    }
                }
            }
        });
    }

    private void photo() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "图库")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first extra button (camera) and 1 is the second
                        // (gallery). Both set resume so the grid refreshes when this activity
                        // comes back.
                        switch (index) {
                            case 0:
                                sysphoto();
                                resume=true;
                                break;
                            case 1:
                                PhotoHelper.startMuliPhotoChose(limit - photos.size(), AddSickActivity.this, PhotoChoseActivity.class);
                                resume=true;
                                break;
                        }

                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 50 with RESULT_OK appends photopath as a new entry. onResume runs after
        // this and, since resume was set when the camera was chosen, refreshes the grid again.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            LogUtil.e(TAG,"photo path="+photopath);
            PhotoInfo photoinfo = new PhotoInfo();
            photoinfo.path_absolute = photopath;
            photos.add(photoinfo);
            adapter = new GridChosedAdapter(limit, this, photos);
            gridView.setAdapter(adapter);
            LogUtil.e(TAG,"result grid show photo size="+photos.size());
            LogUtil.e(TAG,"result run");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(resume){
            resume=false;
            PhotoHelper.copyPhotos(photos);
            adapter = new GridChosedAdapter(limit, this, photos);
            gridView.setAdapter(adapter);
            LogUtil.e(TAG,"onResume grid show photo size="+photos.size());
            LogUtil.e(TAG,"onResume run");
        }

    }

    @OnClick(R.id.btn_upload)
    void upLoad(){
        LogUtil.e(TAG,"photo size="+photos.size());
        content = edsick.getEditableText().toString().trim();
        // Requires at least one photo and then non-empty trimmed text, in that order.
        if (photos.size() == 0) {
            showTip("请上传至少一张图片");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showTip("请填写内容");
            return;
        }
        if (photos.size() > 0) {
            // Compressed copies go to a "comtemp" folder on external storage. CompressTask reports
            // back through onCompress because this activity implements CompressDuring.
            String session = Environment.getExternalStorageDirectory().toString() + File.separator + "comtemp";
            new CompressTask(photos, AddSickActivity.this, session).execute();
        } else {
            try {
                DataBaseHelper.getHelper(this).getPhotoDao().create(photos);
                SickUploadService.startService(this, content,true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    protected ProgressDialog pd = null;

    /**
     * EventBus delivers this on the main thread because of its method name. statue 0 opens the
     * upload dialog, 1 is success, 2 is failure and 3 is progress.
     */
    public void onEventMainThread(UploadEvent event){
        switch (event.statue){
            case 0:
                pd =new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("开始上传病历，请稍后...");
                pd.show();
                break;
            case 1:
                pd.dismiss();
                showTip("上传成功！");
                finish();
                break;
            case 2:
                pd.dismiss();
                // For failure, pre 0 means the record itself failed; otherwise pre is the number
                // of images that failed. Retry restarts the service with true. Cancel deletes the
                // stored photo rows and closes the screen.
                if (event.pre==0){
                    new AlertDialog.Builder(this).setTitle("病历上传失败！").setMessage("是否继续上传？点击确定将重试，点击取消将取消本次上传！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SickUploadService.startService(AddSickActivity.this,content,true);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // This local list hides the field and holds every stored photo
                                // row, so all rows are deleted, not only this screen's.
                                List<PhotoInfo> photos= DataBaseHelper.getHelper(AddSickActivity.this).getPhotoDao().queryForAll();
                                DataBaseHelper.getHelper(AddSickActivity.this).getPhotoDao().delete(photos);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    }).create().show();
                }else {
                    new AlertDialog.Builder(this).setTitle("有" + event.pre + "张图片上传失败").setMessage("是否继续上传？点击确定将重试，点击取消直接上传病历！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SickUploadService.startService(AddSickActivity.this,content,true);
                        }
                    }).setNegativeButton("不上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The "不上传" option restarts the service with false instead of true.
                            SickUploadService.startService(AddSickActivity.this,content,false);
                        }
                    }).create().show();
                }
                break;
            case 3:
                // Here pre is the image number and progress is a fraction: 0.42 is shown as 42%.
                pd.setMessage("正在上传图"+event.pre+" 已完成"+(int)(event.progress*100)+"%");
                break;
        }
    }

    private ProgressDialog mpb;

    @Override
    public void onCompress(int state, int percent) {
        // State 0 shows a spinner dialog that cannot be dismissed; style 0 is STYLE_SPINNER. The
        // dialog is created on first use and reused afterwards.
        if (state == 0) {
            if (mpb == null) {
                mpb = new ProgressDialog(AddSickActivity.this);
                mpb.setProgressStyle(0);
                mpb.setCancelable(false);
                mpb.setMessage("压缩中..");
                mpb.setIndeterminate(false);
            }
            mpb.show();
        }
        // State -1 ends compression. The photo rows are written to the database before the service
        // starts, and the service is given the saved content.
        if (state == -1) {
            mpb.dismiss();
            overridePendingTransition(R.anim.alph_out
                    , R.anim.dialog_exit);
            try {
                DataBaseHelper.getHelper(this).getPhotoDao().create(photos);
                SickUploadService.startService(this, content,true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
