/*
 * Butter Knife binding for EditUserCompanyActivity. The constructor looks up each annotated view
 * in the source view, assigns it to the activity's field, and routes clicks on the back and save
 * buttons to onWidgetClick. The two clickable views are kept so unbind can detach their listeners
 * and clear every field it set, after which the binding cannot be used again.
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

/**
 * butter knife 编辑用户公司 Ui注册
 */
public class EditUserCompanyActivity_ViewBinding implements Unbinder {

    private EditUserCompanyActivity target;

    private View ibLeftView;
    private View tvRightView;

    @UiThread
    public EditUserCompanyActivity_ViewBinding(EditUserCompanyActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserCompanyActivity_ViewBinding(final EditUserCompanyActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        // 左边返回按钮
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView then checks that the view is the expected type.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap on save does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });

        // 标题
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // 右边保存按钮
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });

        target.mAcetEditCompany = Utils.findRequiredViewAsType(source, R.id.acet_cpmpany_name, "field 'mAcetEditCompany'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call to unbind throws instead of clearing twice.
        EditUserCompanyActivity mTarget = target;
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        mTarget.mToolbar = null;

        mTarget.mIbLeftBack = null;
        mTarget.mTvTitle = null;
        mTarget.mTvRight = null;

        mTarget.mAcetEditCompany = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        this.ibLeftView.setOnClickListener(null);
        this.ibLeftView = null;

        this.tvRightView.setOnClickListener(null);
        this.tvRightView = null;
    }
}
