/*
 * Shows the signed-in user's personal and enterprise verification results and opens the screens
 * that start or redo them. initData reads the current user from AppSession once into the user
 * field. refreshResultViews then sets every section's visibility and masked text from that user,
 * calling showEnterpriseResult for audit statuses "2" and "3". Clicks reach onWidgetClick; the
 * cancel button only asks VerifiedPresenter to act, and a true outcome passed to showVerifyResult
 * sets the session enterprise's status to "4" and redraws. Back, from the toolbar or the key,
 * finishes this screen and opens HomeActivity.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.CompanyCertificationParamBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.VerifiedPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IVerifiedView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * Implements IVerifiedView; of its callbacks, only showVerifyResult and setNamedPair do anything
 * here.
 */
public class VerifiedActivity extends BaseActivity implements IVerifiedView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The personal and enterprise go-to cards are the entry points; refreshResultViews shows each
     * card or its result panel.
     */
    @BindView(R.id.card_personal_verified_goto)
    CardView mCardVerifiedGoTo;
    @BindView(R.id.card_enterprise_verified_goto)
    CardView mCardEnterpriseVerifiedGoto;

    @BindView(R.id.ll_personal_verified_result)
    LinearLayoutCompat mLlPersonalVerifiedResult;
    @BindView(R.id.tv_personal_result_name)
    TextView mTvPersonalResultName;
    @BindView(R.id.tv_personal_result_identitynumber)
    TextView mTvPersonalResultIdentityNumber;
    @BindView(R.id.tv_personal_result_phone)
    TextView mTvPersonalResultPhone;

    /**
     * Enterprise result panel used for both success and failure; its failure-reason frame and
     * failure buttons are shown for audit status "2" and hidden for "3".
     */
    @BindView(R.id.ll_enterprise_verified_result)
    LinearLayoutCompat mLlEnterpriseVerifiedResult;
    @BindView(R.id.tv_enterprise_verified_status)
    TextView mTvEnterpriseStatus;
    @BindView(R.id.tv_enterprise_verified_failure_reason)
    TextView mTvEnterpriseFailureReason;
    @BindView(R.id.tv_enterprise_verified_result_name)
    TextView mTvEnterpriseResultName;
    @BindView(R.id.tv_enterprise_verified_result_businessnumber)
    TextView mTvEnterpriseResultBusinessnumber;
    @BindView(R.id.tv_enterprise_verified_result_legalperson)
    TextView mTvEnterpriseResultLegalperson;
    @BindView(R.id.fl_company_verified_result_failure_reason)
    FrameLayout mFlEnterpriseVerifiedFailureReason;
    @BindView(R.id.ll_enterprise_verified_result_failure_buttons)
    LinearLayoutCompat mLlEnterpriseVerifiedFailureButtons;
    @BindView(R.id.btn_update_infos)
    Button mBtnUpdateInfos;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    /**
     * Copy of the current user taken in initData; it stays null until then, and refreshResultViews
     * must not run while it is null.
     */
    private UserBean user;
    /**
     * Built with this screen as its view and given to the base class through createPresenters.
     */
    private VerifiedPresenter presenter = new VerifiedPresenter(this);

    /**
     * Opens the screen with no extras; everything it shows is read from AppSession.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, VerifiedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    /**
     * Sets up the title bar, then loads the user; with no user it shows a toast and returns, so
     * the sections keep their layout defaults.
     */
    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_verified_title));

        user = AppSession.getCurrentUser();
        if (null == user) {
            ToastUtils.showToast("用户信息等于空！");
            return;
        }

        refreshResultViews();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick(
            {
                    R.id.ib_left,
                    R.id.card_personal_verified_goto,
                    R.id.card_enterprise_verified_goto,
                    R.id.btn_update_infos,
                    R.id.btn_cancel
            })
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            // Hides the keyboard and finishes, then opens HomeActivity, the same steps the
            // hardware back key takes in onKeyDown.
            case R.id.ib_left:
                KeyboardUtils.hideKeyboard(this);
                finish();
                HomeActivity.start(this);
                break;
            case R.id.card_personal_verified_goto:
                VerifiedInputActivity.start(this);
                break;
            case R.id.card_enterprise_verified_goto:

                // Opens the enterprise input screen with type 0, unlike the type 2 the update
                // button uses from the status "2" panel.
                EnterpriseVerifiedInputActivity.startWithType(this, 0);

                break;
            case R.id.btn_update_infos:

                // A fresh bean is prepared by its full() method and passed with type 2.
                CompanyCertificationParamBean bean = new CompanyCertificationParamBean();
                bean.full();

                EnterpriseVerifiedInputActivity.startWithParams(this, 2, bean);

                break;
            case R.id.btn_cancel:

                // Only asks the presenter; the panels change later, when showVerifyResult receives
                // true.
                presenter.checkVerified();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the base class the single presenter this screen uses.
     */
    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    /**
     * Keeps a white status bar and no full screen, passes the toolbar as the title bar, and lets
     * the library pick dark status-bar icons automatically.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)//单独指定软键盘模式
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * Does nothing on false; on true it shows a toast, sets the session enterprise's audit status
     * to "4" and redraws from the user field.
     */
    @Override
    public void showVerifyResult(boolean verifyResult) {
        if (verifyResult) { // 取消企业认证成功
            ToastUtils.showToast("取消企业认证成功！");
            if (null != AppSession.getCurrentUser())
                AppSession.getCurrentUser().getCdsEnterprise().setAuditStatus("4");
            else {
                AppSession.getCurrentUser().setEnterpriseId(0L);
            }
            refreshResultViews();
        }

    }


    @Override
    public <M> void setNamedObject(String name, M info) {

    }

    /**
     * Turns the error code and text into a message with AppSession.errorText and shows it as a
     * toast; name is not used.
     */
    @Override
    public void setNamedPair(String name, int num, String str) {
        String message = AppSession.errorText(num, str);
        ToastUtils.showToast(message);
    }


    @Override
    public void setNamedFlag(String name, boolean flag) {

    }

    /**
     * Returns true for the back key so the default back handling does not also run; other keys go
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideKeyboard(this);
            finish();
            HomeActivity.start(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the personal section first, then overrides it: account types "2" and "3" hide both
     * personal views, and audit statuses "2" and "3" hide them again while showing the enterprise
     * panel.
     */
    private void refreshResultViews() {
        if (user.isRealName()) { // 已个人认证
            mCardVerifiedGoTo.setVisibility(View.GONE);
            mLlPersonalVerifiedResult.setVisibility(View.VISIBLE);

            mTvPersonalResultName.setText(StringUtils.emptyIfNull(user.getCustomerName()));

            if (StringUtils.isBlank(user.getIdentificationNumber())) {
                mTvPersonalResultIdentityNumber.setText("");
            } else {
                String identityNumber = "";
                // A 15-character number keeps 3 leading and 4 trailing characters around 8 stars,
                // so 123456789012345 becomes 123********2345. Other lengths match 3+11+4, so
                // 123456789012345678 becomes 123***********5678. A number that fits neither
                // pattern is shown unchanged.
                if (user.getIdentificationNumber().length() == 15) // 老身份证
                    identityNumber = user.getIdentificationNumber().replaceAll("(\\d{3})\\d{8}(\\w{4})", "$1********$2");
                else // 新身份证
                    identityNumber = user.getIdentificationNumber().replaceAll("(\\d{3})\\d{11}(\\w{4})", "$1***********$2");
                mTvPersonalResultIdentityNumber.setText(identityNumber);
            }
            if (StringUtils.isBlank(user.getCustomerPhone())) {
                mTvPersonalResultPhone.setText("");
            } else {
                // Keeps 3 leading and 4 trailing digits of the first 11-digit run, so 12345678901
                // becomes 123****8901.
                String phone = user.getCustomerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTvPersonalResultPhone.setText(phone);
            }

        } else { // 未个人认证
            mLlPersonalVerifiedResult.setVisibility(View.GONE);
            mCardVerifiedGoTo.setVisibility(View.VISIBLE);
        }

        // Runs after the personal branch, so for these account types both personal views end up
        // hidden, whatever isRealName returned.
        if (StringUtils.equalsText("3", user.getAccountType()) || StringUtils.equalsText("2", user.getAccountType())) { // 此类账号不显示个人认证
            mCardVerifiedGoTo.setVisibility(View.GONE);
            mLlPersonalVerifiedResult.setVisibility(View.GONE);
        }

        // 看是否有 enterprise_id
        if (user.getEnterpriseId() <= 0) { // 无 enterprise_id

            // A zero or negative enterprise id means none is linked, so only the go-to card shows.
            mCardEnterpriseVerifiedGoto.setVisibility(View.VISIBLE);
            mLlEnterpriseVerifiedResult.setVisibility(View.GONE);

        } else { // 有 enterprise_id

            // Status "2" shows the panel with the failure reason and buttons; getCdsEnterprise()
            // must not be null when the id is positive.
            if (StringUtils.equalsText("2", user.getCdsEnterprise().getAuditStatus())) { // 审核失败
                mCardEnterpriseVerifiedGoto.setVisibility(View.GONE);
                mLlEnterpriseVerifiedResult.setVisibility(View.VISIBLE);

                mCardVerifiedGoTo.setVisibility(View.GONE);
                mLlPersonalVerifiedResult.setVisibility(View.GONE);

                mFlEnterpriseVerifiedFailureReason.setVisibility(View.VISIBLE);
                mLlEnterpriseVerifiedFailureButtons.setVisibility(View.VISIBLE);

                showEnterpriseResult(false);

            } else if (StringUtils.equalsText("3", user.getCdsEnterprise().getAuditStatus())) { // 审核成功
                mCardEnterpriseVerifiedGoto.setVisibility(View.GONE);
                mLlEnterpriseVerifiedResult.setVisibility(View.VISIBLE);

                mCardVerifiedGoTo.setVisibility(View.GONE);
                mLlPersonalVerifiedResult.setVisibility(View.GONE);

                mFlEnterpriseVerifiedFailureReason.setVisibility(View.GONE);
                mLlEnterpriseVerifiedFailureButtons.setVisibility(View.GONE);

                showEnterpriseResult(true);
            } else { // 其他审核状态
                // Any other status shows the go-to card and leaves the personal section and the
                // failure views as they were.
                mCardEnterpriseVerifiedGoto.setVisibility(View.VISIBLE);
                mLlEnterpriseVerifiedResult.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 展示企业结果
     *
     * @param isSuccess true:成功 false:失败
     */
    private void showEnterpriseResult(boolean isSuccess) {
        // Only the failure branch uses this to build its stars.
        String strXX = "";
        if (isSuccess) {
            // Both branches put the status icon on the left with a 9dp gap, then fill in the name,
            // licence and legal person.
            Drawable verifiedDrawable = getResources().getDrawable(R.mipmap.verified_result_success);
            mTvEnterpriseStatus.setCompoundDrawablesWithIntrinsicBounds(verifiedDrawable, null, null, null);
            mTvEnterpriseStatus.setCompoundDrawablePadding(SizeUtils.dp2px(9));

            mTvEnterpriseStatus.setText("企业认证成功");

            // Names of up to 5 characters are shown in full; getName() must not be null, because
            // length() is read first.
            if (user.getCdsEnterprise().getName().length() <= 5) {
                mTvEnterpriseResultName.setText(StringUtils.emptyIfNull(user.getCdsEnterprise().getName()));
            } else {
                String name = "";

                // size1 counts the characters between the first 3 and the last 2, and size is
                // capped at 8 for the regex. A 9-character ABCDEFGHI gives size 4 and stars ****,
                // so it shows as ABC****HI.
                int size1 = user.getCdsEnterprise().getName().length() - 5;
                String strX = "";
                int size;
                if (size1 >= 8) {
                    size = 8;
                } else {
                    size = size1;
                    for (int i = 0; i < size; i++) {
                        strX += "*";
                    }
                }
                // Java's \w matches only ASCII letters, digits and underscore, so a name with
                // other characters that does not fit the pattern is shown unmasked.
                name = user.getCdsEnterprise().getName().replaceAll("(\\w{3})\\w{" + size + "}(\\w{2})", "$1" + strX + "$2");  //中间部分替换，保留前三位和后两位
                mTvEnterpriseResultName.setText(name);
            }

            String businessnumber = "";
            // Same 15-versus-other-length rule as the personal identity number, but \w also
            // accepts letters in every position.
            if (user.getCdsEnterprise().getBusinessLicence().length() == 15) // 老营业执照
                businessnumber = user.getCdsEnterprise().getBusinessLicence().replaceAll("(\\w{3})\\w{8}(\\w{4})", "$1********$2");
            else // 新营业执照
                businessnumber = user.getCdsEnterprise().getBusinessLicence().replaceAll("(\\w{3})\\w{11}(\\w{4})", "$1***********$2");
            mTvEnterpriseResultBusinessnumber.setText(StringUtils.emptyIfNull(businessnumber));

            // 法人姓名只保留首字
            if (StringUtils.isBlank(user.getCdsEnterprise().getLegalPersonName()) || user.getCdsEnterprise().getLegalPersonName().length() <= 1) {
                // Blank names and one-character names are shown as they are.
                mTvEnterpriseResultLegalperson.setText(user.getCdsEnterprise().getLegalPersonName());
            } else {
                String strXx = "";
                // One star for each character after the first, so ABC shows as A**.
                for (int i = 0; i < user.getCdsEnterprise().getLegalPersonName().length() - 1; i++) {
                    strXx += "*";
                }
                mTvEnterpriseResultLegalperson.setText(user.getCdsEnterprise().getLegalPersonName().charAt(0) + strXx);
            }
        } else {
            // The failure branch also shows getRemark() as the reason, or an empty string when it
            // is null.
            Drawable verifiedDrawable = getResources().getDrawable(R.mipmap.verified_result_failure);
            mTvEnterpriseStatus.setCompoundDrawablesWithIntrinsicBounds(verifiedDrawable, null, null, null);
            mTvEnterpriseStatus.setCompoundDrawablePadding(SizeUtils.dp2px(9));

            mTvEnterpriseStatus.setText("企业认证失败");

            //原因
            mTvEnterpriseFailureReason.setText(StringUtils.emptyIfNull(user.getCdsEnterprise().getRemark()));

            if (user.getCdsEnterprise().getName().length() <= 5) {
                mTvEnterpriseResultName.setText(StringUtils.emptyIfNull(user.getCdsEnterprise().getName()));
            } else {
                String name = "";
                // Here the star count has no cap: a 12-character name gives size 7 and 7 stars,
                // keeping the first 3 and last 2 characters.
                int size = user.getCdsEnterprise().getName().length() - 5;
                for (int i = 0; i < size; i++) {
                    strXX += "*";
                }
                name = user.getCdsEnterprise().getName().replaceAll("(\\w{3})\\w{" + size + "}(\\w{2})", "$1" + strXX + "$2");  //中间均为星号*替换，保留前三位和后两位
                mTvEnterpriseResultName.setText(name);
            }

            String businessnumber = "";
            //营业执照
            if (user.getCdsEnterprise().getBusinessLicence().length() == 15) // 老营业执照
                businessnumber = user.getCdsEnterprise().getBusinessLicence().replaceAll("(\\w{3})\\w{8}(\\w{4})", "$1********$2");
            else // 新营业执照
                businessnumber = user.getCdsEnterprise().getBusinessLicence().replaceAll("(\\w{3})\\w{11}(\\w{4})", "$1***********$2");
            mTvEnterpriseResultBusinessnumber.setText(StringUtils.emptyIfNull(businessnumber));

            // 法人姓名只保留首字
            if (StringUtils.isBlank(user.getCdsEnterprise().getLegalPersonName()) || user.getCdsEnterprise().getLegalPersonName().length() <= 1) {
                mTvEnterpriseResultLegalperson.setText(user.getCdsEnterprise().getLegalPersonName());
            } else {
                String strXx = "";
                // Same masking as the success branch: only the first character is kept.
                for (int i = 0; i < user.getCdsEnterprise().getLegalPersonName().length() - 1; i++) {
                    strXx += "*";
                }
                mTvEnterpriseResultLegalperson.setText(user.getCdsEnterprise().getLegalPersonName().charAt(0) + strXx);
            }
        }
    }

}
