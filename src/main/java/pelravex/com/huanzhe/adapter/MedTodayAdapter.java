/*
 * Shows medication records in a list view, one row per record with its time, name, dose and a
 * status button. getView reuses the holder of a recycled row when there is one, then fills the row
 * from the record's task and its done flag. Tapping the status button marks the record done, saves
 * it through the database helper's medication DAO and redraws the list. After the redraw the
 * button shows as a disabled, plain label.
 */
package pelravex.com.huanzhe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Medrecord;

public class MedTodayAdapter extends MyBaseAdapter<Medrecord> {

    public MedTodayAdapter(Context context, List<Medrecord> data) {
        super(context, data);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and bound once and its holder is kept as the view's tag, so a
        // recycled row skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_medrecord, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Done records get a transparent background, sub-text colour and a disabled button.
        // Pending records get the common button drawable with white text so they stay tappable.
        if (mList.get(position).done) {
            holder.staue.setBackgroundColor(convertView.getResources().getColor(android.R.color.transparent));
            holder.staue.setTextColor(convertView.getResources().getColor(R.color.tx_sub1));
        } else {
            holder.staue.setBackgroundResource(R.drawable.sele_btn_common);
            holder.staue.setTextColor(convertView.getResources().getColor(com.tom.album.R.color.white));
        }
        holder.staue.setText(mList.get(position).done ? "已完成" : "未完成");
        holder.staue.setEnabled(!mList.get(position).done);

        holder.time.setText(mList.get(position).task.time);
        // The unit follows task.type: 0 gives ug and any other value gives ml, so a num of 5 with
        // type 1 shows as 5ml.
        holder.num.setText(mList.get(position).task.num + (mList.get(position).task.type == 0 ? "ug" : "ml"));
        holder.name.setText(mList.get(position).task.mname);

        holder.staue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The done flag is set in memory before the DAO update. If update throws
                // SQLException, only the stack trace is printed and no redraw follows.
                try {
                    mList.get(position).done = true;
                    DataBaseHelper.getHelper(mcontext).getMedDao()
                            .update(mList.get(position));
                    notifyDataSetChanged();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });


        return convertView;
    }

    /**
     * Holds the row's four text views, which ButterKnife.bind fills from the ids on the fields.
     */
    class Holder {
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_med_name)
        TextView name;      //名称
        @BindView(R.id.tx_med_num)
        TextView num;       //剂量
        @BindView(R.id.tx_med_staue)
        TextView staue;

        public Holder(View itemview) {
            ButterKnife.bind(this, itemview);
        }
    }
}
