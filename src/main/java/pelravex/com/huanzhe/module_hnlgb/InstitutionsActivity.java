/*
 * Placeholder screen marked @Deprecated. It binds its title bar and one image, closes when back is
 * pressed, and answers a tap on the image only with an "under development" tip.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

@Deprecated
public class InstitutionsActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rl_tcm_gong)
    ImageView rlTcmGong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institutions);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstitutionsActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.rl_tcm_gong)
    public void onViewClicked() {
        showTip("正在开发中！");
    }
}
