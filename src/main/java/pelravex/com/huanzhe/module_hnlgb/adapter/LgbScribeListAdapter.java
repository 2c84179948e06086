/*
 * Lists LgbScribeBean.DataBean entries, one row each, filling seven text views and styling a state
 * label by the entry's status value. The adapter owns its list, which refresh replaces wholesale
 * and getItem reads by index. Only the state label is clickable. It forwards to stateClickListener
 * only when the status is "2", and the row itself gets no click handler.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.module_hnlgb.bean.LgbScribeBean;

public class LgbScribeListAdapter extends RecyclerView.Adapter<LgbScribeListAdapter.ViewHolder> {

    public LgbScribeListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    protected Context context;
    protected LayoutInflater mInflater;
    protected List<LgbScribeBean.DataBean> mlist = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lgb_scribe, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final LgbScribeBean.DataBean dataBean = mlist.get(position);
        viewHolder.tvName.setText(dataBean.getName());
        viewHolder.tvKeshi.setText(dataBean.getDeptName());
        viewHolder.tvDoctor.setText(dataBean.getDoctorName());
        viewHolder.tvJibie.setText(dataBean.getTitle());
        viewHolder.tvTime.setText(dataBean.getAdmitRange());
        viewHolder.tvAdress.setText(dataBean.getAdmitAddress());
        viewHolder.tvState.setText(dataBean.getStatusDesc());
        // Status "1" shows the label with grey text on updialogbuttom1, and "2" shows it with
        // white text on updialogbuttom2. Any other value hides it. Visibility is set in every
        // branch because a recycled view keeps whatever state its last item left.
        if (dataBean.getStatusValue().equals("1")) {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.tvState.setTextColor(Color.parseColor("#666666"));
            viewHolder.tvState.setBackgroundResource(R.drawable.updialogbuttom1);
        } else if (dataBean.getStatusValue().equals("2")) {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.tvState.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tvState.setBackgroundResource(R.drawable.updialogbuttom2);
        } else {
            viewHolder.tvState.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one left from the item this view
        // showed before.
        viewHolder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is checked again at click time against the bean captured in this
                // bind, so a visible status "1" label does nothing when tapped.
                if (dataBean.getStatusValue().equals("2")) {
                    // Passes the position given to this bind, which is the index the row had when
                    // it was last bound, not the holder's current adapter position.
                    stateClickListener.onStateClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_keshi)
        TextView tvKeshi;
        @BindView(R.id.tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.tv_jibie)
        TextView tvJibie;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView, boolean injectBinding) {
            super(itemView);
            if (injectBinding) {
                ButterKnife.bind(this, itemView);
            }

        }
    }

    public LgbScribeBean.DataBean getItem(int position) {
        return mlist.get(position);
    }

    /**
     * Copies the given list into mlist, so later changes to the caller's list do not show until
     * the next refresh.
     */
    public void refresh(List<LgbScribeBean.DataBean> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Read only when a state label is clicked, so it can be set after rows are already bound.
     */
    protected LgbScribeListAdapter.OnStateClickListener stateClickListener;

    public interface OnStateClickListener {
        void onStateClick(final int position, View view);
    }

    public void setOnStateClickListener(LgbScribeListAdapter.OnStateClickListener listener) {
        this.stateClickListener = listener;
    }
}
