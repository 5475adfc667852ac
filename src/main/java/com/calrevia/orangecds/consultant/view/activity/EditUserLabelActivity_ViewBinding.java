/*
 * Connects EditUserLabelActivity's annotated fields to views in its layout and routes clicks on
 * the back, save and add views to onWidgetClick. The constructor looks up each view by id under
 * source and fails if a view is missing or has the wrong type. It keeps the three clickable views
 * so unbind can detach their listeners. unbind clears the fields and those listeners and can run
 * only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;

public class EditUserLabelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private EditUserLabelActivity target;

    /**
     * These three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296761;
    private View view2131297833;
    private View view2131297525;

    @UiThread
    public EditUserLabelActivity_ViewBinding(EditUserLabelActivity target) {
        // By default the views are searched for under the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserLabelActivity_ViewBinding(final EditUserLabelActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        view2131296761 = view;
        // ButterKnife's debouncing listener drops a click that follows another one too closely,
        // then passes the view to onWidgetClick, which switches on its id.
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
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_statuslayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.mEtUserLabelInput = Utils.findRequiredViewAsType(source, R.id.et_userlabel_input, "field 'mEtUserLabelInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add_userlabel, "field 'mTvAddUserLabels' and method 'onWidgetClick'");
        target.mTvAddUserLabels = Utils.castView(view, R.id.tv_add_userlabel, "field 'mTvAddUserLabels'", TextView.class);
        view2131297525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserLabelActivity target = this.target;
        // A second unbind throws instead of clearing fields of an activity that is no longer
        // bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTagFlowLayout = null;
        target.mEtUserLabelInput = null;
        target.mTvAddUserLabels = null;

        // Removing the listeners drops their references to the activity held by the views.
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
        view2131297833.setOnClickListener(null);
        view2131297833 = null;
        view2131297525.setOnClickListener(null);
        view2131297525 = null;
    }
}
