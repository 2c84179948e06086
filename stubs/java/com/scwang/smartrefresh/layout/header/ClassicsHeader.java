// Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh.layout): the text
// above the list that tells the pull-to-refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only the state text is shown; SmartRefreshLayout's ClassicsHeader also has an arrow, a progress
 * icon and a last-update time.
 */
public class ClassicsHeader extends TextView {
    public static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setState(PULL);
    }

    public void setState(int state) {
        setText(state == REFRESHING ? "正在刷新..." : state == RELEASE ? "释放立即刷新" : "下拉可以刷新");
    }
}
