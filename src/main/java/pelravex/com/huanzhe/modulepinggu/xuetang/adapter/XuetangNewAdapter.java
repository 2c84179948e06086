/*
 * Shows a shorter row over the same xuetangbean list: a combined month and day label plus three
 * readings, with no click handling and no EventBus. getView reuses rows through the Holder in the
 * view tag. For va_b_bre, va_a_bre and va_b_lau it shows "- -" in the tx_sub color when the value
 * is empty, and otherwise shows the value colored by SystemConfig.jisuanxuetang, with flag "1"
 * only for va_a_bre.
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

import java.util.List;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseAdapter;

public class XuetangNewAdapter extends MyBaseAdapter<xuetangbean> {
    Context context;

    public XuetangNewAdapter(Context context, List<xuetangbean> list) {
        super(context, list);

    }

    class Holder {
        @BindView(R.id.xuetang_mouth)
        TextView xuetangMouth;
        @BindView(R.id.xuetang_kong)
        TextView xuetangKong;
        @BindView(R.id.xuetang_fan)
        TextView xuetangFan;
        @BindView(R.id.xuetang_sui)
        TextView xuetangSui;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder viewHolder;
        if (convertView == null) {
            // The item_xuetang_his_new layout has to contain all four ids, or the Holder's binding
            // throws.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_xuetang_his_new, null);
            viewHolder=new Holder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (Holder) convertView.getTag();
        }
        int co = mcontext.getResources().getColor(R.color.tx_sub);
        int colorxuetang;

        // Builds the date label, e.g. mouth "3" and day "15" give "3月15日"; null fields show as
        // "null" in it.
        viewHolder.xuetangMouth.setText(mList.get(position).mouth+"月"+mList.get(position).day+"日");

        //空腹血糖
        if (TextUtils.isEmpty(mList.get(position).va_b_bre)){
            viewHolder.xuetangKong.setText("- -");
            viewHolder.xuetangKong.setTextColor(co);
            viewHolder.xuetangKong.setOnLongClickListener(null);
        }else {
            viewHolder.xuetangKong.setText(mList.get(position).va_b_bre);
            // va_b_bre is read with flag "0" and goes in the xuetangKong column.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_b_bre,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.xuetangKong.setTextColor(colorxuetang);
        }

        if (TextUtils.isEmpty(mList.get(position).va_a_bre)){
            viewHolder.xuetangFan.setText("- -");
            viewHolder.xuetangFan.setTextColor(co);
            viewHolder.xuetangFan.setOnLongClickListener(null);
        }else {
            viewHolder.xuetangFan.setText(mList.get(position).va_a_bre);
            // va_a_bre is the only column here that uses flag "1", so it is colored on a different
            // scale from the other two.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_a_bre,"1");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.xuetangFan.setTextColor(colorxuetang);

        }

        if (TextUtils.isEmpty(mList.get(position).va_b_lau)){
            viewHolder.xuetangSui.setText("- -");
            viewHolder.xuetangSui.setTextColor(co);
            viewHolder.xuetangSui.setOnLongClickListener(null);
        }else {
            viewHolder.xuetangSui.setText(mList.get(position).va_b_lau);
            // va_b_lau goes in the xuetangSui column with flag "0". The other five slots of the
            // bean are not shown by this adapter.
            colorxuetang= SystemConfig.jisuanxuetang(mList.get(position).va_b_lau,"0");
            colorxuetang = Color.parseColor(SystemConfig.colors_xuetang[colorxuetang]);
            viewHolder.xuetangSui.setTextColor(colorxuetang);

        }
        return convertView;
    }
}
