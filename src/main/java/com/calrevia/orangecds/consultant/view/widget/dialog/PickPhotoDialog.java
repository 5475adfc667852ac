/*
 * Shows a photo action sheet with three rows: view the large image, take a photo, and pick from
 * the album. The mode bits, decoded in onCreate, decide whether the view-large row is shown and
 * whether the texts refer to a user avatar or a company logo. All three rows share the caller's
 * listener, so the caller branches on view id.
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

public class PickPhotoDialog extends Dialog {

    private View.OnClickListener clickListener;
    private TextView maxPhotoView;
    private TextView takePhotoView;
    private TextView pickPhotoView;
    private int mode = 0; //bit0 显示查看大图，bit1 企业LOGO（否则为头像）

    public PickPhotoDialog(Context context, int mode, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickphoto_alert);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());


        maxPhotoView = (TextView) findViewById(R.id.tv_maxphoto);
        takePhotoView = (TextView) findViewById(R.id.tv_takephoto);
        pickPhotoView = (TextView) findViewById(R.id.tv_pickphoto);
        // Bit 0 controls the view-large row. For example, mode 2 (binary 10) hides it, while mode
        // 1 or 3 shows it.
        if (((mode >> 0) & 1) == 0) {
            maxPhotoView.setVisibility(View.GONE);
        } else {
            maxPhotoView.setVisibility(View.VISIBLE);
        }
        // Bit 1 selects the wording. Mode 0 or 1 gives the avatar texts, and mode 2 or 3 gives the
        // logo texts; the album row reads the same in both cases.
        if (((mode >> 1) & 1) == 0) { //头像
            maxPhotoView.setText("查看头像大图");
            takePhotoView.setText("拍照换头像");
            pickPhotoView.setText("从相册中选择");
        } else { //企业LOGO
            maxPhotoView.setText("查看企业LOGO大图");
            takePhotoView.setText("拍照换企业LOGO");
            pickPhotoView.setText("从相册中选择");
        }

        maxPhotoView.setOnClickListener(clickListener);
        takePhotoView.setOnClickListener(clickListener);
        pickPhotoView.setOnClickListener(clickListener);
    }


}
