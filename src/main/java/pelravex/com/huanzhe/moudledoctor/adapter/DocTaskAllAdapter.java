/*
 * Shows DocTasks with time, nickname and task text, inflating item_doctask once per new view and
 * caching views in a Holder. Consecutive tasks with the same date are grouped: only the first row
 * of each run shows the date and divider. The list must be ordered so that equal dates are
 * adjacent, or a repeated date gets a second header.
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
import pelravex.com.huanzhe.moudledoctor.bean.DocTask;

public class DocTaskAllAdapter extends MyBaseAdapter<DocTask> {
    public DocTaskAllAdapter(Context context, List<DocTask> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_doctask, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // show the date header only for the first task of each day
        if (i > 0 && mList.get(i).date.equals(mList.get(i - 1).date)) {
            // Example: dates A, A, B give headers on rows 0 and 2 only; a null date on a row after
            // the first throws when compared.
            holder.date.setVisibility(View.GONE);
            holder.div.setVisibility(View.GONE);
        } else {
            // Both branches set visibility because a recycled view may still carry GONE from an
            // earlier row.
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(mList.get(i).date);
            holder.div.setVisibility(View.VISIBLE);
        }
        holder.time.setText(mList.get(i).time);
        // Forced visible on every bind, so the result does not depend on how the layout sets
        // tx_nick.
        holder.nick.setVisibility(View.VISIBLE);
        holder.nick.setText(mList.get(i).nickname);
        holder.task.setText(mList.get(i).task);

        return view;
    }


    class Holder {
        @BindView(R.id.tx_date)
        TextView date;
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_task)
        TextView task;
        @BindView(R.id.tx_nick)
        TextView nick;
        @BindView(R.id.view_div)
        View div;

        public Holder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
