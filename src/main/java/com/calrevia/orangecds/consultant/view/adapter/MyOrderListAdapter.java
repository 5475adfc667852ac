/*
 * Binds each order record into one row of the order list. The category code picks the image and
 * the bracketed title, and the payment status code decides which of the delete, cancel and pay
 * buttons are shown. Each of the three buttons carries the bound order as its tag and shares the
 * single click listener passed to the constructor. The host therefore tells the buttons apart by
 * view id and reads the order from the tag.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

/**
 * 我的订单页面的列表适配器
 */
public class MyOrderListAdapter extends CommonAdapter<MyOrderBean> {

    private Context context;
    private View.OnClickListener clickListener;

    /**
     * The data list may be null, and every row uses the same fixed layout. The listener is kept
     * and reattached to the row buttons on every bind.
     */
    public MyOrderListAdapter(@Nullable List<MyOrderBean> data, Context context,View.OnClickListener clickListener) {
        super(data, R.layout.simple_rv_myorder_item);
        this.context=context;
        this.clickListener=clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderBean data, int position) {

        ImageView icon = (ImageView) holder.getView(R.id.iv_order_item_icon);

        String imgUrl;
        // Category code 4001 takes its image from the technical fields, and every other code uses
        // the order fields. The title below follows the same split.
        if (data.getCategoryCode()==4001){
            imgUrl=data.getTechnicalPicture();
        }else {
            imgUrl=data.getOrderImg();
        }

        // A non-empty name is appended to the fixed download prefix and loaded with a placeholder.
        // An empty one makes no request and sets a default image directly, with a different
        // default for 4001.
        if (!StringUtils.isEmpty(imgUrl)){
            String path="https://www.filehost.example/filestorage/download-s/";
            ImageLoaderUtils.loadImage(context,path+imgUrl, icon, R.mipmap.project_default);
        } else {
            if (data.getCategoryCode()==4001) {
                icon.setImageResource(R.drawable.program_default);
            } else {
                icon.setImageResource(R.mipmap.project_default);
            }
        }

        String tag;
        if (data.getCategoryCode()==4001) {
            tag="【"+StringUtils.nullToEmpty(data.getTechnicalName())+"】";
        } else {
            tag="【"+StringUtils.nullToEmpty(data.getOrderBrief())+"】";
        }
        // The category code is turned into a string before the membership lookup, so code 4001 is
        // looked up as "4001". The name found is appended after the bracketed title.
        tag+=AppSession.getMembershipName(data.getCategoryCode()+"");

        TextView tvTag = (TextView) holder.getView(R.id.tv_order_item_proname);
        tvTag.setText(tag);

        //支付状态
        TextView tvPayStatus = (TextView) holder.getView(R.id.tv_order_item_status);
        tvPayStatus.setText(StringUtils.nullToEmpty(AppSession.getStatusName(data.getPayStatus())));
        // The status view also carries the order, so a listener on it can reach the record.
        tvPayStatus.setTag(data);

        //支付金额
        TextView tvPrice = (TextView) holder.getView(R.id.tv_order_item_moeny);
        // The paid amount goes through AppSession.formatCount with the true flag, and the result
        // is prefixed with the yuan sign.
        tvPrice.setText("¥"+AppSession.formatCount(data.getAmountPaid(),true));

        //删除按钮
        TextView btnDelete = (TextView) holder.getView(R.id.tv_order_delete);
        //取消订单
        TextView btnCancel = (TextView) holder.getView(R.id.tv_order_cancel);
        //去支付
        TextView btnPay = (TextView) holder.getView(R.id.tv_order_gopay);

        //待支付
        if ("0000".equals(data.getPayStatus())){
            // Pending payment ("0000") hides delete and shows cancel and pay. Statuses 1002, 1004
            // and 1005 show only delete.
            btnDelete.setVisibility(View.GONE);

            btnCancel.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);

        } else if ("1002".equals(data.getPayStatus())){
            btnDelete.setVisibility(View.VISIBLE);

            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if ("1004".equals(data.getPayStatus())){
            btnDelete.setVisibility(View.VISIBLE);

            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if ("1005".equals(data.getPayStatus())){
            btnDelete.setVisibility(View.VISIBLE);

            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }

        // The tags are reset on every bind because holders are recycled, so a tap must reach the
        // order now shown in this row.
        btnDelete.setTag(data);
        btnCancel.setTag(data);
        btnPay.setTag(data);

        btnDelete.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
        btnPay.setOnClickListener(clickListener);
    }

}
