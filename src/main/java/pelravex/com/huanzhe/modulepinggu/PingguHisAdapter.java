/*
 * Turns each history entry into a list row showing its type label, score, result and formatted
 * time. Row views are recycled through a Holder stored as the view's tag, so view lookups happen
 * only when a row is first inflated.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modulepinggu.bean.PingguFormInNet;

public class PingguHisAdapter extends MyBaseAdapter<PingguFormInNet> {

    public PingguHisAdapter(Context context, List<PingguFormInNet> list) {
        super(context, list);
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; for example, a mills of 0
     * shows as 1970-01-01 00:00 in UTC.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder h = null;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // attached.
        if (null == view) {
            view = mInflater.inflate(R.layout.item_pingguhis, null);
            h = new Holder(view);
            view.setTag(h);
        } else {
            h = (Holder) view.getTag();
        }
        // The score view is shown by default and hidden only for MANZU, so a recycled row does
        // not keep a hidden score.
        h.score.setVisibility(View.VISIBLE);
        if (mList.get(i).type == PingguHis.MANZU) {
            h.type.setText("慢阻肺综合评估");
            h.score.setVisibility(View.GONE);
        } else if (mList.get(i).type == PingguHis.SLEEPTYPE) {
            h.type.setText("嗜睡量表评估");
            h.score.setText(mList.get(i).value + " 分");
        } else if (mList.get(i).type == PingguHis.BMITYPE) {
            h.type.setText("BMI身体质量指标");
            h.score.setText(mList.get(i).value);
        } else if (mList.get(i).type == PingguHis.ACTTYPE) {
            h.type.setText("哮喘控制测试");
            h.score.setText(mList.get(i).value + " 分");
        }
        h.result.setText(mList.get(i).result);
        // mills is read as milliseconds since the epoch.
        h.time.setText(simpleDateFormat.format(new Date(mList.get(i).mills)));
        return view;
    }

    class Holder {

        @BindView(R.id.tx_pinggu_type)
        TextView type;
        @BindView(R.id.tx_pinggu_score)
        TextView score;
        @BindView(R.id.tx_pinggu_time)
        TextView time;
        @BindView(R.id.tx_pinggu_result)
        TextView result;

        /**
         * Binding runs once per inflated row; recycled rows get this holder back from the tag.
         */
        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
