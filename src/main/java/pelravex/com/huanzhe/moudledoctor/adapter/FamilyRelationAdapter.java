/*
 * Shows a list of AddRelation items as rows and lets the user pick exactly one of them. Each
 * item's flag records whether it is the chosen one. select sets the flags and asks the list to
 * redraw. getView then shows each item's text and shows the check image only on the flagged row.
 * Rows are reused through a tag that holds their viewHolder.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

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

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.moudledoctor.bean.AddRelation;

public class FamilyRelationAdapter extends BaseAdapter {

/**
 * Caches one row's text and check image so a reused row needs no new view lookups.
 */
class viewHolder {
    @BindView(R.id.famile_relation_sort)
    TextView famile_relation_sort;
    @BindView(R.id.famile_relation_choose)
    ImageView famile_relation_choose;

    public viewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

private Context mcontext;
/**
 * The constructor replaces this empty list with the caller's list. Later flag changes therefore
 * write into the caller's own objects.
 */
private List<AddRelation> list = new ArrayList<>();

/**
 * Marks one item and unmarks all the others, but only when that item is not yet marked. With flags
 * [F,T,F], select(0) gives [T,F,F]. select(1) on the same list leaves it as it is. A position out
 * of range throws before any flag changes.
 */
public void select(int position) {
    if (!list.get(position).isFlag()) {
        list.get(position).setFlag(true);
        for (int i = 0; i < list.size(); i++) {
            if (i != position) {
                list.get(i).setFlag(false);
            }
        }
    }
    // The redraw runs even when nothing changed, so the rows always match the flags.
    notifyDataSetChanged();
}

public FamilyRelationAdapter(Context context, List<AddRelation> list) {
    mcontext = context;
    this.list = list;
}


@Override
public int getCount() {
    return list.size();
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
public View getView(int position, View convertView, ViewGroup parent) {
    viewHolder holder = null;
    // A new row is inflated only when no recycled row is given; otherwise the holder stored in its
    // tag is reused.
    if (convertView == null) {
        convertView = LayoutInflater.from(mcontext).inflate(R.layout.family_relation_list_item, null);
        holder = new viewHolder(convertView);
        convertView.setTag(holder);
    } else {
        holder = (viewHolder) convertView.getTag();
    }
    holder.famile_relation_sort.setText(list.get(position).getData());
    // Both branches set the visibility, so a recycled row never keeps the check image from its
    // earlier item.
    if (list.get(position).isFlag()) {
        holder.famile_relation_choose.setVisibility(View.VISIBLE);

    } else {
        holder.famile_relation_choose.setVisibility(View.GONE);
    }

    return convertView;
}
}
