/*
 * Binds the views of a program-details screen onto the fields of a ProgramInfosActivity and sends
 * their clicks to it. The constructor looks up each view id under a root view and stores the
 * result in the activity's matching field, failing if an id is absent or has the wrong type.
 * Twelve of the views also get a click listener that forwards to the single target.onWidgetClick,
 * so that method must tell the clicks apart by view id. Those twelve views are also kept in this
 * object's own fields so that unbind can later detach their listeners, and unbind may run only
 * once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.calrevia.orangecds.consultant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProgramInfosActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; finding it null is how a second unbind is
   * detected.
   */
  private ProgramInfosActivity target;

  /**
   * Each clickable view is held here as a plain View, apart from the typed field on the activity,
   * because unbind clears the activity fields first and still needs these references afterwards to
   * remove the listeners.
   */
  private View ibLeftBackView;

  private View ibRightShareView;

  private View oldProgramView;

  private View buyListView;

  private View appraisalListView;

  private View updatePriceView;

  private View programAppraisalView;

  private View programBuyView;

  private View leaveByBuyView;

  private View chargedContextView;

  private View buyAnnexsView;

  private View programAnnexsView;

  @UiThread
  public ProgramInfosActivity_ViewBinding(ProgramInfosActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be
    // somewhere in the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramInfosActivity_ViewBinding(final ProgramInfosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; the string only names the field in
    // the exception thrown when the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // For clickable views the lookup and the cast are split, so the uncast View can be kept for
    // the listener and for unbind; the description names both the field and the click method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftBackView = view;
    // The listener captures the final target parameter, not this.target, so it keeps reaching the
    // activity until unbind removes it; DebouncingOnClickListener ignores a click that follows too
    // closely on a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRightShare' and method 'onWidgetClick'");
    target.mIbRightShare = Utils.castView(view, R.id.ib_right, "field 'mIbRightShare'", ImageButton.class);
    ibRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mTvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'mTvProgramName'", TextView.class);
    target.mCivProgramIcon = Utils.findRequiredViewAsType(source, R.id.civ_program_icon, "field 'mCivProgramIcon'", CircleImageView.class);
    target.mIvAccountType = Utils.findRequiredViewAsType(source, R.id.iv_accounttype, "field 'mIvAccountType'", ImageView.class);
    target.mTvProgramAuthor = Utils.findRequiredViewAsType(source, R.id.tv_program_author, "field 'mTvProgramAuthor'", TextView.class);
    target.mTvProgramTime = Utils.findRequiredViewAsType(source, R.id.tv_program_time, "field 'mTvProgramTime'", TextView.class);
    target.mTvProgramPrice = Utils.findRequiredViewAsType(source, R.id.tv_program_price, "field 'mTvProgramPrice'", TextView.class);
    // Each of the eight label ids is required, so a layout that lacks any one of them fails at
    // binding time rather than later.
    target.mTvProgramLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_1, "field 'mTvProgramLabel1'", TextView.class);
    target.mTvProgramLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_2, "field 'mTvProgramLabel2'", TextView.class);
    target.mTvProgramLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_3, "field 'mTvProgramLabel3'", TextView.class);
    target.mTvProgramLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_4, "field 'mTvProgramLabel4'", TextView.class);
    target.mTvProgramLabel5 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_5, "field 'mTvProgramLabel5'", TextView.class);
    target.mTvProgramLabel6 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_6, "field 'mTvProgramLabel6'", TextView.class);
    target.mTvProgramLabel7 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_7, "field 'mTvProgramLabel7'", TextView.class);
    target.mTvProgramLabel8 = Utils.findRequiredViewAsType(source, R.id.tv_program_label_8, "field 'mTvProgramLabel8'", TextView.class);
    target.mWebViewHtml = Utils.findRequiredViewAsType(source, R.id.webview_html, "field 'mWebViewHtml'", WebView.class);
    // The three mode containers are bound without listeners; clicks come only from the views wired
    // after them.
    target.mLlOldProgramMode = Utils.findRequiredViewAsType(source, R.id.ll_old_program_mode, "field 'mLlOldProgramMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_old_program, "field 'mTvOldProgram' and method 'onWidgetClick'");
    target.mTvOldProgram = Utils.castView(view, R.id.tv_old_program, "field 'mTvOldProgram'", TextView.class);
    oldProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlCreateShowMode = Utils.findRequiredViewAsType(source, R.id.ll_createmode, "field 'mLlCreateShowMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_program_buy_list, "field 'mTvBuyList' and method 'onWidgetClick'");
    target.mTvBuyList = Utils.castView(view, R.id.tv_program_buy_list, "field 'mTvBuyList'", TextView.class);
    buyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Here the click target is a LinearLayoutCompat, so onWidgetClick receives the container as v,
    // while the TextView bound just after it is given no listener.
    view = Utils.findRequiredView(source, R.id.ll_program_appraisal_list, "field 'mLlProgramAppraisalList' and method 'onWidgetClick'");
    target.mLlProgramAppraisalList = Utils.castView(view, R.id.ll_program_appraisal_list, "field 'mLlProgramAppraisalList'", LinearLayoutCompat.class);
    appraisalListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvAppraisallist = Utils.findRequiredViewAsType(source, R.id.tv_program_appraisal_list, "field 'mTvAppraisallist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_price, "field 'mTvUpdatePrice' and method 'onWidgetClick'");
    target.mTvUpdatePrice = Utils.castView(view, R.id.tv_update_price, "field 'mTvUpdatePrice'", TextView.class);
    updatePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlBuyMode = Utils.findRequiredViewAsType(source, R.id.ll_buymode, "field 'mLlBuyMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_program_appraisal, "field 'mLlProgramAppraisal' and method 'onWidgetClick'");
    target.mLlProgramAppraisal = Utils.castView(view, R.id.ll_program_appraisal, "field 'mLlProgramAppraisal'", LinearLayoutCompat.class);
    programAppraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvProgramAppraisal = Utils.findRequiredViewAsType(source, R.id.tv_program_appraisal, "field 'mTvProgramAppraisal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_program_buy, "field 'mTvProgramBuy' and method 'onWidgetClick'");
    target.mTvProgramBuy = Utils.castView(view, R.id.tv_program_buy, "field 'mTvProgramBuy'", TextView.class);
    programBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The id begins with et_ but the field is typed TextView; castView accepts any TextView
    // subclass, so an EditText at this id also binds.
    view = Utils.findRequiredView(source, R.id.et_leave_buy, "field 'mTvLeaveByBuy' and method 'onWidgetClick'");
    target.mTvLeaveByBuy = Utils.castView(view, R.id.et_leave_buy, "field 'mTvLeaveByBuy'", TextView.class);
    leaveByBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chargedcontent, "field 'mTvChargedContext' and method 'onWidgetClick'");
    target.mTvChargedContext = Utils.castView(view, R.id.tv_chargedcontent, "field 'mTvChargedContext'", TextView.class);
    chargedContextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_program_annexs, "field 'mTvProgramBuyAnnexs' and method 'onWidgetClick'");
    target.mTvProgramBuyAnnexs = Utils.castView(view, R.id.tv_buy_program_annexs, "field 'mTvProgramBuyAnnexs'", TextView.class);
    buyAnnexsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_annexs, "field 'mTvProgramAnnexs' and method 'onWidgetClick'");
    target.mTvProgramAnnexs = Utils.castView(view, R.id.tv_program_annexs, "field 'mTvProgramAnnexs'", TextView.class);
    programAnnexsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProgramInfosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy; any later
    // use of these fields in the activity sees null.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mIbRightShare = null;
    target.mAppbarLayout = null;
    target.mTvProgramName = null;
    target.mCivProgramIcon = null;
    target.mIvAccountType = null;
    target.mTvProgramAuthor = null;
    target.mTvProgramTime = null;
    target.mTvProgramPrice = null;
    target.mTvProgramLabel1 = null;
    target.mTvProgramLabel2 = null;
    target.mTvProgramLabel3 = null;
    target.mTvProgramLabel4 = null;
    target.mTvProgramLabel5 = null;
    target.mTvProgramLabel6 = null;
    target.mTvProgramLabel7 = null;
    target.mTvProgramLabel8 = null;
    target.mWebViewHtml = null;
    target.mLlOldProgramMode = null;
    target.mTvOldProgram = null;
    target.mLlCreateShowMode = null;
    target.mTvBuyList = null;
    target.mLlProgramAppraisalList = null;
    target.mTvAppraisallist = null;
    target.mTvUpdatePrice = null;
    target.mLlBuyMode = null;
    target.mLlProgramAppraisal = null;
    target.mTvProgramAppraisal = null;
    target.mTvProgramBuy = null;
    target.mTvLeaveByBuy = null;
    target.mTvChargedContext = null;
    target.mTvProgramBuyAnnexs = null;
    target.mTvProgramAnnexs = null;

    // Each listener captured target, so without removing it a view that outlives this call would
    // still hold the activity and forward clicks to it. The constructor sets all twelve of these
    // fields, so none is null here on the first unbind.
    ibLeftBackView.setOnClickListener(null);
    ibLeftBackView = null;
    ibRightShareView.setOnClickListener(null);
    ibRightShareView = null;
    oldProgramView.setOnClickListener(null);
    oldProgramView = null;
    buyListView.setOnClickListener(null);
    buyListView = null;
    appraisalListView.setOnClickListener(null);
    appraisalListView = null;
    updatePriceView.setOnClickListener(null);
    updatePriceView = null;
    programAppraisalView.setOnClickListener(null);
    programAppraisalView = null;
    programBuyView.setOnClickListener(null);
    programBuyView = null;
    leaveByBuyView.setOnClickListener(null);
    leaveByBuyView = null;
    chargedContextView.setOnClickListener(null);
    chargedContextView = null;
    buyAnnexsView.setOnClickListener(null);
    buyAnnexsView = null;
    programAnnexsView.setOnClickListener(null);
    programAnnexsView = null;
  }
}
