/*
 * Supplies rows for a device list: each row shows a Shebei's icon and name, and a mark image is
 * visible only on the row whose position equals chosed. chose() stores a new position and calls
 * notifyDataSetChanged so the list redraws the marks. The starting value -1 matches no row. Rows
 * are recycled through a Holder kept in each view's tag.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

public class ShebeiAdapter extends BaseAdapter {

    private List<Shebei> shebeis;
    private Context context;

    private int chosed = -1;

    public ShebeiAdapter(Context context, List<Shebei> shebeis) {
        this.context = context;
        this.shebeis = shebeis;
    }

    public void chose(int chosed) {
        this.chosed = chosed;
        this.notifyDataSetChanged();
    }

    public static class Shebei {

        public int icon;
        public String name;
        public int id;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and never calls getView.
        return shebeis == null ? 0 : shebeis.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class Holder {

        @BindView(R.id.img_shebei)
        ImageView shebei;
        @BindView(R.id.tx_shebei)
        TextView tx;
        @BindView(R.id.img_chose)
        ImageView chose;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout parameters on the item layout's
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shebei, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.shebei.setImageResource(shebeis.get(position).icon);
        holder.tx.setText(shebeis.get(position).name);

        // Every bound row sets the mark explicitly because a recycled view may still show it from
        // another position. INVISIBLE keeps the mark's space, so all rows keep the same layout.
        if (chosed == position) holder.chose.setVisibility(View.VISIBLE);
        else holder.chose.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
