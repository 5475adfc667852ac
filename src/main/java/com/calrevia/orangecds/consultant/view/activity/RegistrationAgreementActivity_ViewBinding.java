/*
 * Binds the RegistrationAgreementActivity toolbar, back button, title and WebView to views in its
 * layout, and sends debounced back-button clicks to onWidgetClick. unbind nulls those fields and
 * detaches the listener, and it throws if it is called a second time.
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

public class RegistrationAgreementActivity_ViewBinding implements Unbinder {
    private RegistrationAgreementActivity target;

    /**
     * Kept so that unbind can remove the click listener after mIvLeftBack has already been nulled.
     */
    private View viewIbLeft;

    @UiThread
    public RegistrationAgreementActivity_ViewBinding(RegistrationAgreementActivity target) {
        // Uses the decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationAgreementActivity_ViewBinding(final RegistrationAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
        target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
        viewIbLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The activity's onDestroy may also null this field after destroying the WebView; unbind
        // sets it to null either way.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationAgreementActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvLeftBack = null;
        target.mTvTitle = null;
        target.mWebView = null;

        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
    }
}
