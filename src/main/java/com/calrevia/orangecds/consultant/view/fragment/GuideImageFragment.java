/*
 * Shows one drawable as a page of the guide. newInstance stores the drawable id in the fragment
 * arguments under the "ImageResource" key. initViews reads the id into imageResId, and initData
 * sets it on the image view, so the image appears only if initViews has run first. The fragment
 * has no listeners and no presenters.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseFragment;

/**
 * 引导页图片碎片
 * 引导页
 */
public class GuideImageFragment extends BaseFragment {

    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    private int imageResId;

    /**
     * The id goes into the arguments Bundle instead of a field, so it survives when the system
     * re-creates the fragment.
     */
    public static GuideImageFragment newInstance(@DrawableRes int imageResId) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle args = new Bundle();
        args.putInt("ImageResource", imageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView() {
        // Inflated with a null parent, so no parent applies the layout parameters of the layout's
        // root element.
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = mLayoutInflater.inflate(R.layout.fragment_guide_image, null);
        return rootView;
    }

    @Override
    protected void initViews() {
        // If the arguments or the key are missing, imageResId stays 0.
        if (getArguments() != null && getArguments().containsKey("ImageResource")) {
            imageResId = getArguments().getInt("ImageResource");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // An id of 0 leaves the image view with no image.
        mIvGuide.setImageResource(imageResId);
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }
}
