/*
 * Keeps a flat list of programs and lays it out two per list row. getCount returns half the item
 * count, rounded up, and getView binds items 2p and 2p+1 to the two cards of row p. setData is the
 * one place that chooses between card rows and a single status cell. It reads the loading flag
 * that setLoading sets and that every setData call clears. Placeholder beans carrying the
 * null-data mark pad short lists up to FILL_THRESHOLD items and are bound as invisible cards.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Program cards, two to a row (card and card_1), under the home list headers. With no programs the
 * list shows one status cell of emptyViewHeight: loading after setLoading(true), else no-data.
 * Short lists are padded with blank cards so the list fills the screen.
 */
public class ProgramFragmentAdapter extends BaseListAdapter<ProgramBean> {
    /**
     * Short lists are padded up to this many items. For example, 4 programs get 2 placeholders,
     * which makes 3 full rows.
     */
    public final static int FILL_THRESHOLD = 6;

    /**
     * The status cell's height in pixels. It stays 0 until setEmptyViewHeight is called.
     */
    private int emptyViewHeight;
    private boolean loading;
    /**
     * Only setData sets loadingShown and noDataShown, and at most one of them is true. Either one
     * turns the list into a single status cell.
     */
    private boolean loadingShown;
    private boolean noDataShown;
    private View.OnClickListener clickListener;
    private SmoothListView listView;

    public ProgramFragmentAdapter(Context context, List<ProgramBean> list, View.OnClickListener clickListener, SmoothListView listView) {
        super(context, list);
        this.clickListener = clickListener;
        this.listView = listView;
    }

    public void setEmptyViewHeight(int height) {
        this.emptyViewHeight = height;
    }

    /**
     * true: the next empty setData shows the loading cell.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * true: the next empty setData shows the no-data cell.
     */
    public void setNoData(boolean noData) {
        // No-data just means loading is false, so passing false changes nothing.
        if (noData) {
            loading = false;
        }
    }

    /**
     * Replaces the programs and redraws.
     */
    public void setData(List<ProgramBean> data) {
        clear();
        addAll(data);
        // Both flags are reset first, so data that is not empty always shows rows.
        loadingShown = false;
        noDataShown = false;
        if (data == null || data.isEmpty()) {
            loadingShown = loading;
            noDataShown = !loading;
            // The loading flag is used up here. A later empty setData needs another
            // setLoading(true) to show the loading cell again.
            loading = false;
            // One placeholder keeps the backing list from being empty. getCount still reports 1
            // row because of the flags.
            addAll(createPlaceholders(1));
            if (listView != null) {
                // While only the status cell is shown, this locks scrolling and stops load-more
                // requests.
                listView.setScrollEnable(false);
                listView.setLoadMoreEnable(false);
            }
        } else {
            loading = false;
            if (data.size() < FILL_THRESHOLD) {
                // For example, 2 programs get 4 placeholders.
                addAll(createPlaceholders(FILL_THRESHOLD - data.size()));
            }
        }
        notifyDataSetChanged();
    }

    private List<ProgramBean> createPlaceholders(int count) {
        List<ProgramBean> placeholders = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            placeholders.add(new ProgramBean(true));
        }
        return placeholders;
    }

    @Override
    public int getCount() {
        if (loadingShown || noDataShown) {
            return 1;
        }
        // The row count rounds up: 7 items give 4 rows, and the last row has one card.
        return (super.getCount() + 1) / 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the status cell and type 0 is a two-card row. Because of this, a recycled
        // status view is never passed in where a row is expected.
        return loadingShown || noDataShown ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (loadingShown || noDataShown) {
            View root = inflater.inflate(loadingShown ? R.layout.simple_rv_retry : R.layout.simple_rv_notdata, parent, false);
            // AbsListView layout params give the status cell the height from setEmptyViewHeight.
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight));
            return root;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.widgets_program_row_item, parent, false);
        }
        // Row p shows items 2p and 2p+1. For example, row 2 binds items 4 and 5.
        bindCard(convertView.findViewById(R.id.card), 2 * position);
        bindCard(convertView.findViewById(R.id.card_1), 2 * position + 1);
        return convertView;
    }

    private void bindCard(View card, int index) {
        // An index past the end, which happens when the item count is odd, is treated like a
        // placeholder.
        ProgramBean item = index < super.getCount() ? getItem(index) : null;
        if (item == null || item.isNullData()) {
            // INVISIBLE rather than GONE, so a single card stays in its own column.
            card.setVisibility(View.INVISIBLE);
            // The tag and listener are cleared so a recycled card cannot report an earlier
            // program.
            card.setTag(null);
            card.setOnClickListener(null);
            return;
        }
        card.setVisibility(View.VISIBLE);
        // The shared click listener reads the tapped program from this tag.
        card.setTag(item);
        card.setOnClickListener(clickListener);
        ImageView icon = card.findViewById(R.id.iv_program_icon);
        // The picture name is appended to the download address, with program_default shown as the
        // placeholder. With no name, the default is set directly, so a recycled card loses its old
        // image.
        if (!StringUtils.isEmpty(item.getPicture())) {
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + item.getPicture(),
                    icon, R.drawable.program_default);
        } else {
            icon.setImageResource(R.drawable.program_default);
        }
        TextView name = card.findViewById(R.id.tv_program_name);
        name.setText(StringUtils.nullToEmpty(item.getName()));
        TextView clickNumber = card.findViewById(R.id.tv_program_click_number);
        clickNumber.setText("浏览量：" + item.getClickNumber());
    }
}
