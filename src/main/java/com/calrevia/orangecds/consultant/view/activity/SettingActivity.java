/*
 * Settings screen that shows the app version and offers rows for update, about, agreement, sharing
 * the app and logging out. BaseActivity drives setup through getLayoutId, initViews and
 * initImmersionBar. Clicks on the bound rows and on the share dialog's buttons all go into
 * onWidgetClick, which switches on the view id. The open share dialog is held in shareDialog, and
 * each place that dismisses it also sets the field back to null. The update row reads shared
 * static state in AppSession when it is tapped, so it follows whatever other code last set there.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.HotUpdateDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.ShareDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * 检测更新
     */
    @BindView(R.id.ll_upgrade)
    LinearLayoutCompat mLlUpgrade;
    @BindView(R.id.tv_upgrade_msg)
    TextView mTvUpgradeMsg;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_point)
    ImageView mIvPoint;
    @BindView(R.id.ll_about)
    LinearLayoutCompat mLlAbout;
    @BindView(R.id.ll_share)
    LinearLayoutCompat mLlShare;

    /**
     * The share dialog that is currently open, or null. It is replaced on every tap of the share
     * row and set to null at each place it is dismissed.
     */
    private ShareDialog shareDialog;

    /**
     * Opens this screen with an explicit Intent and no extras; initViews reads what it shows from
     * AppSession instead.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIbLeftBack.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the message's layout space, so the upgrade row does not
        // change size when it is hidden.
        mTvUpgradeMsg.setVisibility(View.INVISIBLE);
        mTvTitle.setText(getString(R.string.my_setting_title));

        /**
         * 判断更新
         */
        if (Beta.getUpgradeInfo() != null && AppSession.isSelected) {


            // The dot shows only when Beta.getUpgradeInfo() is non-null and AppSession.isSelected
            // is true; if either check fails the dot is GONE and takes no space.
            mIvPoint.setVisibility(View.VISIBLE);

        } else {


            mIvPoint.setVisibility(View.GONE);

        }
        // Adds a "v" before the session's versionName, so a versionName of 1.2.3 shows as v1.2.3;
        // by string concatenation a null versionName shows as vnull.
        mTvVersion.setText("v" + AppSession.versionName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so that a share started from this screen can report
        // its outcome to the UMShareListener set in shareApp.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * One handler serves the six ids bound here and the share dialog's tv_share_* buttons, which
     * reach it through the method reference given to ShareDialog.
     */
    @OnClick({R.id.ib_left, R.id.ll_about, R.id.ll_upgrade, R.id.ll_share, R.id.ll_agreement, R.id.btn_esc})
    @Override
    protected void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.ll_about:
                //关于我们
                startActivity(new Intent(this, RuleProtectionActivity.class));
                break;
            // pageIndex is read when the row is tapped; any value other than 0, 1 or 2 makes the
            // tap do nothing.
            case R.id.ll_upgrade:
                /**
                 * 判断更新
                 */
                if (AppSession.pageIndex == 0) {//Bugly 检查更新

                    // Both flags are set before Beta.checkUpgrade runs, so anything that reads
                    // them during the check already sees them as true.
                    AppSession.isEnabled = true;
                    AppSession.isVisible = true;
                    Beta.checkUpgrade();

                } else if (AppSession.pageIndex == 1) {//打开升级页
                    Intent intent = new Intent();
                    intent.setClass(this, UpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (AppSession.pageIndex == 2) {//热更新
                    // The dialog returned by HotUpdateDialog.show(this) is shown here; onDestroy
                    // calls the same factory again and dismisses what it returns.
                    HotUpdateDialog.show(this).show();

                }
                break;

            case R.id.ll_agreement:
                //查看协议
                AgreementActivity.start(this);
                break;
            case R.id.ll_share:
                //调起分享
                if (shareDialog != null) {
                    // The earlier dialog is dismissed and dropped before a new one is built, so at
                    // most one share dialog is held at a time.
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // The callback sends the dialog's button taps back into this same switch, where
                // the tv_share_* cases handle them.
                shareDialog = new ShareDialog(this, this::onWidgetClick);
                shareDialog.show();
                break;
            // Each platform button first checks that the matching app is installed. If it is not,
            // a toast tells the user and the method returns early, which leaves the share dialog
            // open.
            case R.id.tv_share_wechat:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {

                    ToastUtils.show("您还没安装微信！");
                    return;
                }
                shareApp(view);
                break;
            case R.id.tv_share_friends:
                // This check uses SHARE_MEDIA.WEIXIN, while shareApp maps this id to
                // WEIXIN_CIRCLE.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("您还没安装微信！");
                    return;
                }
                shareApp(view);
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.show("您还没安装QQ！");
                    return;
                }
                shareApp(view);
                break;
            case R.id.tv_share_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.show("您还没安装新浪微博！");
                    return;
                }

                shareApp(view);
                break;
            case R.id.tv_share_url:
                //复制链接
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The label is only a description of the clip; the copied text is the same link
                // that shareApp shares.
                ClipData mClipData = ClipData.newPlainText("Label", "https://www.app-site.example/cn/");
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制到剪贴板");
                // Copying needs no other app, so unlike the platform buttons this case always
                // closes the dialog.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                break;
            case R.id.btn_esc:
                //退出登录
                HomeActivity.logout();
                //返回到登录页
                AppSession.goLogin();
                // This screen is finished after goLogin, so it is not left under the login page on
                // the back stack.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // The screen loads no data, so it gives BaseActivity an empty presenter array.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below a white status bar; autoDarkModeEnable lets ImmersionBar switch
        // the status bar icons to dark on the light background.
        ImmersionBar
                .with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Any open share dialog is dismissed before the window goes away, and then the UMShareAPI
        // handle for this activity is released.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        UMShareAPI.get(this).release();
        HotUpdateDialog.show(this).dismiss();
        super.onDestroy();
    }


    /**
     * Builds a web card from the app link, a fixed title, the logo as its thumbnail and a fixed
     * description. It then picks the platform from the tapped id: tv_share_wechat gives WEIXIN,
     * tv_share_friends gives WEIXIN_CIRCLE, tv_share_weibo gives SINA and tv_share_qq gives QQ.
     */
    public void shareApp(View view) {

        UMWeb umWeb = new UMWeb("https://www.app-site.example/cn/");
        umWeb.setTitle("示例云DemoHub工业产品研发设计协同平台");
        umWeb.setThumb(new UMImage(SettingActivity.this, R.mipmap.logo));
        umWeb.setDescription("专注于工业领域产品的研发设计大协作，以“汇聚全球智力，协同研发设计”为核心服务理念，致力于通过线上线下汇聚全球研发设计资源，为企业客户提供定制化产品研发设计服务。");

        SHARE_MEDIA platform = null;

        if (view.getId() == R.id.tv_share_wechat) {

            platform = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_share_friends) {

            platform = SHARE_MEDIA.WEIXIN_CIRCLE;

        } else if (view.getId() == R.id.tv_share_weibo) {
            platform = SHARE_MEDIA.SINA;

        } else if (view.getId() == R.id.tv_share_qq) {

            platform = SHARE_MEDIA.QQ;
        }

        // Only a cancel gives the user feedback, as a toast; the start, result and error callbacks
        // are left empty.
        new ShareAction(this).setPlatform(platform).withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show("取消分享");

            }
        }).share();

        // The dialog is dismissed right after share() is called, without waiting for the listener
        // to report an outcome.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

    }

}
