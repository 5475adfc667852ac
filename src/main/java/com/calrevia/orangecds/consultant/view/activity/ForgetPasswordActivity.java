/*
 * Runs the password-reset screen. It pre-fills the phone number from the start extra or the stored
 * login id, lets the user request a verification code, and then submits the phone number, new
 * password and code. Clicks arrive through onWidgetClick. The send-code branch validates the phone
 * and calls requestUpdatePasswordCode, then starts a countdown on the send-code text. The submit
 * branch runs checkInput and passes the fields it fills to resetPassword. The presenter answers
 * through onResetPasswordResult, which closes the screen on success, or through setNamedPair,
 * which shows an error toast; onDestroy cancels any running countdown.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.presenter.ForgetPasswordPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IForgetPasswordView;
import com.calrevia.orangecds.consultant.utils.CountDownTimerUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_code_mode)
    LinearLayoutCompat mLlCodeMode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_sendcode)
    TextView mTvSendCode;
    @BindView(R.id.et_newpassword)
    EditText mEtNewPassword;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Built with this activity as its view and handed to the base class through createPresenters.
     */
    private ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(this);
    /**
     * Stays null until the first send-code click, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimerUtils countDownTimer = null;
    /**
     * Set from the Phone extra in initViews. It is overwritten with the untrimmed field text on
     * each send-code click and with the trimmed text by checkInput.
     */
    private String phoneNumber;
    private String newPassword;
    private String verifyCode;

    /**
     * Stores the phone under the key Phone, which initViews reads back. A null or empty phone
     * makes initData fall back to the login id.
     */
    public static void start(Context context, String phone) {
        Intent login = new Intent(context, ForgetPasswordActivity.class);
        login.putExtra("Phone", phone);
        context.startActivity(login);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Checking the bundle and then the key leaves phoneNumber null when the screen is opened
        // without a Phone extra.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Phone")) {
                phoneNumber = getIntent().getStringExtra("Phone");
            }
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改登录密码");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

        // The length caps line up with the checks in checkInput: 11 for the phone,
        // exactly 4 for the code, and at most 20 for a password that must be at least 8.
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        mEtCode.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(4)});
        mEtNewPassword.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(20)});

        // The number passed to start takes precedence. AppSession.getLoginId is tried only when
        // that extra is empty.
        if (StringUtils.isEmpty(phoneNumber)) {
            String loginId = AppSession.getLoginId();
            if (!StringUtils.isEmpty(loginId)) {
                // Either source is cut to 11 characters, the same cap as the phone field's length
                // filter.
                mEtPhone.setText(StringUtils.limitLength(loginId, 11));
            }
        } else {
            mEtPhone.setText(StringUtils.limitLength(phoneNumber, 11));
        }
    }

    @OnClick({R.id.ib_left, R.id.tv_sendcode, R.id.btn_submit})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_sendcode:
                // The text is not trimmed here, unlike in checkInput, so a number with a trailing
                // space goes to isMobile with the space included.
                phoneNumber = mEtPhone.getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }

                if (!RegexUtils.isMobile(phoneNumber)) {
                    ToastUtils.showShort("手机号码输入不正确");
                    return;
                }

                // The countdown and the toast follow the request at once and do not wait for
                // onSendCodeResult. 60 * 1000 ms with a 1000 ms tick gives 60 one-second steps on
                // mTvSendCode.
                presenter.requestUpdatePasswordCode(phoneNumber);
                countDownTimer = new CountDownTimerUtils(mTvSendCode, 60 * 1000, 1000);
                countDownTimer.start();
                ToastUtils.showShort("验证码已发送，请注意查收！");
                break;
            case R.id.btn_submit:
                // checkInput must run first, because it is what assigns the three
                // fields passed to resetPassword.
                if (checkInput()) {
                    presenter.resetPassword(phoneNumber, newPassword, verifyCode);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Reads and trims all three fields before any check, so they are assigned even when validation
     * fails. It checks the phone, then the password, then the code, and stops at the first failure
     * with its toast. For example, a 7-character password fails the length check and never reaches
     * isPassword. A 3-character code passes every earlier check and fails only the last one.
     */
    public boolean checkInput() {
        //账号
        phoneNumber = mEtPhone.getText().toString().trim();
        newPassword = mEtNewPassword.getText().toString().trim();
        verifyCode = mEtCode.getText().toString().trim();

        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }

        if (!RegexUtils.isMobile(phoneNumber)) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }

        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }


        if (newPassword.length() < 8) {
            ToastUtils.showShort("密码长度至少8位");
            return false;
        }

        if (!RegexUtils.isPassword(newPassword)) {
            ToastUtils.showShort("密码至少包含数字/大小写英文字符其两项");
            return false;
        }

        if (StringUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            ToastUtils.showShort("验证码输入不正确");
            return false;
        }

        return true;
    }

    @Override
    public void onSendCodeResult(boolean isSuccess) {

    }

    @Override
    public void onResetPasswordResult(boolean isSuccess) {
        // On failure nothing happens here, so the screen stays open with the values the user
        // entered.
        if (isSuccess){
            ToastUtils.showShort("修改密码成功！");
            KeyboardUtils.hideSoftInput(this);
            finish();
        }

    }

    @Override
    public void setNamedPair(String tag, int errorCode, String errorMsg) {
        // Every presenter error, whatever its tag, becomes one short toast built by
        // AppSession.errorText from the code and message.
        ToastUtils.showShort(AppSession.errorText(errorCode, errorMsg));
    }

    @Override
    public <M> void setNamedObject(String tag, M obj) {

    }

    @Override
    public void setNamedFlag(String tag, boolean bool) {

    }

    @Override
    protected void onDestroy() {
        // Only the timer from the most recent send-code click is referenced, so only that one is
        // cancelled.
        if (countDownTimer != null) {
            //取消倒计时
            countDownTimer.cancel();
        }

        super.onDestroy();
    }
}
