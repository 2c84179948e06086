/*
 * Shows a four-page guide for a blood sugar meter, each page an image with its caption, and keeps
 * a step bar of icons, captions and arrows matched to the page shown. onCreate binds the views and
 * wires the title bar: left closes the screen, right opens manual entry. It then builds the pager
 * from parallel image and caption lists and marks step 0 itself.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.MyPageAdapter;

/**
 * The blood sugar entry of the home menu and the dashboard: the meter's four steps, one page
 * each, with the step bar following the page; the title bar's right button types a reading in by
 * hand (BloodSugar).
 */
public class EntryXuetang extends MyBaseActivity {
    @BindView(R.id.slider)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_step1)
    ImageView imgstep1;
    @BindView(R.id.img_step2)
    ImageView imgstep2;
    @BindView(R.id.img_step3)
    ImageView imgstep3;
    @BindView(R.id.img_step4)
    ImageView imgstep4;
    @BindView(R.id.img_arr_step1)
    ImageView imgarrstep1;
    @BindView(R.id.img_arr_step2)
    ImageView imgarrstep2;
    @BindView(R.id.img_arr_step3)
    ImageView imgarrstep3;
    @BindView(R.id.text_step1)
    TextView textstep1;
    @BindView(R.id.text_step2)
    TextView textstep2;
    @BindView(R.id.text_step3)
    TextView textstep3;
    @BindView(R.id.text_step4)
    TextView textstep4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_xuetang);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EntryXuetang.this, BloodSugar.class));
            }
        });
        // imgs and tips are parallel: entry i of each makes page i, so both lists must keep the
        // same length and order.
        List<Integer> imgs = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        imgs.add(R.mipmap.bloodsugar);
        imgs.add(R.mipmap.icon_bloodg2);
        imgs.add(R.mipmap.icon_bloodg4);
        imgs.add(R.mipmap.icon_blood2);
        tips.add("第一步：打开血糖仪");
        tips.add("第二步：插入试纸");
        tips.add("第三步：采血，滴在试纸上");
        tips.add("第四步：读取结果，点击右上角录入");
        viewPager.setAdapter(new MyPageAdapter(imgs, tips, this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateStep(position);
            }
        });
        // The pager opens on page 0 without calling onPageSelected, so the bar is set by hand
        // here.
        updateStep(0);
    }

    /** Steps up to the page are lit, the rest dimmed. */
    void updateStep(int step) {
        // The arrays list the step views in screen order, so index i is step i. There are four
        // steps and three arrows between them.
        ImageView[] imgs = {imgstep1, imgstep2, imgstep3, imgstep4};
        ImageView[] arrs = {imgarrstep1, imgarrstep2, imgarrstep3};
        TextView[] texts = {textstep1, textstep2, textstep3, textstep4};
        for (int i = 0; i < imgs.length; i++) {
            // i <= step lights the current step and every earlier one. On page 2, steps 0, 1 and 2
            // are lit and step 3 is dimmed.
            imgs[i].setImageResource(i <= step ? R.mipmap.icon_blood2 : R.mipmap.icon_bloodg2);
            texts[i].setTextColor(getResources().getColor(i <= step ? R.color.tx_sub1 : R.color.tx_tip));
        }
        for (int i = 0; i < arrs.length; i++) {
            // Arrow i sits after step i and lights only once that step is passed (i < step). On
            // page 2, arrows 0 and 1 light and arrow 2 stays dim.
            arrs[i].setImageResource(i < step ? R.mipmap.icon_blood5 : R.mipmap.icon_bloodg5);
        }
    }
}
