/*
 * Shows a loading dialog with an optional message; the caller can also block cancelling it.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.calrevia.orangecds.consultant.R;

public class LoginProgressDialog extends AppCompatDialog {

    private TextView messageView;
    private String message;

    public LoginProgressDialog(Context context, String message) {
        super(context, R.style.dialog_bg);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_login_loading);
        messageView = (TextView) findViewById(R.id.tv_common_message);
        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }


    /**
     * Once this is called, the back key no longer closes the dialog, so the owner must dismiss it
     * in code.
     */
    public void disableCancel() {
        setCancelable(false);
    }
}
