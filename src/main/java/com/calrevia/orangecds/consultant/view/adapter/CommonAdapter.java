/*
 * Holds a list of items and one row layout. It creates holders with a row-click hook and binds
 * each position by tagging the row and then calling the subclass's convert. The row-click listener
 * may be set at any time because it is read when the click happens.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter for one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> data;
    protected int layoutId;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    protected OnItemClickListener onItemClickListener;

    public CommonAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
        // The listener field is read when the click happens, so a listener set after the holders
        // were built still receives clicks.
        holder.convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is taken at click time, so it follows moved rows; RecyclerView
                // gives NO_POSITION (-1) while an update is pending.
                onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The row carries its item, which the screens' item click listeners read as the view tag.
        holder.convertView.setTag(data.get(position));
        convert(holder, data.get(position), position);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but onBindViewHolder still expects a list whenever the
        // count is above 0.
        return data == null ? 0 : data.size();
    }

    public abstract void convert(BaseViewHolder helper, T item, int position);
}
