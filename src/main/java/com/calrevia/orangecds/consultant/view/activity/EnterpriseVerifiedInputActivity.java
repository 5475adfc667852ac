/*
 * Runs an enterprise verification form in one of three modes, chosen by the StartType extra: 0 for
 * entry, 1 for a read-only confirmation and 2 for editing values taken from a Params bean. In
 * entry and edit modes, validateForm checks the fields and the commit button packs them into a
 * CompanyCertificationParamBean. It then opens a new instance of this screen in confirmation mode.
 * Confirmation mode passes the bean's values to EnterpriseVerifiedInputPresenter, and the
 * IEnterpriseVerifiedInputView callbacks at the end of the class update the session, the bank list
 * and a progress dialog. City and bank choices come from dictionaries cached in AppSession and
 * loaded on demand; they fill code fields that no text box holds. A scroll listener and three tab
 * rows keep a three-section indicator in step with the scroll position.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.CompanyCertificationParamBean;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.EnterpriseBean;
import com.calrevia.orangecds.consultant.presenter.EnterpriseVerifiedInputPresenter;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEnterpriseVerifiedInputView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.scrollview.ObservableNestedScrollView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Hooks into BaseActivity through getLayoutId, initViews, initData and initListeners. initData
 * reads startType and paramBean, which initViews sets, so initViews must run first. The
 * ButterKnife-bound views are grouped by the form's three sections: company details, operator and
 * bank account.
 */
public class EnterpriseVerifiedInputActivity extends BaseActivity implements IEnterpriseVerifiedInputView {

    //========================================第一部分===========================================
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Made visible in initData; a click hides the keyboard and finishes this screen.
     */
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
//==============
    @BindView(R.id.nsv_content)
    ObservableNestedScrollView mNsvContent;
//===============
    @BindView(R.id.ll_goto_1)
    LinearLayoutCompat mllGoto1;
    @BindView(R.id.ll_goto_2)
    LinearLayoutCompat mllGoto2;
    @BindView(R.id.ll_goto_3)
    LinearLayoutCompat mllGoto3;
    /**
     * These three labels form the section indicator: the current section is drawn in orangeText
     * and the other two in blackText, both by updateTabColor on scroll and by the ll_goto click
     * cases.
     */
    @BindView(R.id.tv_goto_1)
    TextView mTvGoTo1;
    @BindView(R.id.tv_goto_2)
    TextView mTvGoTo2;
    @BindView(R.id.tv_goto_3)
    TextView mTvGoTo3;

    /**
     * Anchors for the three sections; their on-screen Y positions become scroll targets in
     * scrollToPosition.
     */
    @BindView(R.id.tv_top1)
    TextView mTvTop1;
    @BindView(R.id.tv_top2)
    TextView mTvTop2;
    @BindView(R.id.tv_top3)
    TextView mTvTop3;
    //========================================第一部分===========================================

    public static void start(@NonNull Context context) {
        // No StartType extra is set, so initViews leaves startType at its default 0 and the screen
        // opens in entry mode.
        Intent starter = new Intent(context, EnterpriseVerifiedInputActivity.class);
        context.startActivity(starter);
    }

    //可以传两种参数：
    //1、StartType:本Activity的模式，传0--输入页，传1--确认页，传2--修改页
    //2、Params:跳转所携带对象
    public static void startWithType(@NonNull Context context, int enterpriseVerifiedInputType) {
        Intent starter = new Intent(context, EnterpriseVerifiedInputActivity.class);
        starter.putExtra("StartType", enterpriseVerifiedInputType);
        context.startActivity(starter);
    }

    //可以传两种参数：
    //1、StartType:本Activity的模式，传0--输入页，传1--确认页，传2--修改页
    //2、Params:跳转所携带对象
    public static void startWithParams(@NonNull Context context, int enterpriseVerifiedInputType, CompanyCertificationParamBean param) {
        Intent starter = new Intent(context, EnterpriseVerifiedInputActivity.class);
        starter.putExtra("StartType", enterpriseVerifiedInputType);
        // The bean travels as a Serializable extra, because initViews reads it back with
        // getSerializable.
        starter.putExtra("Params", param);
        context.startActivity(starter);
    }

    /**
     * Null in entry mode until a valid commit builds it; in confirmation and edit modes it comes
     * from the Params extra, and a commit in edit mode replaces it.
     */
    private CompanyCertificationParamBean paramBean;
    /**
     * Created with this view at field initialisation and handed to the base class through
     * createPresenters.
     */
    private EnterpriseVerifiedInputPresenter presenter = new EnterpriseVerifiedInputPresenter(this);

    private int startType;//本Activity的模式，0--输入页，1--确认页，2--修改页

    /**
     * Null means the city dictionary has not been flattened yet; the picker click handlers test
     * for null before opening a picker.
     */
    private List<DicBean> cityList;//城市以及下级全部列表
    private List<DicBean> bankList;//银行列表
    private DicBean selectedBank;//选择的银行
    /**
     * Parallel to cityList: entry i holds the child city names of cityList entry i, which is the
     * two-level shape the options picker expects.
     */
    private List<List<String>> subCityNames = new ArrayList<>();//下级城市名称列表

    private String companyName;      //1、企业名称
    private String regNumber;      //统一信用代码
    private String legalPersonName;  //法人姓名
    private String identity;    //法人身份证号
    /**
     * The province and city codes, plus bankCode and the bank province and city codes, are never
     * read from a text box. Only the pickers, the bank result in onActivityResult or the edit-mode
     * prefill set them, and validateForm rejects the form while any of them is empty.
     */
    private String provinceCode;//省份编号
    private String cityCode;//城市编号
    private String address;   //注册地址
    private String phone;       //电话号码
    private boolean
            isOperator = true;//true=经办人为管理员，false=经办人为法人
    private String operatorName;//经办人姓名
    private String operatorIdentity;//经办人身份证号
    private String bankNumber;//银行卡户名
    private String bankCode;//银行代码
    private String bankName;//开户行名称
    private String accountNumber;//对公账户号
    private String accountNumberRe;//重复对公账户号
    private String bankProvinceCode;//开户行省份编号
    private String bankCityCode;//开户行城市编号

    private String bankBranch;
    private String bankBranchName;
    private String corporateAccount;
    /**
     * Holds the operator name and ID typed in while the administrator option was selected, so
     * switching back from the legal-person option can restore them.
     */
    private String savedOperatorName;//保存的经办人/法人姓名
    private String savedOperatorIdentity;//保存的经办人/法人证件号码

    /**
     * Also written by the checkbox listener, but validateForm reads the checkbox state directly
     * before checking this flag.
     */
    private boolean agreementChecked = false;//是否同意协议

    private LoginProgressDialog progressDialog;
    /**
     * Zero means the scroll view's on-screen top has not been measured yet; scrollToPosition
     * measures it once and keeps it.
     */
    private int scrollOffset;

    //========================================第二部分===========================================
    @BindView(R.id.et_1_company_name)
    EditText mEt1CompanyName;
    @BindView(R.id.et_1_reg_number)
    EditText mEt1RegNumber;
    @BindView(R.id.et_1_legalperson_name)
    EditText mEt1LegalPersonName;
    @BindView(R.id.et_1_identity)
    EditText mEt1Identity;
    @BindView(R.id.et_1_city)
    EditText mEt1City;
    @BindView(R.id.et_1_address)
    EditText mEt1Address;
    @BindView(R.id.et_1_phone)
    EditText mEt1Phone;

    @BindView(R.id.fl_2_operator)
    FrameLayout mFl2Operator;
    @BindView(R.id.tv_2_operatorname)
    TextView mTv2OperatorName;
    @BindView(R.id.tv_2_operatoridentity)
    TextView mTv2OperatorIdentity;

    @BindView(R.id.rg_2_operator)
    RadioGroup mRg2Operator;
    @BindView(R.id.et_2_operatorname)
    EditText mEt2OperatorName;
    @BindView(R.id.et_2_operatoridentity)
    EditText mEt2OperatorIdentity;

    @BindView(R.id.et_3_accountnumber)
    EditText mEt3AccountNumber;
    @BindView(R.id.et_3_banknumber)
    EditText mEt3BankNumber;
    @BindView(R.id.et_3_bank)
    EditText mEt3Bank;
    @BindView(R.id.et_3_bankname)
    EditText mEt3BankName;
    @BindView(R.id.et_3_bankaddress)
    EditText mEt3BankAddress;

    @BindView(R.id.fl_3_accountnumber_re)
    FrameLayout mFl3AccountNumberRe;
    @BindView(R.id.et_3_accountnumber_re)
    EditText mEt3AccountNumberRe;

    @BindView(R.id.ll_verified_agreement)
    LinearLayoutCompat mLlVerifiedAgreement;
    @BindView(R.id.accb_verified_agreement)
    AppCompatCheckBox mAccbVerifiedAgreement;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    //========================================第二部分===========================================

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_input;
    }

    @Override
    protected void initViews() {
        // Without a StartType extra, startType keeps its default 0, which is entry mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("StartType")) {
            startType = getIntent().getExtras().getInt("StartType");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Params")) {
            // Stays null when no Params extra is present; confirmation mode checks for that in
            // initData.
            paramBean = (CompanyCertificationParamBean) getIntent().getExtras().getSerializable("Params");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        // Any startType other than 0, 1 or 2 matches no case and leaves the title unset.
        switch (startType) {
            case 0:
                mTvTitle.setText(getString(R.string.company_verified_input_title));
                break;
            case 1:
                mTvTitle.setText(getString(R.string.company_verified_confirm_title));
                break;
            case 2:
                mTvTitle.setText("修改企业信息");

                break;
        }

//======================================第二部分=========================================================================================
        mEt1CompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String companyName = mEt1CompanyName.getText().toString().trim();
                if (!StringUtils.isEmpty(companyName)) {
                    mEt3BankNumber.setText(companyName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each text field gets the FilterUtil regex filter, which carries the toast text, followed
        // by a LengthFilter. The caps (30, 18, 10, 18, 50, 17 and so on) match the limitLength
        // values used when prefilling in confirmation mode.
        mEt1CompanyName.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});


        // For account types "2" and "3", the company name comes from the logged-in user's
        // enterprise record and is made unfocusable, so it cannot be edited. The caret is set to
        // the end of the text just placed.
        if (StringUtils.equals("3", AppSession.getCurrentUser().getAccountType()) || StringUtils.equals("2", AppSession.getCurrentUser().getAccountType())) {
            String companyName = StringUtils.limitLength(AppSession.getCurrentUser().getCdsEnterprise().getName(), 30);
            mEt1CompanyName.setText(companyName);
            mEt1CompanyName.setSelection(companyName.length());
            mEt1CompanyName.setFocusable(false);
            mEt1CompanyName.setFocusableInTouchMode(false);
        }

        mEt1RegNumber.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(18)});
        mEt1LegalPersonName.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(18)});
        mEt1Address.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(50)});
        mEt1Phone.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(17)});
        mEt2OperatorName.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        mEt2OperatorIdentity.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(18)});
        mEt3BankNumber.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEt3Bank.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEt3BankName.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEt3AccountNumber.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEt3AccountNumberRe.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        // The bank address field gets only the regex filter and no LengthFilter; its text comes
        // from the city picker.
        mEt3BankAddress.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this,
                "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")});
        // Picks the commit button text and prefills the form for the mode; with no valid mode the
        // fields stay empty.
        switch (startType) {
            case 0:
                mBtnCommit.setText(getString(R.string.company_verified_input_submit));
                break;
            case 1:
                // Confirmation mode cannot work without the bean, so it toasts and finishes. The
                // return also skips the listener setup below.
                if (paramBean == null) {
                    ToastUtils.showShort("企业信息为空！");
                    finish();
                    return;
                }
                mEt1CompanyName.setText(StringUtils.limitLength(paramBean.get_1name(), 30));
                mEt1RegNumber.setText(StringUtils.limitLength(paramBean.get_1RegNumber(), 18));
                mEt1LegalPersonName.setText(StringUtils.limitLength(paramBean.get_1LegalPersonName(), 10));
                mEt1Identity.setText(StringUtils.limitLength(paramBean.get_1Identity(), 18));
                // The city text joins the province and city names from
                // AppSession.getTypeName(code, true) with no separator. The picker writes
                // "Province-City" instead.
                mEt1City.setText(StringUtils.nullToEmpty(AppSession.getTypeName(paramBean.get_1provinceCode(), true) + AppSession.getTypeName(paramBean.get_1cityCode(), true)));
                mEt1Address.setText(StringUtils.limitLength(paramBean.get_1Address(), 50));
                mEt1Phone.setText(StringUtils.limitLength(paramBean.get_1Phone(), 17));

                // The second section's label and hints follow the bean's operator flag:
                // administrator wording when true, legal-person wording when false.
                if (paramBean.is_2IsOperator()) {
                    mTv2OperatorName.setText(getString(R.string.company_verified_input_mode2_operatorname));
                    mEt2OperatorName.setHint(getString(R.string.company_verified_input_mode2_operatorname_input));
                    mEt2OperatorIdentity.setHint(getString(R.string.company_verified_input_mode2_operatoridentity_input));
                } else {
                    mTv2OperatorName.setText(getString(R.string.company_verified_input_mode1_legalperson));
                    mEt2OperatorName.setHint(getString(R.string.company_verified_input_mode1_legalperson_input));
                    mEt2OperatorIdentity.setHint(getString(R.string.company_verified_input_mode1_identity_input));
                }
                mEt2OperatorName.setText(StringUtils.limitLength(paramBean.get_2OperatorName(), 10));
                mEt2OperatorIdentity.setText(StringUtils.limitLength(paramBean.get_2OperatorIdentity(), 18));

                mEt3BankNumber.setText(StringUtils.limitLength(paramBean.get_3BankNumber(), 30));
                // The bank field shows the dictionary name for the stored bank code, not the code
                // itself.
                mEt3Bank.setText(AppSession.getCommonDicName(paramBean.get_3Bank() + ""));
                mEt3BankName.setText(StringUtils.limitLength(paramBean.get_3BankName(), 30));
                mEt3AccountNumber.setText(StringUtils.limitLength(paramBean.get_3AccountNumber(), 30));
                mEt3BankAddress.setText(StringUtils.nullToEmpty(AppSession.getTypeName(paramBean.get_3bankProvinceCode(), true) + AppSession.getTypeName(paramBean.get_3bankCityCode(), true)));
                //确认时所有文字不可修改
                //确认时隐藏经办人选项
                mFl2Operator.setVisibility(View.GONE);
                mFl3AccountNumberRe.setVisibility(View.GONE);
                mLlVerifiedAgreement.setVisibility(View.GONE);
                mEt1CompanyName.setFocusable(false);
                mEt1CompanyName.setFocusableInTouchMode(false);
                mEt1RegNumber.setFocusable(false);
                mEt1RegNumber.setFocusableInTouchMode(false);
                mEt1LegalPersonName.setFocusable(false);
                mEt1LegalPersonName.setFocusableInTouchMode(false);
                mEt1Identity.setFocusable(false);
                mEt1Identity.setFocusableInTouchMode(false);
                mEt1City.setFocusable(false);
                mEt1City.setFocusableInTouchMode(false);
                mEt1Address.setFocusable(false);
                mEt1Address.setFocusableInTouchMode(false);
                mEt1Phone.setFocusable(false);
                mEt1Phone.setFocusableInTouchMode(false);
                mEt2OperatorName.setFocusable(false);
                mEt2OperatorName.setFocusableInTouchMode(false);
                mEt2OperatorIdentity.setFocusable(false);
                mEt2OperatorIdentity.setFocusableInTouchMode(false);
                mEt3BankNumber.setFocusable(false);
                mEt3BankNumber.setFocusableInTouchMode(false);
                mEt3Bank.setFocusable(false);
                mEt3Bank.setFocusableInTouchMode(false);
                mEt3BankName.setFocusable(false);
                mEt3BankName.setFocusableInTouchMode(false);
                mEt3AccountNumber.setFocusable(false);
                mEt3AccountNumber.setFocusableInTouchMode(false);
                mEt3AccountNumberRe.setFocusable(false);
                mEt3AccountNumberRe.setFocusableInTouchMode(false);
                mEt3BankAddress.setFocusable(false);
                mEt3BankAddress.setFocusableInTouchMode(false);

                // The button text here comes from a literal; the entry-mode text comes from a
                // string resource.
                mBtnCommit.setText("确认打款认证");

                break;
            case 2:
                //信息回显
                companyName = StringUtils.limitLength(paramBean.get_1name(), 30);
                regNumber = StringUtils.limitLength(paramBean.get_1RegNumber(), 18);
                legalPersonName = StringUtils.limitLength(paramBean.get_1LegalPersonName(), 10);
                identity = StringUtils.limitLength(paramBean.get_1Identity(), 18);
                provinceCode = paramBean.get_1provinceCode();
                cityCode = paramBean.get_1cityCode();
                address = StringUtils.limitLength(paramBean.get_1Address(), 30);
                phone = StringUtils.limitLength(paramBean.get_1Phone(), 17);
                isOperator = paramBean.is_2IsOperator();
                operatorName = StringUtils.limitLength(paramBean.get_2OperatorName(), 10);
                operatorIdentity = StringUtils.limitLength(paramBean.get_2OperatorIdentity(), 18);
                bankNumber = StringUtils.limitLength(paramBean.get_3BankNumber(), 10);
                bankCode = paramBean.get_3Bank();
                bankName = StringUtils.limitLength(paramBean.get_3BankName(), 30);
                accountNumber = StringUtils.limitLength(paramBean.get_3AccountNumber(), 30);
                accountNumberRe = StringUtils.limitLength(paramBean.get_3AccountNumber(), 30);
                bankProvinceCode = paramBean.get_3bankProvinceCode();
                bankCityCode = paramBean.get_3bankCityCode();

                mEt1CompanyName.setText(StringUtils.limitLength(paramBean.get_1name(), 30));
                mEt1RegNumber.setText(StringUtils.limitLength(paramBean.get_1RegNumber(), 18));
                mEt1LegalPersonName.setText(StringUtils.limitLength(paramBean.get_1LegalPersonName(), 10));
                mEt1Identity.setText(StringUtils.limitLength(paramBean.get_1Identity(), 18));
                mEt1City.setText(StringUtils.nullToEmpty(AppSession.getTypeName(paramBean.get_1provinceCode(), true) + AppSession.getTypeName(paramBean.get_1cityCode(), true)));
                mEt1Address.setText(StringUtils.limitLength(paramBean.get_1Address(), 50));
                mEt1Phone.setText(StringUtils.limitLength(paramBean.get_1Phone(), 17));

                // Maps the operator flag to the radio choice: true gives 1 (rb_2_operator_1,
                // administrator) and false gives 2 (rb_2_operator_2, legal person). The group's
                // change listener is attached further down, so this check does not run the save,
                // restore or copy logic.
                int cachedState = (paramBean.is_2IsOperator() ? 1 : 2);
                switch (cachedState) {
                    case 1:
                        mRg2Operator.check(R.id.rb_2_operator_1);
                        break;
                    case 2:
                        mRg2Operator.check(R.id.rb_2_operator_2);
                        break;
                }
                if (paramBean.is_2IsOperator()) {
                    mTv2OperatorName.setText(getString(R.string.company_verified_input_mode2_operatorname));
                    mEt2OperatorName.setHint(getString(R.string.company_verified_input_mode2_operatorname_input));
                    mEt2OperatorIdentity.setHint(getString(R.string.company_verified_input_mode2_operatoridentity_input));
                } else {
                    mTv2OperatorName.setText(getString(R.string.company_verified_input_mode1_legalperson));
                    mEt2OperatorName.setHint(getString(R.string.company_verified_input_mode1_legalperson_input));
                    mEt2OperatorIdentity.setHint(getString(R.string.company_verified_input_mode1_identity_input));
                }
                mEt2OperatorName.setText(StringUtils.nullToEmpty(paramBean.get_2OperatorName()));
                mEt2OperatorIdentity.setText(StringUtils.nullToEmpty(paramBean.get_2OperatorIdentity()));

                mEt3BankNumber.setText(StringUtils.nullToEmpty(paramBean.get_3BankNumber()));
                mEt3Bank.setText(AppSession.getCommonDicName(paramBean.get_3Bank()));
                mEt3BankName.setText(StringUtils.nullToEmpty(paramBean.get_3BankName()));
                mEt3AccountNumber.setText(StringUtils.nullToEmpty(paramBean.get_3AccountNumber()));
                // The repeated account number is prefilled with the same value, so the match check
                // in validateForm passes until the user changes either field.
                mEt3AccountNumberRe.setText(StringUtils.nullToEmpty(paramBean.get_3AccountNumber()));
                mEt3BankAddress.setText(StringUtils.nullToEmpty(AppSession.getTypeName(paramBean.get_3bankProvinceCode(), true) + AppSession.getTypeName(paramBean.get_3bankCityCode(), true)));

                break;
        }

        // The radio and agreement listeners only matter when the form is editable, so confirmation
        // mode never registers them.
        if (startType != 1) {
            mRg2Operator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_2_operator_1:
                            mTv2OperatorName.setText(getString(R.string.company_verified_input_mode2_operatorname));
                            mEt2OperatorName.setHint(getString(R.string.company_verified_input_mode2_operatorname_input));
                            mEt2OperatorIdentity.setHint(getString(R.string.company_verified_input_mode2_operatoridentity_input));
                            // Restores the saved values only when both were non-empty; otherwise
                            // whatever is in the fields stays.
                            if (!StringUtils.isEmpty(savedOperatorName) && !StringUtils.isEmpty(savedOperatorIdentity)) {
                                //前面切换到法人，记录了之前输入的信息
                                mEt2OperatorName.setText(StringUtils.nullToEmpty(savedOperatorName));
                                mEt2OperatorIdentity.setText(StringUtils.nullToEmpty(savedOperatorIdentity));
                            }
                            break;
                        case R.id.rb_2_operator_2:
                            mTv2OperatorName.setText(getString(R.string.company_verified_input_mode1_legalperson));
                            mEt2OperatorName.setHint(getString(R.string.company_verified_input_mode1_legalperson_input));
                            mEt2OperatorIdentity.setHint(getString(R.string.company_verified_input_mode1_identity_input));
                            // Saves the current input first, so switching back to the
                            // administrator option can restore it.
                            savedOperatorName = mEt2OperatorName.getText().toString().trim();
                            savedOperatorIdentity = mEt2OperatorIdentity.getText().toString().trim();
                            //法人姓名与经办人/法人姓名绑定,法人证件号码与经办人/法人证件号码绑定
                            String legalPeronName = mEt1LegalPersonName.getText().toString().trim();
                            String identity = mEt1Identity.getText().toString().trim();
                            // Copies section one's legal-person name and ID into the operator
                            // fields only when both are non-empty. For example, a name with no ID
                            // leaves the operator fields as typed.
                            if (!StringUtils.isEmpty(legalPeronName) && !StringUtils.isEmpty(identity)) {
                                mEt2OperatorName.setText(StringUtils.nullToEmpty(legalPeronName));
                                mEt2OperatorIdentity.setText(StringUtils.nullToEmpty(identity));
                            }
                            break;
                    }
                }
            });
            mAccbVerifiedAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    agreementChecked = isChecked;
                }
            });
        }

        //监听：NestedScrollView的滑动事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNsvContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateTabColor(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            });
        } else {
            mNsvContent.setScrollViewListener(new ObservableNestedScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateTabColor(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            });
        }
//======================================第二部分=========================================================================================

    }

    @Override
    protected void initListeners() {
        // When the type dictionaries are not cached, HomePresenter is asked to load them and the
        // city list stays null. When they are cached, loadCityData flattens them on a background
        // thread so the picker has data ready.
        if (!AppSession.hasTypeDics()) {
            new HomePresenter(this).loadDictionaries();
        } else {
            new Thread() {
                @Override
                public void run() {
                    loadCityData();
                }
            }.start();
        }
        // The bank list comes from the AppSession cache when present; otherwise the presenter
        // loads it and showVerifiedOptions stores the result.
        if (AppSession.getCommonDics() == null) {
            presenter.loadDictionaries();
        } else {
            bankList = AppSession.getCommonDics();
        }
    }

    //======================================第二部分=====================================================
    private void updateTabColor(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Picks one of three sections from the vertical scroll. At 10px or less it is section one.
        // At the bottom it is section three: with a 3000px child in a 1200px viewport, the bottom
        // is scrollY 1800. Otherwise it is section two while the operator radio group is on
        // screen.
        Rect localRect = new Rect();

        int position = -1;
        mNsvContent.getHitRect(localRect);

        if (scrollY != 0 && scrollY > 10) {
            // The scroll range: child content height minus the scroll view's own height. Only an
            // exact match counts as the bottom.
            int measuredHeight = mNsvContent.getChildAt(0).getMeasuredHeight() - mNsvContent.getMeasuredHeight();
            if (scrollY == measuredHeight) {
                position = 2;
            } else if (mRg2Operator.getLocalVisibleRect(localRect)) {
                // When neither the bottom nor the radio group matches, position stays -1, no case
                // below runs, and the previous colours remain.
                position = 1;
            }
        } else {
            position = 0;
        }

        switch (position) {
            case 0:
                mTvGoTo1.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                mTvGoTo2.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo3.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                break;
            case 1:
                mTvGoTo1.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo2.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                mTvGoTo3.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                break;
            case 2:
                mTvGoTo1.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo2.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo3.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                break;
        }
    }

    /**
     * Returns true at once in confirmation mode. In entry and edit modes it copies the text fields
     * into the backing fields, then runs the checks in order. At the first failure it shows a
     * toast and returns false, so only one problem is reported per tap. The code fields are
     * checked but not read here, because only the pickers set them.
     */
    private boolean validateForm() {
        switch (startType) {
            case 0:
            case 2:
                //输入页提交/修改页提交按钮通过验证才跳下一页
                companyName = mEt1CompanyName.getText().toString();
                regNumber = mEt1RegNumber.getText().toString();
                legalPersonName = mEt1LegalPersonName.getText().toString();
                identity = mEt1Identity.getText().toString();
                address = mEt1Address.getText().toString();
                phone = mEt1Phone.getText().toString();
                operatorName = mEt2OperatorName.getText().toString();
                operatorIdentity = mEt2OperatorIdentity.getText().toString();
                bankNumber = mEt3BankNumber.getText().toString();
                bankName = mEt3BankName.getText().toString();
                accountNumber = mEt3AccountNumber.getText().toString();
                accountNumberRe = mEt3AccountNumberRe.getText().toString();
                agreementChecked = mAccbVerifiedAgreement.isChecked();
                if (StringUtils.isEmpty(companyName)) {
                    ToastUtils.showShort("请输入公司名称");
                    return false;
                }
                // The name must have more than five characters: "ABCDE" (5) is rejected and
                // "ABCDEF" (6) passes.
                if (companyName.length() <= 5) {
                    ToastUtils.showShort("公司名称输入不正确");
                    return false;
                }
                if (StringUtils.isEmpty(regNumber)) {
                    ToastUtils.showShort("请输入统一信用代码");
                    return false;
                }
                if (regNumber.length() != 18) {
                    ToastUtils.showShort("统一信用代码输入不正确");
                    return false;
                }
                if (StringUtils.isEmpty(legalPersonName)) {
                    ToastUtils.showShort("请输入法人姓名");
                    return false;
                }
                if (legalPersonName.length() < 2) {
                    ToastUtils.showShort("法人姓名输入不正确");
                    return false;
                }
                if (StringUtils.isEmpty(identity)) {
                    ToastUtils.showShort("请输入法人身份证号");
                    return false;
                }
                // Only lengths 15 and 18 pass this check; each is then tested by the matching
                // RegexUtils ID-card rule. For example, a 17-character value fails here before any
                // regex runs.
                if (identity.length() != 15 && identity.length() != 18) {
                    ToastUtils.showShort("法人身份证号输入不正确");
                    return false;
                }
                if (identity.length() == 15 && !RegexUtils.isIDCard15(identity)) {
                    ToastUtils.showShort("法人身份证号输入不正确");
                    return false;
                }
                if (identity.length() == 18 && !RegexUtils.isIDCard18(identity)) {
                    ToastUtils.showShort("法人身份证号输入不正确");
                    return false;
                }
                // Empty codes mean the registration city was never chosen in the picker, even if
                // the city text box holds text.
                if (StringUtils.isEmpty(provinceCode) || StringUtils.isEmpty(cityCode)) {
                    ToastUtils.showShort("请选择所在城市");
                    return false;
                }
                if (StringUtils.isEmpty(address)) {
                    ToastUtils.showShort("请输入注册地址");
                    return false;
                }
                // The phone number is optional: an empty value skips the format check.
                if (!StringUtils.isEmpty(phone)) {
                    if (!RegexUtils.isTel(phone)) {
                        ToastUtils.showShort("电话号码输入不正确");
                        return false;
                    }
                }
                // This local shadows the isOperator field, which is updated from it, and picks the
                // wording of the toasts below.
                boolean isOperator = (mRg2Operator.getCheckedRadioButtonId() == R.id.rb_2_operator_1);//选择管理员 true
                // The operator field is updated here, so the bean built at commit carries the
                // choice as it stood at validation time.
                this.isOperator = isOperator;
                if (StringUtils.isEmpty(operatorName)) {
                    if (isOperator)
                        ToastUtils.showShort("请输入管理员姓名");
                    else
                        ToastUtils.showShort("请输入法人姓名");
                    return false;
                }
                if (operatorName.length() < 2) {
                    if (isOperator)
                        ToastUtils.showShort("管理员姓名输入不正确");
                    else
                        ToastUtils.showShort("法人姓名输入不正确");
                    return false;
                }
                if (StringUtils.isEmpty(operatorIdentity)) {
                    if (isOperator)
                        ToastUtils.showShort("请输入管理员身份证号");
                    else
                        ToastUtils.showShort("请输入法人身份证号");
                    return false;
                }
                if (operatorIdentity.length() != 15 && operatorIdentity.length() != 18) {
                    if (isOperator)
                        ToastUtils.showShort("管理员身份证号输入不正确");
                    else
                        ToastUtils.showShort("法人身份证号输入不正确");
                    return false;
                }
                if (operatorIdentity.length() == 15 && !RegexUtils.isIDCard15(operatorIdentity)) {
                    if (isOperator)
                        ToastUtils.showShort("管理员身份证号输入不正确");
                    else
                        ToastUtils.showShort("法人身份证号输入不正确");
                    return false;
                }
                if (operatorIdentity.length() == 18 && !RegexUtils.isIDCard18(operatorIdentity)) {
                    if (isOperator)
                        ToastUtils.showShort("管理员身份证号输入不正确");
                    else
                        ToastUtils.showShort("法人身份证号输入不正确");
                    return false;
                }
                if (StringUtils.isEmpty(bankNumber)) {
                    ToastUtils.showShort("请输入户名");
                    return false;
                }
                if (StringUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择银行");
                    return false;
                }
                if (StringUtils.isEmpty(bankName)) {
                    ToastUtils.showShort("请输入开户行名称");
                    return false;
                }
                if (StringUtils.isEmpty(accountNumber)) {
                    ToastUtils.showShort("请输入对公账户号");
                    return false;
                }
                // Both account numbers need at least ten characters. For example, "123456789" (9)
                // fails before the two are compared.
                if (accountNumber.length() < 10 || accountNumberRe.length() < 10) {
                    ToastUtils.showShort("对公账户输入不正确");
                    return false;
                }
                // TextUtils.equals compares the two entries exactly, with no trimming.
                if (!(TextUtils.equals(accountNumber, accountNumberRe))) {
                    ToastUtils.showShort("重复对公账户号输入不正确");
                    return false;
                }
                if (StringUtils.isEmpty(bankProvinceCode) || StringUtils.isEmpty(bankCityCode)) {
                    ToastUtils.showShort("请选择开户所在地");
                    return false;
                }
                // Checked last, so the agreement prompt only shows once every field is valid.
                if (!agreementChecked) {
                    ToastUtils.showShort("请先勾选并同意协议");
                    return false;
                }
                break;
            case 1://确认页，直接通过
                break;
        }

        return true;
    }

    /**
     * One ButterKnife handler routes all clickable views by id.
     */
    @OnClick({R.id.btn_commit, R.id.et_1_city, R.id.et_3_bank, R.id.et_3_bankaddress, R.id.ib_left, R.id.tv_open_ag, R.id.ll_goto_1, R.id.ll_goto_2, R.id.ll_goto_3})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
//======================================第二部分=====================================================================================
            case R.id.et_1_city:
                // The registration city picker opens only in entry and edit modes. It needs the
                // type dictionaries cached and cityList flattened first.
                if (startType == 0 || startType == 2) {
                    if (!AppSession.hasTypeDics()) {
                        ToastUtils.showShort("数据缓存中！");
                        new HomePresenter(this).loadDictionaries();
                        return;
                    }
                    // The flattening runs on a background thread and this tap just returns, so the
                    // user must tap again once cityList is set.
                    if (cityList == null) {
                        new Thread() {
                            @Override
                            public void run() {
                                loadCityData();
                            }
                        }.start();
                        ToastUtils.showShort("数据缓存中，稍等片刻！");
                        return;
                    }
                    KeyboardUtils.hideSoftInput(this);
                    showCityPicker(0);
                }
                break;
            case R.id.et_3_bankaddress:
                // Same gating as the registration city, but it opens the picker for the bank's
                // location.
                if (startType == 0 || startType == 2) {
                    if (!AppSession.hasTypeDics()) {
                        ToastUtils.showShort("数据缓存中！");
                        new HomePresenter(this).loadDictionaries();
                        return;
                    }
                    if (cityList == null) {
                        new Thread() {
                            @Override
                            public void run() {
                                loadCityData();
                            }
                        }.start();
                        ToastUtils.showShort("数据缓存中，稍等片刻！");
                        return;
                    }
                    KeyboardUtils.hideSoftInput(this);
                    showCityPicker(1);
                }
                break;
            case R.id.et_3_bank:
                // A null bank list triggers a reload through the presenter, and this tap does
                // nothing more; showVerifiedOptions fills the list for the next tap.
                if (bankList == null) {
                    ToastUtils.showShort("数据缓存中，稍等片刻！");
                    presenter.loadDictionaries();
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                // The bank list is passed to BankBookActivity; the choice comes back through
                // onActivityResult.
                BankBookActivity.start(EnterpriseVerifiedInputActivity.this, (ArrayList<DicBean>) bankList);
                break;

            case R.id.btn_commit:
                switch (startType) {
                    case 0:
                        // A valid entry form opens a new confirmation-mode instance with the bean.
                        // This instance is not finished, so going back returns to the filled form.
                        if (validateForm()) {
                            //下一页，携带数据
                            paramBean = new CompanyCertificationParamBean(
                                    companyName,      //1、企业名称
                                    regNumber,      //统一信用代码
                                    legalPersonName,  //法人姓名
                                    identity,    //法人身份证号
                                    provinceCode,//省份编号
                                    cityCode,//城市编号
                                    address,   //注册地址
                                    phone,       //电话号码
                                    isOperator,//true=经办人为管理员，false=经办人为法人
                                    operatorName,//经办人姓名
                                    operatorIdentity,//经办人身份证号
                                    bankNumber,//银行卡户名
                                    bankCode,//银行代码
                                    bankName,//开户行名称
                                    accountNumber,//对公账户号
                                    bankProvinceCode,//开户行省份编号
                                    bankCityCode//开户行城市编号
                            );
                            EnterpriseVerifiedInputActivity.startWithParams(this, 1, paramBean);
                        }
                        break;
                    // Confirmation submits the bean's values. The operator flag becomes "1" for
                    // administrator or "2" for legal person, the same mapping the edit-mode
                    // prefill uses for the radio buttons.
                    case 1:
                        //确认页：提交认证信息
                        presenter.submitEnterpriseVerification(paramBean.get_1name(), paramBean.get_1RegNumber(),
                                paramBean.get_1LegalPersonName(), paramBean.get_1Identity(), paramBean.get_1provinceCode(),
                                paramBean.get_1cityCode(), paramBean.get_1Address(), paramBean.get_1Phone(), paramBean.is_2IsOperator() ? "1" : "2",
                                paramBean.get_2OperatorName(), paramBean.get_2OperatorIdentity(), paramBean.get_1name(),
                                paramBean.get_3Bank() + "", paramBean.get_3BankName(), paramBean.get_3AccountNumber(), paramBean.get_3bankProvinceCode(), paramBean.get_3bankCityCode());
                        break;
                    // Edit mode validates and builds a bean just like entry mode, then opens a
                    // fresh confirmation page.
                    case 2:
                        //修改模式
                        if (validateForm()) {
                            paramBean = new CompanyCertificationParamBean(
                                    companyName,      //1、企业名称
                                    regNumber,      //统一信用代码
                                    legalPersonName,  //法人姓名
                                    identity,    //法人身份证号
                                    provinceCode,//省份编号
                                    cityCode,//城市编号
                                    address,   //注册地址
                                    phone,       //电话号码
                                    isOperator,//true=经办人为管理员，false=经办人为法人
                                    operatorName,//经办人姓名
                                    operatorIdentity,//经办人身份证号
                                    bankNumber,//银行卡户名
                                    bankCode,//银行代码
                                    bankName,//开户行名称
                                    accountNumber,//对公账户号
                                    bankProvinceCode,//开户行省份编号
                                    bankCityCode//开户行城市编号
                            );
                            EnterpriseVerifiedInputActivity.startWithParams(this, 1, paramBean);
                        }
                        break;
                }
                break;

//======================================第二部分=====================================================================================

            case R.id.tv_open_ag:
                VerifiedAgreementActivity.start(this);
                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // Each tab row colours its own label orange at once, then scrolls to its section's
            // anchor.
            case R.id.ll_goto_1:
                mTvGoTo1.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                mTvGoTo2.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo3.setTextColor(ContextCompat.getColor(this, R.color.blackText));

                int[] l = new int[2];
                // getLocationOnScreen fills l with the anchor's screen x and y; only y (l[1]) is
                // used as the scroll target.
                mTvTop1.getLocationOnScreen(l);// 获取当前控件在屏幕中的绝对位置
                scrollToPosition(l[1]);
                LogUtils.e("TestScroll", l[1] + "");
                break;
            case R.id.ll_goto_2:
                mTvGoTo1.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo2.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                mTvGoTo3.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                int[] l2 = new int[2];
                mTvTop2.getLocationOnScreen(l2);// 获取当前控件在屏幕中的绝对位置
                scrollToPosition(l2[1]);
                break;
            case R.id.ll_goto_3:
                mTvGoTo1.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo2.setTextColor(ContextCompat.getColor(this, R.color.blackText));
                mTvGoTo3.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                int[] l3 = new int[2];
                mTvTop3.getLocationOnScreen(l3);// 获取当前控件在屏幕中的绝对位置
                scrollToPosition(l3[1]);
                break;
        }
    }

    //滚动到屏幕上的指定纵坐标
    public void scrollToPosition(int position) {
        // The scroll view's screen top is measured on the first call and cached; zero is treated
        // as not yet measured.
        if (scrollOffset == 0) {
            int[] l = new int[2];
            mNsvContent.getLocationOnScreen(l);// 获取当前控件在屏幕中的绝对位置
            scrollOffset = l[1];
        }
        // Turns a screen Y into a scroll Y. For example, an anchor at screen y 900 with the scroll
        // view's top at 200 gives y = 700.
        int y = position - scrollOffset;
        // fling starts the motion and smoothScrollTo then animates to the computed Y.
        mNsvContent.fling(y);
        mNsvContent.smoothScrollTo(0, y);
    }

    /**
     * Handles only request code 10068 with RESULT_OK and a SelectItem extra. A non-null DicBean
     * sets both the selected bank and bankCode, which validateForm requires, and shows the bank
     * name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //银行选择返回
        if (requestCode == 10068 && resultCode == RESULT_OK
                && data.getExtras() != null && data.getExtras().containsKey("SelectItem")) {
            DicBean tempVal = (DicBean) (data.getExtras().getSerializable("SelectItem"));
            if (tempVal != null) {
                selectedBank = tempVal;
                bankCode = selectedBank.getCode();
                mEt3Bank.setText(selectedBank.getName());
            }
        }
        // The base class gets the result after the bank is applied, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success it records the enterprise on the current user. If the user has no enterprise, it
     * creates one holding the bean's name and account number; otherwise it updates those two
     * fields. A returned bean with jumpType 1 leads to EnterpriseVerifiedMoneyActivity with the
     * param bean; anything else, including a null bean, leads to
     * EnterpriseVerifiedNoticeMoneyActivity. A failure does nothing here.
     */
    @Override
    public void showEnterpriseInfo(boolean isSuccess, EnterpriseBean enterpriseBean) {
        if (isSuccess) {
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("企业认证信息提交成功！");
            AppSession.getCurrentUser().setCdsEnterprise(enterpriseBean);
            if (AppSession.getCurrentUser() != null) {
                if (AppSession.getCurrentUser().getCdsEnterprise() == null) {
                    EnterpriseBean enterpriseBean_ = new EnterpriseBean();
                    enterpriseBean_.setName(paramBean.get_1name());
                    enterpriseBean_.setAccountNumber(paramBean.get_3AccountNumber());
                    AppSession.getCurrentUser().setCdsEnterprise(enterpriseBean_);
                } else {
                    AppSession.getCurrentUser().getCdsEnterprise().setName(paramBean.get_1name());
                    AppSession.getCurrentUser().getCdsEnterprise().setAccountNumber(paramBean.get_3AccountNumber());
                }
            }
            //跳转下一个页面
            if (enterpriseBean != null && enterpriseBean.getJumpType() == 1) {
                EnterpriseVerifiedMoneyActivity.start(this, paramBean);
            } else {
                EnterpriseVerifiedNoticeMoneyActivity.start(EnterpriseVerifiedInputActivity.this);
            }
            // This confirmation page is finished after navigating on, so back does not return to
            // it.
            this.finish();
        }
    }

    /**
     * On success the list is cached in AppSession for other screens and kept for the bank picker.
     * On failure bankList stays as it was, so a null list makes the next bank tap reload.
     */
    @Override
    public void showVerifiedOptions(boolean isSuccess, List<DicBean> list) {
        if (isSuccess) {
            //缓存
            AppSession.setCommonDics(list);
            bankList = list;
        }
    }

    /**
     * The one presenter created with this view is registered with the base class.
     */
    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    /**
     * The toolbar is the title bar, with a white status bar and automatic dark-mode icons;
     * keyboardEnable(true) lets the layout react to the soft keyboard.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white).autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    //=====================城市以及子城市选择==================================================================
    /**
     * 遍历全部城市以及下级城市
     */
    private void loadCityData() {
        // Runs only while cityList is null. It builds one name list per province in subCityNames.
        // For example, three provinces with 2, 0 and 5 children give lists of sizes 2, 0 and 5.
        if (cityList == null) {
            cityList = AppSession.getTypeDics();
            subCityNames = new ArrayList<>();
            for (int i = 0; i < cityList.size(); i++) {
                List<String> subCityName = new ArrayList<>();
                // A null child list leaves an empty inner list, so subCityNames keeps one entry
                // per province and the indices stay aligned for the picker.
                for (int j = 0; cityList.get(i).getChildList() != null && j < cityList.get(i).getChildList().size(); j++) {
                    subCityName.add(cityList.get(i).getChildList().get(j).getName());
                }
                subCityNames.add(subCityName);
            }
        }
    }

    /**
     * type=0，注册地址
     * type=1，开户所在地
     */
    private void showCityPicker(int type) {
        // Both branches build the same two-level picker over cityList and subCityNames. Type 0
        // writes the registration city text and provinceCode/cityCode; any other type writes the
        // bank location text and bankProvinceCode/bankCityCode.
        if (type == 0) {
            OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String proviceName = cityList.size() > 0 ?
                            cityList.get(options1).getPickerViewText() : "";
                    // A province with no children yields an empty city name, so the text becomes
                    // "Province-".
                    String cityName = subCityNames.size() > 0 && subCityNames.get(options1).size() > 0 ?
                            subCityNames.get(options1).get(options2) : "";
                    // The displayed text joins the two names with a hyphen, e.g. "Province-City".
                    // The codes below come from the dictionary entries, not from this text.
                    String areaName = proviceName + "-" + cityName;
                    mEt1City.setText(areaName);
                    // The province code comes from the chosen dictionary entry. Only when that
                    // entry is null does it fall back to AppSession.getTypeName called with the
                    // name and false.
                    if (cityList.get(options1) != null) {
                        provinceCode = cityList.get(options1).getCode();
                    } else {
                        provinceCode = AppSession.getTypeName(proviceName, false);
                    }
                    // The city code comes from the chosen child entry when options2 is within the
                    // child list and the entry is non-null; otherwise it falls back to getTypeName
                    // on the city name.
                    if (cityList.get(options1).getChildList() != null && options2 < cityList.get(options1).getChildList().size()
                            && cityList.get(options1).getChildList().get(options2) != null) {
                        cityCode = cityList.get(options1).getChildList().get(options2).getCode();
                    } else {
                        cityCode = AppSession.getTypeName(cityName, false);
                    }
                }
            })
                    .setTitleText("注册城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            // setPicker links the two levels: options1 indexes cityList, and options2 indexes
            // subCityNames at options1.
            pvCustomOptions.setPicker(cityList, subCityNames);
            pvCustomOptions.show();
        } else {
            // The bank-location picker mirrors the type-0 picker but writes the bank province and
            // city codes and the bank address field.
            OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String proviceName = cityList.size() > 0 ?
                            cityList.get(options1).getPickerViewText() : "";
                    String cityName = subCityNames.size() > 0 && subCityNames.get(options1).size() > 0 ?
                            subCityNames.get(options1).get(options2) : "";
                    String areaName = proviceName + "-" + cityName;
                    mEt3BankAddress.setText(areaName);
                    if (cityList.get(options1) != null) {
                        bankProvinceCode = cityList.get(options1).getCode();
                    } else {
                        bankProvinceCode = AppSession.getTypeName(proviceName, false);
                    }
                    if (cityList.get(options1).getChildList() != null && options2 < cityList.get(options1).getChildList().size()
                            && cityList.get(options1).getChildList().get(options2) != null) {
                        bankCityCode = cityList.get(options1).getChildList().get(options2).getCode();
                    } else {
                        bankCityCode = AppSession.getTypeName(cityName, false);
                    }
                }
            })
                    .setTitleText("银行城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            pvCustomOptions.setPicker(cityList, subCityNames);
            pvCustomOptions.show();
        }
    }

    //=================================公共部分===============================================
    @Override
    public <M> void setNamedObject(String typeName, M object) {

    }

    /**
     * Opening first closes any dialog still showing, by calling itself with false, so at most one
     * progress dialog is held. Closing dismisses the dialog and clears the reference, so repeated
     * closes do nothing.
     */
    @Override
    public void setNamedFlag(String typeName, boolean isOpen) {
        if (isOpen) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, "企业认证验证中,请稍等....");
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Errors reported by the presenter are turned into text by AppSession.errorText and shown as a
     * toast.
     */
    @Override
    public void setNamedPair(String typeName, int code, String message) {
        ToastUtils.showShort(AppSession.errorText(code, message));
    }

    /**
     * Hides the keyboard and dismisses any open progress dialog before the base class tears down
     * the activity.
     */
    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        setNamedFlag("", false);
        super.onDestroy();
    }
}
