/*
 * Connects BottomDialogFragment's annotated fields to views found by id in the inflated layout,
 * and routes taps on the left and right text views to its onClick. Every lookup uses ButterKnife's
 * required-view helpers, which throw with the quoted field description when an id is missing or
 * the view has the wrong type. The two clickable views are kept so that unbind can detach their
 * listeners and null every bound field.
 */
package com.calrevia.orangecds.consultant.view.fragment;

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

	public class BottomDialogFragment_ViewBinding implements Unbinder {
	  private BottomDialogFragment target;
	
	  /**
	   * Kept only so unbind can remove the click listener set below.
	   */
	  private View tvLeftView;
	
	  private View tvRightView;
	
	  @UiThread
	  public BottomDialogFragment_ViewBinding(final BottomDialogFragment target, View source) {
	    this.target = target;
	
	    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
	    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
	    View view;
	    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
	    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
	    tvLeftView = view;
	    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step,
	    // posted on the main thread, has run, so a quick double tap reaches onClick once.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View v) {
	        target.onClick(v);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
	    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
	    tvRightView = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View v) {
	        target.onClick(v);
	      }
	    });
	    target.mRvLeftMenu = Utils.findRequiredViewAsType(source, R.id.rv_leftmenu, "field 'mRvLeftMenu'", RecyclerView.class);
	    target.mRvRightMenu = Utils.findRequiredViewAsType(source, R.id.rv_rightmenu, "field 'mRvRightMenu'", RecyclerView.class);
	  }
	
	  @Override
	  @CallSuper
	  public void unbind() {
	    BottomDialogFragment target = this.target;
	    // A second unbind throws, since target is nulled on the first.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;
	
	    target.mToolbar = null;
	    target.mTvTitle = null;
	    target.mTvLeft = null;
	    target.mTvRight = null;
	    target.mRvLeftMenu = null;
	    target.mRvRightMenu = null;
	
	    // Removing the listeners drops their references to the fragment held by the views.
	    tvLeftView.setOnClickListener(null);
	    tvLeftView = null;
	    tvRightView.setOnClickListener(null);
	    tvRightView = null;
	  }
	}
