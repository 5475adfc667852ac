/*
 * Screen for the real-name verification result: it sets up a back button and title, reads the
 * login id from AppSession and empties the name text. Of the two click ids routed to
 * onWidgetClick, only the back button acts, by finishing the screen. It uses no presenters.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/** 类描述：实名认证 */
public class VerifiedResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_cerified_result_name)
    TextView mTvResultName;//实名认证姓名
    @BindView(R.id.tv_cerified_result_identitynumber)
    TextView mTvIdentityNumber;//身份证号码
    @BindView(R.id.tv_cerified_result_banknumber)
    TextView mTvResultBankNumber;//实名认证银行卡号
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    private String accountId = "";

    private String userName = "";

    /**
     * 启动当前Activity
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, VerifiedResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_result;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_verified_title));
        accountId = AppSession.getLoginId();
        // The name line is set to empty text here.
        mTvResultName.setText("");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.ib_left, R.id.btn_commit})
    protected void onWidgetClick(View v) {
        // Only the back button finishes the screen; a btn_commit click falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // An empty array gives the base class no presenters to manage.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Uses the toolbar as the title bar under a white status bar, with dark status bar icons
        // chosen automatically and keyboard handling turned on.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).
                autoDarkModeEnable(true).keyboardEnable(true).fullScreen(false).init();
    }
}
