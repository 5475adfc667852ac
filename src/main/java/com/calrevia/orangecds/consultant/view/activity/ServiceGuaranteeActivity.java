/*
 * Displays an HTML page bundled in the app's assets inside a WebView under a titled toolbar. start
 * opens it with a plain Intent: no extras and no result. initData sets up the toolbar and calls
 * initWebView before loadUrl, so the cache mode and JavaScript setting apply to the first load.
 * onResume and onPause resume and pause the WebView and its timers with the activity, and
 * onDestroy empties, detaches and destroys it; the back key and the left button both just finish.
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

public class ServiceGuaranteeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * The page is fixed, so callers pass nothing but a Context.
     */
    public static void start(@NonNull final Context context) {
        final Intent intent = new Intent(context, ServiceGuaranteeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide toolbar, ib_left, tv_title and webview, which the binding looks
        // up as required views.
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.serviceguarantee_title));
        // Settings must be applied before loadUrl, or the first load would use the defaults.
        initWebView();
        mWebView.loadUrl("file:////android_asset/html/protocol/OrangeCDSServiceGuarantee.html");
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).keyboardEnable(true).autoDarkModeEnable(true).fullScreen(false).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the screen instead of stepping back through the WebView's
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The null check covers a view that onDestroy or unbind has already cleared.
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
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

            // Loading empty content first stops the current page before the view is torn down.
            mWebView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The same settings object that mWebView.getSettings() returns below.
        WebSettings webSettings =  mWebView.getSettings();

        //清理缓存
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容

        webSettings.setJavaScriptEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On API 26 and above the renderer keeps bound priority, and the true flag drops that
            // priority while the view is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setBlockNetworkImage(false);//不阻止加载网络图片
        webSettings.setUseWideViewPort(true);//大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题

        webSettings.setSupportZoom(true);
        // A text zoom of 100 keeps page text at its own size regardless of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);//不允许JS自动打开新窗口
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");//设置WebView默认使用的文本编码名称，用于对页面进行解码

        webSettings.setAppCacheEnabled(true);//设置应用程序缓存API状态
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webSettings.setDatabaseEnabled(true);//启用数据库存储
    }
}
