/*
 * Binds purchase records into rows showing the payer's avatar, an account-type badge, the payer's
 * name and the amount paid. No click handling is attached.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProgramBuyItemBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 购买记录的数据适配器
 */
public class ProgramBuyListAdapter extends CommonAdapter<ProgramBuyItemBean> {

    private Context context;

    public ProgramBuyListAdapter(@Nullable List<ProgramBuyItemBean> data, Context context) {
        super(data, R.layout.simple_rv_programbuy_item);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, ProgramBuyItemBean data, int position) {
        CircleImageView icon = (CircleImageView) holder.getView(R.id.civ_buy_item_icon);
        String iconUrl = data.getPayerPhoto();
        // A non-empty photo name is appended to the download prefix and loaded with the default
        // avatar as placeholder. Null or empty shows the default directly.
        if (!TextUtils.isEmpty(iconUrl)&&!TextUtils.equals("",iconUrl)){
            String path="https://www.filehost.example/filestorage/download-s/";
            ImageLoaderUtils.loadImage(context,path+iconUrl, icon, R.mipmap.myrelease_icon);
        } else {
            icon.setImageResource(R.mipmap.myrelease_icon);
        }

        //账户类型
        ImageView ivUserType = (ImageView) holder.getView(R.id.iv_user_type);
        // Only account types "3" and "2" end visible, each with its own badge image. Type "4" and
        // any other value leave the badge hidden.
        if(StringUtils.equals("3",data.getPersonAccountType())){
            ivUserType.setImageResource(R.mipmap.enterprise_type_not);
            ivUserType.setVisibility(View.VISIBLE);
        }else if(StringUtils.equals("2",data.getPersonAccountType())){
            //企业
            ivUserType.setImageResource(R.mipmap.enterprise_type);
            ivUserType.setVisibility(View.VISIBLE);
        }else if(StringUtils.equals("4",data.getPersonAccountType())){
            //个人
            ivUserType.setImageResource(R.mipmap.personal_type);
            ivUserType.setVisibility(View.GONE);
        }else{
            ivUserType.setVisibility(View.GONE);
        }

        TextView tvName = (TextView) holder.getView(R.id.tv_buy_item_name);
        // A null payer name is shown as an empty string.
        tvName.setText(StringUtils.nullToEmpty(data.getPayerName()));

        TextView tvPrice = (TextView) holder.getView(R.id.tv_buy_item_price);
        // An amount of 0 or less shows the free label, so 0 displays 免费. A positive amount is
        // formatted with the true flag and prefixed with the yuan sign.
        if (data.getAmountPaid()<=0){
            tvPrice.setText("免费");
        } else {
            tvPrice.setText("¥"+AppSession.formatCount(data.getAmountPaid(),true));
        }
    }

}
