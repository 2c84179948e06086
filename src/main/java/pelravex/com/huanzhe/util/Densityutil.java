package pelravex.com.huanzhe.util;

import android.content.Context;

/**
 * dp to pixel conversion with the screen's density.
 */
public class Densityutil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds to the nearest pixel: 1dp at density 1.5 is 2px, not 1.
        return (int) (dpValue * scale + 0.5f);
    }
}
