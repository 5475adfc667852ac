/*
 * Shows a bottom-anchored, full-width text entry dialog with a send area, used for writing
 * comments. The constructor only stores the initial text, the text watcher and the send listener.
 * onCreate runs on the first show(); it inflates the layout, filters the field, fills in the
 * initial text and attaches both callbacks. Because inputEditText is assigned only in onCreate,
 * showKeyboard, clearInputFocus and dismiss expect the dialog to have been shown first.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

/**
 * 用于输入框过滤表情 在最底部
 * 输入消息弹窗
 */
public class BelowInputCommonDialog extends Dialog {


    private EditText inputEditText;
    private LinearLayoutCompat sendLayout;
    private String initialText;

    private TextWatcher textWatcher;

    private View.OnClickListener sendClickListener;

    public BelowInputCommonDialog(Context context, String initialText,TextWatcher textWatcher, View.OnClickListener sendClickListener) {
        super(context, R.style.dialog_bg);
        this.initialText = initialText;
        this.textWatcher = textWatcher;
        this.sendClickListener = sendClickListener;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_message);
        Window window=this.getWindow();
        // Replaces the theme's window background with an empty bitmap drawable, so only the
        // layout's own background is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        Display d=window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=window.getAttributes();
        // Width is the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the
        // bottom window spans edge to edge.
        p.width=d.getWidth();
        window.setAttributes(p);

        inputEditText = (EditText)findViewById(R.id.et_input_message);
        // The FilterUtil filter gets the pattern and the toast text; the second filter caps the
        // text at 100 characters.
        inputEditText.setFilters(new InputFilter[]{FilterUtil.getInputFilter(getContext(),"无法输入表情！","[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
                ,new InputFilter.LengthFilter(100)});
        inputEditText.setHint("写评论");
        sendLayout = (LinearLayoutCompat) findViewById(R.id.ll_send);

        if (!StringUtils.isEmpty(initialText)){
            inputEditText.setText(initialText);
            // Puts the cursor after the prefilled text, e.g. at 5 for a five-character draft, so
            // typing continues at the end.
            inputEditText.setSelection(inputEditText.getText().length());
        }


        if (textWatcher !=null){
            // The watcher is attached after the prefill, so it is not told about the initial text.
            inputEditText.addTextChangedListener(textWatcher);
        }

        if (sendClickListener !=null){
            sendLayout.setOnClickListener(sendClickListener);
        }

        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        // This only requests focus and does not open the keyboard; callers use showKeyboard for
        // that.
        inputEditText.requestFocus();

    }
    @Override
    public void dismiss()
    {
        // Hides the soft keyboard before closing so it does not stay up over the host screen.
        KeyboardUtils.hideSoftInput(inputEditText);
        super.dismiss();
    }
    public void showKeyboard(){
        KeyboardUtils.showSoftInput(inputEditText);
    }

    /**
     * Drops focus and hides the keyboard while leaving the dialog open.
     */
    public void clearInputFocus(){
        inputEditText.clearFocus();
        KeyboardUtils.hideSoftInput(inputEditText);
    }
}
