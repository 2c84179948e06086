package pelravex.com.huanzhe.module_hnlgb;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout for the picture grid of a post. The grid sits in a scrolling page, so it doesn't
 * scroll itself: it is measured to the full height of its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling off, the surrounding page takes every vertical drag.
        return false;
    }
}
