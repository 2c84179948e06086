/*
 * Binds one information item per list row: the base adapter hands init a row's view holder and
 * item, and init fills in the title, the view count and a thumbnail. The thumbnail URL is the CMS
 * file prefix from ApiService joined to the item's title-image path.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.common.util.media.GlideApp;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.adapter.BaseViewHolder;
import pelravex.com.huanzhe.adapter.CommonAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbHomeBean;

public class InformationTwoAdapter extends CommonAdapter<LgbHomeBean.Data.Infor> {
    private String type;

    public InformationTwoAdapter(Context context, List<LgbHomeBean.Data.Infor> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void init(BaseViewHolder viewHolder, LgbHomeBean.Data.Infor item, int position) {
        //定义控件
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_num = viewHolder.getView(R.id.tv_num);
        ImageView iv_img = viewHolder.getView(R.id.iv_img);

        //数据处理
        tv_title.setText(item.getTitle());
        tv_num.setText(item.getViews());
        // Glide shows the lgb_information mipmap until the image arrives, and dontAnimate drops
        // the fade-in, so a recycled row changes its picture at once.
        GlideApp.with(context).load(ApiService.cmsfileurl +item.getTitleImg())
                .placeholder(R.mipmap.lgb_information)
                .dontAnimate().into(iv_img);
    }
}
