/*
 * Connects EditUserResearchDirectionActivity's annotated fields to its layout views and sends
 * clicks on the back and save views to onWidgetClick. Each lookup is required, so the layout must
 * already be set and must contain every id, or binding fails. unbind drops the references and
 * listeners and fails if it is called a second time.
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

public class EditUserResearchDirectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind, which relies on this to reject a repeated call.
   */
  private EditUserResearchDirectionActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public EditUserResearchDirectionActivity_ViewBinding(EditUserResearchDirectionActivity target) {
    // Uses the decor view as the search root so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserResearchDirectionActivity_ViewBinding(final EditUserResearchDirectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // fast double tap sends only one call to onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mAcetEditResearchDirection = Utils.findRequiredViewAsType(source, R.id.acet_researchdirection, "field 'mAcetEditResearchDirection'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserResearchDirectionActivity target = this.target;
    // Guards against a second unbind, after which the view fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer hold the old layout.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mAcetEditResearchDirection = null;

    // Detaches the listeners so the views stop calling back into the activity once the references
    // are gone.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
