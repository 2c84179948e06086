/*
 * A list adapter that puts an add row ahead of the records held in the base adapter's mList.
 * Positions are shifted by one: position 0 is the add row, and position p shows record p - 1. Two
 * view types keep the add row's view from being reused as a record row, and the reverse. Each
 * record row gets a new grid adapter over its photos, each drawn as an 80dp square.
 */
package pelravex.com.huanzhe.sickmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.sickmodule.bean.sickbean;
import pelravex.com.huanzhe.util.Densityutil;
import pelravex.com.huanzhe.widget.MyGridView;

/**
 * The medical records: row 0 is the entry that adds one, record i is row i + 1 with its date, text
 * and photos. getItem and remove take the record's index (null past the end).
 */
public class SickAdapter extends MyBaseAdapter<sickbean> {

    public SickAdapter(Context context, List<sickbean> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        // There is always one extra row, so an empty list still shows the add row.
        return super.getCount() + 1;
    }

    @Override
    public sickbean getItem(int index) {
        // This takes a record index, not a list position. The add row's position 0 maps to index
        // -1, which returns null.
        return index >= 0 && index < super.getCount() ? mList.get(index) : null;
    }

    public void remove(int index) {
        // The index is the record's; after the list is notified, the rows below shift up by one.
        mList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // These values must stay below getViewTypeCount, which is 2.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position == 0) {
            // The list only hands back a view of the same type, so a given view here is already
            // the add row.
            return view != null ? view : mInflater.inflate(R.layout.item_sick_add, parent, false);
        }
        if (view == null) {
            view = mInflater.inflate(R.layout.item_sick, parent, false);
        }
        // Position 3 shows record 2.
        final sickbean item = getItem(position - 1);
        ((TextView) view.findViewById(R.id.tx_date)).setText(item.date);
        ((TextView) view.findViewById(R.id.tx_content)).setText(item.medicalContext);
        // 80dp is converted to pixels for the device's density.
        final int side = Densityutil.dip2px(mcontext, 80);
        ((MyGridView) view.findViewById(R.id.photo_grid)).setAdapter(new ArrayAdapter<String>(mcontext, 0, item.photos) {
            @Override
            public View getView(int i, View cell, ViewGroup grid) {
                ImageView image = cell != null ? (ImageView) cell : new ImageView(mcontext);
                // GridView cells take AbsListView.LayoutParams; a reused cell is set to the same
                // square again.
                image.setLayoutParams(new AbsListView.LayoutParams(side, side));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(item.photos.get(i), image);
                return image;
            }
        });
        return view;
    }
}
