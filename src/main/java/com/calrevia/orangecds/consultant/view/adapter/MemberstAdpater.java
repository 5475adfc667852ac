/*
 * Shows a chat group's members as tiles, where item type 1 is an add tile, type 2 a delete tile
 * and any other type a real member with avatar and name. Each tile's container carries its bean as
 * tag and forwards clicks to the listener given in the constructor or by setOnClickListener. The
 * show methods swap the list's empty view between error, no-data and retry layouts, inflating each
 * once and reusing it afterwards.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.Utils;

import java.util.List;

public class MemberstAdpater extends BaseQuickAdapter implements View.OnClickListener {
    protected View.OnClickListener clickListener;
    /**
     * 错误显示的视图
     */
    protected View errorView;
    protected int errorLayoutId;
    protected View retryView;
    protected int retryLayoutId;
    protected View noDataView;
    protected int noDataLayoutId;
    private Context context;


    public MemberstAdpater(@Nullable List<ChatGroupMemberBean> data, Context context, View.OnClickListener clickListener) {
        super(R.layout.simple_rv_members_item, data);
        this.clickListener = clickListener;
        // Only the layout ids are set here; the views themselves are inflated on first use, since
        // they need the RecyclerView's parent.
        errorLayoutId = R.layout.simple_rv_error;
        noDataLayoutId = R.layout.simple_rv_notdata;
        retryLayoutId = R.layout.simple_rv_retry;
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        ChatGroupMemberBean memberBean = (ChatGroupMemberBean) o;
        bindItem(helper, memberBean);
    }

    protected void bindItem(final BaseViewHolder holder, final ChatGroupMemberBean item) {
        LinearLayoutCompat llCreate = (LinearLayoutCompat) holder.getView(R.id.ll_creategroup);
        llCreate.setTag(item);
        // The listener is read at bind time, so one set later through setOnClickListener reaches
        // only rows bound after that call.
        llCreate.setOnClickListener(clickListener);

        ImageView memberIcon = (ImageView) holder.getView(R.id.iv_member_icon);
        TextView memberName = (TextView) holder.getView(R.id.tv_member_name);
        if (item.getItemType() == 1) { //加成员。
            memberIcon.setImageResource(R.mipmap.merber_add);
            memberName.setText("");
        } else if(item.getItemType()==2){
            memberIcon.setImageResource(R.mipmap.delete_user);
            memberName.setText("");
        } else {
            // Member avatars fall back to the default icon when the picture name is empty, and
            // otherwise load from the download base path with the same icon as placeholder.
            if (StringUtils.isEmpty(item.getHeadPic())) {
                memberIcon.setImageResource(R.mipmap.default_merber_icon);
            } else {
                String url = "https://files.example/filestorage/download-s/" + item.getHeadPic();
                ImageLoaderUtils.display(context, url, memberIcon, R.mipmap.default_merber_icon);
            }
            memberName.setText(StringUtils.nullToEmpty(item.getMemberName()));
        }
    }

    public void showErrorView() {
        if (errorView == null) {
            // Inflation uses the context from Utils rather than the constructor's, with the
            // RecyclerView's parent as layout parent but not attached to it, so the adapter's
            // RecyclerView must be available when this runs.
            LayoutInflater inflater = (LayoutInflater) Utils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            errorView = inflater.inflate(errorLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
            // Only the error view is given this adapter as click listener; the no-data and retry
            // views get none here.
            errorView.setOnClickListener(this);
        }
        setEmptyView(errorView);
    }

    public void showNoDataView() {
        if (noDataView == null) {
            LayoutInflater inflater = (LayoutInflater) Utils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            noDataView = inflater.inflate(noDataLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(noDataView);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showRetryView() {
        if (retryView == null) {
            LayoutInflater inflater = (LayoutInflater) Utils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            retryView = inflater.inflate(retryLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(retryView);
    }


    @Override
    public void onClick(View view) {

    }
}
