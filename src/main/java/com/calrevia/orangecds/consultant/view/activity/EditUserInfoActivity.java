/*
 * Edits a long free-text field of the signed-in user and saves it through EditUserInfoPresenter;
 * input is capped at 200 characters and a live count is shown. The screen has two titles: start
 * passes a request code that initViews reads back and initData uses to pick the title and hint,
 * and that code is also what startActivityForResult reports to the caller. onTextChanged keeps
 * profileText and the counter in step with the field. The save click writes profileText into the
 * session user's personal profile, keeping the old value, and onEditUserResult finishes with
 * RESULT_OK or restores that old value.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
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

/**
 * <p>description：编辑用户信息Activity</p>
 */

public class EditUserInfoActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.et_userinfo_input)
    EditText mEtAddressInfo;

    @BindView(R.id.tv_userinfo_chatcount)
    TextView mTvAddressChatCount;

    /**
     * 编辑用户信息库
     */
    private EditUserInfoPresenter presenter;
    // 当前的用户信息
    private String profileText = "";
    // 修改之前 当前的用户信息
    private String oldProfile = "";

    // 启动请求码
    private int requestCode;

    public EditUserInfoActivity() {
        // Built once so the presenter returned by createPresenters is the one the save click uses.
        presenter = new EditUserInfoPresenter(this);
    }

    /**
     * @param context    启动容器
     * @param requestCode 启动码
     */
    public static void start(BaseActivity context, int requestCode) {
        // The code goes into the "Reuqest" extra, read back by initViews, and also into
        // startActivityForResult, so the caller gets the same value back in onActivityResult. For
        // example, start(ctx, 10007) opens the profile title.
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("Reuqest", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected void initViews() {
        // With no extras or no such key, requestCode keeps its default 0, which initData handles
        // like any code other than 10007.
        if ( getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("Reuqest") ) {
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
        // Only 10007 selects the personal profile title and hint; any other code shows the company
        // introduction title and hint.
        if (requestCode == 10007) {
            mTvTitle.setText(getString(R.string.my_edit_userinfo_title));
            mEtAddressInfo.setHint(getString(R.string.my_edit_userinfo_et_hint));
        } else {
            mTvTitle.setText("编辑公司简介");
            mEtAddressInfo.setHint("简要介绍公司人员规模、主营业务、主要产品、服务能力、技术能力等。");
        }
        // Added before the prefill's setText, so onTextChanged runs for it too and the counter is
        // refreshed. Both filters apply to every edit, including that setText.
        mEtAddressInfo.addTextChangedListener(this);
        //过滤emoji表情
        mEtAddressInfo.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(200)});
        // Starts at 0/200 and is overwritten below when stored text exists. For a 57-character
        // profile it reads 57/200.
        mTvAddressChatCount.setText("0/200");
        if (AppSession.getCurrentUser() != null
                && !StringUtils.isEmpty(AppSession.getCurrentUser().getPersonalProfile())) {
            profileText = StringUtils.truncate(AppSession.getCurrentUser().getPersonalProfile(), 200);
            mEtAddressInfo.setText(profileText);
            mEtAddressInfo.setSelection(profileText.length());
            mTvAddressChatCount.setText(profileText.length() + "/200");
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
                KeyboardUtils.hideKeyboard(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            // 保存
            case R.id.tv_right:
                // profileText is already trimmed, so input made only of spaces is rejected here
                // with the error toast.
                if (TextUtils.isEmpty(profileText) || TextUtils.equals("", profileText)) {
                    ToastUtils.showShort(getString(R.string.my_edit_userinfo_error_msg));
                    return;
                }
                // The shared session user is changed in place before the request, and oldProfile
                // keeps the earlier value so a failed save can put it back. Whatever requestCode
                // is, the text is stored as personalProfile and sent with 10007.
                UserBean user = AppSession.getCurrentUser();
                if (user != null) {
                    //保存旧的数据,便于保存失败时恢复
                    oldProfile = user.getPersonalProfile();
                    user.setPersonalProfile(profileText);
                    presenter.editUserInfo(user, 10007);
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
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the trimmed length, so a field holding "  ab  " displays 2/200 even
        // though it holds six characters.
        profileText = s.toString().trim();
        mTvAddressChatCount.setText(profileText.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onEditUserResult(String action, int requestCode, boolean isSuccess) {
        // Replies are handled only for the ACTION_EDIT_SUCCESS action with code 10007, the code
        // this screen sends. On failure the screen stays open and the session user's old profile
        // is restored.
        if ( TextUtils.equals("ACTION_EDIT_SUCCESS", action)
                && requestCode == 10007 ) {
            if (isSuccess) {
                //保存成功要关闭键盘
                KeyboardUtils.hideKeyboard(this);
                ToastUtils.showShort("修改简介成功!");
                setResult(Activity.RESULT_OK);
                finish();
            }
            else {
                // 保存失败，恢复旧的数据
                if(null != AppSession.getCurrentUser())
                    AppSession.getCurrentUser().setPersonalProfile(oldProfile);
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
