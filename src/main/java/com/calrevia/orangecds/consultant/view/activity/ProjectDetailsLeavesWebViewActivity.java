/*
 * Shows a project's leave messages in a WebView that renders a bundled HTML page, and lets the
 * user post new messages and replies through input dialogs at the bottom of the screen. The
 * presenter loads pages of messages by the project's order id. showPage appends each page to the
 * list and pushes the raw page data into the page's receiveMessage JavaScript function. The page
 * in turn asks for more pages, opens reply dialogs and opens images through the LeaveObject
 * bridge. The pageLoaded, dataSent and lastCursor fields handle data that arrives before the page
 * has finished loading: that data is kept and pushed later from onPageFinished. When the user
 * leaves, the MyProjectBean, if one was passed in, is returned as the result and posted on RxBus.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.ProjectInfoLeavesWebViewPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ICommentListener;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectLeavesWebView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.RxBus;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.fragment.BottomProCommentMoreFragment;
import com.calrevia.orangecds.consultant.view.widget.dialog.BelowInputMessageDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.PhotoImageActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// 项目留言页面，留言列表由 WebView 展示
public class ProjectDetailsLeavesWebViewActivity extends BaseActivity implements ICommentListener, IProjectLeavesWebView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_status_mode)
    LinearLayoutCompat mLlStatusMode;
    @BindView(R.id.webview_html)
    WebView mWebViewHtml;
    @BindView(R.id.ll_webview_mode)
    LinearLayoutCompat mLlWebViewMode;

    @BindView(R.id.ll_alert_input)
    LinearLayoutCompat mLlAlertInput;
    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.civ_icon)
    CircleImageView mCivIcon;
    /**
     * Required for every load, because its order id keys the requests; initListeners finishes the
     * activity when it is null.
     */
    private ProjectInfosBean projectInfos;
    /**
     * Only present when the activity was started through startWithProject; it drives the result
     * returned on exit and gets its talk status set to 2 once any page arrives.
     */
    private MyProjectBean myProject;
    /**
     * At most one input dialog exists at a time; each opener dismisses the previous dialog before
     * creating a new one.
     */
    private BelowInputMessageDialog inputDialog;

    /**
     * Draft texts kept by the dialogs' watchers, so reopening a dialog restores the unsent text
     * until a successful send clears it.
     */
    private String leaveContent, commentContent;

    /**
     * Accumulates every page loaded since the last reload; its size decides between the data view
     * and the empty-state view.
     */
    private List<LeaveMessageBean> leaveMessages = new ArrayList<>();
    /**
     * The current page index is also passed to the page in every receiveMessage call, so the
     * script can tell which page the data belongs to.
     */
    private int pageIndex = 1, pageSize = 20;
    private int initialPageSize = 10;
    /**
     * Created together with the activity and handed to the base class through createPresenters.
     */
    private ProjectInfoLeavesWebViewPresenter presenter = new ProjectInfoLeavesWebViewPresenter(this);
    private LoginProgressDialog progressDialog = null;
    private String userAgent = "";
    /**
     * Set once the HTML page has finished loading; until then, showPage only stores the data and
     * does not call into the page.
     */
    private boolean pageLoaded = false;
    /**
     * Set once page data has been pushed after the page loaded; onPageFinished uses it to decide
     * whether the stored data still needs to be sent.
     */
    private boolean dataSent = false;
    /**
     * Raw data string of the most recent page result, kept so it can be replayed when the page
     * finishes loading after the data has arrived.
     */
    private String lastCursor = "";

    /**
     * Passes both a ProjectInfosBean built from the project and the project itself, so the
     * activity can return the updated project as its result.
     */
    public static void startWithProject(@NotNull Activity activity, MyProjectBean project, int requestCode) {
        Intent intent = new Intent(activity, ProjectDetailsLeavesWebViewActivity.class);
        intent.putExtra("ProjectInfos", new ProjectInfosBean(project));
        intent.putExtra("MyProject", project);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes only the infos, so myProject stays null and leaving sets no result and posts nothing
     * on RxBus.
     */
    public static void startWithInfos(@NotNull BaseActivity activity, ProjectInfosBean data, int requestCode) {
        Intent intent = new Intent(activity, ProjectDetailsLeavesWebViewActivity.class);
        intent.putExtra("ProjectInfos", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the project through the result and RxBus before the default back handling
        // finishes the activity, which mirrors the ib_left branch of onWidgetClick.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下的是 BACK 键
            if (myProject != null) {
                Intent intent = new Intent();
                intent.putExtra("MyProject", myProject);
                setResult(RESULT_OK, intent);
                // The post happens only when RxBus has observers.
                if (RxBus.getDefault().hasObservers()) {
                    RxBus.getDefault().post(myProject);
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectdetails_leaves_webview;
    }

    @Override
    protected void initViews() {
        // Each extra is read only when present, so a missing key leaves its field null instead of
        // failing on the cast.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            this.projectInfos = (ProjectInfosBean) getIntent().getExtras().getSerializable("ProjectInfos");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MyProject")) {
            myProject = (MyProjectBean) getIntent().getExtras().getSerializable("MyProject");
        }
    }

    @Override
    protected void initData() {
        // 留言页面 | 留言评论
        mTvTitle.setText(getString(R.string.projectdetails_leaves_title));
        // 初始化 Toolbar
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);
        // The WebView has to be configured, with its bridge added, before the page loads, or the
        // page's calls to LeaveObject and the onPageFinished replay would be missing.
        initWebView();
        mWebViewHtml.loadUrl("file:///android_asset/html/message.html");
    }

    /**
     * The type comes from the page's itemClick call and is passed unchanged to replyToDiscuss when
     * the user sends.
     */
    private void showCommentDialog(int type) {
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        // Mode 2 is the reply dialog, and mode 1 is used for a new leave message; the dialog
        // starts from the saved draft in commentContent.
        inputDialog = new BelowInputMessageDialog(2, ProjectDetailsLeavesWebViewActivity.this, commentContent, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commentContent = s.toString();
            }

            @Override
            public void afterTextChanged(Editable cls) {

            }
        }, v -> {
            sendComment(type, v);
        });
        inputDialog.show();
    }

    private void sendComment(int type, View view) {
        // A send within the fast-click window is dropped before the content is checked, so no
        // empty-content toast is shown for it.
        if (ClickUtils.isFastClick()) return;
        if (StringUtils.isEmpty(commentContent)) {
            ToastUtils.show("请输入内容！");
            return;
        }

        // The result comes back through showError, which reloads the list on success.
        presenter.replyToDiscuss(commentContent, type);
    }

    /**
     * Passed as the callback to BottomProCommentMoreFragment, so an action in that sheet reloads
     * the whole list.
     */
    @Override
    public void onNotification() {
        reloadLeaveMessages();
    }

    @Override
    protected void initListeners() {
        // Every load dereferences projectInfos, so the activity finishes here, before the first
        // request, when no infos were passed.
        if (projectInfos == null) {
            this.finish();
            return;
        }
        reloadLeaveMessages();
    }

    /**
     * The annotation binds only ib_left and ll_alert_input; the other cases run only when this
     * method gets those views another way.
     */
    @Override
    @OnClick({R.id.ib_left, R.id.ll_alert_input})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_root_view:
                reloadLeaveMessages();
                break;

            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(ProjectDetailsLeavesWebViewActivity.this);
                if (myProject != null) {
                    Intent intent = new Intent();
                    intent.putExtra("MyProject", myProject);
                    setResult(RESULT_OK, intent);
                    if (RxBus.getDefault().hasObservers()) {
                        RxBus.getDefault().post(myProject);
                    }
                }
                this.finish();
                break;
            case R.id.tv_leave_comment_message_name:
                if (v.getTag() != null) {
                    LeaveMessageBean message = (LeaveMessageBean) v.getTag();
                    // The view's tag must hold the LeaveMessageBean the sheet acts on.
                    BottomProCommentMoreFragment commentMoreFragment = new BottomProCommentMoreFragment(message, this::onNotification);
                    commentMoreFragment.show(getSupportFragmentManager(), ProjectDetailsLeavesWebViewActivity.class.getSimpleName());
                }
                break;
            // A user who is not logged in is sent to login, and no dialog opens.
            case R.id.ll_alert_input:
                // 点击留言直接本地登录判断
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    return;
                }
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
                inputDialog = null;
                // Mode 1 dialog for a new leave message, seeded with the leaveContent draft; its
                // send button goes to sendLeave.
                inputDialog = new BelowInputMessageDialog(1, ProjectDetailsLeavesWebViewActivity.this, leaveContent, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        leaveContent = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable cls) {

                    }
                }, view -> {
                    sendLeave(view);
                });
                inputDialog.show();
                break;
        }
    }

    /**
     * Unlike sendComment, this checks for empty content before the fast-click check, so a fast
     * second tap on empty content still shows the toast.
     */
    private void sendLeave(View view) {
        if (StringUtils.isEmpty(leaveContent)) {
            ToastUtils.show("请输入内容！");
            return;
        }
        if (ClickUtils.isFastClick()) return;
        // The order id is sent as a string, built by concatenating it with an empty string; the
        // outcome arrives in showProgress.
        presenter.sendLeaveMessage(leaveContent, projectInfos.getOrderId() + "");
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * <b>@description: 初始化新的Page请求 </b><br>
     */
    private void loadPage(int pageIndex, int pageSize) {
        // Stores the page index and size requested by the page, so later reloads reuse that size
        // and notifyWebView reports this index.
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        presenter.loadLeaveMessages(projectInfos.getOrderId(), this.pageIndex, this.pageSize);
    }

    /**
     * <b>@description: 加载进来留言等功能 </b><br>
     */
    private void reloadLeaveMessages() {
        // Clearing the list and resetting to page 1 makes the next showPage start a fresh list;
        // pageSize keeps whatever loadPage last set.
        leaveMessages.clear();
        pageIndex = 1;
        // Status -1 shows the blocking progress dialog until showPage or hideLoading dismisses it.
        showStatus(-1);
        presenter.loadLeaveMessages(projectInfos.getOrderId(), pageIndex, pageSize);
    }

    /**
     * Called with the outcome of sendLeaveMessage: on success it reloads the list, clears the
     * draft and closes the dialog, and on failure it only shows a toast, so the dialog and its
     * draft stay open for a retry.
     */
    @Override
    public void showProgress(boolean leaveMessage) {
        if (leaveMessage) {
            this.reloadLeaveMessages();
            ToastUtils.show("发表留言成功！");
            leaveContent = "";
            if (inputDialog != null) inputDialog.dismiss();
            inputDialog = null;
        } else {
            ToastUtils.show("发表留言失败！");
        }
    }

    /**
     * Called with the outcome of replyToDiscuss, and mirrors showProgress for the comment draft
     * and dialog.
     */
    @Override
    public void showError(boolean comment) {
        if (comment) {
            this.reloadLeaveMessages();
            ToastUtils.show("发表评论成功！");
            commentContent = "";
            if (inputDialog != null) inputDialog.dismiss();
            inputDialog = null;
        } else {
            ToastUtils.show("发表评论失败！");
        }
    }

    /**
     * Handles one loaded page; the list feeds the local count, while data is pushed to the page as
     * is.
     */
    @Override
    public void showPage(List list, PageableBean pageable, String data) {
        setNamedFlag("", false);
        int type;
        // Type 0 tells the page that rows arrived, and type 1 that this page was empty; for
        // example, an empty page 3 after two full pages sends type 1, yet status 0 is shown
        // because the list still holds 40 items.
        if (list != null && list.size() != 0) {
            // Pages are appended. The list is only emptied by reloadLeaveMessages.
            leaveMessages.addAll(list);
            type = 0;
        } else {
            type = 1;
        }
        // Kept even when the page is not ready, so onPageFinished can push it later.
        lastCursor = data;
        if (pageLoaded) {
            LogUtils.e("updateRecyclerAdapter webView 初始化后可以发送数据！");
            dataSent = true;
            notifyWebView(type, data);
            if (leaveMessages.size() > 0) {
                showStatus(0);
            } else {
                showStatus(1);
            }
        }
        // Talk status 2 is set on the project after every page result, empty or not, and is then
        // returned on exit.
        if (myProject != null) {
            myProject.setTalkStatus(2);
        }
    }

    /**
     * With loading false it dismisses and drops any progress dialog; with loading true it first
     * closes the current dialog, so no two dialogs stack, then shows a new one that cannot be
     * cancelled with the given message.
     */
    @Override
    public void setNamedFlag(String messages, boolean loading) {
        if (loading == false) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } else {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, messages);
            progressDialog.disableCancel();
            progressDialog.show();
        }
    }

    /**
     * Turns an error code and server message into the text AppSession gives for them, and shows it
     * as a toast.
     */
    @Override
    public void setNamedPair(String messages, int code, String showMessages) {
        ToastUtils.show(AppSession.errorText(code, showMessages));
    }

    @Override
    public <M> void setNamedObject(String serviceId, M message) {
    }

    /**
     * Closes the progress dialog, keeps the WebView container visible and sends type 2 so the page
     * can show its error state; the data argument is empty.
     */
    @Override
    public void hideLoading() {
        setNamedFlag("", false);
        showStatus(2);
        notifyWebView(2, "");
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings s = mWebViewHtml.getSettings();
        // Cache, form data, history, cookies and web storage are wiped on each start, and no-cache
        // mode keeps the bundled page and its requests from being served out of date.
        mWebViewHtml.clearCache(true);
        mWebViewHtml.clearFormData();
        mWebViewHtml.clearHistory();
        clearCookies(this);
        mWebViewHtml.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setJavaScriptEnabled(true);
        // With the second argument true, the renderer's bound priority is waived while the WebView
        // is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebViewHtml.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        // The page or its server can identify this client by this fixed user-agent string.
        userAgent = "OrangeSirApp/1.0 (4)";
        mWebViewHtml.getSettings().setUserAgentString(userAgent);
        // Compatibility mode lets the page load some plain-http content, such as images, while it
        // runs under another scheme.
        if (Build.VERSION.SDK_INT >= 21) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置用于信息交互的JS借口类
        mWebViewHtml.addJavascriptInterface(new JavascriptInterface(), "LeaveObject");
        mWebViewHtml.setWebViewClient(new WebViewClient() {

            // Both intercept overrides pass straight to the default, so every request loads
            // normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            // Every non-empty URL is handed to another app through the intent OpenFileUtil builds,
            // and a missing handler is only logged; returning true keeps the WebView itself from
            // navigating, even for an empty URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url)) {
                    Intent intent = OpenFileUtil.openUri(url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("no activity for url = " + url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load.
                handler.cancel();
            }

            // Replays data that arrived before the page was ready; because the replay happens only
            // when dataSent is false, data already pushed is not sent twice.
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e(" WebView Page 加载成功！");
                pageLoaded = true;
                if (!dataSent) {
                    LogUtils.e("WebView Page 加载成功 数据未发送过。");
                    // 如果还没有发送
                    if (!StringUtils.isEmpty(lastCursor)) {
                        // 重新发送
                        notifyWebView(0, lastCursor);
                        // The replay always sends type 0, and the status shown comes from the size
                        // of the local list.
                        if (leaveMessages.size() > 0) {
                            showStatus(0);
                        } else {
                            showStatus(1);
                        }
                    }
                }
                // 加载完后再调用一次JS获取全部图片
                hookImages();
            }
        });
        // Zoom is supported, but setBuiltInZoomControls(false) leaves the display-controls setting
        // with nothing to show.
        s.setBlockNetworkImage(false);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(true);

        // 访问文件
        s.setAllowFileAccess(true);
        // 打开新窗口
        s.setJavaScriptCanOpenWindowsAutomatically(false);
        // 显示图片
        s.setLoadsImagesAutomatically(true);
        // 设置网页字符编码
        s.setDefaultTextEncodingName("utf-8");
        // 设置支持离线缓存
        s.setAppCacheEnabled(true);
        // DOM storage and databases are enabled for the bundled page's scripts, though
        // clearCookies wiped their stored data before this page load.
        s.setDomStorageEnabled(true);
        // 设置支持网页数据库
        s.setDatabaseEnabled(true);

    } // initWebView

    /**
     * Calls the page's receiveMessage(type, pageIndex, data); data is placed into the script text
     * as is, so it must be a valid JavaScript expression such as a JSON array. For example, type
     * 0, page 2 and data [..] give receiveMessage(0,2,[..]).
     */
    public void notifyWebView(final int type, String data) {
        final String HTMLFunction = "javascript:receiveMessage(" + type + "," + pageIndex + "," + data + ")";
        // evaluateJavascript runs asynchronously, and the callback only logs the value the
        // function returns.
        mWebViewHtml.evaluateJavascript(HTMLFunction, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // 此处为 js 返回的结果
                logResult(value);
            }

            // Inside an anonymous class, so this helper can only be called from onReceiveValue.
            public void logResult(String result) {
                LogUtils.e("HTMLFunction 加载完成 = " + result);
            }
        });
        // 加载完后再调用一次JS获取全部图片
        hookImages();
    }

    /**
     * The avatar is refreshed on every resume, so it reflects a login done from the login screen
     * opened by this page; with no avatar it falls back to the default icon.
     */
    @Override
    protected void onResume() {
        if (AppSession.getCurrentUser() != null) {
            String avatarPhotos = AppSession.getCurrentUser().getAvatarPhotos();
            if (!StringUtils.isEmpty(avatarPhotos)) {
                ImageLoaderUtils.loadImage(ProjectDetailsLeavesWebViewActivity.this,
                        "https://www.orangecds.com/cds_filestorage/download-s/" + avatarPhotos, mCivIcon,
                        R.mipmap.my_usericon);
            } else {
                mCivIcon.setImageResource(R.mipmap.my_usericon);
            }
        }
        // WebView timers are process-wide, so they are resumed here to undo pauseTimers from
        // onPause.
        if (mWebViewHtml != null) {
            mWebViewHtml.onResume();
            mWebViewHtml.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebViewHtml != null) {
            mWebViewHtml.onPause();
            mWebViewHtml.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Blanks the page, detaches the WebView from its parent and only then destroys it, as WebView
     * requires; nulling the field makes the later null checks skip it.
     */
    @Override
    protected void onDestroy() {
        if (mWebViewHtml != null) {
            mWebViewHtml.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebViewHtml.clearHistory();
            ((ViewGroup) mWebViewHtml.getParent()).removeView(mWebViewHtml);
            mWebViewHtml.destroy();
            mWebViewHtml = null;
        }
        // Both dialogs are closed here so they are not left attached to a finished activity.
        this.setNamedFlag("", false);
        if (inputDialog != null) inputDialog.dismiss();
        inputDialog = null;
        super.onDestroy();
    }

    /**
     * Clears every WebView cookie and all WebStorage data for the app, not just this page's.
     */
    private void clearCookies(Context context) {
        // CookieSyncManager is created before CookieManager is used, which older platform versions
        // need.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        // From Lollipop on, removal is asynchronous with no callback, followed by a flush; older
        // versions use the synchronous removal and sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Exposed to the page as LeaveObject; each annotated method can be called from page script and
     * runs on a WebView background thread, not on the main thread.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void searchImage(String url) {
            if (!StringUtils.isEmpty(url)) {
                LogUtils.e("ImageUrl = " + url);
                PhotoImageActivity.start(ProjectDetailsLeavesWebViewActivity.this, url);
            }
        }

        /**
         * The page asks for a page of data; the result comes back through showPage and
         * notifyWebView.
         */
        @android.webkit.JavascriptInterface
        public void sendMessage(int pageIndex, int pageSize) {
            loadPage(pageIndex, pageSize);
        }

        /**
         * A type of zero or less does nothing once login is confirmed.
         */
        @android.webkit.JavascriptInterface
        public void itemClick(int type) {
            // 点击留言直接本地登录判断
            if (AppSession.getCurrentUser() == null) {
                AppSession.goLogin();
                return;
            }
            // Only positive types open the comment dialog, and that type is forwarded to
            // replyToDiscuss.
            // The bridge runs on the WebView's own thread; the dialog is made on the main thread.
            if (type > 0) {
                runOnUiThread(() -> showCommentDialog(type));
            }
        }
    } // JavascriptInterface

    /**
     * Attaches a click handler to every img element that is present right now, which sends its src
     * to searchImage; it runs after page load and after each data push, so handlers are added to
     * images from newly rendered messages.
     */
    private void hookImages() {
        mWebViewHtml.loadUrl("javascript:(" + "function()\n" +
                " { var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i = 0; i < imgs.length; i++){  imgs[i].onclick = function()\n" +
                "{LeaveObject.searchImage(this.src);}}}" +
                ")()");
    }

    /**
     * <b>@description: 设置状态 </b>
     * <br>-1 加载中
     * <br>1 无数据
     * <br>0 有数据
     * <br>2 加载出错
     * <br> @param status
     */
    public void showStatus(int status) {
        // Every call first closes the progress dialog and empties the status container, so any
        // value other than -1, 0, 1 or 2 only does that.
        LogUtils.e("Status = " + status);
        setNamedFlag("", false);
        mLlStatusMode.removeAllViews();
        switch (status) {
            case -1: {
                setNamedFlag("加载中...", true);
                // 加载中
                if (mLlStatusMode.getVisibility() != View.GONE) {
                    mLlStatusMode.setVisibility(View.GONE);
                }
                // Before the page has loaded, the WebView container's visibility is left unchanged
                // while loading.
                if (pageLoaded) {
                    // 如果网页加载成功
                    if (mLlWebViewMode.getVisibility() != View.VISIBLE) {
                        mLlWebViewMode.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            case 0: {
                if (mLlStatusMode.getVisibility() != View.GONE) {
                    mLlStatusMode.setVisibility(View.GONE);
                }
                if (mLlWebViewMode.getVisibility() != View.VISIBLE) {
                    mLlWebViewMode.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 1: {
                // The empty-state view is inflated again on each call; the removeAllViews above
                // keeps only a single copy in the container.
                View view = getLayoutInflater().inflate(R.layout.simple_rv_notdata, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_message);
                tv.setText("有想法就来说说吧");
                mLlStatusMode.addView(view);
                if (mLlStatusMode.getVisibility() != View.VISIBLE) {
                    mLlStatusMode.setVisibility(View.VISIBLE);
                }
                if (mLlWebViewMode.getVisibility() != View.GONE) {
                    mLlWebViewMode.setVisibility(View.GONE);
                }
            }
            break;
            // The error state leaves the status container empty and shows the WebView, so that the
            // page can show its own error after hideLoading.
            case 2: {
                if (mLlWebViewMode.getVisibility() != View.VISIBLE) {
                    mLlWebViewMode.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    } // showStatus
} // ProjectDetailsLeavesWebViewActivity
