/*
 * Binds the annotated fields of EditEnterpriseRegCapitalActivity to views found under a root view
 * and sends clicks on ib_left and tv_right to its onWidgetClick. The one-argument constructor uses
 * the window's decor view as that root, so the content view must already be set. unbind reverses
 * the binding once by clearing the fields and both listeners; a second call throws.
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

import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;

public class EditEnterpriseRegCapitalActivity_ViewBinding implements Unbinder {
    private EditEnterpriseRegCapitalActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these two views.
     */
    private View viewIbLeft;

    private View viewTvRight;

    @UiThread
    public EditEnterpriseRegCapitalActivity_ViewBinding(EditEnterpriseRegCapitalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEnterpriseRegCapitalActivity_ViewBinding(final EditEnterpriseRegCapitalActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw an IllegalStateException naming the field when the
        // id is missing or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, com.calrevia.orangecds.consultant.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, com.calrevia.orangecds.consultant.R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, com.calrevia.orangecds.consultant.R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // DebouncingOnClickListener drops a click that arrives right after another and forwards
        // the rest to onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.calrevia.orangecds.consultant.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.calrevia.orangecds.consultant.R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
        target.mTvRight = Utils.castView(view, com.calrevia.orangecds.consultant.R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mAcetEditName = Utils.findRequiredViewAsType(source, com.calrevia.orangecds.consultant.R.id.acet_number, "field 'mAcetEditName'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEnterpriseRegCapitalActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners removes the references between the activity and its
        // views.
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mAcetEditName = null;

        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
