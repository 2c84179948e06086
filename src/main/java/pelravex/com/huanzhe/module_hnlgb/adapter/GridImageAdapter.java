/*
 * Drives a grid from a list of picked media, with one add tile after the pictures while fewer than
 * selectMax are picked. Both the item count and the view type are derived from list.size(), so the
 * caller must notify the adapter after changing or replacing the list. Both tile kinds share one
 * layout; binding picks the image shown and the listener called.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tom.album.entity.LocalMedia;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures of a post, followed by an add tile while fewer than selectMax are
 * picked. The add tile calls onAddPicClickListener; a picture calls the item listener with its
 * index in the list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private Context context;
    /**
     * setList keeps the caller's list itself, so later changes to that list show up here once the
     * adapter is notified.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Nine unless setSelectMax changes it; this is the count at which the add tile disappears.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private onItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    /**
     * Only stores the value; the grid changes only after notifyDataSetChanged.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 picked and a max of 9 this gives 4 items, the last being the add tile; with 9
        // picked it gives 9 and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add tile is shown, so at the limit every
        // position is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(R.mipmap.icon_add_image);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check here, so the listener passed to the constructor must not be
                    // null.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            // Glide loads the local path into the recycled view, replacing any earlier picture or
            // the add icon.
            Glide.with(context).load(list.get(position).getPath()).into(holder.ivImg);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Reads the holder's position when the click happens, not the bound one,
                        // so the index still matches the list after items move.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        public ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }
}
