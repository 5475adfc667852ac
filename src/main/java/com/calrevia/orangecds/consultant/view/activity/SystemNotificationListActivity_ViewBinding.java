/*
 * Binds SystemNotificationListActivity's toolbar, title, back button and list from a root view,
 * and routes back-button clicks to onWidgetClick. unbind reverses the binding once and throws on a
 * repeat call.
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

import com.calrevia.orangecds.consultant.R;

public class SystemNotificationListActivity_ViewBinding implements Unbinder {
    private SystemNotificationListActivity target;

    private View leftButtonView;

    @UiThread
    public SystemNotificationListActivity_ViewBinding(SystemNotificationListActivity target) {
        // Searching from the decor view covers the whole window's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemNotificationListActivity_ViewBinding(final SystemNotificationListActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Each lookup is required, so a layout without ib_left fails right here; the message names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        leftButtonView = view;
        // The debounced listener ignores repeat taps until it resets, so finish() runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Only the RecyclerView is bound here; the row buttons are wired by the adapter through
        // the handler passed to it in initData.
        target.mRvMessageNotification = Utils.findRequiredViewAsType(source, R.id.rv_message_notification, "field 'mRvMessageNotification'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNotificationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, so a second unbind hits the throw
        // above.
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mRvMessageNotification = null;

        // Dropping the listener breaks its reference back to the activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
