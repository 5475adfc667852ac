/*
 * Fills one row of a project list from a MyProjectBean: contact avatar and name, phone, a colored
 * settlement-state label, project picture, an unread dot, project number, title with an optional
 * consulting-service icon, budget, publish time and an open flag. Every view is set on both
 * branches of each check, because a recycled row keeps whatever the previous item left in it.
 * Image URLs are built by appending the bean's file key to one fixed download path. The Context
 * passed to the constructor is used for image loading, colors and drawables.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeProjectAdapter extends CommonAdapter<MyProjectBean> {

    private Context context;

    public HomeProjectAdapter(@Nullable final List<MyProjectBean> data, Context context) {
        super(data, R.layout.project_rv_item);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder helper, final MyProjectBean item, int position) {
        // With a non-empty photo key the avatar is loaded from the download path, with the default
        // icon as placeholder. Otherwise the default icon is set directly, so a recycled row
        // doesn't keep the previous contact's photo.
        CircleImageView mCivIcon = helper.getView(R.id.civ_releaselist_item_icon);//头像
        String contactsPhoto = item.getContactsPhoto();
        if (!TextUtils.isEmpty(contactsPhoto) && !TextUtils.equals("", contactsPhoto)) {
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + contactsPhoto, mCivIcon, R.mipmap.myrelease_icon);
        } else {
            mCivIcon.setImageResource(R.mipmap.myrelease_icon);
        }
        TextView mTvName = helper.getView(R.id.tv_releaselist_item_name);
        // Keeps the bound bean on the name view, so code that receives this view can get the item
        // back with getTag.
        mTvName.setTag(item);
        //名称最多按6个字展示，超出部分用省略号
        String frontSix = StringUtils.truncate(item.getContacts(), 6, "...");
        mTvName.setText(frontSix);

        //手机号
        TextView tvPhone = helper.getView(R.id.tv_item_phone);
        String phoneNums = item.getContactsInfo();
        phoneNums = StringUtils.nullToEmpty(phoneNums);
        tvPhone.setText(phoneNums);
        //入驻状态
        TextView mTvEnter = helper.getView(R.id.tv_releaselist_item_enter);
        // Subway state "1" is blue, "7" is gray, and anything else, including null, is orange. The
        // text comes separately from AppSession.getServiceTypeName, so a new state needs both
        // places changed.
        if (StringUtils.isEqual("1", item.getSubwayState())) {
            mTvEnter.setTextColor(ContextCompat.getColor(context, R.color.skyblue));
        } else if (StringUtils.isEqual("7", item.getSubwayState())) {
            mTvEnter.setTextColor(ContextCompat.getColor(context, R.color.darkgray));
        } else {
            mTvEnter.setTextColor(ContextCompat.getColor(context, R.color.orangeText));
        }
        String enterText = AppSession.getServiceTypeName(item.getSubwayState());
        enterText = StringUtils.nullToEmpty(enterText);
        mTvEnter.setText(enterText);
        //项目图片
        ImageView ivProject = helper.getView(R.id.iv_releaselist_item_proicon);
        String demandPics = item.getDemandPics();
        if (!TextUtils.isEmpty(demandPics) && !TextUtils.equals("", demandPics)) {
            // A picture key loads the remote image with the flag true. Without one, the default
            // resource id itself is passed through the same loader with the flag false, so both
            // cases go through one loading call.
            ImageLoaderUtils.loadImageWithFlag(context, "https://files.example/filestorage/download-s/" + demandPics
                    , true, ivProject, R.mipmap.project_default);

        } else {
            ImageLoaderUtils.loadImageWithFlag(context, Integer.valueOf(R.mipmap.project_default), false, ivProject, R.mipmap.project_default);
        }
        //显示小红点
        View view = helper.getView(R.id.view_readpoint);
        // The dot shows if any of the four unread statuses equals 1. These are the same statuses
        // HomeProjectMenuAdapter checks, one per menu entry.
        if (item.getZoneStatus() == 1 || item.getTalkStatus() == 1 || item.getProjectInfoStatus() == 1 || item.getApplicationStatus() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        //编号
        TextView tvNumber = helper.getView(R.id.tv_releaselist_item_number);
        tvNumber.setText("项目编号：" + item.getOrderNumber());
        // header
        TextView tvHeader = helper.getView(R.id.tv_releaselist_item_proname);
        //****** 标识是否购买了顾问服务
        int consultFlag = item.getWhetherBuyConsultServices();
        if (consultFlag == 1) {// 购买
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pro_cs_server);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
            // first sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvHeader.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing is needed because a recycled row may still carry the icon from an item that
            // bought the service.
            tvHeader.setCompoundDrawables(null, null, null, null);
        }
        //项目标题
        String projectTitle = item.getOrderBrief();
        projectTitle = StringUtils.nullToEmpty(projectTitle);
        tvHeader.setText(projectTitle);
        //项目预算金额
        TextView tvMoney = helper.getView(R.id.tv_releaselist_item_promoney1);
        // Budgets under 10000 show a fixed label instead of a figure: 9999 gives the label, while
        // 10000 goes through AppSession.formatCount.
        if (item.getBudgetAmounts() < 10000) {
            tvMoney.setText("面议");
        } else {
            tvMoney.setText(AppSession.formatCount(item.getBudgetAmounts(), false));
        }
        //发布时间
        TextView tvTime = helper.getView(R.id.tv_releaselist_item_createtime);
        tvTime.setText(TimeUtils.formatTime(item.getPublishTime(), AppSession.dateFormat) + "发布");

        TextView tvType = helper.getView(R.id.tv_releaselist_item_isopen);
        // Only opens equal to 0 counts as public; every other value, 1 included, shows the
        // not-public label.
        String strType = item.getOpens() == 0 ? "公开" : "未公开";
        tvType.setText(strType);
    }

}
