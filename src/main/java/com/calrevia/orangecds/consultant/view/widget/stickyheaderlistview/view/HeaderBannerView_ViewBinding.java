/*
 * Connects HeaderBannerView's three injected fields to views found by id in the inflated header
 * when ButterKnife.bind runs for it. Each lookup throws if the id is missing from source or the
 * view has a different type.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class HeaderBannerView_ViewBinding implements Unbinder {
  private HeaderBannerView target;

  @UiThread
  public HeaderBannerView_ViewBinding(HeaderBannerView target, View source) {
    this.target = target;

    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llIndexContainer = Utils.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBannerView target = this.target;
    // target is cleared before the fields, so a second unbind throws, and the nulled fields stop
    // the header from holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.llIndexContainer = null;
    target.rlBanner = null;
  }
}
