/*
 * Binds the annotated view fields of MessageSearchActivity by resource id and connects the back
 * button to onWidgetClick. The constructor writes the views straight into the target's fields and
 * keeps the back view so that unbind can detach its listener. unbind clears every bound field and
 * may be called only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;

public class MessageSearchActivity_ViewBinding implements Unbinder {
    private MessageSearchActivity target;
    private View viewSearchBack;

    @UiThread
    public MessageSearchActivity_ViewBinding(MessageSearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSearchActivity_ViewBinding(final MessageSearchActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers fail when an id is missing or the view has the wrong
        // type, and the error message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchKey'", EditTextWithDel.class);
        // Looked up as a plain View first so that the same instance can be cast into the field and
        // also stored for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'mTvSearchBack' and method 'onWidgetClick'");
        target.mTvSearchBack = Utils.castView(view, R.id.tv_search_back, "field 'mTvSearchBack'", TextView.class);
        this.viewSearchBack = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly before it
        // calls onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mLlSearchMode = Utils.findRequiredViewAsType(source, R.id.ll_search_mode, "field 'mLlSearchMode'", LinearLayoutCompat.class);
        target.mRvFullSearchPro = Utils.findRequiredViewAsType(source, R.id.rv_contextsearchpro, "field 'mRvFullSearchPro'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSearchActivity target = this.target;
        // A second unbind throws here instead of going on to work with fields that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mToolbar = null;
            target.mEtSearchKey = null;
            target.mTvSearchBack = null;
            target.mLlSearchMode = null;
            target.mRvFullSearchPro = null;
            // Removing the listener drops the listener's reference to the target.
            this.viewSearchBack.setOnClickListener(null);
            this.viewSearchBack = null;
        }
    }
}
