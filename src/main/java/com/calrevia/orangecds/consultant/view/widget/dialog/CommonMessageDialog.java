/*
 * Shows a fixed-width notice dialog with a single button, whose text depends on the type given to
 * the constructor. onCreate runs on the first show(); it fills in the message and the button and
 * attaches the caller's listener to the button. Only type 0 is handled, so any other type keeps
 * the layout's default text and leaves the button without a listener.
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
public class CommonMessageDialog extends Dialog {

    /**
     * 0 is the only value that onCreate acts on.
     */
    private int type = 0;

    private View.OnClickListener clickListener;

    public CommonMessageDialog(Context context, int type, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.type = type;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_alert);

        Window window=this.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams lp=window.getAttributes();
        // 300 dp is passed through SizeUtils.dp2px and set as the width in pixels.
        lp.width=SizeUtils.dp2px(300f);
        window.setAttributes(lp);

        TextView dialog_common_message = findViewById(R.id.tv_common_dialog_message);
        Button dialog_common_cancel = findViewById(R.id.tv_common_dialog_cancel);

        //改变样式
        if (type == 0) {
            dialog_common_message.setText("请确保绑定手机号是持本人身份证在运营商处 实名购买，否则无法认证通过。");
            dialog_common_cancel.setText("知道了");
            // The listener alone decides what the button does; the dialog does not dismiss itself
            // here.
            dialog_common_cancel.setOnClickListener(clickListener);
        }

    }

}
