/*
 * Binds the views of the ProjectDetailsActivity layout into that activity's fields and sends
 * clicks on ten of them to the activity's onWidgetClick, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view and casts it to the field's declared
 * type. For every clickable view it also keeps the same View in a private field of this class, so
 * unbind can detach the listener after the activity's fields are gone. Binding happens once, on
 * the UI thread, after the layout is inflated; unbind may run only once afterwards, and a second
 * call throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.scrollview.ObservableNestedScrollView;
import com.calrevia.orangecds.consultant.view.widget.stepview.StepView;

/**
 * ProjectDetailsActivity的ButterKnife绑定类
 */
public class ProjectDetailsActivity_ViewBinding implements Unbinder
{
    // 目标对象
    private ProjectDetailsActivity target;

    // 设置了点击监听的控件
    private View viewIvProBack;
    /**
     * Each of these is kept only so unbind can remove its click listener, because by then the
     * matching activity field has already been set to null.
     */
    private View viewIvProShare;
    private View viewIvProBackBlack;
    private View viewIvProShareBlack;
    private View viewLlProGroupClick;
    private View viewLlProLeaveClick;
    private View viewLlProJointClick;
    private View viewTvProAnnexs;
    private View viewTvProDefinitionMore;
    private View viewLlCallEC;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; the activity's content view must already be set when this runs.
     */
    @UiThread
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity activity)
    {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Fills the activity's fields in layout order. A missing id under view, or a view of a
     * different class than the field, makes the Utils call throw here, so a layout change that
     * drops or retypes one of these ids fails at bind time instead of leaving a null field.
     */
    @UiThread
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View view)
    {
        // Stored before any lookup so that unbind can later tell a live binding from one that was
        // already cleared.
        this.target = target;

        target.mFlToolbar = Utils.findRequiredViewAsType(view, R.id.fl_toolbar, "field 'mFlToolbar'", FrameLayout.class);
        target.mRlProToolbarOne = Utils.findRequiredViewAsType(view, R.id.rl_projectinfo_toolbar_one, "field 'mRlProToolbarOne'", RelativeLayout.class);
        // Clickable views are fetched untyped first because one View is both cast into the
        // activity field and kept in this class for unbind; the quoted description is used only in
        // the error message when the lookup fails.
        View iv_projectinfo_back = Utils.findRequiredView(view, R.id.iv_projectinfo_back, "field 'mIvProBack' and method 'onWidgetClick'");
        target.mIvProBack = Utils.castView(iv_projectinfo_back, R.id.iv_projectinfo_back, "field 'mIvProBack'", ImageView.class);
        viewIvProBack = iv_projectinfo_back;
        // The debouncing listener ignores further clicks until a reset posted after the first
        // click has run on the main thread, so a quick double tap reaches onWidgetClick once.
        iv_projectinfo_back.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All ten listeners call the same handler, which receives only the clicked view,
                // so the activity has to tell the controls apart by the view's id.
                target.onWidgetClick(v);
            }
        });
        View iv_projectinfo_share = Utils.findRequiredView(view, R.id.iv_projectinfo_share, "field 'mIvProShare' and method 'onWidgetClick'");
        target.mIvProShare = Utils.castView(iv_projectinfo_share, R.id.iv_projectinfo_share, "field 'mIvProShare'", ImageView.class);
        viewIvProShare = iv_projectinfo_share;
        iv_projectinfo_share.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        // The second toolbar's back and share buttons are wired exactly like the first pair, so
        // both pairs reach onWidgetClick, each with its own id.
        target.mRlProToolbarTwo = Utils.findRequiredViewAsType(view, R.id.rl_projectinfo_toolbar_two, "field 'mRlProToolbarTwo'", RelativeLayout.class);
        View iv_projectinfo_back_black = Utils.findRequiredView(view, R.id.iv_projectinfo_back_black, "field 'mIvProBackBlack' and method 'onWidgetClick'");
        target.mIvProBackBlack = Utils.castView(iv_projectinfo_back_black, R.id.iv_projectinfo_back_black, "field 'mIvProBackBlack'", ImageView.class);
        viewIvProBackBlack = iv_projectinfo_back_black;
        iv_projectinfo_back_black.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        View iv_projectinfo_share_black = Utils.findRequiredView(view, R.id.iv_projectinfo_share_black, "field 'mIvProShareBlack' and method 'onWidgetClick'");
        target.mIvProShareBlack = Utils.castView(iv_projectinfo_share_black, R.id.iv_projectinfo_share_black, "field 'mIvProShareBlack'", ImageView.class);
        viewIvProShareBlack = iv_projectinfo_share_black;
        iv_projectinfo_share_black.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });

        target.mTvProNameTitle = Utils.findRequiredViewAsType(view, R.id.tv_pro_name_title, "field 'mTvProNameTitle'", TextView.class);
        // The layout must declare the custom ObservableNestedScrollView here, not a plain scroll
        // view, or the typed lookup fails.
        target.mNsvContent = Utils.findRequiredViewAsType(view, R.id.nsv_content, "field 'mNsvContent'", ObservableNestedScrollView.class);
        target.mIvProBgImg = Utils.findRequiredViewAsType(view, R.id.iv_projectinfo_bgimg, "field 'mIvProBgImg'", ImageView.class);
        target.mIvProImg = Utils.findRequiredViewAsType(view, R.id.iv_projectinfo_img, "field 'mIvProImg'", ImageView.class);
        target.mTvMoneyType = Utils.findRequiredViewAsType(view, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
        target.mTvProMoney = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_money, "field 'mTvProMoney'", TextView.class);
        target.mTvProName = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_name, "field 'mTvProName'", TextView.class);
        target.mTvProLastTime = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_lasttime, "field 'mTvProLastTime'", TextView.class);
        target.mTvProAddress = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_address, "field 'mTvProAddress'", TextView.class);

        // The three counter rows are clickable LinearLayoutCompat containers, each followed by the
        // TextView holding its number; taps are handled on the container, not on the number.
        View ll_progroup_click = Utils.findRequiredView(view, R.id.ll_progroup_click, "field 'mLlProGroupClick' and method 'onWidgetClick'");
        target.mLlProGroupClick = Utils.castView(ll_progroup_click, R.id.ll_progroup_click, "field 'mLlProGroupClick'", LinearLayoutCompat.class);
        viewLlProGroupClick = ll_progroup_click;
        ll_progroup_click.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        target.mTvProGroupNum = Utils.findRequiredViewAsType(view, R.id.tv_progroup_number, "field 'mTvProGroupNum'", TextView.class);
        View ll_proleave_click = Utils.findRequiredView(view, R.id.ll_proleave_click, "field 'mLlProLeaveClick' and method 'onWidgetClick'");
        target.mLlProLeaveClick = Utils.castView(ll_proleave_click, R.id.ll_proleave_click, "field 'mLlProLeaveClick'", LinearLayoutCompat.class);
        viewLlProLeaveClick = ll_proleave_click;
        ll_proleave_click.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        target.mTvProLeaveNum = Utils.findRequiredViewAsType(view, R.id.tv_proleave_number, "field 'mTvProLeaveNum'", TextView.class);
        View ll_projoint_click = Utils.findRequiredView(view, R.id.ll_projoint_click, "field 'mLlProJointClick' and method 'onWidgetClick'");
        target.mLlProJointClick = Utils.castView(ll_projoint_click, R.id.ll_projoint_click, "field 'mLlProJointClick'", LinearLayoutCompat.class);
        viewLlProJointClick = ll_projoint_click;
        ll_projoint_click.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        target.mTvProJointNum = Utils.findRequiredViewAsType(view, R.id.tv_projoint_number, "field 'mTvProJointNum'", TextView.class);
        target.mTvProDetails = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_details, "field 'mTvProDetails'", TextView.class);
        // A plain TextView is made clickable the same way as the image buttons, and its view is
        // kept for unbind too.
        View tv_projectinfo_annexs = Utils.findRequiredView(view, R.id.tv_projectinfo_annexs, "field 'mTvProAnnexs' and method 'onWidgetClick'");
        target.mTvProAnnexs = Utils.castView(tv_projectinfo_annexs, R.id.tv_projectinfo_annexs, "field 'mTvProAnnexs'", TextView.class);
        viewTvProAnnexs = tv_projectinfo_annexs;
        tv_projectinfo_annexs.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        target.mLlProDefinitionMode = Utils.findRequiredViewAsType(view, R.id.ll_projectdetails_definitionmode, "field 'mLlProDefinitionMode'", LinearLayoutCompat.class);
        View tv_projectinfo_definitionmore = Utils.findRequiredView(view, R.id.tv_projectinfo_definitionmore, "field 'mTvProDefinitionMore' and method 'onWidgetClick'");
        target.mTvProDefinitionMore = Utils.castView(tv_projectinfo_definitionmore, R.id.tv_projectinfo_definitionmore, "field 'mTvProDefinitionMore'", TextView.class);
        viewTvProDefinitionMore = tv_projectinfo_definitionmore;
        tv_projectinfo_definitionmore.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        target.mTvProNumber = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_number, "field 'mTvProNumber'", TextView.class);
        target.mTvProMargin = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_margin, "field 'mTvProMargin'", TextView.class);
        target.mTvProBiz = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_biz, "field 'mTvProBiz'", TextView.class);
        target.mTvProLabels = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_labels, "field 'mTvProLabels'", TextView.class);
        target.mTvProCooperationMethod = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_cooperationmethod, "field 'mTvProCooperationMethod'", TextView.class);
        target.mTvProProductionQuantity = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_productionquantity, "field 'mTvProProductionQuantity'", TextView.class);
        target.mTvProBackground = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_productbackground, "field 'mTvProBackground'", TextView.class);
        target.mTvProAcceptancecriteria = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_acceptancecriteria, "field 'mTvProAcceptancecriteria'", TextView.class);
        target.mTvProExclusionScheme = Utils.findRequiredViewAsType(view, R.id.tv_projectdetails_exclusionscheme, "field 'mTvProExclusionScheme'", TextView.class);
        // The progress StepView is bound only as a field; it gets no listener here.
        target.mSpProProgress = Utils.findRequiredViewAsType(view, R.id.step_view, "field 'mSpProProgress'", StepView.class);
        // Last clickable view; it must also be cleared at the end of unbind, like the other nine.
        View ll_call_ec = Utils.findRequiredView(view, R.id.ll_call_ec, "field 'mLlCallEC' and method 'onWidgetClick'");
        target.mLlCallEC = Utils.castView(ll_call_ec, R.id.ll_call_ec, "field 'mLlCallEC'", LinearLayoutCompat.class);
        viewLlCallEC = ll_call_ec;
        ll_call_ec.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWidgetClick(v);
            }
        });
        target.mTvProConsultantName = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_consultant_name, "field 'mTvProConsultantName'", TextView.class);
        target.mTvProConsultantPhone = Utils.findRequiredViewAsType(view, R.id.tv_projectinfo_consultant_phone, "field 'mTvProConsultantPhone'", TextView.class);
    }

    /**
     * Throws on a second call, so a repeated unbind is reported instead of silently nulling fields
     * of an activity that may have been bound again.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        // Copied into a local so the binding can be marked cleared before the activity's fields
        // are released.
        ProjectDetailsActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object lives on; code in the activity that reads these fields after unbind gets null.
        target.mFlToolbar = null;
        target.mRlProToolbarOne = null;
        target.mIvProBack = null;
        target.mIvProShare = null;
        target.mRlProToolbarTwo = null;
        target.mIvProBackBlack = null;
        target.mIvProShareBlack = null;

        target.mTvProNameTitle = null;
        target.mNsvContent = null;
        target.mIvProBgImg = null;
        target.mIvProImg = null;
        target.mTvMoneyType = null;
        target.mTvProMoney = null;
        target.mTvProName = null;
        target.mTvProLastTime = null;
        target.mTvProAddress = null;
        target.mLlProGroupClick = null;
        target.mTvProGroupNum = null;
        target.mLlProLeaveClick = null;
        target.mTvProLeaveNum = null;
        target.mLlProJointClick = null;
        target.mTvProJointNum = null;
        target.mTvProDetails = null;
        target.mTvProAnnexs = null;
        target.mLlProDefinitionMode = null;
        target.mTvProDefinitionMore = null;
        target.mTvProNumber = null;
        target.mTvProMargin = null;
        target.mTvProBiz = null;
        target.mTvProLabels = null;
        target.mTvProCooperationMethod = null;
        target.mTvProProductionQuantity = null;
        target.mTvProBackground = null;
        target.mTvProAcceptancecriteria = null;
        target.mTvProExclusionScheme = null;
        target.mSpProProgress = null;
        target.mLlCallEC = null;
        target.mTvProConsultantName = null;
        target.mTvProConsultantPhone = null;

        // Listeners are removed through the views kept by this class, since the activity fields
        // were nulled above; each anonymous listener captures target, so leaving it attached would
        // keep the activity reachable from its views.
        viewIvProBack.setOnClickListener(null);
        viewIvProBack = null;
        viewIvProShare.setOnClickListener(null);
        viewIvProShare = null;
        viewIvProBackBlack.setOnClickListener(null);
        viewIvProBackBlack = null;
        viewIvProShareBlack.setOnClickListener(null);
        viewIvProShareBlack = null;
        viewLlProGroupClick.setOnClickListener(null);
        viewLlProGroupClick = null;
        viewLlProLeaveClick.setOnClickListener(null);
        viewLlProLeaveClick = null;
        viewLlProJointClick.setOnClickListener(null);
        viewLlProJointClick = null;
        viewTvProAnnexs.setOnClickListener(null);
        viewTvProAnnexs = null;
        viewTvProDefinitionMore.setOnClickListener(null);
        viewTvProDefinitionMore = null;
        viewLlCallEC.setOnClickListener(null);
        viewLlCallEC = null;
    }
}
