/*
 * Shows each DocQuick's content as a single text row, recycling views through a Holder stored in
 * the view tag. getEnd returns the content of the last item in the list.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.DocQuick;

public class DocQuickAdapter extends MyBaseAdapter<DocQuick> {
    public DocQuickAdapter(Context context, List<DocQuick> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            // Inflates a row only when nothing is recycled; otherwise the cached Holder skips the
            // lookup.
            view = mInflater.inflate(R.layout.item_quickreplay, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.content.setText(mList.get(i).content);

        return view;
    }


    class Holder {
        /**
         * The id comes from com.tom.album.R while the layout is inflated from this app's R, so
         * item_quickreplay must hold a view with that id.
         */
        @BindView(com.tom.album.R.id.text)
        TextView content;

        public Holder(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Reads the item at size minus one, so an empty list throws IndexOutOfBoundsException.
     */
    public String getEnd(){
        return mList.get(mList.size()-1).content;
    }
}
