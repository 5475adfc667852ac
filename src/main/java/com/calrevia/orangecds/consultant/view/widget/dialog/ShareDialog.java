/*
 * Shows a share sheet pinned to the bottom of the screen at the full display width, using the
 * dialog_bg style. onCreate binds five share TextViews and attaches the one click listener given
 * to the constructor to each of them, so that listener must branch on the clicked view's id.
 * Tapping outside the sheet cancels the dialog.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;

public class ShareDialog extends Dialog {

    private Activity activity;

    private TextView wechatView, friendsView, weiboView, urlView, qqView;

    private View.OnClickListener clickListener;

    /**
     * The Activity is stored in a field and is also used as the dialog's context.
     */
    public ShareDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.dialog_bg);
        activity = context;
        clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        Window window = getWindow();    // 得到对话框
        window.setBackgroundDrawable(new BitmapDrawable());        // 设置window背景
        window.setGravity(Gravity.BOTTOM);                     // 设置对话框位置
        setCanceledOnTouchOutside(true);                    // 设置窗口外可点击取消

        Display d = window.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();    // 获取对话框当前的参数值
        lp.width = d.getWidth(); //设置宽度
        window.setAttributes(lp);

        // These ids must exist in dialog_share_layout; otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        wechatView = (TextView) findViewById(R.id.tv_share_wechat);
        friendsView = (TextView) findViewById(R.id.tv_share_friends);
        weiboView = (TextView) findViewById(R.id.tv_share_weibo);
        urlView = (TextView) findViewById(R.id.tv_share_url);
        qqView = (TextView) findViewById(R.id.tv_share_qq);

        wechatView.setOnClickListener(clickListener);
        friendsView.setOnClickListener(clickListener);
        weiboView.setOnClickListener(clickListener);
        urlView.setOnClickListener(clickListener);
        qqView.setOnClickListener(clickListener);
    }

}
