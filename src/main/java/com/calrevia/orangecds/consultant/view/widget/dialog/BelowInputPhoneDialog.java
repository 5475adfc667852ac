/*
 * Shows a bottom-anchored, full-width phone number entry dialog whose action label is colored by
 * whether the number passes a mobile check. The constructor keeps the Activity, which is later
 * used to resolve colors, along with the prefilled number, the watcher and the send listener.
 * onCreate runs on the first show() and wires the views. The watcher is attached before the number
 * is filled in, so it sees the prefill as an ordinary text change and can recolor the label
 * through setButtonTextColor as the user types. buttonText and inputEditText exist only after
 * onCreate, so setButtonTextColor, showKeyboard and dismiss need the dialog shown first.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

/**
 * 输入手机号弹窗
 */
public class BelowInputPhoneDialog extends Dialog {


    private EditText inputEditText;
    private LinearLayoutCompat sendLayout;
    private TextView buttonText;
    /**
     * Used as the context for ContextCompat.getColor when the label is colored.
     */
    private Activity activity;
    private String phone;

    private TextWatcher textWatcher;

    private View.OnClickListener sendClickListener;

    public BelowInputPhoneDialog(Activity activity, String phone,TextWatcher textWatcher, View.OnClickListener sendClickListener) {
        super(activity, R.style.dialog_bg);
        this.activity = activity;
        this.phone = phone;
        this.textWatcher = textWatcher;
        this.sendClickListener = sendClickListener;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_phone);
        Window window=this.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        Display d=window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=window.getAttributes();
        // Width becomes the display width in pixels, so the window fills the bottom edge.
        p.width=d.getWidth();
        window.setAttributes(p);

        inputEditText = (EditText)findViewById(R.id.et_input_phone);
        inputEditText.setFilters(new InputFilter[]{FilterUtil.getInputFilter(getContext(),"无法输入表情！","[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")});
        sendLayout = (LinearLayoutCompat) findViewById(R.id.ll_send);
        buttonText = (TextView) findViewById(R.id.tv_btn_txt);


        if (textWatcher !=null){
            // Registered before setText, so the prefill passes through the watcher too.
            inputEditText.addTextChangedListener(textWatcher);
        }

        if (!StringUtils.isEmpty(phone)){
            inputEditText.setText(phone);
            // Moves the cursor past the prefilled number, e.g. to 11 for an 11-digit number.
            inputEditText.setSelection(inputEditText.getText().length());

            if (!StringUtils.isEmpty(phone)&& RegexUtils.isMobile(phone)){
                // The label is orange when RegexUtils.isMobile accepts the number and gray
                // otherwise; with an empty prefill neither branch runs and the layout's color
                // stays.
                buttonText.setTextColor(ContextCompat.getColor(activity,R.color.orangeText));
            }else {
                buttonText.setTextColor(ContextCompat.getColor(activity,R.color.grayText));
            }
        }

        if (sendClickListener !=null){
            sendLayout.setOnClickListener(sendClickListener);
        }

        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();

    }
    @Override
    public void dismiss()
    {
        KeyboardUtils.hideSoftInput(inputEditText);
        super.dismiss();
    }
    /**
     * Takes a color resource id, not a color value, and resolves it against the Activity.
     */
    public void setButtonTextColor(@ColorRes int resColor){
        buttonText.setTextColor(ContextCompat.getColor(activity,resColor));
    }
    public void showKeyboard(){
        KeyboardUtils.showSoftInput(inputEditText);
    }
}
