/*
 * Abstract base for fragment-hosting screens. onCreate registers with ActivityStackManager, styles
 * the bars, inflates getLayoutId, binds ButterKnife, and runs initViews, initData and
 * initListeners; onDestroy undoes the binding and the registration. Permission results are handed
 * to EasyPermissions, whose callbacks are empty here. Clicks pass a 200 ms debounce before
 * onViewClicked.
 */
package com.calrevia.orangecds.consultant.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.base.MvpFragmentActivity;
import com.calrevia.orangecds.consultant.utils.ActivityStackManager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragmentActivity extends MvpFragmentActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    protected Unbinder unbinder;
    protected Context hostActivity;
    protected String className = getClass().getSimpleName();
    private long lastClickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityStackManager.getInstance().push(this);

        // Bar styling runs before setContentView here, whereas BaseActivity applies it after
        // binding.
        if (needsImmersionBar()) initImmersionBar();

        setContentView(getLayoutId());

        hostActivity = this;
        // Binding must follow setContentView so ButterKnife finds the inflated views.
        unbinder = ButterKnife.bind(this);

        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards results so EasyPermissions can invoke the callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick()) onViewClicked(v);
    }

    /**
     * Private, so subclasses can't change the 200 ms window; a click at 1150 after one accepted at
     * 1000 is dropped.
     */
    private boolean isFastClick() {
        boolean flag = true;
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 200) {
            lastClickTime = time;
            flag = false;
        }
        return flag;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar() //全透明状态栏
                .fullScreen(false)
                .init();
    }

    /**
     * No-op; subclasses override these callbacks to react to permission results.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) { }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) { }

    /**
     * 绑定UI布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化各种事件
     */
    protected abstract void initListeners();

    /**
     * 各种点击事件
     */
    protected abstract void onViewClicked(View v);

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean needsImmersionBar() {
        // Default is on; onCreate reads this before the layout is set.
        return true;
    }
}
