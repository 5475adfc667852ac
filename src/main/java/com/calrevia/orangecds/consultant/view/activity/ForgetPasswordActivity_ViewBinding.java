/*
 * Wires the activity's views and click handlers. It finds each view by id under a source view,
 * which by default is the window's decor view, and writes it into the activity's fields. The three
 * clickable views get debouncing listeners that forward to onWidgetClick. Those views are kept so
 * that unbind can detach the listeners. unbind clears every field it set and works once; a second
 * call throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * released.
     */
    private ForgetPasswordActivity target;

    /**
     * These three view references exist only so unbind can remove the click listeners set on them.
     */
    private View ibLeftView;
    private View tvSendCodeView;
    private View btnSubmitView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity activity) {
        // Searches from the decor view, so any id in the window's content can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // findRequiredView throws with this description when the id is absent, and castView checks
        // the view against ImageButton. The same view object then serves as both the field value
        // and the listener holder.
        View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = view;
        // DebouncingOnClickListener filters repeated clicks in quick succession, so a fast double
        // tap reaches onWidgetClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mLlCodeMode = Utils.findRequiredViewAsType(source, R.id.ll_code_mode, "field 'mLlCodeMode'", LinearLayoutCompat.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'mTvSendCode' and method 'onWidgetClick'");
        target.mTvSendCode = Utils.castView(view, R.id.tv_sendcode, "field 'mTvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'mEtNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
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
        ForgetPasswordActivity target = this.target;
        // Copying target to a local before nulling the field lets the method still clear the
        // activity's fields, while any later call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mEtPhone = null;
        target.mLlCodeMode = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
        target.mEtNewPassword = null;
        target.mBtnSubmit = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
