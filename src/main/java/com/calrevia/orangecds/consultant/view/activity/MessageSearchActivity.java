/*
 * Search screen for messages: the user types a keyword, presses the keyboard's search action, and
 * MessageListPresenter fetches matching messages page by page into a RecyclerView. The page type
 * passed through start selects the input hint, which presenter method is called, and how a tapped
 * item responds. Results arrive in showSearchResult, which appends them to messageList (the same
 * list the adapter renders) and switches load-more on or off. onLoadMore then asks for further
 * pages until totalPages is reached or a page comes back short. The tapped message is kept in
 * clickedMessage so that onResume can refresh its row when the user comes back.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MessageBean;
import com.calrevia.orangecds.consultant.model.MessageMenuConfigBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.MessageListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageListView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RxBus;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.MessageAdapter;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, IMessageListView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchKey;
    @BindView(R.id.tv_search_back)
    TextView mTvSearchBack;
    @BindView(R.id.ll_search_mode)
    LinearLayoutCompat mLlSearchMode;
    @BindView(R.id.rv_contextsearchpro)
    RecyclerView mRvFullSearchPro;
    /**
     * Shared with the adapter. It is emptied at each new search and appended to for each page, so
     * the adapter must keep this same instance.
     */
    private List<MessageBean> messageList = new ArrayList();
    /**
     * Types 0 and 1 go to loadMessagesByType as 1 and 2, and type 2 goes to loadMessages
     * unchanged. Stays 0 when the PageType extra is absent.
     */
    private int pageType = 0;
    /**
     * Always -1 in this class and sent with every request.
     */
    private int categoryId = -1;
    private int pageSize = 20;
    private int pageNum = 1;
    /**
     * A starting value of 10 that is used until a result carries a PageableBean. A null pageable
     * keeps the previous value.
     */
    private int totalPages = 10;
    /**
     * Trimmed text of the search field. It is updated on every text change rather than read from
     * the field when the search starts.
     */
    private String keyword = "";
    private MessageAdapter messageAdapter;
    private RecyclerViewHelper recyclerViewHelper;
    /**
     * The last tapped message, or the bean returned through onActivityResult. onResume redraws its
     * row.
     */
    private MessageBean clickedMessage;
    /**
     * Created with this view at construction and handed to the base class through
     * createPresenters.
     */
    private MessageListPresenter presenter = new MessageListPresenter(this);

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{this.presenter};
    }

    /**
     * Puts the page type under the PageType key that initViews reads back.
     */
    public static void start(@NonNull Context context, int tPageType) {
        Intent intent = new Intent(context, MessageSearchActivity.class);
        intent.putExtra("PageType", tPageType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagesearch;
    }

    @Override
    protected void initViews() {
        // Must run before initData, which uses pageType for the hints, the adapter and the
        // requests. Without the extra, pageType stays 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PageType")) {
            pageType = getIntent().getExtras().getInt("PageType");
        }
    }

    @Override
    protected void initData() {
        mEtSearchKey.addTextChangedListener(this);
        mEtSearchKey.setOnEditorActionListener(this);
        // Installs a FilterUtil input filter built from a character pattern, with a toast message
        // for input that the filter rejects.
        mEtSearchKey.setFilters(new InputFilter[]{FilterUtil.createInputFilter(this, "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]")});
        mEtSearchKey.setOnFocusChangeListener(this);
        // Shows the keyboard 200 ms after setup instead of right away.
        mEtSearchKey.postDelayed(() -> showKeyboard(), 200L);
        // Type 2 gets the to-do hint and types 0 and 1 get the message hint. Any other value keeps
        // the hint from the layout.
        if (pageType == 2) {
            mEtSearchKey.setHint(R.string.message_search_input_todomsg_hint);
        } else if (pageType == 0
                || pageType == 1) {
            mEtSearchKey.setHint(R.string.message_search_input_message_hint);

        }
        // The mode bar starts hidden. It reappears only when the field loses focus, for example
        // when startSearch clears focus.
        mLlSearchMode.setVisibility(View.GONE);
        mEtSearchKey.setFocusable(true);
        initList();
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(mEtSearchKey);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    @OnClick({R.id.tv_search_back})
    protected void onWidgetClick(View v) {
        if (v.getId() == R.id.tv_search_back) {
            KeyboardUtils.hideActivitySoftInput(this);
            finish();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the text is trimmed, input of only spaces leaves keyword empty and
        // onEditorAction refuses to search.
        this.keyword = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. This action is consumed even when only the
        // empty-keyword toast is shown. Other actions return false so they get default handling.
        if (actionId == 3) {
            if (!StringUtils.isEmpty(this.keyword))
                startSearch();
            else
                ToastUtils.showToast("请输入查询内容！");
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus brings up the keyboard and hides the mode bar, and losing focus does the reverse.
        if (hasFocus) {
            KeyboardUtils.showSoftInput(v);
            mLlSearchMode.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(v);
            mLlSearchMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)//状态栏颜色，不写默认透明色
                .autoDarkModeEnable(true)//自动状态栏字体变色，必须指定状态栏颜色才可以自动变色哦
                .titleBar(mToolbar)
                .fullScreen(false)//有导航栏的情况下，为true是全屏，否则非全屏
                .init();
    }

    private void initList() {
        // The adapter receives the same messageList instance, so the items that showSearchResult
        // appends are the items it displays.
        this.messageAdapter = new MessageAdapter(this.messageList, this, this.pageType);
        this.messageAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            onItemClick(view, viewHolder, position);
        });
        this.recyclerViewHelper = new RecyclerViewHelper(this.mRvFullSearchPro, this.messageAdapter);
        this.recyclerViewHelper.setEmptyView(R.layout.simple_rv_notdata);
        this.recyclerViewHelper.setRetryView(R.layout.simple_rv_retry);
        this.recyclerViewHelper.setErrorView(R.layout.simple_rv_error);
        this.recyclerViewHelper.setup();
        // Retry starts again from page 1 with the current keyword instead of repeating the page
        // that failed.
        this.recyclerViewHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                startSearch();
            }
        });
        this.recyclerViewHelper.setOnLoadMoreListener(() -> {
            onLoadMore();
        });
        this.recyclerViewHelper.setOnViewBindListener((viewHolder, i) -> {
            onViewBind(viewHolder, i);
        });
        this.recyclerViewHelper.setFooterChangeListener((viewHolder, i) -> {
            onFooterChange(viewHolder, i);
        });
        // Load-more starts enabled. showSearchResult and onLoadMore turn it off when no further
        // page is expected.
        this.recyclerViewHelper.setLoadMoreEnabled(true);
    }

    private void onItemClick(View view, BaseViewHolder viewHolder, int position) {
        // Item views carry their MessageBean as the tag. Views without a tag, and taps for which
        // isFastClick returns true, are ignored.
        if (view.getTag() != null && !this.isFastClick()) {
            MessageBean bean = (MessageBean) view.getTag();
            this.clickedMessage = bean;
            if (this.clickedMessage != null) {
                // handleMessageClick returns false when it did nothing for this message, and the
                // toast text then depends on pageType.
                boolean handled = AppSession.handleMessageClick(this, this.clickedMessage);//处理点击消息后的跳转
                if (!handled) {
                    if (this.pageType == 2) {
                        ToastUtils.showToast("移动端暂不支持此待办处理，请在PC端处理。");
                    } else {
                        ToastUtils.showToast("此条消息仅为通知，无相关业务详情。");
                    }
                }
                // For types 0 and 1 the status is set to "1" and the row is redrawn at once,
                // whether or not AppSession handled the click.
                if (this.pageType == 0
                        || this.pageType == 1
                ) {
                    this.clickedMessage.setStatus("1");
                    this.recyclerViewHelper.notifyItemChanged(position);
                }
            }
        }
    }

    private static void onFooterChange(RecyclerView.ViewHolder viewHolder, int i) {
    }

    private static void onViewBind(RecyclerView.ViewHolder viewHolder, int i) {
    }

    private void onLoadMore() {
        // Example: with totalPages 3 and pageNum 3, paging is switched off. With pageNum 2, page 3
        // is requested.
        if (this.pageNum >= this.totalPages) {
            this.recyclerViewHelper.setLoadMoreEnabled(false);
        } else {
            this.loadNextPage();
        }
    }

    private void startSearch() {
        // Clearing focus fires onFocusChange(false), which hides the keyboard and makes the mode
        // bar visible.
        KeyboardUtils.hideSoftInput(this.mEtSearchKey);
        this.mEtSearchKey.clearFocus();
        if (this.mLlSearchMode.getVisibility() == View.INVISIBLE) {
            this.mLlSearchMode.setVisibility(View.VISIBLE);
        }
        // Resets to page 1 and empties the shared list before the request, so results for the
        // previous keyword are dropped. Only page types 0, 1 and 2 send a request.
        this.pageNum = 1;
        this.recyclerViewHelper.showLoading();
        this.messageList.clear();
        if (this.pageType == 2) {
            this.presenter.loadMessages(this.pageType, this.categoryId, this.pageNum, this.pageSize, this.keyword, MessageSearchActivity.class.getSimpleName());
        } else if (this.pageType == 0 || this.pageType == 1) {
            // Types 0 and 1 are sent as 1 and 2.
            this.presenter.loadMessagesByType(this.pageType + 1, this.categoryId, this.pageNum, this.pageSize, this.keyword, MessageSearchActivity.class.getSimpleName());
        }
    }

    private void loadNextPage() {
        // pageNum is advanced before the request, so while the request is in flight it already
        // names the page being fetched.
        this.pageNum++;
        if (this.pageType == 2) {
            this.presenter.loadMessages(this.pageType, this.categoryId, this.pageNum, this.pageSize, this.keyword, MessageSearchActivity.class.getSimpleName());
        } else if (this.pageType == 0 || this.pageType == 1) {
            this.presenter.loadMessagesByType(this.pageType + 1, this.categoryId, this.pageNum, this.pageSize, this.keyword, MessageSearchActivity.class.getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        // When isAutoRead is true, the status becomes "1". The row is looked up with indexOf,
        // which relies on MessageBean equality, and is redrawn only if the message is found in the
        // list.
        if (this.clickedMessage != null) {
            if (this.clickedMessage.isAutoRead()) {
                this.clickedMessage.setStatus("1");
            }

            int index = this.messageList.indexOf(this.clickedMessage);
            if (index != -1) {
                this.recyclerViewHelper.notifyItemChanged(index);
            }
        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result for request code 369 that carries MsgBean replaces clickedMessage. Android
        // calls onActivityResult before onResume, so the following onResume works on this returned
        // bean.
        if (requestCode == 369 && data != null) {
            if (data.getExtras() != null && data.getExtras().containsKey("MsgBean")) {
                this.clickedMessage = (MessageBean) data.getExtras().getSerializable("MsgBean");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSearchResult(List messageList, PageableBean pageable, int status) {
        // Example: with pageSize 20, a page of 13 items disables load-more and a page of 20 keeps
        // it enabled. A null list counts as 0 and adds nothing.
        int resultSize = messageList == null ? 0 : messageList.size();
        if (messageList != null) {
            this.messageList.addAll(messageList);
        }
        // totalPages only changes when the server sends paging data. onLoadMore compares pageNum
        // against it.
        this.totalPages = pageable == null ? this.totalPages : pageable.getTotalPages();
        if (resultSize < this.pageSize) {
            this.recyclerViewHelper.setLoadMoreEnabled(false);
        } else {
            this.recyclerViewHelper.setLoadMoreEnabled(true);
        }

    }

    @Override
    public void showMessageMenus(boolean success, int status, List<MessageMenuConfigBean> menuList) {

    }

    @Override
    public <M extends Object> void setNamedObject(String typeKey, M object) {
    }

    @Override
    public void setNamedFlag(String flagString, boolean flag) {
    }

    @Override
    public void showNoResult() {
        // An empty search shows the helper's error view, which was set to simple_rv_error in
        // initList.
        this.recyclerViewHelper.showError();
    }

    @Override
    public void setNamedPair(String typeKey, int resultCode, String resultString) {
        // Failures are shown as a toast using the text from AppSession.errorText.
        ToastUtils.showToast(AppSession.errorText(resultCode, resultString));
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregisterAll();
        super.onDestroy();
    }
}
