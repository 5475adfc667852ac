/*
 * Connects the views of BottomProDetailsMoreFragment's layout to its fields and routes the right
 * toolbar button to the fragment's onClick. The constructor looks up each id under the given root
 * view, casts the view to the field's type and assigns it to the fragment. unbind reverses this by
 * setting every field to null and removing the button's listener. The binding holds a reference to
 * the fragment until unbind, and unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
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

public class BottomProDetailsMoreFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private BottomProDetailsMoreFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same button it was set on.
     */
    private View viewIbRight;

    @UiThread
    public BottomProDetailsMoreFragment_ViewBinding(final BottomProDetailsMoreFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws when the id is missing under source or the view has
        // another type. The quoted text names the field in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The button is fetched as a plain View because it serves two bindings: the mIbRight
        // field, cast on the next line, and the click listener.
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");
        target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);
        viewIbRight = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvProNumber = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_number, "field 'mTvProNumber'", TextView.class);
        target.mTvProMoney = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_money, "field 'mTvProMoney'", TextView.class);
        target.mTvProMargin = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_margin, "field 'mTvProMargin'", TextView.class);
        target.mTvProAddress = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_address, "field 'mTvProAddress'", TextView.class);
        target.mTvProBiz = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_biz, "field 'mTvProBiz'", TextView.class);
        target.mLlProLabelsMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_labels_mode, "field 'mLlProLabelsMode'", LinearLayoutCompat.class);
        target.mTvProLabels = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_labels, "field 'mTvProLabels'", TextView.class);
        target.mTvProCooperationMethod = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_cooperationmethod, "field 'mTvProCooperationMethod'", TextView.class);
        target.mLlProProductionQuantityMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_productionquantity_mode, "field 'mLlProProductionQuantityMode'", LinearLayoutCompat.class);
        target.mTvProProductionQuantity = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_productionquantity, "field 'mTvProProductionQuantity'", TextView.class);
        target.mLlProBackgroundMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_productbackground_mode, "field 'mLlProBackgroundMode'", LinearLayoutCompat.class);
        target.mTvProBackground = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_productbackground, "field 'mTvProBackground'", TextView.class);
        target.mLlProAcceptancecriteriaMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_acceptancecriteria_mode, "field 'mLlProAcceptancecriteriaMode'", LinearLayoutCompat.class);
        target.mTvProAcceptancecriteria = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_acceptancecriteria, "field 'mTvProAcceptancecriteria'", TextView.class);
        target.mLlProExclusionSchemeMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_exclusionscheme_mode, "field 'mLlProExclusionSchemeMode'", LinearLayoutCompat.class);
        target.mTvProExclusionScheme = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_exclusionscheme, "field 'mTvProExclusionScheme'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomProDetailsMoreFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the fragment even while it
        // empties the fields.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIbRight = null;
        target.mTvProNumber = null;
        target.mTvProMoney = null;
        target.mTvProMargin = null;
        target.mTvProAddress = null;
        target.mTvProBiz = null;
        target.mLlProLabelsMode = null;
        target.mTvProLabels = null;
        target.mTvProCooperationMethod = null;
        target.mLlProProductionQuantityMode = null;
        target.mTvProProductionQuantity = null;
        target.mLlProBackgroundMode = null;
        target.mTvProBackground = null;
        target.mLlProAcceptancecriteriaMode = null;
        target.mTvProAcceptancecriteria = null;
        target.mLlProExclusionSchemeMode = null;
        target.mTvProExclusionScheme = null;

        // Detaching the listener stops the button from calling back into the fragment after
        // unbind. Clearing the field drops the reference to the view.
        viewIbRight.setOnClickListener(null);
        viewIbRight = null;
    }
}
