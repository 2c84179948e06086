/*
 * Shows medicine-taking records grouped by date as an expandable flat list. builddata() fills
 * datas with one header Medrecord per date key of orders. Tapping a header splices that date's
 * records from orders into datas right after it, or removes them again, then notifyDataSetChanged
 * redraws. Header and record rows use different layouts and are inflated fresh on every getView
 * call, so convertView is never reused. Header order follows HashMap iteration, not date order.
 */
package pelravex.com.huanzhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelravex.com.huanzhe.modeldb.Medrecord;

public class MedRecoAdapter extends BaseAdapter {
    /**
     * Maps a date string to that date's records; the same list objects are inserted into and
     * removed from datas on expand and collapse.
     */
    HashMap<String, List<Medrecord>> orders = new HashMap<>();//<日期，[吃药记录]>
    /**
     * The flat display list that getView positions index into, holding header entries (isgroup
     * true) and record entries.
     */
    ArrayList<Medrecord> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public MedRecoAdapter(Context context, HashMap<String, List<Medrecord>> orders) {


        this.orders = orders;
        this.context = context;
        inflater = LayoutInflater.from(context);
        builddata();
    }

    /**
     * Appends one collapsed header (explan false) per map key. It does not clear datas first, so
     * each further call adds another set of headers.
     */
    public void builddata() {
        for (Map.Entry<String, List<Medrecord>> entry : orders.entrySet()) {
            Medrecord medrecord = new Medrecord();
            medrecord.date = entry.getKey();
            medrecord.isgroup = true;
            medrecord.explan = false;
            datas.add(medrecord);
        }
    }

    @Override
    public int getCount() {
        // Holds only the headers at first, and grows by a date's record count while that date is
        // expanded.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        if (datas.get(position).isgroup) {
            view = inflater.inflate(R.layout.item_med_group, null);
            TextView textview = (TextView) view.findViewById(R.id.tx_date);
            ImageView image = (ImageView) view.findViewById(R.id.img_explan);
            textview.setText(datas.get(position).date);
            // explan true shows iconfont_shangla and false shows iconfont_xiala.
            if (datas.get(position).explan) {
                image.setImageResource(R.mipmap.iconfont_shangla);
            } else {
                image.setImageResource(R.mipmap.iconfont_xiala);
            }
            // 点击日期分组：展开或收起该日期下的吃药记录
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.get(position).explan) {
                        datas.get(position).explan = false;
                        // removeAll drops every element of datas equal to any record of this date,
                        // which collapses the group.
                        datas.removeAll(orders.get(datas.get(position).date));
                    } else {
                        datas.get(position).explan = true;
                        // Inserting at position + 1 puts the records directly under their header.
                        // For example, a header at 2 with three records places them at 3, 4 and 5
                        // and moves later headers down by three.
                        datas.addAll(position + 1, orders.get(datas.get(position).date));
                    }

                    notifyDataSetChanged();
                }
            });
        } else {
            view = inflater.inflate(R.layout.item_medrecord, null);
            TextView time = (TextView) view.findViewById(R.id.tx_time);
            TextView name = (TextView) view.findViewById(R.id.tx_med_name);
            TextView num = (TextView) view.findViewById(R.id.tx_med_num);
            TextView staue = (TextView) view.findViewById(R.id.tx_med_staue);
            View div = view.findViewById(R.id.div_ge);

            // Done records get a transparent background and tx_sub1 text; pending ones get the
            // sele_btn_common drawable and white text.
            if (datas.get(position).done) {
                staue.setBackgroundColor(view.getResources().getColor(android.R.color.transparent));
                staue.setTextColor(view.getResources().getColor(R.color.tx_sub1));
            } else {
                staue.setBackgroundResource(R.drawable.sele_btn_common);
                staue.setTextColor(view.getResources().getColor(com.tom.album.R.color.white));
            }
            staue.setText(datas.get(position).done ? "已完成" : "未完成");
            // In record rows the status view is disabled and only shows done or not done.
            staue.setEnabled(false);
            time.setText(datas.get(position).task.time);
            // Record rows hide the divider view.
            div.setVisibility(View.GONE);
            // Type 0 appends "ug" and any other type appends "ml", for example num 2 with type 1
            // becomes "2ml".
            num.setText(datas.get(position).task.num + (datas.get(position).task.type == 0 ? "ug" : "ml"));
            name.setText(datas.get(position).task.mname);

        }

        return view;
    }


}
