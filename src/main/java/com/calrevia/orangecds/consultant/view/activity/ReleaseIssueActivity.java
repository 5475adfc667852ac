/*
 * Shows a bundled help page about publishing a requirement in a WebView under a toolbar with a
 * back button. It shares the activity_agreement layout with the registration agreement screen, so
 * the toolbar, ib_left, tv_title and webview ids must exist there. initData sets the back icon and
 * the my_releaseissue_title text, configures the WebView through initWebView, and then loads the
 * asset page. The WebView is paused, resumed and finally detached and destroyed along with the
 * activity, and the back key or the toolbar button closes the screen.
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

public class ReleaseIssueActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ReleaseIssueActivity.class));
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
        mTvTitle.setText(getString(R.string.my_releaseissue_title));

        initWebView();
        // The asset page loads only after initWebView, so the settings apply to this first load.
        mWebView.loadUrl("file:////android_asset/html/protocol/DemandSideProblem.html");
    }



    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View v) {
        // Only ib_left is bound to this handler, so any other id does nothing.
        if (v.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)//解决状态栏和布局重叠问题，任选其一
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)//有导航栏的情况下,activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏

                .init();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // No presenter, because the page is static.
        return new MvpPresenter[0];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes at once rather than navigating the WebView's history, and the true
        // return value stops the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The field is null after onDestroy. resumeTimers restarts timers for all WebViews in the
        // process.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // pauseTimers is global, pausing JavaScript and layout timers of every WebView in the
            // app until the next resumeTimers.
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blank content stops the page; the view must be removed from its parent before
            // destroy, and nulling the field keeps onResume and onPause from touching it
            // afterwards.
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

        WebSettings settings = mWebView.getSettings();

        //清除缓存、表单数据和历史记录
        mWebView.clearCache(true);
        // With the cache, form data and history cleared, and no-cache mode set on the next line,
        // every visit reads the asset fresh.
        mWebView.clearFormData();
        mWebView.clearHistory();

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, the renderer priority is bound to this view and waived while
            // the view is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        // android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // JavaScript, DOM storage and database access are enabled for scripts in the page.
        settings.setJavaScriptEnabled(true);//是否支持javascript
        settings.setBlockNetworkImage(false);
        // Together with overview mode, the wide viewport scales the page so its full width fits on
        // screen.
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setSupportZoom(true);//是否可以缩放，默认true
        // Page text stays at 100 percent zoom.
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//设置布局算法
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(false);//不启用内置的缩放控件
        settings.setDisplayZoomControls(true);//显示原生的缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(false);//不允许JS自动打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");  //设置编码格式
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }
}
