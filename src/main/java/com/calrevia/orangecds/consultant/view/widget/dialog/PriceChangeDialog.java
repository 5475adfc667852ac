/*
 * Warns that a product price has changed and asks whether to pay the new amount. The constructor
 * stores the order, the new price and one click listener; onCreate fills a 300dp-wide layout with
 * the order image, a bracketed name line, the old price struck through and the new price. The
 * cancel and confirm buttons both use the same listener, so the caller must check the view id to
 * know which one was tapped.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 商品价格更新提示弹窗
 */
public class PriceChangeDialog extends Dialog {
    private View.OnClickListener clickListener;
    private MyOrderBean order;
    /**
     * New price, in the same unit that AppSession.formatCount expects for getAmountPaid.
     */
    private long newPrice;

    public PriceChangeDialog(Context context, MyOrderBean order, long newPrice, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
        this.order = order;
        this.newPrice = newPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_alert);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = SizeUtils.dp2px(300);
        dialogWindow.setAttributes(p);

        TextView titleView = (TextView) findViewById(R.id.tv_common_dialog_title);
        TextView messageView = (TextView) findViewById(R.id.tv_common_dialog_message);
        Button cancelView = (Button) findViewById(R.id.tv_common_dialog_cancel);
        Button confirmView = (Button) findViewById(R.id.tv_common_dialog_confirm);

        ImageView contentImage = (ImageView) findViewById(R.id.iv_pro_image);
        TextView contentView = (TextView) findViewById(R.id.tv_pro_context);
        TextView oldPriceView = (TextView) findViewById(R.id.tv_pro_old_price);
        TextView newPriceView = (TextView) findViewById(R.id.tv_pro_new_price);

        // With a null order, the image, name and price views keep their layout defaults, but the
        // title, message and buttons are still set.
        if(order != null) {
            // An empty image name shows the local placeholder; otherwise the image is loaded
            // remotely, and the same placeholder appears while it loads or if loading fails.
            if (StringUtils.isEmpty(order.getOrderImg())) {
                contentImage.setImageResource(R.mipmap.project_default);
            } else {
                ImageLoaderUtils.loadImage(getContext(), "https://files.example/filestorage/download-s/" + order.getOrderImg(), contentImage, R.mipmap.project_default);
            }

            // The membership name is looked up from the category code turned into a string, for
            // example code 4001 becomes "4001".
            String cdname = AppSession.getMembershipName("" + order.getCategoryCode());
            // For category code 4001 the bracketed part uses the technical name; for any other
            // code it uses the order brief. A null value shows as "【】".
            if (order.getCategoryCode() == 4001L) {
                contentView.setText("【" + StringUtils.nullToEmpty(order.getTechnicalName()) + "】" + cdname);
            } else {
                contentView.setText("【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + cdname);
            }

            // Setting the strike-through flag on the paint gives the old price a line through its
            // middle.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            oldPriceView.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));

            newPriceView.setText("¥" + AppSession.formatCount(newPrice, true));
        }

        titleView.setText("商品价格更新");
        messageView.setText("商品价格已更新，请确定是否按最新价格支付");
        cancelView.setText("取消支付");
        confirmView.setText("确认支付");

        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
    }

}
