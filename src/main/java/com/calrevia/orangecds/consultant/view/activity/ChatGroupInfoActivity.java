/*
 * Shows one chat discussion group, whose id arrives in the "TeamId" intent extra, and lets the
 * user open the linked project, invite a member by phone, remove members, change the group's
 * visibility, or leave or dismiss the group. initViews reads the id, initListeners asks
 * ChatGroupInfoPresenter for the group, and the presenter answers through showChatGroup, which
 * stores chatGroup and calls fillGroupInfo to rebuild the member grid and work out isOwner. Each
 * change to the group is sent through the presenter and answered by one of the on...Result
 * callbacks, which show a toast and update state or close the screen. chatGroup, teamId, isOwner
 * and inputPhone are shared by the click handlers, the dialogs and those callbacks.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.ChatGroupInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IChatGroupInfoView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.MemberstAdpater;
import com.calrevia.orangecds.consultant.view.widget.dialog.BelowInputPhoneDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.PickPhoneDialog;
import com.calrevia.orangecds.consultant.view.widget.switchbutton.SwitchButton;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.session.activity.TeamMessageActivity;
import com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string.ChatStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IChatGroupInfoView so the presenter can push group data and action results back;
 * setNamedObject, setNamedFlag and showGroupMembers do nothing here.
 */
public class ChatGroupInfoActivity extends BaseActivity implements IChatGroupInfoView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.rv_members)
    RecyclerView mRvMembers;
    /**
     * Its item clicks are passed to onWidgetClick, whose ll_creategroup case reads the tapped item
     * from the view tag.
     */
    MemberstAdpater memberAdapter;
    /**
     * Rebuilt by fillGroupInfo as the group's members, then a type-1 invite item, then a type-2
     * removal item for owners only. For example, an owner whose group has 3 members sees 5 items.
     */
    private List<ChatGroupMemberBean> members;
    @BindView(R.id.tv_chatgroup_name)
    TextView mTvChatGroupName;
    @BindView(R.id.tv_chatgroup_create_name)
    TextView mTvChatGroupCreateName;
    @BindView(R.id.tv_chatgroup_create_post)
    TextView mTvChatGroupCreatePost;
    @BindView(R.id.ll_click_open_pro)
    LinearLayoutCompat mLlClickOpenPro;
    @BindView(R.id.tv_pro_name)
    TextView mTvProName;
    @BindView(R.id.ll_isHide)
    LinearLayoutCompat mLlIsHide;
    @BindView(R.id.sb_ispublic)
    SwitchButton mSbIsPublic;
    @BindView(R.id.ll_operation)
    LinearLayoutCompat mLlOperation;
    @BindView(R.id.tv_operation)
    TextView mTvOperation;

    /**
     * Each dialog field is dismissed and replaced before a new dialog is built, so at most one of
     * each kind is open.
     */
    private CommonPickDialog commonPickDialog;
    private PickPhoneDialog pickPhoneDialog;
    private BelowInputPhoneDialog belowInputPhoneDialog;
    GridLayoutManager layoutManager;
    private ChatGroupInfoPresenter presenter = new ChatGroupInfoPresenter(this);
    private ChatGroupBean chatGroup;
    private String teamId;
    /**
     * True when the current user's id matches the group's pmUserId or creatorId. It is recomputed
     * on every fillGroupInfo and gates the visibility switch, the edit page, the removal item, and
     * the choice between dismissGroup and quitGroup.
     */
    private boolean isOwner = false;//群主能否操作
    /**
     * Last text typed into the phone-invite dialog. It survives closing the dialog, so reopening
     * it prefills the number, and it is cleared only after a successful invite.
     */
    private String inputPhone = "";
    /**
     * Puts the id under "TeamId", the key that initViews reads back.
     */
    public static void start(Activity activity, String chatGroupId) {
        Intent intent = new Intent(activity, ChatGroupInfoActivity.class);
        intent.putExtra("TeamId", chatGroupId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupinfo;
    }

    @Override
    protected void initViews() {
        // If the extra is absent, teamId stays null and that null is what the presenter is asked
        // to load.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("TeamId")) {
                teamId = getIntent().getStringExtra("TeamId");
            }
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("讨论组信息");
        // Five member items per grid row.
        layoutManager = new GridLayoutManager(this, 5);
        mRvMembers.setLayoutManager(layoutManager);
        members = new ArrayList<>();
        memberAdapter = new MemberstAdpater(members, this, this::onWidgetClick);
        mRvMembers.setAdapter(memberAdapter);

        // isOwner becomes true only after chatGroup is set, so chatGroup is non-null here. A state
        // equal to the stored visibility sends nothing. The switch stays disabled until
        // onVisibilityResult, so only one request is pending at a time.
        mSbIsPublic.setOnCheckedChangeListener((button, isChecked) -> {
            if(isOwner) {
                if (isChecked) {
                    if (chatGroup.getVisible() != null && !chatGroup.getVisible().equals("1")) {
                        presenter.setGroupVisibility(teamId, "1");
                        mSbIsPublic.setEnabled(false);
                    }
                } else {
                    if (!TextUtils.equals("0", chatGroup.getVisible())) {
                        presenter.setGroupVisibility(teamId, "0");
                        mSbIsPublic.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any dialog still open is dismissed before the activity is destroyed, and its field is
        // cleared.
        if (belowInputPhoneDialog != null) {
            belowInputPhoneDialog.dismiss();
            belowInputPhoneDialog = null;
        }

        if (pickPhoneDialog != null) {
            pickPhoneDialog.dismiss();
            pickPhoneDialog = null;
        }

        if (commonPickDialog != null) {
            commonPickDialog.dismiss();
            commonPickDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // Loading starts here. The ll_click_open_pro case calls this again as a retry while
        // chatGroup is still null.
        presenter.loadGroupDetail(teamId);

    }

    @OnClick({R.id.ib_left, R.id.ll_click_open_pro, R.id.ll_edit_chatgroup_public, R.id.ll_operation})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_edit_chatgroup_public:
                // The edit page needs loaded data and a non-empty id, and opens only for owners.
                if(chatGroup!=null && !ChatStringUtils.isEmpty(teamId)) {
                    if(!isOwner) {return;}
                    ChatGroupEditPublicActivity.start(this, chatGroup, teamId);
                }
                break;
            case R.id.ll_click_open_pro:
                // Until the detail arrives, a tap asks for it again instead of opening the
                // project.
                if (chatGroup == null) {
                    initListeners();
                    ToastUtils.show("加载讨论组数据中...");
                } else {
                    // The project screen is given a bean that holds only the group's order id.
                    ProjectBean mProjectBean = new ProjectBean();
                    mProjectBean.setOrderId(chatGroup.getOrderId());
                    mProjectBean.setNullDate(true);
                    ProjectDetailsActivity.start(this, mProjectBean);
                }
                break;
            case R.id.ll_operation:
                // Any earlier confirm dialog is closed first.
                if (commonPickDialog != null) {
                    commonPickDialog.dismiss();
                    commonPickDialog = null;
                }
                commonPickDialog = new CommonPickDialog(this, 4,
                        view1 -> {
                            // A fast repeat tap returns before the dismiss below runs, so the
                            // dialog stays open.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            switch (view1.getId()) {
                                // Confirm dismisses the group for an owner and quits it for anyone
                                // else. With no loaded group nothing is sent. Every button closes
                                // the dialog.
                                case R.id.tv_common_dialog_confirm:
                                    if (chatGroup != null) {
                                        if(isOwner) {
                                            presenter.dismissGroup(teamId);
                                        }else{
                                            presenter.quitGroup(teamId);
                                        }
                                    }
                                    break;
                            }
                            commonPickDialog.dismiss();
                            commonPickDialog = null;
                        });
                commonPickDialog.show();
                break;
            // Member-grid taps: the tag carries the item's bean. Type 1 opens the invite chooser,
            // type 2 opens member removal for owners, and ordinary members do nothing.
            case R.id.ll_creategroup:
                if (view.getTag() != null) {
                    ChatGroupMemberBean chatGroupMemberBean = (ChatGroupMemberBean) view.getTag();
                    if (chatGroupMemberBean.getItemType() == 1) {
                        if (pickPhoneDialog != null) {
                            pickPhoneDialog.dismiss();
                            pickPhoneDialog = null;
                        }
                        pickPhoneDialog = new PickPhoneDialog(this,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ClickUtils.isFastClick()) {
                                            return;
                                        }
                                        switch (view.getId()) {
                                            case R.id.tv_addressbook:
                                                // Without contacts permission this tap only requests
                                                // it. The phone book opens on a later tap once
                                                // permission is granted.
                                                if(!hasContactsPermission()){
                                                    requestReadContactsTask();
                                                }else{
                                                    PhoneBookActivity.start(ChatGroupInfoActivity.this, teamId);
                                                }
                                                break;
                                            case R.id.tv_phone:
                                                if (belowInputPhoneDialog != null) {
                                                    belowInputPhoneDialog.dismiss();
                                                    belowInputPhoneDialog = null;
                                                }
                                                // The input dialog starts with the last typed
                                                // number, and the watcher copies each edit back into
                                                // inputPhone.
                                                belowInputPhoneDialog = new BelowInputPhoneDialog(ChatGroupInfoActivity.this, ChatGroupInfoActivity.this.inputPhone, new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        ChatGroupInfoActivity.this.inputPhone = s.toString();
                                                        // Only the button colour follows validity, orange
                                                        // for a number accepted by RegexUtils.isMobile and
                                                        // gray otherwise. Sending is checked again in
                                                        // sendPhoneInvite.
                                                        if (!StringUtils.isEmpty(ChatGroupInfoActivity.this.inputPhone)
                                                                && RegexUtils.isMobile(ChatGroupInfoActivity.this.inputPhone)) {
                                                            if (belowInputPhoneDialog != null) {
                                                                belowInputPhoneDialog.setButtonTextColor(R.color.orange);
                                                            }
                                                        } else {
                                                            if (belowInputPhoneDialog != null) {
                                                                belowInputPhoneDialog.setButtonTextColor(R.color.grayText);
                                                            }
                                                        }

                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                }, view1 -> {
                                                    sendPhoneInvite(view1);
                                                });
                                                belowInputPhoneDialog.show();
                                                break;
                                        }
                                        // The chooser closes after any tap that passes the
                                        // fast-click check, whichever option was picked.
                                        pickPhoneDialog.dismiss();
                                        pickPhoneDialog = null;
                                    }

                                    // Re-checks the typed number before sending, because the
                                    // dialog's button is not disabled by an invalid number. The
                                    // result comes back through onModifyGroupResult.
                                    private void sendPhoneInvite(View view) {
                                        if (!StringUtils.isEmpty(inputPhone)
                                                && RegexUtils.isMobile(inputPhone)) {
                                            presenter.requestJoinGroup(teamId, inputPhone, "");
                                        } else {
                                            ToastUtils.show("请输入正确的手机号码！");
                                        }
                                    }
                                });

                        pickPhoneDialog.show();

                    } else {
                        if (chatGroupMemberBean.getItemType() == 2&&isOwner) {
                            DeleteMemberListActivity.start(this, teamId, chatGroup);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A screen started with request code 10086 that returns RESULT_OK triggers a reload, so
        // fillGroupInfo redraws the changed group.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadGroupDetail(teamId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    /**
     * Does nothing until chatGroup is set. It can run many times, once per loaded detail.
     */
    private void fillGroupInfo() {
        if (chatGroup != null) {
            // Cleared first so repeated loads do not duplicate members.
            members.clear();
            if (chatGroup.getMemberList() != null) {
                for (int i = 0; i < chatGroup.getMemberList().size(); i++) {
                    members.add(chatGroup.getMemberList().get(i));
                }
                // The invite item is added only when the member list itself is non-null.
                members.add(new ChatGroupMemberBean(1));
            }
            mTvChatGroupName.setText(StringUtils.nullToEmpty(chatGroup.getZoneName()));
            mTvProName.setText(StringUtils.nullToEmpty(chatGroup.getOrderBrief()));
            mTvChatGroupCreateName.setText(StringUtils.nullToEmpty(chatGroup.getCreatePerName()));
            mTvChatGroupCreatePost.setText(StringUtils.nullToEmpty(chatGroup.getDescription()));
            // Only "0" unchecks the switch; null or any other value shows it as checked.
            if (TextUtils.equals("0", chatGroup.getVisible())) {
                mSbIsPublic.setChecked(false);
            } else {
                mSbIsPublic.setChecked(true);
            }

            // Reset before the checks so a role lost since the last load is dropped.
            isOwner = false;
            if(AppSession.getCurrentUser() != null){
                // A PM match hides the visibility row and a creator match shows it. The creator
                // check runs second, so a user who is both sees the row.
                if(AppSession.getCurrentUser().getUserId() == chatGroup.getPmUserId()){
                    mLlIsHide.setVisibility(View.GONE);
                    isOwner = true;
                }
                if(AppSession.getCurrentUser().getUserId() == chatGroup.getCreatorId()) {
                    mLlIsHide.setVisibility(View.VISIBLE);
                    isOwner = true;
                }
            }

            // Added after the invite item, so the removal item is always last.
            if(isOwner) {
                this.members.add(new ChatGroupMemberBean(2));
            }
            memberAdapter.notifyDataSetChanged();

            // Owners keep the row state set above, so a PM-only owner stays hidden. Non-owners
            // always have it hidden.
            if(isOwner){
                if(mLlIsHide.getVisibility()!=View.GONE){
                    mLlIsHide.setVisibility(View.VISIBLE);
                }
            }else{
                mLlIsHide.setVisibility(View.GONE);
            }

            if(isOwner){
                mTvOperation.setText("删除并退出");
            }else{
                mTvOperation.setText("退出");
            }

        }
    }

    @Override
    public <M> void setNamedObject(String type, M value) {

    }

    @Override
    public void setNamedFlag(String type, boolean value) {

    }

    /**
     * Presenter errors are shown as a toast built by AppSession.errorText.
     */
    @Override
    public void setNamedPair(String type, int errorCode, String errorMessage) {
        ToastUtils.show(AppSession.errorText(errorCode, errorMessage));
    }

    @Override
    public void onDismissGroupResult(boolean success) {
        if (success) {
            ToastUtils.show("解散讨论组成功！");
            // The id of the group just left is stored in AppSession.leftGroupId. The open chat
            // screen is closed too, so back navigation does not return into the group. chatGroup
            // is non-null because the confirm action requires it.
            AppSession.leftGroupId = chatGroup.getId();
            LogUtils.e("DeleteGroup = " + AppSession.leftGroupId);
            if (TeamMessageActivity.getInstance() != null) {
                TeamMessageActivity.getInstance().finish();
            }
            finish();
        }
    }

    @Override
    public void showGroupMembers(ArrayList<ChatGroupMemberBean> members, boolean fromCache) {

    }

    /**
     * Handles a successful quit the same way a successful dismiss is handled. chatGroup is
     * non-null here because the confirm action requires it.
     */
    @Override
    public void onQuitGroupResult(boolean success) {
        if (success) {
            ToastUtils.show("退出讨论组成功！");

            AppSession.leftGroupId = chatGroup.getId();
            LogUtils.e("QuitGroup = " + AppSession.leftGroupId);
            if (TeamMessageActivity.getInstance() != null) {
                TeamMessageActivity.getInstance().finish();
            }
            finish();
        }
    }

    /**
     * Handles the result of a phone invite. On success it closes the input dialog and clears
     * inputPhone so the next dialog starts empty. On failure both are kept for another try.
     */
    @Override
    public void onModifyGroupResult(boolean success) {
        if (success) {
            ToastUtils.show("邀请已成功发送！");

            if (belowInputPhoneDialog != null) {
                belowInputPhoneDialog.dismiss();
                belowInputPhoneDialog = null;
            }
            inputPhone = "";

        }
    }

    @Override
    public void onVisibilityResult(boolean success, String visible) {
        // Re-enabled in both outcomes, ending the single pending request.
        mSbIsPublic.setEnabled(true);
        if(success){
            if (TextUtils.equals("0", visible)) {
                ToastUtils.show("修改讨论组隐藏成功！");
                // The stored value is updated so that later toggles compare against the new state.
                chatGroup.setVisible("0");
            } else {
                ToastUtils.show("修改讨论组显示成功！");
                chatGroup.setVisible("1");
            }
        }else{
            // On failure the switch is set from visible, checked unless it is "0".
            boolean isChecked = !TextUtils.equals("0", visible);
            mSbIsPublic.setChecked(isChecked);
        }
    }

    @Override
    public void showChatGroup(ChatGroupBean chatGroup, boolean fromCache) {
        // A null group is ignored and any earlier data stays on screen.
        if (chatGroup != null) {
            this.chatGroup = chatGroup;
            fillGroupInfo();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below a white status bar, picks dark status-bar icons automatically,
        // and adjusts the layout for the soft keyboard.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }
}
