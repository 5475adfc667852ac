// Stand-in for Android-PickerView (unserved): year/month/day/hour/minute/second wheels (those the
// type enables), starting at the current time, reported through OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar date = Calendar.getInstance();
    /**
     * These are platform NumberPickers, one per enabled field. The library lays out its own
     * WheelView widgets instead.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mPickerOptions.type.length || !mPickerOptions.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker wheel = addWheel();
            wheels[i] = wheel;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = date.get(Calendar.DAY_OF_MONTH);
                if (field != Calendar.DAY_OF_MONTH) {
                    date.set(Calendar.DAY_OF_MONTH, 1);
                }
                date.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) {
                    date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                updateRanges();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
                }
            });
        }
        updateRanges();
    }

    private void updateRanges() {
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(ranges[i][0]);
                wheels[i].setMaxValue(ranges[i][1]);
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheels[i].setValue(value);
            }
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), clickView);
        }
    }
}
