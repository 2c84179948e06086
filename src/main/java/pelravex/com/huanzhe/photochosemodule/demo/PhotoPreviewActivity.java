/*
 * Shows a swipeable photo preview built on PreviewBaseActivity: the title shows the current
 * position and the total, and the bottom button shows the chosen count and calls base_close. The
 * title's right button toggles selection of the current photo, and its icon mirrors that state.
 * refreshUI rereads all of this from the base class after a toggle and whenever a PhotoEvent of
 * type 3 arrives.
 */
package pelravex.com.huanzhe.photochosemodule.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.photochosemodule.View.HackyViewPager;
import pelravex.com.huanzhe.photochosemodule.event.PhotoEvent;
import pelravex.com.huanzhe.photochosemodule.ui.PreviewBaseActivity;

/**
 * 照片预览页面
 */
public class PhotoPreviewActivity extends PreviewBaseActivity {
    String       chosed   = "";
    String       page     = "";
    HackyViewPager viewPager;
    Button         btn;
    @BindView(R.id.title_bar) EaseTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPreviewActivity.this.finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_toggleChose();
                refreshUI();
            }
        });

        EventBus.getDefault().register(this);

        viewPager = (HackyViewPager) this.findViewById(R.id.view_pager);
        btn = (Button) this.findViewById(R.id.preview_sure);
        btn.setOnClickListener(v -> base_close());

        // The labels are filled once here, after the pager is set up.
        initView(viewPager);
        refreshUI();
    }

    /**
     * Event types other than 3 are ignored.
     */
    public void onEvent(PhotoEvent event) {
        if (event.EventType == 3) {
            refreshUI();
        }

    }

    private void refreshUI() {
        // For example, on the second of five photos with three chosen, the title reads 2/5 and the
        // button reads 3 确定.
        page = base_getCurrentpage() + "/" + base_getSize();
        titleBar.setTitle(page);
        chosed = base_getChosedsize() + " 确定";
        btn.setText(chosed);

        if (base_isCheckCurrent()) {
            titleBar.setRightImageResource(R.drawable.photo_selected);
        } else {
            titleBar.setRightImageResource(R.drawable.photo_normal);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
