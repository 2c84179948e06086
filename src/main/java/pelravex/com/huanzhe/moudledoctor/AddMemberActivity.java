/*
 * Lets a user add a family member: it collects the member's relation, ID number, name, sex, birth
 * date, optional phone and avatar, then posts them to the server's patient-create endpoint. ID
 * data can be typed into a dialog, or read from a photo by the OCR SDK, with a camera result or an
 * EventBus IdCardEvent filling the same fields. On create it loads the relation choices and the
 * household head's address. The address is copied into the shared residentPostBean so the posted
 * member carries it. Saving runs local checks, an optional phone check, an optional avatar upload
 * and finally addFamily, each step starting the next from its callback.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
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
import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_idscan.IdCardEvent;
import pelravex.com.huanzhe.moudleaccount.DialogInputIdcard;
import pelravex.com.huanzhe.moudleaccount.bean.AdressBean;
import pelravex.com.huanzhe.moudleaccount.bean.ReasonBean;
import pelravex.com.huanzhe.moudleaccount.bean.ResidentBean;
import pelravex.com.huanzhe.moudleaccount.bean.ResidentPostBean;
import pelravex.com.huanzhe.moudleaccount.bean.UploadBean;
import pelravex.com.huanzhe.moudledoctor.adapter.FamilyRelationAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.AddRelation;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserProfileManager;
import pelravex.com.huanzhe.util.StringUtil;

/**
 * Screen state lives in fields shared by the callbacks: the click handlers and network responses
 * write them, and save() and addFamily() read them when building the request.
 */
public class AddMemberActivity extends MyBaseActivity {

    /**
     * Request code for the ID-card camera screen; onActivityResult uses it to tell that result
     * apart from the crop result code 52.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    @BindView(R.id.famile_relation_listview)
    ListView famile_relation_listview;
    /**
     * Built only after the relation list loads, so it stays null until getFamilyNameInfo succeeds.
     */
    FamilyRelationAdapter adapter;
    @BindView(R.id.family_relation_check)
    LinearLayout family_relation_check;
    @BindView(R.id.family_relation_edit)
    TextView family_relation_Tx;
    @BindView(R.id.family_id_num_edit)
    TextView family_id_num_edit;
    @BindView(R.id.family_name_edit)
    EditText family_name_edit;
    /**
     * Text of the relation row last tapped in the list; sure() shows it, and save() then reads the
     * shown text back into this field.
     */
    String family_relation;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.family_sex)
    TextView txsex;
    @BindView(R.id.family_birth)
    TextView txbirth;
    @BindView(R.id.profile_image)
    CircleImageView headAvatar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Server URL of the chosen default avatar, sent as the avatar when useDefHead is true.
     */
    private String defurl = "";
    /**
     * Chooses the avatar path at save time: true posts defurl directly, false requires an uploaded
     * image from zoompath.
     */
    private boolean useDefHead = false;
    /**
     * Sex code, "0" for male and "1" for female; it starts empty, so save() rejects the form until
     * a dialog, scan or picker sets it.
     */
    private String usersex = "";
    /**
     * Birth date as "yyyy-MM-dd"; save() overwrites it from the birth text view, so that text is
     * what gets posted.
     */
    private String userbirth = "";
    private String userphone = "";

    /**
     * Relation rows shown in the list; getFamilyNameInfo clears and refills it, and relation()
     * indexes it by clicked position.
     */
    List<AddRelation> list = new ArrayList<>();
    /**
     * Id of the picked relation, posted as the familyName field rather than the display text.
     */
    String family_value;

    String username = "";
    String family_name;
    String family_id_num;
    /**
     * Scanned birthdays arrive as compact digits in this pattern and are reparsed into format2,
     * e.g. "19800102" becomes "1980-01-02".
     */
    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A single request body filled in two stages: getDefAddress writes the address early and
     * addFamily writes the member fields just before posting.
     */
    private ResidentPostBean residentPostBean = new ResidentPostBean();
    String avatorurl;
    /**
     * Caller passes the household head's account, read back in onCreate; the result code 211 lets
     * the caller spot this screen, which returns RESULT_OK only after a member is created.
     */
    public static void Launch(Activity activity, String user) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, 211);

    }

    //点开之后就去输入身份证号
    @OnClick(R.id.goinputcard)
    void inputIdcard() {
        // The dialog reports back only through rightIdcard, which it calls with the sex code,
        // birth date and ID number.
        DialogInputIdcard inputIdcard = new DialogInputIdcard(this);
        inputIdcard.setLisenter(new DialogInputIdcard.IdcardCheckedLisenter() {
            @Override
            public void rightIdcard(String sex, String birth, String idCard) {
                AddMemberActivity.this.userbirth = birth;
                AddMemberActivity.this.usersex = sex;
                AddMemberActivity.this.family_id_num = idCard;
                family_id_num_edit.setText(AddMemberActivity.this.family_id_num);
                txbirth.setText(AddMemberActivity.this.userbirth);
                // Sex arrives as a code, so "0" is shown as male and any other value as female.
                txsex.setText(AddMemberActivity.this.usersex.equals("0") ? "男" : "女");
            }
        });
        inputIdcard.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // Binding must come before any use of the annotated views, including the title bar
        // listener just below.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The account is needed before getDefAddress, which looks up the user id from it.
        username = getIntent().getStringExtra("user");
        // The two loads run in parallel and each shows and dismisses the progress dialog on its
        // own.
        getFamilyNameInfo();
        getDefAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan path is the only place that registers, so the check avoids unregistering a
        // screen that never scanned.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //咱们跳进身份证识别
    @OnClick(R.id.goscanidcard)
    void goScan() {
        // Registering only when scanning starts keeps IdCardEvent delivery limited to screens that
        // asked for a scan; the check stops a second scan from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        idcard();
    }

    private void idcard() {
        // The output path is rebuilt from FileUtil in onActivityResult, so both sides refer to the
        // same saved image without passing it back.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //事件总线的结果回调
    public void onEventMainThread(IdCardEvent event) {
        // Handled on the main thread by EventBus's naming convention, so the views can be set
        // directly.
        if (event.success) {
            family_name_edit.setText(event.name);
            family_id_num_edit.setText(event.num);
            txsex.setText(event.sex);
            // The event carries sex as display text, so it is mapped back to the code: "男" gives
            // "0", anything else "1".
            AddMemberActivity.this.usersex = event.sex.equals("男") ? "0" : "1";
            //看这里的格式转换
            try {
                // If the birthday can't be parsed the error is only logged and the birth text
                // keeps its old value, yet the success tip is still shown.
                Date date = format1.parse(event.birth);
                userbirth = format2.format(date);
                txbirth.setText(userbirth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            showTip("身份证识别成功，请核对信息后提交！");
        } else {
            showTip("身份证识别失败！请重新识别或手动输入");

        }

    }


    //设置头像-先去选择好头像
    @OnClick(R.id.ly_userimage)
    void setAvatar() {
        // Button indexes are zero-based in title order: the two defaults are 0 and 1, camera 2 and
        // gallery 3.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("默认头像（男）", "默认头像（女）", "拍照", "图库")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Camera and gallery clear useDefHead, so save() will need an image path
                        // in zoompath and will upload it.
                        switch (index) {
                            case 2:
                                //从相机中获取
                                useDefHead = false;
                                sysphoto();

                                break;
                            case 3:
                                //从本地获取
                                useDefHead = false;
                                sysablum();
                                break;
                            // Defaults set the preview from a local drawable and keep the matching
                            // server URL in defurl, so no upload is needed.
                            case 0:
                                useDefHead = true;
                                defurl = SystemConfig.def_man;
                                headAvatar.setImageResource(R.mipmap.men);
                                break;
                            case 1:
                                useDefHead = true;
                                defurl = SystemConfig.def_women;
                                headAvatar.setImageResource(R.mipmap.women);
                                break;
                        }
                    }
                }).show();

    }



    /**
     * 身份证号识别
     *
     * @param idCardSide 身份证正反面
     * @param filePath   本地图片路径
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // Reads the image the camera screen saved at filePath; idCardSide is "front" or "back" as
        // chosen in onActivityResult.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // The callback fills the same views as the EventBus path; each field is set in its own
        // try, so a failure on one field doesn't stop the rest.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result leaves every field unchanged and shows no message.
                if (result != null) {
                    try {
                        if (result.getName() != null) {
                            family_name_edit.setText(result.getName().getWords());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTip("身份证识别失败！");
                    }
                    try {
                        if (result.getIdNumber() != null) {
                            family_id_num_edit.setText(result.getIdNumber().getWords());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTip("身份证识别失败！");
                    }
                    try {
                        if (result.getGender() != null) {
                            txsex.setText(result.getGender().getWords());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTip("身份证识别失败！");
                    }
                    // Gender words drive both the shown text and the sex code, "男" mapping to "0"
                    // and anything else to "1".
                    try {
                        if (result.getGender() != null)
                            usersex = (result.getGender().getWords().equals("男") ? "0" : "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTip("身份证识别失败！");
                    }
                    try {
                        if (result.getGender() != null) {
                            txsex.setText(result.getGender().getWords());
                            usersex = (result.getGender().getWords().equals("男") ? "0" : "1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTip("身份证识别失败！");
                    }
                    // Birthday parse errors are only logged, with no tip, unlike the other fields.
                    try {
                        if (result.getBirthday() != null) {
                            Date date = format1.parse(result.getBirthday().getWords());
                            userbirth = format2.format(date);
                            txbirth.setText(userbirth);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Shown whenever a result arrives, even if some fields failed and showed a
                    // failure tip first.
                    showTip("身份证识别成功，请核对信息后提交！");
                }
            }

            @Override
            public void onError(OCRError error) {
                // OCR failures only show the SDK's message; no field is changed.
                Toast(error.getMessage());


            }
        });

    }

    /**
     * 这里我们使用activityResult进行onactivityresult的处理
     * requestCode ：requestcode
     * resultCode ：result_code
     * data ：intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result ends here, so neither the camera nor the crop branch runs
        // without RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        //如果是身份证处理
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt the same way idcard() built it, since the result intent
                // carries only the content type.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // Only the two known content types trigger recognition; an empty or other
                        // value is ignored.
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }

            }


        }
        //如果是选择从内存卡中裁剪
        if (requestCode == 52) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(zoompath, options);
            headAvatar.setImageBitmap(bitmap);
        }
    }

    //设置生日XXXX-XX-XX
    @OnClick(R.id.family_birth_check)
    void setBirth() {
        // The picker only changes the shown text; save() reads userbirth back from it, so the
        // picked date is what gets posted.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Uses the same "yyyy-MM-dd" pattern as format2, so picked and scanned dates look
                // alike.
                String sbirth = simFormat.format(date);
                txbirth.setText(sbirth);
            }

        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();
        pvTime.show();

    }

    //设置性别-点开activityasheet 去选择性别-男/女 0,1
    @OnClick(R.id.family_sex_check)
    void setSex() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                txsex.setText("男");
                                usersex = "0";
                                break;
                            case 1:
                                txsex.setText("女");
                                usersex = "1";
                                break;
                        }
                    }
                }).show();

    }

    //与家长关系-取消
    @OnClick(R.id.famile_relation_cancel)
    void cancle() {
        family_relation_check.setVisibility(View.GONE);
    }

    //与家长关系-确认
    @OnClick(R.id.famile_relation_sure)
    void sure() {
        // Copies the last tapped relation into the shown text, which is what save() checks for
        // emptiness.
        family_relation_check.setVisibility(View.GONE);
        family_relation_Tx.setText(family_relation);
    }

    //与家长关系-空隙处点击消失
    @OnClick(R.id.family_id_num_check)
    void hide() {
        family_relation_check.setVisibility(View.GONE);
    }

    //家长之间的关系点开listview的
    @OnClick(R.id.family_relation_check)
    void relation() {
        family_relation_check.setVisibility(View.VISIBLE);
        // The listener is set again each time the panel opens; a tap stores the row's text and id
        // at once, so they hold the last tapped row even if the panel is later cancelled.
        famile_relation_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImageView check = (ImageView) view.findViewById(R.id.famile_relation_choose);
                // The row index maps directly into list, since the adapter was built from the same
                // list.
                family_relation = list.get(i).getData();
                family_value = list.get(i).getId();
                adapter.select(i);
                if (check.getVisibility() == View.VISIBLE) {
                    check.setVisibility(View.GONE);
                } else {
                    check.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    //返回
    @OnClick(R.id.goback)
    void back() {
        finish();
    }

    private boolean judgeIdcard() {
        // Reads the shown text, so typed, dialog and scanned numbers are all checked the same way,
        // and the field keeps what addFamily posts.
        family_id_num = family_id_num_edit.getText().toString();
        if (!TextUtils.isEmpty(family_id_num)) {
            Log.e("no", "长度 ：" + String.valueOf(family_id_num.length()) + "    " + family_id_num);
            // Only lengths 15 and 18 can pass; an empty value or any other length fails.
            if (family_id_num.length() == 15) {
                // Fifteen characters: a nonzero digit, seven digits, a two-digit month, a
                // two-digit day, three digits; e.g. "100000000101000" is 1, 0000000, 01, 01, 000
                // and matches.
                String regex = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
                if (Pattern.compile(regex).matcher(family_id_num).matches()) {
                    return true;
                }
                return false;

            } else if (family_id_num.length() == 18) {
                // Eighteen characters: a nonzero digit, five digits, a year starting 1-9, month,
                // day, three digits and a final digit or X; e.g. "100000190001010001" splits as 1,
                // 00000, 1900, 01, 01, 000, 1.
                String regex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|[X|x])$";
                if (Pattern.compile(regex).matcher(family_id_num).matches()) {
                    return true;
                }
                return false;

            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    @OnClick(R.id.btn_save)
    void save() {
        // Values are read from the views at save time, so whichever path last wrote a view wins.
        family_relation = family_relation_Tx.getText().toString();
        family_name = family_name_edit.getText().toString();
        userbirth = txbirth.getText().toString();
        userphone = et_phone.getText().toString();
        // Both fields can hold focus, so the keyboard is hidden for each window token before any
        // tip is shown.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(family_name_edit.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(family_id_num_edit.getWindowToken(), 0);
        Log.e("tag", family_name + ";;" + family_relation);
        // Checks run in order and stop at the first failure, so only one tip shows per tap.
        if (TextUtils.isEmpty(family_relation)) {
            showTip("家庭关系不能为空");
        } else if (judgeIdcard() == false) {
            showTip("身份证格式有误！");
        } else if (TextUtils.isEmpty(family_name)) {
            showTip("添加成员姓名不能为空");
        } else if (TextUtils.isEmpty(usersex)) {
            showTip("请选择用户性别！");
        } else {
            // With no phone the avatar step starts at once; with a phone it starts only after
            // VerPhone gets a "0" from the server.
            if (TextUtils.isEmpty(userphone)) {
                // Without a default avatar a picked image is required, and the member is created
                // only from the upload callback.
                if (!useDefHead) {
                    if (TextUtils.isEmpty(zoompath)) {
                        showTip("请选择头像！");
                        return;
                    }
                    uploadUserAvatar();
                } else {
                    addFamily(defurl);
                }

            } else {
                // VerPhone repeats the same avatar branch in its success callback, so both routes
                // end in addFamily.
                VerPhone(userphone);
            }

        }
    }

    //上传选好的头像，成功后添加成员
    private void uploadUserAvatar() {
        // The dialog is dismissed before addFamily opens its own, in either callback.
        showProgressDialog("请稍后...");
        Log.e("zoompath", "" + zoompath);
        File file = new File(zoompath);
        String token = NimUIKit.token;
        UserProfileManager.getInstance().uploadUserAvatar(file, "avatar.jpg", token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "上传失败");
                disProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                disProgressDialog();

                UploadBean bean = new Gson().fromJson(response, UploadBean.class);
                // Only a "0" success creates the member, using the first returned path; any other
                // value or a network error ends here with no tip.
                if (bean.getSuccess().equals("0")) {
                    //更新成功
                    avatorurl = bean.getData().get(0).getPath();
                    addFamily(avatorurl);

                }


            }
        });


    }

    private void addFamily(String avatorurl) {
        showProgressDialog("请稍后...");
        Log.e(TAG, username + " " + family_name + " " + family_relation + " " + family_id_num + " " + usersex + " " + userbirth + " "+ avatorurl);
        // Member fields are set here while the address was set earlier by getDefAddress; if that
        // load failed, the bean keeps whatever address it had.
        residentPostBean.setAvatar(avatorurl);
        residentPostBean.setName(family_name);
        residentPostBean.setSex(usersex);
        residentPostBean.setIdcard(family_id_num);
        residentPostBean.setBirthday(userbirth);
        residentPostBean.setPhone(userphone);
        // fid is the household head's account passed in through Launch.
        residentPostBean.setFid(username);
        // The relation id, not its display text, is sent as familyName.
        residentPostBean.setFamilyName(family_value);
        // The bean is sent as a JSON string body, not as form parameters.
        String url_addfamily = SystemConfig.BaseUrl + "/acc/patient/create";
        MyOkHttpUtils.postString()
                .url(url_addfamily)
                .content(new Gson().toJson(residentPostBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        Log.e(TAG, "更新失败");
                        showTip("创建用户失败，请检查网络或点击重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "updateUserInfo res=" + response);
                        disProgressDialog();
                        ResidentBean bean = new Gson().fromJson(response, ResidentBean.class);
                        // On "0" the caller gets RESULT_OK and the friend cache is reloaded, so
                        // the new member can appear in lists; other codes show the server message
                        // and stay on the screen.
                        if (bean.getSuccess().equals("0")) {

                            showTip(bean.getMessage());
                            setResult(RESULT_OK);
                            MyUserInfoCache.getInstance().getAllFriendsFromServer(false);
                            finish();
                        } else {
                            showTip(bean.getMessage());

                        }
                    }
                });


    }

    private void VerPhone(String phone) {
        // A local format check runs first, so a badly formed number never reaches the server.
        if (!StringUtil.checkPhoneMobile(phone)) {
            Toast("请输入正确手机号！");
            return;
        }
        // userType "1" is sent with the phone; the reply's success and message fields decide the
        // outcome.
        String Url = SystemConfig.BaseUrl+"/acc/common/verify/phone"; //校验手机号
        MyOkHttpUtils.post()
                .url(Url)
                .addParams("phone", phone)
                .addParams("userType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(AddMemberActivity.this, "网络错误", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            // Only "0" goes on to the avatar step; any other value shows the
                            // server's message and nothing is created.
                            if ("0".equals(success)) {
                                //如果不使用默认的头像
                                if (!useDefHead) {
                                    if (TextUtils.isEmpty(zoompath)) {
                                        showTip("请选择头像！");
                                        return;
                                    }
                                    uploadUserAvatar();
                                } else {
                                    addFamily(defurl);
                                }
                            } else {
                                showTip(message);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }



    //获取家庭关系值
    private void getFamilyNameInfo() {
        showProgressDialog("请稍后...");
        // Asks the dictionary endpoint for the "family_name" type; its entries become the relation
        // rows.
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/dict/info").addParams("type", "family_name").
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                showTip("家庭关系请求失败,服务器异常！");
                Log.e("addFamily", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("addFamily_onResponse", response);
                disProgressDialog();
                ReasonBean bean = new Gson().fromJson(response, ReasonBean.class);
                // A non-"0" reply leaves the list and adapter unchanged, so the relation panel
                // shows nothing.
                if ("0".equals(bean.getSuccess())) {
                    list.clear();
                    // Starts at index 1, so the first entry is left out; e.g. five entries give
                    // four rows.
                    for (int i = 1; i < bean.getData().size(); i++) {
                        list.add(new AddRelation(bean.getData().get(i).getValue(), bean.getData().get(i).getLabel()));
                    }
                    // A new adapter over the same list, so list positions and row positions stay
                    // aligned for relation().
                    adapter = new FamilyRelationAdapter(AddMemberActivity.this, list);
                    famile_relation_listview.setAdapter(adapter);
                } else {
                    showTip("家庭关系请求失败,服务器异常！");
                }
            }
        });
    }

    //根据账号获取地址信息
    String userid = "";

    private void getDefAddress() {
        // The user id comes from the local cache; if the head's account isn't cached the id stays
        // empty.
        if (MyUserInfoCache.getInstance().getUserInfo(username) != null) {
            userid = MyUserInfoCache.getInstance().getUserInfo(username).id;
        }
        // With no id the address is not requested and no tip is shown.
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        showProgressDialog("请稍后...");
        String getaddreseinfo = SystemConfig.BaseUrl + "/acc/address/info";
        MyOkHttpUtils.post().url(getaddreseinfo).addParams("id", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e(TAG, response);
                        AdressBean bean = null;
                        // A body that fails to parse leaves bean null and gives the same tip as a
                        // non-"0" reply.
                        try {
                            bean = new Gson().fromJson(response, AdressBean.class);
                        } catch (Exception e) {
                        }
                        if (bean == null) {
                            showTip("获取户主地址失败！");
                            return;
                        }
                        // Each address part, code and name, is copied into the bean's address so
                        // the new member is posted under the head's address.
                        if (bean.getSuccess().equals("0")) {
                            residentPostBean.getAddress().setProvince(bean.getData().getProvince());
                            residentPostBean.getAddress().setProvinceName(bean.getData().getProvinceName());
                            residentPostBean.getAddress().setCity(bean.getData().getCity());
                            residentPostBean.getAddress().setCityName(bean.getData().getCityName());
                            residentPostBean.getAddress().setCounty(bean.getData().getCounty());
                            residentPostBean.getAddress().setCountyName(bean.getData().getCountyName());
                            residentPostBean.getAddress().setTown(bean.getData().getTown());
                            residentPostBean.getAddress().setTownName(bean.getData().getTownName());
                            residentPostBean.getAddress().setVillage(bean.getData().getVillage());
                            residentPostBean.getAddress().setVillageName(bean.getData().getVillageName());
                        } else {
                            showTip("获取户主地址失败！");
                        }
                    }
                });


    }
}
