/*
 * Shows a patient profile screen and lets the user edit the avatar, sex, height, weight, birthday,
 * address and a multi-choice status list, each edit sending a partial record through updateInfo.
 * Displayed values come from MyUserInfoCache: filldata copies cached fields into the text views,
 * and initListener either fills from the cache at once for the logged-in account or fetches the
 * record first. The choice list's entries arrive from a dictionary request started in onCreate,
 * which creates the adapter that the panel opened from the status field later shows. RefreshEvent
 * posts on EventBus rerun initListener while the activity is registered, between onCreate and
 * onDestroy.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.module_familydoc.MyFamilyDoc_package;
import pelravex.com.huanzhe.modulechat.ui.ChangeIdCardActivity;
import pelravex.com.huanzhe.modulechat.ui.ChangePhoneNumActivity;
import pelravex.com.huanzhe.modulechat.ui.LookBangDingActivity;
import pelravex.com.huanzhe.modulechat.ui.PatientAddressActivity;
import pelravex.com.huanzhe.modulepinggu.SickChose;
import pelravex.com.huanzhe.moudleaccount.bean.ReasonBean;
import pelravex.com.huanzhe.moudleaccount.bean.UploadBean;
import pelravex.com.huanzhe.moudledoctor.adapter.ChoseEvent;
import pelravex.com.huanzhe.moudleouthos.YuanWaiChaKanActivity;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.PatientInfoPostBean;
import pelravex.com.huanzhe.sickmodule.SickShowActivity;

public class UserCurrentProfileActivity extends MyBaseActivity {

    @BindView(R.id.user_head_avatar)
    ImageView headAvatar;
    @BindView(R.id.user_nickname)
    TextView tvNickName;
    @BindView(R.id.user_username)
    TextView tvUsername;
    @BindView(R.id.user_sex)
    TextView tvsex;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.user_high)
    TextView txhigh;
    @BindView(R.id.user_weight)
    TextView txweight;
    @BindView(R.id.user_birth)
    TextView txbirth;
    @BindView(R.id.user_doc)
    TextView tvauth;
    @BindView(R.id.user_address)
    TextView tvaddress;
    @BindView(R.id.user_card_id)
    TextView txuser_card_id;
    @BindView(R.id.user_sheng_li_sta)
    TextView user_sheng_li_sta;
    @BindView(R.id.user_phone)
    TextView userphone;

    /**
     * Account whose profile is shown; initListener may replace it with the cached chat id, and it
     * is the id sent with every update.
     */
    String username;
    /**
     * Set from the "setting" extra; only when true do the avatar, address and id-card rows act.
     */
    boolean enable;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;

    @BindView(R.id.sheng_li_sta_check)
    LinearLayout sheng_li_sta_check;
    @BindView(R.id.shengli_listview)
    ListView shengli_listview;

    /**
     * Dictionary response; sure() indexes its data with the adapter's chosen positions, so both
     * must come from the same response.
     */
    ReasonBean beanshengli;
    private ShengliAdapter adapter;

    /**
     * Avatar value sent by uploadUserAvatar: either a configured default-avatar URL or the path
     * returned by the file upload.
     */
    String avatorurl="";

    /**
     * Passing setting=true makes the avatar, address and id-card rows act; both extras are read
     * back in initListener.
     */
    public static void Launch(Activity activity,String username,boolean setting){
        Intent intent=new Intent(activity,UserCurrentProfileActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("setting",setting);
        bundle.putString("username",username);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Binding must come before the title bar listener and initListener, because both use bound
        // views.
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; EventBus finds the onEvent methods
        // by their name and parameter type.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the dictionary request, so the adapter may not exist yet when the user first
        // opens the choice panel.
        getImpDoc();
        initListener();
    }

    @OnClick(R.id.rl_tv_view_sicklist)
    void gosick(){
        startActivity(new Intent(UserCurrentProfileActivity.this, SickShowActivity.class));
    }

    /**
     * Attaches the adapter created by getImpDoc; if that request has not succeeded, the list gets
     * a null adapter and shows no rows.
     */
    private void initdata() {
        shengli_listview.setAdapter(adapter);
        shengli_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is boxed to Integer here, so toggleItem removes by value rather than by
                // index.
                adapter.toggleItem(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ChoseEvent event) {
        int type = event.type;
    }

    /**
     * Reloads the profile when another screen posts a refresh, rereading the intent extras each
     * time.
     */
    public void onEvent(RefreshEvent event) {
        initListener();

    }

    /**
     * Extras are reread on each call, so a refresh starts from the launch values, not from a
     * username swapped earlier.
     */
    private void initListener() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        enable = intent.getBooleanExtra("setting", false);
        if (username != null) {
            // Only the account is lowercased, so the launch username must already be in that
            // lowercase form to take the cache-only path.
            if (username.equals(NimUIKit.getAccount().toLowerCase())) {
                MyUserInfoCache.getInstance().setUserNick(username, tvUsername);
                MyUserInfoCache.getInstance().setUserNick(username, tvNickName);
                MyUserInfoCache.getInstance().setUserAvatar(this, username, headAvatar);
                MyUserInfoCache.getInstance().setUserSex(username, tvsex);
                filldata();
            } else {
                // For any other account, the stored chat id replaces the launch username before
                // the record is fetched.
                username=  MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                asyncFetchUserInfo(username);
            }
        }
    }

    @OnClick(R.id.rl_yuanwai_view)
    void yuanwaisuifang(){
        YuanWaiChaKanActivity.Launch(UserCurrentProfileActivity.this,username);
    }

    @OnClick(R.id.rl_family_view)
    void familydoc(){
        MyFamilyDoc_package.Launch(this,username);
    }

    @OnClick(R.id.rl_address_view)
    void setAddress() {
        // Without the setting flag a tap does nothing.
        if (enable) {
            Intent intent=new Intent(this,PatientAddressActivity.class);
            intent.putExtra("username",username);
            // onActivityResult matches request code 1 to show the returned address.
            startActivityForResult(intent,1);
        }
    }


    int high = 0;
    int weight = 0;
    String birth = "";

    @OnClick(R.id.rl_high_view)
    void sethigh() {
        OptionsPickerView pickerhigh = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker returns an index; the entry at that index is parsed for the label and
                // sent as the original string. For example, with entry "170" the view shows
                // "170CM" and height "170" is sent.
                high = Integer.parseInt(SystemConfig.getHigharea().get(options1)) ;
                txhigh.setText(high+"CM");
                // Only the height argument is non-empty; updateInfo treats empty arguments as
                // unchanged.
                updateInfo("","","","",SystemConfig.getHigharea().get(options1),"","","","");
            }
        })
                .setLabels("厘米", "", "")
                .build();
        pickerhigh.setNPicker(SystemConfig.getHigharea(), null, null);
        // Preselects list index 140, not the value 140.
        pickerhigh.setSelectOptions(140);
        pickerhigh.show();
    }
    @OnClick(R.id.rl_weight_view)
    void setweight() {
        OptionsPickerView pickerweight = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                weight = Integer.parseInt(SystemConfig.getWarea().get(options1));
                txweight.setText(weight + "KG");
                // Weight is sent as the parsed integer turned back into a string, unlike height,
                // which sends the list entry as it is.
                updateInfo("","","","","",String.valueOf(weight),"","","");
            }
        })
                .setLabels("KG", "", "")
                .build();
        pickerweight.setNPicker(SystemConfig.getWarea(), null, null);
        pickerweight.setSelectOptions(60);
        pickerweight.show();

    }

    /**
     * Yields text such as "1990-03-05" for 5 March 1990; the same text is shown and sent as the
     * birthday.
     */
    private SimpleDateFormat simFormat = new SimpleDateFormat("yyyy-MM-dd");

    @OnClick(R.id.rl_birth_view)
    void setbirth() {
        TimePickerView pickerTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                birth=simFormat.format(date);
                txbirth.setText(birth);
                updateInfo("","","",birth,"","","","","");
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();
        pickerTime.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        filldata();
    }

    /**
     * True when a built-in default avatar was picked, so uploadUserAvatar sends its URL instead of
     * uploading a file.
     */
    private boolean useDefHead=false;
    @OnClick(R.id.user_head_avatar)
    void cheader() {
        if (enable) {
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("默认头像（男）", "默认头像（女）", "拍照","图库")
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(final ActionSheet actionSheet, int index) {
                            // The indices follow the order of the four button titles: male
                            // default, female default, camera, gallery.
                            switch (index) {
                                case 0:
                                    useDefHead=true;
                                    avatorurl= SystemConfig.def_man;
                                    headAvatar.setImageResource(R.mipmap.men);
                                    uploadUserAvatar();
                                    break;
                                case 1:
                                    useDefHead=true;
                                    avatorurl=SystemConfig.def_women;
                                    headAvatar.setImageResource(R.mipmap.women);
                                    uploadUserAvatar();
                                    break;
                                case 2:
                                    // The camera and gallery paths clear the flag; the upload
                                    // happens later in onActivityResult, once zoompath holds the
                                    // picture.
                                    useDefHead=false;
                                    sysphoto();
                                    break;
                                case 3:
                                    useDefHead=false;
                                    sysablum();
                                    break;
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }
                    }).show();
        }
    }


    @OnClick(R.id.rl_sex_view)
    void csex() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(final ActionSheet actionSheet, int index) {
                        // Sex is sent as "0" for male and "1" for female; the label changes at
                        // once, before the server replies.
                        switch (index) {
                            case 0:
                                updateInfo("","","0","","","","","","");
                                tvsex.setText("男");
                                break;
                            case 1:
                                updateInfo("","","1","","","","","","");
                                tvsex.setText("女");
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    @OnClick(R.id.user_more)
    void cmore() {

    }

    @OnClick(R.id.rl_phone_view)
    void changePhoen(){
        // Nothing happens until the user's record is in the cache.
        if (MyUserInfoCache.getInstance().getUserInfo(username) != null) {
            String userPhone =MyUserInfoCache.getInstance().getUserInfo(username).phone;
            // An empty cached phone opens binding of a new number; otherwise the bound number is
            // shown with flag "1", while the id-card path passes "0".
            if (TextUtils.isEmpty(userPhone)){
                startActivity(new Intent(UserCurrentProfileActivity.this, ChangePhoneNumActivity.class));
            }else {
                LookBangDingActivity.Launch(UserCurrentProfileActivity.this,userPhone,"1");
            }
        }

    }

    @OnClick(R.id.iden_card_view)
    void idCard() {
        if (enable) {
            String identityCardNum=txuser_card_id.getText().toString();
            // The view text is the source here, so the placeholder text counts the same as empty.
            if (TextUtils.isEmpty(identityCardNum)||"尚未完善".equals(identityCardNum)){//尚未绑定
                startActivity(new Intent(UserCurrentProfileActivity.this,ChangeIdCardActivity.class).putExtra("jumpType","0"));
            }else {
                LookBangDingActivity.Launch(UserCurrentProfileActivity.this,identityCardNum,"0");
            }
        }
    }

    @OnClick(R.id.rl_doc_view)
    void cdoc() {
        MyUserInfo info = MyUserInfoCache.getInstance().getUserInfo(username);
        if (info != null) {
            SickChose.Launch(this, info.disease);
        }

    }

    @OnClick(R.id.user_sheng_li_sta)
    void shegnlistate() {
        // Shows the choice panel; its sure, cancel and help buttons each hide it again.
        sheng_li_sta_check.setVisibility(View.VISIBLE);
        initdata();
    }

    @OnClick(R.id.sure)
    void sure() {
        sheng_li_sta_check.setVisibility(View.GONE);
        // A null adapter means the dictionary has not loaded and there is nothing to read, but the
        // panel is still hidden.
        if (adapter == null) {
            return;
        }
        List<Integer> chosed = adapter.getChosed();
        // With no selection nothing is sent, so clearing every choice leaves the server value
        // unchanged.
        if (chosed.size() != 0) {
            String dm="";
            String name="";
            // Positions are read in click order. For example, clicking rows 2 and then 0 gives
            // name "L2,L0," and dm "V2,V0,". Each is trimmed of its last comma before the codes
            // and labels are sent.
            for (int i = 0; i < chosed.size(); i++) {
                 name += beanshengli.getData().get(chosed.get(i)).getLabel() + ",";
                 dm += beanshengli.getData().get(chosed.get(i)).getValue() + ",";
            }
            updateInfo("","","","","","","",dm.substring(0, dm.length() - 1),name.substring(0, name.length() - 1));
            user_sheng_li_sta.setText(name.substring(0, name.length() - 1));
        }
    }

    @OnClick(R.id.cancle)
    void cancle() {
        sheng_li_sta_check.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_help)
    void viewhelp(){
        sheng_li_sta_check.setVisibility(View.GONE);
    }

    /**
     * Fills seven fields from the cache for the current username; it runs from onResume, after a
     * successful update and after a fetch.
     */
    private void filldata() {
        MyUserInfoCache.getInstance().setUserHigh(username, txhigh);
        MyUserInfoCache.getInstance().setUserBirth(username, txbirth);
        MyUserInfoCache.getInstance().setUserIdCard(username, txuser_card_id);
        MyUserInfoCache.getInstance().setUserWeight(username, txweight);
        MyUserInfoCache.getInstance().setUserPhysiologicalStatus(username, user_sheng_li_sta);
        MyUserInfoCache.getInstance().setUserAddress(username,tvaddress);
        MyUserInfoCache.getInstance().setUserPhone(username,userphone);
    }

    private ProgressDialog dialog ;

    /**
     * The file branch expects zoompath to hold the picture from the camera or gallery flow.
     */
    private void uploadUserAvatar() {
        if (useDefHead){
            updateInfo("", avatorurl, "", "", "", "", "", "","");
        }else {
            // The dialog is kept in a field so that either callback can dismiss it.
            dialog = ProgressDialog.show(this, getString(R.string.dl_update_photo), getString(R.string.dl_waiting));
            Log.e("zoompath", "" + zoompath);
            File file = new File(zoompath);
            String token= NimUIKit.token;
            UserProfileManager.getInstance().uploadUserAvatar(file,"avatar.jpg",token,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showTip("头像更新失败，服务器异常！");
                    Log.e(TAG,"上传失败");
                    e.printStackTrace();
                    dialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG,response+"");
                    dialog.dismiss();
                    UploadBean bean= new Gson().fromJson(response, UploadBean.class);
                    // Only success "0" yields a path; the first data entry's path becomes the
                    // avatar sent to updateInfo.
                    if (bean.getSuccess().equals("0")) {
                        avatorurl=bean.getData().get(0).getPath();
                        updateInfo("",avatorurl,"","","","","","","");
                    } else {
                        Log.e(TAG,"上传失败");

                    }
                }
            });
        }

    }

    public void asyncFetchUserInfo(final String username) {
        MyUserInfoCache.getInstance().getUserInfoChild(username, new RequestCallback<MyUserInfo>() {
            @Override
            public void onSuccess(MyUserInfo param) {
                if (param != null) {
                    // The record is cached before the isFinishing check, so it is stored even when
                    // the screen is closing.
                    MyUserInfoCache.getInstance().addUser(param);
                    if (isFinishing()) {
                        return;
                    }
                    tvUsername.setText(username);
                    MyUserInfoCache.getInstance().setUserSex(username, tvsex);
                    MyUserInfoCache.getInstance().setUserNick(username, tvNickName);
                    MyUserInfoCache.getInstance().setUserAvatar(UserCurrentProfileActivity.this, username, headAvatar);
                    filldata();

                } else {
                    // A null record is treated as a missing contact, and the screen closes.
                    Toast("联系人不存在！");
                    finish();
                }

            }

            // Failures and exceptions are ignored, and the views stay as they were.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    private void getImpDoc() {
        // Requests the "physiological_type" dictionary, whose entries fill the choice list.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/sys/dict/info")
                .addParams("type", "physiological_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG,response);
                        beanshengli= new Gson().fromJson(response, ReasonBean.class);
                        // The adapter is created only when success is "0"; otherwise it stays null
                        // and sure returns early.
                        if (beanshengli.getSuccess().equals("0")) {
                            adapter = new ShengliAdapter(beanshengli.getData(), UserCurrentProfileActivity.this);
                        }
                    }
                });

    }


    /**
     * Shows dictionary labels and marks a row when its position is in chosed; selection survives
     * redraws because it is kept apart from the views.
     */
    class ShengliAdapter extends BaseAdapter {
        class viewHolder {
            @BindView(R.id.shengli_sort)
            TextView shengli;
            @BindView(R.id.choose)
            ImageView choose;

            public viewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        private List<ReasonBean.Data> list;
        private Context mcontext;
        /**
         * Selected row positions in the order they were clicked, with no duplicates, because
         * toggleItem removes a position that is already present.
         */
        private List<Integer> chosed = new ArrayList<>();

        public ShengliAdapter(List<ReasonBean.Data> list, Context mcontext) {
            this.list = list;
            this.mcontext = mcontext;
        }

        public List<Integer> getChosed() {
            return chosed;
        }

        /**
         * Taking Integer makes chosed.remove call remove(Object), dropping the matching position
         * value instead of the element at that index.
         */
        public void toggleItem(Integer integer) {
            if (chosed.contains(integer)) {
                chosed.remove(integer);

            } else {
                chosed.add(integer);
            }
        }

        @Override
        public int getCount() {
            // The row count is fixed at four, so getView reads only list entries 0 through 3.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder;
            // Rows are recycled; the holder stored in the tag avoids looking the views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.shengli_listivew_item, null);
                holder = new viewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            holder.shengli.setText(list.get(position).getLabel());
            // Visibility is set in both branches because a recycled row may still carry the
            // previous row's check mark.
            if (chosed.contains(position)) {
                holder.choose.setVisibility(View.VISIBLE);
            } else {
                holder.choose.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                // Request code 52 carries the camera or gallery result; the picture at zoompath is
                // shown first and then uploaded.
                case 52:
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(zoompath, options);
                    headAvatar.setImageBitmap(bitmap);
                    uploadUserAvatar();
                    break;
                case 1:
                    if (data!=null){
                        String address = data.getStringExtra("address");
                        if (!TextUtils.isEmpty(address)){
                            tvaddress.setText(address);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends a partial patient record: callers pass empty strings for the fields they leave
     * unchanged, and on success only the non-empty ones are copied into the cached record.
     * physiologicalStatusName is never posted; only the cache receives it.
     */
    public void updateInfo(String nickname, String avator, String sex, String birthday, String high, String weight, String identityCard,String physiologicalStatus,String physiologicalStatusName){
        PatientInfoPostBean postBean=new PatientInfoPostBean();
        // The id is the current username, which may be the swapped chat id.
        postBean.setId(username);
        postBean.setName(nickname);
        postBean.setAvatar(avator);
        postBean.setSex(sex);
        postBean.setBirthday(birthday);
        postBean.setHeight(high);
        postBean.setWeight(weight);
        postBean.setIdcard(identityCard);
        postBean.setPhysiological(physiologicalStatus);

        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/acc/patient/update")
                .content(new Gson().toJson(postBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            if ("0".equals(success)) {
                                showTip(message);
                                MyUserInfo userInfo=null;
                                // For the logged-in account the shared myinfo record is edited,
                                // and a non-empty avatar is also saved under "KEY_AVATAR";
                                // otherwise the record is looked up in the cache.
                                if (username.equals(NimUIKit.getAccount())){ //如果是自己则更新缓存

                                    userInfo=MyUserInfoCache.myinfo;
                                    MyUserInfoCache.getInstance().getMyInfo();
                                    if (!TextUtils.isEmpty(avator) && userInfo.getAccount().equals(NimUIKit.getAccount())){
                                        MyPreferenceManager.getInstance().setStringCache("KEY_AVATAR", avator);
                                    }

                                }else {
                                    userInfo=MyUserInfoCache.getInstance().getUserInfo(username);
                                }
                                // Without a cached record the server change still stands, but the
                                // fields are not redrawn.
                                if (userInfo==null){
                                    return;
                                }
                                if (!TextUtils.isEmpty(avator)){
                                    userInfo.avatar=avator;
                                }
                                if (!TextUtils.isEmpty(nickname)){
                                    userInfo.name=nickname;
                                    tvNickName.setText(nickname);
                                }
                                if (!TextUtils.isEmpty(sex)){
                                    userInfo.sex=sex;
                                }
                                if (!TextUtils.isEmpty(birthday)){
                                    userInfo.birthday=birthday;
                                }
                                if (!TextUtils.isEmpty(high)){
                                    userInfo.height=high;
                                }
                                if (!TextUtils.isEmpty(weight)){
                                    userInfo.weight=weight;
                                }
                                if (!TextUtils.isEmpty(identityCard)){
                                    userInfo.idcard=identityCard;
                                }
                                // When codes were sent, the cache stores the label text rather
                                // than the codes.
                                if (!TextUtils.isEmpty(physiologicalStatus)){
                                    userInfo.physiological=physiologicalStatusName;
                                }
                                // Redraws the fields from the edited cache record.
                                filldata();

                            } else {
                                showTip(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
