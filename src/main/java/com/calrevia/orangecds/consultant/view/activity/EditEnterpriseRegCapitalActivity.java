/*
 * Lets the user edit the registered capital of the session user's enterprise and save it through
 * EditUserInfoPresenter. initData prefills the field from AppSession and registers the activity as
 * the field's TextWatcher, so onTextChanged keeps inputValue equal to the trimmed text. Tapping
 * tv_right checks that inputValue parses as a float above zero, keeps the old value in
 * originalValue, writes the new one into the session user and sends that user to the presenter.
 * The presenter answers through onEditUserResult: success closes with RESULT_OK, failure writes
 * originalValue back. Tapping ib_left closes with RESULT_CANCELED.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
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
import com.r.mvp.cn.presenter.MvpPresenter;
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
 * 编辑企业注册资本
 */
public class EditEnterpriseRegCapitalActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.acet_number)
    EditTextWithDel mAcetEditName;

    /**
     * Request code read back from the "Reuqest" extra in initViews; it stays 0 when the extra is
     * absent.
     */
    private int requestCode;

    /**
     * Created with this activity as its view, so its results arrive in onEditUserResult and
     * setNamedPair; createPresenters hands this same instance to BaseActivity.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * Trimmed current text of the field, kept in step by onTextChanged; the save click validates
     * and sends this value instead of reading the view.
     */
    private String inputValue = "";

    /**
     * Registered capital the session user held just before a save, written back by
     * onEditUserResult if the edit fails.
     */
    private String originalValue = "";

    /**
     * Starts the editor for a result. The request code is used both for startActivityForResult and
     * as the "Reuqest" extra, whose key must match the one read in initViews.
     */
    public static void start(BaseActivity context, int requestCode) {
        Intent intent = new Intent(context, EditEnterpriseRegCapitalActivity.class);
        intent.putExtra("Reuqest", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_enterprise_regcapital;
    }

    @Override
    protected void initViews() {

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Reuqest"))
                requestCode = getIntent().getExtras().getInt("Reuqest");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("编辑注册资本");

        // The watcher is attached before the prefill below, so setText also runs onTextChanged and
        // leaves inputValue trimmed.
        mAcetEditName.addTextChangedListener(this);
        // The first filter rejects characters matching the given pattern and shows its message;
        // the second is FilterUtil's number filter with its own limit message.
        mAcetEditName.setFilters(new InputFilter[]{
                FilterUtil.createInputFilter(this, "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                FilterUtil.createNumberInputFilter(this, "输入数字不得大于6位数！",
                        "\"[0-9]*\"", 1000000, 2) });

        // Prefills only when there is a session user whose enterprise has a non-empty registered
        // capital, cuts it to 9 characters and puts the cursor after the last one.
        if (AppSession.getCurrentUser()!=null && !StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getRegisteredCapital())) {
            inputValue = StringUtils.truncate(AppSession.getCurrentUser().getCdsEnterprise().getRegisteredCapital(), 9);
            mAcetEditName.setText(inputValue);
            mAcetEditName.setSelection(inputValue.length());
        }

    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below a white status bar and lets the layout adjust to the soft
        // keyboard.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(com.calrevia.orangecds.consultant.R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    @OnClick({com.calrevia.orangecds.consultant.R.id.ib_left, com.calrevia.orangecds.consultant.R.id.tv_right})
    protected void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.ib_left:
                // Back hides the keyboard and closes with RESULT_CANCELED without changing the
                // session user.
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:

                if (TextUtils.isEmpty(inputValue) || TextUtils.equals("", inputValue)) {
                    ToastUtils.show("");
                    return;
                }


                // Float parsing accepts decimals: "12.5" passes, "0" or "-3" is rejected as not
                // above zero, and "abc" throws and is reported as illegal input.
                try {
                    float tmpValue = Float.parseFloat(inputValue);

                    if (tmpValue <= 0) {
                        ToastUtils.show("注册资金必须大于0！");
                        return;
                    }

                } catch (Exception ex) {
                    ToastUtils.show("注册资金输入非法！");
                    return;
                }

                // The session user is changed before the request so the presenter sends the new
                // capital, and originalValue keeps the old one for a rollback. With no session
                // user nothing is sent.
                UserBean bean = AppSession.getCurrentUser();
                if (bean != null) {

                    originalValue = AppSession.getCurrentUser().getCdsEnterprise().getRegisteredCapital();
                    AppSession.getCurrentUser().getCdsEnterprise().setRegisteredCapital(inputValue);
                    presenter.editUserInfo(bean, 9999);
                }

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        inputValue = s.toString().trim();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onEditUserResult(String action, int requestCode, boolean success) {
        // Only the ACTION_EDIT_SUCCESS action is handled. Failure restores originalValue so the
        // session does not keep a value the server never saved.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            if (success) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.show("修改注册资本成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                AppSession.getCurrentUser().getCdsEnterprise().setRegisteredCapital(originalValue);
            }
        }
    }

    @Override
    public void setNamedPair(String key, int code, String message) {
        // Shows the text AppSession.errorText builds from the presenter's error code and message.
        ToastUtils.show(AppSession.errorText(code, message));
    }

    @Override
    public <M> void setNamedObject(String key, M object) {

    }

    @Override
    public void setNamedFlag(String key, boolean isSucc) {
    }
}
