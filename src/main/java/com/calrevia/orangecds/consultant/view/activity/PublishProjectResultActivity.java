/*
 * Shows the outcome of publishing a project and lists recommended programs in a two-column grid.
 * The outcome is a ReleaseProjectResult passed in the launching intent, and the screen fills in
 * reply time, service name, description and price from it. start writes the result as an extra,
 * initViews reads it back, initData renders it and builds the adapter, and initListeners rejects a
 * missing result before asking the presenter to load programs for its order id. Presenter
 * callbacks do the rest: setNamedFlag toggles a blocking progress dialog, setNamedPair shows
 * errors, showList and finishRefresh feed the grid, and showReleaseOrder passes a created order to
 * PayActivity and closes this screen.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.ReleaseProjectResult;
import com.calrevia.orangecds.consultant.presenter.ReleaseResultPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseResultView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.HomeProgramAdpater;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class PublishProjectResultActivity extends BaseActivity implements IReleaseResultView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_contact_time)
    TextView mTvContactTime;
    @BindView(R.id.tv_servername)
    TextView mTvServerName;
    @BindView(R.id.tv_buyhistory)
    TextView mTvBuyHistory;
    @BindView(R.id.tv_serverdetails)
    TextView mTvServerDetails;
    @BindView(R.id.tv_pricediscount)
    TextView mTvPriceDiscount;
    @BindView(R.id.tv_serverprice)
    TextView mTvServerPrice;
    @BindView(R.id.btn_buyserver)
    Button mBtnBuyServer;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvCommend;

    /**
     * The progress dialog currently shown, or null; setNamedFlag replaces or clears it, and
     * onDestroy clears it.
     */
    private LoginProgressDialog progressDialog;

    /**
     * Built by the field initializer, so it already exists when createPresenters hands it out.
     */
    private ReleaseResultPresenter presenter = new ReleaseResultPresenter(this);

    private ReleaseProjectResult releaseResult = null;

    private StaggeredGridLayoutManager layoutManager;
    private HomeProgramAdpater adapter;
    /**
     * Backing list shared with the adapter; showList changes it in place, so the adapter sees new
     * items without being replaced.
     */
    private List<ProgramBean> programs = new ArrayList<>();

    /**
     * The extra key written here must match the key initViews checks and reads.
     */
    public static void start(Context mContext, ReleaseProjectResult result) {
        Intent intent = new Intent(mContext, PublishProjectResultActivity.class);

        intent.putExtra("ReleaseProjectResult", result);
        mContext.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Without the extra, releaseResult stays null, and initListeners then shows a toast and
        // finishes.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ReleaseProjectResult")) {
            releaseResult = (ReleaseProjectResult) getIntent().getExtras().getSerializable("ReleaseProjectResult");
        }
    }

    @Override
    protected void initData() {
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);

        mTvTitle.setText(getString(R.string.publishproject_result_title));
        mTvContactTime.setText(StringUtils.toDisplayText(releaseResult.getReplyTime()));
        mTvServerName.setText(StringUtils.toDisplayText(releaseResult.getGoodsName()));
        mTvBuyHistory.setText(StringUtils.toDisplayText(releaseResult.getChoiceProportion()));
        mTvServerDetails.setText(StringUtils.toDisplayText(releaseResult.getCategoryBaseDescription()));

        //如果有优惠价格，不为空的情况
        if (releaseResult.getDiscount() == 1) {
            if (mTvPriceDiscount.getVisibility() != View.VISIBLE) {
                mTvPriceDiscount.setVisibility(View.VISIBLE);
            }
            //给原价加横线
            mTvPriceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvPriceDiscount.setText("¥" + AppSession.formatCount(releaseResult.getOrderYPrice(), true));

            //价格为0时为免费，不可购买
            if (releaseResult.getOrderSPrice() <= 0) {
                mBtnBuyServer.setText(getString(R.string.publishproject_result_btn_txt));
                mBtnBuyServer.setEnabled(false);

                mTvServerPrice.setText(getString(R.string.publishproject_price_free));
            } else {
                mBtnBuyServer.setText(getString(R.string.publishproject_buy_server));
                mBtnBuyServer.setEnabled(true);

                mTvServerPrice.setText("¥" + AppSession.formatCount(releaseResult.getOrderSPrice(), true));
            }

        } else {
            // Any discount value other than 1 hides the original price entirely.
            if (mTvPriceDiscount.getVisibility() != View.GONE) {
                mTvPriceDiscount.setVisibility(View.GONE);
            }

            //价格为0时为免费，不可购买
            if (releaseResult.getOrderSPrice() <= 0) {
                mBtnBuyServer.setText(getString(R.string.publishproject_result_btn_txt));
                mBtnBuyServer.setEnabled(false);

                mTvServerPrice.setText(getString(R.string.publishproject_price_free));
            } else {
                mBtnBuyServer.setText(getString(R.string.publishproject_buy_server));
                mBtnBuyServer.setEnabled(true);

                mTvServerPrice.setText("¥" + AppSession.formatCount(releaseResult.getOrderSPrice(), true));
            }
        }

        // Two vertical columns whose items may differ in height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvCommend.setLayoutManager(layoutManager);
        adapter = new HomeProgramAdpater(R.layout.simple_rv_program, programs, this);
        // Retry reloads programs for the same order id, and only when ClickUtils.isFastClick()
        // does not report a rapid repeat.
        adapter.setOnRetryLoad(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    presenter.loadProgramsOfOrder(releaseResult.getOrderId());
                }
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked view's tag must hold the ProgramBean; clicks on views without a tag,
                // or rapid repeats, are ignored.
                if (!isFastClick() && view != null && view.getTag() != null) {
                    ProgramBean bean = (ProgramBean) view.getTag();
                    ProgramInfosActivity.start(PublishProjectResultActivity.this, bean, 0);
                }
            }
        });
        mRvCommend.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Returning right after finish means loadProgramsOfOrder is never reached without a result
        // to take the order id from.
        if (releaseResult == null) {
            ToastUtils.show("无效的需求详情，请检查！");
            finish();
            return;
        }

        presenter.loadProgramsOfOrder(releaseResult.getOrderId());
    }

    @Override
    @OnClick({R.id.ib_left, R.id.btn_buyserver})
    protected void onWidgetClick(View v) {
        // The back button hides the soft keyboard before finishing; the buy button asks for an
        // order on the same order id used for the recommendations.
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(PublishProjectResultActivity.this);
                finish();
                break;
            case R.id.btn_buyserver:
                presenter.generateOrder(releaseResult.getOrderId());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishprojectresult;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    /**
     * Passing true first dismisses any existing dialog through a recursive false call, so at most
     * one dialog is tracked; the new dialog gets key and cannot be cancelled by the user. Passing
     * false ignores key and dismisses and drops the current dialog, if any.
     */
    @Override
    public void setNamedFlag(String key, boolean flag) {
        if (flag) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, key);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Named objects are ignored by this screen.
     */
    @Override
    public <M> void setNamedObject(String key, M obj) {

    }

    @Override
    public void setNamedPair(String key, int first, String second) {
        // AppSession.errorText combines the numeric and text parts into the toast message.
        ToastUtils.show(AppSession.errorText(first, second));
    }

    @Override
    public void showList(List _collection, PageableBean pageable) {
        // Old items are dropped before each result, so a load replaces the list rather than
        // appending to it; a null or empty collection leaves it empty and shows the adapter's
        // empty view instead.
        programs.clear();
        if (_collection != null && _collection.size() > 0) {
            programs.addAll(_collection);
            adapter.notifyDataSetChanged();
        } else {
            adapter.showEmptyView();
        }
    }

    @Override
    public void finishRefresh() {
        // Ends the adapter's loading state.
        adapter.finishLoading();
    }

    @Override
    public void showReleaseOrder(boolean status, PayGoodsOrderBean goodsOrder) {
        // A failed status or a missing order does nothing, so the user stays on this page and can
        // press buy again.
        if (status && goodsOrder != null) {
            KeyboardUtils.hideSoftInput(PublishProjectResultActivity.this);
            //直接发起支付，并关闭当前页面
            PayActivity.startPayToOrder(PublishProjectResultActivity.this, goodsOrder, 0, true);
            // Finishing removes this screen from the back stack, so leaving the payment screen
            // does not return here.
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Keeps the toolbar clear of the status bar and uses a white status bar, with status bar
        // icon colour adjusted by autoDarkModeEnable.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)//解决状态栏和布局重叠问题，任选其一
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)//有导航栏的情况下,activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                .init();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing before the activity is torn down, so it does not
        // outlive its window.
        setNamedFlag("", false);
        super.onDestroy();
    }
}
