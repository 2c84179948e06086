/*
 * Fills one CommonAdapter row per news item with its title and release date. The views are looked
 * up by id in the row's holder, so the layout passed to the constructor must contain tv_title and
 * tv_time.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.adapter.BaseViewHolder;
import pelravex.com.huanzhe.adapter.CommonAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbHomeBean;

/**
 * Binds each news item of the home tabs to its title and release date.
 */
public class InformationAdapter extends CommonAdapter<LgbHomeBean.Data.Infor> {

    public InformationAdapter(Context context, List<LgbHomeBean.Data.Infor> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    public void init(BaseViewHolder viewHolder, LgbHomeBean.Data.Infor item, int position) {
        // Both views are looked up on every bind, and the strings are shown exactly as the server
        // sent them.
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getReleaseDate());
    }
}
