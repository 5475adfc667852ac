/*
 * Connects GuideActivity to its layout with ButterKnife. The constructor looks up the pager, the
 * caption, the indicator and both buttons by id and stores them in the activity's fields. Both
 * buttons are wired to the same onWidgetClick, which tells them apart by view id. The two
 * clickable views are kept in their own fields so unbind() can remove their listeners.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.viewpagerindicator.ViewPagerIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewJumpOver;

  private View viewSubmit;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_bezier, "field 'mIndicator'", ViewPagerIndicator.class);
    // The button is looked up once and used both for the field and for the click listener; a
    // missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.btn_jump_over, "field 'mBtnJumpOver' and method 'onWidgetClick'");
    target.mBtnJumpOver = Utils.castView(view, R.id.btn_jump_over, "field 'mBtnJumpOver'", Button.class);
    viewJumpOver = view;
    // Repeated quick taps are debounced, so the home screen is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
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
    GuideActivity target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvContext = null;
    target.mIndicator = null;
    target.mBtnJumpOver = null;
    target.mBtnSubmit = null;

    // Detaches the listeners before the references are dropped, so later clicks cannot reach the
    // unbound activity.
    viewJumpOver.setOnClickListener(null);
    viewJumpOver = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
