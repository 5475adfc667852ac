/*
 * Connects a PublishProjectDialogFragment to its layout. The constructor looks up four views by id
 * in the source view and stores them in the fragment's fields, and unbind later nulls those same
 * fields. The constructor must run before unbind, and unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.scrollview.ObservableNestedScrollView;

/**
 * 发布项目页面
 */
public class PublishProjectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private PublishProjectDialogFragment target;

  @UiThread
  public PublishProjectDialogFragment_ViewBinding(PublishProjectDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source and names the field in the message; the
    // typed lookups also check the view's class.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mLlServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'mLlServer'", LinearLayoutCompat.class);
    target.mTabServer = Utils.findRequiredViewAsType(source, R.id.tl_server_tab, "field 'mTabServer'", TabLayout.class);
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'",
        ObservableNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProjectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mLlServer = null;
    target.mTabServer = null;
    target.mNsvContent = null;
  }
}
