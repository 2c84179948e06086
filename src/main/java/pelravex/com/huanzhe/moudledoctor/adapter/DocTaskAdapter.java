/*
 * Shows each DocTask as a row of date, time and task text. The row layout is inflated once per new
 * view, and its bound views are cached in a Holder in the view tag. Unlike the all-tasks adapter,
 * every row shows its own date and never changes visibility.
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

public class DocTaskAdapter extends MyBaseAdapter<DocTask> {
    public DocTaskAdapter(Context context, List<DocTask> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            // Uses the same item_doctask layout as DocTaskAllAdapter, but this holder does not
            // bind tx_nick.
            view = mInflater.inflate(R.layout.item_doctask, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Visibility of date and div is never set here, so rows keep the layout's defaults.
        holder.date.setText(mList.get(i).date);
        holder.time.setText(mList.get(i).time);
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
        @BindView(R.id.view_div)
        View div;

        public Holder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
