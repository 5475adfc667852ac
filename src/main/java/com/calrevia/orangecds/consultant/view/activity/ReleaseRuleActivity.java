/*
 * Shows a local HTML page from the app's assets in a WebView under a toolbar with a back button.
 * initViews configures the WebView and then loads the page, while initData loads nothing and no
 * presenter is created. onResume and onPause forward to the WebView and its timers. onDestroy
 * empties, detaches and destroys the WebView and then nulls the field, which is why the lifecycle
 * methods check mWebView for null first.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

public class ReleaseRuleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;

    @BindView(R.id.webview)
    WebView mWebView;

    public static void start(@NonNull Context mContext){
        mContext.startActivity(new Intent(mContext, ReleaseRuleActivity.class));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        // The title text comes from the release_rule_title string resource.
        mTvTitle.setText(getString(R.string.release_rule_title));

        // Settings are applied before loadUrl so that the first load already uses them.
        configureWebView();
        // The android_asset path reads the page from the APK's assets, so no network is needed to
        // show it.
        mWebView.loadUrl("file:////android_asset/html/protocol/OrangeCDSPublisherBehaviorRules.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick(R.id.ib_left)
    protected void onWidgetClick(View view) {
        if(view.getId()== R.id.ib_left){
            finish();
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once instead of stepping back through the WebView's history.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // mWebView is null after onDestroy, so the calls are guarded.
        if (null != mWebView) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, so the pause in
            // onPause must be matched by this resume.
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mWebView) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // Loading an empty document stops the current page before the view is removed from its
            // parent and destroyed, and the field is then nulled so the guards above skip it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is destroyed only after it has been detached from its parent.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(){
        // Clearing the cache, form data and history and turning the cache off makes the asset load
        // fresh each time this screen opens.
        WebSettings settings = mWebView.getSettings();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is switched on so that scripts in the page can run.
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, the renderer gets bound priority, and the true flag lets that
            // priority be waived while the view is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, a secure page may load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);//加载图片
        // Together with overview mode below, the page lays out to its wide viewport and is zoomed
        // out to fit the screen width.
        settings.setUseWideViewPort(true);


        settings.setLoadWithOverviewMode(true);//开启自适应布局
        settings.setSupportZoom(true);
        // Text zoom is fixed at 100 percent.
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        settings.setSupportZoom(true); // 支持缩放
        //设置内置的缩放控件。若为false，则该webview不可缩放
        settings.setBuiltInZoomControls(false);
        //显示原生的缩放控件
        settings.setDisplayZoomControls(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许JS自动打开新窗口
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);// 如果访问的页面用到了HTML5的本地存储，那么需要设置DomStorage缓存。
        settings.setDatabaseEnabled(true);// 开启Database的缓存。

    }
}
