/*
 * Shows MyContractBean.PackageItem entries as rows of name, location and price. Row views are
 * reused through a Holder kept in each view's tag. MyBaseAdapter supplies mInflater and mList,
 * which getView reads by position.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.module_familydoc.bean.MyContractBean;

public class FamilyDocPackageAdapter extends MyBaseAdapter<MyContractBean.PackageItem> {

    public FamilyDocPackageAdapter(Context mContext, List<MyContractBean.PackageItem> list) {
        super(mContext, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // Binding happens only for a fresh view, and the holder is stored in the tag so a
            // recycled view skips the id lookups.
            convertView = mInflater.inflate(R.layout.item_familydocpackage, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.txname.setText(mList.get(position).getName());
        holder.txplace.setText(mList.get(position).getLocation());
        // The price gets the 元 suffix by string concatenation, so a price of 120 shows as "120元".
        holder.txprice.setText(mList.get(position).getPrice() + "元");

        return convertView;
    }

    class Holder {
        @BindView(R.id.tx_name)
        TextView txname;
        @BindView(R.id.tx_place)
        TextView txplace;
        @BindView(R.id.tx_price)
        TextView txprice;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
