/*
 * Abstract base for fragments that build their view once. onCreate takes the host activity,
 * obtains the root view from getLayoutView, binds it with ButterKnife and runs initViews,
 * initListeners and initData. onCreateView then returns that same view each time, detaching it
 * from any old parent first. System-bar styling goes through a SimpleImmersionProxy that receives
 * the lifecycle, visibility and configuration callbacks. Clicks pass a 200 ms debounce before
 * reaching onWidgetClick.
 */
package com.calrevia.orangecds.consultant.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.r.mvp.base.MvpFragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends MvpFragment implements
        View.OnClickListener, SimpleImmersionOwner, EasyPermissions.PermissionCallbacks {

    protected Context hostActivity;
    protected Unbinder unbinder;
    protected View rootView;
    protected String className = getClass().getSimpleName();
    private SimpleImmersionProxy immersionDelegate = new SimpleImmersionProxy(this);
    protected long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        // With no host activity, setup is skipped and rootView stays null, which isRootViewCreated
        // reports.
        if (hostActivity == null) return;
        // Built before onCreateView without a container, so the same view outlives view
        // destruction and is reused.
        rootView = getLayoutView();
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // A reused view may still sit in its previous container, and a view can have only one
        // parent, so it is detached before being returned.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionBarEnabled()) initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        // The proxy is released together with the view bindings.
        immersionDelegate.onDestroy(); //销毁
    }

    public boolean isRootViewCreated() {
        return rootView != null;
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick()) onWidgetClick(v);
    }

    /**
     * Accepts a click only when at least 200 ms have passed since the last accepted one. Example:
     * accepted at 5000, a click at 5150 is dropped and one at 5210 is accepted.
     */
    protected boolean isFastClick() {
        boolean flag = true;
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 200) {
            lastClickTime = time;
            flag = false;
        }
        return flag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This and the following overrides forward each callback to the proxy, so it can track
        // when the fragment becomes visible and apply the bar styling.
        immersionDelegate.setUserVisibleHint(isVisibleToUser); //沉浸式
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar() //全透明状态栏
                .fullScreen(false)
                .init();
    }

    /**
     * No-op; subclasses that request permissions override these callbacks.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) { }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) { }

    /**
     * 获取布局View
     */
    /**
     * Called when this fragment's home tab becomes the selected one.
     */
    public void onTabSelected() {
    }

    /**
     * Must return a fully built view; onCreate calls it once, before any container exists.
     */
    protected abstract View getLayoutView();

    /**
     * 初始化UI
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
    protected abstract void onWidgetClick(View v);
}
