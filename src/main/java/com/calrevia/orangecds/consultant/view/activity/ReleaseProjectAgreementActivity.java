/*
 * Shows a service agreement page bundled in the app's assets inside a WebView, under a title bar
 * with a back button. initData sets the title, configures the WebView through configureWebView and
 * then loads the asset. The lifecycle overrides keep the WebView in step with the activity: they
 * pause and resume its timers, and on destroy they blank it, detach it from its parent and destroy
 * it. The hardware back key and the back button both close the screen directly.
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

public class ReleaseProjectAgreementActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Takes no extras; the page address is fixed in initData.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ReleaseProjectAgreementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIvLeftBack.setVisibility(View.VISIBLE);
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.create_project_title));
        // Settings are applied before loadUrl so that the first load already uses the no-cache
        // mode and JavaScript setting.
        configureWebView();
        // Loads from the APK's assets folder through the android_asset file path, so no network is
        // needed for the page itself.
        mWebView.loadUrl("file:////android_asset/html/protocol/OrangeCDSPublishingService.html");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // Returns an empty array because this screen uses no presenter.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens; the
        // other settings match the release screen's bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the renderer runs at bound priority, and the true argument
            // drops that priority while the WebView is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Android 5 and later, http resources may load inside an https page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setBlockNetworkImage(false);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps the page's font sizes unchanged by the system font scale
        // setting.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(true);
        // 取消缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        //关闭js新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }


    /**
     * The back key closes the activity at once rather than stepping back through WebView history;
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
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
            //将最开始的webview的web内容置为空
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
