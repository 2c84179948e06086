/*
 * Presents a menu screen with four image buttons, each opening a different activity, plus a title
 * bar whose left area closes this screen. After setContentView, ButterKnife fills the five view
 * fields and routes clicks on the four images to onViewClicked, which picks the destination by the
 * clicked view's id.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class JkzqActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.iv_yxsp)
    ImageView ivYxsp;
    @BindView(R.id.iv_zxyp)
    ImageView ivZxyp;
    @BindView(R.id.iv_jkbx)
    ImageView ivJkbx;
    @BindView(R.id.iv_zxsc)
    ImageView ivZxsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jkzq);

        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clicks arrive through the binding's debouncing listeners, so repeated taps in quick
     * succession are ignored.
     */
    @OnClick({R.id.iv_yxsp, R.id.iv_zxyp, R.id.iv_jkbx, R.id.iv_zxsc})
    public void onViewClicked(View view) {
        // An id outside these four cases does nothing. No case finishes this activity, so pressing
        // back returns here.
        switch (view.getId()) {
            case R.id.iv_yxsp: //养心视屏
                startActivity(new Intent(mContext, YxspActivity.class));
                break;
            case R.id.iv_zxyp: //中西药品
                startActivity(new Intent(mContext, ZxypActivity.class));
                break;
            case R.id.iv_jkbx: //健康宝箱
                startActivity(new Intent(mContext, JkbxActivity.class));
                break;
            case R.id.iv_zxsc: //在线商城
                startActivity(new Intent(mContext, ZxscActivity.class));
                break;
        }
    }
}
