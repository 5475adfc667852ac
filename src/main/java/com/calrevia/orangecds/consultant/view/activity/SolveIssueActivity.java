/*
 * Shows a bundled HTML help page in a WebView below the standard back toolbar. initViews
 * configures the WebView and then loads the asset. onResume and onPause resume and pause the
 * WebView along with the process-wide WebView timers. onDestroy empties the WebView, detaches it,
 * destroys it and sets mWebView to null, so the null checks in the lifecycle methods skip it. Both
 * the back key and the toolbar button just finish the screen.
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
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

public class SolveIssueActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebView;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SolveIssueActivity.class));
    }

    @Override
    protected int getLayoutId() {

        // Uses the activity_agreement layout, which has to supply the toolbar, title, back button
        // and webview ids that are bound here.
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {
        mIvLeftBack.setVisibility(View.VISIBLE);
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_solveissue_title));

        initWebView();
        // Loaded after initWebView, so settings such as JavaScript already apply to this page.
        mWebView.loadUrl("file:////android_asset/html/protocol/SolutionProblem.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {

        ImmersionBar
            .with(this)
            .titleBar(mToolbar)
            .statusBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .keyboardEnable(true)
            .fullScreen(false)
            .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes the screen, even when the WebView has history it could go
        // back through.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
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
            // The page is replaced with empty HTML and the history is cleared, then the view is
            // removed from its parent before destroy, which WebView expects to be called on a
            // detached view.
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
        // Cache, form data and history are cleared and the cache mode is set to LOAD_NO_CACHE, so
        // each opening reads the asset fresh.
        WebSettings mSettings = mWebView.getSettings();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setJavaScriptEnabled(true);
        // Renderer priority needs API 26 and mixed content mode needs API 21, which is why each
        // call is guarded by a version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mSettings.setBlockNetworkImage(false);
        // A wide viewport with overview mode fits the page width to the screen, and text zoom
        // fixed at 100 keeps the system font scale from changing the page text size.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setSupportZoom(true);
        mSettings.setTextZoom(100);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mSettings.setSupportZoom(true);

        mSettings.setBuiltInZoomControls(false);

        mSettings.setDisplayZoomControls(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setDefaultTextEncodingName("utf-8");

        mSettings.setAppCacheEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setDatabaseEnabled(true);

    }
}
