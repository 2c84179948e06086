package pelravex.com.huanzhe.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items, with paged loading: page size, next page and whether a
 * further page may exist.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    /**
     * The list given to the constructor is kept, not copied, so refresh clears and fills the
     * caller's own list.
     */
    protected List<T> mList;
    protected Context mcontext;
    protected LayoutInflater mInflater;
    protected int pagesize = 10;
    protected boolean hasMore = true;

    public MyBaseAdapter(Context context, List<T> list) {
        this.mcontext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*增加条目数或者刷新数据*/
    public void refresh(List<T> list, boolean isNext) {
        // A page shorter than pagesize is the last one.
        hasMore = list.size() >= pagesize;
        // isNext false replaces the list (first page or refresh); true appends the next page.
        if (mList == null) {
            mList = new ArrayList<T>();
        } else if (!isNext) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setPagesize(int pagesize) {
        // getPage divides by this value, so it must not be 0.
        this.pagesize = pagesize;
    }

    // 根据已加载的条目数计算下一页的页码
    public int getPage() {
        // With pagesize 10, 20 loaded items give page 3. A short last page of 25 items also gives
        // 3, because integer division drops the remainder.
        return getCount() / pagesize + 1;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
