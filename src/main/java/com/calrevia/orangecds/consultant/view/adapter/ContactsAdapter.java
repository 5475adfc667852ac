/*
 * Lists contacts in list order with a check box each, showing the index letter only where a new
 * letter group begins. The type test in getItemViewType also drives the letter's visibility. A tap
 * anywhere on the row toggles the box. The box's state is read from each PhoneDto on bind, so the
 * checkedChangeListener has to write changes back to the PhoneDto it finds in the tag, or recycled
 * rows show stale checks.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.model.PhoneDto;
import com.calrevia.orangecds.consultant.R;

import java.util.List;

/**
 * Phone book with one check box per contact, in list order (positions equal list positions). The
 * first contact of each index letter is view type 1 and shows the letter bar, which
 * PinnedHeaderDecoration pins. The check box carries its PhoneDto and shows its check state.
 */
public class ContactsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<PhoneDto> phones;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ContactsAdapter(List<PhoneDto> phones, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.phones = phones;
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: indexes A,A,B,C,C give types 1,0,1,1,0. Contacts with the same index must be
        // adjacent for the letters to group.
        if (position == 0 || !TextUtils.equals(phones.get(position - 1).getIndex(), phones.get(position).getIndex())) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widgets_index_contact_item, parent, false));
        // A tap anywhere on the row toggles its check box.
        holder.convertView.setOnClickListener(v -> ((CheckBox) holder.getView(R.id.cb_item_check)).toggle());
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PhoneDto phone = phones.get(position);
        TextView letterView = holder.getView(R.id.tv_index_letter);
        letterView.setVisibility(getItemViewType(position) == 1 ? View.VISIBLE : View.GONE);
        // The text is set even on hidden bars so that pinning code reading the view sees this
        // row's letter.
        letterView.setText(phone.getIndex());
        TextView nameView = holder.getView(R.id.tv_name);
        nameView.setText(phone.getName());
        TextView phoneView = holder.getView(R.id.tv_phone);
        phoneView.setText(phone.getTelPhone());
        CheckBox checkBox = holder.getView(R.id.cb_item_check);
        // The listener is detached while the recycled box is set, so only user changes reach it.
        checkBox.setOnCheckedChangeListener(null);
        // The tag is set before the listener is re-attached, so by the time a user change reaches
        // the listener, the tag already names this row's contact.
        checkBox.setTag(phone);
        // The state comes from the PhoneDto rather than the view, so a recycled box shows its new
        // contact's state.
        checkBox.setChecked(phone.isCheck());
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return phones == null ? 0 : phones.size();
    }
}
