/*
 * Shows an enterprise the amount it must transfer to the platform's bank account during
 * verification, along with its own receiving account. All of this data is read from the cached
 * user in AppSession. initData fills the views once. Tapping the platform account copies the raw
 * card number to the clipboard, and the commit button only shows a notice. When the auth presenter
 * reports success through onAutoVerifyResult, the home presenter reloads the profile, and
 * showHomeUser caches it and moves on to VerifiedActivity. Both presenters use setNamedFlag to
 * show or dismiss one blocking progress dialog and setNamedPair to show errors as toasts.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.EnterpriseBean;
import com.calrevia.orangecds.consultant.model.SysCompanyInfo;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EnterpriseVerifiedAuthPresenter;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEnterpriseVerifiedAutoView;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 企业审核-风险金展示界面
 *
 */
public class EnterpriseVerifiedNoticeMoneyActivity extends BaseActivity implements IEnterpriseVerifiedAutoView, IHomeView {
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * 企业信息
     */
    @BindView(R.id.tv_company_send_money)
    TextView mTvCompanySendMoney;//发送金额
    @BindView(R.id.tv_company_send_account)
    TextView mTvCompanySendAccount;//对公账户
    @BindView(R.id.tv_company_send_bank_name)
    TextView mTvCompanySendBankName;//银行名称
    @BindView(R.id.tv_company_send_cbankname)
    TextView mTvCompanySendCBankName;//银行网点名称
    @BindView(R.id.tv_company_send_backup)
    TextView mTvCompanySendBackUp;//汇款备注

    @BindView(R.id.tv_company_use_name)
    TextView mTvCompanyUseName;//所属企业名称
    @BindView(R.id.tv_company_use_account)
    TextView mTvCompanyUseAccount;//接受企业对公账户-前
    @BindView(R.id.tv_company_use_account_last)
    TextView mTvCompanyUseAccountLast;//接受企业对公账户-后

    /**
     * 提交按钮
     */
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Holds at most one dialog: setNamedFlag replaces it when showing and sets it back to null
     * after dismissing.
     */
    private LoginProgressDialog progressDialog;

    /**
     * Both presenters are built while the activity is constructed, with this activity as their
     * view. createPresenters hands the same instances to the base class.
     */
    private EnterpriseVerifiedAuthPresenter authPresenter = new EnterpriseVerifiedAuthPresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);

    /**
     * Starts the screen with no extras, because everything shown is read from AppSession.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, EnterpriseVerifiedNoticeMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_notice_money;
    }

    @Override
    protected void initData() {
        // Pans the window rather than resizing it when a soft keyboard opens. initImmersionBar
        // separately asks for resize mode through the immersion bar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.company_verified_use_money_title));
        // Filled once here, so later changes to the cached user do not show until the screen is
        // opened again.
        showAccountInfo();
    }

    //填充企业及汇款账户信息
    private void showAccountInfo() {
        // Any missing level of user, enterprise or company info leaves every field at its layout
        // default rather than filling only some of them.
        if (AppSession.getCurrentUser() == null || AppSession.getCurrentUser().getCdsEnterprise() == null || AppSession.getCurrentUser().getCdsEnterprise().getSysCompanyInfo() == null) {
            return;
        }
        EnterpriseBean cdsEnterprise = AppSession.getCurrentUser().getCdsEnterprise();
        SysCompanyInfo sysCompanyInfo = AppSession.getCurrentUser().getCdsEnterprise().getSysCompanyInfo();


        // The amount is shown as text with the yuan unit appended, so a null amount shows just the
        // unit.
        mTvCompanySendMoney.setText(StringUtils.nullToEmpty(cdsEnterprise.getAuditAmount()) + "元");
        // The card number is formatted for display and followed by a blue copy label. Tapping this
        // view copies the unformatted number instead.
        mTvCompanySendAccount.setText(buildAccountText(StringUtils.formatCardNumber(sysCompanyInfo.getSysCompanyCard()), "　　　复制"));
        mTvCompanySendBankName.setText(StringUtils.nullToEmpty(sysCompanyInfo.getSysCompanyName()));
        mTvCompanySendCBankName.setText(StringUtils.nullToEmpty(sysCompanyInfo.getSysCompanyBranch()));
        mTvCompanySendBackUp.setText(StringUtils.nullToEmpty(cdsEnterprise.getTransferRemarks()));

        mTvCompanyUseName.setText(StringUtils.nullToEmpty(cdsEnterprise.getName()));
        // Shows only the last four characters, e.g. "6222000012345678" gives "(尾号5678)". A
        // missing account shows as empty and a shorter one is shown whole.
        String accountNumber = StringUtils.nullToEmpty(cdsEnterprise.getAccountNumber());
        mTvCompanyUseAccountLast.setText("(尾号" + (accountNumber.length() > 4 ? accountNumber.substring(accountNumber.length() - 4) : accountNumber) + ")");
        // The first part of the receiving account row shows the enterprise's bank branch, and the
        // masked tail sits in its own view next to it.
        mTvCompanyUseAccount.setText(StringUtils.nullToEmpty(cdsEnterprise.getBankBranch()));

    }

    //关闭软键盘
    @Override
    protected void onDestroy() {
        // Clears keyboard references to this activity and hides the keyboard before the base class
        // tears down.
        KeyboardUtils.fixSoftInputLeaks(this);
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void initListeners() {
        // The user and the enterprise are checked separately so that each toast names what is
        // missing. The return after the first finish stops the enterprise check from reading a
        // null user.
        if (AppSession.getCurrentUser() == null) {
            ToastUtils.show("用户信息为空！");
            finish();
            return;
        }
        if (AppSession.getCurrentUser().getCdsEnterprise() == null) {
            ToastUtils.show("企业信息为空！");
            finish();
        }

    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_company_send_account, R.id.btn_commit})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            // Finishing first and then starting HomeActivity replaces this screen with Home
            // instead of returning to whatever opened it.
            case R.id.ib_left: {
                KeyboardUtils.hideSoftInput(EnterpriseVerifiedNoticeMoneyActivity.this);
                finish();
                HomeActivity.start(EnterpriseVerifiedNoticeMoneyActivity.this);
            }
            break;
            case R.id.tv_company_send_account: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Re-reads the session at click time rather than keeping the values shown by
                // showAccountInfo.
                SysCompanyInfo companyInfo = AppSession.getCurrentUser().getCdsEnterprise().getSysCompanyInfo();
                if (companyInfo == null) {
                    break;
                }
                // Copies the raw card number from SysCompanyInfo, not the formatted text in the
                // view, so the pasted number has no display formatting.
                ClipData clip = ClipData.newPlainText("Label", companyInfo.getSysCompanyCard());
                LogUtils.e("复制的 = " + companyInfo.getSysCompanyCard());
                cmb.setPrimaryClip(clip);
                ToastUtils.show("已复制到剪贴板");
            }
            break;
            case R.id.btn_commit: {
                // Only informs the user. Verification progress arrives through onAutoVerifyResult
                // and not from this click.
                ToastUtils.show("已通知平台工作人员，请耐心等待审核。");
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling that finishes the
        // activity does not run. Only HomeActivity is started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //直接跳转主页面
            HomeActivity.start(EnterpriseVerifiedNoticeMoneyActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected MvpPresenter[] createPresenters() {
        // Passes both presenters created at construction, so their callbacks reach this activity
        // as IEnterpriseVerifiedAutoView and IHomeView.
        return new MvpPresenter[]{authPresenter, homePresenter};
    }

    @Override
    protected void initImmersionBar() {
        // The toolbar is used as the title bar so that its content sits below the white status
        // bar, with dark status icons chosen automatically.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .fullScreen(false)
                .init();
    }

    @Override
    public <M> void setNamedObject(String namedNick, M object) {

    }

    /**
     * Used by presenters to signal work in progress; namedNick is the dialog's text when showing.
     */
    @Override
    public void setNamedFlag(String namedNick, boolean isSet) {
        if (isSet) {
            // Dismisses any dialog that is already open before creating a new one, so two calls
            // with true in a row leave one dialog on screen instead of losing a reference to the
            // first.
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, namedNick);
            // The dialog cannot be cancelled by back or by an outside tap, so only a later call
            // with false closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void setNamedPair(String namedKey, int code, String message) {
        // Every presenter error is shown as a toast built by AppSession from its code and message.
        // namedKey is not used to tell the errors apart.
        ToastUtils.show(AppSession.errorText(code, message));
    }

    /**
     * 数据验证结果，成功后刷新用户信息
     */
    @Override
    public void onAutoVerifyResult(boolean result) {
        if (result) {
            // A successful verification reloads the profile, and the reply arrives in
            // showHomeUser. A failure leaves the screen as it is, with no message.
            homePresenter.loadUserProfile();
        }
    }

    @Override
    public void showHomeUser(boolean isSuccess, UserBean userBean) {
        if (isSuccess && userBean != null) {
            // Copies the current session token and the unit type stored for this login id onto the
            // new profile, so updateUser caches a user that keeps both.
            userBean.setToken(AppSession.getToken());
            //初始化用户信息
            userBean.setUnitType(AppSession.getUnitType(userBean.getLoginId()));
            //缓存用户信息
            AppSession.updateUser(userBean);
            KeyboardUtils.hideSoftInput(EnterpriseVerifiedNoticeMoneyActivity.this);
            ToastUtils.show("企业认证成功！");
            // Finishes before opening VerifiedActivity, so back from there does not return to this
            // screen.
            finish();
            VerifiedActivity.start(this);
        }
    }

    /**
     * Builds the account text followed by the copy label, with sizes in dp. For example, an
     * account of length 9 and a label of length 5 give size 14 on characters 0 to 9, and size 12
     * plus the blueText colour on characters 9 to 14.
     */
    private SpannableString buildAccountText(String account, String copy) {
        SpannableString span = new SpannableString(account + copy);
        span.setSpan(new AbsoluteSizeSpan(14, true), 0, account.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), account.length(), account.length() + copy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueText)), account.length(), account.length() + copy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Uses pixel widths measured with each view's paint, so it needs laid-out views. Before layout
     * getWidth returns 0, and the name never fits.
     */
    private void fitNameAndAccount(String companyName, String account, String replaceAccount) {
        float textLongName = mTvCompanyUseName.getPaint().measureText(companyName);//文字长度
        LogUtils.e("原文字长度 = " + textLongName);
        float textLongNameCom = mTvCompanyUseName.getWidth();//控件长度
        LogUtils.e("控件长度 = " + textLongName);
        // If the whole company name fits the name view, it is set there and the account view is
        // not changed.
        if (textLongNameCom >= textLongName) {
            mTvCompanyUseName.setText(companyName);
            LogUtils.e("控件大于文字长度");
        } else {
            String accountFirst = StringUtils.nullToEmpty(account);
            // The tail keeps replaceAccount visible behind an ellipsis, and the front part is
            // trimmed to make room for it.
            String accountLast = "..." + replaceAccount;
            float textLongAccFir = mTvCompanyUseAccount.getPaint().measureText(accountFirst);//文字长度
            LogUtils.e("First内容长度 = " + textLongAccFir);
            float textLongAccLast = mTvCompanyUseAccount.getPaint().measureText(accountLast);//文字长度
            LogUtils.e("Last内容长度 = " + textLongAccLast);

            // If the tail alone is wider than the name view, the account view gets the company
            // name instead of an account.
            if (textLongAccLast > textLongNameCom) {
                mTvCompanyUseAccount.setText(companyName);
                LogUtils.e("Last内容太长 = " + textLongAccLast);
            } else {

                //逐字截短前半部分，直到能放下尾部内容
                while (textLongNameCom - textLongAccFir < textLongAccLast) {
                    LogUtils.e("First原内容截取 = " + accountFirst);
                    accountFirst = accountFirst.substring(0, accountFirst.length() - 1);
                    LogUtils.e("First内容截取 = " + accountFirst);
                    textLongAccFir = mTvCompanyUseAccount.getPaint().measureText(accountFirst);//文字长度
                    LogUtils.e("First内容长度 = " + textLongAccFir);
                }

                mTvCompanyUseAccount.setText(accountFirst + accountLast);
            }

        }
    }
}
