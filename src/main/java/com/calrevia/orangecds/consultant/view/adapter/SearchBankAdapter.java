/*
 * Lists DicBean names in a RecyclerView with one view type. Each row's layout gets the shared
 * click listener and carries its bean as tag, so the listener reads the tapped item from the tag.
 * onCreateViewHolder and onBindViewHolder delegate to typed helper methods.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.DicBean;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and
 * casts it.
 */
public class SearchBankAdapter extends RecyclerView.Adapter {

    /**
     * Held as given; getItemCount reads its size on every call, so the list must not be null.
     */
    private List<DicBean> dicList;
    private View.OnClickListener clickListener;

    public SearchBankAdapter(List<DicBean> dicList, View.OnClickListener clickListener) {
        this.dicList = dicList;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactsViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ContactsViewHolder.
        bindContactsViewHolder((ContactsViewHolder) holder,position);
    }

    public ContactsViewHolder createContactsViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_rv_searchbank_item,null);
        return new ContactsViewHolder(view);
    }

    /**
     * Rebinds text, listener and tag on each bind, because the holder may be recycled from another
     * position.
     */
    public void bindContactsViewHolder(ContactsViewHolder holder, int position) {
        DicBean dicBean = dicList.get(position);
        holder.nameView.setText(dicBean.getName());
        holder.itemLayout.setOnClickListener(clickListener);
        holder.itemLayout.setTag(dicBean);
    }

    @Override
    public int getItemCount() {
        return dicList.size();
    }

    /**
     * Looks up the row layout and name view once per holder, so binding does not repeat
     * findViewById.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat itemLayout;
        TextView nameView;

        ContactsViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_group_item);
            nameView = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
