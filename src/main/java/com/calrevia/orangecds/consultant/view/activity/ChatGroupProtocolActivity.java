/*
 * Shows a bundled HTML agreement page in a WebView and reports the user's answer to the calling
 * screen through the activity result. initData sets the title and back button, configures the
 * WebView through initWebView, and then loads the page from the app's assets. The toolbar back
 * button and the back key both end with RESULT_CANCELED, while the commit button returns
 * RESULT_OK. The WebView follows the activity's lifecycle: its timers pause in onPause and resume
 * in onResume, and onDestroy empties it, detaches it and destroys it.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;

public class ChatGroupProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupprotocol;
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.creategroup_title));

        mIvLeftBack.setVisibility(View.VISIBLE);
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);

        // Settings are applied before loadUrl, so the first load already uses them, including the
        // no-cache mode.
        initWebView();

        // Reads the agreement page from the app's asset folder, so showing it needs no network.
        mWebView.loadUrl("file:////android_asset/html/protocol/IntellectualPropertyProtectionAgreement.html");
    }

    @OnClick({R.id.ib_left, R.id.btn_commit})
    @Override
    protected void onWidgetClick(View view) {
        // CreateChatActivity treats RESULT_OK as acceptance and any other result as refusal.
        switch (view.getId()) {
            case R.id.ib_left:
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_commit:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected MvpPresenter[] createPresenters() {
        // There is no presenter, because the page only shows local content.
        return new MvpPresenter[0];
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

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        android.webkit.WebSettings webSettings = mWebView.getSettings();

        //清除缓存
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        //不使用缓存加载页面
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        // setRendererPriorityPolicy exists only from API 26 (O), so the call needs this version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置渲染优先级
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        // setMixedContentMode exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//内容宽度自适应屏幕
        webSettings.setSupportZoom(true);
        // Keeps the page text at 100 percent zoom.
        webSettings.setTextZoom(100);

        //排版方式
        webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setSupportZoom(true);
        //关闭内置缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);

        // 是否可以通过JS代码开启新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // 是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAppCacheEnabled(true);
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed and the activity finishes without setResult, so the caller receives
        // RESULT_CANCELED, the same result as the toolbar back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
           finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // This is guarded because onDestroy sets the field to null.
        if (mWebView != null) {
            mWebView.onResume();
            // pauseTimers and resumeTimers act on every WebView in the process, so they are paired
            // across onPause and onResume.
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
            // Replaces the page with empty content so that it stops before teardown.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
                    null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Set to null so that the lifecycle guards above skip the destroyed view afterwards.
            mWebView = null;
        }
        super.onDestroy();
    }
}
