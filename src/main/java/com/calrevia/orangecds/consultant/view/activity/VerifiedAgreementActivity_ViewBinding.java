/*
 * Binds the agreement activity's toolbar, back button, title and WebView into its fields and
 * routes clicks on the back button to onWidgetClick. Each lookup is required: a missing id or a
 * view of the wrong type throws during construction. unbind clears the fields and the listener and
 * can succeed only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class VerifiedAgreementActivity_ViewBinding implements Unbinder {

    private VerifiedAgreementActivity target;
    private View ibLeftView;


    @UiThread
    public VerifiedAgreementActivity_ViewBinding(VerifiedAgreementActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifiedAgreementActivity_ViewBinding(VerifiedAgreementActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The description string names both the field and the method, so a failed lookup error
        // shows which binding needed the view.
        View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
        target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
        ibLeftView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWidgetClick(clickView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifiedAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the other steps, so a second unbind hits the
        // IllegalStateException above.
        this.target = null;


        target.mToolbar = null;
        target.mIvLeftBack = null;
        target.mTvTitle = null;
        target.mWebView = null;

        // The listener is removed through the kept view reference because the target's field has
        // already been nulled.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
    }
}
