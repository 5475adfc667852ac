/*
 * Shows an intellectual-property policy page, bundled in the app's assets, in a WebView under a
 * toolbar with a back button. The base activity calls getLayoutId, then initData, which sets the
 * title and back icon, configures the WebView and only then loads the page. onResume and onPause
 * resume and pause the WebView and its timers. onDestroy blanks, detaches and destroys the
 * WebView. Both the back key and the toolbar button simply finish, and the page has no presenter.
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
 * 知识产权保护政策页面
 */
public class IntellectualPropertyRuleActivity extends BaseActivity {
    /**
     * No extras are passed; the page always shows the same asset.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, IntellectualPropertyRuleActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    /**
     * Set to null in onDestroy, which is why onResume and onPause null-check it.
     */
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        // Binding looks up toolbar, tv_title, ib_left and webview as required views, so this
        // layout must contain all four ids.
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.intellectualProperty_title));
        // Runs before loadUrl so the no-cache mode and JavaScript settings already apply to the
        // first load.
        initWebView();
        mWebView.loadUrl("file:////android_asset/html/protocol/OrangeCDSIntellectualPropertyProtectionPolicy.html");
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View v) {
        if (v.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // An empty array gives the base class no presenter to attach.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // The toolbar is passed as the title bar so it is laid out below a white status bar.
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
        // Closes the page at once instead of stepping back through WebView history, and returning
        // true stops super from handling the key again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one, so
        // pause and resume must stay paired.
        if (null != mWebView) {
            mWebView.onResume();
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
        if (mWebView != null) {
            // Loads an empty document to stop the current page, clears history, then removes the
            // view from its parent before destroy(), which expects a detached WebView.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空数据
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Lets onResume and onPause skip the destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // Cache, form data and history are cleared on every open, and LOAD_NO_CACHE below keeps
        // the page from being served from cache.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        // 清除当前webview访问的历史记录
        //只会webview访问历史记录里的所有记录除了当前访问记录
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Available from API 26; the renderer keeps bound priority but may be lowered while
            // the view is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content modes exist only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        // The wide viewport and overview mode fit the page to the screen width. A text zoom of 100
        // keeps the page's font size independent of the system font scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。 若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(true); // 显示原生的缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(false); // 不允许JS自动打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setAppCacheEnabled(true); //应用可以有缓存
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);   //开启 database storage API 功能
    }
}
