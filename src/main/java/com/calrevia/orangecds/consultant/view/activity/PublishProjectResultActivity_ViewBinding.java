/*
 * Connects the PublishProjectResultActivity fields to views in its layout and sends clicks on the
 * back button and the buy button to onWidgetClick. The constructor looks up each view by id under
 * source and casts it to the field's type. It keeps the two clickable views so that unbind can
 * still detach their listeners after the target's fields are nulled. A required view that is
 * missing or of the wrong type makes the lookup throw, with the quoted description naming the
 * field.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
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

public class PublishProjectResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private PublishProjectResultActivity target;

    private View viewIbLeft;
    private View viewBtnBuyServer;

    @UiThread
    public PublishProjectResultActivity_ViewBinding(PublishProjectResultActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishProjectResultActivity_ViewBinding(final PublishProjectResultActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // This one view fills mIbLeft and also receives the click listener, so the lookup
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
        target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
        viewIbLeft = view;
        // DebouncingOnClickListener drops further clicks until its reset has run on the main
        // thread, so a quick double tap reaches onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContactTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_time, "field 'mTvContactTime'", TextView.class);
        target.mTvServerName = Utils.findRequiredViewAsType(source, R.id.tv_servername, "field 'mTvServerName'", TextView.class);
        target.mTvBuyHistory = Utils.findRequiredViewAsType(source, R.id.tv_buyhistory, "field 'mTvBuyHistory'", TextView.class);
        target.mTvServerDetails = Utils.findRequiredViewAsType(source, R.id.tv_serverdetails, "field 'mTvServerDetails'", TextView.class);
        target.mTvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pricediscount, "field 'mTvPriceDiscount'", TextView.class);
        target.mTvServerPrice = Utils.findRequiredViewAsType(source, R.id.tv_serverprice, "field 'mTvServerPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_buyserver, "field 'mBtnBuyServer' and method 'onWidgetClick'");
        target.mBtnBuyServer = Utils.castView(view, R.id.btn_buyserver, "field 'mBtnBuyServer'", Button.class);
        viewBtnBuyServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mRvCommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvCommend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishProjectResultActivity target = this.target;
        // A second call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeft = null;
        target.mTvTitle = null;
        target.mTvContactTime = null;
        target.mTvServerName = null;
        target.mTvBuyHistory = null;
        target.mTvServerDetails = null;
        target.mTvPriceDiscount = null;
        target.mTvServerPrice = null;
        target.mBtnBuyServer = null;
        target.mRvCommend = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold on to the activity.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewBtnBuyServer.setOnClickListener(null);
        viewBtnBuyServer = null;
    }
}
