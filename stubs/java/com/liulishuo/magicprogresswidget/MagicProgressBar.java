// Stand-in for MagicProgressWidget's MagicProgressBar (com.liulishuo.magicprogresswidget), which
// no registry serves; written from this app's callers: the framework's horizontal ProgressBar,
// filled to the percent (0..1) it is given.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MagicProgressBar extends ProgressBar {
    private static final int MAX = 1000;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(MAX);
    }

    public void setPercent(float percent) {
        setProgress(Math.round(Math.max(0f, Math.min(1f, percent)) * MAX));
    }
}
