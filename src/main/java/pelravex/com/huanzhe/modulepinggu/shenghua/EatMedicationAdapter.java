/*
 * Adapter that shows each TestData's getData text in a row and shows the check image only on the
 * selected row. The selection is a single index, where -1 means none. select changes the index and
 * triggers a redraw, and getChosed maps the index back to an item. The list passed in is used
 * directly, not copied.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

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

public class EatMedicationAdapter extends BaseAdapter {
    private List<TestData> list = new ArrayList<>();
    private Context mcontext;
    /**
     * Holds the selected row index, -1 when nothing is selected; select stores any value without
     * checking it against the list size.
     */
    int chosed = -1;
    public EatMedicationAdapter(Context context, List<TestData> list) {
        mcontext = context;
        this.list=list;
    }

    public TestData getChosed() {
        // Example: with chosed 2 this returns list.get(2); with -1 it returns null.
        return chosed==-1?null:list.get(chosed);
    }

    public void select(int position){
        chosed=position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder viewHolder;
        // Only new rows are inflated and bound; recycled rows reuse the holder kept in the view's
        // tag.
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.eat_medication_listivew_item, null);
            viewHolder = new viewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) view.getTag();
        }
        viewHolder.eat_eatication_sort.setText(list.get(i).getData());
        // Both branches are needed because a recycled row keeps the visibility it had for its
        // previous position.
        if(i==chosed){
            viewHolder.choose.setVisibility(View.VISIBLE);
        }else {
            viewHolder.choose.setVisibility(View.GONE);
        }
        return view;
    }

    class viewHolder {
        @BindView(R.id.eat_eatication_sort)
        TextView eat_eatication_sort;
        @BindView(R.id.choose)
        ImageView choose;

        public viewHolder(View view) {
            // Fills the annotated fields through the generated
            // EatMedicationAdapter$viewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
