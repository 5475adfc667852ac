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

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;

public class ToDoMessageListActivity_ViewBinding implements Unbinder {
  private ToDoMessageListActivity target;

  /**
   * These two fields keep the left and right buttons so that unbind can detach their listeners.
   */
  private View view2131296761;

  private View view2131296763;

  @UiThread
  public ToDoMessageListActivity_ViewBinding(ToDoMessageListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToDoMessageListActivity_ViewBinding(ToDoMessageListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws right away, naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    view2131296761 = view;
    // The debouncing listener drops a click that follows another too closely, then calls
    // onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRightSearch' and method 'onWidgetClick'");
    target.mIbRightSearch = Utils.castView(view, R.id.ib_right, "field 'mIbRightSearch'", ImageButton.class);
    view2131296763 = view;
    // The right button goes to the same handler, which switches on the id to open search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_message_type, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDoMessageListActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mIbRightSearch = null;
    target.mTvTitle = null;
    target.mTabLayoutTypes = null;
    target.mRvMessageList = null;

    // Removing both listeners keeps the buttons from holding a reference to the finished activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
