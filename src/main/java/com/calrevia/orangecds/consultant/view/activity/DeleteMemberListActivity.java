/*
 * Lets the user tick members of a chat group and remove them. The launcher passes a team id and
 * the group through the intent. initViews reads them, initData builds the list of removable
 * members, and a checkbox listener keeps selectedMembers and the right-hand title action in step
 * with the ticks. Pressing that action opens a confirm dialog whose confirm button sends the
 * comma-joined ids to the presenter, and a successful showGroupMembers callback returns the
 * removed members to the caller and closes the screen. Presenter errors arrive through
 * setNamedPair as a toast.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.presenter.ChatGroupInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IChatGroupInfoView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.DeleteMemberAdapter;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;

public class DeleteMemberListActivity extends BaseActivity implements IChatGroupInfoView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_members)
    RecyclerView mRvMembers;

    /**
     * Both are filled only from the launching intent; if either is missing, initData returns
     * before the member list and adapter are set up.
     */
    private String teamId;
    private ChatGroupBean chatGroup;

    private DeleteMemberAdapter memberAdapter;
    /**
     * Removable members shown in the list, a subset of the group's member list.
     */
    private ArrayList<ChatGroupMemberBean> members;
    /**
     * Members currently ticked, in tick order; this list is what the confirm step sends.
     */
    private ArrayList<ChatGroupMemberBean> selectedMembers = new ArrayList<>();

    /**
     * Created with the field so createPresenters hands this same instance to the base class.
     */
    private ChatGroupInfoPresenter presenter = new ChatGroupInfoPresenter(this);

    /**
     * At most one confirm dialog is held; a new press dismisses the old one before replacing it.
     */
    private CommonPickDialog confirmDialog;

    /**
     * The caller receives the outcome in onActivityResult under request code 10086, with the
     * removed members in the DeleteMembers extra on success.
     */
    public static void start(BaseActivity activity, String teamId, ChatGroupBean chatGroup) {
        Intent intent = new Intent(activity, DeleteMemberListActivity.class);
        intent.putExtra("TeamId", teamId);
        intent.putExtra("ChatGroup", chatGroup);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected void initViews() {
        // Extras are checked before reading, so a missing key leaves the field null instead of
        // failing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TeamId")) {
            teamId = getIntent().getStringExtra("TeamId");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ChatGroup")) {
            chatGroup = (ChatGroupBean) getIntent().getSerializableExtra("ChatGroup");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIbLeftBack.setVisibility(View.VISIBLE);

        mTvTitle.setText("删除成员");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("删除");

        // Without a group or a team id the screen keeps only its title bar and shows no list.
        if (chatGroup == null || StringUtils.isEmpty(teamId)) {
            return;
        }

        members = new ArrayList<>();
        if (chatGroup != null && chatGroup.getMemberList() != null) {
            // For a group of five where one member is the project manager and another is the
            // creator, three rows are listed; if one person holds both roles, four are listed.
            for (int i = 0; i < chatGroup.getMemberList().size(); i++) {
                ChatGroupMemberBean member = chatGroup.getMemberList().get(i);
                // The project manager and the group creator cannot be removed
                if (member.getMemberId() == chatGroup.getPmUserId() || member.getMemberId() == chatGroup.getCreatorId()) {
                    continue;
                } else {
                    members.add(member);
                }
            }
        }

        mRvMembers.setLayoutManager(new LinearLayoutManager(this));
        // The listener casts each checkbox's tag back to a ChatGroupMemberBean, so the adapter
        // must tag every checkbox with its member.
        memberAdapter = new DeleteMemberAdapter(members, this, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ChatGroupMemberBean member = (ChatGroupMemberBean) compoundButton.getTag();
                // The bean's check flag is updated too, so the tick state is stored with the
                // member and not only in the checkbox.
                member.setCheck(isChecked);
                if (isChecked) {
                    // The contains check keeps a member from being added twice if the listener
                    // fires again with a checked state.
                    if (!selectedMembers.contains(member)) {
                        selectedMembers.add(member);
                    }
                } else {
                    selectedMembers.remove(member);
                }
                // With three members ticked, the action turns orange and its label shows the count
                // 3 in parentheses; with none ticked it goes grey with no count.
                if (selectedMembers != null && selectedMembers.size() > 0) {
                    mTvRight.setTextColor(ContextCompat.getColor(DeleteMemberListActivity.this, R.color.orangeText));
                    mTvRight.setText("删除(" + selectedMembers.size() + ")");
                } else {
                    mTvRight.setTextColor(ContextCompat.getColor(DeleteMemberListActivity.this, R.color.grayText));
                    mTvRight.setText("删除");
                }
            }
        });
        mRvMembers.setAdapter(memberAdapter);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_right:
                // Nothing is sent without a group, and an empty selection only shows a toast.
                if (chatGroup == null) {
                    return;
                }
                if (selectedMembers.size() < 1) {
                    ToastUtils.show("请选中要删除的人员！");
                } else {
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    }
                    confirmDialog = new CommonPickDialog(this, 5, new View.OnClickListener() {
                        @Override
                        public void onClick(View response) {
                            // A rapid second tap is ignored entirely and leaves the dialog open.
                            if (ClickUtils.isFastClick()) return;
                            switch (response.getId()) {
                                case R.id.tv_common_dialog_confirm:
                                    // The value sent is each member's getId, not the getMemberId
                                    // used for filtering. The ids are joined with commas and the
                                    // trailing comma is cut, so ids 12 and 34 give "12,34," and
                                    // then "12,34".
                                    String idList = "";
                                    for (int i = 0; i < selectedMembers.size(); i++) {
                                        idList += selectedMembers.get(i).getId() + ",";
                                    }
                                    if (idList.endsWith(",")) {
                                        idList = idList.substring(0, idList.length() - 1);
                                    }
                                    // The selected beans go along with the id string; a successful
                                    // result comes back through showGroupMembers.
                                    presenter.removeGroupMembers(idList, selectedMembers, teamId);
                                    break;
                            }

                            // Any click that gets past the fast-click check closes the dialog,
                            // whether or not it was the confirm button.
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        }
                    });
                    confirmDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left showing over the
        // closing activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_memberlist;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    public void setNamedPair(String msgCode, int code, String desc) {
        // AppSession.errorText turns the code and description into a message, which is shown as a
        // toast while the screen stays open.
        ToastUtils.show(AppSession.errorText(code, desc));
    }

    @Override
    public <M> void setNamedObject(String msgCode, M object) {

    }

    @Override
    public void setNamedFlag(String msgCode, boolean flag) {

    }

    @Override
    public void showChatGroup(ChatGroupBean chatGroup, boolean flag) {

    }

    @Override
    public void onDismissGroupResult(boolean show) {

    }

    @Override
    public void showGroupMembers(ArrayList<ChatGroupMemberBean> members, boolean flag) {
        // Only a true flag ends the screen, returning the given members under DeleteMembers with
        // RESULT_OK. A false flag leaves everything as it is.
        if (flag) {
            ToastUtils.show("删除成员成功！");
            Intent intent = new Intent();
            intent.putExtra("DeleteMembers", members);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onVisibilityResult(boolean isSuccess, String msg) {

    }

    @Override
    public void onQuitGroupResult(boolean isSuccess) {

    }

    @Override
    public void onModifyGroupResult(boolean isSuccess) {

    }

    @Override
    protected void initImmersionBar() {
        // titleBar offsets the toolbar so it sits below the white status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }
}
