/*
 * Builds tag views from a TagAdapter and wraps each one in a TagView container that holds the
 * checked state; the checked positions are kept in a set. setAdapter and adapter changes clear
 * that set and rebuild every child through changeAdapter. A tap runs doSelect, which updates the
 * container, the set and the select listener, and only then is the click listener told. mTagViews
 * keeps the containers in adapter order, so the positions in the set index straight into it.
 */
package com.calrevia.orangecds.consultant.view.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * FlowLayout of selectable tags made by a TagAdapter. A tap checks or unchecks a tag (at most
 * maxSelectCount at a time, -1 for no limit; with 1 the new tag replaces the old one), then tells
 * the select and click listeners.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Positions of the checked tags, kept in step with the checked flag of the matching containers
     * in mTagViews.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private final List<TagView> mTagViews = new ArrayList<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;
    private OnTagLongClickListener mOnTagLongClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener onTagLongClickListener) {
        mOnTagLongClickListener = onTagLongClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Makes this layout the adapter's listener, replacing any earlier one, so the adapter's
        // notifyDataChanged calls onChanged here.
        mTagAdapter.setOnDataChangedListener(this);
        // Cleared before the rebuild so that no position from the old adapter starts checked on
        // the new tags.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mTagViews.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The tag takes its drawable state, checked included, from its container, so a
            // state_checked selector on the tag follows the TagView.
            tagView.setDuplicateParentStateEnabled(true);
            MarginLayoutParams lp;
            // Margins the tag declared move to the container, which is the child the flow lays
            // out; without them a default margin of 5dp on each side is used, e.g. 15 px at
            // density 3.
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams());
            } else {
                lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
            }
            tagViewContainer.setLayoutParams(lp);
            // The tag then fills its container, so the container's size and margins decide where
            // it sits in the flow.
            tagView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            mTagViews.add(tagViewContainer);
            // Checks positions still in the set again; after setAdapter or onChanged the set is
            // empty, so every tag starts unchecked.
            if (mSelectedView.contains(i)) {
                tagViewContainer.setChecked(true);
            }
            final int position = i;
            // The selection is updated before the click listener runs, so the listener sees the
            // new state; its boolean result is ignored.
            tagViewContainer.setOnClickListener(v -> {
                doSelect(tagViewContainer, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
            // The long click is consumed only when a listener is set and returns true.
            tagViewContainer.setOnLongClickListener(v -> mOnTagLongClickListener != null
                    && mOnTagLongClickListener.onTagLongClick(tagViewContainer, position, TagFlowLayout.this));
        }
    }

    public void setMaxSelectCount(int count) {
        // A new limit below the number of checked positions clears the set, e.g. 3 checked and a
        // limit of 2; a negative count means no limit and keeps the set.
        if (mSelectedView.size() > count && count >= 0) {
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    /**
     * The positions of the checked tags; the set itself, so a change to it is the layout's own.
     */
    public Set<Integer> getSelectedList() {
        return mSelectedView;
    }

    public List<TagView> getmTagViews() {
        return mTagViews;
    }

    public void setChildChecked(int position, TagView view) {
        view.setChecked(true);
    }

    public void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
    }

    /**
     * With a limit of 1 and one tag already checked, a tap on another tag moves the check, e.g.
     * {2} becomes {5} after a tap on tag 5. Otherwise a tap past a positive limit returns before
     * the listener is told; a limit of 0 or -1 never blocks.
     */
    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Iterator<Integer> iterator = mSelectedView.iterator();
                Integer preIndex = iterator.next();
                // preIndex can index mTagViews because the containers are stored in adapter
                // position order.
                setChildUnChecked(preIndex, mTagViews.get(preIndex));
                setChildChecked(position, child);
                mSelectedView.remove(preIndex);
                mSelectedView.add(position);
            } else {
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                setChildChecked(position, child);
                mSelectedView.add(position);
            }
        } else {
            setChildUnChecked(position, child);
            // Set has no remove(int), so position is boxed and removed as a value.
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it leaves the layout's own set as it is.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        // Any adapter change drops all selections before the tags are rebuilt.
        mSelectedView.clear();
        changeAdapter();
    }
}
