/*
 * Handles a prescription message from a doctor. The bubble shows a fixed icon, title and prompt,
 * and a click starts an acceptance flow. onItemClick extracts the medication task id, shows a
 * progress dialog and opens Dialog_presc_bottom. Declining sends a refusal text back to the
 * sender. Confirming calls getPrescription, which checks the prescription state on the server and,
 * unless it is already accepted, calls addUserPrescriptionRecordsInfo to record it and then sends
 * an acceptance text. The fields prescription_state, prescription_code and pd carry state between
 * these steps.
 */
package pelravex.com.huanzhe.nim_chat.session.viewholder;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.moudlepresc.Dialog_presc_bottom;
import pelravex.com.huanzhe.moudlepresc.PrecDetailsBean;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientPrescAttachment;

public class MsgViewHolderPatientPresc extends MsgViewHolderBase {
    private ImageView avatar;
    private TextView content;
    private TextView title;
    private PatientPrescAttachment patientPrescAttachment;

    public MsgViewHolderPatientPresc(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    String prescription_state;
    String prescription_code;
    ProgressDialog pd;

    @Override
    protected void inflateContentView() {
        // The intro card layout is reused here, so the view with id nickname holds the prompt
        // text.
        avatar = (CircleImageView) findViewById(R.id.avatar);
        content = (TextView) findViewById(R.id.nickname);
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    protected void bindContentView() {
        patientPrescAttachment = (PatientPrescAttachment) message.getAttachment();
        // Icon, prompt and title are the same for every prescription message, and none of the
        // attachment's data is shown.
        avatar.setImageResource(R.mipmap.chufang);
        content.setText("我刚给您开了一份用药处方，请查看！");
        title.setText("用药处方");
        // The sender check uses NimUIKit's account. Own messages get white text, others get
        // tx_main.
        if (message.getFromAccount().equals(NimUIKit.getAccount())) {
            title.setTextColor(Color.parseColor("#ffffff"));
            content.setTextColor(Color.parseColor("#ffffff"));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.tx_main));
            content.setTextColor(context.getResources().getColor(R.color.tx_main));
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // drugTaskDic may hold either a JSON object or a bare id, so id starts as the raw string
        // as a fallback.
        String id = patientPrescAttachment.drugTaskDic;
        Log.e("chatfrag", "id=" + id);

        try {
            String s22 = patientPrescAttachment.drugTaskDic;
            // When the string parses, its id field replaces the raw value, and an object without
            // an id field leaves id null. Gson returns null for empty input, which keeps the raw
            // string.
            patientPresc presc = new Gson().fromJson(s22, patientPresc.class);
            if (presc != null) {
                id = presc.id;
            }
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
            id = patientPrescAttachment.drugTaskDic;
        }
        // One progress dialog per holder is created lazily and reused across clicks.
        if (null == pd) {
            pd = new ProgressDialog(context);
        }
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在查询用药任务！");
        pd.show();

        // The id is copied into an effectively final local so the anonymous listener can capture
        // it.
        String finalId = id;
        new Dialog_presc_bottom().getDialog(context, new Dialog_presc_bottom.DialogListener() {
            @Override
            public void unshow() {

                // The listener's unshow callback cancels the progress dialog shown above.
                if (null != MsgViewHolderPatientPresc.this.pd) MsgViewHolderPatientPresc.this.pd.cancel();
            }

            @Override
            public void onClick(boolean confirm) {
                if (confirm) {
                    getPrescription(finalId);
                } else {
                    // Declining only messages the original sender through
                    // SystemConfig.sentMessage, and nothing is posted to the server.
                    SystemConfig.sentMessage(message.getFromAccount(),"医生，您好！该用户拒绝了您的用药任务");
                }
            }
        }, id);
    }

    private void getPrescription(String id) {
        String token = NimUIKit.token;
        // Posts medId as a form parameter. Failures are only logged, so the user sees no message
        // on a network error.
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/med/getPrescription")
                .addParams("medId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("prescriptionID", e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("prescriptionID", response);
                try {
                    PrecDetailsBean bean = new Gson().fromJson(response, PrecDetailsBean.class);
                    // success "0" means the lookup worked. Status "1" means this prescription was
                    // already accepted, so a second acceptance is refused with a toast, and any
                    // other status goes on to record the prescription code.
                    if (TextUtils.equals(bean.getSuccess(), "0")) {
                        prescription_state = bean.getData().getStatus();
                        prescription_code = bean.getData().getCode();
                        if ("1".equals(prescription_state))
                            Toast.makeText(context, "您已接受过此用药任务，将不能进行第二次接受", Toast.LENGTH_SHORT).show();
                        else addUserPrescriptionRecordsInfo(prescription_code);

                    } else Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A missing data object or an unparsable body ends the flow here without user
                    // feedback.
                    e.printStackTrace();

                }
            }
        });
    }


    /**
     * Gson target for parsing drugTaskDic, and only its id field is read, in onItemClick.
     */
    public class patientPresc {
        public String prescriptionCode;
        public String units;
        public String id;
        public String endDate;
        public String dosage;
        public String docUserName;
        public String startDate;
        public String drugForm;
        public String drugCode;
        public String drugTime;
        public String drugName;
    }


    /**
     * Records the prescription for the current patient and, on success, tells the doctor the task
     * was accepted.
     */
    private void addUserPrescriptionRecordsInfo(String prescriptionID) {
        String token = NimUIKit.token;
        Log.e("1111", "addUserPrescriptionRecordsInfo: " + prescriptionID);
        AddUserPrescriptionRecordsInfo info = null;
        try {
            ArrayList<String> codes = new ArrayList<>();
            info = new AddUserPrescriptionRecordsInfo();
            // The patient id comes from the preference cache under KEY_CHAT_ID, and codes holds
            // exactly one entry, the prescription code from getPrescription.
            info.patientId= MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            info.codes=new ArrayList<>();
            info.codes.add(prescriptionID);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The body is info serialized by Gson and posted as a raw string.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/med/addUserPrescriptionRecordsInfo")
                .content(new Gson().toJson(info))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("prescriptionID", e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("prescriptionID", response);
                try {
                    // getString throws if success or message is absent, and the catch below
                    // absorbs that without a toast.
                    JSONObject j=new JSONObject(response);
                    String success=j.getString("success");
                    String errMsg=j.getString("message");
                    // Only success "0" gives feedback: a toast plus an acceptance text to the
                    // sender. Any other result is only logged.
                    if (TextUtils.equals(success,"0")){
                        //发消息
                        Toast.makeText(context, "接受成功", Toast.LENGTH_SHORT).show();
                        SystemConfig.sentMessage(message.getFromAccount(),"医生，您好！该用户接受了您的用药任务");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        // Shares nim_item_intropatient with MsgViewHolderPatientIntro, which is why
        // inflateContentView uses the same ids.
        return R.layout.nim_item_intropatient;
    }
}
