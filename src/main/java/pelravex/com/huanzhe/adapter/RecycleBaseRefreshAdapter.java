/*
 * Base RecyclerView adapter for paged lists that keeps the loaded items in mlist and tracks
 * whether more pages remain. Subclasses create and bind their own holders, but they must call this
 * onBindViewHolder for a set item click listener to be attached. refresh either replaces the list
 * (first page) or appends to it (next page), and sets hasMore from whether the batch filled a
 * page. getPage then works out the next page number from the count of loaded items.
 */
package pelravex.com.huanzhe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class RecycleBaseRefreshAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected List<T> mlist = new
            ArrayList<T>();


    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * Items per page. A batch shorter than this marks the end of the data.
     */
    protected int pagesize = 10;
    protected boolean hasMore = true;
    protected OnItemClickListener mItemClickListener;

    public RecycleBaseRefreshAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull V viewHolder, int i) {
        // The listener is attached only when one is set at bind time, so rows bound before
        // setOnItemClickListener get no click handler until they are bound again.
        if (mItemClickListener != null)
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it tracks items that have moved since.
                    int pos = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, view);
                }
            });
    }

    public T getItem(int pos) {
        return mlist.get(pos);
    }

    public int getItemCount() {
        return mlist.size();
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /*增加条目数或者刷新数据*/
    public void refresh(List<T> list, boolean isNext) {
        // With pagesize 10, a batch of 7 sets hasMore to false. A batch of exactly 10 keeps it
        // true even if nothing follows.
        if (list.size() < pagesize) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        if (!isNext) {
            if (mlist != null) {
                mlist.clear();
            } else {
                mlist = new ArrayList<T>();
            }
        }
        mlist.addAll(list);
        notifyDataSetChanged();
    }


    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    // 根据已加载的条目数计算下一页的页码
    public int getPage() {
        // Uses integer division. With pagesize 10, 20 loaded items give 20/10+1 = 3, and 25 items
        // also give 3.
        return getFixCount() / pagesize + 1;
    }


    public int getFixCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public boolean isHasMore() {
        return hasMore;
    }


    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }
}
