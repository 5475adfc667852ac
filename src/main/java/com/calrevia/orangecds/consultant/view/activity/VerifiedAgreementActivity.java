/*
 * Shows the real-name verification service agreement, a bundled HTML asset, in a WebView under a
 * toolbar with a back button. initData sets up the toolbar, then configures the WebView before
 * loading the page. The lifecycle overrides pass resume and pause to the WebView and its timers.
 * onDestroy blanks the WebView, detaches it and destroys it. Both the toolbar button and the
 * hardware back key close the screen.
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
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

/**
 * 实名认证服务协议
 */
public class VerifiedAgreementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Starts the screen with a plain intent that carries no extras, because the page shown is
     * always the same bundled asset.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, VerifiedAgreementActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white)
                .autoDarkModeEnable(true).keyboardEnable(true).fullScreen(false).init();
    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.verified_agreement_title));

        // setupWebView must run before loadUrl so that the no-cache mode and the JavaScript
        // setting already apply when the agreement page loads.
        setupWebView();
        // The page is read from the app's assets through a file URL, so it needs no network.
        mWebView.loadUrl("file:////android_asset/html/protocol/Verified.html");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        // Only ib_left is bound through OnClick, so any other id falls through with no action.
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen at once instead of stepping back through WebView history;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // pauseTimers and resumeTimers act on JavaScript and layout timers for all WebViews in the
        // process, not just this one, so they are paired across onPause and onResume.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // An empty document is loaded and the history cleared first, then the view is removed
            // from its parent, because a WebView should leave the view hierarchy before destroy is
            // called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Clearing the field makes the null checks in onResume and onPause skip any later
            // call.
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        WebSettings settings = mWebView.getSettings();

        // The cache, form data and history are cleared and LOAD_NO_CACHE is set, so the asset is
        // read fresh on each visit.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only on API 26 and up: the renderer's priority is tied to this app's, and the true
            // flag lets it drop while the view is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content modes exist only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);

        // A fixed text zoom of 100 keeps the page's font at its own size whatever the system font
        // scale is.
        settings.setTextZoom(100);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(false); //不使用内置缩放控件

        settings.setDisplayZoomControls(true); //显示webview缩放按钮

        settings.setJavaScriptCanOpenWindowsAutomatically(false); //不允许通过JS自动打开新窗口

        settings.setLoadsImagesAutomatically(true); //支持自动加载图片

        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true); //开启数据库缓存
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the toolbar, ib_left, tv_title and webview ids that are bound
        // above.
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // The screen has no presenters, so it returns an empty array.
        return new MvpPresenter[0];
    }
}
