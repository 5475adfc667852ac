/*
 * Binds seven views of a VerifiedResultActivity from a root view. Each lookup uses ButterKnife's
 * required lookup, which throws if the layout lacks that id or the view has another type. The back
 * button and the commit button both forward clicks to the same onWidgetClick, so that method has
 * to tell them apart by view id. unbind nulls every field and detaches both listeners, and it may
 * run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

/**
 * Binds the views of the real-name result page and wires the clicks on ib_left and btn_commit.
 */
public class VerifiedResultActivity_ViewBinding implements Unbinder {
  private VerifiedResultActivity target;

  /**
   * The two click views are held separately because unbind has to detach the listener from each of
   * them.
   */
  private View ibLeftView;

  private View commitView;

  @UiThread
  public VerifiedResultActivity_ViewBinding(VerifiedResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedResultActivity_ViewBinding(final VerifiedResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // triggers one onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvResultName = Utils.findRequiredViewAsType(source, R.id.tv_cerified_result_name, "field 'mTvResultName'", TextView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_cerified_result_identitynumber, "field 'mTvIdentityNumber'", TextView.class);
    target.mTvResultBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_cerified_result_banknumber, "field 'mTvResultBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    // This is the same handler as the back button's; the view passed in carries btn_commit as its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedResultActivity target = this.target;
    // A null target means unbind already ran; throwing keeps a double unbind from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvResultName = null;
    target.mTvIdentityNumber = null;
    target.mTvResultBankNumber = null;
    target.mBtnCommit = null;

    // The listeners are removed as well as the fields, so the buttons no longer hold a reference
    // to the activity through their click handlers.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
