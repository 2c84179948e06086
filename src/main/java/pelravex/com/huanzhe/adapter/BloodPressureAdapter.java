/*
 * Lists blood-pressure records, one row per Measurerecord, with the date, a high/low pressure pair
 * and the heart rate. getView inflates item_bpre only when no recycled view is passed in. It binds
 * a Holder with ButterKnife and keeps it in the view's tag so later calls reuse it.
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

public class BloodPressureAdapter extends MyBaseAdapter<Measurerecord> {
    public BloodPressureAdapter(Context context, List<Measurerecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bpre, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The heart rate is wrapped in its label and unit text, for example 72 becomes "心率：72bmp".
        holder.heart.setText("心率：" + mList.get(position).heartrate + "bmp");
        holder.time.setText(mList.get(position).date);
        // High and low pressure are joined by a slash, for example 120 and 80 become "高压/低压：120/80
        // mmHg".
        holder.pre.setText("高压/低压：" + mList.get(position).highhanded + "/" + mList.get(position).lowpressure + " mmHg");
        return convertView;
    }

    class Holder {
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_pre)
        TextView pre;
        @BindView(R.id.tx_heart)
        TextView heart;

        public Holder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
