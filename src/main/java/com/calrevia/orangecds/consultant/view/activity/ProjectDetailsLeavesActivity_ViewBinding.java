/*
 * Finds the views of a ProjectDetailsLeavesActivity in its layout, stores them in the activity's
 * @BindView fields, and sends clicks on the back button and the leave input bar to onWidgetClick.
 * A missing required view, or one of the wrong class, makes the constructor throw, so all seven
 * ids must be in the layout. unbind may run only once: it nulls those fields and detaches the two
 * click listeners.
 */
package com.calrevia.orangecds.consultant.view.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectDetailsLeavesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ProjectDetailsLeavesActivity target;

  private View ibLeftView;

  /**
   * Kept so unbind can detach the listener that leads to the leave input dialog.
   */
  private View llAlertInputView;

  @UiThread
  public ProjectDetailsLeavesActivity_ViewBinding(ProjectDetailsLeavesActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsLeavesActivity_ViewBinding(final ProjectDetailsLeavesActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvLeaves = Utils.findRequiredViewAsType(source, R.id.rv_leaves, "field 'mRvLeaves'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_alert_input, "field 'mLlAlertInput' and method 'onWidgetClick'");
    target.mLlAlertInput = Utils.castView(view, R.id.ll_alert_input, "field 'mLlAlertInput'", LinearLayoutCompat.class);
    llAlertInputView = view;
    // Clicks here open the leave input dialog through onWidgetClick; the debouncing listener
    // suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mTvInput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsLeavesActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener fields already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mRvLeaves = null;
    target.mLlAlertInput = null;
    target.mCivIcon = null;
    target.mTvInput = null;

    // Removing the listeners drops their references to the activity from views that may outlive
    // the binding.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    llAlertInputView.setOnClickListener(null);
    llAlertInputView = null;
  }
}
