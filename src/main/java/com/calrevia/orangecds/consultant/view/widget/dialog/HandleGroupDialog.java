/*
 * Shows a fixed-width dialog for handling a group request, with an agree switch, a reason field
 * with a live character count, and cancel and confirm buttons. The dialog is its own text watcher,
 * click listener and switch listener, and onCreate, which runs on the first show(), wires all
 * three. Turning the switch on disables the reason field and swaps its hint, and each text change
 * rewrites the counter with the current length. Either button reports the view, the switch state
 * and the reason text to the OnHandGroupListener, which decides what each button means and whether
 * to dismiss.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.view.widget.switchbutton.SwitchButton;

/**
 * 处理申请
 */
public class HandleGroupDialog  extends Dialog implements TextWatcher, View.OnClickListener, SwitchButton.OnCheckedChangeListener {

    private Context context;
    private OnHandGroupListener listener;
    private SwitchButton agreeSwitch;
    private EditText reasonEdit;
    private Button cancelButton,confirmButton;
    private TextView countText;



    /**
     * The listener may be null, in which case button clicks have no effect.
     */
    public HandleGroupDialog(Context context,  OnHandGroupListener listener) {
        super(context);
        this.context = context;

        this.listener = listener;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grouprecord_alert);

        Window window=this.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams lp=window.getAttributes();
        // 350 dp is passed through SizeUtils.dp2px and set as the width in pixels.
        lp.width= SizeUtils.dp2px(350f);

        window.setAttributes(lp);


       agreeSwitch = (SwitchButton) findViewById(R.id.sb_isagreen);
        reasonEdit = (EditText) findViewById(R.id.et_group_reasoninfo);
        // The reason text is capped at 50 characters, so the counter tops out at 50.
        reasonEdit.setFilters(new InputFilter[]{ FilterUtil.getInputFilter(getContext(),"无法输入表情！","[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
        ,new InputFilter.LengthFilter(50)});
       countText = (TextView) findViewById(R.id.tv_font_count);
        // The counter shows 0 until the first text change updates it.
        countText.setText("0");
        cancelButton = (Button) findViewById(R.id.tv_dialog_cancel);
        confirmButton = (Button) findViewById(R.id.tv_dialog_confirm);



        cancelButton.setOnClickListener(this::onClick);
        confirmButton.setOnClickListener(this::onClick);


        // Registering does not fire the callback, so the initial hint and enabled state come from
        // the layout until the switch is first toggled.
        agreeSwitch.setOnCheckedChangeListener(this::onCheckedChanged);
        reasonEdit.addTextChangedListener(this);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        if (s!=null){
            int count1 = s.length();

            // The counter shows the character count of the whole text, e.g. "abc" gives 3.
            countText.setText(String.valueOf(count1));

        }

    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {

        if (isChecked){
            reasonEdit.setHint(context.getString(R.string.group_record_yestreason));
            // Disabling keeps any text already typed, and onClick still sends it.
            reasonEdit.setEnabled(false);
        }else {
            reasonEdit.setHint(context.getString(R.string.group_record_notreason));
            reasonEdit.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick flags are dropped without reaching the listener.
        if (ClickUtils.isFastClick()){
            return;
        }else {
            if (listener!=null){
                // The same call serves both buttons, so the listener must check v's id to tell
                // cancel from confirm.
                listener.onInputClickListener(v,agreeSwitch.isChecked(),reasonEdit.getText().toString());
            }
        }

    }

    /**
     * 阻止取消对话框
     */
    public void preventCancel() {
        // Back presses and outside touches no longer cancel the dialog, but dismiss() still closes
        // it.
        setCancelable(false);
    }
}
