/*
 * Looks up the toolbar, back button, title and annex list of a ProgramAnnexsActivity inside a root
 * view and stores them in the activity's fields. It also routes back-button clicks to
 * onWidgetClick. The two-argument constructor does the work, and the one-argument form uses the
 * activity window's decor view as the root. unbind undoes everything once: it nulls the fields and
 * detaches the click listener, and a second call throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ProgramAnnexsActivity_ViewBinding implements Unbinder {
  private ProgramAnnexsActivity target;

  /**
   * Held so that unbind can take the click listener off the same view it was set on.
   */
  private View ibLeftBackView;

  @UiThread
  public ProgramAnnexsActivity_ViewBinding(ProgramAnnexsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramAnnexsActivity_ViewBinding(final ProgramAnnexsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that follow one another in quick
    // succession, so a fast double tap reaches onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvAnnexs = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvAnnexs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramAnnexsActivity target = this.target;
    // A null target marks a binding that was already undone, so a repeated unbind fails loudly
    // instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mRvAnnexs = null;

    ibLeftBackView.setOnClickListener(null);
    ibLeftBackView = null;
  }
}
