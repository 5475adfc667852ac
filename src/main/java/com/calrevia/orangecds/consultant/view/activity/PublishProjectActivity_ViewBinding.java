/*
 * Binds a PublishProjectActivity to its layout. The constructor finds thirteen required views for
 * the activity's fields plus the agreement link. Clicks on five views (the back button, send-code
 * text, commit button, search guide and agreement link) go to onWidgetClick, whose switch picks
 * the action by view id. The agreement link gets only a click listener and no activity field.
 * References to the five clickable views are kept here so unbind can remove their listeners after
 * clearing the activity's fields; unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class PublishProjectActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null marks bindings that are already cleared.
     */
    private PublishProjectActivity target;

    private View viewIbLeft;
    private View viewSearchGuide;
    private View viewSendCode;
    private View viewCommit;
    private View viewOpenAgreement;

    @UiThread
    public PublishProjectActivity_ViewBinding(PublishProjectActivity target) {
        // The decor view is the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishProjectActivity_ViewBinding(final PublishProjectActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw IllegalStateException with the quoted description when an
        // id is absent, so a layout change that drops an id fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
        target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
        viewIbLeft = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a double tap on submit reaches onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The name field is looked up as the custom EditTextWithDel, so the layout must use that
        // widget for this id, or the cast fails with an IllegalStateException.
        target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_name, "field 'mEtProjectName'", EditTextWithDel.class);
        target.mEtProjectInfo = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_info, "field 'mEtProjectInfo'", EditText.class);
        target.mEtProjectBudget = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_budget, "field 'mEtProjectBudget'", EditText.class);
        target.mEtProjectContactName = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_pername, "field 'mEtProjectContactName'", EditText.class);
        target.mEtProjectContactPhone = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_perphone, "field 'mEtProjectContactPhone'", EditText.class);
        target.mFlCodeMode = Utils.findRequiredViewAsType(source, R.id.fl_verification_code_mode, "field 'mFlCodeMode'", FrameLayout.class);
        target.mEtProjectVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_verification_code, "field 'mEtProjectVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_projectrelease_sendcode, "field 'mTvProjectSendCode' and method 'onWidgetClick'");
        target.mTvProjectSendCode = Utils.castView(view, R.id.tv_projectrelease_sendcode, "field 'mTvProjectSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_projectrelease_commit, "field 'mBtnProjectCommit' and method 'onWidgetClick'");
        target.mBtnProjectCommit = Utils.castView(view, R.id.btn_projectrelease_commit, "field 'mBtnProjectCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_searchguide, "field 'mTvSearchGuide' and method 'onWidgetClick'");
        target.mTvSearchGuide = Utils.castView(view, R.id.tv_searchguide, "field 'mTvSearchGuide'", TextView.class);
        viewSearchGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        // The description names only the method because no field is bound, but the view is still
        // required and a missing id throws.
        view = Utils.findRequiredView(source, R.id.tv_open_ag, "method 'onWidgetClick'");
        viewOpenAgreement = view;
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
        PublishProjectActivity target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeft = null;
        target.mTvTitle = null;
        target.mEtProjectName = null;
        target.mEtProjectInfo = null;
        target.mEtProjectBudget = null;
        target.mEtProjectContactName = null;
        target.mEtProjectContactPhone = null;
        target.mFlCodeMode = null;
        target.mEtProjectVerificationCode = null;
        target.mTvProjectSendCode = null;
        target.mBtnProjectCommit = null;
        target.mTvSearchGuide = null;

        // The listeners are detached after the fields are nulled, using the references kept in
        // this class.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewSearchGuide.setOnClickListener(null);
        viewSearchGuide = null;
        viewOpenAgreement.setOnClickListener(null);
        viewOpenAgreement = null;
    }
}
