/*
 * Lists medicine tasks with time, dose and name, each row carrying a delete control. Deleting
 * marks the task invalid in the database, drops it from mList, removes that task's unfinished
 * Medrecord rows for the stored date, and refreshes the list. That date is formatted once at
 * construction as yyyy-MM-dd, so an adapter kept past midnight still uses its creation date.
 */
package pelravex.com.huanzhe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Medicinetask;
import pelravex.com.huanzhe.modeldb.Medrecord;

public class MedTaskAdapter extends MyBaseAdapter<Medicinetask> {
    Calendar calendar = Calendar.getInstance();
    /**
     * The construction date as yyyy-MM-dd, matched against the Medrecord date column when a task
     * is deleted.
     */
    String like;
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

    public MedTaskAdapter(Context context, List<Medicinetask> list) {
        super(context, list);
        like = format2.format(calendar.getTime());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_medrecord, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // In task rows the status view serves as the delete button.
        holder.staue.setText("删除");
        holder.time.setText(mList.get(position).time);
        // Type 0 appends "ug" and any other type appends "ml", for example 50 with type 0 becomes
        // "50ug".
        holder.num.setText(mList.get(position).num + (mList.get(position).type == 0 ? "ug" : "ml"));
        holder.name.setText(mList.get(position).mname);

        // 删除：标记任务无效，并删除今天该任务未完成的吃药记录
        holder.staue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Medicinetask medicinetask = mList.get(position);
                // The task is marked invalid and updated rather than deleted, so its records on
                // other dates and its finished records stay in the database.
                medicinetask.valid = false;
                try {
                    DataBaseHelper.getHelper(mcontext).getMedTaskDao().update(medicinetask);
                    // The list entry is removed only after the update succeeds; if the update
                    // throws, neither the list nor the records change.
                    mList.remove(position);

                    DeleteBuilder<Medrecord, Integer> deleteBuilder = DataBaseHelper.getHelper(mcontext).getMedDao().deleteBuilder();
                    // Deletes only records that match all three conditions: this task's id, done
                    // false, and a date equal to like.
                    deleteBuilder.where().eq("task_id", medicinetask.id).and().eq("done", false).and().eq("date", like);
                    deleteBuilder.delete();
                    notifyDataSetChanged();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    class Holder {
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_med_name)
        TextView name;
        @BindView(R.id.tx_med_num)
        TextView num;
        @BindView(R.id.tx_med_staue)
        TextView staue;

        public Holder(View view) {

            ButterKnife.bind(this, view);
        }

    }


}
