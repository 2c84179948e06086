/*
 * Lets a patient rate a doctor with stars and a text comment, then posts the rating to the server.
 * Launch packs three extras, and onCreate reads them back into docid, username and packageid.
 * onCreate also has the user-info cache put the doctor's display name into the name view. Pressing
 * submit runs gosub, which builds a SignScorePostBean from those three fields plus the rating and
 * text, sends it as JSON to the scores endpoint, and closes the screen once the reply reports
 * success "0".
 */
package pelravex.com.huanzhe.module_familydoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_familydoc.bean.SignScorePostBean;

public class JudgeDoc extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_docname)
    TextView docname;
    @BindView(R.id.ed_judge)
    EditText editText;
    @BindView(R.id.ratingbar)
    SimpleRatingBar simpleRatingBar;

    /**
     * Default to empty strings, but onCreate overwrites all three with the intent extras, which
     * are null if a key was never put.
     */
    String docid = "";
    String username = "";
    String packageid = "";

    /**
     * The extra keys here must match the ones onCreate reads; the caller's screen stays on the
     * back stack, so finish() returns to it.
     */
    public static void Launch(Activity from, String docid, String username, String packageid) {
        Intent intent = new Intent(from, JudgeDoc.class);
        intent.putExtra("docid", docid);
        intent.putExtra("username", username);
        intent.putExtra("packageid", packageid);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judgedoc);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        docid = getIntent().getStringExtra("docid");
        username = getIntent().getStringExtra("username");
        packageid = getIntent().getStringExtra("packageid");

        // Passes docid and the name view to the shared cache, which fills in the doctor's name;
        // nothing else in this class sets that view.
        MyUserInfoCache.getInstance().setUserNick(docid, docname);

        simpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

            }
        });
    }

    @OnClick(R.id.btn_submit)
    void gosub() {
        String content = editText.getEditableText().toString().trim();
        // A float-to-int cast truncates toward zero, so a rating of 3.5 is sent as "3" and a half
        // star of 0.5 as "0".
        int pingjia = (int) simpleRatingBar.getRating();
        String socre = pingjia + "";
        // Both callbacks below dismiss this dialog, so it must be shown before the request is
        // built.
        showProgressDialog("请稍后...");
        SignScorePostBean bean = new SignScorePostBean();
        bean.setDoctorId(docid);
        bean.setPatientId(username);
        bean.setPackageId(packageid);
        bean.setScore(socre);
        bean.setContent(content);
        // The body is the Gson JSON form of the bean, posted to BaseUrl plus the scores path.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/acc/sign/scores")
                .content(new Gson().toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        showTip("提交评分失败，服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        disProgressDialog();
                        try {
                            // The reply must carry string fields "success" and "message"; a
                            // missing key throws JSONException, which is only printed, so no tip
                            // appears and the screen stays open.
                            JSONObject resJS = new JSONObject(response);
                            String success = resJS.getString("success");
                            String message = resJS.getString("message");
                            // Only the exact string "0" counts as success; any other value shows
                            // the server's message and keeps the form so the user can resubmit.
                            if ("0".equals(success)) {
                                showTip("评价成功！");
                                finish();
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
