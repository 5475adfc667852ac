/*
 * Shows a project's definition document as HTML in a WebView and offers its attachments from a
 * toolbar button. initViews reads a ProjectInfosBean from the launching intent, initListeners asks
 * OrderDefinitionPresenter to load the document by order id, and the result arrives in
 * showDefinitionBook. That method rewrites the HTML, wraps it with image and table styles and
 * loads it. After each page load a script gives every image an onclick handler that calls back
 * through a JavaScript bridge to open the picture in PhotoImageActivity. The presenter reports
 * progress through setNamedFlag and errors through setNamedPair.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.DefinitionBookBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.OrderDefinitionPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IOrderDefinitionView;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.fragment.BottomProDetailsFileMoreFragment;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.PhotoImageActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.jetbrains.annotations.NotNull;

/**
 * 项目定义书页面
 */
public class ProjectDetailsDefinitionBookActivity extends BaseActivity implements IOrderDefinitionView
{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    //html网页容器
    @BindView(R.id.webview_html)
    WebView mWebViewHtml;

    /**
     * Stays null when the intent has no ProjectInfos extra; initListeners then closes the activity
     * before any load starts.
     */
    private ProjectInfosBean projectInfo;
    /**
     * Overwritten by every showDefinitionBook call, even with null after a failed load, and passed
     * as is to the attachment sheet.
     */
    private DefinitionBookBean definitionBook;
    /**
     * Created with this activity as its view and returned from createPresenters as the screen's
     * only presenter.
     */
    private OrderDefinitionPresenter presenter = new OrderDefinitionPresenter(this);
    /**
     * At most one dialog is open at a time; setNamedFlag replaces or dismisses it.
     */
    private LoginProgressDialog progressDialog = null;
    private String userAgent = "";

    /**
     * The bean is sent under the key ProjectInfos and read back in initViews with getSerializable,
     * so the two key strings must stay the same.
     */
    public static void start(@NotNull Context context, @NotNull ProjectInfosBean proInfos)
    {
        Intent intent = new Intent(context, ProjectDetailsDefinitionBookActivity.class);
        intent.putExtra("ProjectInfos", proInfos);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners()
    {
        // Without project info there is no order id to request, so the page closes instead of
        // showing an empty document.
        if (projectInfo == null)
        {
            finish();
            return;
        }

        // 获取项目定义书信息
        presenter.loadDefinition(projectInfo.getOrderId());
    }

    @Override
    protected void initViews()
    {
        // 获取参数
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos"))
        {
            // Both checks guard against a launch with no extras or without this key, leaving
            // projectInfo null for initListeners to handle.
            projectInfo = (ProjectInfosBean) getIntent().getExtras().getSerializable("ProjectInfos");
        }
    }

    @Override
    protected void initData()
    {
        mTvTitle.setText(getString(R.string.projectdetails_book_title));
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);

        initWebView();
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View v)
    {
        // Bound through @OnClick to the back button and the right-hand text; the right-hand text
        // is visible only after showDefinitionBook found attachments.
        switch (v.getId())
        {
            // 返回上一页
            case R.id.ib_left:
                finish();
                break;
            // 附件按钮
            case R.id.tv_right:
                // 弹出附件更多弹出框
                BottomProDetailsFileMoreFragment bottomProDetailsFileMoreFragment = new BottomProDetailsFileMoreFragment(projectInfo, definitionBook, true);
                // The fragment tag uses ProjectDetailsActivity's simple name, not this class's.
                bottomProDetailsFileMoreFragment.show(getSupportFragmentManager(), ProjectDetailsActivity.class.getSimpleName());
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters()
    {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initImmersionBar()
    {
        ImmersionBar.with(this).
                titleBar(mToolbar).
                statusBarColor(R.color.white).
                autoDarkModeEnable(true).
                fullScreen(false).
                init();
    }

    @Override
    public void showDefinitionBook(boolean result, DefinitionBookBean definitionBook)
    {
        // Starts false, so a failed load, a null book and an attachment count of zero all hide the
        // right button; a count of 3, for example, shows it.
        boolean isHaveFiles = false;
        // Stored before the result check, so the attachment sheet always sees the latest value,
        // which may be null.
        this.definitionBook = definitionBook;

        // 解析项目定义书
        if (result && definitionBook != null)
        {
            // 判断是否有附件
            if (definitionBook.getAttachmentNumber() > 0)
            {
                isHaveFiles = true;
            }

            // 判断页面是否有富文本内容
            if (!StringUtils.isEmpty(definitionBook.getContent()))
            {
                // 加载富文本内容
                loadContent();
            }
        }

        // 具有文件，则显示右侧按钮
        if (isHaveFiles)
        {
            // Visibility is changed only when it differs from the wanted state; the label text is
            // set on every call.
            if (mTvRight.getVisibility() != View.VISIBLE)
            {
                mTvRight.setVisibility(View.VISIBLE);
            }
            mTvRight.setText(getString(R.string.projectdetails_book_right_title));
        }
        else
        {
            if (mTvRight.getVisibility() != View.GONE)
            {
                mTvRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 将项目定义书内容加载到网页容器
     */
    private void loadContent()
    {
        // Reads definitionBook directly, so it may run only after a non-null book with content has
        // been stored.
        String data = normalizeHtml(definitionBook.getContent());
        // With a null base URL, relative links in the HTML would not resolve to the file server,
        // which is why normalizeHtml first turns relative image sources into absolute ones.
        mWebViewHtml.loadDataWithBaseURL(null, wrapHtml(data), "text/html", "utf-8", null);
    }

    /**
     * 显示或关闭进度对话框
     */
    @Override
    public void setNamedFlag(String key, boolean value)
    {
        // True always closes any open dialog before showing a new one, so repeated true calls
        // never stack dialogs; false dismisses the dialog if there is one and does nothing
        // otherwise. The key is passed to the new dialog's constructor.
        if (value)
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new LoginProgressDialog(this, key);
            progressDialog.show();
        }
        else
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * 提示错误信息
     */
    @Override
    public void setNamedPair(String key, int value, String result)
    {
        // The error code and result text are turned into a message by AppSession.errorText; key is
        // not used.
        String msg = AppSession.errorText(value, result);
        ToastUtils.show(msg);
    }

    @Override
    public <M> void setNamedObject(String key, M value)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_projectdetails_definitionbook;
    }

    @Override
    protected void onDestroy()
    {
        // Closes any open progress dialog before the window is torn down; with false the key is
        // never read.
        setNamedFlag("", false);
        super.onDestroy();
    }

    /**
     * 初始化网页容器设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        // Clears cache, form data, history, cookies and web storage each time the screen sets up
        // its WebView, so the document never renders with leftovers from earlier pages.
        WebSettings webSettings = mWebViewHtml.getSettings();

        // 清除控件缓存
        mWebViewHtml.clearCache(true);
        // 清除填充表单数据
        mWebViewHtml.clearFormData();
        // 清除缓存后退历史列表
        mWebViewHtml.clearHistory();

        // 清除 cookie，及相关表单记录
        clearWebCookies(this);

        // 不使用缓存
        mWebViewHtml.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置WebSettings:允许javascript对 html进行交互
        webSettings.setJavaScriptEnabled(true);

        // On API 26 and later the renderer gets bound priority, and that priority is waived while
        // the WebView is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            //设置渲染优先级
            mWebViewHtml.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        //自定义UA
        userAgent = "SampleClientApp/" + AppSession.versionName + " (4)";
        mWebViewHtml.getSettings().setUserAgentString(userAgent);

        if (Build.VERSION.SDK_INT >= 21)
        {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 可以与javascript进行交互
        mWebViewHtml.addJavascriptInterface(new JavascriptInterface(), "ProjectDetailsDefinitionBookActivity");

        //设置WebViewClient
        mWebViewHtml.setWebViewClient(new WebViewClient()
        {
            // Both interception overloads only defer to the default, so no request is intercepted.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
            {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url)
            {
                return super.shouldInterceptRequest(view, url);
            }

            // Returning true for every URL keeps the WebView on the document: a tapped link is
            // turned into an intent by OpenFileUtil.openUri and started outside, and if no
            // activity can handle it the tap is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url)
            {
                if (!StringUtils.isEmpty(url))
                {
                    try
                    {
                        startActivity(OpenFileUtil.openUri(url));
                    }
                    catch (ActivityNotFoundException e)
                    {
                        LogUtils.e("no activity for url = " + url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // html加载完成之后，添加监听图片的点击js函数
                addImageClickListener();
            }
        });

        // 使用细节处理
        webSettings.setBlockNetworkImage(false);                    // 显示网络图片
        webSettings.setUseWideViewPort(true);                       // 扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);                  // 自适应屏幕
        webSettings.setSupportZoom(true);                           // 支持缩放
        // 250 draws text at 2.5 times its default size.
        webSettings.setTextZoom(250);                               // 文字缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // 设置支持离线模式
        webSettings.setAppCacheEnabled(true);
        // DOM Storage
        webSettings.setDomStorageEnabled(true);
        // 数据库存储API生效
        webSettings.setDatabaseEnabled(true);
    }

    /**
     * 清空Webview缓存数据。
     */
    public void clearWebCookies(Context context)
    {
        // createInstance must run before the pre-Lollipop branch calls
        // CookieSyncManager.getInstance, which throws if no instance exists.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // 清除会话cookie
        cookieManager.removeSessionCookie();

        // API 21 and later remove cookies asynchronously and then flush the store; older versions
        // use the synchronous removal followed by sync. These calls act on the process-wide cookie
        // store, so every WebView in the app loses its cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        else
        {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        // 清除Web Storage
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 添加图片点击事件
     */
    private void addImageClickListener()
    {
        // 注意：需要在html加载之后再调用，不然无效，遍历所有图片，并添加onclick事件
        mWebViewHtml.loadUrl("javascript:(function()\n" +
                " { " +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i = 0; i < imgs.length; i++)" +
                "{ " +
                " imgs[i].onclick = function()\n" +
                "{ProjectDetailsDefinitionBookActivity.startPhotoActivity(this.src);}" +
                "}" +
                "}" +
                ")()");
    }

    /**
     * 包装HTML文本
     */
    private String wrapHtml(String content)
    {
        // The styles cap images at the page width. Each table cell draws only its bottom and right
        // border and the table draws its top and left, so neighbouring cells never show a double
        // line; header cells get a 2px bottom border and centred text. content is inserted without
        // any escaping.
        StringBuilder sb = new StringBuilder();

        sb.append("<html>");
        sb.append("<head>");
        sb.append("<style>");

        // 图片的最大宽高问题
        sb.append("img{max-width: 100%; width:auto; height:auto;} ");
        sb.append("table {");
        sb.append("  border-top: 1px solid #ccc;");
        sb.append("  border-left: 1px solid #ccc;");
        sb.append("}");
        sb.append("table td,");
        sb.append("table th {");
        sb.append("  border-bottom: 1px solid #ccc;");
        sb.append("  border-right: 1px solid #ccc;");
        sb.append("  padding: 3px 5px;");
        sb.append("}");
        sb.append("table th {");
        sb.append("  border-bottom: 2px solid #ccc;");
        sb.append("  text-align: center;");
        sb.append("  }");

        sb.append("</style>");
        sb.append("</head>");

        sb.append("<body>");
        sb.append(content);
        sb.append("</body>");
        sb.append("</html>");

        return sb.toString();
    }

    /**
     * 标准化HTML文本
     */
    private String normalizeHtml(String content)
    {
        // Unescapes entity-encoded markup so content stored escaped renders as HTML. &amp; is
        // replaced after &lt; and &gt;, so &amp;lt; ends up as &lt; and shows as a literal
        // less-than sign, not as a tag.
        content = content.replace("&lt;", "<");
        content = content.replace("&gt;", ">");
        content = content.replace("&amp;", "&");
        content = content.replace("&quot;", "\"");
        content = content.replace("&copy;", "©");

        // 替换图片
        content = content.replace("?type=original", "");
        // Order matters: ../../ is replaced before ../, otherwise src="../../img/a.png" would keep
        // a stray ../ after the host; with this order it becomes the host root plus img/a.png.
        content = content.replace("src=\"/", "src=\"https://www.files-host.example/");
        content = content.replace("src=\"../../", "src=\"https://www.files-host.example/");
        content = content.replace("src=\"../", "src=\"https://www.files-host.example/");

        return content;
    }

    /**
     * Only methods carrying the annotation can be called from page script, and they run on a
     * WebView background thread, not the UI thread.
     */
    public class JavascriptInterface
    {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String imgUrl)
        {
            // An empty src is ignored; any other URL opens the image viewer for that picture.
            if (!StringUtils.isEmpty(imgUrl))
            {
                PhotoImageActivity.start(ProjectDetailsDefinitionBookActivity.this, imgUrl);
            }
        }
    }
}
