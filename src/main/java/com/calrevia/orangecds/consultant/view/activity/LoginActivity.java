/*
 * Runs the login screen, which offers SMS-code login, password login and WeChat login, and hands
 * each request to a LoginPresenter whose results come back through the ILoginView callbacks. Every
 * click arrives at onWidgetClick. In code or password mode it first runs checkInput, which
 * validates the trimmed phone and credential and copies them into fields, and then calls
 * presenter.login with the credential for that mode. WeChat login goes through the share SDK
 * callback, which stores the profile values so onLoginUser can pass them on when the account still
 * has to be bound. loginMode is the shared state that decides which panel is visible, which checks
 * run and which login call is made.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.LoginPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ILoginView;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.utils.AppUtils;
import com.calrevia.orangecds.consultant.utils.CountDownTimerUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity implements ILoginView {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_code_mode)
    LinearLayoutCompat mLlCodeMode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.ll_password_mode)
    LinearLayoutCompat mLlPasswordMode;
    @BindView(R.id.tv_forgetpassword)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_password_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_weichat_type)
    TextView mTvWeChatType;


    /**
     * Icons for the mode toggle. initData gives each one explicit bounds because
     * setCompoundDrawables draws a drawable at its own bounds, which start out empty.
     */
    private Drawable passwordDrawable;
    private Drawable codeDrawable;
    /**
     * Filled by checkInput, and phone also by the send-code click, then read right away by the
     * login call that follows.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * WeChat profile values saved in onComplete and forwarded to BindWeChatActivity when
     * onLoginUser reports a first WeChat login.
     */
    private String weChatName;
    private String weChatIconUrl;
    private String weChatOpenId;
    private String weChatUnionId;
    /**
     * Read from the launch intent's TouchId extra and null when the extra is absent. It is
     * reported on registration and passed on to the WeChat binding screen.
     */
    private String touchId;

    private LoginPresenter presenter = new LoginPresenter(this);

    /**
     * Replaced on each send-code click and kept so onDestroy can cancel the running countdown.
     */
    private CountDownTimerUtils countDownTimer = null;

    /**
     * Non-null only while a loading dialog opened by setNamedFlag is showing.
     */
    private LoginProgressDialog progressDialog = null;

    private int loginMode = 0;//0验证码登陆 1 密码登陆

    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the exit hint, because the current time minus 0 is far above 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Checks both for a missing extras bundle and for a missing key, leaving touchId null in
        // either case.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TouchId")) {
            touchId = getIntent().getExtras().getString("TouchId");
        }
    }

    @Override
    protected void initData() {
        passwordDrawable = getResources().getDrawable(R.mipmap.password_type);
        passwordDrawable.setBounds(0, 0, passwordDrawable.getMinimumWidth(), passwordDrawable.getMinimumHeight());
        codeDrawable = getResources().getDrawable(R.mipmap.code_type);
        codeDrawable.setBounds(0, 0, codeDrawable.getMinimumWidth(), codeDrawable.getMinimumHeight());
        // The length caps match the checks in checkInput: the password may have at most
        // 20 characters but needs at least 8, and the code is exactly 4.
        mEtPassword.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(20)});
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(11)});
        mEtCode.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(4)});
        // Prefills the phone field with the cached login id when one exists.
        String loginId = AppSession.getLoginId();
        if (!TextUtils.isEmpty(loginId) && !TextUtils.equals("", loginId)) {
            mEtPhone.setText(loginId);
        }
        // Hidden but still taking up space, because loginMode starts at 0 (code mode) and only
        // password mode shows this link.
        mTvForgetPassword.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.tv_send, R.id.btn_login, R.id.tv_forgetpassword, R.id.tv_password_type, R.id.tv_privacy_ag1, R.id.tv_privacy_ag2, R.id.tv_weichat_type})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                phone = mEtPhone.getText().toString();
                // Validates the raw phone text before any request. An invalid number returns
                // early, so no countdown starts and the send view stays usable.
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showShort("请填写正确的手机信息");
                    return;
                }
                AppSession.getUnitType(phone);
                //发送验证码
                presenter.requestLoginCode(phone);
                //倒计时
                countDownTimer = new CountDownTimerUtils(mTvSend, 60000, 1000);
                // The countdown runs for 60000 ms with a tick every 1000 ms on mTvSend. It starts
                // as soon as the request is issued and does not wait for the presenter's reply.
                countDownTimer.start();
                ToastUtils.showShort("验证码已发送，请注意查收！");
                break;
            case R.id.btn_login:
                // checkInput also copies the trimmed inputs into phone, code and password, and the
                // login calls below depend on those fields.
                if (checkInput()) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(this);
                    if (loginMode == 0) {
                        // Code mode sends the code with an empty password, and password mode does
                        // the reverse with an empty code. Both pass the unit type for the phone,
                        // the push id and the device type.
                        presenter.login(phone, "verificationCode", code, "", AppSession.getUnitType(phone), AppSession.pushId, DeviceInfo.getInstance().getPhoneType());
                    } else if (loginMode == 1) {
                        presenter.login(phone, "password", "", password, AppSession.getUnitType(phone), AppSession.pushId, DeviceInfo.getInstance().getPhoneType());
                    }
                }
                break;
            case R.id.tv_forgetpassword:
                ForgetPasswordActivity.start(this, mEtPhone.getText().toString().trim());
                break;
            case R.id.tv_password_type:
                // Swaps between the two modes. The toggle always shows the icon and label of the
                // mode it would switch to, so password mode shows codeDrawable and code mode shows
                // passwordDrawable.
                if (loginMode == 0) {
                    //切换为密码登陆方式
                    loginMode = 1;
                    mBtnLogin.setText("登录");
                    mEtPhone.setHint(getString(R.string.login_account_hint));
                    mTvLoginType.setCompoundDrawables(null, codeDrawable, null, null);
                    mTvLoginType.setText(getString(R.string.login_type_code_hint));
                    mLlCodeMode.setVisibility(View.GONE);
                    mLlPasswordMode.setVisibility(View.VISIBLE);
                    mTvForgetPassword.setVisibility(View.VISIBLE);
                } else if (loginMode == 1) {
                    //切换为验证码登陆方式
                    loginMode = 0;
                    mBtnLogin.setText("登录");
                    mEtPhone.setHint(getString(R.string.login_account_hint));
                    mTvLoginType.setCompoundDrawables(null, passwordDrawable, null, null);
                    mTvLoginType.setText(getString(R.string.login_type_password_hint));
                    mLlCodeMode.setVisibility(View.VISIBLE);
                    mLlPasswordMode.setVisibility(View.GONE);
                    mTvForgetPassword.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_privacy_ag1:
                RegistrationAgreementActivity.start(this);
                break;
            case R.id.tv_privacy_ag2:
                PrivacyAgreementActivity.start(this);
                break;
            case R.id.tv_weichat_type:
                //微信登陆
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                // The profile map comes back asynchronously. Only onComplete acts on it; start,
                // error and cancel are ignored and leave the screen unchanged.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media_type) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA media_type, int i, Map<String, String> map) {
                        // A null map is replaced by an empty one so the put and the reads below
                        // cannot fail; the profile fields then all end up null.
                        if (map == null) {
                            map = new HashMap<>();
                        }

                        // Adds a fixed platform entry to the map before it is sent, alongside
                        // whatever profile keys were returned.
                        map.put("platform", "4");
                        // Kept for onLoginUser, which needs these values if the account has not
                        // yet been bound.
                        weChatName = map.get("name");
                        weChatIconUrl = map.get("iconurl");
                        weChatOpenId = map.get("openid");
                        weChatUnionId = map.get("unionid");
                        presenter.loginWithPhoneToken(map, AppSession.pushId, DeviceInfo.getInstance().getPhoneType());

                    }

                    @Override
                    public void onError(SHARE_MEDIA media_type, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media_type, int i) {
                    }
                });

                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes saved state on to the share SDK so it can keep its own state across activity
        // recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it receives the outcome of the WeChat
        // screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: a first press shows a hint and a second press within 2000 ms
        // exits the app. For example, presses at 10000 and 11500 ms exit, because 1500 is not
        // above 2000. Presses at 10000 and 12500 ms show the hint again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // Returns the same presenter instance used for every request on this screen.
        return new MvpPresenter[]{presenter};
    }

    @Override
    public void setNamedFlag(String name, boolean value) {
        // Showing first calls this method with false to dismiss any dialog still open, so only one
        // is kept. The new dialog cannot be cancelled by the user and stays until a false call
        // arrives.
        if (value) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, name);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            // Dismissing twice is harmless because the field is cleared after the first dismissal.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void onLoginResult(boolean success, UserBean userBean, String errorMsg) {
        // A failed result or a null user does nothing in this method.
        if (success && userBean != null) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(this);
            AppSession.hasPendingUpdate = true;
            AppSession.updateUser(userBean);
            // An isRegister of 2 sends the user to PickIdentityActivity and, when a TouchId was
            // supplied, reports it once. Any other value goes to the home screen.
            if (userBean.getIsRegister() == 2) {
                ToastUtils.showShort("注册成功！");
                if (!StringUtils.isEmpty(touchId)) {
                    buriedPointPresenter.reportEvent(touchId);
                }
                PickIdentityActivity.start(this);
            } else {
                HomeActivity.start(this);
                ToastUtils.showShort("登录成功！");
            }
            // RESULT_OK is set before finishing so a caller that started this screen for a result
            // sees the login as successful.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoginLoading(boolean isFirstSuccess) {

    }

    @Override
    public void onLoginUser(boolean success, UserBean userBean) {
        if (success && userBean != null) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(this);
            // When isFirstWx is 1 the user is not stored here. Instead the saved WeChat profile
            // and a phone number are handed to BindWeChatActivity.
            if (userBean.getIsFirstWx() == 1) {
                // The phone number comes from the typed text, falls back to the cached login id,
                // and stays an empty string when both are empty.
                String phoneNum = "";
                if (StringUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    //未填写手机号时取缓存的登录账号
                    if (!StringUtils.isEmpty(AppSession.getLoginId())) {
                        phoneNum = AppSession.getLoginId();
                    }
                } else {
                    phoneNum = mEtPhone.getText().toString().trim();
                }
                BindWeChatActivity.start(this, weChatName, weChatIconUrl, weChatOpenId, phoneNum, weChatUnionId, touchId);
                finish();
            } else {
                // Any other value stores the user and navigates like onLoginResult, but shows no
                // toast and sets no result.
                AppSession.hasPendingUpdate = true;
                AppSession.updateUser(userBean);
                if (userBean.getIsRegister() == 2) {
                    PickIdentityActivity.start(this);
                } else {
                    HomeActivity.start(this);
                }
                finish();
            }
        }

    }

    @Override
    public <M> void setNamedObject(String name, M object) {

    }

    @Override
    public void setNamedPair(String name, int errCode, String errReason) {
        // Shows the text that AppSession.errorText builds from the error code and reason.
        ToastUtils.showShort(AppSession.errorText(errCode, errReason));
    }

    @Override
    protected void onDestroy() {

        // Cancels the countdown so it stops updating mTvSend once the activity is gone, and
        // dismisses any open dialog so its window does not outlive the activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;

        // Calls release on the share SDK before the base class teardown runs.
        UMShareAPI.get(this).release();

        super.onDestroy();
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tans)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.tans)
                .fullScreen(false)
                .init();
    }

    /**
     * Validates in a fixed order: phone empty, phone format, credential empty, credential length.
     * The first failure is shown as a toast and the method returns false. For example, a code of
     * 123 passes the empty check but fails because 3 is not 4, and a seven-character password
     * fails the check against 8. Any loginMode other than 0 or 1 returns true without reading any
     * input.
     */
    public boolean checkInput() {
        if (loginMode == 0) {
            phone = mEtPhone.getText().toString().trim();
            code = mEtCode.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号码");
                return false;
            } else if (!RegexUtils.isMobile(phone)) {
                ToastUtils.showShort("手机号码输入不正确");
                return false;
            } else if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return false;
            } else if (code.length() != 4) {
                ToastUtils.showShort("验证码输入不正确");
                return false;
            }
            return true;
        } else if (loginMode == 1) {
            phone = mEtPhone.getText().toString().trim();
            password = mEtPassword.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号码");
                return false;
            } else if (!RegexUtils.isMobile(phone)) {
                ToastUtils.showShort("手机号码输入不正确");
                return false;
            } else if (StringUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
                return false;
            } else if (password.length() < 8) {
                ToastUtils.showShort("密码长度至少8位");
                return false;
            }
            return true;
        }
        return true;
    }

}
