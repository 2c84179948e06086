/*
 * Shows questionnaire history items in a ListView, using the same row layout as BorgAdapter. A row
 * is inflated and its Holder kept as the view tag only when no recycled view is passed. Each call
 * then writes the item's creation time into the date text.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modulepinggu.bean.QtnHisBean;

public class CopdHisAdapter extends MyBaseAdapter<QtnHisBean.Data> {


    public CopdHisAdapter(Context context, List<QtnHisBean.Data> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_his_copd, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.txdate.setText(mList.get(i).getCrtTime());
        return view;
    }

    /**
     * ButterKnife.bind fills the Holder once for each inflated row, and the Holder is then cached
     * in the view tag.
     */
    class Holder {
        @BindView(R.id.tx_name)
        TextView txname;
        @BindView(R.id.tx_date)
        TextView txdate;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
