/*
 * Connects HelpCenterActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id and stores it in the activity's fields. The back button, the three help
 * entries and the call row all route clicks to onWidgetClick, which chooses the action by view id.
 * Each clickable view is also kept in a private field so unbind() can remove its listener and drop
 * the reference. unbind() may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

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

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Each of these five fields holds a clickable view so unbind() can detach its listener. The
   * toolbar and the title are bound but not clickable, so they need no such field.
   */
  private View viewBack;

  private View viewReleaseType;

  private View viewSolveType;

  private View viewFeedbackType;

  private View viewCallCs;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Looks up views under the window's decor view; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // If the id is missing, an exception is thrown whose message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener drops a tap that follows too closely on the previous one, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help_release_type, "field 'mTvHelpReleaseType' and method 'onWidgetClick'");
    target.mTvHelpReleaseType = Utils.castView(view, R.id.tv_help_release_type, "field 'mTvHelpReleaseType'", TextView.class);
    viewReleaseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_solve_type, "field 'mTvHelpSolveType' and method 'onWidgetClick'");
    target.mTvHelpSolveType = Utils.castView(view, R.id.tv_help_solve_type, "field 'mTvHelpSolveType'", TextView.class);
    viewSolveType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_feedback_type, "field 'mTvHelpFeedbackType' and method 'onWidgetClick'");
    target.mTvHelpFeedbackType = Utils.castView(view, R.id.tv_help_feedback_type, "field 'mTvHelpFeedbackType'", TextView.class);
    viewFeedbackType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The call row is bound as a LinearLayoutCompat; castView throws if the view at that id has a
    // different type.
    view = Utils.findRequiredView(source, R.id.ll_call_cs, "field 'mllCallCS' and method 'onWidgetClick'");
    target.mllCallCS = Utils.castView(view, R.id.ll_call_cs, "field 'mllCallCS'", LinearLayoutCompat.class);
    viewCallCs = view;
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
    HelpCenterActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first, then each stored view loses its listener. The
    // activity keeps no references to the views, and the views keep no callbacks into the
    // activity.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvHelpReleaseType = null;
    target.mTvHelpSolveType = null;
    target.mTvHelpFeedbackType = null;
    target.mllCallCS = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReleaseType.setOnClickListener(null);
    viewReleaseType = null;
    viewSolveType.setOnClickListener(null);
    viewSolveType = null;
    viewFeedbackType.setOnClickListener(null);
    viewFeedbackType = null;
    viewCallCs.setOnClickListener(null);
    viewCallCs = null;
  }
}
