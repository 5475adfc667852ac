package com.calrevia.orangecds.consultant.view.adapter;

import android.view.View;

/**
 * position may be RecyclerView.NO_POSITION (-1); check it before indexing data.
 */
public interface OnItemClickListener {
    /**
     * item点击事件
     *
     * view: 点击view
     * holder: viewHolder
     * position: item位置
     */
    void onItemClick(View view, BaseViewHolder holder, int position);
}
