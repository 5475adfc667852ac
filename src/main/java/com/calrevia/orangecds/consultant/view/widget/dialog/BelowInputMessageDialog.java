/*
 * Shows a bottom-anchored, full-width message entry dialog whose hint is chosen by dialogType. The
 * constructor stores the type, the initial text, the watcher and the send listener. onCreate runs
 * on the first show(); it builds the views and prefills the field, then attaches the watcher and
 * the send listener. inputEditText exists only after onCreate, so showKeyboard and dismiss rely on
 * the dialog having been shown. The field gets only the FilterUtil filter and no length cap.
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
 * 输入消息弹窗
 */
public class BelowInputMessageDialog extends Dialog {



    private EditText inputEditText;
    private LinearLayoutCompat sendLayout;
    /**
     * 1 selects one hint text and 2 another; any other value leaves the layout's own hint.
     */
    private int dialogType=0;
    private String initialText;

    private TextWatcher textWatcher;

    private View.OnClickListener sendClickListener;

    public BelowInputMessageDialog(int dialogType,Context context, String initialText,TextWatcher textWatcher, View.OnClickListener sendClickListener) {
        super(context, R.style.inputDialog);
        this.dialogType = dialogType;
        this.initialText = initialText;
        this.textWatcher = textWatcher;
        this.sendClickListener = sendClickListener;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_message);
        Window window=this.getWindow();
        // An empty bitmap drawable replaces the theme background so only the layout background
        // shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        Display d=window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=window.getAttributes();
        // Display width in pixels, e.g. 720 on a 720-pixel-wide screen, so the window spans the
        // bottom edge.
        p.width=d.getWidth();
        window.setAttributes(p);

        inputEditText = (EditText)findViewById(R.id.et_input_message);
        // The pattern and the toast text are handed to FilterUtil, and the result is the field's
        // only filter.
        inputEditText.setFilters(new InputFilter[]{FilterUtil.getInputFilter(getContext(),"无法输入表情！","[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")});
        if (dialogType==1){
            inputEditText.setHint("写留言");
        }else if (dialogType==2){
            inputEditText.setHint("写评论");
        }
        sendLayout = (LinearLayoutCompat) findViewById(R.id.ll_send);

        if (!StringUtils.isEmpty(initialText)){
            inputEditText.setText(initialText);
            // The cursor goes to the end of the prefill, e.g. index 3 for three characters.
            inputEditText.setSelection(inputEditText.getText().length());
        }


        if (textWatcher !=null){
            // Added after setText, so the prefill does not reach the watcher.
            inputEditText.addTextChangedListener(textWatcher);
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
        // Hides the soft keyboard first so it does not outlive the dialog.
        KeyboardUtils.hideSoftInput(inputEditText);
        super.dismiss();
    }
    public void showKeyboard(){
        KeyboardUtils.showSoftInput(inputEditText);
    }
}
