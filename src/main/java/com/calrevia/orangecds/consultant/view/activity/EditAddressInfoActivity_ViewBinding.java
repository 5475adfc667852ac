/*
 * Wires the annotated view fields of EditAddressInfoActivity to the views of a layout, and sends
 * taps on the back button and the right-hand text to its onWidgetClick. The constructor looks up
 * each view by id, casts it to the field's type and installs the two click listeners. unbind
 * undoes this once: it clears the fields and detaches both listeners.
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

public class EditAddressInfoActivity_ViewBinding implements Unbinder {
  private EditAddressInfoActivity target;

  private View view2131296761;

  private View view2131297833;

  @UiThread
  public EditAddressInfoActivity_ViewBinding(EditAddressInfoActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressInfoActivity_ViewBinding(final EditAddressInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view has another type, this throws an exception
    // naming the field, so a layout mismatch fails here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    // Kept so unbind can later remove this listener, which captures target.
    view2131296761 = view;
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
    EditAddressInfoActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtAddressInfo = null;
    target.mTvAddressChatCount = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
