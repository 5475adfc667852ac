/*
 * Shows a 300dp-wide update prompt with the update text, a submit view and a close button. When
 * forceUpdate is true, the close button is hidden and the dialog cannot be cancelled, so the
 * submit view is the only way out. Otherwise both are shown and cancelling is allowed. Close and
 * submit share the listener passed in, which tells them apart by view id.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

public class UpdateVersionDialog extends Dialog {

    private ImageButton closeButton;
    private TextView contentText, submitText;

    private View.OnClickListener clickListener;

    private boolean forceUpdate; //是否强制更新，为true时不展示关闭按钮
    private String versionContent;

    public UpdateVersionDialog(Context context, boolean forceUpdate, String updateContent, View.OnClickListener listener) {
        super(context);
        clickListener = listener;
        this.versionContent = updateContent;
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updateversion_alert);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SizeUtils.dpToPx(300.0F);
        window.setAttributes(lp);
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        contentText = (TextView) findViewById(R.id.tv_context);
        contentText.setText(StringUtils.formatText(versionContent));
        submitText = (TextView) findViewById(R.id.tv_submit);
        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
            setCancelable(false); //防止点Dialog外关闭强制更新
        } else {
            closeButton.setVisibility(View.VISIBLE);
            setCancelable(true);
        }
        // The close button gets the listener even when it is GONE, and it cannot be tapped while
        // hidden.
        closeButton.setOnClickListener(clickListener);
        submitText.setOnClickListener(clickListener);
    }
}
