/*
 * Connects EditUserNameActivity's annotated fields to views in its layout and routes clicks on the
 * back and save views to onWidgetClick. The constructor looks up each view by id under source,
 * failing on a missing view or the wrong type, and keeps the two clickable views. unbind clears
 * the fields and detaches those listeners, and it may run only once.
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
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;

public class EditUserNameActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private EditUserNameActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View view2131296761;
    private View view2131297833;

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserNameActivity_ViewBinding(final EditUserNameActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        view2131296761 = view;
        // Debounced clicks are passed to onWidgetClick, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view2131297833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserNameActivity target = this.target;
        // A repeated unbind throws IllegalStateException rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mAcetEditName = null;

        // Clearing the listeners removes the views' references to the activity.
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
        view2131297833.setOnClickListener(null);
        view2131297833 = null;
    }

}
