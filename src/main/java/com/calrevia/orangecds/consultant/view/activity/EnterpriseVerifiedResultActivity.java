/*
 * Sets up the verification-result screen with a back icon and title in the toolbar, and binds the
 * status, failure-reason, result-detail and button views. The back button hides the keyboard and
 * closes the screen. It attaches no presenters.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;

/**
 * 企业审核-审核结果显示界面
 *
 */
public class EnterpriseVerifiedResultActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //显示审核结果
    @BindView(R.id.tv_verified_status)
    TextView mTvVerifiedStatus;
    //审核失败原因-是否显示
    @BindView(R.id.fl_company_verified_result_failure_reason)
    FrameLayout mFlResultFailureReason;
    //审核失败原因-按钮显示
    @BindView(R.id.ll_company_verified_result_failure_buttons)
    LinearLayoutCompat mLlResultFailureButtons;
    //审核失败原因-文字显示
    @BindView(R.id.tv_company_verified_result_failure_reason)
    TextView mTvResultFailureReason;
    //审核结果内容
    @BindView(R.id.tv_company_verified_result_name)
    TextView mTvResultName;
    /**
     * Shows the unified social credit code.
     */
    @BindView(R.id.tv_company_verified_result_businessnumber)//统一信用代码
            TextView mTvResultBusinessNumber;
    @BindView(R.id.tv_company_verified_result_legalperson)
    TextView mTvResultLegalPerson;
    //更新信息按钮
    @BindView(R.id.btn_update_infos)
    Button mBtnUpdateInfos;
    //取消更新信息按钮
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;


    /**
     * Starts the screen with no extras.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, EnterpriseVerifiedResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_result;
    }

    /**
     * Sets only the toolbar here. The bound status, reason and result views keep the content from
     * their layout.
     */
    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.company_verified_result_title));

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Only the back button has a case, so a click on btn_commit reaches the switch and matches
     * nothing.
     */
    @Override
    @OnClick({R.id.ib_left, R.id.btn_commit})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left: {
                // Hides the keyboard before finishing so that it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(EnterpriseVerifiedResultActivity.this);
                EnterpriseVerifiedResultActivity.this.finish();
            }
            break;
        }
    }

    /**
     * Returns an empty array rather than null, because this screen has no presenter.
     */
    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Unlike the notice-money screen, no keyboard mode is passed to the immersion bar here.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

}
