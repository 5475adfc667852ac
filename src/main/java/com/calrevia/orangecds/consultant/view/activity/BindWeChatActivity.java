/*
 * Links a WeChat identity, received through the intent, to a phone number confirmed with a
 * verification code. start packs the display name, avatar URL, open and union ids, a suggested
 * phone and an action id into extras; initViews reads them and initData fills the header and the
 * input limits. Send code validates the phone, asks WeChatBindPresenter to send a code and starts
 * a 60-second countdown. Submit re-validates both fields and calls bindWeChat with the stored ids,
 * push id and device type. The presenter answers through showBindUser, setNamedFlag and
 * setNamedPair, and on success the session user is replaced and the next screen opened.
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
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.WeChatBindPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IWeChatBindView;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.utils.CountDownTimerUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @desc : 绑定微信
 */
public class BindWeChatActivity extends BaseActivity implements IWeChatBindView {

    String userName;
    String avatarUrl;
    /**
     * openId, unionId and actionId come only from the intent. phone and code are overwritten from
     * the inputs on every send-code or submit click.
     */
    private String openId;
    private String unionId;
    private String actionId;
    private String phone;
    private String code;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.civ_usericon)
    CircleImageView mCivUserIcon;
    @BindView(R.id.tv_username)
    TextView mTvUserName;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.ll_code_mode)
    LinearLayoutCompat mLlCodeMode;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.tv_sendcode)
    TextView mTvSendCode;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * The only presenter returned from createPresenters; the same instance handles both sending
     * the code and binding.
     */
    private WeChatBindPresenter presenter = new WeChatBindPresenter(this);

    /**
     * The phone passed in by the caller, used once to prefill the input. phone holds whatever was
     * last read from the field.
     */
    private String initialPhone;

    /**
     * Set on every valid send-code click; onDestroy cancels the timer held here at that moment.
     */
    private CountDownTimerUtils countDownTimer = null;
    /**
     * Non-null only while a progress dialog opened by setNamedFlag is showing.
     */
    private LoginProgressDialog loadingDialog = null;

    public static void start(Context context, String userName, String avatarUrl, String openId, String phone, String unionId, String actionId) {
        Intent starter = new Intent(context, BindWeChatActivity.class);
        starter.putExtra("Name", userName);
        starter.putExtra("Url", avatarUrl);
        starter.putExtra("OpenId", openId);
        starter.putExtra("Unionid", unionId);
        starter.putExtra("Phone", phone);
        starter.putExtra("ActionId", actionId);
        context.startActivity(starter);
    }

    @Override
    protected void initViews() {
        // Each extra is read only when present, so a missing key leaves its field null. initData
        // skips the name, avatar or prefill when the value is null or empty, while null ids are
        // passed to the presenter as they are.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Name")) {
            userName = getIntent().getStringExtra("Name");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Url")) {
            avatarUrl = getIntent().getStringExtra("Url");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("OpenId")) {
            openId = getIntent().getStringExtra("OpenId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Phone")) {
            initialPhone = getIntent().getStringExtra("Phone");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Unionid")) {
            unionId = getIntent().getStringExtra("Unionid");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ActionId")) {
            actionId = getIntent().getStringExtra("ActionId");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("绑定微信");

        if (!StringUtils.isEmpty(userName)) {
            mTvUserName.setText(userName);
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoaderUtils.loadImage(this, avatarUrl, mCivUserIcon);
        }

        // 输入过滤
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(11)});
        // Same emoji filter as the phone field above. The 4-character cap matches the length check
        // in checkInput; the phone field is capped at 11.
        mEtCode.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(4)});

        // The passed-in phone is cut to 11 characters, the same cap as the field's length filter.
        if (!StringUtils.isEmpty(initialPhone)) {
            mEtPhone.setText(StringUtils.limitLength(initialPhone, 11));
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindwechat;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Dismisses any progress dialog still showing, so none stays open after the activity goes
        // away.
        setNamedFlag("", false);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_sendcode, R.id.btn_submit})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // 关闭键盘
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_sendcode: {
                // Read without trimming here. checkInput re-reads and trims the field on submit,
                // so the bind request uses the trimmed value.
                phone = mEtPhone.getText().toString();
                // 校验手机号码
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showShort("手机号码输入不正确");
                    return;
                }

                // 发送验证码
                presenter.sendBindCode(phone);

                // The countdown and the sent toast start right after the request is issued,
                // without waiting for the presenter's reply. The timer is given mTvSendCode and
                // runs 60000 ms in 1000 ms steps, which is 60 ticks.
                countDownTimer = new CountDownTimerUtils(mTvSendCode, 60000L, 1000L);
                countDownTimer.start();

                ToastUtils.showShort("验证码已发送，请注意查收！");
                break;
            }
            case R.id.btn_submit:
                // 验证
                if (checkInput()) {
                    // phone and code are the trimmed values checkInput has just stored; the push
                    // id and device type go along with the WeChat ids from the intent.
                    presenter.bindWeChat(phone, openId, code, unionId, AppSession.pushId, DeviceInfo.getInstance().getPhoneType());
                }
                break;
        }

    }

    /**
     * Reads and trims both inputs into phone and code, then checks in order: empty phone, phone
     * failing RegexUtils.isMobile, empty code, code not exactly 4 characters. The first failing
     * rule shows its toast and returns false. Example: a valid phone with code "123" passes the
     * first three checks and fails the length check.
     */
    private boolean checkInput() {
        phone = mEtPhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (StringUtils.isEmpty(code) || code.length() != 4) {
            ToastUtils.showShort("验证码输入不正确");
            return false;
        }
        return true;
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
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void showBindResult(boolean isSuccess) {

    }

    @Override
    public void showBindUser(boolean isSuccess, UserBean bean) {
        // A false isSuccess is ignored by this method, and the screen stays open for another try.
        if (isSuccess) {
            // 关闭键盘
            KeyboardUtils.hideSoftInput(this);

            // 绑定成功
            AppSession.updateUser(bean);
            // 更新标识
            AppSession.hasPendingUpdate = true;
            // 显示成功
            ToastUtils.showShort("绑定成功！");

            // 添加埋点
            if (!StringUtils.isEmpty(actionId)) {
                // buriedPointPresenter comes from BaseActivity; an event is reported only when the
                // caller supplied an action id.
                buriedPointPresenter.reportEvent(actionId);
            }

            // 此账号从未注册成功时，跳转身份选择页面
            if (bean.getIsRegister() == 2) {
                PickIdentityActivity.start(this);
            } else {
                HomeActivity.start(this);
            }

            // 关闭页面
            finish();
        }
    }

    @Override
    public <M> void setNamedObject(String name, M data) {

    }

    @Override
    public void setNamedFlag(String name, boolean flag) {
        // Showing a dialog first runs the false branch, so the previous dialog is dismissed and at
        // most one is held. name is passed to the new dialog. Because the dialog is not
        // cancelable, only a later false call or onDestroy closes it.
        if (flag) {
            setNamedFlag("", false);
            loadingDialog = new LoginProgressDialog(BindWeChatActivity.this, name);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void setNamedPair(String name, int error, String msg) {
        // The toast text comes from AppSession.errorText, using the error code and message.
        ToastUtils.showShort(AppSession.errorText(error, msg));
    }
}
