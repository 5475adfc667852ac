/*
 * Runs a keyword search over the user's chat groups with paged results and opens the team chat for
 * a tapped group. Typed text is trimmed into mKeyword on every edit, and a search runs only when
 * the keyboard's search action fires. search() resets paging to page 1 and clears the shared
 * result list; loadMore() and loadNextPage() request the following pages. The presenter is built
 * with this activity as its view and answers through the callbacks below. showList appends results
 * and decides whether more pages can load. setNamedFlag shows or hides a progress dialog,
 * setNamedPair shows an error toast, and showMyChatGroups opens the chosen group.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;
import com.calrevia.orangecds.consultant.presenter.MyCharsGroupPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMyChatGroupView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.MyChatGroupAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;

import java.util.ArrayList;
import java.util.List;

public class FullTextSearchChatGroupActivity extends BaseActivity
        implements TextWatcher, TextView.OnEditorActionListener, IMyChatGroupView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_search_back)
    TextView mTvSearchBack;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchKey;
    @BindView(R.id.rv_contextsearchpro)
    RecyclerView mRvFullSearchPro;
    /**
     * The same list instance is given to the adapter, so search() clearing it and showList
     * appending to it both change what the adapter holds.
     */
    private List<ChatGroupBean> mChatGroups = new ArrayList<>();
    private MyChatGroupAdapter mAdapter;
    private MyCharsGroupPresenter mPresenter = new MyCharsGroupPresenter(this);
    private RecyclerViewHelper mRecyclerHelper;
    private int mPageSize = 20;
    private int mPageIndex = 1;
    /**
     * Starts at 10 and is replaced only when a response carries a PageableBean, so until then
     * loadMore allows requests up to page 10.
     */
    private int mTotalPages = 10;
    /**
     * Read by both search() and loadNextPage(), so each request uses the text in the box at the
     * time it is sent.
     */
    private String mKeyword = "";

    /**
     * Holds the dialog that is currently showing, or null when none is showing; only setNamedFlag
     * assigns it.
     */
    private LoginProgressDialog mProgressDialog = null;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, FullTextSearchChatGroupActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fulltextsearchchatgroup;
    }

    @Override
    protected void initData() {
        mEtSearchKey.addTextChangedListener(this);
        mEtSearchKey.setOnEditorActionListener(this);
        // Replaces any existing filters with a single one built by FilterUtil from a message and a
        // character-range pattern, so characters in those ranges are blocked as they are typed.
        mEtSearchKey.setFilters(new InputFilter[]{
                FilterUtil.createFilter(this, "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
        });

        mAdapter = new MyChatGroupAdapter(mChatGroups, this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Rows without a ChatGroupBean tag are ignored, and isFastClick() drops repeated
                // taps so the detail request is not sent twice.
                if (view.getTag() == null || isFastClick()) {
                    return;
                }
                ChatGroupBean chatGroup = (ChatGroupBean) view.getTag();
                mPresenter.loadGroupDetail(chatGroup);
            }
        });

        mRecyclerHelper = new RecyclerViewHelper(mRvFullSearchPro,
                mAdapter);
        // init view

        mRecyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        mRecyclerHelper.setRetryView(R.layout.simple_rv_retry);
        mRecyclerHelper.setErrorView(R.layout.simple_rv_error);

        mRecyclerHelper.setup();
        // set retry
        mRecyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                search();
            }
        });
        mRecyclerHelper.setOnLoadMoreListener(() -> loadMore());

        mRecyclerHelper.setOnViewBindListener(FullTextSearchChatGroupActivity::bindItemView);
        mRecyclerHelper.setFooterChangeListener(FullTextSearchChatGroupActivity::onFooterChanged);
        // The list stays hidden, with its empty and retry views, until the first search makes it
        // visible.
        mRvFullSearchPro.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops paging once the current page reaches the known total. For example, with mPageIndex 3
     * and mTotalPages 3, load-more is switched off and no request is sent.
     */
    private void loadMore() {
        if (mPageIndex >= mTotalPages) {
            mRecyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    private static void onFooterChanged(RecyclerView.ViewHolder holder, int footerState) {
    }

    private static void bindItemView(RecyclerView.ViewHolder holder, int position) {
    }

    private void search() {
        if (mRvFullSearchPro.getVisibility() == View.INVISIBLE) {
            mRvFullSearchPro.setVisibility(View.VISIBLE);
        }

        // Resets to page 1 and clears the old results before showing the loading view, so a new
        // keyword never appends to the previous results.
        mPageIndex = 1;
        mChatGroups.clear();
        mRecyclerHelper.showLoading();
        mPresenter.loadChatGroups(0, mPageIndex, mPageSize, mKeyword, className);
    }

    private void loadNextPage() {
        // The index is raised before the request is sent, so the request asks for the next page.
        mPageIndex++;
        mPresenter.loadChatGroups(0, mPageIndex, mPageSize, mKeyword, className);
    }

    @OnClick({R.id.tv_search_back})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_back:
                KeyboardUtils.dismissKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open progress dialog before the activity is torn down.
        setNamedFlag("", false);
        super.onDestroy();

    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{mPresenter};
    }

    @Override
    public <M> void setNamedObject(String className, M pairs) {

    }

    /**
     * Appends one page of results. A full page keeps load-more on and a short page turns it off.
     * With mPageSize 20, 20 items keep it on and 15 items turn it off; a null list counts as 0
     * items and also turns it off.
     */
    @Override
    public void showList(List list, PageableBean pageable) {


        int size = list == null ? 0 : list.size();
        if (list != null) {
            mChatGroups.addAll(list);
        }
        mTotalPages = pageable != null ? pageable.getTotalPages() : mTotalPages;
        if (size < mPageSize) {
            mRecyclerHelper.setLoadMoreEnabled(false);
        } else {
            mRecyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // Any failed refresh shows the error layout set up in initData.
        mRecyclerHelper.showError();
    }

    @Override
    public void setNamedFlag(String className, boolean flag) {
        // Passing true first calls itself with false, which dismisses any dialog already showing
        // so dialogs never stack. It then shows a new dialog built with the given className.
        if (flag) {
            setNamedFlag("", false);
            mProgressDialog = new LoginProgressDialog(FullTextSearchChatGroupActivity.this, className);
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }

    }

    @Override
    public void setNamedPair(String key, int code, String value) {
        // Hides the progress dialog first so the error toast is not shown behind it, then shows
        // the text AppSession derives from the code and value.
        setNamedFlag("", false);
        ToastUtils.show(AppSession.errorText(code, value));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit stores the trimmed text, so a box holding only spaces searches with an empty
        // keyword.
        mKeyword = s.toString().trim();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a query and consumes the event. Any other action returns
        // false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .titleBar(mToolbar)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showMyChatGroups(boolean flag, ChatGroupBean chatGroupBean, TeamChatGroupBean teamChatGroup) {
        // Opens a team session only when the call succeeded and the team has a non-empty tid;
        // otherwise a tap has no visible effect.
        if (flag) {
            if (teamChatGroup != null && !StringUtils.isEmpty(teamChatGroup.getTid())) {
                UIKit.startTeamSession(FullTextSearchChatGroupActivity.this, teamChatGroup.getTid());
            }
        }
    }
}
