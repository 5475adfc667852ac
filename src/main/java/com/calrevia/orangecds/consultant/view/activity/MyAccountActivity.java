/*
 * Account screen that shows the user's balance. loadAccount runs once when the listeners are set
 * up, and again each time the balance text is tapped. The result comes back through showBalance,
 * which writes the formatted amount. Errors arrive through setNamedPair and are shown as a toast,
 * while the other named callbacks do nothing. The back button only finishes the activity.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.presenter.MyAccountPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMyAccountView;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

public class MyAccountActivity extends BaseActivity implements IMyAccountView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_account_money)
    TextView mTvAccountMoney;

    /**
     * Created with this view at construction and registered with the base class through
     * createPresenters.
     */
    MyAccountPresenter presenter = new MyAccountPresenter(this);

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{
                this.presenter,
        };
    }

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initViews() {

    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_account_money})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_account_money:
                // Tapping the amount reloads it. The text changes only when a later showBalance
                // reports success.
                presenter.loadAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public void setNamedPair(String typeKey, int resultCode, String resultString) {
        ToastUtils.showToast(AppSession.errorText(resultCode, resultString));
    }

    @Override
    public <M> void setNamedObject(String typeKey, M object) {
    }

    @Override
    public void setNamedFlag(String flagString, boolean flag) {
    }

    @Override
    protected void initData() {
        // Makes the back button visible with its icon and sets the title text.
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的账户");
    }

    @Override
    protected void initListeners() {
        // Fetches the balance once during setup. Nothing refreshes it on resume.
        this.presenter.loadAccount();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)//有导航栏的情况下，为true是全屏，否则非全屏
                .init();
    }

    @Override
    public void showBalance(boolean success, long balance) {
        // Failures and negative balances leave the previous text in place. Example: a successful 0
        // is shown, but a successful -1 is not.
        if (success && balance >= 0) {
            mTvAccountMoney.setText(AppSession.formatCount(balance, true));
        }
    }
}
