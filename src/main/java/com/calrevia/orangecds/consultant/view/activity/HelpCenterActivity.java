/*
 * Shows the help center menu and sends each entry to its own screen or action through a single
 * click handler. initData shows the toolbar's back button and sets the title. onWidgetClick, bound
 * to all five clickable views, picks the action by view id: going back, opening one of three help
 * screens, or dialing a fixed support number through PhoneUtils. No presenter is used.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.PhoneUtils;

public class HelpCenterActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_help_release_type)
    TextView mTvHelpReleaseType;
    @BindView(R.id.tv_help_solve_type)
    TextView mTvHelpSolveType;
    @BindView(R.id.tv_help_feedback_type)
    TextView mTvHelpFeedbackType;
    @BindView(R.id.ll_call_cs)
    LinearLayoutCompat mllCallCS;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpcenter;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.ib_left, R.id.tv_help_release_type, R.id.tv_help_solve_type, R.id.tv_help_feedback_type, R.id.ll_call_cs})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;

            case R.id.tv_help_release_type:
                ReleaseIssueActivity.start(this);
                break;

            case R.id.tv_help_solve_type:
                SolveIssueActivity.start(this);
                break;

            case R.id.tv_help_feedback_type:
                // The feedback screen is opened with a direct intent, unlike the other two
                // entries, which use their start helpers.
                Intent toFeed = new Intent(this, FeedBackIssueActivity.class);
                startActivity(toFeed);
                break;
            case R.id.ll_call_cs:
                // PhoneUtils.dial gets the fixed support number.
                PhoneUtils.dial(this, "400-000-0000");
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // The screen has no presenter, so an empty array is returned.
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected void initData() {
        // The back button is made visible here, so its visibility must not depend on the layout's
        // default.
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_helpcenter_title));


    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initListeners() {

    }
}
