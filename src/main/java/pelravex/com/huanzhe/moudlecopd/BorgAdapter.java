/*
 * Shows a list of BorgBean items in a ListView, one two-text row per item with its score and
 * description. Rows are recycled: a new row is inflated and its Holder stored as the view tag only
 * when no old view is passed; otherwise the stored tag is reused.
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

public class BorgAdapter extends MyBaseAdapter<BorgBean> {


    public BorgAdapter(Context context, List<BorgBean> list) {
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
        // Recycled rows get both texts set on every call, so no text from an earlier item remains.
        holder.txname.setText(mList.get(i).score);
        holder.txdate.setText(mList.get(i).des);
        return view;
    }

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
