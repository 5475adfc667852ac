/*
 * Shows a screen with a title, a back button that finishes the activity, and a white status bar
 * laid out under the toolbar; it uses no presenter and sets no listeners of its own.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

public class ProjectDetailsSafeguardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Launches the screen with no extras; nothing is returned to the caller.
     */
    public static void start(@NotNull Context context) {
        Intent intent = new Intent(context, ProjectDetailsSafeguardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.projectdetails_safeguard_title));
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        // Only ib_left is bound to this handler, so any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // Returns an empty array rather than null, since this screen has no presenter.
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // titleBar(mToolbar) pads the toolbar below the status bar, and autoDarkModeEnable darkens
        // the status-bar icons against the white background.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectdetails_safeguard;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }
}
