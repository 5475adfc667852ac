/*
 * Runs the amount verification step of enterprise certification. The screen shows the receiving
 * account name and number from the session's enterprise, and the user types the amount received
 * and submits it through the auth presenter. A successful verify result makes the home presenter
 * reload the user profile. Once a profile arrives, the session user is replaced, this screen
 * finishes and the verified screen opens. setNamedFlag drives a single blocking progress dialog
 * and setNamedPair shows errors as toasts. Leaving through either the toolbar back button or the
 * back key opens the home screen.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.CompanyCertificationParamBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EnterpriseVerifiedAuthPresenter;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEnterpriseVerifiedAutoView;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

public class EnterpriseVerifiedMoneyActivity extends BaseActivity implements IEnterpriseVerifiedAutoView, IHomeView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_receive_bankname)
    TextView mEtReceiveBankName;
    @BindView(R.id.et_receive_banknumber)
    TextView mEtReceiveBankNumber;
    @BindView(R.id.et_receive_money)
    EditText mEtReceiveMoney;
    @BindView(R.id.ll_btn_mode)
    LinearLayoutCompat mLlBtnMode;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Both presenters are built with this activity as their view and are handed to the base class
     * through createPresenters.
     */
    private EnterpriseVerifiedAuthPresenter authPresenter = new EnterpriseVerifiedAuthPresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);
    private LoginProgressDialog progressDialog;
    /**
     * Certification parameters passed in by start; it stays null when the intent carries no Params
     * extra.
     */
    private CompanyCertificationParamBean paramBean;

    /**
     * Stores the bean under the Params key, and initViews reads it back with getSerializable. The
     * two must agree on that key and the bean must travel as a Serializable for the cast there to
     * succeed.
     */
    public static void start(@NonNull Context context, CompanyCertificationParamBean bean) {
        Intent intent = new Intent(context, EnterpriseVerifiedMoneyActivity.class);
        intent.putExtra("Params", bean);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        // Checks for extras and for the key first, so a launch without the bean leaves paramBean
        // null instead of failing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Params")) {
            paramBean = (CompanyCertificationParamBean) getIntent().getExtras().getSerializable("Params");
        }
    }

    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("金额验证");
        // The regex filter rejects characters in the listed emoji and symbol ranges and shows a
        // toast. The length filter caps the amount at four characters. Together with the commit
        // check, only inputs of three or four characters can be submitted.
        mEtReceiveMoney.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"),
                new InputFilter.LengthFilter(4)
        });
        // Reads the enterprise name and account number from the session user. nullToEmpty turns a
        // missing value into an empty label.
        mEtReceiveBankName.setText(StringUtils.nullToEmpty(AppSession.getCurrentUser().getCdsEnterprise().getName()));
        mEtReceiveBankNumber.setText(StringUtils.nullToEmpty(AppSession.getCurrentUser().getCdsEnterprise().getAccountNumber()));
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.fixInputMethodLeak(this);
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // Finishes the screen with a toast when the session has no user or the user has no
        // enterprise. The first case returns early because the second check would dereference the
        // null user.
        if (AppSession.getCurrentUser() == null) {
            ToastUtils.show("用户信息为空！");
            this.finish();
            return;
        }
        if (AppSession.getCurrentUser().getCdsEnterprise() == null) {
            ToastUtils.show("企业信息为空！");
            this.finish();
        }
    }

    /**
     * Both clicks arrive through the binding's debounced listeners and are told apart by view id.
     */
    @OnClick({R.id.ib_left, R.id.btn_commit})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                // Home is started right after finish, so the toolbar back button both closes this
                // screen and opens home.
                HomeActivity.start(this);
                break;
            case R.id.btn_commit:
                // The amount is trimmed, then checked for being empty and for its length. With the
                // four-character cap, only lengths 3 and 4 pass: "0.12" is sent, while "12" gets
                // the incorrect-amount toast.
                String receiveMoney = mEtReceiveMoney.getText().toString().trim();
                if (StringUtils.isEmpty(receiveMoney)) {
                    ToastUtils.show("请输入打款金额");
                    break;
                }
                if (receiveMoney.length() <= 2) {
                    ToastUtils.show("打款金额输入不正确");
                    break;
                }
                // The trimmed string is passed as typed; no numeric parsing happens here.
                authPresenter.verifyEnterprise(receiveMoney);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Returning true consumes the back key and skips the default handling. Unlike the toolbar
        // button, this path starts home without calling finish on this activity.
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_BACK:
                HomeActivity.start(EnterpriseVerifiedMoneyActivity.this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_money;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // Returns the same instances held in the fields, so the presenters called in the click
        // handler and the callbacks are the ones given to the base class.
        return new MvpPresenter[]{authPresenter, homePresenter};
    }


    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below a white status bar and lets ImmersionBar handle keyboard
        // resizing.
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
    public void onAutoVerifyResult(boolean isSuccess) {
        // Only success reloads the user profile; a false result leaves the screen open for another
        // attempt.
        if (isSuccess) {
            homePresenter.loadUserProfile();
        }
    }


    @Override
    public void showHomeUser(boolean success, UserBean user) {
        // The screen leaves only when the reload succeeds with a non-null user. The session user
        // is replaced before the next screen starts.
        if (success && user != null) {
            AppSession.updateUser(user);
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.show("企业认证成功！");
            EnterpriseVerifiedMoneyActivity.this.finish();
            VerifiedActivity.start(EnterpriseVerifiedMoneyActivity.this);
        }
    }

    /**
     * Named objects are not used by this screen, so the callback is empty.
     */
    @Override
    public <M> void setNamedObject(String name, M object) {
    }

    /**
     * A true flag first calls this method with false to dismiss any open dialog, so at most one
     * progress dialog exists at a time. The new dialog receives name and cannot be cancelled by
     * the user. A false flag with no open dialog does nothing.
     */
    @Override
    public void setNamedFlag(String name, boolean flag) {
        if (flag) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, name);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void setNamedPair(String name, int code, String desc) {
        // Shows the session's error text for the given code and description as a toast.
        ToastUtils.show(AppSession.errorText(code, desc));
    }
}
