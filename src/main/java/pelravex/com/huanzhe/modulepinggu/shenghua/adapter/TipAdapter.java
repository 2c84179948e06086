/*
 * A list adapter shows one TipClass per row, with the range text, the tip text and the tip's
 * colour, and reuses rows through a Holder in the view tag.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;

public class TipAdapter extends MyBaseAdapter<TipClass> {

    public TipAdapter(Context context, List<TipClass> list) {
        super(context, list);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // Inflates and binds new rows only; recycled views return their holder from the tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_tip, null);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
        holder.txrange.setText(mList.get(i).range);
        holder.txtip.setText(mList.get(i).tip);
        // The colour string is parsed on every bind, so a value Color.parseColor rejects throws
        // while the row is drawn.
        holder.txtip.setTextColor(Color.parseColor(mList.get(i).color));

        return view;
        }


class Holder {
    @BindView(R.id.tx_tip)
    TextView txtip;

    @BindView(R.id.tx_range)
    TextView txrange;


    public Holder(View view) {
        ButterKnife.bind(this, view);
    }
}
}
