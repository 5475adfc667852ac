/*
 * Binds the toolbar, title, right-hand text, edit field and counter of EditBusinessScopeActivity
 * to its layout by id. Taps on ib_left and tv_right are routed to onWidgetClick through debouncing
 * listeners. unbind may run only once: it nulls every bound field and removes both listeners.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class EditBusinessScopeActivity_ViewBinding implements Unbinder {
  private EditBusinessScopeActivity target;

  /**
   * Holds the ib_left view so unbind can detach its listener.
   */
  private View view2131296761;

  private View view2131297833;

  @UiThread
  public EditBusinessScopeActivity_ViewBinding(EditBusinessScopeActivity target) {
    // Views are looked up under the window's decor view, which requires the activity's layout to
    // be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBusinessScopeActivity_ViewBinding(final EditBusinessScopeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, with a message naming the field, instead of
    // leaving a null for later code.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    view2131296761 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so one rapid double tap cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mEtAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_addressinfo, "field 'mEtAddressInfo'", EditText.class);
    target.mTvAddressChatCount = Utils.findRequiredViewAsType(source, R.id.tv_address_chatcount, "field 'mTvAddressChatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBusinessScopeActivity target = this.target;
    // target is nulled below, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtAddressInfo = null;
    target.mTvAddressChatCount = null;

    // Clearing the listeners releases the activity captured by the anonymous classes.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
