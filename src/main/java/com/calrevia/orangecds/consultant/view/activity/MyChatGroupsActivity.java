/*
 * Shows the user's chat groups under three filter tabs, loads them page by page and opens a
 * group's team session when it is tapped. MyCharsGroupPresenter fetches the pages and group
 * details and answers through showList, finishRefresh, showMyChatGroups, setNamedPair and
 * setNamedFlag. HomePresenter reloads the user profile on every resume, and showHomeUser uses it
 * to toggle the unread dot. The list, the adapter and RecyclerViewHelper all share chatGroups,
 * which is changed in place. initData builds the tabs from the tabIndex that initViews reads from
 * the intent, so initViews has to run first.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.MyCharsGroupPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.presenter.iface.IMyChatGroupView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.MyChatGroupAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat group list screen with three filter tabs and paged loading. It removes a group locally when
 * AppSession.leftGroupId matches its zone id on resume, or when the presenter reports code 104
 * for the group just tapped.
 */
public class MyChatGroupsActivity extends BaseActivity implements IHomeView, IMyChatGroupView{

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;//返回
    @BindView(R.id.fl_group_record)
    FrameLayout mFlGroupRecord;//邀请记录
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_readpoint)
    View mViewReadPoint;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tab_chatgroup_type)
    TabLayout mTabLayoutTypes;//选项卡
    @BindView(R.id.rv_chatgrouplist)
    RecyclerView mRvChatGroupList;

    private RecyclerViewHelper recyclerHelper;
    private MyChatGroupAdapter chatGroupAdapter;
    /**
     * Built with this activity as its view, and returned from createPresenters together with
     * homePresenter.
     */
    private MyCharsGroupPresenter chatGroupPresenter = new MyCharsGroupPresenter(this);

    private HomePresenter homePresenter = new HomePresenter(this);

    /**
     * The same list object is handed to the adapter, so it is only cleared, appended to or shrunk
     * in place; replacing it would leave the adapter showing a stale list.
     */
    private List<ChatGroupBean> chatGroups = new ArrayList<>();


    /**
     * Holds 0, 1 or 2, matching the Integer tags of the three tabs, and is sent with every list
     * request.
     */
    private int tabIndex = 0;
    /**
     * One-based: reloadChatGroups resets it to 1 and loadNextPage raises it before each request.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Stays 10 until showList gets a PageableBean, so at most ten pages load before the server
     * reports the real total.
     */
    private int totalPages = 10;
    /**
     * Nothing in this class assigns it, so every request sends an empty keyword.
     */
    private String keyword = "";

    private LoginProgressDialog progressDialog = null;
    /**
     * Set when a group is tapped, so that setNamedPair can remove that group when the detail
     * request answers with code 104.
     */
    private ChatGroupBean selectedGroup = null;

    /**
     * The extra key "TabIndex" must match the key initViews reads; a value outside 0 to 2 has no
     * matching tab.
     */
    public static void start(@NonNull Context context, int tabIndex){
        Intent intent = new Intent(context, MyChatGroupsActivity.class);
        intent.putExtra("TabIndex",tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_chatgrouplist;
    }

    @Override
    protected void initViews() {
        // If there are no extras or the key is missing, tabIndex keeps its default of 0.
        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey("TabIndex")){
                tabIndex = getIntent().getExtras().getInt("TabIndex");
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the unread dot is refreshed when the user returns from another
        // screen.
        homePresenter.loadUserProfile();
        LogUtils.e("Group Resume = "+(AppSession.leftGroupId + " " + chatGroups));
        // A leftGroupId of -1 means no group is waiting to be removed. super.onResume() still
        // runs on this early-return path.
        if(AppSession.leftGroupId == -1 || chatGroups == null) {
            super.onResume();
            return;
        }
        // Only the first group whose zone id equals leftGroupId is removed. Resetting the
        // value to -1 stops a later resume from removing another group.
        for(int i = 0;i<chatGroups.size();i++) {
            long zoneId = chatGroups.get(i).getZoneId();
            if(zoneId == AppSession.leftGroupId) {
                LogUtils.e("Group Resume = " + (i));
                chatGroups.remove(chatGroups.get(i));
                // The adapter is told which position was removed right after removing it, so the
                // rows stay in step with chatGroups.
                recyclerHelper.notifyItemRemoved(i);
                AppSession.leftGroupId = -1;
                break;
            }
        }
        super.onResume();
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_fragment_mychatgroup_hint));

        // The selection listener casts tab.getTag() straight to Integer and stores it in tabIndex. The
        // 0, 1 and 2 given here must stay Integers in this order, or that cast fails.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(Integer.valueOf(0)));//全部
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("我创建的").setTag(Integer.valueOf(1)));//我创建的
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("我参与的").setTag(Integer.valueOf(2)));//我参与的

        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = (Integer) tab.getTag();
                reloadChatGroups();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        chatGroupAdapter = new MyChatGroupAdapter(chatGroups,this);
        chatGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position){
                // A tap counts only if the row carries a tag and isFastClick does not reject it as
                // a repeat.
                if(view.getTag() != null && !isFastClick()){
                    if(ChatFlags.loggedIn){
                        // The cast assumes the adapter tagged the row with its ChatGroupBean.
                        ChatGroupBean chatGroupBean = (ChatGroupBean) view.getTag();
                        selectedGroup = chatGroupBean;
                        chatGroupPresenter.loadGroupDetail(chatGroupBean);
                    }else{
                        ToastUtils.show("通讯服务未连接，请检查网络设置！");
                    }
                }
            }
        });

        // The helper wraps the list and the adapter, swaps in the empty, retry and error layouts
        // set below, and raises the load-more callback; setup() is called after those layouts are
        // set.
        recyclerHelper = new RecyclerViewHelper(mRvChatGroupList,chatGroupAdapter);
        recyclerHelper.setEmptyView(R.layout.chatgroups_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();

        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                reloadChatGroups();
            }
        });
        recyclerHelper.setOnLoadMoreListener(() -> onLoadMore());
        recyclerHelper.setOnViewBindListener((v1, i) -> bindFooter(v1, i));
        recyclerHelper.setFooterChangeListener((v1, i) -> bindItem(v1, i));

        // TabLayout already selects the first tab added, so selecting tab 0 again would not fire
        // onTabSelected. For a non-zero index, select() fires that listener, which reloads; for
        // tab 0 the list is reloaded directly.
        if(tabIndex != 0){
            mTabLayoutTypes.getTabAt(tabIndex).select();
        }else{
            reloadChatGroups();
        }
    }


    /**
     * Example: with page 10 and totalPages 10, load-more is turned off; with page 3 it asks for
     * page 4.
     */
    private void onLoadMore(){
        if(page >= totalPages){
            recyclerHelper.setLoadMoreEnabled(false);
        }else {
            loadNextPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog that is still open before the activity goes away.
        setNamedFlag("",false);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ib_left,R.id.fl_group_record,R.id.ib_right})
    protected void onWidgetClick(View view){

        switch (view.getId()){
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                MyChatGroupsActivity.this.finish();
                break;
            case R.id.fl_group_record:
                InvitationRecordActivity.start(this,0);
                break;
            case R.id.ib_right:
                FullTextSearchChatGroupActivity.start(this);
                break;

        }
    }

    /**
     *  重新加载聊天群列表
     */
    private void reloadChatGroups(){
        // Clearing first makes showList's addAll start a fresh list; this is what lets a tab
        // switch replace the rows rather than append to them.
        chatGroups.clear();
        page = 1;
        recyclerHelper.showLoading();
        chatGroupPresenter.loadChatGroups(tabIndex,page,pageSize,keyword,className);
    }
    /**
     * 加载下一页的聊天群列表
     */
    private void loadNextPage(){
        // The counter goes up before the request, so showList's rows are taken as the new page.
        page += 1;
        chatGroupPresenter.loadChatGroups(tabIndex,page,pageSize,keyword,className);
    }

    private static void bindItem(RecyclerView.ViewHolder holder, int position){
    }

    private static void bindFooter(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).autoDarkModeEnable(true).keyboardEnable(true).fullScreen(false).init();
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{chatGroupPresenter,homePresenter};
    }

    @Override
    public void showList(List list, PageableBean pageableBean) {
        // Counts only the rows in this page; load-more is decided from this count, not from the
        // list's total.
        int count = list == null ? 0 : list.size();
        if(list != null){
            chatGroups.addAll(list);
        }

        // A missing PageableBean keeps the previous total.
        totalPages = (pageableBean != null) ? pageableBean.getTotalPages() : totalPages;
        // With pageSize 20, a page of 12 rows is taken as the last page and load-more is turned
        // off; a full page of 20 keeps it on.
        if(count < pageSize){
            recyclerHelper.setLoadMoreEnabled(false);
        }else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // Any refresh failure the presenter reports puts the list into its error view.
        recyclerHelper.showError();
    }

    @Override
    public void showMyChatGroups(boolean success, ChatGroupBean chatGroupBean, TeamChatGroupBean updateTeamChatGroupBean) {
        if(success){
            // A session opens only when the request succeeded and the returned tid is non-empty;
            // otherwise nothing happens.
            if(updateTeamChatGroupBean != null && !StringUtils.isEmpty(updateTeamChatGroupBean.getTid())){
                UIKit.startTeamSession(this,updateTeamChatGroupBean.getTid());
            }
        }

    }

    @Override
    public <M> void setNamedObject(String key,M value){

    }

    @Override
    public void setNamedPair(String tag,int code,String message){
        // Code 104 removes the last tapped group, found by indexOf and so by equals; if no equal
        // entry remains, nothing is removed. The error toast is shown for every code.
        if(code == 104 && selectedGroup != null){
            int index = chatGroups.indexOf(selectedGroup);
            if(index > -1){
                chatGroups.remove(index);
                recyclerHelper.notifyItemRemoved(index);
            }
        }
        ToastUtils.show(AppSession.errorText(code,message));
    }

    @Override
    public void setNamedFlag(String message,boolean show){
        if(show) {
            // Dismisses any dialog already showing first, so that only one progress dialog is open
            // at a time.
            this.setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, message);
            progressDialog.show();
        }else{
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void showHomeUser(boolean success, UserBean user) {
        if(user != null){
            AppSession.updateUser(user);
            // Any zoneUnRead count above zero shows the dot; zero or less hides it, and a null
            // user leaves it as it is.
            if(user.getZoneUnRead() > 0) {
                mViewReadPoint.setVisibility(View.VISIBLE);
            } else {
                mViewReadPoint.setVisibility(View.GONE);
            }
        }
    }
}
