/*
 * Shows the activity_rule_protection layout under a toolbar titled with the my_aboutus_title
 * string; its only action is the back button, which finishes the screen.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

/**
 * A static page with a toolbar, back button and title. It has no presenters, because createPresenters returns an
 * empty array, and loads no data.
 */
public class RuleProtectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule_protection;
    }

    @Override
    protected void initViews() {
        // Makes the back button visible and gives it the back icon, so the layout's own settings
        // for that button are replaced.
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_aboutus_title));

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick(R.id.ib_left)
    protected void onWidgetClick(View view) {
        // Only the ib_left view is bound to this handler, and it finishes the screen.
        if(view.getId() == R.id.ib_left){
            finish();
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Places the toolbar below the status bar, and lets ImmersionBar pick dark status-bar
        // icons over the white bar colour.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
