package pelravex.com.huanzhe.moudleknowledge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.tabs.bean.KnowBean;

/**
 * The knowledge articles, a cover and a title a row: a channel's pages as they load (the page
 * size tells whether another page may follow), or the favourites kept on the phone. The list
 * given is the one shown.
 */
public class KnowledgeAdapter extends MyBaseAdapter<KnowBean.Data> {

    /**
     * The cast lets a list of a Data subclass be shown without copying. Anything added to it
     * through the adapter must then be of that subclass.
     */
    @SuppressWarnings("unchecked")
    public KnowledgeAdapter(Context context, List<? extends KnowBean.Data> list) {
        super(context, (List<KnowBean.Data>) list);
    }

    public KnowledgeAdapter(Context context, List<KnowBean.Data> list, int pagesize) {
        super(context, list);
        this.pagesize = pagesize;
        // A full first page means another may follow. Pagesize 10 with 10 items gives true, 7
        // items false, a null list false.
        hasMore = list != null && list.size() >= pagesize;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reused rows keep their old views. Title and image are set every time, so nothing stale
        // shows.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_knowledge, parent, false);
        }
        KnowBean.Data item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        // A missing or failing cover shows the default image.
        Glide.with(mcontext).load(item.getCover())
                .apply(new RequestOptions().placeholder(R.drawable.nim_default_img).error(R.drawable.nim_default_img))
                .into((ImageView) view.findViewById(R.id.iv_img));
        return view;
    }
}
