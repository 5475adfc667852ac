/*
 * Shows a form for publishing a project request and submits it through ReleaseProPresenter.
 * initData sets the title and installs emoji and length filters on the text fields. It also shows
 * the verification-code row only when no user is logged in, and prefills the contact name and
 * phone from the logged-in account. Clicks arrive in onWidgetClick; on submit, checkInput copies
 * trimmed field values into instance fields and converts the budget before the presenter is
 * called. The presenter answers through setNamedFlag for the progress dialog, setNamedPair for
 * error codes, which can switch the code requirement on, and showReleaseResult for success.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ReleaseProjectResult;
import com.calrevia.orangecds.consultant.presenter.ReleaseProPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProView;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.utils.CountDownTimerUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.fragment.PublishProjectDialogFragment;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 顾问APP发布需求
 * </pre>
 */
public class PublishProjectActivity extends BaseActivity implements IReleaseProView {

    /**
     * Assigned by the generated PublishProjectActivity_ViewBinding, and null again after it
     * unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_projectrelease_name)
    EditTextWithDel mEtProjectName;
    @BindView(R.id.et_projectrelease_info)
    EditText mEtProjectInfo;
    @BindView(R.id.et_projectrelease_budget)
    EditText mEtProjectBudget;
    @BindView(R.id.et_projectrelease_pername)
    EditText mEtProjectContactName;
    @BindView(R.id.et_projectrelease_perphone)
    EditText mEtProjectContactPhone;
    @BindView(R.id.fl_verification_code_mode)
    FrameLayout mFlCodeMode;
    @BindView(R.id.et_projectrelease_verification_code)
    EditText mEtProjectVerificationCode;
    @BindView(R.id.tv_projectrelease_sendcode)
    TextView mTvProjectSendCode;
    @BindView(R.id.btn_projectrelease_commit)
    Button mBtnProjectCommit;
    @BindView(R.id.tv_searchguide)
    TextView mTvSearchGuide;


    //需求名称
    private String projectName;
    //需求说明
    private String projectInfo;
    //需求预算，单位分
    private long budgetFen;
    //联系人
    private String contactName;
    //联系人手机号
    private String contactPhone;
    //验证码
    private String verificationCode;

    //倒计时
    private CountDownTimerUtils countDownTimer = null;
    //是否需要验证码
    private boolean codeRequired;

    /**
     * Created with this activity as its view during field initialization, before onCreate;
     * createPresenters hands this same instance to the base class.
     */
    private ReleaseProPresenter presenter = new ReleaseProPresenter(this);
    /**
     * Non-null only while a progress dialog is shown; setNamedFlag replaces or clears it.
     */
    private LoginProgressDialog progressDialog = null;

    /**
     * 启动
     *
     * @param cxt 上下文
     */
    public static void start(@NotNull Context cxt) {
        // No extras are passed; the starting values come from AppSession in initData.
        Intent intent = new Intent(cxt, PublishProjectActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishproject;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        //设置title
        mTvTitle.setText(getString(R.string.projectrelease_title));
        //返回按扭
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);
        //已登录无需验证码，未登录需要验证码
        if (AppSession.getCurrentUser() != null) {
            // A logged-in user submits without a code, and the row stays hidden unless
            // setNamedPair later reveals it.
            mFlCodeMode.setVisibility(View.GONE);
            codeRequired = false;
        } else {
            mFlCodeMode.setVisibility(View.VISIBLE);
            codeRequired = true;
        }
        // 需求名称限制输入表情，最长30字
        mEtProjectName.setFilters(new InputFilter[]{FilterUtil.regexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        //需求说明限制输入表情，最长500字
        mEtProjectInfo.setFilters(new InputFilter[]{FilterUtil.regexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(500)});
        //项目预算不能输入表情，数值不得大于6位数
        mEtProjectBudget.setFilters(new InputFilter[]{FilterUtil.regexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(15), FilterUtil.numberFilter(this, "输入数字不得大于6位数！", "\"[0-9]*\"", 1000000, 2)});
        //联系人不能输入表情，并最多只能输入10位字符
        mEtProjectContactName.setFilters(new InputFilter[]{FilterUtil.regexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        //手机号不能输入表情，最长11位
        mEtProjectContactPhone.setFilters(new InputFilter[]{FilterUtil.regexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        //验证码最大4位
        mEtProjectVerificationCode.setFilters(new InputFilter[]{FilterUtil.regexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(4)});

        // Prefilled text goes through limitLength with the same caps as the length filters, 10
        // characters for the name and 11 for the phone. Account types "3" and "2" both take the
        // contact from the enterprise record, and every other type takes the user name.
        if (AppSession.getCurrentUser() != null) {
            if (StringUtils.equals("3", AppSession.getCurrentUser().getAccountType())) {
                //填充企业联系人与手机号
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getContact())) {
                    mEtProjectContactName.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCdsEnterprise().getContact(), 10));
                }
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())) {
                    mEtProjectContactPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(), 11));
                }
            } else if (StringUtils.equals("2", AppSession.getCurrentUser().getAccountType())) {
                //填充企业联系人与手机号
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getContact())) {
                    mEtProjectContactName.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCdsEnterprise().getContact(), 10));
                }
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())) {
                    mEtProjectContactPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(), 11));
                }
            } else {
                //其他账号填充用户名与手机号
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getUserName())) {
                    mEtProjectContactName.setText(StringUtils.limitLength(AppSession.getCurrentUser().getUserName(), 10));
                }
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())) {
                    mEtProjectContactPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(), 11));
                }
            }
        } else {
            // When no user is logged in, both contact fields start empty.
            mEtProjectContactName.setText("");
            mEtProjectContactPhone.setText("");
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_searchguide, R.id.tv_projectrelease_sendcode, R.id.btn_projectrelease_commit, R.id.tv_open_ag})
    protected void onWidgetClick(View view) {
        // All five bound views reach this method through the generated binding, and the view id
        // selects the action.
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_searchguide:
                //发布需求引导弹窗
                PublishProjectDialogFragment guideFragment = new PublishProjectDialogFragment();
                // The simple class name is used as the fragment tag.
                guideFragment.show(getSupportFragmentManager(), PublishProjectActivity.class.getSimpleName());
                break;
            case R.id.btn_projectrelease_commit:
                //判断信息是否填完整，交给presenter提交需求
                if (checkInput()) {
                    // The push registration id (AppSession.pushId) goes as the phone token.
                    presenter.submitProject(projectName, projectInfo, budgetFen, contactName,
                            contactPhone, verificationCode, AppSession.pushId, DeviceInfo.getInstance().getPhoneType());
                }
                break;
            case R.id.tv_projectrelease_sendcode:
                // The phone is stored in contactPhone here and is read again by checkInput on
                // submit.
                contactPhone = mEtProjectContactPhone.getText().toString().trim();
                //获取验证码先判断手机号是否正确
                if (!TextUtils.isEmpty(contactPhone)) {
                    if (!RegexUtils.isMobile(contactPhone)) {
                        ToastUtils.show("手机号码输入不正确");
                        return;
                    }
                } else {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                //发送验证码
                countDownTimer = new CountDownTimerUtils(mTvProjectSendCode, 60000, 1000);
                countDownTimer.start();
                // The request is sent after local checks only, and the toast below appears without
                // waiting for the presenter's reply.
                presenter.requestLoginCode(contactPhone);
                //toast提示验证码已发送
                ToastUtils.show("验证码已发送，请注意查收！");
                break;
            case R.id.tv_open_ag:
                //打开协议
                ReleaseProjectAgreementActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 判断信息是否填写完整
     *
     * @return true 信息完整，可以提交
     */
    private boolean checkInput() {
        //判断需求名称
        projectName = mEtProjectName.getText().toString().trim();
        // Checks run in form order and stop at the first failure with a toast. Fields read before
        // that point keep their new values.
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.show("请输入需求名称");
            return false;
        }
        //需求说明
        projectInfo = mEtProjectInfo.getText().toString().trim();
        //项目预算
        String projectBudget = mEtProjectBudget.getText().toString().trim();
        // An empty budget is allowed and leaves budgetFen unchanged: 0 unless an earlier submit
        // set it.
        if (!TextUtils.isEmpty(projectBudget)) {
            boolean isNumber = true;
            //判断项目预算是否是数字且不小于0
            float budgetDouble = -1;
            try {
                // A parse failure such as "abc" is caught and becomes the toast below; negative
                // numbers parse fine and are rejected by the next check.
                budgetDouble = Float.parseFloat(projectBudget);
            } catch (Exception ex) {
                isNumber = false;
            }
            if (!isNumber) {
                ToastUtils.show("请输入正确的项目预算");
                return false;
            }
            if (budgetDouble < 0) {
                ToastUtils.show("请输入正确的项目预算");
                return false;
            }
            //预算以万元为单位，换算为分
            budgetFen = Math.round(budgetDouble * 100d * 10000);
        }
        //判断联系人
        contactName = mEtProjectContactName.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.show("请输入联系人");
            return false;
        }
        //联系人手机号
        contactPhone = mEtProjectContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.show("请输入手机号码");
            return false;
        }
        //判断手机号是否合法
        if (!RegexUtils.isMobile(contactPhone)) {
            ToastUtils.show("手机号码输入不正确");
            return false;
        }
        //验证码
        verificationCode = mEtProjectVerificationCode.getText().toString().trim();
        //根据登录状态判断是否需要验证码
        if (codeRequired && TextUtils.isEmpty(verificationCode)) {
            ToastUtils.show("请输入验证码");
            return false;
        }
        //判断验证码是否符合
        if (codeRequired && verificationCode.length() != 4) {
            ToastUtils.show("验证码输入不正确");
            return false;
        }
        return true;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // The base class receives this one presenter.
        return new MvpPresenter[]{presenter};
    }

    @Override
    public <M> void setNamedObject(String dataTag, M data) {

    }

    @Override
    public void showReleaseResult(boolean success, ReleaseProjectResult result) {
        // Only success is handled; on failure this method does nothing.
        if (success) {
            KeyboardUtils.hideSoftInput(this);
            //更新当前用户信息
            if (result.getCustomerInfo() != null && result.getCustomerInfo().getId() > 0) {
                AppSession.updateUser(result.getCustomerInfo());
                // An isRegister value of 2 makes the activity report one analytics event with a
                // fixed event id.
                if (result.getCustomerInfo().getIsRegister() == 2) {
                    //新用户发需求埋点统计
                    buriedPointPresenter.reportEvent("e01c0b84-3281-11ea-b2c1-00163e0a6a0c");
                }
            }
            //提交成功
            PublishProjectResultActivity.start(this, result);
            //关闭当前页面
            finish();
        }
    }

    @Override
    public void setNamedFlag(String dataTag, boolean flag) {
        // The false branch runs first and dismisses any open dialog, so only one dialog is tracked
        // at a time. The new dialog receives dataTag, and the user cannot cancel it.
        if (flag) {
            setNamedFlag("",false);
            progressDialog = new LoginProgressDialog(this, dataTag);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            // Also covers the case where no dialog is open, since onDestroy and the true branch
            // both call this branch unconditionally.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void setNamedPair(String dataTag, int first, String second) {
        // Codes 101 and 106 turn on the code requirement and show the code row. Every code shows
        // the message that errorText returns.
        if (first == 101 || first == 106) {
            // From now on checkInput demands a 4-character code, even for a logged-in user.
            codeRequired = true;
            ToastUtils.show(AppSession.errorText(first,second));
            //展示验证码栏
            mFlCodeMode.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(AppSession.errorText(first,second));
        }
    }

    @Override
    protected void initImmersionBar() {
        // Ties status bar handling to the toolbar, with a white status bar, automatic dark mode
        // and keyboard adjustment enabled.
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mToolbar).statusBarColor(R.color.white).autoDarkModeEnable(true).keyboardEnable(true).fullScreen(false).init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks on mTvProjectSendCode once the activity is gone, and the
        // dialog is dismissed before super.onDestroy runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        setNamedFlag("", false);
        super.onDestroy();
    }
}
