/*
 * Shows chat-group members with an avatar, name and check box each. Tapping the row toggles the
 * box. The members list is held by reference and read on every bind. The check state lives in each
 * ChatGroupMemberBean, so the checkedChangeListener has to update the bean it finds in the tag for
 * the state to survive recycling.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Chat-group members to remove, one check box each; the check box carries its
 * ChatGroupMemberBean and shows its check state.
 */
public class DeleteMemberAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The caller's list itself, not a copy; changes to it show up after the adapter is notified.
     */
    private ArrayList<ChatGroupMemberBean> members;
    private Context context;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public DeleteMemberAdapter(ArrayList<ChatGroupMemberBean> members, Context context,
                               CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.members = members;
        this.context = context;
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widgets_delete_member_item, parent, false));
        // A tap anywhere on the row toggles its check box.
        holder.convertView.setOnClickListener(v -> ((CheckBox) holder.getView(R.id.cb_item_check)).toggle());
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ChatGroupMemberBean member = members.get(position);
        CircleImageView icon = holder.getView(R.id.civ_member_icon);
        // A member without a head picture gets the default icon set explicitly, since a recycled
        // view may still hold another member's image.
        if (!StringUtils.isEmpty(member.getHeadPic())) {
            // The stored head picture value is appended to a fixed base path to form the image
            // address, and the default icon is passed along with it.
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + member.getHeadPic(),
                    icon, R.mipmap.perinfo_usericon);
        } else {
            icon.setImageResource(R.mipmap.perinfo_usericon);
        }
        TextView nameView = holder.getView(R.id.tv_member_name);
        nameView.setText(StringUtils.nullToEmpty(member.getMemberName()));
        CheckBox checkBox = holder.getView(R.id.cb_item_check);
        // The listener is detached while the recycled box is set, so only user changes reach it.
        checkBox.setOnCheckedChangeListener(null);
        // The tag is set while the listener is detached, so a user change always finds this row's
        // member in the tag.
        checkBox.setTag(member);
        // The check state comes from the bean, so a recycled box shows the right state for its new
        // member.
        checkBox.setChecked(member.isCheck());
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return members == null ? 0 : members.size();
    }
}
