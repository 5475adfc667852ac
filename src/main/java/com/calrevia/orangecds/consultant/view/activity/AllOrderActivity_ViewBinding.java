/*
 * Looks up the toolbar, back button, title, tab layout and order list in a view tree by id and
 * stores them in AllOrderActivity's fields. The back button's clicks go to onWidgetClick through a
 * debouncing listener. unbind clears every field and the listener, and it can run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;

/**
 * @Description: 所有订单
 */
public class AllOrderActivity_ViewBinding implements Unbinder {
    private AllOrderActivity target;

    // 左侧按钮
    private View viewIbLeft;

    @UiThread
    public AllOrderActivity_ViewBinding(AllOrderActivity target) {
        // The one-argument form looks views up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // 左侧按钮
        View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // Debouncing drops rapid repeat taps before they reach onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        // 中间标题
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // 其他
        target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_ordertype, "field 'mTabLayoutTypes'", TabLayout.class);
        target.mRvReleaseList   = Utils.findRequiredViewAsType(source, R.id.rv_orderlist , "field 'mRvReleaseList'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AllOrderActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar                = null;
        target.mIbLeftBack             = null;
        target.mTvTitle                = null;
        target.mTabLayoutTypes         = null;
        target.mRvReleaseList          = null;
        // 事件处理
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;

    }
}
