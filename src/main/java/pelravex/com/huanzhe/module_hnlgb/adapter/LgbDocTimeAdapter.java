/*
 * Shows one doctor's schedule sessions as rows. Each row gives the date, session name and status,
 * a load label whose background depends on availability, and a price. The list comes from the
 * doctor bean passed to the constructor. Rows report clicks through OnItemClickListener, which
 * must be set before rows bind, because binding wires the click handler only when a listener is
 * present.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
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

import pelravex.com.huanzhe.module_hnlgb.bean.LgbDoctorBean;

public class LgbDocTimeAdapter extends RecyclerView.Adapter<LgbDocTimeAdapter.ViewHolder> {

    protected List<LgbDoctorBean.DataBean.DoctorsBean.SsiBean> mlist = new ArrayList<>();
    protected Context context;
    protected OnItemClickListener mItemClickListener;
    protected LayoutInflater mInflater;

    public LgbDocTimeAdapter(Context context,LgbDoctorBean.DataBean.DoctorsBean beans) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Holds the list returned by getSsi() in place of the empty initial list. getItemCount and
        // getItem both read it, so it must not be null.
        mlist=beans.getSsi();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lgb_docdata, parent, false);
        ViewHolder holder = new ViewHolder(view, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        LgbDoctorBean.DataBean.DoctorsBean.SsiBean bean = mlist.get(i);
        // Joins the date, two spaces, the session name, and then the status text in parentheses;
        // for date D, session S and status T the text is "D  S(T)".
        viewHolder.tvMortime.setText(bean.getRbasDate()+"  "+bean.getRbasSessionName()+"("+bean.getRbasStatusCodeDesc()+")");
        viewHolder.tvMorstate.setText(bean.getRbasSessionLoadDesc());
        // Only the exact literal 无号 picks the shape_lgb_doctorwu background; any other load text
        // gets shape_lgb_doctoryou.
        if(bean.getRbasSessionLoadDesc().equals("无号")){
            viewHolder.tvMorstate.setBackgroundResource(R.drawable.shape_lgb_doctorwu);
        }else{
            viewHolder.tvMorstate.setBackgroundResource(R.drawable.shape_lgb_doctoryou);
        }
        // The price is shown as given after a yen sign; a price of 10 reads "¥10".
        viewHolder.tvMormoney.setText("¥"+bean.getRbasPrice());
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than using the bind-time index i, so
                    // it follows later moves of the row.
                    int position = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public LgbDoctorBean.DataBean.DoctorsBean.SsiBean getItem(int i) {
        return mlist.get(i);
    }

    // 自定义ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mortime)
        TextView tvMortime;
        @BindView(R.id.tv_morstate)
        TextView tvMorstate;
        @BindView(R.id.tv_mormoney)
        TextView tvMormoney;

        /**
         * Binds the annotated fields only when isItem is true; onCreateViewHolder always passes
         * true.
         */
        public ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
