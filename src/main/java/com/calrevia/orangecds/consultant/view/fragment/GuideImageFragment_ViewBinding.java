/*
 * Connects GuideImageFragment's single image view from the root view to mIvGuide and sets it to
 * null in unbind. A second unbind throws IllegalStateException, because target was already
 * cleared.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class GuideImageFragment_ViewBinding implements Unbinder {

    private GuideImageFragment target;

    @UiThread
    public GuideImageFragment_ViewBinding(GuideImageFragment target, View source) {
        this.target = target;

        // Throws if iv_guide is missing under source or is not an ImageView.
        target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGuide = null;
    }
}
