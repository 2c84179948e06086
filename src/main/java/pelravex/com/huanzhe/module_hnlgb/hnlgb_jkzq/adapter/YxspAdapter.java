/*
 * Fills each row of the medical video lists from a YxspBean. The image always comes from imgurl
 * and the hospital line is always shown. The type given at construction picks the layout of the
 * text: doctor rows show name, title and department, and video rows put the bean's title in the
 * name slot and hide the other two fields.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.adapter.BaseViewHolder;
import pelravex.com.huanzhe.adapter.CommonAdapter;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.bean.YxspBean;

/**
 * Rows of the medical video screens. Without a type the rows are doctors (name, title,
 * department, hospital); with type "1" they are videos (question and hospital).
 */
public class YxspAdapter extends CommonAdapter<YxspBean> {
    /**
     * Stays null with the three-argument constructor, and that gives doctor rows.
     */
    private String type;

    public YxspAdapter(Context context, List<YxspBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    public YxspAdapter(Context context, List<YxspBean> datas, int itemLayoutResId, String type) {
        super(context, datas, itemLayoutResId);
        this.type = type;
    }

    @Override
    public void init(BaseViewHolder viewHolder, YxspBean item, int position) {
        ImageView iv_img = viewHolder.getView(R.id.iv_img);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_department = viewHolder.getView(R.id.tv_department);
        TextView tv_hospital = viewHolder.getView(R.id.tv_hospital);
        tv_hospital.setText(item.hospital);
        // Comparing from the literal side is null-safe, so a missing type falls to the doctor
        // branch. The type is fixed for the whole adapter, so every row takes the same branch.
        if ("1".equals(type)) {
            tv_name.setText(item.title);
            tv_title.setVisibility(View.GONE);
            tv_department.setVisibility(View.GONE);
        } else {
            tv_name.setText(item.name);
            tv_title.setText(item.title);
            tv_department.setText(item.department);
        }
        // The placeholder shows until the image loads, or stays if imgurl fails to load.
        // dontAnimate skips the fade when the image arrives.
        Glide.with(context).load(item.imgurl)
                .apply(new RequestOptions().placeholder(R.mipmap.lgb_information).dontAnimate())
                .into(iv_img);
    }
}
