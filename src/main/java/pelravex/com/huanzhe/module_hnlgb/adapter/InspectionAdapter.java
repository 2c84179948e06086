/*
 * Shows inspection records in a ListView-style adapter, one row per record with its user name and
 * measure time. Rows are recycled: a new view gets a Holder kept in its tag, and a reused view
 * returns that Holder. The text fields are filled again on every call. Rows alternate between
 * white and light grey by position, which gives a striped list.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.InspectionListBean;

public class InspectionAdapter extends MyBaseAdapter<InspectionListBean.Data.Records> {
    public InspectionAdapter(Context context, List<InspectionListBean.Data.Records> list) {
        super(context, list);
    }

    /**
     * Does the same as the two-argument constructor, and also passes the page size to the base
     * adapter through setPagesize.
     */
    public InspectionAdapter(Context context, List<InspectionListBean.Data.Records> list, int pagesize) {
        super(context, list);
        setPagesize(pagesize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            // The layout is inflated with a null parent, so the item root's layout parameters get
            // no parent to apply against.
            convertView = mInflater.inflate(R.layout.item_inspection, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();
        }

        holder.tv_username.setText(mList.get(position).getUsername());
        holder.tv_time.setText(mList.get(position).getMeasureTime());

        // Position 0 is white, 1 grey, 2 white and so on. Both branches set a colour, so a
        // recycled view never keeps the colour of its previous position.
        if (position%2 ==0){
            holder.rl_all.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.rl_all.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        public Holder(View itemView) {
            // ButterKnife fills the three fields below through
            // InspectionAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
