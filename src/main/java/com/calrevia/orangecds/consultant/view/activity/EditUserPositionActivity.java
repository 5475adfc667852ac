/*
 * Lets the signed-in user change the positional title stored on the session's current UserBean and
 * save it through EditUserInfoPresenter. initData sets up the header bar, installs input filters
 * on the field and loads the existing title. onTextChanged keeps positionInput in step with the
 * field. The save button writes that value onto the shared session user before asking the
 * presenter to send it. The presenter answers through onEditUserResult, which closes the screen
 * with RESULT_OK on success or puts the earlier title back on failure, and through setNamedPair,
 * which shows an error toast.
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

public class EditUserPositionActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.acet_position)
    EditTextWithDel mAcetEditPosition;    //职位输入框

    /**
     * Built at field initialisation with this activity as its view, and handed to the base class
     * through createPresenters.
     */
    private EditUserInfoPresenter editPresenter = new EditUserInfoPresenter(this);
    /**
     * Trimmed text of the field, refreshed on every change; it stays empty until the user types or
     * a stored title is loaded, and save refuses to send while it is empty.
     */
    private String positionInput = "";

    /**
     * The session user's title as it was just before the last save, kept so a failed save can be
     * rolled back.
     */
    private String savedPosition = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_position;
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
        mTvTitle.setText(getString(R.string.my_edit_user_position_title));
        mAcetEditPosition.addTextChangedListener(this);

        // FilterUtil receives a toast message and a character pattern; the resulting filter runs
        // first, ahead of the length limit.
        InputFilter filter = FilterUtil.createFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        // Typed input is capped at 10 characters, and because the filters are installed before
        // setText, the loaded value passes through them too.
        mAcetEditPosition.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});


        //绑定职称现在数据
        UserBean userBean = AppSession.getCurrentUser();
        // With no session user or a blank stored title, the field and positionInput both stay
        // empty.
        if (userBean != null && !StringUtils.isBlank(userBean.getPositionalTitles())) {
            // Uses the same limit of 10 as the LengthFilter.
            positionInput = StringUtils.limitLength(userBean.getPositionalTitles(), 10);
            // The watcher is already attached, so this also fires onTextChanged and re-stores the
            // trimmed text in positionInput.
            mAcetEditPosition.setText(positionInput);
            // Puts the cursor after the last character so typing continues at the end.
            mAcetEditPosition.setSelection(positionInput.length());
        }


    }


    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left: {
                // Back leaves without saving, and the caller sees RESULT_CANCELED.
                KeyboardUtils.hide(EditUserPositionActivity.this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            }
            case R.id.tv_right: {
                // Whitespace-only input was trimmed to "" by onTextChanged, so it is rejected here
                // with a hint toast.
                if (TextUtils.isEmpty(positionInput) || TextUtils.equals("", positionInput)) {
                    ToastUtils.show(getString(R.string.my_edit_user_position_input_hint));
                    return;
                }
                UserBean user = AppSession.getCurrentUser();
                if (user != null) {
                    // The old value must be captured before the shared user object is changed,
                    // because the failure branch of onEditUserResult restores it.
                    savedPosition = user.getPositionalTitles();
                    user.setPositionalTitles(positionInput);
                    // Sends the whole user with the constant 10010; if there is no session user,
                    // nothing is sent and no message appears.
                    editPresenter.editUserInfo(user, 10010);
                }
                break;
            }
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{editPresenter};

    }

    @Override
    public <M> void setNamedObject(String key, M obj) {

    }

    @Override
    public void setNamedFlag(String key, boolean value) {

    }

    @Override
    public void setNamedPair(String key, int v1, String v2) {

        // Turns the code and text pair reported by the presenter into a toast through
        // AppSession.errorText.
        ToastUtils.show(AppSession.errorText(v1, v2));
    }

    @Override
    protected void initImmersionBar() {
        // Places the toolbar below a white status bar and enables keyboard handling for the
        // window.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    //---------------------------------------------------TextWatch-------------------------------------------------

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trims on each change, so for example "  Manager " is saved as "Manager".
        positionInput = s.toString().trim();
    }


    //---------------------------------------------------Interface-------------------------------------------------

    @Override
    public void onEditUserResult(String action, int whatEdit, boolean isSuccess) {
        // Results for any other action are ignored.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            if (isSuccess) {
                KeyboardUtils.hide(EditUserPositionActivity.this);
                ToastUtils.show("修改职务成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                // The failed edit is undone on the shared session user, and the screen stays open
                // so the user can try again.
                if (AppSession.getCurrentUser() != null)
                    AppSession.getCurrentUser().setPositionalTitles(savedPosition);
            }
        }
    }
}
