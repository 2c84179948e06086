/*
 * Lists blood-sugar records, each with a fasting or after-meal label, its date and its value in
 * mmol/L. Row views are inflated from item_bsugar only when none is recycled. Each one keeps its
 * ButterKnife Holder in the tag, so later calls reuse the holder.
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

public class BloodSugarAdapter extends MyBaseAdapter<Measurerecord> {
    public BloodSugarAdapter(Context context, List<Measurerecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bsugar, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A bsbefore of 0 selects the fasting label; any other value selects the after-meal label.
        holder.before.setText((mList.get(position).bsbefore == 0) ? "空腹血糖：" :"饭后血糖：");
        holder.time.setText(mList.get(position).date);
        // The value gets its unit appended, for example 5.6 becomes "5.6 mmol/L".
        holder.value.setText(mList.get(position).bloodsugar + " mmol/L");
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
