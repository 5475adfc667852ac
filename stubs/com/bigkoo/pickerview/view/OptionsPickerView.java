// Stand-in for Android-PickerView (unserved): one or two linked option wheels (the second follows
// the first), reported through OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    /**
     * Both wheels are platform NumberPickers. The library draws its option wheels with its own
     * WheelView class.
     */
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
    }

    /**
     * Only the one- and two-level forms exist here. The library's setPicker also accepts a third
     * list for three linked wheels.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel();
        fill(wheel1, options1Items);
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel();
            fill(wheel2, options2Items.isEmpty() ? null : options2Items.get(0));
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) ->
                    fill(wheel2, newVal < this.options2Items.size() ? this.options2Items.get(newVal) : null));
        }
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null && options1Items != null) {
            // The third index is always 0, since this stub never builds a third wheel.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, clickView);
        }
    }
}
