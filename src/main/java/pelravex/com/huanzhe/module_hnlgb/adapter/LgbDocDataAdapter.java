/*
 * Shows a row of dates in a RecyclerView, each with its weekday and a session-state text, and
 * keeps one row selected. refresh replaces the contents. onBindViewHolder colours each row by its
 * load status and highlights the row at selectedPosition. A click passes the holder's current
 * adapter position to the registered listener, which can call setSelectedPosition to move the
 * highlight.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.module_hnlgb.bean.LgbDoctorBean;

public class LgbDocDataAdapter extends RecyclerView.Adapter<LgbDocDataAdapter.ViewHolder> {
    protected OnItemClickListener mItemClickListener;
    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * The adapter owns this list: refresh copies entries into it, so later changes to the caller's
     * list do not alter the rows until refresh is called again.
     */
    protected List<LgbDoctorBean.DataBean> mlist = new ArrayList<>();

    public LgbDocDataAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Starts at 0, so once the list has items the first row is highlighted before any selection is
     * made.
     */
    private int selectedPosition = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lgb_data, parent, false);
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        LgbDoctorBean.DataBean dataBean = mlist.get(position);

        viewHolder.tvData.setText(dataBean.getDateNum());
        viewHolder.tvWeek.setText(dataBean.getWeekdaysName());
        viewHolder.tvState.setText(dataBean.getRbasSessionLoadDesc());

        // A status of "1" means selectable, shown as dark text with a blue state. Any other value
        // greys all three texts. The status must not be null, or equals throws.
        if (dataBean.getRbasSessionLoadStatus().equals("1")) {
            //可以选择
            viewHolder.tvData.setTextColor(Color.parseColor("#333333"));
            viewHolder.tvWeek.setTextColor(Color.parseColor("#333333"));
            viewHolder.tvState.setTextColor(Color.parseColor("#0077dd"));
        } else {
            viewHolder.tvData.setTextColor(Color.parseColor("#999999"));
            viewHolder.tvWeek.setTextColor(Color.parseColor("#999999"));
            viewHolder.tvState.setTextColor(Color.parseColor("#666666"));
        }

        // Only the row whose index equals selectedPosition gets #87E6F8. Every other row is set
        // back to white, which matters because views are recycled.
        if (selectedPosition == position) {
            viewHolder.llBackground.setBackgroundColor(Color.parseColor("#87E6F8"));
        } else {
            viewHolder.llBackground.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        // Listeners are attached only while binding, so a listener set later reaches each row on
        // its next bind. While no listener is set, a recycled row keeps the one it already had.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, not at bind time, so it follows
                    // later inserts and removals. It can be NO_POSITION (-1) while the adapter is
                    // updating.
                    int clickedPos = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(clickedPos, view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Every row is rebound, so the old highlight clears and the new one appears. The index is not
     * range-checked, and a value outside the list highlights no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_data)
        TextView tvData;
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_background)
        LinearLayout llBackground;

        public ViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public LgbDoctorBean.DataBean getItem(int position) {
        return mlist.get(position);
    }

    /**
     * The list is cleared before the copy, so passing this adapter's own mlist leaves it empty.
     * selectedPosition is kept, so the highlight stays on the same index in the new data.
     */
    public void refresh(List<LgbDoctorBean.DataBean> data) {
        mlist.clear();
        mlist.addAll(data);
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(LgbDocDataAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

    }

}
