/*
 * Edits the user's ID-card number. The field is prefilled from the `idcard` extra and can be
 * filled by OCR of a photographed card front. On submit, the number's length (15 or 18) picks a
 * pattern it must match before it is posted to the patient-update endpoint. Scanning runs goScan →
 * CameraActivity → onActivityResult → recIDCard, whose OCR callback writes the number into
 * idcard_ed. goScan also registers for EventBus so an IdCardEvent can fill the field, and
 * onDestroy unregisters. After a successful update the cached user info is patched,
 * LookBangDingActivity opens when a jumpType was passed, and the screen closes.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.FileUtil;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_idscan.IdCardEvent;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.PatientInfoPostBean;

public class ChangeIdCardActivity extends MyBaseActivity {
    @BindView(R.id.idcard_ed)
    EditText idcard_ed;

    @OnClick(R.id.img_scan)
   void goScan(){
        // Guarded so repeated scans do not register the activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        idcard();
    }


    /**
     * The camera writes its photo to FileUtil's save file, and onActivityResult reads that same
     * path back, so both must use the same location.
     */
    private void idcard(){
        // 身份证正面拍照
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
    /**
     * Identifies the camera result in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before any OCR.
        if(resultCode!=RESULT_OK){
            return;
        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                final String contentType = data.getStringExtra("contentType");
                // The path is recomputed from FileUtil rather than read from the result, matching
                // the outputFilePath passed in idcard().
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    // Only the front is requested here, but a back result is also routed; any
                    // other content type is ignored.
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }


    /**
     * Runs OCR on the saved photo with direction detection and image quality 20, reporting through
     * the listener below.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result shows nothing; a result without an id number still shows the
                // success tip and leaves the field unchanged.
                if (result != null) {
                    try{
                        if(result.getIdNumber()!=null){
                            idcard_ed.setText(result.getIdNumber().getWords());
                        }
                        showTip("身份证识别成功，请核对信息后提交！");
                    }catch (Exception e){
                        showTip("身份证识别失败！");
                    }

                }
            }

            @Override
            public void onError(OCRError error) {
                Log.e(TAG, "onError: "+error);
                try{
                    // This one error code gets a fixed retry-or-type-it message; other errors show
                    // the SDK's own message.
                    if(error.getErrorCode()==216633){
                        Toast("身份证识别失败！请重新识别或手动输入");
                    }else{
                        Toast(error.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Under greenrobot EventBus naming this is delivered on the main thread while the activity is
     * registered; it sets the field or shows a failure tip.
     */
    public void onEventMainThread(IdCardEvent event) {
        if (event.success) {
            idcard_ed.setText(event.num);
            showTip("身份证识别成功，请核对信息后提交！");
        } else {
            showTip("身份证识别失败！请重新识别或手动输入");
        }
    }

    /**
     * Number passed in by the caller; it prefills the field when non-empty.
     */
    String idcard;
    /**
     * jumpType extra; when non-empty, a successful save opens LookBangDingActivity before
     * finishing.
     */
    String tiaozhuan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_id_card);
        ButterKnife.bind(this);
        idcard=getIntent().getStringExtra("idcard");
        tiaozhuan=getIntent().getStringExtra("jumpType");
        if(!TextUtils.isEmpty(idcard)){
            idcard_ed.setText(idcard);
        }
    }

    @OnClick(R.id.left_layout)
    void back(){
        finish();
    }
    @OnClick(R.id.bang_ding_card)
    void sub(){
        // An empty field returns silently without any message.
        String idcardText=idcard_ed.getText().toString();
        if(TextUtils.isEmpty(idcardText)){
            return;
        }
        // Length chooses the check: 15 characters use the first pattern, 18 the second, and any
        // other length (e.g. 16) shows the format toast.
        if(idcardText.length() == 15){

            Log.e("no","长度 ："+String.valueOf(idcardText.length())+"    "+idcardText);
            // Nonzero first digit, seven digits, a two-digit month, a two-digit day and three
            // digits.
            Pattern p1 =Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
            Matcher m1 = p1.matcher(idcardText);
            if (m1.matches()) {
                Log.e("sure",idcardText);
                updateInfofinal(idcardText);
            } else {
                Toast.makeText(this,"格式不正确",Toast.LENGTH_SHORT).show();
            }
        }else if (idcardText.length() == 18) {
            Log.e("no","长度 ："+String.valueOf(idcardText.length())+"    "+idcardText);
            // Nonzero first digit, five digits, a four-digit year not starting with 0, month, day,
            // three digits, and a final digit or X/x.
            Pattern p1 =Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|[X|x])$");
            Matcher m1 = p1.matcher(idcardText);
            if (m1.matches()) {
                Log.e("sure",idcardText);
                updateInfofinal(idcardText);
            } else {
                Toast.makeText(this,"格式不正确",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"格式不正确",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends a JSON PatientInfoPostBean whose id is the cached KEY_CHAT_ID value and whose idcard
     * is the checked number.
     */
    public void updateInfofinal(final String idcardText) {
        final String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        PatientInfoPostBean Post=new PatientInfoPostBean();
        Post.setId(username);
        Post.setIdcard(idcardText);

        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/acc/patient/update")
                .content(new Gson().toJson(Post))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", "onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("tag", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing success or message key throws JSONException, which is only
                            // printed, so the user sees nothing.
                            String code=object.getString("success");
                            String msg=object.getString("message");
                            if ("0".equals(code)) {
                                if (!TextUtils.isEmpty(idcardText)) {
                                    //缓存信息更新
                                    if(MyUserInfoCache.getInstance().getUserInfo(username)!=null){
                                        // The cache is patched only when an entry for this user
                                        // already exists.
                                        MyUserInfoCache.getInstance().getUserInfo(username).idcard = idcardText;
                                    }
                                }
                                if(!TextUtils.isEmpty(tiaozhuan)){
                                    LookBangDingActivity.Launch(ChangeIdCardActivity.this,idcardText,"0");
                                }
                                // Finishes after the optional launch, so the new screen replaces
                                // this one.
                                finish();
                            } else {
                                showTip(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
