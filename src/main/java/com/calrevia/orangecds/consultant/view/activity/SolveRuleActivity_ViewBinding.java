/*
 * Binds SolveRuleActivity's views. The constructor finds each required view under a root view and
 * writes it into the activity's fields. It also routes clicks on the left button to onWidgetClick.
 * unbind undoes all of this once; a second call throws.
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

/**
 * 寻争规则
 */
public class SolveRuleActivity_ViewBinding implements Unbinder {
    private SolveRuleActivity target;

    private View leftButtonView;

    @UiThread
    public SolveRuleActivity_ViewBinding(SolveRuleActivity target) {
        // The window's decor view is used as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SolveRuleActivity_ViewBinding(final SolveRuleActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The raw view is kept in leftButtonView so that unbind can later remove its click
        // listener.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
        target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
        leftButtonView = view;
        // The debouncing listener drops further clicks until its reset runs on the main thread, so
        // a quick double tap calls finish() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SolveRuleActivity target = this.target;
        // target doubles as the "still bound" flag: it is nulled first, and this check makes a
        // repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvLeftBack = null;
        target.mTvTitle = null;
        target.mWebView = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
