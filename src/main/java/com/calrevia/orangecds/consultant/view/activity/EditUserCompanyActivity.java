/*
 * Lets the signed-in user edit their company name and save it through EditUserInfoPresenter.
 * initData fills the field from the current AppSession user, and onTextChanged keeps companyName
 * equal to the trimmed field text. The save button writes that value into the shared user object
 * before asking the presenter to send it. onEditUserResult then either closes the screen with
 * RESULT_OK or puts back the value kept in oldCompany, so the session user is changed before the
 * reply and restored only on a reported failure. The back button closes with RESULT_CANCELED and
 * leaves the user untouched.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * <p>description：编辑用户公司/更改用户公司 Activity</p>
 */
public class EditUserCompanyActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.acet_cpmpany_name)
    EditTextWithDel mAcetEditCompany;

    /**
     * 编辑用户信息库
     */
    private EditUserInfoPresenter presenter;

    // 当前的用户公司
    private String companyName = "";

    // 修改之前的用户公司
    private String oldCompany = "";

    /**
     * The presenter is built once here, so the instance handed out by createPresenters is the same
     * one the save click calls.
     */
    public EditUserCompanyActivity() {
        presenter = new EditUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_edit_user_company_title));

        // Registered before the prefill's setText below, so the prefill also goes through
        // onTextChanged and companyName ends up trimmed rather than raw. Both filters are applied
        // to every edit, including that setText, and the length filter caps input at 30
        // characters.
        mAcetEditCompany.addTextChangedListener(this);
        //过滤emoji表情
        mAcetEditCompany.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(30)});

        // Prefill only when a user is signed in and has a non-empty company; otherwise companyName
        // stays "" and saving without typing only shows the hint toast. The stored value is passed
        // through truncate with the same 30 the length filter uses, and the cursor is placed at
        // its end.
        if (AppSession.getCurrentUser() != null
                && !StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerCompany())) {
            companyName = StringUtils.truncate(AppSession.getCurrentUser().getCustomerCompany(), 30);
            mAcetEditCompany.setText(companyName);
            mAcetEditCompany.setSelection(companyName.length());
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            // 保存
            case R.id.tv_right:
                // companyName is trimmed, so a field holding only spaces counts as empty and no
                // request is sent.
                if (StringUtils.isEmpty(companyName)) {
                    ToastUtils.showShort(getString(R.string.my_edit_user_company_input_hint));
                    return;
                }
                // The session user object itself is modified, not a copy: its company is replaced
                // before the request, and oldCompany keeps the earlier value for onEditUserResult
                // to restore on failure.
                UserBean user = AppSession.getCurrentUser();
                if (user != null) {
                    //保存旧的数据,便于保存失败时恢复
                    oldCompany = user.getCustomerCompany();
                    user.setCustomerCompany(companyName);
                    presenter.editUserInfo(user, 10009);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the layout move up for the soft keyboard, and titleBar keeps the
        // toolbar clear of the white status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Storing the trimmed string means input "  ab  " is saved as "ab".
        companyName = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onEditUserResult(String action, int requestCode, boolean isSuccess) {
        // Only the ACTION_EDIT_SUCCESS action is handled. On success the keyboard is hidden and
        // RESULT_OK goes back to the caller. On failure the screen stays open, so the user can try
        // again with the old company restored.
        if ( TextUtils.equals("ACTION_EDIT_SUCCESS", action) ) {
            if (isSuccess) {
                //保存成功要关闭键盘
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改公司名称成功!");
                setResult(Activity.RESULT_OK);
                finish();
            }
            else {
                // 保存失败，恢复旧的数据
                if(null != AppSession.getCurrentUser())
                    AppSession.getCurrentUser().setCustomerCompany(oldCompany);
            }
        }
    }

    @Override
    public <M> void setNamedObject(String key, M obj) {

    }

    @Override
    public void setNamedFlag(String key, boolean flag) {

    }

    @Override
    public void setNamedPair(String key, int intObj, String stringObj) {
        // Error pairs are shown as a toast built by AppSession.errorText from the code and
        // message; the key is not used.
        ToastUtils.showShort(AppSession.errorText(intObj, stringObj));
    }
}
