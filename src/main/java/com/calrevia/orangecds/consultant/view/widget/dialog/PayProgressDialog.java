/*
 * Shows a payment progress dialog whose CustomStatusView starts its loading animation as soon as
 * the dialog is created. Callers then switch it to hidden or finished through hideLoading and
 * showFinished.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.loading.CustomStatusView;

public class PayProgressDialog extends AppCompatDialog {

    private CustomStatusView statusView;

    public PayProgressDialog(Context context) {
        super(context, R.style.dialog_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pay_loading);
        statusView = (CustomStatusView) findViewById(R.id.cs_prg);
        statusView.startLoading();

    }

    public void hideLoading() {
        // The status view exists only after onCreate, so calling this earlier does nothing.
        if (statusView != null) {
            statusView.hideLoading();
        }
    }


    public void showFinished() {
        // Like hideLoading, this does nothing before onCreate has found the status view.
        if (statusView != null) {
            statusView.showFinished();
        }
    }
}
