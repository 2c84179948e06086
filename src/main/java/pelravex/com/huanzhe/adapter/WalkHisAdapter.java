/*
 * Lists walk records in a list view, one row per record showing its date, meter and level text.
 * getView inflates a row on first use and keeps its holder as the view's tag. Later calls reuse
 * that holder for recycled rows, so the views are looked up once per row view.
 */
package pelravex.com.huanzhe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.Walkrecord;

public class WalkHisAdapter extends MyBaseAdapter<Walkrecord> {

    public WalkHisAdapter(Context context, List<Walkrecord> data) {
        super(context, data);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_walk_his, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every row is rewritten from its record, so a recycled view shows no text left over from
        // the record it showed before.
        holder.date.setText(mList.get(position).date);
        holder.met.setText(mList.get(position).meter);
        holder.level.setText(mList.get(position).level);

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the ids on them, which must exist in item_walk_his.
     */
    class Holder {
        @BindView(R.id.tx_his_date)
        TextView date;
        @BindView(R.id.tx_his_met)
        TextView met;
        @BindView(R.id.tx_his_level)
        TextView level;

        public Holder(View itemview) {
            ButterKnife.bind(this, itemview);
        }
    }
}
