/*
 * Shows a fixed-width confirmation dialog with two buttons, whose title, message and button labels
 * come from one of ten presets chosen by the type given to the constructor. onCreate runs on the
 * first show(); it looks up the four views and fills them in the branch for that type. Every
 * branch attaches the same caller listener to both cancel and confirm, and the dialog never
 * dismisses itself. The listener therefore has to tell the buttons apart by view id and close the
 * dialog. A type outside 0 to 9 keeps the layout's text and leaves both buttons without listeners.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.SizeUtils;

/**
 * 自定义Dialog
 */
public class CommonPickDialog extends Dialog {

    /**
     * Valid values are 0 to 9, one for each preset in onCreate.
     */
    private int type = 0;

    private View.OnClickListener clickListener;

    public CommonPickDialog(Context context, int type, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.type = type;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deleteorder_alert);

        Window window=this.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams lp=window.getAttributes();
        // 300 dp is passed through SizeUtils.dp2px and set as the width in pixels.
        lp.width=SizeUtils.dp2px(300f);
        window.setAttributes(lp);

        TextView dialog_common_title = (TextView)findViewById(R.id.tv_common_dialog_title);
        TextView dialog_common_message = (TextView)findViewById(R.id.tv_common_dialog_message);
        Button dialog_common_cancel = (Button) findViewById(R.id.tv_common_dialog_cancel);
        // The cancel and confirm ids are what the shared listener checks to know which button was
        // pressed.
        Button dialog_common_confirm = (Button) findViewById(R.id.tv_common_dialog_confirm);

        //改变样式
        if (type == 0) {
            // Type 0 asks whether to delete an order.
            dialog_common_title.setText("我的订单");
            dialog_common_message.setText("您确定要删除订单吗?");
            dialog_common_cancel.setText("暂不删除");
            dialog_common_confirm.setText("删除订单");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);

        } else if (type == 1) {
            // Type 1 asks whether to cancel an order.
            dialog_common_title.setText("我的订单");
            dialog_common_message.setText("您确定要取消订单吗?");
            dialog_common_cancel.setText("暂不取消");
            dialog_common_confirm.setText("取消订单");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);

        } else if (type == 2) {
            // Type 2 asks whether to join a project.
            dialog_common_title.setText("提醒");
            dialog_common_message.setText("您确定要加入项目吗?");
            dialog_common_cancel.setText("暂不加入");
            dialog_common_confirm.setText("加入项目");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);

        } else if (type == 3) {
            // Type 3 follows a successful project sign-up and offers to create a discussion group
            // now or later.
            dialog_common_title.setText("项目承接报名成功");
            dialog_common_message.setText("如果您希望在平台上邀请其他团队成员协同研讨和协同研发，请选择创建讨论组。讨论组是一个免费的、私密的、安全的网络空间。");
            dialog_common_cancel.setText("以后创建");
            dialog_common_confirm.setText("创建讨论组");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        } else if (type == 4) {
            // Types 4 and 5 share the title and labels and differ only in the message: leaving the
            // group versus removing the selected members.
            dialog_common_title.setText("警告");
            dialog_common_message.setText("您确认要退出讨论组吗？");
            dialog_common_cancel.setText("取消");
            dialog_common_confirm.setText("确定");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        } else if (type == 5) {
            dialog_common_title.setText("警告");
            dialog_common_message.setText("您确认要删除选中群员吗？");
            dialog_common_cancel.setText("取消");
            dialog_common_confirm.setText("确定");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        } else if (type == 6) {
            // Type 6 asks whether to continue paying.
            dialog_common_title.setText("警告");
            dialog_common_message.setText("您确认要继续支付吗？");
            dialog_common_cancel.setText("取消");
            dialog_common_confirm.setText("继续支付");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        } else if (type == 7) {
            // Type 7 asks a non-member whether to apply to join the discussion group.
            dialog_common_title.setText("申请加入讨论组");
            dialog_common_message.setText("你还不是讨论组成员，是否申请加入讨论组？");
            dialog_common_cancel.setText("不加入");
            dialog_common_confirm.setText("申请加入");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        } else if (type == 8) {
            // Types 8 and 9 differ only in the message: hiding the project versus making it
            // public.
            dialog_common_title.setText("修改项目状态");
            dialog_common_message.setText("是否修改项目为隐藏状态");
            dialog_common_cancel.setText("不修改");
            dialog_common_confirm.setText("确认修改");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        } else if (type == 9) {
            dialog_common_title.setText("修改项目状态");
            dialog_common_message.setText("是否修改项目为公开状态");
            dialog_common_cancel.setText("不修改");
            dialog_common_confirm.setText("确认修改");
            dialog_common_cancel.setOnClickListener(clickListener);
            dialog_common_confirm.setOnClickListener(clickListener);
        }



    }

}
