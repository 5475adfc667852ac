/*
 * Lets the signed-in user change the research direction stored on the session's current UserBean
 * and save it through EditUserInfoPresenter. startForResult opens it, and initViews reads back the
 * request code passed in the "Reuqest" extra. initData sets up the header bar, installs input
 * filters and loads the existing value. onTextChanged keeps directionInput in step with the field,
 * and the save button writes that value onto the shared session user before asking the presenter
 * to send it. onEditUserResult closes with RESULT_OK on success or restores the earlier value on
 * failure, and setNamedPair shows the presenter's error toasts.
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

public class EditUserResearchDirectionActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.acet_researchdirection)
    EditTextWithDel mAcetEditResearchDirection;    //科研方向输入框

    /**
     * Filled from the "Reuqest" extra in initViews; it stays 0 when the extra is missing.
     */
    private int requestCode;
    /**
     * Built at field initialisation with this activity as its view, and handed to the base class
     * through createPresenters.
     */
    private EditUserInfoPresenter editPresenter = new EditUserInfoPresenter(this);
    /**
     * Trimmed field text, refreshed on every change; save refuses to send while it is empty.
     */
    private String directionInput = "";

    /**
     * The session user's direction just before the last save, used to roll back when the save
     * fails.
     */
    private String savedDirection = "";



    /**
     * The same requestCode is used both as the activity request code, so the caller's result
     * callback can match it, and as the "Reuqest" extra.
     */
    public static void startForResult(BaseActivity context, int requestCode) {

        Intent intent = new Intent(context, EditUserResearchDirectionActivity.class);
        intent.putExtra("Reuqest",requestCode);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_researchdirection;
    }

    @Override
    protected void initViews() {
        // Both checks are needed because getExtras returns null when the intent carries no extras.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("Reuqest")){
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
        mTvTitle.setText(getString(R.string.my_edit_user_researchdirection_title));
        mAcetEditResearchDirection.addTextChangedListener(this);

        // FilterUtil receives a toast message and a character pattern; its filter runs before the
        // 10-character cap.
        InputFilter filter = FilterUtil.createFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        // The filters are installed before setText, so the loaded value is filtered as well.
        mAcetEditResearchDirection.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});


        //绑定科研方向现在数据
        UserBean userBean = AppSession.getCurrentUser();
        // With no session user or a blank stored value, the field starts empty.
        if (userBean != null && !StringUtils.isBlank(userBean.getResearchDirection())) {
            directionInput = StringUtils.limitLength(userBean.getResearchDirection(), 10);
            // Because the watcher is already attached, this also refreshes directionInput with the
            // trimmed text.
            mAcetEditResearchDirection.setText(directionInput);
            // Moves the cursor to the end of the loaded text.
            mAcetEditResearchDirection.setSelection(directionInput.length());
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
                // Back closes without saving and reports RESULT_CANCELED.
                KeyboardUtils.hide(EditUserResearchDirectionActivity.this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            }
            case R.id.tv_right: {
                // Text made only of spaces was trimmed to "" by onTextChanged, so it is rejected
                // here with a hint toast.
                if (TextUtils.isEmpty(directionInput) || TextUtils.equals("", directionInput)) {
                    ToastUtils.show(getString(R.string.my_edit_user_researchdirection_input_hint));
                    return;
                }
                UserBean user = AppSession.getCurrentUser();
                if (user != null) {
                    // Captured before the shared user is changed so the failure branch can restore
                    // it.
                    savedDirection = user.getResearchDirection();
                    user.setResearchDirection(directionInput);
                    // Sends with the constant 10011; when there is no session user, nothing
                    // happens and no message is shown.
                    editPresenter.editUserInfo(user, 10011);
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

        // Shows the error text AppSession builds from the code and message the presenter reports.
        ToastUtils.show(AppSession.errorText(v1, v2));
    }

    @Override
    protected void initImmersionBar() {
        // Puts the toolbar below a white status bar and turns on keyboard handling for the window.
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
       // For example, "  AI  " is stored and later saved as "AI".
       directionInput = s.toString().trim();
    }


    //---------------------------------------------------Interface-------------------------------------------------

    @Override
    public void onEditUserResult(String action, int whatEdit, boolean isSuccess) {
        // Only the edit-success action is handled; any other action is ignored.
        if(TextUtils.equals("ACTION_EDIT_SUCCESS",action)){
            if(isSuccess){
                KeyboardUtils.hide(EditUserResearchDirectionActivity.this);
                ToastUtils.show("修改研究方向成功!");
                setResult(RESULT_OK);
                finish();
            }else{
                // Undoes the change on the shared session user and leaves the screen open for
                // another try.
                if(AppSession.getCurrentUser() != null)
                    AppSession.getCurrentUser().setResearchDirection(savedDirection);
            }
        }
    }
}
