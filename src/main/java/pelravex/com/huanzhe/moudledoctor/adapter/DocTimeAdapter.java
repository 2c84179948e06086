/*
 * Renders a weekly schedule grid. Row 0 is a header with the morning and afternoon titles. Later
 * rows show a weekday label from DocTime.weeks, plus morning and afternoon cells that show an icon
 * and a place when their flag is 1. A tap on a cell's layout reports the half and the row position
 * through DocTimeCallBack. The caller writes its choice back with setTime, which updates the item
 * and redraws.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.DocTime;

public class DocTimeAdapter extends MyBaseAdapter<DocTime> {
    /**
     * Set only by the constructor and called without a null check, so a tap with a null callback
     * throws.
     */
    private DocTimeCallBack callBack;

    public interface DocTimeCallBack{
        /**
         * isMor is true for the morning cell and false for the afternoon one; position is the
         * adapter row, where 0 is the header.
         */
        public void choseItem(boolean isMor,int position);
    }

    /**
     * canchose true sets the flag to 1 and stores the place; false sets 0 and clears the place.
     * E.g. setTime(true, 2, "X", true) gives row 2 mor=1 and morplace "X". index must be a valid
     * list position.
     */
    public void setTime(boolean isMor,int index,String location,boolean canchose){
        if(isMor){
            mList.get(index).mor = canchose?1:0;
            mList.get(index).morplace = canchose?location:"";
        }else{
            mList.get(index).noon = canchose?1:0;
            mList.get(index).noonplace = canchose?location:"";
        }
        // Redraws so the changed cell shows or hides its icon and place.
        notifyDataSetChanged();
    }

    public DocTimeAdapter(Context context, List<DocTime> list,DocTimeCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_doctime, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // row 0 is the header row with the column titles
        if(i==0){
            // Every header view is reset because a recycled view may come from a data row;
            // removing the listeners makes header taps do nothing.
            holder.index.setText("");
            holder.mor.setCompoundDrawables(null,null,null,null);
            holder.mor.setText("上午");
            holder.remor.setOnClickListener(null);
            holder.iconn.setVisibility(View.GONE);
            holder.noon.setCompoundDrawables(null,null,null,null);
            holder.noon.setText("下午");
            holder.renoon.setOnClickListener(null);
            holder.iconm.setVisibility(View.GONE);
            // The top line shows only on the header and is hidden again on data rows.
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
            // week is used directly as an index into DocTime.weeks, so it must be within that
            // array.
            holder.index.setText(DocTime.weeks[mList.get(i).week]);
            // The icon follows the flag on each bind, so a recycled row never keeps another row's
            // icon.
            if(mList.get(i).mor==1) {
                holder.iconm.setVisibility(View.VISIBLE);
            }else{
                holder.iconm.setVisibility(View.GONE);
            }
            // An unflagged cell gets an empty string so stale place text from a recycled view is
            // cleared.
            holder.mor.setText(mList.get(i).mor==1?mList.get(i).morplace:"");

            // A new listener is set on each bind and captures the final i, so a recycled row
            // reports its current position.
            holder.remor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.choseItem(true,i);
                }
            });
            holder.noon.setCompoundDrawables(null,null,null,null);
            if(mList.get(i).noon==1){
                holder.iconn.setVisibility(View.VISIBLE);
            }else{
                holder.iconn.setVisibility(View.GONE);
            }
            // Same rule as the morning cell: the place shows only when noon is 1.
            holder.noon.setText(mList.get(i).noon==1?mList.get(i).noonplace:"");
            holder.renoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false marks an afternoon tap; the caller pairs it with setTime(false, ...)
                    // to update this cell.
                    callBack.choseItem(false,i);
                }
            });
        }

        return view;
    }


    class Holder {
        @BindView(R.id.tx_index)
        TextView index;
        @BindView(R.id.tx_mor)
        TextView mor;
        @BindView(R.id.tx_noon)
        TextView noon;
        @BindView(R.id.icon_mor)
        ImageView iconm;
        @BindView(R.id.icon_noon)
        ImageView iconn;
        @BindView(R.id.re_mor)
        LinearLayout remor;
        @BindView(R.id.re_noon)
        LinearLayout renoon;
        @BindView(R.id.top_line)
        View line;

        public Holder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
