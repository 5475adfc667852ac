/*
 * Connects BottomProCommentMoreFragment's view fields to views in the inflated layout and sends
 * clicks on the close button and on the open-message row to the fragment's onClick; unbind
 * reverses this. The two View fields keep the clickable views so unbind can detach their
 * listeners.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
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

public class BottomProCommentMoreFragment_ViewBinding implements Unbinder {

    private BottomProCommentMoreFragment target;

    private View view2131296763;

    private View view2131296963;

    @UiThread
    public BottomProCommentMoreFragment_ViewBinding(final BottomProCommentMoreFragment target, View source) {

        this.target = target;

        // Each lookup throws if the view is missing or of another type, and the quoted text names
        // the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // The close button is both stored in mIbRight and given a ButterKnife
        // DebouncingOnClickListener that forwards to target.onClick.
        View view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");

        target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);

        view2131296763 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);

            }
        });

        target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvComments'", RecyclerView.class);


        // The open-message row is wired the same way, so onClick tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_open_leavel_message, "field 'mLlOpenLeavelMessage' and method 'onClick'");

        target.mLlOpenLeavelMessage = Utils.castView(view, R.id.ll_open_leavel_message, "field 'mLlOpenLeavelMessage'", LinearLayoutCompat.class);

        view2131296963 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);

            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

        BottomProCommentMoreFragment target = this.target;

        // A second unbind throws instead of clearing twice.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        }

        // Drops the target and every view reference, then detaches both listeners so the views no
        // longer call into the fragment.
        this.target = null;

        target.mToolbar = null;

        target.mTvTitle = null;

        target.mIbRight = null;

        target.mRvComments = null;

        target.mLlOpenLeavelMessage = null;

        view2131296763.setOnClickListener(null);

        view2131296763 = null;

        view2131296963.setOnClickListener(null);

        view2131296963 = null;

    }
}
