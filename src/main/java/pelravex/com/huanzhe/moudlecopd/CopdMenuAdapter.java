/*
 * Draws one row per BeanCopd from the given list and reuses recycled row views. A row's text comes
 * from obj, and its state text from complete.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;

/**
 * The questionnaire menu of EntryCopd and EntryXiaochuan: each row's colour mark, its name and
 * whether it is filled in.
 */
public class CopdMenuAdapter extends MyBaseAdapter<BeanCopd> {

    public CopdMenuAdapter(List<BeanCopd> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view in it is set again below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_copd_menu, parent, false);
        }
        BeanCopd bean = mList.get(position);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each
        // bean's color must be set, in a form like "#RRGGBB", before the list is shown.
        convertView.findViewById(R.id.view_color).setBackgroundColor(Color.parseColor(bean.color));
        ((TextView) convertView.findViewById(R.id.tx_name)).setText(bean.getObj());
        TextView state = (TextView) convertView.findViewById(R.id.tx_state);
        // Shows green "已完成" when done and grey "未完成" otherwise.
        state.setText(bean.complete ? "已完成" : "未完成");
        state.setTextColor(bean.complete ? Color.parseColor("#008000") : Color.parseColor("#999999"));
        return convertView;
    }
}
