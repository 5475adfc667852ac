/*
 * Sets HeaderFilterView's single FilterView field from the inflated filter header by id, when
 * ButterKnife.bind runs for that class. The lookup throws if the id is absent or the view is not a
 * FilterView. unbind throws on a second call and nulls the field.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class HeaderFilterView_ViewBinding implements Unbinder {
  private HeaderFilterView target;

  @UiThread
  public HeaderFilterView_ViewBinding(HeaderFilterView target, View source) {
    this.target = target;

    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
