/*
 * Fills list rows with stored measurement records in one of two modes chosen at construction:
 * blood pressure (type 0) or blood oxygen (type 2). getView takes the holder from a recycled row's
 * tag or inflates a new row and tags it. It then calls jisuan to rate the record and colour the
 * rating label, and writes that mode's fields. The two-argument constructor leaves type at 0.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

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

public class BloodPressureAdapter extends MyBaseAdapter<Measurerecord> {
    /**
     * Any value other than 0 or 2 skips both the rating and the field writes, so a recycled row
     * would keep its previous text.
     */
    private int type = 0;//0:血压记录 2:血氧记录

    public BloodPressureAdapter(Context mContext, List<Measurerecord> mList, int type) {
        super(mContext, mList);
        this.type = type;

    }

    public BloodPressureAdapter(Context mContext, List<Measurerecord> mList) {
        super(mContext, mList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bpre, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Rating runs before the fields are filled, so a parse failure in jisuan throws before any
        // text of this row is written.
        jisuan(holder,position);

        if (type == 0) {

            holder.heart.setText(mList.get(position).heartrate + "");
            holder.time.setText(mList.get(position).date);
            // Pressure shows as high over low, for example highhanded "120" and lowpressure "80"
            // give "120/80".
            holder.pre.setText(mList.get(position).highhanded+"/"+mList.get(position).lowpressure);
        } else if(type==2) {
            // Only oxygen mode writes the unit label; blood-pressure rows leave whatever the
            // layout or a recycled row already put there.
            holder.danwei.setText("%");
            holder.heart.setText(mList.get(position).heartrate+"");
            holder.time.setText(mList.get(position).date);
            holder.pre.setText(mList.get(position).oxygen+"");

        }

        return convertView;
    }

    void jisuan(Holder holder,int position) {
        if (type == 0) {
            // Both pressures are stored as strings and parsed here, so a null or non-numeric value
            // throws while the row is drawn. The returned level indexes both hubs and
            // colors_xueya, so it has to fit both arrays.
            int level = SystemConfig.jisuanXueya(Integer.parseInt(mList.get(position).highhanded), Integer.parseInt(mList.get(position).lowpressure));

            holder.hub.setText(SystemConfig.hubs[level]);
            int color = Color.parseColor(SystemConfig.colors_xueya[level]);
            holder.hub.setTextColor(color);

        } else if(type==2){
            // Same pattern for oxygen: the parsed percentage yields one level that indexes both
            // xueyanghub and colors_xueyang.
            int level = SystemConfig.jisuanxueyang(Integer.parseInt(mList.get(position).oxygen));
            holder.hub.setText(SystemConfig.xueyanghub[level]);
            int color = Color.parseColor(SystemConfig.colors_xueyang[level]);
            holder.hub.setTextColor(color);
        }
    }

    class Holder {
        @BindView(R.id.tx_hub)
        TextView hub;
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_pre)
        TextView pre;
        @BindView(R.id.tx_heart)
        TextView heart;
        @BindView(R.id.tx_danwei)
        TextView danwei;

        public Holder(View view) {
            // Fills the annotated fields from the given row view; the holder is then stored as
            // that row's tag for reuse.
            ButterKnife.bind(this, view);
        }
    }
}
