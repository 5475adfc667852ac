/*
 * Launch screen that runs a countdown and then opens either the guide or the home screen, showing
 * an advertisement first when one is available. A three-second timer starts while the presenter
 * requests type-1 ads. If the first returned ad has a picture, the ad layout is shown and the
 * timer is replaced by one that lasts the ad's duration. Ticks, the timer's finish and the skip
 * button all end in the same choice: GuideActivity when the "first_open" preference is false,
 * HomeActivity otherwise, followed by finish().
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.AdvertisingBean;
import com.calrevia.orangecds.consultant.presenter.AdvertisingPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IAdvertisingView;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimerUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

public class LuanchActivity extends BaseActivity implements IAdvertisingView, TimerUtils.TimeCounterListener {


    @BindView(R.id.btn_jump_over)
    Button mBtnJumpOver;
    @BindView(R.id.iv_ad_img)
    ImageView mIvAdImage;
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;

    private AdvertisingPresenter presenter = new AdvertisingPresenter(this);

    /**
     * The single active countdown: showAd and the exit paths cancel it before it is replaced or
     * the screen leaves.
     */
    private TimerUtils timer;

    private AdvertisingBean advertising;

    private int countdownSeconds = 3;

    /**
     * 广告页面是否显示，显示了，倒计时秒数显示特殊
     */
    private boolean adShown = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_luanch;
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        String action = intent.getAction();
        // Only a VIEW intent is inspected. A URI with ?type=a&id=7 stores "a" and "7" in
        // AppSession and sets isFirstLaunch. A missing or empty type leaves AppSession untouched
        // even when id is present.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String cacheDir = uri.getQueryParameter("type");
                String cacheKey = uri.getQueryParameter("id");
                if (!StringUtils.isEmpty(cacheDir)) {

                    AppSession.isFirstLaunch = true;
                    AppSession.cacheDir = cacheDir;
                    AppSession.cacheKey = cacheKey;

                }

            }

        }

    }

    @Override
    protected void initData() {
        // Default countdown of 3000 ms; it is kept when no ad arrives.
        timer = new TimerUtils(3000, this);
        timer.start();
    }

    @Override
    protected void initListeners() {

        checkPermissions = false;

        // Requests type-1 ads; the reply arrives in showAdvertising.
        presenter.loadAdvertising(1);


    }

    /**
     * 有广告时设置主题、显示广告图片，并按广告时长重新倒计时
     */
    private void showAd() {

        // An ad without a picture URL counts as no ad, so the splash and the original timer stay
        // as they are.
        if (advertising == null || StringUtils.isEmpty(advertising.getPicUrl())) {
            // 没有广告
            // 保持原来的闪屏页面
        } else {
            // Set before the new timer starts, so its ticks update the skip button text.
            adShown = true;
            setTheme(R.style.AppTheme);
            //显示广告图片
            if (mConstraintLayout.getVisibility() != View.VISIBLE)
                mConstraintLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(this, "https://www.company.example/filestorage/download-s/" + advertising.getPicUrl(), mIvAdImage);
            // The default timer is cancelled first; otherwise both timers would tick and the older
            // one could navigate away before the ad time ends.
            if (timer != null) {
                timer.cancel();
            }
            // Ad time is in seconds, so 5 gives a 5000 ms timer.
            timer = new TimerUtils(advertising.getTime() * 1000, this);
            timer.start();

            // 设置时间
            mBtnJumpOver.setText(buildJumpOverText(advertising.getTime() * 1000 + ""));
        }
    }

    @Override
    @OnClick({R.id.iv_ad_img, R.id.btn_jump_over})
    protected void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.iv_ad_img:
                // Taps on the picture do nothing when no ad is loaded or its openType is 1.
                // Otherwise OpenFileUtil builds an intent from the jump URL, and that intent is
                // started only if one was produced.
                if (advertising == null || advertising.getOpenType() == 1) return;
                Intent intent = OpenFileUtil.openUri(advertising.getJumpUrl());
                if (intent != null) {
                    startActivity(intent);
                }

                break;
            case R.id.btn_jump_over:
                // The timer is cancelled before navigating, so a later tick or finish cannot start
                // the next screen a second time.
                if (timer != null) {
                    timer.cancel();
                }
                if (!SPUtils.getInstance().getBoolean("first_open")) {
                    GuideActivity.start(this);
                } else {
                    HomeActivity.start(this);
                }

                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void showAdvertising(boolean success, List<AdvertisingBean> beans, int type) {
        // Only the first ad of a successful, non-empty reply is used; anything else leaves the
        // plain splash and its timer running.
        if (success && beans != null && beans.size() > 0) {
            advertising = beans.get(0);

            showAd();

        }

    }

    @Override
    public void setNamedPair(String name, int imErrorCode, String message) {
        ToastUtils.show(AppSession.errorText(imErrorCode, message));
    }

    @Override
    public <M> void setNamedObject(String name, M model) {

    }

    @Override
    public void setNamedFlag(String name, boolean on) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .transparentBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 2600 ms gives 2, and anything under 1000 ms gives 0,
        // which navigates at once.
        int seconds = (int) (millisUntilFinished / 1000);
        if (seconds == 0) {
            if (timer != null) {
                timer.cancel();
            }
            if (!SPUtils.getInstance().getBoolean("first_open")) {
                GuideActivity.start(this);
            } else {
                HomeActivity.start(this);
            }
            finish();
        } else {
            // Before an ad is shown the button text is left alone; with an ad, each tick writes
            // the remaining whole seconds.
            if (adShown) {
                mBtnJumpOver.setText(buildJumpOverText("" + seconds));
            }

        }


    }


    @Override
    public void onFinish() {
        // Same exit choice as the skip button and the zero-second tick.
        if (!SPUtils.getInstance().getBoolean("first_open")) {
            GuideActivity.start(this);
        } else {
            HomeActivity.start(this);
        }
        finish();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown from calling back into a destroyed activity and starting
        // another screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();

    }

    /**
     * 跳过倒计时文字，最后一个字符着色
     */
    private SpannableString buildJumpOverText(String seconds) {

        // Fills the resource string with the seconds text and colours only its last character; a
        // 10-character result gets the span on index 9 alone.
        String tmp = String.format(getString(R.string.luanch_jumpover_txt), seconds);
        SpannableString spannableString = new SpannableString(tmp);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), R.color.orangeText));
        spannableString.setSpan(foregroundColorSpan, tmp.length() - 1, tmp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
