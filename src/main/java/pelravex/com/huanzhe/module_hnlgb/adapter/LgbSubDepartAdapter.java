/*
 * Shows a list of sub-departments, one row per LgbDeptBean.DataBean, displaying only its name. No
 * row is marked as selected, so every row looks the same. The adapter owns its list, which refresh
 * replaces wholesale. Row clicks are forwarded to the listener with the row's position read at
 * click time.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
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

public class LgbSubDepartAdapter extends RecyclerView.Adapter<LgbSubDepartAdapter.ViewHolder> {

    public LgbSubDepartAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    protected Context context;
    protected LayoutInflater mInflater;
    protected List<LgbDeptBean.DataBean> mlist = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lgb_subdepart, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        LgbDeptBean.DataBean dataBean = mlist.get(position);
        viewHolder.tv_subdepart.setText(dataBean.getDeptName());
        // Attached only if the listener exists when the row is bound, so a listener set later
        // takes effect as rows are rebound.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so it follows moves since binding; it is
                    // RecyclerView.NO_POSITION (-1) for a row being removed.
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
        @BindView(R.id.tv_subdepart)
        TextView tv_subdepart;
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
     * Copies the given list into mlist and redraws every row, so later changes to the caller's
     * list show only after the next refresh.
     */
    public void refresh(List<LgbDeptBean.DataBean> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    protected LgbSubDepartAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(LgbSubDepartAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
