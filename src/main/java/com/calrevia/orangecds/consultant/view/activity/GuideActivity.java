/*
 * Shows a three-page introduction whose caption, indicator and buttons change with the selected
 * page, then opens HomeActivity. initData fills the pager with three GuideImageFragment instances,
 * binds the indicator to the pager, and sets the page-0 state by hand. onPageSelected keeps that
 * state in step as the user swipes. The skip button and the submit button each start HomeActivity
 * and finish this screen, so the user never comes back to it. initListeners stores true under the
 * key "first_open".
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.view.adapter.FragmentAdapter;
import com.calrevia.orangecds.consultant.view.fragment.GuideImageFragment;
import com.calrevia.orangecds.consultant.view.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.Arrays;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_context)
    TextView mTvContext;
    @BindView(R.id.indicator_bezier)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.btn_jump_over)
    Button mBtnJumpOver;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private FragmentAdapter mAdapter;
    /**
     * The page count is taken from this array's length for the indicator, so adding a fragment
     * here also adds a dot.
     */
    BaseFragment[] mFragments;

    @OnClick({R.id.btn_jump_over, R.id.btn_submit})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            // Skipping and finishing lead to the same place. finish() removes the guide so that
            // back does not return to it.
            case R.id.btn_jump_over:
                HomeActivity.start(this);
                finish();

                break;

            case R.id.btn_submit:
                HomeActivity.start(this);

                finish();
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // The screen has no presenter, so an empty array is returned.
        return new MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mFragments = new BaseFragment[]{
                GuideImageFragment.newInstance(R.drawable.guide_load_1),
                GuideImageFragment.newInstance(R.drawable.guide_load_2),
                GuideImageFragment.newInstance(R.drawable.guide_load_3)
        };
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(mFragments));
        mViewPager.setAdapter(mAdapter);
        // The listener is added after setCurrentItem(0), so page 0 never triggers onPageSelected.
        // The caption and visibilities for page 0 are therefore set here by hand.
        mTvContext.setText("海量项目商机");
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);


        mIndicator.setViewPager(mViewPager, mFragments.length);
        mIndicator.setVisibility(View.VISIBLE);
        mBtnSubmit.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {
        // Saves true under "first_open" each time this method runs, whichever page the user leaves
        // from.
        SPUtils.getInstance().put("first_open", true);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 show the indicator and the skip button. Page 2 hides both and shows the
        // submit button. Any other position changes nothing.
        switch (position) {
            case 0:
                mTvContext.setText("海量项目商机");
                mIndicator.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.GONE);
                mBtnJumpOver.setVisibility(View.VISIBLE);


                break;

            case 1:
                mTvContext.setText("一键提交需求");
                mIndicator.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.GONE);
                mBtnJumpOver.setVisibility(View.VISIBLE);
                break;

            case 2:
                mTvContext.setText("项目进度透明");

                mIndicator.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                mBtnJumpOver.setVisibility(View.GONE);


                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
