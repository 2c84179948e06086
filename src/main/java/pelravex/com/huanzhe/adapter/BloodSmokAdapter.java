/*
 * Lists smoking records, one row per Measurerecord, each showing its date and a daily count. A new
 * row view is inflated from item_bsmoke and given a ButterKnife-bound Holder in its tag. A
 * recycled view has its holder read back from that tag before the texts are rewritten.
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

public class BloodSmokAdapter extends MyBaseAdapter<Measurerecord> {
    public BloodSmokAdapter(Context context, List<Measurerecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bsmoke, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The count is followed by a per-day unit, for example 5 becomes "5支/天".
        holder.smke.setText(mList.get(position).smoke + "支/天");
        holder.time.setText(mList.get(position).date);

        return convertView;
    }

    class Holder {
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_smke)
        TextView smke;

        public Holder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
