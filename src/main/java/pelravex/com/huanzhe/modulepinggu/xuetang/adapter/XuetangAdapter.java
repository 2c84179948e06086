/*
 * Builds one list row per xuetangbean, showing the month, the day and eight blood-glucose
 * readings, one for each time slot. getView reuses recycled rows through a Holder kept in the
 * view's tag. For each slot, an empty value shows "- -" in the tx_sub color; any other value is
 * shown and colored by the index SystemConfig.jisuanxuetang returns, with flag "1" for the three
 * va_a_* slots and "0" for the other five. Unless from is "1", filled cells post XuetangEvents to
 * EventBus: a click sends the value, a slot code, the flag and the reading id, and a long click
 * sends the id with true.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.event.XuetangEvent;

public class XuetangAdapter extends MyBaseAdapter<xuetangbean> {
    Context context;
    /**
     * Compared with "1" in getView; when equal, no click or long-click handlers are attached. A
     * null from passed to the constructor makes from.equals throw NullPointerException as soon as
     * a filled cell is bound.
     */
    private String from="";

    /**
     * getView reads mcontext and mList from MyBaseAdapter, which receives context and list here.
     */
    public XuetangAdapter(Context context, List<xuetangbean> list,String from) {
        super(context, list);
        this.from=from;

    }

    class Holder {
        @BindView(R.id.xuetang_mouth)
        TextView tmouth;
        @BindView(R.id.xuetang_day)
        TextView tday;
        @BindView(R.id.xuetang_mor)
        TextView tmor;
        @BindView(R.id.xuetang_sleep)
        TextView tsleep;
        @BindView(R.id.xuetang_b_bre)
        TextView tbb;
        @BindView(R.id.xuetang_a_bre)
        TextView tab;
        @BindView(R.id.xuetang_b_lau)
        TextView tbl;
        @BindView(R.id.xuetang_a_lau)
        TextView tal;
        @BindView(R.id.xuetang_b_din)
        TextView tbd;
        @BindView(R.id.xuetang_a_din)
        TextView tad;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every slot block reads mList.get(position), so position must be a valid index into mList.
     * The final position is captured by the listeners, which look up the reading id again when
     * they fire.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder viewHolder;
        // A row is inflated only when no recycled view is offered, and its Holder is stored as the
        // tag so that later reuse skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_xuetang_his, null);
            viewHolder=new Holder(convertView);
            convertView.setTag(viewHolder);
        }else {
            // A recycled view has to come from the inflate branch above, or its tag is not a
            // Holder and the cast fails.
            viewHolder= (Holder) convertView.getTag();
        }
        // The month gets the 月 suffix, e.g. mouth "3" shows as "3月"; a null mouth shows as "null月"
        // through string concatenation.
        viewHolder.tmouth.setText(mList.get(position).mouth+"月");

        viewHolder.tday.setText(mList.get(position).day);
        // The placeholder color is read once per bind and used by every empty slot below.
        int co = mcontext.getResources().getColor(R.color.tx_sub);
        int colorxuetang;
        // The eight slot blocks that follow share one pattern. Empty or null values show "- -" in
        // the placeholder color and drop the long-click handler, and filled values are shown,
        // colored and given handlers.
        if (TextUtils.isEmpty(mList.get(position).va_a_bre)){
            viewHolder.tab.setText("- -");
            viewHolder.tab.setTextColor(co);
            viewHolder.tab.setOnLongClickListener(null);
        }else {
            viewHolder.tab.setText(mList.get(position).va_a_bre);
            // jisuanxuetang turns the reading and a flag into an index into
            // SystemConfig.colors_xuetang. This slot passes "1", like the other va_a_* slots.
            // Color.parseColor throws IllegalArgumentException if the selected entry is not a
            // color string it can parse.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_a_bre,"1");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tab.setTextColor(colorxuetang);
            // va is captured from the cell text at bind time, so a click reports the value shown
            // when the row was bound.
            final String va=viewHolder.tab.getText().toString();

            if(!from.equals("1")){
                viewHolder.tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the value, slot code 2, flag 1 and this slot's id. The slot codes
                        // are mor 0, b_bre 1, a_bre 2, b_lau 3, a_lau 4, b_din 5, a_din 6 and
                        // sleep 7.
                        XuetangEvent viewEvent=new XuetangEvent(va,2,1,mList.get(position).va_a_bre_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tab.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The long click posts only the reading id with true. Returning true
                        // consumes the gesture, so no ordinary click follows it.
                        XuetangEvent viewEvent=new XuetangEvent(mList.get(position).va_a_bre_id,true);
                        EventBus.getDefault().post(viewEvent);
                        return true;
                    }
                });
            }
        }


        if (TextUtils.isEmpty(mList.get(position).va_a_din)){
            viewHolder.tad.setText("- -");
            viewHolder.tad.setTextColor(co);
            viewHolder.tad.setOnLongClickListener(null);
        }else {
            viewHolder.tad.setText(mList.get(position).va_a_din);
            // The same flag "1" is used here as for va_a_bre.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_a_din,"1");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tad.setTextColor(colorxuetang);
            final String va=viewHolder.tad.getText().toString();
            if(!from.equals("1")){
                viewHolder.tad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 6 with flag 1, for va_a_din.
                        XuetangEvent viewEvent=new XuetangEvent(va,6,1,mList.get(position).va_a_din_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tad.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Posts the va_a_din id with true to EventBus.
                        XuetangEvent viewEvent=new XuetangEvent(mList.get(position).va_a_din_id,true);
                        EventBus.getDefault().post(viewEvent);
                        return true;
                    }
                });
            }
        }


        if (TextUtils.isEmpty(mList.get(position).va_a_lau)){
            viewHolder.tal.setText("- -");
            viewHolder.tal.setTextColor(co);
            viewHolder.tal.setOnLongClickListener(null);
        }else {
            viewHolder.tal.setText(mList.get(position).va_a_lau);
            // va_a_lau is the third and last slot that uses flag "1".
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_a_lau,"1");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tal.setTextColor(colorxuetang);
            final String va=viewHolder.tal.getText().toString();
            if(!from.equals("1")){
                viewHolder.tal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 4 with flag 1, for va_a_lau.
                        XuetangEvent viewEvent=new XuetangEvent(va,4,1,mList.get(position).va_a_lau_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tal.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        XuetangEvent viewEvent=new XuetangEvent(mList.get(position).va_a_lau_id,true);
                        EventBus.getDefault().post(viewEvent);
                        return true;
                    }
                });
            }

        }

        //早餐前血糖
        if (TextUtils.isEmpty(mList.get(position).va_b_bre)){
            viewHolder.tbb.setText("- -");
            viewHolder.tbb.setTextColor(co);
            viewHolder.tbb.setOnLongClickListener(null);
        }else {
            viewHolder.tbb.setText(mList.get(position).va_b_bre);
            // From this slot onward every reading uses flag "0", so the same value can map to a
            // different color index than it does in the va_a_* slots.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_b_bre,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tbb.setTextColor(colorxuetang);
            final String va=viewHolder.tbb.getText().toString();
            if(!from.equals("1")){
                viewHolder.tbb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 1 with flag 0, for va_b_bre.
                        XuetangEvent viewEvent=new XuetangEvent(va,1,0,mList.get(position).va_b_bre_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tbb.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        XuetangEvent event=new XuetangEvent(mList.get(position).va_b_bre_id,true);
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
            }
        }


        if (TextUtils.isEmpty(mList.get(position).va_b_lau)){
            viewHolder.tbl.setText("- -");
            viewHolder.tbl.setTextColor(co);
            viewHolder.tbl.setOnLongClickListener(null);
        }else {
            viewHolder.tbl.setText(mList.get(position).va_b_lau);
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_b_lau,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tbl.setTextColor(colorxuetang);
            final String va=viewHolder.tbl.getText().toString();
            if(!from.equals("1")){
                viewHolder.tbl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 3 with flag 0, for va_b_lau.
                        XuetangEvent viewEvent=new XuetangEvent(va,3,0,mList.get(position).va_b_lau_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tbl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Posts the va_b_lau id with true to EventBus.
                        XuetangEvent event=new XuetangEvent(mList.get(position).va_b_lau_id,true);
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
            }
        }

        if (TextUtils.isEmpty(mList.get(position).va_b_din)){
            viewHolder.tbd.setText("- -");
            viewHolder.tbd.setTextColor(co);
            viewHolder.tbd.setOnLongClickListener(null);
        }else {
            viewHolder.tbd.setText(mList.get(position).va_b_din);
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_b_din,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tbd.setTextColor(colorxuetang);
            final String va=viewHolder.tbd.getText().toString();
            if(!from.equals("1")){
                viewHolder.tbd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 5 with flag 0, for va_b_din.
                        XuetangEvent viewEvent=new XuetangEvent(va,5,0,mList.get(position).va_b_din_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tbd.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        XuetangEvent event=new XuetangEvent(mList.get(position).va_b_din_id,true);
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
            }
        }

        //MOR

        if (TextUtils.isEmpty(mList.get(position).va_mor)){
            viewHolder.tmor.setText("- -");
            viewHolder.tmor.setTextColor(co);
            viewHolder.tmor.setOnLongClickListener(null);
        }else {
            viewHolder.tmor.setText(mList.get(position).va_mor);
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_mor,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tmor.setTextColor(colorxuetang);
            final String va=viewHolder.tmor.getText().toString();
            if(!from.equals("1")){
                viewHolder.tmor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 0 with flag 0, for va_mor.
                        XuetangEvent viewEvent=new XuetangEvent(va,0,0,mList.get(position).va_mor_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tmor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        XuetangEvent event=new XuetangEvent(mList.get(position).va_mor_id,true);
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
            }
        }

        if (TextUtils.isEmpty(mList.get(position).va_sleep)){
            viewHolder.tsleep.setText("- -");
            viewHolder.tsleep.setTextColor(co);
            viewHolder.tsleep.setOnLongClickListener(null);
        }else {
            viewHolder.tsleep.setText(mList.get(position).va_sleep);
            // va_sleep is colored with flag "0", like va_mor and the va_b_* slots.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_sleep,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.tsleep.setTextColor(colorxuetang);
            final String va=viewHolder.tsleep.getText().toString();
            if(!from.equals("1")){
                viewHolder.tsleep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Slot code 7 with flag 0, for va_sleep, which is the highest code.
                        XuetangEvent viewEvent=new XuetangEvent(va,7,0,mList.get(position).va_sleep_id);
                        EventBus.getDefault().post(viewEvent);
                    }
                });
                viewHolder.tsleep.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        XuetangEvent event=new XuetangEvent(mList.get(position).va_sleep_id,true);
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
            }
        }


        // The view is returned the same way whether it was inflated or recycled.
        return convertView;
    }


}
