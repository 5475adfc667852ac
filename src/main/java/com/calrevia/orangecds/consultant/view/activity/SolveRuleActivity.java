/*
 * Shows a help page bundled in the app's assets inside a WebView, under a toolbar with a back
 * button. initData sets the back icon and title, configures the WebView through initWebView, and
 * only then loads the page, so the settings apply to that load. The lifecycle overrides pause and
 * resume the WebView with the activity and dismantle it in onDestroy. The left button and the
 * hardware back key both simply finish the activity.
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

/**
 * 寻争规则
 */
public class SolveRuleActivity extends BaseActivity {
    /**
     * The four view fields are filled by SolveRuleActivity_ViewBinding from the layout, so they
     * are set before initData uses them.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;         //左按钮
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Starts the screen with a bare intent; no extras are read on the other side.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, SolveRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold the toolbar, ib_left, tv_title and webview ids, because the
        // binding class looks each one up as required and throws if any is missing.
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);

        mTvTitle.setText(getString(R.string.solve_rule_title));

        initWebView();
        // Loading comes after initWebView so that the cache mode and JavaScript settings are
        // already in place for this first request.
        mWebView.loadUrl("file:////android_asset/html/protocol/OrangeCDSResolutionRule.html");
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View v) {
        // Only ib_left is routed here through @OnClick, so the default branch never does anything.
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // An empty array means this screen registers no presenter.
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }



    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back closes the screen at once rather than stepping back through WebView history, so
        // pages opened from inside the help page are not revisited.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The null check matters because onDestroy sets mWebView to null.
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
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
            // The WebView is blanked, its history cleared, and it is detached from its parent
            // before destroy(), which expects a view already removed from the hierarchy; nulling
            // the field then makes the lifecycle checks skip it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        // Cache, form data and history are cleared, and LOAD_NO_CACHE is set, so each visit reads
        // the page fresh from the assets.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up the renderer runs at bound priority, and the true flag lets that
            // priority drop while the view is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);   //开启自动加载图片

        // A wide viewport together with overview mode scales the page so its width fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);              //支持缩放
        // Text zoom stays at 100 percent, whatever the system font scale is.
        settings.setTextZoom(100);                  //文字显示大小

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true); // 支持缩放

        // With built-in zoom controls off there is no pinch zoom, so the zoom flags around it have
        // no visible effect.
        settings.setBuiltInZoomControls(false);   //不支持放手势缩放
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false); // 不允许通过JS自动打开新窗口

        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        settings.setAppCacheEnabled(true); //开启缓存机制
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);
    }


}
