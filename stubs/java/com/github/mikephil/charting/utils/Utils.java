// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting), which no registry serves:
// the dp-to-pixel sizing and label steps that the stand-in chart uses.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // This uses the system density with no init, while the library returns dp unchanged before
        // Utils.init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The step of 1, 2 or 5 times a power of ten nearest above raw. */
    public static float roundStep(float raw) {
        if (raw <= 0 || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double step = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
        return (float) (step * magnitude);
    }

    /** The decimals that labels a step apart need. */
    public static int decimals(float step) {
        return step >= 1 || step <= 0 ? 0 : (int) Math.ceil(-Math.log10(step));
    }
}
