/*
 * Connects the RecyclerView of BottomProOperatingMenuFragment's layout to its field and sets the
 * field to null in unbind. unbind may run once, and a second call throws IllegalStateException.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class BottomProOperatingMenuFragment_ViewBinding implements Unbinder {

    private BottomProOperatingMenuFragment target;

    @UiThread
    public BottomProOperatingMenuFragment_ViewBinding(BottomProOperatingMenuFragment target, View source) {
        this.target = target;

        // Throws if rv_annexs is missing under source or is not a RecyclerView.
        target.mRvAnnexs = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvAnnexs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomProOperatingMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAnnexs = null;
    }
}
