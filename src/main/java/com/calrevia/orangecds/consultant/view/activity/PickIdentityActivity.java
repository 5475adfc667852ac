/*
 * Lets a newly registered user choose a personal or enterprise identity and set a password, then
 * registers through PickCheckExistPresenter. For an enterprise, the presenter first checks the
 * company name, and onCheckExistResult registers only when the name is reported free.
 * showCheckLoading with true ends the flow on the home screen. The presenter also drives the
 * progress dialog through setNamedFlag and error toasts through setNamedPair.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.presenter.PickCheckExistPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IPickCheckExistView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 注册后选择身份（个人/企业），企业先校验公司名是否已存在，再完善信息
 */
public class PickIdentityActivity extends BaseActivity implements IPickCheckExistView {

    private EditText mEtCompanyName;
    private EditText mEtPassword;

    /**
     * The same instance is handed to the base class through createPresenters.
     */
    private PickCheckExistPresenter presenter = new PickCheckExistPresenter(this);
    /**
     * Non-null only while a progress dialog is showing.
     */
    private LoginProgressDialog progressDialog = null;

    /**
     * 身份：1 个人，2 企业
     */
    private int userType = 1;
    /**
     * checkInput refreshes companyName and password on each submit, and onCheckExistResult reads
     * them again later. The request therefore uses exactly the values that passed the checks.
     */
    private String companyName;
    private String password;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PickIdentityActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_identity;
    }

    @Override
    protected void initViews() {
        mEtCompanyName = findViewById(R.id.et_company_name);
        mEtPassword = findViewById(R.id.et_password);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择身份");
        // Both fields reject characters in the listed Unicode ranges with a toast. The company
        // name is capped at 30 characters and the password at 20.
        mEtCompanyName.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(30)});
        mEtPassword.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void initListeners() {
        ((RadioGroup) findViewById(R.id.rg_identity)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the enterprise button means personal, and the company
            // field is shown only for enterprise.
            userType = checkedId == R.id.rb_identity_enterprise ? 2 : 1;
            mEtCompanyName.setVisibility(userType == 2 ? View.VISIBLE : View.GONE);
        });
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View v) {
        // checkInput runs before the keyboard is hidden, so a failed check leaves the keyboard up
        // for correction.
        if (v.getId() == R.id.btn_submit && checkInput()) {
            KeyboardUtils.hideSoftInput(this);
            if (userType == 2) {
                //企业先校验公司名
                presenter.checkCompanyExist(companyName);
            } else {
                // Personal users register with an empty company name; the third argument is 0 on
                // both paths.
                presenter.registerUser(userType, "", 0, password);
            }
        }
    }

    /**
     * 校验公司名（企业）和密码，第一个不通过的给出提示并返回false
     */
    private boolean checkInput() {
        // Both values are trimmed, so leading and trailing spaces never reach the checks or the
        // request.
        companyName = mEtCompanyName.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        if (userType == 2 && StringUtils.isEmpty(companyName)) {
            ToastUtils.showShort("请输入公司名称");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (password.length() < 8) {
            ToastUtils.showShort("密码长度至少8位");
            return false;
        }
        // Reached only with at least 8 characters. For example, "abcdefgh" passes the length test
        // and is then judged by RegexUtils.isPassword.
        if (!RegexUtils.isPassword(password)) {
            ToastUtils.showShort("密码至少包含数字/大小写英文字符其两项");
            return false;
        }
        return true;
    }

    @Override
    public void onCheckExistResult(boolean success, int type) {
        if (!success) return;
        // Type 0 means the name is free; any other type is treated as taken.
        if (type == 0) {
            presenter.registerUser(userType, companyName, 0, password);
        } else {
            ToastUtils.showShort("该公司名称已存在！");
        }
    }

    @Override
    public void showCheckLoading(boolean success) {
        //完善信息成功
        if (success) {
            // false is ignored, and the user stays on this page to try again.
            ToastUtils.showShort("信息完善成功！");
            HomeActivity.start(this);
            finish();
        }
    }

    @Override
    public void setNamedFlag(String name, boolean flag) {
        if (flag) {
            // Closes any dialog already showing before making a new one, so two never stack.
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, name);
            // Not cancelable, so only setNamedFlag with false closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void setNamedPair(String name, int code, String message) {
        ToastUtils.showShort(AppSession.errorText(code, message));
    }

    @Override
    public <M> void setNamedObject(String name, M model) {

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.toolbar))
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing, because its window is going away.
        setNamedFlag("", false);
        super.onDestroy();
    }
}
