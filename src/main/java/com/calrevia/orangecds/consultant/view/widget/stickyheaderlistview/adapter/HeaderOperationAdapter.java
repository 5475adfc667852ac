/*
 * A grid adapter that builds each cell in code as a centred TextView with padding. It reuses a
 * recycled TextView when one is passed in, and shows the title of the OperationEntity at that
 * position.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model.OperationEntity;

import java.util.List;

/**
 * Cells of the operation grid: each shows its entry's title.
 */
public class HeaderOperationAdapter extends BaseListAdapter<OperationEntity> {

    public HeaderOperationAdapter(Activity activity, List<OperationEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This converts 12dp to pixels. At density 2 the padding is 24; at density 1.5 it is 18.
        // The cast truncates instead of rounding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(getItem(position).getTitle());
        return cell;
    }
}
