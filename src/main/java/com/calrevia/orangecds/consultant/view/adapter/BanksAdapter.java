/*
 * Renders banks in the list's own order with one row layout, showing the index letter only on a
 * row that starts a new letter group. getItemViewType compares each bank's index with the previous
 * one, and onBindViewHolder applies the same test to show or hide the letter. The list is held by
 * reference, so banks sharing an index must sit next to each other, or their letter bar appears
 * again.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.DicBean;

import java.util.List;

/**
 * Bank list sorted by index letter. The first bank of each letter is view type 1 and shows the
 * letter bar ("0" shows as 常用), which PinnedHeaderDecoration pins; taps on a row reach the
 * listener with the DicBean as the tag.
 */
public class BanksAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<DicBean> banks;
    private View.OnClickListener clickListener;

    public BanksAdapter(List<DicBean> banks, View.OnClickListener clickListener) {
        this.banks = banks;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: indexes 0,0,A,A,B give types 1,0,1,0,1. TextUtils.equals also treats two null
        // indexes as equal.
        if (position == 0 || !TextUtils.equals(banks.get(position - 1).getIndex(), banks.get(position).getIndex())) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets_index_bank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DicBean bank = banks.get(position);
        TextView letterView = holder.getView(R.id.tv_index_letter);
        // The bar is set on every bind because holders are recycled, and a reused row may still
        // show a bar from its previous position.
        letterView.setVisibility(getItemViewType(position) == 1 ? View.VISIBLE : View.GONE);
        letterView.setText(TextUtils.equals("0", bank.getIndex()) ? "常用" : bank.getIndex());
        TextView nameView = holder.getView(R.id.tv_item_name);
        nameView.setText(bank.getName());
        View clickView = holder.getView(R.id.rl_click_tag);
        // With the bank as the tag, one shared listener can tell which row was tapped.
        clickView.setTag(bank);
        clickView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return banks == null ? 0 : banks.size();
    }
}
