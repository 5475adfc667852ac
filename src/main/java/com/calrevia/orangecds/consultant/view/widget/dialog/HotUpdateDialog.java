/*
 * Shows a centered, full-width prompt that lists update notes from AppSession.versionList and lets
 * the user either close it or restart the app. The static show method keeps a single reference: it
 * dismisses any earlier dialog and builds a new one, but it does not display it, so the caller
 * must call show() on the result. The notes text is filled in onCreate only when
 * AppSession.showUpdateDialog is true and the list is non-empty; otherwise the layout's own text
 * stays.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.AppUtils;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 热更新提示Dialog
 */
public class HotUpdateDialog extends Dialog implements View.OnClickListener {
    private static HotUpdateDialog instance;
    private TextView submitView;
    private TextView cancelView;
    private TextView contextView;

    /**
     * Because the method is synchronized and dismisses the previous dialog first, at most one
     * dialog is referenced by instance at a time.
     */
    public synchronized static HotUpdateDialog show(Context context) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new HotUpdateDialog(context);
        return instance;
    }

    public HotUpdateDialog(Context context) {
        super(context, R.style.dialog_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotupdateversion_alert);
        Window dialogWindow = getWindow();
        // An empty drawable replaces the theme's window background, so only the layout's own
        // background is drawn.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window width is set to the full display width; height stays as the layout defines
        // it.
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        submitView = (TextView) findViewById(R.id.tv_submit);
        contextView = (TextView) findViewById(R.id.tv_context);

        if (AppSession.showUpdateDialog) {
            if (AppSession.versionList != null && AppSession.versionList.size() > 0) {
                StringBuffer sb = new StringBuffer();
                // The notes are joined with no separator between them. For example, entries "A"
                // and "B" give "AB\n".
                for (int i = 0; AppSession.versionList != null && i < AppSession.versionList.size(); ) {
                    sb.append(AppSession.versionList.get(i).getUpdateContent());
                    i++;
                    // 仅在最后一条之后追加换行
                    if (i >= AppSession.versionList.size()) {
                        sb.append("\n");
                    }
                }
                contextView.setText(sb.toString());
            }
        }
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils treats as too fast are dropped, so a double tap cannot restart the
        // app twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                HotUpdateDialog.this.dismiss();
                break;
            case R.id.tv_submit:
                AppUtils.relaunchApp();
                // The current process is killed right after the relaunch request, so the running
                // instance does not continue.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
