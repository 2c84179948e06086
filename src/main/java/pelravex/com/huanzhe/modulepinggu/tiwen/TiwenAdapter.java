/*
 * Supplies list rows that show each measurement record's temperature and date as text. Rows are
 * recycled: a new row is inflated once and paired with a Holder kept in its tag, and later calls
 * for a recycled row take that Holder from the tag instead of looking the views up again.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class TiwenAdapter extends MyBaseAdapter<Measurerecord> {

    public TiwenAdapter(Context ctx, List<Measurerecord> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // view is null only when the list has no recycled row to hand back, so inflation and
        // binding happen once per row view.
        if(view==null){
            view = mInflater.inflate(R.layout.item_tiwen,null);
            holder =new Holder(view);
            view.setTag(holder);
        }else{
            holder= (Holder) view.getTag();
        }
        // Appending an empty string turns the field into text; if the field is null the row shows
        // the word null.
        holder.tmp.setText(mList.get(i).temperature+"");
        holder.time.setText(mList.get(i).date+"");

        return view;
    }

/**
 * ButterKnife fills tmp and time from the row through the generated binding, which is why the
 * fields are package-visible rather than private.
 */
class Holder{
    @BindView(R.id.tx_tiwen)
    TextView tmp;
    @BindView(R.id.tx_time)
    TextView time;

    public Holder(View v){
        ButterKnife.bind(this,v);
    }
}
}
