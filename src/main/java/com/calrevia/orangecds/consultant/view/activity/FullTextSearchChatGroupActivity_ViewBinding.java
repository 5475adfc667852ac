/*
 * Connects FullTextSearchChatGroupActivity to its layout with ButterKnife. The constructor looks
 * up each required view by id, stores it in the activity's fields, and routes clicks on the back
 * text to onWidgetClick. unbind() undoes this and may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;

public class FullTextSearchChatGroupActivity_ViewBinding implements Unbinder {
  private FullTextSearchChatGroupActivity target;

  private View viewSearchBack;

  @UiThread
  public FullTextSearchChatGroupActivity_ViewBinding(
      FullTextSearchChatGroupActivity target) {
    // With no root given, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullTextSearchChatGroupActivity_ViewBinding(
      final FullTextSearchChatGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'mTvSearchBack' and method 'onWidgetClick'");
    target.mTvSearchBack = Utils.castView(view, R.id.tv_search_back, "field 'mTvSearchBack'", TextView.class);
    viewSearchBack = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchKey'", EditTextWithDel.class);
    target.mRvFullSearchPro = Utils.findRequiredViewAsType(source, R.id.rv_contextsearchpro, "field 'mRvFullSearchPro'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullTextSearchChatGroupActivity target = this.target;
    // A second call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvSearchBack = null;
    target.mEtSearchKey = null;
    target.mRvFullSearchPro = null;

    // Removes the click listener so the view no longer calls back into the activity after
    // unbinding.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
  }
}
