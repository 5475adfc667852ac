/*
 * Shows a 300dp-wide dialog whose SwitchButton starts at the public status passed to the
 * constructor. Cancel and confirm both report to onInputClickListener. The first argument is false
 * for cancel and true for confirm; the second is the switch state at the time of the click.
 * Toggling the switch triggers nothing, since onCheckedChanged is empty, so the state is read only
 * when a button is pressed.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.view.widget.switchbutton.SwitchButton;

public class UpdateProStatusDialog extends Dialog implements SwitchButton.OnCheckedChangeListener {

    private boolean publicStatus = false;

    private OnProUpdateClickListener listener;

    public UpdateProStatusDialog(Context context, OnProUpdateClickListener listener, boolean status) {
        super(context);
        this.listener = listener;
        publicStatus = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setprojectstatus);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SizeUtils.dpToPx(300.0F);
        window.setAttributes(lp);
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.sb_ispublic);
        // The initial value is set before the listener is attached, so it is not delivered as a
        // change.
        switchButton.setChecked(publicStatus);
        switchButton.setOnCheckedChangeListener(this);
        Button btn_cancel = (Button) findViewById(R.id.tv_dialog_cancel);
        Button btn_confirm = (Button) findViewById(R.id.tv_dialog_confirm);
        btn_cancel.setOnClickListener(view -> {
            // Clicks that ClickUtils.isFastClick flags are ignored. Neither handler dismisses the
            // dialog.
            if (ClickUtils.isFastClick()) {
                return;
            }
            listener.onInputClickListener(false, switchButton.isChecked());
        });
        btn_confirm.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            listener.onInputClickListener(true, switchButton.isChecked());
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

    }
}
