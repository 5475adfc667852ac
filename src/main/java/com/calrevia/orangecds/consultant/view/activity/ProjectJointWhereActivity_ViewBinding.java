/*
 * Binds a ProjectJointWhereActivity to its layout. The constructor looks up ten required views by
 * id and stores them in the activity's fields. Clicks on five of them (the back button, skill
 * field, add-files row, cancel button and submit button) go to the activity's single
 * onWidgetClick. It keeps its own references to those five clickable views so unbind can remove
 * their listeners later. Binding must run after the activity's layout is set, and unbind may run
 * only once, leaving the activity's view fields null.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ProjectJointWhereActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings are already cleared.
     */
    private ProjectJointWhereActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to remove their click listeners.
     */
    private View viewIbLeft;
    private View viewSkill;
    private View viewAddFiles;
    private View viewCancel;
    private View viewSubmit;

    @UiThread
    public ProjectJointWhereActivity_ViewBinding(ProjectJointWhereActivity target) {
        // Uses the window's decor view as the search root, so each id is found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectJointWhereActivity_ViewBinding(final ProjectJointWhereActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws an IllegalStateException naming the field when the id is
        // missing from the layout, so a renamed or deleted id fails at bind time rather than later
        // as a NullPointerException.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // The debouncing listener drops further clicks until its reset runs on the main thread, so
        // a fast double tap reaches onWidgetClick once; the activity tells the five sources apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);

        // The skill field is an EditText that also takes clicks, and they go to the same handler
        // as the buttons.
        view = Utils.findRequiredView(source, R.id.et_skill, "field 'mEtSkill' and method 'onWidgetClick'");
        target.mEtSkill = Utils.castView(view, R.id.et_skill, "field 'mEtSkill'", EditText.class);
        viewSkill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_files, "field 'mLlAddFiles' and method 'onWidgetClick'");
        target.mLlAddFiles = Utils.castView(view, R.id.ll_add_files, "field 'mLlAddFiles'", LinearLayoutCompat.class);
        viewAddFiles = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvUploadFileHint = Utils.findRequiredViewAsType(source, R.id.tv_uploadfile_hint, "field 'mTvUploadFileHint'", TextView.class);
        target.mRvUploadFiles = Utils.findRequiredViewAsType(source, R.id.rv_uploadfiles, "field 'mRvUploadFiles'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onWidgetClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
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
        ProjectJointWhereActivity target = this.target;
        // A second unbind call fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mEtEmail = null;
        target.mEtSkill = null;
        target.mLlAddFiles = null;
        target.mTvUploadFileHint = null;
        target.mRvUploadFiles = null;
        target.mBtnCancel = null;
        target.mBtnSubmit = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewSkill.setOnClickListener(null);
        viewSkill = null;
        viewAddFiles.setOnClickListener(null);
        viewAddFiles = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
