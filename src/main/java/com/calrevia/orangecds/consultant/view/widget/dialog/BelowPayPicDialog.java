/*
 * Shows a full-width bottom dialog with two payment rows and sends a tap on either row to the one
 * listener passed to the constructor. The listener is attached in onCreate, so the caller has to
 * tell the rows apart by the clicked view's id.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.orangecds.consultant.R;

/**
 * 支付方式选择dialog
 */
public class BelowPayPicDialog extends Dialog {


    private LinearLayoutCompat wechatLayout, alipayLayout;
  private View.OnClickListener clickListener;

    public BelowPayPicDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.dialog_bg);
        this.clickListener = clickListener;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickpay_alert);
        Window window=this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // MATCH_PARENT width with a y offset of 0 keeps the sheet flush with the bottom edge
        // across the full width.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.y = 0;
        window.setAttributes(wlp);

        wechatLayout = findViewById(R.id.ll_wechat_type);
        alipayLayout = findViewById(R.id.ll_alipay_type);

        // Both rows share one listener; ll_wechat_type and ll_alipay_type are the ids to check.
        wechatLayout.setOnClickListener(clickListener);
        alipayLayout.setOnClickListener(clickListener);


    }

}
