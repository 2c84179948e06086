// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written from this
// app's callers: up to three independent wheels of options with labels; "确定" hands the picked
// positions to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheels are platform NumberPickers that show each option's String.valueOf, not the library's own
 * wheel view. An empty list drops its wheel just as a null one does, and setSelectOptions moves
 * only a wheel that setNPicker has already built.
 */
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final NumberPicker[] pickers = new NumberPicker[3];

    OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        labels = builder.labels;
    }

    /** Sets the wheels' options; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] texts = new String[lists[i].size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(lists[i].get(j));
            }
            pickers[i] = addWheel(0, texts.length - 1, texts, labels[i]);
        }
    }

    /** Selects the given position of the first wheel. */
    public void setSelectOptions(int option1) {
        if (pickers[0] != null) {
            pickers[0].setValue(option1);
        }
    }

    @Override
    protected void onSubmit(View submit) {
        int[] picked = new int[3];
        for (int i = 0; i < 3; i++) {
            picked[i] = pickers[i] == null ? 0 : pickers[i].getValue();
        }
        listener.onOptionsSelect(picked[0], picked[1], picked[2], submit);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String[] labels = {"", "", ""};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
