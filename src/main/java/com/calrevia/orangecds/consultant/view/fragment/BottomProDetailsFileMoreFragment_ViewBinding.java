/*
 * Connects BottomProDetailsFileMoreFragment's toolbar, title, close button and attachment list to
 * views in the inflated layout, and forwards close-button clicks to the fragment's onClick; unbind
 * reverses this. Only the close button gets a listener here.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class BottomProDetailsFileMoreFragment_ViewBinding implements Unbinder {

    private BottomProDetailsFileMoreFragment target;

    private View view2131296763;

    @UiThread
    public BottomProDetailsFileMoreFragment_ViewBinding(final BottomProDetailsFileMoreFragment target, View source) {

        this.target = target;

        // Each lookup throws if the view is missing or of another type, and the quoted text names
        // the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // The close button is stored in mIbRight and given a ButterKnife DebouncingOnClickListener
        // that forwards to target.onClick; the View field keeps it so unbind can detach that
        // listener.
        View view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");

        target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);

        view2131296763 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);

            }
        });

        target.mRvAnnexs = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvAnnexs'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        BottomProDetailsFileMoreFragment target = this.target;

        // A second unbind throws; otherwise every field reference is cleared and the close
        // button's listener is removed, so the view no longer calls into the fragment.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        }

        this.target = null;

        target.mToolbar = null;

        target.mTvTitle = null;

        target.mIbRight = null;

        target.mRvAnnexs = null;

        view2131296763.setOnClickListener(null);

        view2131296763 = null;

    }
}
