/*
 * Shows the photo-choosing screen: a title bar whose left and right buttons call the base class's
 * goBack and Gofinish(true), and a bottom bar with OK and preview buttons. The activity subscribes
 * to EventBus in onCreate and unsubscribes in onDestroy. onEvent rewrites the title and the OK
 * label as PhotoEvents report that loading has finished, that the page has changed or that the
 * selection has changed. perpage chooses between the photo page (1) and the album page (0).
 */
package pelravex.com.huanzhe.photochosemodule.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.tom.album.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.event.PhotoEvent;
import pelravex.com.huanzhe.photochosemodule.ui.PhotoBaseActivity;

//相册选择/保存按钮 activity
public class PhotoChoseActivity extends PhotoBaseActivity {
    @BindView(R.id.title) EaseTitleBar titlbar;
    LinearLayout bottom;
    Button ok;
    Button preview;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(com.xyjtech.laoganbu.R.layout.demo_activity_main);
        // This must follow setContentView so that the title bar lookup finds the view, and titlbar
        // is used on the next line.
        ButterKnife.bind(this);

        titlbar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                goBack();
            }
        });
        titlbar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Gofinish(true);
            }
        });
        EventBus.getDefault().register(this);
        bottom = (LinearLayout) this.findViewById(com.xyjtech.laoganbu.R.id.lin_bottom);
        ok = (Button) this.findViewById(com.xyjtech.laoganbu.R.id.btn_ok);
        preview = (Button) this.findViewById(com.xyjtech.laoganbu.R.id.btn_preview);

        // The first label shows only the count; after the first selection change it takes the
        // (chosen/limit) form set in onEvent.
        ok.setText(PhotoHelper.getChosedNum() + "确定");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Gofinish(false);
            }
        });
        preview.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Preview is skipped while PhotoHelper.photos is empty.
                if (PhotoHelper.photos.size() == 0) {return;}
                Preview();
            }
        });
    }


    @Override
    public void onEvent(PhotoEvent event) {

        // The base handling runs first, before the title and bottom bar are updated from perpage.
        super.onEvent(event);
        switch (event.EventType) {
            case -1:
                // 数据加载完成，显示数量
                String title = "";
                if (perpage == 1) {
                    title = "共" + event.NUM + "张照片";
                } else {
                    title = "共" + event.NUM + "个相册";
                }
                titlbar.setTitle(title);
                break;
            case 1:
                // 切换页面
                titlbar.setTitle(this.title);
                // The bottom bar is shown only on the photo page.
                bottom.setVisibility(perpage == 1 ? View.VISIBLE : View.GONE);
                if (perpage == 0) {
                    titlbar.setTitle("共" + getAlbumNum() + "个相册");
                }
                break;
            case 0:
                // 选择数量变化
                ok.setText("（" + PhotoHelper.getChosedNum() + "/" + (PhotoHelper.chose_limit == 0 ? "不限" : PhotoHelper.chose_limit) + "）确定");
                break;
            default:
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
