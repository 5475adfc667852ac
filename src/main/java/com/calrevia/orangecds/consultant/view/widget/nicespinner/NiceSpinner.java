/*
 * TextView that shows the selected item's text and, on click, opens a modal ListPopupWindow
 * anchored to it that lists the text of every item. Two formatters turn items into text: one for
 * the list rows and one for the shown selection, both String.valueOf by default. Picking a row
 * sets the selected index, closes the popup and then tells the listener.
 */
package com.calrevia.orangecds.consultant.view.widget.nicespinner;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser: shows the selected item's text, and a tap opens the list of items.
 */
public class NiceSpinner extends AppCompatTextView {
    private List<?> items = new ArrayList<>();
    private int selectedIndex;
    /**
     * The formatters are raw types, so items of any type reach format unchecked.
     */
    private SpinnerTextFormatter spinnerTextFormatter = item -> new SpannableString(String.valueOf(item));
    private SpinnerTextFormatter selectedTextFormatter = item -> new SpannableString(String.valueOf(item));
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    @SuppressWarnings("unchecked")
    private void showDropDown() {
        // No popup opens for an empty list or a disabled view.
        if (items.isEmpty() || !isEnabled()) {
            return;
        }
        // Row texts are formatted again on every open, so a formatter set later takes effect the
        // next time.
        List<CharSequence> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(spinnerTextFormatter.format(item));
        }
        // A new popup is made on every open; the field holds the latest one so the item click can
        // dismiss it.
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The index is set before the dismiss and the listener call, so getSelectedItem
            // already returns the pick inside the callback.
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        popupWindow.show();
    }

    public <T> void setItems(List<T> list) {
        // The list is kept by reference and null becomes an empty list; the selection resets to
        // the first item, or to empty text when there are no items.
        items = list == null ? new ArrayList<T>() : list;
        setSelectedIndex(0);
    }

    @SuppressWarnings("unchecked")
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // An out-of-range index shows empty text, and getSelectedItem then returns null, e.g. for
        // -1. The selected formatter is applied only here, so one set later changes the text at
        // the next selection.
        setText(position >= 0 && position < items.size() ? selectedTextFormatter.format(items.get(position)) : "");
    }

    public Object getSelectedItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setSpinnerTextFormatter(SpinnerTextFormatter textFormatter) {
        this.spinnerTextFormatter = textFormatter;
    }

    public void setSelectedTextFormatter(SpinnerTextFormatter textFormatter) {
        this.selectedTextFormatter = textFormatter;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }
}
