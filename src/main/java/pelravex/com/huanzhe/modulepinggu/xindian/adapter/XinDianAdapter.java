package pelravex.com.huanzhe.modulepinggu.xindian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.XindianReport;

/**
 * ECG history rows: the date, the grade in its colour, the heart rate and the length.
 */
public class XinDianAdapter extends MyBaseAdapter<XindianReport> {

    public XinDianAdapter(Context context, List<XindianReport> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; only its texts and colour are set again below.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_xindian_his, null);
        }
        XindianReport report = mList.get(i);
        TextView time = (TextView) view.findViewById(R.id.tx_xindian_time);
        TextView result = (TextView) view.findViewById(R.id.tx_xindian_result);
        TextView value = (TextView) view.findViewById(R.id.tx_xindian_value);
        time.setText(report.date);
        // A report's result runs from -1 (normal) to 2; the tables are indexed by result + 1.
        int grade = report.result + 1;
        // Both tables need an entry for every grade. For example, result 1 gives grade 2, and a
        // result outside the tables throws here.
        result.setText(SystemConfig.xindainhubs[grade]);
        // Each colour entry must be a string Color.parseColor accepts, such as "#RRGGBB".
        result.setTextColor(Color.parseColor(SystemConfig.colors_xindian[grade]));
        // For example, avg 72 and sec 30 show "72bpm  时长:30s".
        value.setText(report.avg + "bpm  时长:" + report.sec + "s");
        return view;
    }
}
