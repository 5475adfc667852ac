/*
 * Abstract base for dialogs anchored to an edge or to the center. Callers pick the anchor with
 * setGravity, which also builds a white or transparent background whose rounded corners face away
 * from that edge. onCreateView applies the gravity to the dialog window with full width and
 * wrap-content height, and sets that background on the inflated layout. onStart then stretches the
 * window to screen width, screen height or both, depending on the gravity. After the view exists,
 * it is bound with ButterKnife and initViews then initData run.
 */
package com.calrevia.orangecds.consultant.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.base.MvpSupportFragment;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.Utils;

public abstract class BaseDialogFragment extends MvpSupportFragment {

    protected String className = getClass().getSimpleName();
    protected Activity activity;
    protected View rootView;

    protected Window window;//Window窗口
    /**
     * Null until onStart fills it from Utils.getScreenSize; refreshed on configuration change.
     */
    public Integer[] screenSizes;//屏宽和屏高

    //背景是否透明
    protected boolean isTransparent = false;
    /**
     * Defaults to 0, which is Gravity.NO_GRAVITY, so without setGravity onStart stretches the
     * window to full screen and no background drawable is set.
     */
    private int gravity;
    private Unbinder unbinder;
    private GradientDrawable background;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置弹出样式
        setStyle(0, R.style.bottom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the display size from the host activity and keeps the size from
        // applyWindowAttributes on the axis that isn't stretched. Example: BOTTOM on a 1080×2340
        // screen gives width 1080 while the height stays WRAP_CONTENT. Any other value, such as
        // CENTER_HORIZONTAL, leaves the layout as it is.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        switch (gravity) {
            case Gravity.CENTER:
                getDialog().getWindow().setLayout(params.width, params.height);
                break;
            case Gravity.BOTTOM:
            case Gravity.TOP:
                getDialog().getWindow().setLayout(dm.widthPixels, params.height);
                break;
            case Gravity.LEFT:
            case Gravity.RIGHT:
                getDialog().getWindow().setLayout(params.width, dm.heightPixels);
                break;
            case Gravity.NO_GRAVITY:
                getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
                break;
        }
        window = getDialog().getWindow();
        screenSizes = Utils.getScreenSize(window);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to a context that isn't an Activity
        // throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // getDialog is used here, so the dialog must already exist when the view is created.
        applyWindowAttributes();

        rootView = inflater.inflate(getLayoutId(), container, false);

        if (background != null) rootView.setBackground(background);

        return rootView;
    }

    /**
     * Returns this for chaining; it must be called before the dialog is shown, since onCreateView
     * and onStart read the gravity. Corner radii come in x,y pairs clockwise from top-left, so for
     * TOP the first four zeros square the top corners and the last four give the bottom corners a
     * 20 px radius.
     */
    public BaseDialogFragment setGravity(int gravity) {

        this.gravity = gravity;
        background = new GradientDrawable();

        if (isTransparent) background.setColor(Color.TRANSPARENT);
        else background.setColor(Color.WHITE);

        float arr8[] = new float[8];
        switch (gravity) {

            case Gravity.TOP: //顶部
                arr8[0] = arr8[1] = arr8[2] = arr8[3] = 0;
                arr8[4] = arr8[5] = arr8[6] = arr8[7] = 20;
                background.setCornerRadii(arr8);
                break;

            case Gravity.BOTTOM: //底部
                arr8[0] = arr8[1] = arr8[2] = arr8[3] = 20;
                arr8[4] = arr8[5] = arr8[6] = arr8[7] = 0;
                background.setCornerRadii(arr8);
                break;

            case Gravity.CENTER: //居中
                background.setCornerRadius(20);
                break;

            case Gravity.LEFT: //左边
                arr8[0] = arr8[1] = arr8[6] = arr8[7] = 0;
                arr8[2] = arr8[3] = arr8[4] = arr8[5] = 20;
                background.setCornerRadii(arr8);
                break;

            case Gravity.RIGHT: //右边
                arr8[0] = arr8[1] = arr8[6] = arr8[7] = 20;
                arr8[2] = arr8[3] = arr8[4] = arr8[5] = 0;
                background.setCornerRadii(arr8);
                break;

            // Forces a transparent color regardless of isTransparent and keeps square corners.
            case Gravity.CENTER_HORIZONTAL:
                background.setColor(Color.TRANSPARENT);
                break;
        }
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated root view because a fragment has no content view of its own.
        unbinder = ButterKnife.bind(this, view); //绑定ButterKnife
        if (needsImmersionBar()) initImmersionBar();
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes sizes from the window saved in onStart.
        screenSizes = Utils.getScreenSize(window);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent).init();
    }

    /**
     * 初始化属性
     */
    private void applyWindowAttributes() {
        // MATCH_PARENT width and WRAP_CONTENT height are the starting size, which onStart
        // overrides for each gravity; setCancelable(true) lets cancel actions dismiss the dialog.
        Window window = getDialog().getWindow();//获取到当前窗体
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(true);
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * 设置布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean needsImmersionBar() {
        return true;
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need.
     */
    protected void initViews() {
    }

    protected void initData() {
    }
}
