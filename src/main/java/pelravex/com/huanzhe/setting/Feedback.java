/*
 * Feedback screen. submit trims the entered text and shows a tip and stops if the text is empty.
 * Otherwise it posts the text to BaseUrl + "/API/V2/addFeedback" along with the current token,
 * model "android" and version "5.0". On a network error it shows a failure tip and stays open. On
 * any response it logs the body, shows a thank-you tip and closes the screen.
 */
package pelravex.com.huanzhe.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class Feedback extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_feed)
    EditText edfeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void submit(){
        String con = edfeed.getEditableText().toString().trim();
        // The text is trimmed first, so input made only of whitespace counts as empty and is never
        // sent.
        if(TextUtils.isEmpty(con)){
            showTip("请输入意见或者建议！");
            return;
        }
        // The token is read from NimUIKit.token at the moment of the tap, not cached when the
        // screen is created.
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/API/V2/addFeedback")
                .addParams("token", NimUIKit.token)
                .addParams("model","android")
                .addParams("version","5.0")
                .addParams("feedback",con)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("提交失败！");
                    }

                    // The body is only logged, not parsed, so any reply the server returns is
                    // treated as a successful submission.
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG,response);
                        showTip("您提交的意见我们已经收到，感谢您的支持！");
                        finish();
                    }
                });
    }
}
