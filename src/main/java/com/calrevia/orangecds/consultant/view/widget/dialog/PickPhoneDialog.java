/*
 * Shows a two-choice sheet for getting a phone number: one from the address book or one entered as
 * a phone number. Both rows share the single listener given to the constructor, so the caller
 * tells them apart by view id (tv_addressbook or tv_phone).
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;

public class PickPhoneDialog extends Dialog {

    private View.OnClickListener clickListener;
    private TextView addressBookView;
    private TextView phoneView;

    public PickPhoneDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickphone_alert);
        Window dialogWindow = getWindow();
        // An empty drawable replaces the default window background, so only the layout's
        // background shows.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        addressBookView = (TextView) findViewById(R.id.tv_addressbook);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        // The listener is attached only in onCreate, after the views exist.
        addressBookView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
    }

}
