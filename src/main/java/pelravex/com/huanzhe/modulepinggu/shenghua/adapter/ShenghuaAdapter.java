/*
 * A list adapter draws one row per Measurerecord: date, type name, result label, value and unit.
 * Row views are reused through a Holder kept in the view tag. The record's type picks the
 * result-label table, and its result value indexes both that table and the colour table.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class ShenghuaAdapter extends MyBaseAdapter<Measurerecord> {

    private int type = -1;

    public ShenghuaAdapter(Context context, List<Measurerecord> list) {
        super(context, list);
    }

    public ShenghuaAdapter(Context context, List<Measurerecord> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflates and binds only when no recycled view is offered; reused rows get their holder
        // back from the tag and skip the view lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_shenghua, null);
            holder = new Holder(view);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }
        holder.time.setText(mList.get(i).date);

        // record.type must be a valid index into shenghuaName.
        holder.leixing.setText(SystemConfig.shenghuaName[mList.get(i).type]);
        // Chooses the label table by type, then indexes it with record.result; for example, type 5
        // with result 1 shows shenghua_xuedanguchun[1].
        if(mList.get(i).type==4)
        {
            holder.result.setText(SystemConfig.shenghua_xuetang[mList.get(i).result]);
        } else if (mList.get(i).type==5) {
            holder.result.setText(SystemConfig.shenghua_xuedanguchun[mList.get(i).result]);
        } else if (mList.get(i).type==6) {
            holder.result.setText(SystemConfig.shenghua_xuesanzhi[mList.get(i).result]);
        } else if (mList.get(i).type==7) {
            holder.result.setText(SystemConfig.shenghua_xuegaomizhi[mList.get(i).result]);
        } else if (mList.get(i).type==8) {
            holder.result.setText(SystemConfig.shenghua_xuetongti[mList.get(i).result]);
        } else if(mList.get(i).type==23)
        {
            holder.result.setText(SystemConfig.shenghua_niao[mList.get(i).result]);
        } else if (mList.get(i).type==24) {
            holder.result.setText(SystemConfig.shenghua_xuedimizhi[mList.get(i).result]);
        }else if (mList.get(i).type==25||mList.get(i).type==26) {
            holder.result.setText(SystemConfig.shenghua_tanghuadanbai[mList.get(i).result]);
        }else{
            holder.result.setText(SystemConfig.shenghua_niao[mList.get(i).result]);

        }
       
        holder.value.setText(mList.get(i).value);
        holder.danwei.setText(mList.get(i).unit);
        // The same result index picks a colour string for both the value and the result label; the
        // string must be one Color.parseColor accepts.
        holder.value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mList.get(i).result]));
        holder.result.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mList.get(i).result]));

        return view;

    }


    /**
     * Holds the row's five TextViews, which ButterKnife binds from the inflated item_shenghua
     * view.
     */
    class Holder {
        @BindView(R.id.tx_shenghua_time)
        TextView time;

        @BindView(R.id.tx_shenghua_leixing)
        TextView leixing;

        @BindView(R.id.tx_shenghua_result)
        TextView result;
        @BindView(R.id.tx_value)
        TextView value;
        @BindView(R.id.tx_danwei)
        TextView danwei;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
