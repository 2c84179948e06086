/*
 * Shows blood-oxygen measurements in a list, one row per Measurerecord in the inherited mList. A
 * new row view gets a ButterKnife-bound Holder stored in its tag, so a recycled row skips the view
 * lookups. Each call then writes that position's caption, date and oxygen value into the holder.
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
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class BloodOxyAdapter extends MyBaseAdapter<Measurerecord> {
    public BloodOxyAdapter(Context context, List<Measurerecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Reuses the blood-sugar item layout; its label view is overwritten with the oxygen
            // caption below.
            convertView = mInflater.inflate(R.layout.item_bsugar, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.before.setText("血氧");
        holder.time.setText(mList.get(position).date);
        // Oxygen is shown as a percentage, for example 98 becomes "98 %".
        holder.value.setText(mList.get(position).oxygen + " %");
        return convertView;
    }

    class Holder {
        @BindView(R.id.tx_before)
        TextView before;
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_value)
        TextView value;

        public Holder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
