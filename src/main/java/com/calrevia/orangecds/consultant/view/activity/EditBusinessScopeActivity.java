/*
 * Lets the user edit the business scope of the current user's enterprise and save it through
 * EditUserInfoPresenter. initData fills the field from the AppSession user, and the TextWatcher
 * keeps inputScope and the character counter in step with the text. A save tap writes inputScope
 * into the shared session user in place and then calls the presenter. onEditUserResult either
 * finishes with RESULT_OK or puts originalScope back on that same user. The back button finishes
 * with RESULT_CANCELED.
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

public class EditBusinessScopeActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    /**
     * Starts the editor for a result. The request code also travels as the "Reuqest" extra, which
     * initViews reads back into requestCode.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditBusinessScopeActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_addressinfo)
    EditText mEtAddressInfo;
    @BindView(R.id.tv_address_chatcount)
    TextView mTvAddressChatCount;

    /**
     * Created at field initialization and handed to the base class through createPresenters.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);
    /**
     * Trimmed current text of the field. It starts empty, so saving before any text is entered is
     * rejected.
     */
    private String inputScope = "";
    /**
     * Session value from before the latest save, put back if the edit is reported as failed.
     */
    private String originalScope = "";

    private int requestCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_businessscope;
    }

    @Override
    protected void initViews() {
        // Without the extra, requestCode keeps its default of 0.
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
        mTvTitle.setText("编辑营业范围");
        // The watcher is added before the prefill setText below, so that call also runs
        // onTextChanged and updates inputScope and the counter.
        mEtAddressInfo.addTextChangedListener(this);
        // 过滤表情符号并限制输入长度
        mEtAddressInfo.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(EditBusinessScopeActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(200)});
        // Prefills only when a session user exists and already has a non-empty scope. Otherwise
        // the field, inputScope and the counter keep their initial state.
        if (AppSession.getCurrentUser() != null && !StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getBusinessScope())) {
            // Cut to 200 to match the LengthFilter installed just above.
            inputScope = StringUtils.truncate(AppSession.getCurrentUser().getCdsEnterprise().getBusinessScope(), 200);
            mEtAddressInfo.setText(inputScope);
            // Puts the cursor after the last character of the prefilled text.
            mEtAddressInfo.setSelection(inputScope.length());
            mTvAddressChatCount.setText(inputScope.length() + "/" + 200);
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
                // inputScope is trimmed, so a field holding only spaces is refused here too.
                if (TextUtils.isEmpty(inputScope) || TextUtils.equals("", inputScope)) {
                    ToastUtils.show("请输入您代表的公司主要营业方向范围！");
                    return;
                }

                UserBean bean = AppSession.getCurrentUser();
                if (bean != null) {
                    // The session user is changed in place before the request, so the old value
                    // must be captured first for the failure path.
                    originalScope = bean.getCdsEnterprise().getBusinessScope();
                    bean.getCdsEnterprise().setBusinessScope(inputScope);
                    // The value 9999 is passed to the presenter as is, and the outcome comes back
                    // through onEditUserResult.
                    presenter.editUserInfo(bean, 9999);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole field text, not just the changed part. For example, "  food retail "
        // gives inputScope "food retail" and a counter of "11/200", so surrounding spaces are
        // never counted.
        inputScope = s.toString().trim();
        mTvAddressChatCount.setText(inputScope.length() + "/" + 200);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onEditUserResult(String action, int action2, boolean result) {
        // Responses with any other action leave the screen and the session user as they are.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            if (result) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.show("修改营业范围成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                // 修改失败时恢复原值
                AppSession.getCurrentUser().getCdsEnterprise().setBusinessScope(originalScope);
            }
        }
    }


    @Override
    public <M> void setNamedObject(String name, M value) {

    }

    @Override
    public void setNamedPair(String name, int result, String resultStr) {
        // Shows AppSession.errorText's text for this result code and message as a toast.
        ToastUtils.show(AppSession.errorText(result, resultStr));
    }

    @Override
    public void setNamedFlag(String name, boolean value) {

    }

    @Override
    protected void initImmersionBar() {
        // Keeps mToolbar clear of a white status bar and lets the layout shift when the soft
        // keyboard opens.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white)
                .keyboardEnable(true).autoDarkModeEnable(true)
                .fullScreen(false).init();
    }

}
