/*
 * Shows hospitals as rows of logo, name, bracketed level and address, with the data fed in through
 * refresh. Clicks are passed on by adapter position to an OnItemClickListener, and getItem maps
 * that position back to a hospital bean. The listener has to be set before rows bind, because
 * binding attaches the click handler only when a listener exists.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.media.GlideApp;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.module_hnlgb.bean.HospitalEnum;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbHospitalBean;

public class LgbHospitalsAdapter extends RecyclerView.Adapter<LgbHospitalsAdapter.ViewHolder> {

    protected List<LgbHospitalBean.DataBean> mlist = new ArrayList<>();
    protected Context context;
    protected OnItemClickListener mItemClickListener;
    protected LayoutInflater mInflater;

    public LgbHospitalsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lgb_hospitals, parent, false);
        ViewHolder holder = new ViewHolder(view, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        LgbHospitalBean.DataBean bean = mlist.get(i);
        viewHolder.tvName.setText(bean.getHospitalName());
        // HospitalEnum.getCodeValue maps the level code, and the result is wrapped in brackets; if
        // it returns X, the label reads "[X]".
        viewHolder.tvJb.setText("[" + HospitalEnum.getCodeValue(bean.getHospLevel()) + "]");
        // The address is shown after the fixed label prefix, with no formatting.
        viewHolder.tvAdress.setText("地址：" + bean.getHospArea());
        // The logo value is loaded as given, with no base URL prefix, unlike the doctor avatar;
        // dontAnimate turns off Glide's transition.
        GlideApp.with(context).load(bean.getLogo()).placeholder(R.mipmap.lgb_information).dontAnimate().into(viewHolder.ivImg);
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current adapter position at click time, so moves made after
                    // binding are followed.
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

    public LgbHospitalBean.DataBean getItem(int i) {
        return mlist.get(i);
    }

    /**
     * Clears the list, copies the given items in, and redraws every row; the adapter keeps its own
     * list, and a null argument throws from addAll.
     */
    public void refresh(List<LgbHospitalBean.DataBean> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    // 自定义ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_jb)
        TextView tvJb;
        @BindView(R.id.tv_adress)
        TextView tvAdress;

        /**
         * Binds the fields only when isItem is true; this adapter always passes true.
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
