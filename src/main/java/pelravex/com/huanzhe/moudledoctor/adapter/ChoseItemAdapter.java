/*
 * Shows each ChoseItem as one text row, recycling row views through a Holder kept in the view tag.
 * chose() only asks the list to redraw.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.ChoseItem;

/**
 * Adapter listing the name (f02) of each ChoseItem in a simple text row.
 */
public class ChoseItemAdapter extends MyBaseAdapter<ChoseItem> {

    /**
     * Starts at -1; chose() only copies it into a local.
     */
    private int perchose = -1;

    public ChoseItemAdapter(Context context, List<ChoseItem> list) {
        super(context, list);
    }

    /**
     * Redraws every row through notifyDataSetChanged; the pos argument is not read.
     */
    public void chose(int pos){
        int temp = perchose;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflates only when no recycled view is offered; the Holder binds its view once and is
        // then reused from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_choseitem, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // mList comes from the base adapter, so i must be within its size.
        holder.item.setText(mList.get(i).f02);
        return view;
    }


    class Holder {
        @BindView(R.id.tx_items)
        TextView item;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
