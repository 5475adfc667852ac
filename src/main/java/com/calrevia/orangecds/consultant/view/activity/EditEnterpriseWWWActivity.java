/*
 * Lets the user edit the homepage URL of the session user's enterprise record. initData fills the
 * input with the stored URL and registers the activity as its TextWatcher, so homepageUrl follows
 * the trimmed text as it changes. Tapping save checks that the text is non-empty and passes
 * RegexUtils.isUrl. It then writes the URL into the shared session user and asks
 * EditEnterprisePresenter to upload it. onEditEnterpriseResult either finishes with RESULT_OK or
 * puts the previous URL back, and back finishes with RESULT_CANCELED and changes nothing.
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
import com.calrevia.orangecds.consultant.presenter.EditEnterprisePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEditEnterpriseInfoView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

public class EditEnterpriseWWWActivity extends BaseActivity implements TextWatcher, IEditEnterpriseInfoView {


    /*****************        顶部包含的widget        ****************/
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /*****************        布局涉及到的View        ****************/
    @BindView(R.id.acet_name)
    EditTextWithDel mAcetEditName;

    /***************          presenter        *******************/
    private EditEnterprisePresenter presenter = new EditEnterprisePresenter(this);

    /**************            注意保存数据         *****************/
    private String homepageUrl = "";
    /**
     * URL the session user held just before the last upload, written back to the session if the
     * edit reports failure.
     */
    private String savedUrl = "";


    @Override
    protected int getLayoutId() {
        // Reuses the username editing layout, whose acet_name field serves as the single URL
        // input.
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
        mTvTitle.setText("编辑公司网址");
        mAcetEditName.addTextChangedListener(this);
        // Input goes through a pattern filter over the three listed character ranges, which shows
        // the toast text on a match, and is capped at 40 characters by LengthFilter.
        mAcetEditName.setFilters(new InputFilter[]{FilterUtil.createPatternFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
                , new InputFilter.LengthFilter(40)});

        mAcetEditName.setHint("请输入公司网址");
        if (AppSession.getCurrentUser() != null && AppSession.getCurrentUser().getCdsEnterprise() != null
                && !StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getHomepageUrl())) {

            // Truncated to 40 characters to match the length cap. setText also fires
            // onTextChanged, so homepageUrl ends up as the trimmed text, and the cursor is then
            // put at the end.
            homepageUrl = StringUtils.truncate(AppSession.getCurrentUser().getCdsEnterprise().getHomepageUrl(), 40);
            mAcetEditName.setText(homepageUrl);
            mAcetEditName.setSelection(homepageUrl.length());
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
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                //收起软键盘
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                // An empty entry, including one that is all spaces and trims to "", gets the empty
                // toast; a non-URL gets the format toast and nothing is sent.
                if (!(TextUtils.isEmpty(homepageUrl) || TextUtils.equals("", homepageUrl))) {
                    if (!RegexUtils.isUrl(homepageUrl)) {
                        ToastUtils.show("网址输入不符合，请检查！");
                        break;
                    }
                    // With no session user or enterprise record the tap does nothing. Otherwise
                    // the session object is changed before the request, so the old value is first
                    // kept in savedUrl for rollback.
                    if (AppSession.getCurrentUser() != null && AppSession.getCurrentUser().getCdsEnterprise() != null) {
                        //上传
                        savedUrl = AppSession.getCurrentUser().getCdsEnterprise().getHomepageUrl();
                        AppSession.getCurrentUser().getCdsEnterprise().setHomepageUrl(homepageUrl);
                        presenter.editEnterpriseInfo(AppSession.getCurrentUser(), 11013);
                    }
                } else {
                    ToastUtils.show("公司网址不允许为空！");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        homepageUrl = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onEditEnterpriseResult(String action, int requestCode, boolean isSuccess) {
        // Only the edit action is handled. On failure the activity stays open with the input
        // intact, while the session URL reverts to savedUrl.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            if (isSuccess) {
                ToastUtils.show("修改公司网址成功!");
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_OK);
                finish();
            } else {
                AppSession.getCurrentUser().getCdsEnterprise().setHomepageUrl(savedUrl);
            }
        }
    }

    @Override
    public <M> void setNamedObject(String name, M t) {

    }

    @Override
    public void setNamedPair(String name, int code, String msg) {
        // Shows the error text built from the code and message; this method leaves the input and
        // the session as they are.
        ToastUtils.show(AppSession.errorText(code, msg));
    }

    @Override
    public void setNamedFlag(String name, boolean isSuccess) {

    }

    @Override
    protected void initImmersionBar() {
        // titleBar pads the toolbar below the status bar, and keyboardEnable lets the layout move
        // with the soft keyboard so the input stays visible.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
