// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from this
// app's callers: wheels for year, month and day (YEAR_MONTH_DAY), hour and minute (HOURS_MINS), or
// both (YEAR_MONTH_DAY_HOUR_MIN), starting at now; "确定" hands the picked Date to the listener.
// Fields without a wheel keep the time at which the picker was built.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels are platform NumberPickers, not the library's own wheel view, and years run from 1900 to
 * 2100. fitDays re-caps the day wheel each time the year or month wheel turns, so a 31 picked in
 * March becomes 30 on moving to April.
 */
public class TimePickerView extends BasePickerView {
    public enum Type {YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN, HOURS_MINS}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final Calendar picked = Calendar.getInstance();
    private NumberPicker year, month, day, hour, minute;

    TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        if (builder.type != Type.HOURS_MINS) {
            year = addWheel(1900, 2100, null, "年");
            month = addWheel(1, 12, null, "月");
            day = addWheel(1, 31, null, "日");
            year.setValue(picked.get(Calendar.YEAR));
            month.setValue(picked.get(Calendar.MONTH) + 1);
            fitDays();
            day.setValue(picked.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener refit = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fitDays();
                }
            };
            year.setOnValueChangedListener(refit);
            month.setOnValueChangedListener(refit);
        }
        if (builder.type != Type.YEAR_MONTH_DAY) {
            hour = addWheel(0, 23, null, "时");
            minute = addWheel(0, 59, null, "分");
            hour.setValue(picked.get(Calendar.HOUR_OF_DAY));
            minute.setValue(picked.get(Calendar.MINUTE));
        }
    }

    /** The day wheel ends at the last day of the picked month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View submit) {
        if (year != null) {
            picked.set(Calendar.YEAR, year.getValue());
            picked.set(Calendar.MONTH, month.getValue() - 1);
            picked.set(Calendar.DAY_OF_MONTH, day.getValue());
        }
        if (hour != null) {
            picked.set(Calendar.HOUR_OF_DAY, hour.getValue());
            picked.set(Calendar.MINUTE, minute.getValue());
        }
        listener.onTimeSelect(picked.getTime(), submit);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
