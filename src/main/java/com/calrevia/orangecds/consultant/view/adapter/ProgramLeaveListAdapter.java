/*
 * Binds the messages left on a detail page. Each row shows the author's avatar, an account-type
 * badge, the author's name, the message time and its content. Null text fields are shown as empty
 * strings.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 详情 留言适配器
 */
public class ProgramLeaveListAdapter extends CommonAdapter<ProgramLeaveItemBean> {

    private Context context;

    public ProgramLeaveListAdapter(@Nullable List<ProgramLeaveItemBean> data, Context context) {
        super(data, R.layout.simple_rv_programleave_item);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, ProgramLeaveItemBean data, int position) {
        CircleImageView icon = (CircleImageView) holder.getView(R.id.civ_leave_item_icon);
        String iconUrl = data.getCreatorPhoto();
        // A non-empty photo name is loaded from the download prefix with a placeholder. Null or
        // empty sets the default avatar directly.
        if (!TextUtils.isEmpty(iconUrl)&&!TextUtils.equals("",iconUrl)){
            String path="https://www.filehost.example/filestorage/download-s/";
            ImageLoaderUtils.loadImage(context,path+iconUrl, icon, R.mipmap.myrelease_icon);
        } else {
            icon.setImageResource(R.mipmap.myrelease_icon);
        }

        //账户类型
        ImageView ivUserType = (ImageView) holder.getView(R.id.iv_user_type);
        // The badge follows the same rule as purchase records: only "3" and "2" end visible, and
        // "4" or any other value hides it.
        if(StringUtils.equals("3",data.getPersonAccountType())){
            ivUserType.setImageResource(R.mipmap.enterprise_type_not);
            ivUserType.setVisibility(View.VISIBLE);
        } else if(StringUtils.equals("2",data.getPersonAccountType())){
            //企业
            ivUserType.setImageResource(R.mipmap.enterprise_type);
            ivUserType.setVisibility(View.VISIBLE);
        } else if(StringUtils.equals("4",data.getPersonAccountType())){
            //个人
            ivUserType.setImageResource(R.mipmap.personal_type);
            ivUserType.setVisibility(View.GONE);
        } else {
            ivUserType.setVisibility(View.GONE);
        }

        TextView tvName = (TextView) holder.getView(R.id.tv_leave_item_name);
        // The name view carries the message so a listener on that view can find the record. None
        // is attached here.
        tvName.setTag(data);
        tvName.setText(StringUtils.nullToEmpty(data.getCreatorName()));
        TextView tvTime = (TextView) holder.getView(R.id.tv_leave_item_time);
        // The time string is shown as received, with no formatting.
        tvTime.setText(StringUtils.nullToEmpty(data.getDiscussTime()));
        TextView tvContext = (TextView) holder.getView(R.id.tv_leave_item_context);
        tvContext.setText(StringUtils.nullToEmpty(data.getContent()));
    }

}
