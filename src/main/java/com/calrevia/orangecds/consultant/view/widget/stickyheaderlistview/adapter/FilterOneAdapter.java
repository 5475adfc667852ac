/*
 * Shows each FilterLabelBean's value in a padded TextView row, coloured with the orange text
 * colour when it equals the selected item and with the black text colour otherwise.
 * setSelectedItem redraws the list.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FilterLabelBean;

import java.util.List;

/**
 * Single-column pick list of the filter drop-down; the selected label is shown in orange.
 */
public class FilterOneAdapter extends BaseListAdapter<FilterLabelBean> {
    private FilterLabelBean selectedItem;

    public FilterOneAdapter(Context context, List<FilterLabelBean> list) {
        super(context, list);
    }

    public void setSelectedItem(FilterLabelBean selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        FilterLabelBean item = getItem(position);
        row.setText(item.getValue());
        // equals decides the match, so a different bean that is equal also counts as selected.
        row.setTextColor(ContextCompat.getColor(context, item.equals(selectedItem) ? R.color.orangeText : R.color.blackText));
        return row;
    }
}
