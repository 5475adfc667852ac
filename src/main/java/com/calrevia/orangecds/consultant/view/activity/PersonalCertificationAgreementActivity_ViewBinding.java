/*
 * Connects `PersonalCertificationAgreementActivity`'s annotated fields to views in its layout and
 * routes back-button clicks to `onWidgetClick`, then undoes all of this in `unbind`. Both
 * constructors run on the UI thread. The one taking only the activity uses its window's decor view
 * as the root for the lookups, so the content view must already be set.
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

public class PersonalCertificationAgreementActivity_ViewBinding implements Unbinder {

    private PersonalCertificationAgreementActivity target;

    /**
     * Kept so `unbind` can detach the click listener from the same view it was set on.
     */
    private View viewIbLeft;

    @UiThread
    public PersonalCertificationAgreementActivity_ViewBinding(PersonalCertificationAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCertificationAgreementActivity_ViewBinding(final PersonalCertificationAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        // A missing view or one of the wrong type makes the lookup fail, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
        target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'",
                ImageButton.class);
        viewIbLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalCertificationAgreementActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing `target` first means a second `unbind` call reaches the check above and throws
        // instead of clearing twice.
        this.target = null;

        target.mToolbar = null;
        target.mIvLeftBack = null;
        target.mTvTitle = null;

        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;

    }
}
