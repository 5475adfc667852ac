/*
 * Shows message notifications as two kinds of rows. Items whose type is 1 are headers that hold
 * only a time, and all others are notification rows with optional agree and refuse buttons.
 * getItemViewType reports each item's own type, and createHolder inflates the matching layout and
 * attaches a row click handler. bindPosition then tags the row with its item before
 * bindNotification fills it. Button taps go to the constructor's listener, which reads the
 * notification from the button tag. Whole-row taps go to the optional OnItemClickListener.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MessageNotification;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.List;

//消息通知的列表适配器
public class NotificationListAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, and the count and types are read from it live. Callers must
     * notify the adapter after changing it, as RecyclerView requires.
     */
    private List<MessageNotification> notifications;
    private Context context;
    private View.OnClickListener clickListener;
    private int childLayoutRes= R.layout.simple_rv_messagenotification_item_childs_item;

    private int headLayoutRes=R.layout.simple_rv_item_head;
    /**
     * This stays null until setOnItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns a BaseViewHolder for every view type.
        bindPosition((BaseViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public NotificationListAdapter(@NonNull List<MessageNotification> data, Context context, View.OnClickListener clickListener) {
        this.notifications=data;
        this.context=context;
        this.clickListener=clickListener;
    }

    @Override
    public int getItemViewType(int position){
        return notifications.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void bindPosition(BaseViewHolder holder, int position){
        // The row's own tag is the notification, so an item click handler can read it from the
        // view.
        holder.convertView.setTag(notifications.get(position));
        bindNotification(holder,notifications.get(position),holder.getAdapterPosition());
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {

        // Type 1 gets the header layout. Any other type value gets the child layout.
        if (viewType==1){
            BaseViewHolder holder=new BaseViewHolder(inflateItemView(viewGroup,headLayoutRes));
            setItemClickListener(holder);
            return holder;
        } else {
            BaseViewHolder holder=new BaseViewHolder(inflateItemView(viewGroup,childLayoutRes));
            setItemClickListener(holder);
            return holder;
        }

    }

    public void bindNotification(BaseViewHolder holder, MessageNotification data,int position){

        if (data.getItemType()==1){
            TextView time = (TextView) holder.getView(R.id.tv_item_head);
            // The null check covers a header view that lacks the time text view.
            if (time!=null){
                time.setText(StringUtils.nullToEmpty(data.getShowTime()));
            }
            return;
        }

        TextView tvNotification = (TextView) holder.getView(R.id.tv_message_item_childs_item);
        tvNotification.setText(StringUtils.nullToEmpty(data.getText()));

        Button btnRefuse = (Button) holder.getView(R.id.btn_refuse);
        // Both buttons are retagged on every bind so the click listener receives the notification
        // now shown, not one from a recycled row.
        btnRefuse.setTag(data);
        Button btnAgree = (Button) holder.getView(R.id.btn_agree);
        btnAgree.setTag(data);

        // Buttons appear only when whetherOperation is 1. Any other value hides both.
        if (data.getWhetherOperation()==1){
            //需要操作

            if (data.getOperationStatus()==1){
                //已操作
                btnRefuse.setVisibility(View.GONE);
                btnAgree.setVisibility(View.VISIBLE);

                btnAgree.setBackgroundColor(ContextCompat.getColor(context,R.color.grayBackground));
                // operationResult 1 shows the agreed text, and any other result shows the refused
                // text.
                if (data.getOperationResult()==1){
                    btnAgree.setText("已同意");
                }else {
                    btnAgree.setText("已拒绝");
                }

                btnAgree.setTextColor(ContextCompat.getColor(context,R.color.grayText));
                // Clearing the listener makes the greyed result button inert. The unhandled branch
                // sets it again when the holder is reused for a pending notification.
                btnAgree.setOnClickListener(null);

            } else {

                //未操作
                btnRefuse.setVisibility(View.VISIBLE);
                btnAgree.setVisibility(View.VISIBLE);

                // A pending notification gets both buttons restored to their active look and wired
                // to the shared listener.
                btnRefuse.setOnClickListener(clickListener);

                btnAgree.setBackgroundColor(ContextCompat.getColor(context,R.color.orange));
                btnAgree.setText("同意");
                btnAgree.setTextColor(ContextCompat.getColor(context,R.color.white));
                btnAgree.setOnClickListener(clickListener);
            }

        } else {
            btnRefuse.setVisibility(View.GONE);
            btnAgree.setVisibility(View.GONE);
        }

    }

    public View inflateItemView(ViewGroup parent, int layoutRes) {
        // The parent is passed so the layout's params resolve, with attachToRoot false because
        // RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    private void setItemClickListener(final BaseViewHolder holder) {
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before the listener check.
                if(ClickUtils.isFastClick()){
                    return;
                }
                if (itemClickListener != null) {
                    // The position is read at tap time rather than bind time, so it reflects later
                    // moves. RecyclerView returns NO_POSITION (-1) while the item is being
                    // removed.
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, holder, adapterPosition);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
