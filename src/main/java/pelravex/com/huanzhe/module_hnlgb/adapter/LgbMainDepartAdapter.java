/*
 * Shows a list of top-level departments, one row per LgbDeptBean.DataBean, and highlights one row
 * as selected. The adapter owns its own list, which refresh replaces wholesale. The selected index
 * starts at 0 and changes only through setSelectedPosition. Both calls redraw every row. Row
 * clicks are passed to the listener with the row's current position, and a click does not move the
 * highlight by itself.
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

import pelravex.com.huanzhe.module_hnlgb.bean.LgbDeptBean;

public class LgbMainDepartAdapter extends RecyclerView.Adapter<LgbMainDepartAdapter.ViewHolder> {

    public LgbMainDepartAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    protected Context context;
    protected LayoutInflater mInflater;
    protected List<LgbDeptBean.DataBean> mlist = new ArrayList<>();
    /**
     * Index of the highlighted row: 0 highlights the first row before any selection is made, and a
     * value outside the list highlights no row.
     */
    private int selectedPosition = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lgb_maindepart, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        LgbDeptBean.DataBean dataBean = mlist.get(position);
        viewHolder.tv_maindepart.setText(dataBean.getDeptName());
        // Both branches set a colour (white for the selected row, light grey for the rest) because
        // a recycled row view may still carry the other colour from its previous item.
        if (selectedPosition == position) {
            viewHolder.ll_depart.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.ll_depart.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
        // The click handler is attached only if a listener was set before this row was bound, so a
        // listener set later reaches rows only as they are rebound.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows moves since binding; it is RecyclerView.NO_POSITION (-1) if the row
                    // is being removed.
                    int position = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(position, view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_maindepart)
        TextView tv_maindepart;
        @BindView(R.id.ll_depart)
        LinearLayout ll_depart;

        /**
         * With injectBinding false the view fields stay null; onCreateViewHolder always passes
         * true.
         */
        public ViewHolder(View itemView, boolean injectBinding) {
            super(itemView);
            if (injectBinding) {
                ButterKnife.bind(this, itemView);
            }

        }
    }

    public LgbDeptBean.DataBean getItem(int position) {
        return mlist.get(position);
    }

    /**
     * Copies the given list into mlist, so later changes to the caller's list do not show until
     * the next refresh; the selected index is kept as it was.
     */
    public void refresh(List<LgbDeptBean.DataBean> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    protected LgbMainDepartAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(LgbMainDepartAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
