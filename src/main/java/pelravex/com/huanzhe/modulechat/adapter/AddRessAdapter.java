/*
 * Shows a list of address entries where each row shows the entry's name and a marker image that is
 * visible only on the row the caller selected. Rows are recycled through a holder kept in the
 * view's tag. select() stores the chosen index and asks the list to redraw, so the marker moves to
 * the new row.
 */
package pelravex.com.huanzhe.modulechat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.response.res_user_address;

public class AddRessAdapter extends MyBaseAdapter<res_user_address.InfoBean > {


public AddRessAdapter(Context mcontext, List<res_user_address.InfoBean> mList) {
        super(mcontext, mList);
        }
/**
 * Index of the selected row. -1 matches no position, so no marker shows until select is called;
 * after select(2), only row 2 shows it.
 */
int chosed=-1;
public void select(int position) {
        chosed = position;
        notifyDataSetChanged();
        }

@Override
public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {

        convertView = mInflater.inflate(R.layout.eat_medication_listivew_item, null);
        holder = new viewHolder(convertView);
        convertView.setTag(holder);
        } else {
        holder = (viewHolder) convertView.getTag();
        }

        holder.eat_eatication_sort.setText(mList.get(position).getName());

        // Both branches are needed because a recycled row may still show the marker from the
        // position it held before.
        if(position==chosed){
        holder.choose.setVisibility(View.VISIBLE);
        }else {
        holder.choose.setVisibility(View.GONE);
        }
        return convertView;

        }

class viewHolder {


    @BindView(R.id.eat_eatication_sort)
    TextView eat_eatication_sort;
    @BindView(R.id.choose)
    ImageView choose;

    public viewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}


}
