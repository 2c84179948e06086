/*
 * Feeds a ListView with medication task rows built from a list of BeanPrescTask.InfoBean. getView
 * inflates or reuses a row, binds it through Holder, writes the time, name and dosage text, and
 * picks which of two status views to show. A tap on tx_warn reports the row position to the
 * optional ItemInClic callback.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

public class PrescTaskAdapter extends BaseAdapter{
    private Context context;
    private List<BeanPrescTask.InfoBean> datas;//数据集合
    private ItemInClic listener;//添加监听

    public PrescTaskAdapter(Context context, List<BeanPrescTask.InfoBean> datas, ItemInClic listener) {
        this.context = context;
        // Only the reference is kept, so later changes to this list show up in getCount and
        // getView.
        this.datas = datas;
        this.listener = listener;
    }

    /**
     * Leaves listener null; the click handler in getView checks for that and then does nothing.
     */
    public PrescTaskAdapter(Context context, List<BeanPrescTask.InfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Recycled rows already carry their Holder as the tag, so only new rows are inflated and
        // bound.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_presc_task,null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(Holder)convertView.getTag();
        }
        holder.txtime.setText(datas.get(position).getDrugTime());
        holder.tx_med.setText(datas.get(position).getDrugName());
        holder.txjiliang.setText(datas.get(position).getDosage()+datas.get(position).getUnits());
        // The listener is replaced on every bind because a recycled row may have shown another
        // position before.
        holder.tx_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.click(position);
                }
            }
        });
        // Comparing from the literal side sends a null status into the else branch, along with any
        // value other than "0".
        if ("0".equals(datas.get(position).getStatus())){
            //未服用
            holder.hub.setVisibility(View.GONE);
            holder.tx_warn.setVisibility(View.VISIBLE);
        }else{
          //已服用
            holder.hub.setVisibility(View.VISIBLE);
            holder.tx_warn.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder{
        @BindView(R.id.tx_time)TextView txtime;
        @BindView(R.id.tx_med)TextView tx_med;
        @BindView(R.id.tx_med_jiliang)TextView txjiliang;
        @BindView(R.id.tx_med_warn)TextView tx_warn;
        @BindView(R.id.img_hub)ImageView hub;

        public Holder(View view) {
            ButterKnife.bind(this,view);
        }
    }



    public interface ItemInClic{
        void click(int position);
    }



    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
