/*
 * Connects `PhoneBookActivity`'s annotated fields to the views of its layout and routes clicks on
 * the back button, the invite text and the search field to `onWidgetClick`, undoing all of it in
 * `unbind`. Each lookup is required, so a missing view or one of the wrong type stops binding with
 * an error naming the field. `unbind` may run only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.EditText;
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
import com.calrevia.orangecds.consultant.view.widget.wavesidebar.WaveSideBarView;

public class PhoneBookActivity_ViewBinding implements Unbinder {

    private PhoneBookActivity target;

    /**
     * The three clickable views are kept so `unbind` can detach their listeners.
     */
    private View viewIbLeft;
    private View viewTvRight;
    private View viewEtSearch;

    @UiThread
    public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneBookActivity_ViewBinding(final PhoneBookActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'",
                ImageButton.class);
        viewIbLeft = view;
        // The debouncing listener drops clicks that follow too closely on a previous one. All
        // three views forward to the same `onWidgetClick`, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'",
                TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        // The search field is bound for clicks too, so a tap on it reaches `onWidgetClick`, which
        // opens the search page.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onWidgetClick'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'",
                EditText.class);
        viewEtSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.mRvPhones = Utils.findRequiredViewAsType(source, R.id.rv_phones, "field 'mRvPhones'",
                RecyclerView.class);
        target.mWsbSideBar = Utils.findRequiredViewAsType(source, R.id.wsb_side_bar, "field 'mWsbSideBar'",
                WaveSideBarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhoneBookActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling `target` first means a second `unbind` reaches the check above and throws.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIbLeftBack = null;
        target.mTvRight = null;
        target.mEtSearch = null;
        target.mRvPhones = null;
        target.mWsbSideBar = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners, which capture `target`.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
    }
}
