// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh.layout): the text
// below the list that tells the pull-to-load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only the state text is shown; SmartRefreshLayout's ClassicsFooter also has an arrow and a
 * progress icon.
 */
public class ClassicsFooter extends TextView {
    public static final int PULL = 0, RELEASE = 1, LOADING = 2, NO_MORE = 3;

    public ClassicsFooter(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setState(PULL);
    }

    public void setState(int state) {
        setText(state == NO_MORE ? "没有更多数据了" : state == LOADING ? "正在加载..."
                : state == RELEASE ? "释放立即加载" : "上拉加载更多");
    }
}
