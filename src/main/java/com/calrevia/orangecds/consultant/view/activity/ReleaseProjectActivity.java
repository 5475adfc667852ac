/*
 * Provides the form screen for publishing a project: a name, a description, an open/closed switch,
 * contact details and a choice between a free and a paid service tier. initData prefills contact
 * fields from the logged-in user and puts input filters on each text field. Every text change
 * re-runs validateForm, which copies the inputs into the activity's fields and enables the commit
 * button only when none is blank. initListeners asks PayPresenter for the price of goods "1001",
 * and onPayOrderCreated writes that price into the paid-tier label. showReleaseResult reads
 * serverType, so it depends on validateForm having run before a release result arrives.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.model.ReleaseProjectResult;
import com.calrevia.orangecds.consultant.presenter.PayPresenter;
import com.calrevia.orangecds.consultant.presenter.ReleaseProPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IPayView;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * Acts as its own TextWatcher and as the view for both presenters, so text edits, price lookups
 * and release results all arrive as callbacks on this instance.
 */
public class ReleaseProjectActivity extends BaseActivity implements TextWatcher, IPayView, IReleaseProView {
    @BindView(R.id.toolbar)
    Toolbar mTvToolbar;
    @BindView(R.id.ib_left)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_projectrelease_name)
    EditTextWithDel mEtProjectReleaseName;
    @BindView(R.id.et_projectrelease_info)
    EditText mEtProjectReleaseInfo;
    @BindView(R.id.sw_projectrelease_isopen)
    Switch mSwProjectReleaseIsOpen;
    @BindView(R.id.et_projectrelease_contact_name)
    EditText mEtProjectReleaseContactName;
    @BindView(R.id.et_projectrelease_contact_phone)
    EditText mEtProjectReleaseContactPhone;

    @BindView(R.id.ll_free)
    LinearLayoutCompat mLlFree;
    @BindView(R.id.ll_toll)
    LinearLayoutCompat mLlToll;


    @BindView(R.id.tv_project_price)
    TextView mTvProjectPrice;

    @BindView(R.id.cb_projectrelease_server_free)
    CheckBox mCbProjectReleaseServerFree;
    @BindView(R.id.cb_projectrelease_server_toll)
    CheckBox mCbProjectReleaseServerToll;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * The form values below are written only by validateForm, on every text change and on commit,
     * so they hold the last validated snapshot rather than live widget state.
     */
    String projectName;
    String projectInfo;
    int isOpen;
    String contactPhone;
    String contactName;
    /**
     * 1 selects the free tier and 2 the paid tier; showReleaseResult branches on this value.
     */
    int serverType;
    /**
     * Set only when the paid tier is chosen, and then always to 1001, the same id initListeners
     * uses to look up the price.
     */
    long goodsId;
    ReleaseProPresenter releasePresenter = new ReleaseProPresenter(this);
    PayPresenter payPresenter = new PayPresenter(this);
    String remark = "";


    /**
     * Starts this screen from any Context; no extras are passed, so all state is built in
     * initData.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ReleaseProjectActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_releaseproject;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Checks the four text fields in order (name, description, phone, contact name) and returns
     * false at the first one that is blank after trimming. Fields read before the failing one keep
     * their new values while later ones keep stale values. For example, an empty description
     * updates projectName and then returns false, leaving contactPhone untouched.
     */
    private boolean validateForm() {
        projectName = mEtProjectReleaseName.getText().toString().trim();
        if (StringUtils.isEmpty(projectName)) {
            return false;
        }
        projectInfo = mEtProjectReleaseInfo.getText().toString().trim();
        if (StringUtils.isEmpty(projectInfo)) {
            return false;
        }
        // The switch is read but never validated, so it cannot make the form fail.
        isOpen = mSwProjectReleaseIsOpen.isChecked() ? 1 : 0;
        contactPhone = mEtProjectReleaseContactPhone.getText().toString().trim();
        if (StringUtils.isEmpty(contactPhone)) {
            return false;
        }
        contactName = mEtProjectReleaseContactName.getText().toString().trim();
        if (StringUtils.isEmpty(contactName)) {
            return false;
        }
        // Free is chosen only when its box is checked and the paid box is not. For example,
        // free=true and toll=false gives 1. Every other combination, including both boxes
        // unchecked, falls through to the paid tier.
        if (mCbProjectReleaseServerFree.isChecked() && !mCbProjectReleaseServerToll.isChecked()) {
            serverType = 1;
        } else {
            serverType = 2;
            goodsId = 1001;
        }
        return true;

    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.publish_project);
        mSwProjectReleaseIsOpen.setChecked(false);
        mEtProjectReleaseName.addTextChangedListener(this);
        // Each text field gets the same FilterUtil regex filter followed by a length cap. The caps
        // are 30, 500, 10 and 11 characters for name, description, contact name and phone.
        mEtProjectReleaseName.setFilters(new InputFilter[]{FilterUtil.regexFilter(ReleaseProjectActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEtProjectReleaseInfo.addTextChangedListener(this);
        mEtProjectReleaseInfo.setFilters(new InputFilter[]{FilterUtil.regexFilter(ReleaseProjectActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(500)});
        mEtProjectReleaseContactName.addTextChangedListener(this);
        mEtProjectReleaseContactName.setFilters(new InputFilter[]{FilterUtil.regexFilter(ReleaseProjectActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        mEtProjectReleaseContactPhone.addTextChangedListener(this);
        mEtProjectReleaseContactPhone.setFilters(new InputFilter[]{FilterUtil.regexFilter(ReleaseProjectActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        // The selected tier's row is disabled, so tapping it again does nothing, while the other
        // row stays enabled and clickable. The paid tier starts selected.
        mLlFree.setEnabled(true);
        mCbProjectReleaseServerFree.setChecked(false);
        mLlToll.setEnabled(false);
        mCbProjectReleaseServerToll.setChecked(true);
        // Account types "3" and "2" prefill the enterprise contact name and the phone and leave
        // both editable. Any other type uses the user name and locks both fields. Values are cut
        // to the same lengths as the input filters, because setText is not limited by them.
        if (AppSession.getCurrentUser() != null) {
            if (StringUtils.equals("3", AppSession.getCurrentUser().getAccountType())) {
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getContact())) {
                    mEtProjectReleaseContactName.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCdsEnterprise().getContact(), 10));
                    mEtProjectReleaseContactName.setEnabled(true);
                }
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())) {
                    mEtProjectReleaseContactPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(), 11));
                    mEtProjectReleaseContactPhone.setEnabled(true);
                }
            } else if (StringUtils.equals("2", AppSession.getCurrentUser().getAccountType())) {
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCdsEnterprise().getContact())) {
                    mEtProjectReleaseContactName.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCdsEnterprise().getContact(), 10));
                    mEtProjectReleaseContactName.setEnabled(true);
                }
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())) {
                    mEtProjectReleaseContactPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(), 11));
                    mEtProjectReleaseContactPhone.setEnabled(true);
                }
            } else {
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getUserName())) {
                    mEtProjectReleaseContactName.setText(StringUtils.limitLength(AppSession.getCurrentUser().getUserName(), 10));
                    mEtProjectReleaseContactName.setEnabled(false);

                }
                if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())) {
                    mEtProjectReleaseContactPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(), 11));
                    mEtProjectReleaseContactPhone.setEnabled(false);
                }
            }
        } else {
            mEtProjectReleaseContactName.setText("");
            mEtProjectReleaseContactPhone.setText("");
        }
    }


    @Override
    protected void initListeners() {
        // Asks for the price of goods "1001". The answer arrives in onPayOrderCreated and fills
        // mTvProjectPrice.
        payPresenter.loadGoodsInfo(null, "1001", -1L, 0);
    }

    @Override
    @OnClick({R.id.ib_left, R.id.ll_free, R.id.ll_toll, R.id.tv_open_ag, R.id.btn_commit})
    protected void onWidgetClick(View view) {
        // The click ids handled here match the @OnClick list and the listeners wired in the
        // ViewBinding class.
        switch (view.getId()) {
            case R.id.ib_left:
                // Hides the keyboard before finishing so it does not stay on screen over the
                // previous activity.
                KeyboardUtils.hideSoftInput(ReleaseProjectActivity.this);
                finish();
                break;
            // Selecting a tier swaps which row is enabled and which box is checked, so exactly one
            // box is checked after any tier click.
            case R.id.ll_free:
                mLlFree.setEnabled(false);
                mCbProjectReleaseServerFree.setChecked(true);
                mLlToll.setEnabled(true);
                mCbProjectReleaseServerToll.setChecked(false);
                break;
            case R.id.ll_toll:
                mLlFree.setEnabled(true);
                mCbProjectReleaseServerFree.setChecked(false);
                mLlToll.setEnabled(false);
                mCbProjectReleaseServerToll.setChecked(true);
                break;
            case R.id.tv_open_ag:
                ReleaseProjectAgreementActivity.start(ReleaseProjectActivity.this);
                break;
            // Validates again on commit, because the tier boxes do not trigger onTextChanged and
            // serverType may be stale until this call.
            case R.id.btn_commit:
                if (!validateForm()) {
                    ToastUtils.show("输入信息有空，请检查！");
                    return;
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // Both presenters are handed to BaseActivity, which manages their lifecycle.
        return new MvpPresenter[]{releasePresenter, payPresenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mTvToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showReleaseResult(boolean success, ReleaseProjectResult result) {
        if (success) {
            if ((serverType == 2) && result != null) {
                KeyboardUtils.hideSoftInput(ReleaseProjectActivity.this);
                if ("gold_medal".equals(result.getGoodsAndPay())) {
                    ToastUtils.show("提交需求成功！");
                } else {
                    ToastUtils.show("提交需求成功，请支付顾问费用！");
                }
                finish();
            } else if (serverType == 2) {
                ToastUtils.show("无法获取订单，请联系客服！");
            } else {
                ToastUtils.show("提交需求成功！");
                finish();
            }
        } else {
            ToastUtils.show("提交需求失败，请检查网络设置！");
        }
    }

    @Override
    public void setNamedPair(String pairName, int first, String second) {
        ToastUtils.show(AppSession.errorText(first, second));
    }

    @Override
    public <M> void setNamedObject(String facetName, M object) {


    }

    @Override
    public void setNamedFlag(String flagName, boolean flagValue) {

    }

    @Override
    public void showPayLoading(boolean isShow) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs after each keystroke in any of the four watched fields, keeping the commit button's
     * enabled state equal to the latest validateForm result.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (validateForm()) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPayOrderCreated(boolean success, GoodsInfoBean goldGoods, int code, String msg) {
        if (success) {
            if (goldGoods != null) {
                // The price is shown with a "¥" prefix in front of the AppSession.formatCount
                // result.
                mTvProjectPrice.setText("¥" + AppSession.formatCount(goldGoods.getOrderSPrice(), true));
            }
        } else {
            ToastUtils.show("顾问费未查询到！");
        }
    }

    @Override
    public void onPayStatusResult(String result, boolean success) {

    }

    @Override
    public void onRefundResult(boolean success, String errorMsg) {

    }
}
