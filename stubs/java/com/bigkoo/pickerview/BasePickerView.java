// Stand-in for Android-PickerView's base picker (com.bigkoo.pickerview), which no registry serves;
// written from this app's callers: a dialog holding a row of wheels (NumberPickers) with labels,
// and "取消" / "确定" buttons; confirming hands the picked values to onSubmit.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        // This is a plain dialog in the middle of the screen, where the library's picker rises
        // from the bottom.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        final Button cancel = new Button(context);
        cancel.setText("取消");
        final Button submit = new Button(context);
        submit.setText("确定");
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == submit) {
                    onSubmit(v);
                }
                dialog.dismiss();
            }
        };
        cancel.setOnClickListener(click);
        submit.setOnClickListener(click);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    /** Adds a wheel from min to max, showing the given texts when not null, and its label. */
    protected NumberPicker addWheel(int min, int max, String[] texts, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView text = new TextView(context);
            text.setText(label);
            wheels.addView(text);
        }
        return wheel;
    }

    protected abstract void onSubmit(View submit);

    public void show() {
        dialog.show();
    }
}
