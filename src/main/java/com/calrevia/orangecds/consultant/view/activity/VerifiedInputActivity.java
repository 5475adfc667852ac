/*
 * Collects a name, an ID number, a phone number, an optional bank card number, an SMS code and
 * consent to the agreement, then submits them for real-name verification. verifyMode switches
 * between the phone/SMS section and the bank card section. Sending a code checks the phone number,
 * asks codePresenter to send it and starts a 60-second countdown on the button. Committing runs
 * validateInput and then submitRealNameVerification; a successful result loads the user profile
 * through homePresenter. showHomeUser then stores the user, opens VerifiedActivity and finishes.
 * Presenter callbacks show or hide a progress dialog and show errors as toasts, and onDestroy
 * releases the dialogs and the timer.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.VerifiedInputCodePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.presenter.iface.IVerifiedInputCodeView;
import com.calrevia.orangecds.consultant.utils.CountDownTimerUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonMessageDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 开通实名认证输入页面
 */
public class VerifiedInputActivity extends BaseActivity implements IHomeView, IVerifiedInputCodeView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_identitynumber)
    EditText mEtVerifieIdentityNumber;
    @BindView(R.id.et_verified_phone)
    EditText mEtVerifiePhone;
    @BindView(R.id.et_verified_bank)
    EditText mEtVerifiedBankNumber;
    @BindView(R.id.accb_verified_agreement)
    AppCompatCheckBox mAccbVerified;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_message_mode)
    LinearLayoutCompat mLlMessageMode;
    @BindView(R.id.iv_doubt)
    ImageView mIvDoubt;
    @BindView(R.id.tv_toastmessage)
    TextView mTvToastMessage;
    @BindView(R.id.fl_bankmode)
    FrameLayout mFlBankMode;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_phone_doubt)
    LinearLayoutCompat mLlPhoneDoubt;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_sendcode)
    TextView mTvSendCode;

    /**
     * Both presenters are built when the field is initialised, with this screen as their view, and
     * are handed to the base class through createPresenters.
     */
    private VerifiedInputCodePresenter codePresenter = new VerifiedInputCodePresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);

    /**
     * These fields hold the last input that was read; validateInput overwrites them with trimmed
     * text, and the commit path submits them.
     */
    private String realName = "";
    private String bankNumber = "";
    private String identityNumber = "";
    private String phone = "";
    private String code = "";
    /**
     * 0 means phone/SMS verification and 1 means bank card verification; only the tv_right click
     * changes it.
     */
    private int verifyMode = 0;

    /**
     * Kept so that onDestroy can cancel the countdown; each send-code tap that passes the checks
     * creates a new timer.
     */
    private CountDownTimerUtils countDownTimer = null;
    private LoginProgressDialog progressDialog = null;
    private CommonMessageDialog messageDialog = null;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, VerifiedInputActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mToolbar).statusBarColor(R.color.white).autoDarkModeEnable(true).fullScreen(false).init();
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("银行卡认证");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
        mTvTitle.setText(getString(R.string.my_verified_title));

        //过滤表情
        mEtVerifiedName.setFilters(new InputFilter[]{FilterUtil.createFilter(this,
                "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(10)});
        // The 18-character cap is the longer of the two ID lengths, 15 or 18, that validateInput
        // accepts.
        mEtVerifieIdentityNumber.setFilters(new InputFilter[]{FilterUtil.createFilter(this,
                "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(18)});
        mEtVerifiePhone.setFilters(new InputFilter[]{FilterUtil.createFilter(this,
                "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(11)});
        // The 19-character cap is the longer of the two card lengths, 16 or 19, that bank mode
        // accepts.
        mEtVerifiedBankNumber.setFilters(new InputFilter[]{FilterUtil.createFilter(this,
                "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(19)});
        // The 4-character cap equals the exact code length that validateInput requires.
        mEtCode.setFilters(new InputFilter[]{FilterUtil.createFilter(this,
                "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(4)});


        //回显手机号码
        if (!StringUtils.isEmpty(AppSession.getLoginId())) {
            // When the session has a login id, it fills both the phone field and the phone member,
            // so the user usually need not type the number.
            phone = AppSession.getLoginId();
            mEtVerifiePhone.setText(AppSession.getLoginId());
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right, R.id.tv_open_ag, R.id.ll_phone_doubt, R.id.tv_sendcode, R.id.btn_commit})
    protected void onWidgetClick(View view) {
        // Also serves as the CommonMessageDialog callback (this::onWidgetClick), which is how
        // tv_common_dialog_cancel reaches this switch even though it is not bound in OnClick.
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_right:
                //切换银行卡验证和手机号验证
                if (verifyMode == 0) {
                    // Switching 0 to 1 hides the help icon and the SMS section and shows the bank
                    // section; the else branch restores the phone layout.
                    verifyMode = 1;
                    mTvRight.setText("通过手机号认证");

                    mIvDoubt.setVisibility(View.GONE);
                    mLlMessageMode.setVisibility(View.GONE);

                    mFlBankMode.setVisibility(View.VISIBLE);
                } else {
                    verifyMode = 0;
                    mTvRight.setText("通过银行卡认证");

                    mIvDoubt.setVisibility(View.VISIBLE);
                    mLlMessageMode.setVisibility(View.VISIBLE);

                    mFlBankMode.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_open_ag:
                VerifiedAgreementActivity.start(this);
                break;
            case R.id.ll_phone_doubt:
                // The phone help dialog is ignored in bank mode.
                if (verifyMode == 1) return;

                KeyboardUtils.hideSoftInput(this);
                // Any open dialog is dismissed before a new one is made, so only one dialog is
                // shown and referenced at a time.
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                messageDialog = null;
                messageDialog = new CommonMessageDialog(this, 0, this::onWidgetClick);
                messageDialog.show();
                break;
            case R.id.tv_common_dialog_cancel:
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                messageDialog = null;
                break;
            case R.id.tv_sendcode:
                // Reads the untrimmed field text, unlike validateInput, which trims it.
                phone = mEtVerifiePhone.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.show("手机号输入不正确");
                    return;
                }
                codePresenter.requestRealNameVerification(phone);
                // The countdown starts and the toast appears right after the request is issued,
                // without waiting for the presenter's result; 60000 ms at 1000 ms ticks gives 60
                // ticks.
                countDownTimer = new CountDownTimerUtils(mTvSendCode, 60000L, 1000L);
                countDownTimer.start();
                ToastUtils.show("验证码已发送，请注意查收！");
                break;
            case R.id.btn_commit:
                // isUpdateUser is true, so the SMS code is checked too. In phone mode the bank
                // number read from the hidden field is reset to "", so it is never submitted.
                if (validateInput(true)) {
                    if (verifyMode == 0) {
                        bankNumber = "";
                    }
                    codePresenter.submitRealNameVerification(realName, identityNumber, bankNumber, phone, code);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed and the timer cancelled so that nothing keeps touching this
        // screen's views after it is destroyed.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = null;

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;

        super.onDestroy();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{codePresenter, homePresenter};
    }

    /**
     * 验证输入框信息
     *
     * @param isUpdateUser whether the verification code is checked too
     * @return the boolean
     */
    public boolean validateInput(boolean isUpdateUser) {
        // Reads all five fields, trimmed, into the members the commit path submits. The checks run
        // in order and stop at the first failure with a toast; for example, a 17-character ID
        // fails the length check before any regex check runs.
        realName = mEtVerifiedName.getText().toString().trim();
        identityNumber = mEtVerifieIdentityNumber.getText().toString().trim();
        bankNumber = mEtVerifiedBankNumber.getText().toString().trim();
        phone = mEtVerifiePhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();

        if (StringUtils.isEmpty(realName)) {
            ToastUtils.show("请输入真实姓名");
            return false;
        }

        if (StringUtils.isEmpty(identityNumber)) {
            ToastUtils.show("请输入身份证号");
            return false;
        }

        if (identityNumber.length() != 15 && identityNumber.length() != 18) {
            ToastUtils.show("身份证号输入不正确");
            return false;
        }

        // The format check is chosen by length: 15 characters go to isIdCard15 and 18 characters
        // go to isIdCard18.
        if (identityNumber.length() == 15 && !RegexUtils.isIdCard15(identityNumber)) {
            ToastUtils.show("身份证号输入不正确");
            return false;
        }

        if (identityNumber.length() == 18 && !RegexUtils.isIdCard18(identityNumber)) {
            ToastUtils.show("身份证号输入不正确");
            return false;
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        }

        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.show("手机号输入不正确");
            return false;
        }

        // Bank checks run only in mode 1; in mode 0 any bank text passes and is later cleared.
        if (verifyMode == 1 && StringUtils.isEmpty(bankNumber)) {
            ToastUtils.show("请输入银行卡号");
            return false;
        }

        // In bank mode a 17-digit card number is rejected, since only 16 or 19 digits pass.
        if (verifyMode == 1 && bankNumber.length() != 16 && bankNumber.length() != 19) {
            ToastUtils.show("银行卡号输入不正确");
            return false;
        }

        if (isUpdateUser) {
            if (StringUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return false;
            }

            if (code.length() != 4) {
                ToastUtils.show("验证码输入不正确");
                return false;
            }
        }

        // Consent is checked last, so field errors are reported before the agreement prompt.
        if (!mAccbVerified.isChecked()) {
            ToastUtils.show("请先勾选并同意协议");
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_input;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void showCodeError(boolean isCodeFlag) {
    }

    @Override
    public void showCodeResult(boolean isCodeFlag) {
        // Only a successful code result moves on to loading the profile; a failure does nothing
        // here.
        if (isCodeFlag) {
            homePresenter.loadUserProfile();
        }
    }

    @Override
    public void setNamedFlag(String flag, boolean isNamedFlag) {
        // When showing, the recursive call with false first dismisses any existing progress
        // dialog, then a new one is shown with flag as its text; when hiding, the dialog is
        // dismissed and cleared.
        if (isNamedFlag) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, flag);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void setNamedPair(String action, int actionCode, String actionMessage) {
        //提示错误信息
        ToastUtils.show(AppSession.errorText(actionCode, actionMessage));
    }

    @Override
    public void showHomeUser(boolean motonTypeFlag, UserBean user) {
        // The user is stored only when the flag is true and the user is not null. The screen
        // finishes after opening VerifiedActivity, so back does not return to this form.
        if (motonTypeFlag) {
            if (user != null) {
                KeyboardUtils.hideSoftInput(this);
                AppSession.updateUser(user);
                ToastUtils.show("实名认证成功！");
                VerifiedActivity.start(this);
                finish();
            }
        }
    }

    @Override
    public <M> void setNamedObject(String action, M m) {
    }
}
