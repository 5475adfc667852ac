/*
 * Edits the current user's address and saves it through EditUserInfoPresenter. initData fills the
 * field from AppSession's user, and the text watcher keeps a trimmed copy of the input and a
 * character counter. Saving writes the new address straight into the session user before the
 * request and remembers the old one. onEditUserResult then closes the screen with RESULT_OK on
 * success or puts the old address back on failure. The back button closes with RESULT_CANCELED.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.calrevia.orangecds.consultant.yunchat.AppSession;

public class EditAddressInfoActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_address_chatcount)
    TextView mTvAddressChatCount;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_addressinfo)
    EditText mEtAddressInfo;

    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    private int requestCode;

    /**
     * Trimmed text of the field, updated on every change; this is the value that gets saved.
     */
    private String addressInput = "";
    /**
     * The address the session user held just before a save, kept so a failed save can restore it.
     */
    private String originalAddress = "";

    /**
     * The same request code goes both into the extra and to startActivityForResult, so the
     * caller's onActivityResult sees it.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditAddressInfoActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_addressinfo;
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Reuqest")) {
            requestCode = getIntent().getExtras().getInt("Reuqest");
        }
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_edit_useraddressinfo_title));
        // The watcher is attached before the text is filled in below, so that setText already runs
        // onTextChanged and sets addressInput and the counter.
        mEtAddressInfo.addTextChangedListener(this);
        // Reject emoji input and limit the address to 50 characters
        mEtAddressInfo.setFilters(new InputFilter[]{
                FilterUtil.createRegexFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"),
                new InputFilter.LengthFilter(50)});

        if (AppSession.getCurrentUser() != null && !StringUtils.isEmpty(AppSession.getCurrentUser().getAddress())) {
            // The stored address is cut to 50 characters to fit the same limit as the length
            // filter; a 12-character address shows 12/50.
            addressInput = StringUtils.truncate(AppSession.getCurrentUser().getAddress(), 50);
            mEtAddressInfo.setText(addressInput);
            mEtAddressInfo.setSelection(addressInput.length());
            mTvAddressChatCount.setText(addressInput.length() + "/" + "50");
        }
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                // Input that is empty after trimming, such as only spaces, gets a hint toast and
                // nothing is sent.
                if (TextUtils.isEmpty(addressInput) || TextUtils.equals("", addressInput)) {
                    ToastUtils.show(getString(R.string.my_edit_useraddressinfo_hint));
                } else {
                    UserBean userBean = AppSession.getCurrentUser();
                    if (userBean != null) {
                        // The session user is changed before the request so the presenter sends
                        // the new address, while originalAddress keeps the old value for rollback.
                        originalAddress = userBean.getAddress();
                        userBean.setAddress(addressInput);
                        // The outcome returns through onEditUserResult.
                        presenter.editUserInfo(userBean, 10001);
                    }
                }
                break;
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
    public void setNamedPair(String msgCode, int code, String desc) {
        ToastUtils.show(AppSession.errorText(code, desc));
    }

    @Override
    public <M> void setNamedObject(String msgCode, M object) {

    }

    @Override
    public void setNamedFlag(String msgCode, boolean flag) {

    }

    @Override
    public void onEditUserResult(String msgCode, int errorCode, boolean isSuccess) {
        // Only results tagged ACTION_EDIT_SUCCESS are handled; isSuccess then decides between
        // closing the screen and rolling back the address.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", msgCode)) {
            if (isSuccess) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.show("修改地址成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                // Restore the address that was replaced before the request
                if (AppSession.getCurrentUser() != null) {
                    AppSession.getCurrentUser().setAddress(originalAddress);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Leading and trailing spaces are neither counted nor saved: "  Main St " becomes "Main
        // St" and the counter reads 7/50.
        addressInput = charSequence.toString().trim();
        mTvAddressChatCount.setText(addressInput.length() + "/" + "50");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void initImmersionBar() {
        // titleBar keeps the toolbar below the white status bar, and keyboardEnable lets the
        // layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
