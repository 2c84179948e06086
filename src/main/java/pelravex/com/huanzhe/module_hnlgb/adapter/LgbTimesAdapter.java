/*
 * Shows the slots of one session as a single-choice list: a tap stores that row's position and
 * redraws every row, so only that row is highlighted. The screen reads the pick through
 * getSelectedPosition and getItem. refresh swaps in another session's slots and clears the pick.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.module_hnlgb.bean.LgbTimeBean;

/**
 * The time slots of one session, one of which the user picks; -1 means none picked yet.
 */
public class LgbTimesAdapter extends RecyclerView.Adapter<LgbTimesAdapter.ViewHolder> {

    /**
     * Owned by the adapter: refresh copies the given slots into it rather than keeping the
     * caller's list.
     */
    protected List<LgbTimeBean.DataBean> mlist = new ArrayList<>();
    protected LayoutInflater mInflater;
    /**
     * Index into mlist. It is -1 until a slot is tapped and again after refresh, so callers must
     * check it before calling getItem.
     */
    private int selectedPosition = -1;

    public LgbTimesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_lgb_times, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        viewHolder.tvTime.setText(mlist.get(position).getAdmitRange());
        // The picked slot is blue with white text, the others white with dark text.
        if (selectedPosition == position) {
            viewHolder.tvTime.setBackgroundColor(Color.parseColor("#0077dd"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.tvTime.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#333333"));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the holder's live position so that the pick matches the tapped row. The
                // full redraw also clears the old highlight.
                selectedPosition = viewHolder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * No bounds check: getItem(-1) throws, as does any index past the end of the list.
     */
    public LgbTimeBean.DataBean getItem(int i) {
        return mlist.get(i);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Shows another session's slots; the earlier pick is dropped.
     */
    public void refresh(List<LgbTimeBean.DataBean> list) {
        // Clearing first leaves only the new slots; a null list would throw at addAll, after the
        // old slots are already gone.
        mlist.clear();
        mlist.addAll(list);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
