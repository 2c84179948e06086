/*
 * Previews the photos already chosen, using the same layout as the selection preview. The title's
 * right button gets a remove icon once in onCreate and calls base_cancelChose for the current
 * photo instead of toggling it. The title and button show the position, the total and the chosen
 * count, refreshed after each removal and on a PhotoEvent of type 3. When the base reports no
 * photos left, the screen closes itself.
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
public class PhotoPreviewChoseActivity extends PreviewBaseActivity {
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

        titleBar.setRightImageResource(R.drawable.ease_mm_title_remove);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPreviewChoseActivity.this.finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_cancelChose();
                refreshUI();
            }
        });

        EventBus.getDefault().register(this);

        viewPager = (HackyViewPager) this.findViewById(R.id.view_pager);
        btn = (Button) this.findViewById(R.id.preview_sure);
        btn.setOnClickListener(v -> base_close());

        initView(viewPager);
        refreshUI();
    }

    /**
     * Only type 3 triggers a refresh, and that refresh can also close the page.
     */
    public void onEvent(PhotoEvent event) {
        if (event.EventType == 3) {
            refreshUI();
        }

    }

    private void refreshUI() {
        // When the base reports a size of 0, the page finishes and the labels are left untouched.
        if (base_getSize() == 0) {
            finish();
            return;
        }
        // For example, position 1 of 4 with 4 chosen gives 1/4 in the title and 4 确定 on the
        // button.
        page = base_getCurrentpage() + "/" + base_getSize();
        titleBar.setTitle(page);
        chosed = base_getChosedsize() + " 确定";
        btn.setText(chosed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
