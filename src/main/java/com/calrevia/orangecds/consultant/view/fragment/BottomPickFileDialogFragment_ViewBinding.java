/*
 * Binds BottomPickFileDialogFragment's four option rows (cloud, photo, camera and local file) to
 * views found by id, and sends a tap on any of them to the fragment's single onClick, which tells
 * them apart by view id. Each lookup fails with the quoted description when the id is missing or
 * the view is not a TextView. All four views are kept so that unbind can detach their listeners,
 * and a second unbind throws.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

	public class BottomPickFileDialogFragment_ViewBinding implements Unbinder {
	  private BottomPickFileDialogFragment target;
	
	  /**
	   * Kept so unbind can clear this row's listener; the three fields below serve the same
	   * purpose for their rows.
	   */
	  private View cloudFileView;
	
	  private View photoFileView;
	
	  private View takeFileView;
	
	  private View localFileView;
	
	  @UiThread
	  public BottomPickFileDialogFragment_ViewBinding(final BottomPickFileDialogFragment target,
	      View source) {
	    this.target = target;
	
	    View view;
	    view = Utils.findRequiredView(source, R.id.tv_cloud_file, "field 'mTvCloudFile' and method 'onClick'");
	    target.mTvCloudFile = Utils.castView(view, R.id.tv_cloud_file, "field 'mTvCloudFile'", TextView.class);
	    cloudFileView = view;
	    // DebouncingOnClickListener drops clicks that come before its posted re-enable step runs,
	    // and onClick adds its own ClickUtils check on top.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View v) {
	        target.onClick(v);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.tv_photo_file, "field 'mTvPhotoFile' and method 'onClick'");
	    target.mTvPhotoFile = Utils.castView(view, R.id.tv_photo_file, "field 'mTvPhotoFile'", TextView.class);
	    photoFileView = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View v) {
	        target.onClick(v);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.tv_take_file, "field 'mTvTakeFile' and method 'onClick'");
	    target.mTvTakeFile = Utils.castView(view, R.id.tv_take_file, "field 'mTvTakeFile'", TextView.class);
	    takeFileView = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View v) {
	        target.onClick(v);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.tv_local_file, "field 'mTvLocalFile' and method 'onClick'");
	    target.mTvLocalFile = Utils.castView(view, R.id.tv_local_file, "field 'mTvLocalFile'", TextView.class);
	    localFileView = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View v) {
	        target.onClick(v);
	      }
	    });
	  }
	
	  @Override
	  @CallSuper
	  public void unbind() {
	    BottomPickFileDialogFragment target = this.target;
	    // target is nulled on the first call, so any later call lands here.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;
	
	    // Nulls the fragment's view fields so they do not outlive the layout.
	    target.mTvCloudFile = null;
	    target.mTvPhotoFile = null;
	    target.mTvTakeFile = null;
	    target.mTvLocalFile = null;
	
	    // Detaches each listener, which otherwise holds the fragment through its captured target.
	    cloudFileView.setOnClickListener(null);
	    cloudFileView = null;
	    photoFileView.setOnClickListener(null);
	    photoFileView = null;
	    takeFileView.setOnClickListener(null);
	    takeFileView = null;
	    localFileView.setOnClickListener(null);
	    localFileView = null;
	  }
	}
