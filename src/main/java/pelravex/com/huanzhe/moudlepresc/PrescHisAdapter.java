/*
 * Draws each prescription history item as a row of three text lines. It keeps the list given to
 * its constructor, and rows reuse their views through a Holder stored in the view tag. getItem
 * returns null and getItemId returns 0 for every position.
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

import java.util.ArrayList;
import java.util.List;

public class PrescHisAdapter extends BaseAdapter {
    private List<DrugTaskModel.DataBean> list=new ArrayList<>();
    private Context mcontext;

    public PrescHisAdapter(List<DrugTaskModel.DataBean> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and bound once; a recycled row takes its Holder back from the tag,
        // so the lookups are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_preschis, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // For example, name "A", dosage "1", units "tablet" and time "08:00" give the first line
        // "A,1tablet/次,08:00".
        DrugTaskModel.DataBean bean = list.get(i);
        //药名，剂量单位/次，用药时间
        holder.txmed.setText(bean.getDrugName()+","+bean.getDosage()+bean.getUnits()+"/次,"+bean.getDrugTime());
        //药物剂型、起止时间
        holder.txdate.setText(bean.getDrugForm()+","+bean.getStartDate()+"-"+bean.getEndDate());
        //任务来自谁
        holder.txfrom.setText(bean.getDocUserName());
        return convertView;
    }


    /**
     * Holds the four row views; ButterKnife fills them in the constructor from the row passed in.
     */
    class Holder {
        @BindView(R.id.img_hub)
        ImageView hub;
        @BindView(R.id.tx_med)
        TextView txmed;
        @BindView(R.id.tx_date)
        TextView txdate;
        @BindView(R.id.tx_from)
        TextView txfrom;

        public Holder(View unbinder) {
            ButterKnife.bind(this, unbinder);
        }
    }
}
