/*
 * Search screen that finds projects by keyword, keeps a per-user search history, and lets the user
 * act on each result. The trimmed field text is tracked in keyword. Pressing the keyboard's search
 * action or tapping a history tag calls performSearch, which rebuilds the result list and asks the
 * presenter for page one. The presenter answers through the IManagerProjectListView callbacks,
 * mainly showList, which appends each page to projects and updates totalPages for load-more.
 * Giving the search field focus shows the history panel and hides the results; losing focus does
 * the reverse. Projects changed in screens opened from the per-item menu are merged back in
 * onActivityResult.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.HomeProjectMenuBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.ManagerProjectListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IManagerProjectListView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.HomeProjectAdapter;
import com.calrevia.orangecds.consultant.view.fragment.BottomProOperatingMenuFragment;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.view.widget.dialog.UpdateProStatusDialog;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * The activity is its own text watcher, focus listener, editor-action listener and presenter view,
 * so all search input and presenter results arrive on this one object.
 */
public class FullTextSearchActivity extends BaseActivity
        implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, IManagerProjectListView {

    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchKey;
    @BindView(R.id.tv_search_back)
    TextView mTvSearchBack;
    @BindView(R.id.ll_search_mode)
    LinearLayoutCompat mLlSearchMode;
    @BindView(R.id.rv_contextsearchpro)
    RecyclerView mRvFullSearchPro;
    @BindView(R.id.ll_history_mode)
    LinearLayoutCompat mLlHistoryMode;
    @BindView(R.id.tfl_statuslayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    /**
     * Recreated on every performSearch together with recyclerHelper; each new pair wraps the same
     * projects list.
     */
    private HomeProjectAdapter projectAdapter;
    private RecyclerViewHelper recyclerHelper;
    /**
     * Holds the bottom action menu currently shown, so a new item tap can dismiss the old menu
     * first.
     */
    private BottomProOperatingMenuFragment operatingMenuFragment;

    /**
     * Draws historyList as tags; notifyDataChanged must follow every change to that list.
     */
    private TagAdapter<String> historyAdapter;
    /**
     * Entries shown as tags; savedHistory is the copy that is trimmed and written to preferences.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> savedHistory = new ArrayList<>();
    // Stored per user: prefixed with the current login id
    private final String historyKey = "searchHistory";

    /**
     * Shared by every page of one search: performSearch clears it, showList appends to it, and
     * onActivityResult replaces entries in place.
     */
    private List<MyProjectBean> projects = new ArrayList<>();
    private ManagerProjectListPresenter presenter = new ManagerProjectListPresenter(this);
    /**
     * Non-null only while an open-state dialog is showing; set back to null once it is dismissed.
     */
    private UpdateProStatusDialog statusDialog = null;

    /**
     * Page size sent to the presenter; a returned page shorter than this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * 1-based page index, reset to 1 for each search and advanced by loadNextPage.
     */
    private int currentPage = 1;
    /**
     * Upper bound checked by loadMore; replaced by the server's page count whenever showList
     * receives a PageableBean.
     */
    private int totalPages = 10;
    /**
     * Trimmed text of the search field, kept current by onTextChanged and also set when a history
     * tag is tapped.
     */
    private String keyword = "";

    /**
     * The five request codes form the contiguous range 1010 to 1014, which onActivityResult checks
     * with a single bounds test.
     */
    private final int requestProjectDetails = 1010;
    private final int requestCharsGroup = 1011;
    private final int requestLeavesWeb = 1012;
    private final int requestEditProject = 1013;
    private final int requestSignUp = 1014;

    /**
     * Launches the screen without extras; all state is built in initData.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, FullTextSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fulltextsearch;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Wires up the search field, loads this user's saved history into the tag layout, and starts
     * in history mode with the results panel hidden.
     */
    @Override
    protected void initData() {
        mEtSearchKey.addTextChangedListener(this);
        mEtSearchKey.setOnEditorActionListener(this::onEditorAction);
        // FilterUtil builds a filter from the message and pattern; setFilters replaces any filters
        // the field already had.
        InputFilter filter = FilterUtil.createInputFilter(this, "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
        mEtSearchKey.setFilters(new InputFilter[]{filter});
        mEtSearchKey.setOnFocusChangeListener(this::onFocusChange);
        // Posted with a 200 ms delay on the view's queue, so the keyboard request runs after this
        // setup has returned.
        mEtSearchKey.postDelayed(() -> {
            showKeyboard();
        }, 200);

        mLlHistoryMode.setVisibility(View.VISIBLE);
        historyList = new ArrayList<>();
        // The key is the login id followed by historyKey; a null result means nothing was ever
        // stored for this user.
        Set<String> history = SPUtils.getInstance().getStringSet(AppSession.getLoginId() + historyKey);
        if (history != null) {
            // A string set carries no order, so entries are sorted and reversed: stored terms come
            // back in reverse natural string order, not in the order they were searched.
            NavigableSet<String> orderedSets = new TreeSet<>(history).descendingSet();
            savedHistory = new ArrayList<>(orderedSets);
        } else {
            savedHistory = new ArrayList<>();
        }
        // Removes from the end every index above 20: with 25 entries, indices 24 down to 21 are
        // removed and 21 entries remain.
        if (savedHistory.size() > 20) {
            for (int i = savedHistory.size() - 1; i > 0; i--) {
                if (i > 20) savedHistory.remove(i);
            }
        }
        historyList.addAll(savedHistory);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each tag is a TextView inflated from project_history_item, using the flow layout only
        // for layout params and not attaching it.
        historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.project_history_item, mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(historyAdapter);
        // Unchecks the tapped tag, puts its term in the field and searches, without writing
        // anything to stored history.
        mTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (!isFastClick()) {
                ((TagView) view).setChecked(false);
                keyword = historyList.get(position);
                mEtSearchKey.setText(keyword);
                performSearch();
            }
            return false;
        });
        // The results panel stays hidden until the first search.
        mLlSearchMode.setVisibility(View.GONE);
        mEtSearchKey.setFocusable(true);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(mEtSearchKey);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit, including setText from a tag tap, refreshes keyword, so the search action
        // and performSearch always use the current trimmed text.
        keyword = s.toString().trim();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; returning false leaves any other action to its
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // An empty keyword shows a toast instead of searching; the event is consumed in both
        // cases.
        if (!StringUtils.isEmpty(keyword)) {
            // A term already in savedHistory is searched again without being moved or stored
            // again.
            if (!savedHistory.contains(keyword)) {
                // At 20 entries the loop removes index 19 and above, leaving 19, so adding the new
                // term brings the list back to 20.
                if (savedHistory.size() >= 20) {
                    for (int i = savedHistory.size() - 1; i > 0; i--) {
                        if (i >= 19) savedHistory.remove(i);
                    }
                }
                savedHistory.add(0, keyword);
                Set<String> historySet;
                // With nothing stored yet, only the new term is written; otherwise the whole
                // in-memory list, which already holds the term, is written as a HashSet.
                if (SPUtils.getInstance().getStringSet(AppSession.getLoginId() + historyKey) == null) {
                    historySet = new TreeSet<>();
                    historySet.add(keyword);
                } else {
                    historySet = new HashSet<>(savedHistory);
                    historySet.add(keyword);
                }
                // historyList also gets the term at the front, so the tags show it first until the
                // next load re-sorts them.
                historyList.add(0, keyword);
                historyAdapter.notifyDataChanged();
                // The written set replaces this user's stored history.
                SPUtils.getInstance().putStringSet(AppSession.getLoginId() + historyKey, historySet);
            }
            performSearch();
        } else ToastUtils.show("请输入查询的项目");
        return true;
    }

    /**
     * Focus decides the mode: with focus, the keyboard and history tags are shown; without it, the
     * keyboard is hidden and the results panel shown.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.showSoftInput(v);
            mLlHistoryMode.setVisibility(View.VISIBLE);
            mLlSearchMode.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(v);
            mLlSearchMode.setVisibility(View.VISIBLE);
            mLlHistoryMode.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter and RecyclerViewHelper over projects and hooks up item taps, retry
     * and load-more; performSearch calls this before each first-page request.
     */
    private void initRecycler() {
        projectAdapter = new HomeProjectAdapter(projects, this);
        projectAdapter.setOnItemClickListener((view, holder, position) -> {
            // Each item carries its MyProjectBean as the view tag; taps on views without a tag are
            // ignored.
            if (null != view.getTag() && !isFastClick()) {
                MyProjectBean myProject = (MyProjectBean) view.getTag();
                // Any menu still open is dismissed before a new one is built for this project.
                if (null != operatingMenuFragment) {
                    operatingMenuFragment.dismissMenu();
                }
                operatingMenuFragment = null;
                operatingMenuFragment = new BottomProOperatingMenuFragment(myProject, (v -> {
                    if (!isFastClick() && null != v.getTag()) {
                        HomeProjectMenuBean menuBean = (HomeProjectMenuBean) v.getTag();
                        LogUtils.e("Menu bean = " + menuBean.getIdType());
                        // Values 0, 1, 2, 4 and 5 each open a project screen for result with its
                        // own request code, and 3 shows the open-state dialog; any other value
                        // does nothing, but the menu is still closed below.
                        switch (menuBean.getIdType()) {
                            case 0:
                                ProjectDetailsActivity.startForResult(this, myProject, requestProjectDetails);
                                break;
                            case 1:
                                CharsGroupActivity.startFromProject(this, myProject, requestCharsGroup);
                                break;
                            case 2:
                                ProjectDetailsLeavesWebViewActivity.startWithProject(this, myProject, requestLeavesWeb);
                                break;
                            case 3:
                                if (null != statusDialog) {
                                    statusDialog.dismiss();
                                }
                                statusDialog = null;
                                // The dialog's initial flag is true when opens is 0. On confirm,
                                // true is stored as opens 0 and false as 1, then sent through
                                // updateProjectOpenState.
                                statusDialog = new UpdateProStatusDialog(this, (confirm, status) -> {
                                    if (null != statusDialog) {
                                        statusDialog.dismiss();
                                    }
                                    statusDialog = null;
                                    if (confirm) {
                                        myProject.setOpens(status ? 0 : 1);
                                        presenter.updateProjectOpenState(myProject);
                                    }
                                }, myProject.getOpens() == 0);
                                statusDialog.show();
                                break;
                            case 4:
                                ManagerEditProjectActivity.launchForResult(this, myProject, requestEditProject);
                                break;
                            case 5:
                                ProjectDetailsSignUpActivity.startWithProject(this, myProject, requestSignUp);
                                break;
                        }
                        // The menu is closed and released after every tap that passes the guard.
                        if (null != operatingMenuFragment) {
                            operatingMenuFragment.dismissMenu();
                            operatingMenuFragment = null;
                        }
                    }
                }));
                operatingMenuFragment.showMenu(getSupportFragmentManager(), BottomProOperatingMenuFragment.class.getSimpleName());
            }
        });
        // Empty, retry and error layouts are set before setup; listeners and load-more are
        // configured after it.
        recyclerHelper = new RecyclerViewHelper(mRvFullSearchPro, projectAdapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Retry starts over from page one through performSearch.
        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                performSearch();
            }
        });
        // Reaching the end of the list calls loadMore, which either requests the next page or
        // disables load-more.
        recyclerHelper.setOnLoadMoreListener((OnLoadMoreListener) () -> {
            loadMore();
        });
        recyclerHelper.setOnViewBindListener((v, position) -> bindFooterView(v, position));
        recyclerHelper.setFooterChangeListener((v, position) -> bindItemView(v, position));
        recyclerHelper.setLoadMoreEnabled(true);
    }

    private static void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
    }

    private static void bindFooterView(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Runs a first-page search for keyword: hides the keyboard, clears focus, rebuilds the list
     * and requests page 1.
     */
    private void performSearch() {
        KeyboardUtils.hideSoftInput(mEtSearchKey);
        // Clearing focus fires onFocusChange with false if the field had focus, which shows the
        // results panel and hides history.
        mEtSearchKey.clearFocus();
        if (mLlSearchMode.getVisibility() == View.INVISIBLE) {
            mLlSearchMode.setVisibility(View.VISIBLE);
        }
        initRecycler();
        currentPage = 1;
        recyclerHelper.showLoading();
        // projects is emptied after the new adapter is built, so the adapter starts on an empty
        // list that showList then fills.
        projects.clear();
        presenter.loadProjectList(1, currentPage, pageSize, keyword, className);
    }

    private void loadMore() {
        // With totalPages 3 and currentPage 3, load-more is switched off instead of requesting
        // page 4.
        if (currentPage >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * The counter is advanced before the request, so the page showList receives is appended after
     * the pages already loaded.
     */
    private void loadNextPage() {
        currentPage += 1;
        presenter.loadProjectList(1, currentPage, pageSize, keyword, className);
    }

    @OnClick({R.id.tv_search_back, R.id.iv_clear})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_back:
                KeyboardUtils.closeSoftInput(this);
                finish();
                break;
            // Clearing empties both lists and writes an empty set, so later loads find a non-null
            // but empty history.
            case R.id.iv_clear:
                historyList.clear();
                savedHistory.clear();
                Set<String> mHistory = new HashSet<>();
                SPUtils.getInstance().putStringSet(AppSession.getLoginId() + historyKey, mHistory);
                historyAdapter.notifyDataChanged();
                break;
        }
    }

    /**
     * Returns the single presenter created by the field initializer.
     */
    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    public void setNamedFlag(String name, boolean isSuccess) {
        /* no-op */
    }

    @Override
    public void setNamedPair(String name, int left, String right) {
        /* no-op */
    }

    @Override
    public <M> void setNamedObject(String name, M object) {
        /* no-op */
    }

    /**
     * Appends one page of results and updates paging; a null list counts as zero items. With
     * pageSize 20, a page of 7 turns load-more off, while a full page of 20 keeps it on.
     */
    @Override
    public void showList(List myProjects, PageableBean pageableBean) {
        int size = myProjects == null ? 0 : myProjects.size();
        if (myProjects != null) {
            projects.addAll(myProjects);
        }
        // totalPages keeps its previous value when no PageableBean arrives.
        totalPages = pageableBean != null ? pageableBean.getTotalPages() : totalPages;
        if (size < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // Switches the list to the helper's error layout, from which the retry listener can rerun
        // the search.
        recyclerHelper.showError();
    }

    @Override
    public void showProjectList(boolean isSuccess, MyProjectBean myProjectBean) {
        /* no-op */
    }

    @Override
    public void initImmersionBar() {
        // White status bar with the toolbar as title bar, keyboard-aware insets and no fullscreen.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .titleBar(mToolbar)
                .fullScreen(false)
                .init();
    }

    /**
     * Merges an updated project back into the results. For codes 1010 to 1014 that carry a
     * "MyProject" extra, the returned bean replaces the matching entry and only that row is
     * refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("ProjectFragment onActivityResult");
        if (requestCode >= requestProjectDetails && requestCode <= requestSignUp && null != data) {
            if (null != data.getExtras() && data.getExtras().containsKey("MyProject")) {
                MyProjectBean myProject = (MyProjectBean) data.getExtras().getSerializable("MyProject");
                if (null != myProject) {
                    // indexOf matches by MyProjectBean.equals; a returned project with no match is
                    // ignored.
                    int index = projects.indexOf(myProject);
                    if (index != -1) {
                        LogUtils.e("myProjectBean Zone = " + myProject.getZoneStatus()
                                + " Leave = " + myProject.getTalkStatus()
                                + " ProjectInfoStatus = " + myProject.getProjectInfoStatus()
                                + " Joint = " + myProject.getApplicationStatus()
                                + " Index = " + index);
                        projects.set(index, myProject);
                        recyclerHelper.notifyItemChanged(index);
                    }
                }
            }
        }
        // The base handling runs for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
