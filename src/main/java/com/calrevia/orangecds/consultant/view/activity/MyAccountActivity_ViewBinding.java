/*
 * Binds the toolbar, back button, title and balance fields of MyAccountActivity by resource id.
 * Clicks on the back button and on the balance both go to onWidgetClick. Both clickable views are
 * kept so that unbind can remove their listeners. unbind then clears the fields and throws if it
 * is called a second time.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;
    private View viewLeftBack;
    private View viewAccountMoney;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // The window's decor view is the root for every lookup, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The view is cast into the field and also stored for unbind. The same local variable is
        // reused later for the balance view.
        View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
        target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
        this.viewLeftBack = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so the back button and the reload
        // each fire once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_account_money, "field 'mTvAccountMoney' and method 'onWidgetClick'");
        target.mTvAccountMoney = Utils.castView(view, R.id.tv_account_money, "field 'mTvAccountMoney'", TextView.class);
        this.viewAccountMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountActivity target = this.target;
        // A second unbind throws before it can touch fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mToolbar = null;
            target.mIvLeftBack = null;
            target.mTvTitle = null;
            target.mTvAccountMoney = null;
            // Each stored view has its listener removed so the view no longer holds the activity.
            this.viewLeftBack.setOnClickListener(null);
            this.viewLeftBack = null;
            this.viewAccountMoney.setOnClickListener(null);
            this.viewAccountMoney = null;
        }
    }
}
