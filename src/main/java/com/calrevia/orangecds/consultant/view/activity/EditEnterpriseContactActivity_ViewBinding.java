/*
 * Binds the toolbar, back button, title, save text and name field of EditEnterpriseContactActivity
 * to its layout. Taps on ib_left and tv_right go to onWidgetClick through debouncing listeners.
 * unbind may be called once: it clears the fields and detaches both listeners.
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

public class EditEnterpriseContactActivity_ViewBinding implements Unbinder {
  private EditEnterpriseContactActivity target;

  /**
   * Kept so its click listener can be removed in unbind.
   */
  private View view2131296761;

  private View view2131297833;

  @UiThread
  public EditEnterpriseContactActivity_ViewBinding(EditEnterpriseContactActivity target) {
    // The window's decor view is the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseContactActivity_ViewBinding(final EditEnterpriseContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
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
    // The acet_name view must be an EditTextWithDel, or binding throws an exception naming
    // mAcetEditName.
    target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEnterpriseContactActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mAcetEditName = null;

    // Removing the listeners frees the activity that each anonymous listener holds.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
