/*
 * Edits the contact name of the current user's enterprise and saves it through
 * EditEnterprisePresenter, reusing the activity_edit_username layout. The field is prefilled from
 * the AppSession user, and onTextChanged keeps contactText equal to the trimmed text. A save tap
 * validates contactText, writes it into the shared session user and sends that user to the
 * presenter. onEditEnterpriseResult finishes with RESULT_OK on success, or restores
 * originalContact on the session user on failure.
 */
package com.calrevia.orangecds.consultant.view.activity;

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
import com.calrevia.orangecds.consultant.presenter.EditEnterprisePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEditEnterpriseInfoView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

public class EditEnterpriseContactActivity extends BaseActivity implements TextWatcher, IEditEnterpriseInfoView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Only the hint, filter, text and selection calls of this widget are used here.
     */
    @BindView(R.id.acet_name)
    EditTextWithDel mAcetEditName;
    private EditEnterprisePresenter presenter = new EditEnterprisePresenter(this);
    /**
     * Trimmed field text. It starts empty, so an untouched empty field fails the first check on
     * save.
     */
    private String contactText = "";
    private String originalContact = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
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
        mTvTitle.setText("编辑联系人");
        mAcetEditName.setHint("您的尊称,如王先生或者刘女士");
        // Registered before the prefill, so setText fires onTextChanged and contactText matches
        // what is shown.
        mAcetEditName.addTextChangedListener(this);
        // 过滤表情符号并限制输入长度
        mAcetEditName.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(EditEnterpriseContactActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(10)});
        // Without a session user or a stored contact, the field stays empty and shows the hint.
        if (AppSession.getCurrentUser() != null && !StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getContact())) {
            // Cut to the same limit of 10 that the LengthFilter applies.
            contactText = StringUtils.truncate(AppSession.getCurrentUser().getCdsEnterprise().getContact(), 10);
            mAcetEditName.setText(contactText);
            mAcetEditName.setSelection(contactText.length());
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left://左侧返回按钮
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right://右侧保存按钮
                if (TextUtils.isEmpty(contactText) || TextUtils.equals("", contactText)) {
                    ToastUtils.show("联系人不允许为空！");
                    return;
                }
                // Length is measured on trimmed text, so "A" (1 character) is refused and "Li" (2)
                // passes. The filter already caps input at 10.
                if (contactText.length() < 2) {
                    ToastUtils.show("联系人长度不正确！");
                    return;
                }

                UserBean bean = AppSession.getCurrentUser();
                if (bean != null) {
                    // The session user is changed in place before the request, so the old contact
                    // is kept for the failure branch of onEditEnterpriseResult.
                    originalContact = bean.getCdsEnterprise().getContact();
                    bean.getCdsEnterprise().setContact(contactText);
                    // The value 11011 goes to the presenter unchanged, and the outcome returns
                    // through onEditEnterpriseResult.
                    presenter.editEnterpriseInfo(bean, 11011);
                }
                // There is no default branch, so any other view id does nothing.
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because of the trim, leading and trailing spaces never count toward the two-character
        // minimum.
        contactText = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onEditEnterpriseResult(String action, int action2, boolean result) {
        // Responses carrying any other action are ignored and leave the session user as changed.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            if (result) {
                ToastUtils.show("修改联系人成功!");
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_OK);
                finish();
            } else {
                // 修改失败时恢复原值
                AppSession.getCurrentUser().getCdsEnterprise().setContact(originalContact);
            }
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    public <M> void setNamedObject(String name, M value) {

    }

    @Override
    public void setNamedPair(String name, int result, String resultStr) {
        // Turns the result code and message into text through AppSession.errorText and shows it as
        // a toast.
        ToastUtils.show(AppSession.errorText(result, resultStr));
    }

    @Override
    public void setNamedFlag(String name, boolean value) {

    }

    @Override
    protected void initImmersionBar() {
        // Paints the status bar white, keeps mToolbar below it and lets the layout adjust when the
        // keyboard opens.
        ImmersionBar.with(this).titleBar(mToolbar).keyboardEnable(true).statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false).init();
    }
}
