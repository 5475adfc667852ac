/*
 * Binds the views of a ManagerEditProjectActivity to its fields and routes its two clickable views
 * to the activity's onWidgetClick. The constructor looks up each required view by id under the
 * given root, assigns it to the matching target field, and keeps the two clickable views so their
 * listeners can be removed later. unbind reverses that work once: it clears the target reference,
 * nulls every bound field and detaches both listeners, so a second call throws.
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

public class ManagerEditProjectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, and null afterwards; unbind uses the null to detect a
     * repeated call.
     */
    private ManagerEditProjectActivity target;

    /**
     * Kept apart from the target's field so unbind can still remove the listener after the target
     * fields are nulled.
     */
    private View ibLeftView;

    private View editProjectUpdateView;

    @UiThread
    public ManagerEditProjectActivity_ViewBinding(ManagerEditProjectActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerEditProjectActivity_ViewBinding(final ManagerEditProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted description names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = view;
        // A debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The view with id tv_edit_project_update is stored in mTvEditProjectDocking. Its clicks
        // go to the same onWidgetClick as the back button, so that method must branch on the view
        // id.
        view = Utils.findRequiredView(source, R.id.tv_edit_project_update, "field 'mTvEditProjectDocking' and method 'onWidgetClick'");
        target.mTvEditProjectDocking = Utils.castView(view, R.id.tv_edit_project_update, "field 'mTvEditProjectDocking'", TextView.class);
        editProjectUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvManagerProjectEditProStatus = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_status, "field 'mTvManagerProjectEditProStatus'", TextView.class);
        target.mTvManagerProjectEditProUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_unitprice, "field 'mTvManagerProjectEditProUnitPrice'", TextView.class);
        target.mTvManagerProjectEditProNumber = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_number, "field 'mTvManagerProjectEditProNumber'", TextView.class);
        target.mTvManagerProjectEditProBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_buynumber, "field 'mTvManagerProjectEditProBuyNumber'", TextView.class);
        target.mTvManagerProjectEditProBuySumMoney = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_buysummoney, "field 'mTvManagerProjectEditProBuySumMoney'", TextView.class);
        target.mRvProjectDockingOrderList = Utils.findRequiredViewAsType(source, R.id.rv_projectdocking_order_list, "field 'mRvProjectDockingOrderList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerEditProjectActivity target = this.target;
        // A second unbind fails here instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvEditProjectDocking = null;
        target.mTvManagerProjectEditProStatus = null;
        target.mTvManagerProjectEditProUnitPrice = null;
        target.mTvManagerProjectEditProNumber = null;
        target.mTvManagerProjectEditProBuyNumber = null;
        target.mTvManagerProjectEditProBuySumMoney = null;
        target.mRvProjectDockingOrderList = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity, so the
        // views no longer keep it reachable.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        editProjectUpdateView.setOnClickListener(null);
        editProjectUpdateView = null;
    }
}
