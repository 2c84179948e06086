/*
 * Lets a doctor submit credentials. Hospital, department and title are picked in ChoseActivity and
 * come back as ChoseEvent objects through EventBus; an ID photo is picked through startPic() and
 * onActivityResult. auth() checks that all four are set, then uploads the photo file. Only after
 * the server returns the photo's URL does it call upload(), which posts that URL with the three
 * chosen ids. One ProgressDialog spans both requests and is dismissed on each failure path or when
 * the second request answers.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.squareup.picasso.Picasso;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudledoctor.adapter.ChoseEvent;
import pelravex.com.huanzhe.response.res_login;
import pelravex.com.huanzhe.util.FileUtil;

public class DoctorAuth extends MyBaseActivity {

    @BindView(R.id.doc_hos)
    TextView txhos;
    @BindView(R.id.doc_home)
    TextView txhome;
    @BindView(R.id.doc_level)
    TextView txlevel;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_status)
    ImageView imgstatus;
    private ProgressDialog dialog;

    @OnClick(R.id.lin_doc_hos)
    void choseHos() {
        // The numbers 0, 1 and 2 passed to ChoseActivity.Launch here and below line up with the
        // hospital, department and title cases in onEvent.
        ChoseActivity.Launch(this, 0);
    }

    /**
     * These hold the chosen ids and the local photo path; each starts empty, and auth() will not
     * send while any is empty. neturl carries the photo's server URL from the first request to the
     * second.
     */
    private String hosid = "";
    private String homeid = "";
    private String levleid = "";
    private String photopath = "";
    private String neturl = "";

    @OnClick(R.id.btn_auth)
    void auth() {
        // The checks run in a fixed order and stop at the first empty value, so each tap shows at
        // most one tip naming the missing choice.
        if (TextUtils.isEmpty(hosid)) {
            showTip("请选择您的所在医院！");
            return;
        }
        if (TextUtils.isEmpty(homeid)) {
            showTip("请选择您的所在科室！");
            return;
        }
        if (TextUtils.isEmpty(levleid)) {
            showTip("请选择您的职称！");
            return;
        }
        if (TextUtils.isEmpty(photopath)) {
            showTip("请选择您的证件照片！");
            return;
        }
        // The token is read from NimUIKit at submit time and reused by upload().
        token = NimUIKit.token;
        dialog = ProgressDialog.show(this, "正在上传资料，请稍后！", getString(R.string.dl_waiting));
        LogUtil.e(TAG, photopath);
        LogUtil.e(TAG, FileUtil.getFileName(photopath));
        File file = new File(photopath);
        LogUtil.e(TAG, file.exists() + "");
        // Multipart POST carrying the token, the photo file under the part name "file" with its
        // file name, and type 1.
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/acc/common/upload")
                .addParams("token", token)
                .addFile("file", FileUtil.getFileName(photopath), new File(photopath))
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "" + response);
                        res_login res_login = new Gson().fromJson(response, res_login.class);
                        // A type of "0" means the file was accepted. The returned url must be
                        // saved before upload() runs, because upload() sends neturl. Otherwise the
                        // dialog is closed here, since no second request follows.
                        if (res_login.type.equals("0")) {
                            neturl = res_login.url;
                            upload();

                        } else {
                            LogUtil.e(TAG, "上传失败");
                            dialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Second request: sends the photo URL and the three ids. On type "0" it shows msg, posts
     * ChoseEvent(3) and closes the screen. Otherwise it shows info and the screen stays open for
     * another try.
     */
    private void upload() {
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/API/V2/doctorInfo")
                .addParams("imgA", neturl)
                .addParams("hospital", hosid)
                .addParams("department", homeid)
                .addParams("title", levleid)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                // The dialog is dismissed before parsing, so it closes whichever way the answer
                // reads.
                dialog.dismiss();
                res_login userlogin = new Gson().fromJson(response, res_login.class);
                if (userlogin.type.equals("0")) {
                    showTip(userlogin.msg);
                    // The switch in this class's onEvent has no case 3, so this class ignores the
                    // event; any effect is left to other registered subscribers.
                    EventBus.getDefault().post(new ChoseEvent(3));
                    finish();
                } else {
                    showTip(userlogin.info);
                }
            }
        });
    }

    @OnClick(R.id.lin_doc_home)
    void chosehome() {
        ChoseActivity.Launch(this, 1);
    }

    @OnClick(R.id.lin_doc_level)
    void choseLevel() {
        ChoseActivity.Launch(this, 2);
    }

    @OnClick(R.id.img_status)
    void choseImg() {
        startPic();
    }

    /**
     * EventBus calls this for each posted ChoseEvent while the activity is registered. It stores
     * the id and shows the name for types 0 to 2, and ignores any other type.
     */
    public void onEvent(ChoseEvent event) {
        switch (event.type) {
            case 0:
                hosid = event.id;
                txhos.setText(event.name);
                break;
            case 1:
                homeid = event.id;
                txhome.setText(event.name);
                break;
            case 2:
                levleid = event.id;
                txlevel.setText(event.name);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docauth);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration comes after ButterKnife.bind, so the TextViews that onEvent writes to are
        // already set. onDestroy unregisters before super, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    String token = "";

    // 50: the picture is at photoUri; 51: the picture comes back in the intent's data
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 50:
                // -1 is Activity.RESULT_OK. A cancelled pick leaves photopath and the preview
                // unchanged, so auth() still refuses if no photo was ever chosen.
                if (resultCode == -1) {
                    Picasso.with(this).load(photoUri).into(imgstatus);
                    photopath = getAbsPath(photoUri);
                    LogUtil.e(TAG, photopath);
                }
                break;
            case 51:
                // Both the intent and its Uri may be absent, for example after a cancel, so each
                // is checked before loading the preview.
                if (resultCode == -1 && data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        Picasso.with(this).load(selectedImage).into(imgstatus);
                        photopath = getAbsPath(selectedImage);
                        LogUtil.e(TAG, photopath);
                    }
                }
                break;
        }

    }
}
