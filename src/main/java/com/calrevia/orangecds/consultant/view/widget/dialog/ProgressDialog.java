package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.SizeUtils;

/**
 * Shows download progress in a 300dp-wide dialog that cannot be cancelled by the user. The owner
 * moves it between states by calling updateProgress, showCompleted, showFailed and showRetrying;
 * each call rewrites the two text rows. After a failure the first row becomes tappable: tapping it
 * switches to the retrying state and calls the caller's listener to start the download again. The
 * views are found in onCreate, so these state methods must be called only after the dialog is
 * shown.
 */
public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView oldSizeView;
    private TextView newSizeView;
    private View.OnClickListener listener;

    private int progress;
    private String downloadedSize;
    private String totalSize;
    /**
     * The state is -1 until the first state method runs.
     */
    private int state = -1;//0,下载完成，1，下载失败，2,下载中3,重试二次下载

    public ProgressDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_projress_alert);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = SizeUtils.dp2px(300);
        dialogWindow.setAttributes(p);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        oldSizeView = (TextView) findViewById(R.id.tv_old_size);
        newSizeView = (TextView) findViewById(R.id.tv_new_size);

        oldSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Retry only works in the failed state. Switching to state 3 before calling the
                // listener means further taps are ignored until showFailed runs again.
                if (state == 1) {
                    showRetrying();
                    listener.onClick(v);
                }
            }
        });
        // The back key cannot close the dialog, so it stays up until the owner dismisses it.
        setCancelable(false);
    }

    public void updateProgress(float per, String downloadedSize, String totalSize) {
        this.state = 2;
        // per is a fraction from 0 to 1, and the cast cuts off the decimals, for example 0.456
        // gives 45.
        this.progress = (int) (per * 100);
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
        progressBar.setProgress(progress);
        oldSizeView.setText("已下载：" + downloadedSize);
        newSizeView.setText("总大小：" + totalSize);
    }

    public void showCompleted() {
        this.state = 0;
        progressBar.setProgress(100);
        // The downloaded row shows the total from the last updateProgress call, because the
        // finished size equals the total.
        oldSizeView.setText("已下载：" + totalSize);
        newSizeView.setText("总大小：" + totalSize);
    }

    public void showFailed() {
        this.state = 1;
        oldSizeView.setText("下载失败,点击重试！");
        newSizeView.setText("总大小：" + totalSize);
    }

    public void showRetrying() {
        this.state = 3;
        oldSizeView.setText("重试连接中...！");
        newSizeView.setText("总大小：" + totalSize);
    }

}
