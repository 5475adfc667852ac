/*
 * Shows the full details of one project in a dialog anchored at the bottom of the screen. The
 * project is passed to the constructor, and the views are bound into the fields before initData
 * runs. initData sets the title and then calls applyWindowAttributes, which copies each project
 * value into its view. Region, business field and cooperation names are looked up through
 * AppSession. The labels, prototype count, background, acceptance criteria and exclusion scheme
 * rows are hidden when they have no value, and the right toolbar button closes the dialog.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.jetbrains.annotations.NotNull;

/**
 * 查看更多项目详情Dialog
 */
public class BottomProDetailsMoreFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRight;

    @BindView(R.id.tv_projectdetails_number)
    TextView mTvProNumber;//项目编号
    @BindView(R.id.tv_projectdetails_money)
    TextView mTvProMoney;//预算金额
    @BindView(R.id.tv_projectdetails_margin)
    TextView mTvProMargin;//托管保证金
    @BindView(R.id.tv_projectdetails_address)
    TextView mTvProAddress;//所属地区
    @BindView(R.id.tv_projectdetails_biz)
    TextView mTvProBiz;//业务领域
    @BindView(R.id.ll_projectdetails_labels_mode)
    LinearLayoutCompat mLlProLabelsMode;//项目标签
    @BindView(R.id.tv_projectdetails_labels)
    TextView mTvProLabels;
    @BindView(R.id.tv_projectdetails_cooperationmethod)
    TextView mTvProCooperationMethod;//合作方式
    @BindView(R.id.ll_projectdetails_productionquantity_mode)
    LinearLayoutCompat mLlProProductionQuantityMode;//试生产量（个）
    @BindView(R.id.tv_projectdetails_productionquantity)
    TextView mTvProProductionQuantity;
    @BindView(R.id.ll_projectdetails_productbackground_mode)
    LinearLayoutCompat mLlProBackgroundMode;//产品背景
    @BindView(R.id.tv_projectdetails_productbackground)
    TextView mTvProBackground;
    @BindView(R.id.ll_projectdetails_acceptancecriteria_mode)
    LinearLayoutCompat mLlProAcceptancecriteriaMode;//验收标准
    @BindView(R.id.tv_projectdetails_acceptancecriteria)
    TextView mTvProAcceptancecriteria;
    @BindView(R.id.ll_projectdetails_exclusionscheme_mode)
    LinearLayoutCompat mLlProExclusionSchemeMode;//淘汰方案
    @BindView(R.id.tv_projectdetails_exclusionscheme)
    TextView mTvProExclusionScheme;

    /**
     * Set only by the constructor and read without a null check in applyWindowAttributes, so a
     * non-null project is a precondition.
     */
    private ProjectInfosBean projectInfo;//当前项目

    /**
     * Uses the base class's gravity setting to anchor the dialog at the bottom, and keeps the
     * project until initData renders it.
     */
    public BottomProDetailsMoreFragment(@NotNull ProjectInfosBean projectInfo) {
        setGravity(Gravity.BOTTOM);
        this.projectInfo = projectInfo;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // No presenters are created, because the dialog only renders data it already holds.
        return new MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prodetailsmore_dialog;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        //标题
        mTvTitle.setText(getString(R.string.projectdetails_alert_title));

        // This needs the bound views, so it runs from initData. Calling it from the constructor
        // would reach views that are still null.
        applyWindowAttributes();
    }

    /**
     * 显示项目详情
     */
    private void applyWindowAttributes() {
        //项目编号
        mTvProNumber.setText(StringUtils.nullToEmpty(projectInfo.getOrderNumber()));
        //预算金额
        if (projectInfo.getBudgetAmounts() < 10000L) {
            // Budgets below 10000 show a fixed default string instead of a number. For example,
            // 5000 shows the default, while 20000 goes through AppSession.formatCount with false
            // as its second argument.
            mTvProMoney.setText(getString(R.string.projectdetails_default_zeromoney));
        } else {
            String money = AppSession.formatCount(projectInfo.getBudgetAmounts(), false);
            mTvProMoney.setText(money);
        }
        //保证金
        if (projectInfo.getAmountTrusteeships() < 10000L) {
            // Escrow margin follows the same rule as the budget: below 10000 shows its own default
            // string, otherwise the formatted amount.
            mTvProMargin.setText(getString(R.string.projectdetails_detault_marginmoney));
        } else {
            String propertyRestoreMoney = AppSession.formatCount(projectInfo.getAmountTrusteeships(), false);
            mTvProMargin.setText(propertyRestoreMoney);
        }
        //所属地区
        String province = "";
        // A non-empty city is turned into a name only when the type dictionary is loaded;
        // otherwise the text stays empty. An empty city shows the literal "其他".
        if (!StringUtils.isEmpty(projectInfo.getCity())) {
            if (AppSession.hasTypeDics()) {
                province = AppSession.getTypeName(projectInfo.getCity(), true);
            }
        } else {
            province = "其他";
        }
        mTvProAddress.setText(province);
        //业务领域
        StringBuilder bizs = new StringBuilder();
        String field = projectInfo.getField();
        // Field holds comma-separated codes, and each code is mapped through getIndustryName with
        // "、" appended. For example, "a,b" gives name(a)、name(b)、. If the industry dictionary is
        // not loaded or the field is empty, nothing is appended.
        if (AppSession.hasIndustryDics() && !StringUtils.isEmpty(field)) {
            String[] biz = field.split(",");
            for (String str : biz) {
                bizs.append(AppSession.getIndustryName(str, true)).append("、");
            }
        }
        String bizStr = bizs.toString();
        // The loop adds a separator after every item, including the last, so the trailing one is
        // removed here. An empty result stays empty.
        if (bizStr.endsWith("、")) {//判断若以"、"结尾，则去除
            bizStr = bizStr.substring(0, bizStr.length() - 1);
        }
        mTvProBiz.setText(bizStr);
        //项目标签
        String orderLabel = projectInfo.getOrderLabel();
        // Labels are shown as they are, with no dictionary lookup, so "x,y" becomes "x、y". An
        // empty label string hides the whole labels row.
        if (!StringUtils.isEmpty(orderLabel)) {
            StringBuilder labels = new StringBuilder();
            String[] labs = orderLabel.split(",");
            for (String str : labs) {
                labels.append(str).append("、");
            }
            String labelStr = labels.toString();
            if (labelStr.endsWith("、")) {//判断若以"、"结尾，则去除
                labelStr = labelStr.substring(0, labelStr.length() - 1);
            }
            mTvProLabels.setText(labelStr);
            mLlProLabelsMode.setVisibility(View.VISIBLE);
        } else {
            mLlProLabelsMode.setVisibility(View.GONE);
        }
        //合作方式
        mTvProCooperationMethod.setText(StringUtils.nullToEmpty(AppSession.getEntrustTypeName(projectInfo.getCooperation())));
        //试生产量（个）（原型数量）
        if (projectInfo.getPrototypeNumber() <= 0) {
            // A zero or negative prototype count hides the row. A positive count is shown as
            // decimal text.
            mLlProProductionQuantityMode.setVisibility(View.GONE);
        } else {
            mLlProProductionQuantityMode.setVisibility(View.VISIBLE);
            mTvProProductionQuantity.setText("" + projectInfo.getPrototypeNumber());
        }
        //产品背景
        if (!StringUtils.isEmpty(projectInfo.getBackground())) {
            // This and the next two sections show their row only when the text is non-empty, and
            // hide it otherwise so that no blank row appears.
            mLlProBackgroundMode.setVisibility(View.VISIBLE);
            mTvProBackground.setText(StringUtils.nullToEmpty(projectInfo.getBackground()));
        } else {
            mLlProBackgroundMode.setVisibility(View.GONE);
        }
        //验收标准
        if (!StringUtils.isEmpty(projectInfo.getCheckCriteria())) {
            mLlProAcceptancecriteriaMode.setVisibility(View.VISIBLE);
            mTvProAcceptancecriteria.setText(StringUtils.nullToEmpty(projectInfo.getCheckCriteria()));
        } else {
            mLlProAcceptancecriteriaMode.setVisibility(View.GONE);
        }
        //淘汰方案
        if (!StringUtils.isEmpty(projectInfo.getDismissionScheme())) {
            mLlProExclusionSchemeMode.setVisibility(View.VISIBLE);
            mTvProExclusionScheme.setText(StringUtils.nullToEmpty(projectInfo.getDismissionScheme()));
        } else {
            mLlProExclusionSchemeMode.setVisibility(View.GONE);
        }
    }

    /**
     * Only ib_right is bound to this method, through a debouncing listener in the binding class,
     * and the id check limits dismissal to that button.
     */
    @OnClick({ R.id.ib_right})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_right) {
            dismissDialog();
        }
    }

}
