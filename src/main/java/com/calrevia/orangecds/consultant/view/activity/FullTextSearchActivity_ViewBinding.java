/*
 * Connects FullTextSearchActivity to its layout. The constructor looks up each bound view by id in
 * the source view, casts it and stores it in the activity's field, then gives the back and clear
 * views debouncing click listeners that call onWidgetClick. The one-argument constructor uses the
 * window's decor view as the source. unbind clears every field and both listeners, and a second
 * call throws IllegalStateException.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;

public class FullTextSearchActivity_ViewBinding implements Unbinder {
  private FullTextSearchActivity target;

  /**
   * Kept so unbind can remove the click listener attached here.
   */
  private View viewSearchBack;

  private View viewClear;

  @UiThread
  public FullTextSearchActivity_ViewBinding(FullTextSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullTextSearchActivity_ViewBinding(final FullTextSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with a message naming the
    // field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchKey'", EditTextWithDel.class);
    // The back view is looked up once and used for both the field and the click handler, so the
    // message names both.
    view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'mTvSearchBack' and method 'onWidgetClick'");
    target.mTvSearchBack = Utils.castView(view, R.id.tv_search_back, "field 'mTvSearchBack'", TextView.class);
    viewSearchBack = view;
    // Clicks go to onWidgetClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mLlSearchMode = Utils.findRequiredViewAsType(source, R.id.ll_search_mode, "field 'mLlSearchMode'", LinearLayoutCompat.class);
    target.mRvFullSearchPro = Utils.findRequiredViewAsType(source, R.id.rv_contextsearchpro, "field 'mRvFullSearchPro'", RecyclerView.class);
    target.mLlHistoryMode = Utils.findRequiredViewAsType(source, R.id.ll_history_mode, "field 'mLlHistoryMode'", LinearLayoutCompat.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_statuslayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onWidgetClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    // The clear view gets the same listener, so both views share one click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullTextSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails the check above.
    this.target = null;

    target.mToolbar = null;
    target.mEtSearchKey = null;
    target.mTvSearchBack = null;
    target.mLlSearchMode = null;
    target.mRvFullSearchPro = null;
    target.mLlHistoryMode = null;
    target.mTagFlowLayout = null;
    target.mIvClear = null;

    // Listeners are removed so the views stop referencing the activity.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
