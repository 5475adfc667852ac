/*
 * Shows the to-do message list, with tabs built from a menu the server returns. initViews reads
 * the PageType extra, and initData sets up the toolbar, adapter and list helper, then asks for the
 * menu. When the menu arrives, showMessageMenus stores it, rebuilds the tabs and calls
 * reloadMessages. reloadMessages asks for the menu again if none is held, so messages are never
 * requested before the menu. Tab changes set selectedMessageType and reload; showSearchResult
 * appends each page, updates the paging state and can clear the selected tab's red dot.
 * setNamedFlag shows or dismisses a progress dialog.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MessageBean;
import com.calrevia.orangecds.consultant.model.MessageMenuConfigBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.MessageListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageListView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.MessageAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * description：待处理的消息列表
 */

public class ToDoMessageListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, IMessageListView {
    /**
     * Filled in by the binding class, which also routes both toolbar buttons to onWidgetClick.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.ib_right)
    ImageButton mIbRightSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_message_type)
    TabLayout mTabLayoutTypes;
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;


    private MessageAdapter adapter;
    private RecyclerViewHelper recyclerHelper;

    /**
     * Shared with the adapter. It is cleared on reload and in showNoResult, and appended to in
     * showSearchResult.
     */
    private List<MessageBean> messageList = new ArrayList<>();
    /**
     * Entry i describes tab i, because setupTabs adds tabs in list order; showSearchResult relies
     * on this when it hides a red dot.
     */
    private List<MessageMenuConfigBean> menuConfigs = new ArrayList<>();

    /**
     * Stays 0 unless the launching intent carries PageType.
     */
    private int pageType = 0; //页面类型
    /**
     * -1 means no type has been chosen yet, and setupTabs then picks the first tab.
     */
    private int selectedMessageType = -1;  //选中的消息类别。
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * totalPages is 10 only until a page result reports the real count.
     */
    private int totalPages = 10;

    /**
     * keyword is never changed in this class, so list requests always send the empty string.
     */
    private String keyword = "";


    /**
     * Null whenever no dialog is showing.
     */
    private LoginProgressDialog progressDialog = null;
    private MessageListPresenter presenter = new MessageListPresenter(this);

    /**
     * @param context  上下文
     * @param pageType 页面类型
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, ToDoMessageListActivity.class);
        // The key "PageType" must match the one initViews reads.
        intent.putExtra("PageType", pageType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_messagelist;
    }

    @Override
    protected void initViews() {
        // If the extra is missing, pageType keeps its default of 0.
        if (getIntent() != null && getIntent().getExtras().containsKey("PageType")) {
            pageType = getIntent().getExtras().getInt("PageType");
        }
    }


    @Override
    protected void initData() {

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIbRightSearch.setVisibility(View.VISIBLE);
        mIbRightSearch.setImageResource(R.mipmap.project_toolbar_search);
        mTvTitle.setText(getString(R.string.message_agent_type_message));


        // The adapter also gets pageType, so it can show rows for this kind of page.
        adapter = new MessageAdapter(messageList, this, pageType);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder vh, int position) {
                if (isFastClick()) {
                    return;
                }
                if (view.getTag() != null) {
                    MessageBean bean = (MessageBean) view.getTag();

                    if (bean != null) {
                        // handleMessageClick returns false when it cannot open the message on
                        // mobile, and a toast then asks the user to handle it on the PC.
                        boolean handleResult  = AppSession.handleMessageClick(ToDoMessageListActivity.this,bean);
                        if(!handleResult){
                            ToastUtils.show("移动端暂不支持此待办处理，请在PC端处理。");
                        }
                    }
                }
            }
        });


        recyclerHelper = new RecyclerViewHelper(mRvMessageList, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Retry goes through reloadMessages, so it also fetches the menu again if none is held.
        recyclerHelper.setOnRetryListener(() -> onRefresh());
        recyclerHelper.setOnLoadMoreListener(() -> onLoadMore());
        // Both bind callbacks point at methods with empty bodies.
        recyclerHelper.setOnViewBindListener((holder, position) -> onFooterChange(holder, position));
        recyclerHelper.setFooterChangeListener((holder, position) -> onBindView(holder, position));
        //首次默认加载消息菜单
        presenter.loadMessageMenu(pageType, ToDoMessageListActivity.class.getSimpleName() + "MenuConfigs");
    }

    private static void onBindView(RecyclerView.ViewHolder holder, int position) {

    }

    private static void onFooterChange(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Reached from the helper's retry view.
     */
    private void onRefresh() {
        reloadMessages();
    }

    private void onLoadMore() {
        // 加载更多 请求下一页页数据
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }


    @OnClick({R.id.ib_left, R.id.ib_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Closes the keyboard, then finishes.
                KeyboardUtils.closeKeyboard(this);
                finish();
                break;
            case R.id.ib_right:
                // The search screen gets the same pageType, so it searches the same kind of
                // messages.
                MessageSearchActivity.start(this, pageType);
                break;
            default:
                break;
        }
    }


    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{
                presenter
        };
    }

    /**
     * Nothing is needed here, because initData already starts the first load by asking for the
     * menu.
     */
    @Override
    protected void initListeners() {
    }

    /**
     * 重新加载消息列表信息
     */
    private void reloadMessages() {
        pageIndex = 1;
        messageList.clear();
        recyclerHelper.showLoading();
        // Without a menu there is no message type to ask for, so the menu is fetched instead;
        // showMessageMenus calls back into this method once it has entries.
        if (menuConfigs == null || menuConfigs.size() < 1) {
            presenter.loadMessageMenu(pageType, ToDoMessageListActivity.class.getSimpleName() + "MenuConfigs");
            return;
        }

        // The server type is pageType + 1, so pageType 0 is sent as 1. The "MessageList" suffix
        // keeps this request's key apart from the menu request's key.
        presenter.loadMessages(pageType + 1, selectedMessageType, pageIndex, pageSize, keyword, ToDoMessageListActivity.class.getSimpleName() + "MessageList");
    }

    /**
     * 加载下一页的消息列表信息
     */
    private void loadNextPage() {
        pageIndex++;
        presenter.loadMessages(pageType + 1, selectedMessageType, pageIndex, pageSize, keyword, ToDoMessageListActivity.class.getSimpleName() + "MessageList");
    }


    private View createTabView() {
        // Inflated without a parent, because TabLayout attaches it as the tab's custom view.
        FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_redpoint_tab_txt_item, null);
        return view;
    }

    @Override
    public void setNamedFlag(String key, boolean flag) {
        if (flag) {
            // Calling itself with false first dismisses any dialog already open, so only one is
            // ever shown.
            setNamedFlag("", false);
            // The dialog gets the key of the request that raised the flag.
            progressDialog = new LoginProgressDialog(this, key);
            progressDialog.disableCancel();
            progressDialog.show();
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void setNamedPair(String key, int ret, String msg) {
        String result = AppSession.errorText(ret,msg);
        ToastUtils.show(result);
    }


    @Override
    public void showMessageMenus(boolean opresult, int opType, List<MessageMenuConfigBean> menuConfigs) {
        // Only a successful reply with opType 2 and a non-null list replaces the menu; other
        // successful replies are ignored.
        if (opresult && opType == 2 && menuConfigs != null) {
            LogUtils.e("ToDoMessageListActivity  reloadMenu");
            this.menuConfigs.clear();
            this.menuConfigs.addAll(menuConfigs);
            setupTabs();
            // An empty menu leaves no tab to load, so the error layout is shown.
            if (this.menuConfigs.size() > 0) {
                reloadMessages();
            } else {
                recyclerHelper.showError();
            }
        }

        // Any failed menu request shows the error layout, whatever its opType.
        if (!opresult) {
            recyclerHelper.showError();
        }
    }

    /**
     * 设置消息选项卡
     */
    private void setupTabs() {
        if (mTabLayoutTypes.getVisibility() != View.VISIBLE) {
            mTabLayoutTypes.setVisibility(View.VISIBLE);
        }

        // Clearing the listeners before adding tabs stops the automatic selection during the
        // rebuild from calling onTabSelected and starting extra loads. The listener is added back
        // at the end, and showMessageMenus then reloads once.
        mTabLayoutTypes.removeAllTabs();
        mTabLayoutTypes.clearOnTabSelectedListeners();
        LogUtils.e("ToDoMessageListActivity  removeAllTabs");

        for (int i = 0; menuConfigs != null && i < menuConfigs.size(); i++) {
            // Each tab's tag is its message type, which onTabSelected reads back.
            mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText(menuConfigs.get(i).getMessageTypeName()).setTag(menuConfigs.get(i).getMessageType()));
        }

        for (int i = 0; i < mTabLayoutTypes.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutTypes.getTabAt(i);
            View tabView = createTabView();
            TextView tvTab = (TextView) tabView.findViewById(R.id.tab_item_textview);
            View tabView2 = tabView.findViewById(R.id.view_readpoint);

            // On the first build, tab 0 is chosen and styled. On later builds, the previously
            // chosen type is highlighted again if it still appears; if it doesn't, no tab is
            // styled and selectedMessageType keeps its old value.
            if (selectedMessageType == -1) {
                if (i == 0) {
                    selectedMessageType = menuConfigs.get(i).getMessageType();
                    tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                    tvTab.getPaint().setFakeBoldText(true);
                    mTabLayoutTypes.getTabAt(i).select();
                }
            } else {
                if (selectedMessageType == menuConfigs.get(i).getMessageType()) {
                    selectedMessageType = menuConfigs.get(i).getMessageType();
                    tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                    tvTab.getPaint().setFakeBoldText(true);
                    mTabLayoutTypes.getTabAt(i).select();
                }
            }

            // The custom view replaces the default tab text, so the title is copied into it.
            tvTab.setText(tab.getText().toString());

            // The red dot shows only when the unread count is above zero. INVISIBLE keeps its
            // space, so the tab width doesn't change.
            if (menuConfigs.get(i).getUnReadNum() > 0) {
                tabView2.setVisibility(View.VISIBLE);
            } else {
                tabView2.setVisibility(View.INVISIBLE);
            }


            tab.setCustomView(tabView);
        }

        mTabLayoutTypes.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        View v = tab.getCustomView();
        // Depends on the custom view that setupTabs sets on every tab.
        TextView textView = (TextView) v.findViewById(R.id.tab_item_textview);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        textView.getPaint().setFakeBoldText(true);

        // The tag holds the message type, and the list reloads from page 1 for it.
        selectedMessageType = (int) tab.getTag();
        reloadMessages();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        TextView textView = (TextView) v.findViewById(R.id.tab_item_textview);
        // Unselected tabs go back to 15dip normal text, against 16dip bold for the selected tab.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        textView.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showSearchResult(List list, PageableBean page, int type) {
        // A null list counts as zero items received.
        int receiveCount = (list == null ? 0 : list.size());
        if (list != null) {
            messageList.addAll(list);
        }
        // Without page info the previous totalPages is kept.
        totalPages = page != null ? page.getTotalPages() : totalPages;

        // A page shorter than pageSize, for example 8 of 20, means no more data, so load-more is
        // turned off.
        if (receiveCount < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
        if (messageList != null && messageList.size() > 0) {
            String firstReadStatus = "1";
            // If the last message in the list has status "1", the selected type's unread count is
            // reset to 0 and its tab's red dot is hidden. The tab is found by the same index as
            // its menu entry.
            if (StringUtils.equals(firstReadStatus, messageList.get(messageList.size() - 1).getStatus())) {
                for (int i = 0; i < menuConfigs.size(); i++) {
                    if (menuConfigs.get(i).getMessageType() == selectedMessageType) {
                        menuConfigs.get(i).setUnReadNum(0);
                        View view = mTabLayoutTypes.getTabAt(i).getCustomView();
                        View redPoint = view.findViewById(R.id.view_readpoint);
                        redPoint.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showNoResult() {
        // An empty result clears the list and shows the error layout instead of the empty layout.
        messageList.clear();
        recyclerHelper.showError();
    }

    @Override
    protected void initImmersionBar() {
        // Keeps the toolbar clear of the status bar, sets a white status bar with dark icons
        // chosen automatically, and lets the keyboard resize the content.
        ImmersionBar.with(this).keyboardEnable(true).
                titleBar(mToolbar).
                statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public <M> void setNamedObject(String key, M ret) {

    }
}
