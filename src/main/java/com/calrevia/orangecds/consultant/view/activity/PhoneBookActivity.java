/*
 * Lets the user pick entries from a contact list obtained from `PhoneBookUtls` and request that
 * they join the group given by the `TeamId` extra. `initData` loads the list, sorts it by index
 * letter, and wires a `RecyclerView` with pinned headers plus a side bar that jumps to a letter.
 * Checkbox changes keep `selectedPhones` and the invite button label in step. Tapping the invite
 * button sends the comma-joined numbers through `ChatGroupInfoPresenter`, whose
 * `onModifyGroupResult` callback closes the page on success. Tapping the search field opens
 * `SearchPhoneActivity` with the full list, and `onActivityResult` checks a contact handed back in
 * a result.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.calrevia.orangecds.consultant.model.PhoneDto;
import com.calrevia.orangecds.consultant.presenter.ChatGroupInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IChatGroupInfoView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.PhoneBookUtls;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ContactsAdapter;
import com.calrevia.orangecds.consultant.view.adapter.PinnedHeaderDecoration;
import com.calrevia.orangecds.consultant.view.widget.wavesidebar.WaveSideBarView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneBookActivity extends BaseActivity implements IChatGroupInfoView {
    /**
     * Created in the constructor so it already exists when `createPresenters` hands it over. It
     * sends the join-group request and reports back through the `IChatGroupInfoView` callbacks
     * below.
     */
    private ChatGroupInfoPresenter chatGroupPresenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_phones)
    RecyclerView mRvPhones;
    @BindView(R.id.wsb_side_bar)
    WaveSideBarView mWsbSideBar;
    private ContactsAdapter contactsAdapter;
    //通信录的list
    private List<PhoneDto> phoneList;
    /**
     * Holds the rows the user has checked, in the order they were checked; both the invite label
     * count and the comma-joined phone string come from it. A `contains` check before each add
     * keeps duplicates out.
     */
    private List<PhoneDto> selectedPhones = new ArrayList<>();
    /**
     * Holds a copy of the sorted `phoneList` that backs the adapter. Positions here match indexes
     * in `phoneList`, which the side-bar scroll relies on.
     */
    private List<PhoneDto> displayedContacts;
    /**
     * Stays null unless the launching intent carried a `TeamId` extra; it is passed unchanged to
     * `requestJoinGroup`.
     */
    private String teamId;

    public static void start(Context context, String teamId) {
        Intent starter = new Intent(context, PhoneBookActivity.class);
        starter.putExtra("TeamId", teamId);
        context.startActivity(starter);
    }

    public PhoneBookActivity() {
        chatGroupPresenter = new ChatGroupInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("TeamId")) {
                this.teamId = getIntent().getStringExtra("TeamId");
            }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        mTvTitle.setText("邀请联系人");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("邀请");
        // `selectedPhones` starts empty, so on first setup the invite button is gray with no
        // count.
        if (selectedPhones != null && selectedPhones.size() > 0) {
            mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
        } else {
            mTvRight.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        }
        phoneList = PhoneBookUtls.getPhoneList();
        //#在上面排序
        Collections.sort(phoneList, new Comparator<PhoneDto>() {
            @Override
            public int compare(PhoneDto phonelistModel, PhoneDto t1) {
                // Entries indexed "#" sort before everything else, and the rest compare
                // case-insensitively; for example, indexes b, #, A come out as #, A, b. Every
                // index must be non-null for these calls.
                String a = phonelistModel.getIndex();
                String b = t1.getIndex();
                if (a.equals("#"))
                    return b.equals("#") ? 0 : -1;
                else if (b.equals("#"))
                    return 1;
                else
                    return a.compareToIgnoreCase(b);
            }
        });

        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Registers a creator under key 1 whose `canPin` returns true for every position.
        decoration.registerCreator(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean canPin(RecyclerView recyclerView, int position) {
                return true;
            }
        });
        // Filled only after sorting, so the adapter shows the same order as `phoneList`.
        displayedContacts = new ArrayList<>();
        displayedContacts.addAll(phoneList);
        contactsAdapter = new ContactsAdapter(displayedContacts, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each checkbox carries its `PhoneDto` as its tag, and the checked flag is written
                // back onto that DTO itself.
                PhoneDto currentTag = (PhoneDto) compoundButton.getTag();
                currentTag.setCheck(b);
                if (b) {
                    if (!selectedPhones.contains(currentTag))
                        selectedPhones.add(currentTag);
                } else {
                    selectedPhones.remove(currentTag);
                }
                // Once anything is selected, the label shows the count in orange; for example, two
                // checked rows give 邀请(2). At zero it returns to plain gray text.
                if (selectedPhones != null && selectedPhones.size() > 0) {
                    mTvRight.setTextColor(ContextCompat.getColor(PhoneBookActivity.this, R.color.orangeText));
                    mTvRight.setText("邀请(" + selectedPhones.size() + ")");
                } else {
                    mTvRight.setTextColor(ContextCompat.getColor(PhoneBookActivity.this, R.color.grayText));
                    mTvRight.setText("邀请");
                }
                compoundButton.setTag(currentTag);
            }
        });
        mRvPhones.setLayoutManager(new LinearLayoutManager(this));
        mRvPhones.addItemDecoration(decoration);
        mRvPhones.setAdapter(contactsAdapter);

        mWsbSideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String select) {
                // Scans linearly for the first contact whose index equals the tapped letter and
                // scrolls it to the top with zero offset. A letter with no matching contact does
                // nothing.
                for (int i = 0; i < phoneList.size(); i++) {
                    if (phoneList.get(i).getIndex().equals(select)) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvPhones.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonebook;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 10086 with `RESULT_OK` is handled. The returned contact is matched
        // against the shown list by `PhoneDto` equality through `contains` and `indexOf`.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            PhoneDto phone = (PhoneDto) data.getSerializableExtra("SelectItem");
            if (displayedContacts.contains(phone)) {
                int indexOfList = displayedContacts.indexOf(phone);
                // The list's own element is marked checked, then only that row is refreshed and
                // scrolled into view.
                displayedContacts.get(indexOfList).setCheck(true);
                if (!selectedPhones.contains(phone))
                    selectedPhones.add(phone);
                if (selectedPhones != null && selectedPhones.size() > 0) {
                    mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
                    mTvRight.setText("邀请(" + selectedPhones.size() + ")");
                } else {
                    mTvRight.setTextColor(ContextCompat.getColor(this, R.color.grayText));
                    mTvRight.setText("邀请");
                }
                contactsAdapter.notifyItemChanged(indexOfList);
                mRvPhones.scrollToPosition(indexOfList);
            }
            //实现通讯录选中功能
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 创建当前页面的 Presenter 层对象
     *
     * @return MvpPresenter[]
     */
    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{
                chatGroupPresenter
        };
    }

    @Override
    protected void onDestroy() {
        if (phoneList != null)
            phoneList.clear();
        phoneList = null;
        super.onDestroy();
    }


    @OnClick({R.id.ib_left, R.id.et_search, R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.et_search:
                // Hands the full contact list to the search page; the cast requires `getPhoneList`
                // to have returned an `ArrayList`.
                SearchPhoneActivity.start(this, (ArrayList<PhoneDto>) phoneList);
                break;
            case R.id.tv_right:
                if (selectedPhones != null && selectedPhones.size() > 0) {
                    // Joins the selected numbers with commas, so numbers 138 and 139 build
                    // "138,139," and then the trailing comma is cut to give "138,139".
                    String phonesStr = "";
                    for (int i = 0; i < selectedPhones.size(); i++) {
                        phonesStr = phonesStr + selectedPhones.get(i).getTelPhone() + ",";
                    }
                    if (phonesStr.endsWith(",")) {
                        phonesStr = phonesStr.substring(0, phonesStr.length() - 1);
                    }
                    // The outcome arrives in `onModifyGroupResult`, and errors arrive in
                    // `setNamedPair`.
                    chatGroupPresenter.requestJoinGroup(teamId, phonesStr, "");
                } else {
                    ToastUtils.show("请选择邀请的联系人！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <M> void setNamedObject(String name, M object) {

    }

    @Override
    public void setNamedFlag(String name, boolean b) {

    }

    /**
     * Shows an error text built from the numeric code and the message.
     */
    @Override
    public void setNamedPair(String s, int i, String s1) {
        ToastUtils.show(AppSession.errorText(i, s1));
    }

    @Override
    public void showChatGroup(ChatGroupBean chatGroup, boolean success) {

    }

    @Override
    public void onModifyGroupResult(boolean success) {
        // Only success closes the page; on failure it stays open with the selection kept.
        if (success) {
            ToastUtils.show("邀请已成功发送！");
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }

    @Override
    public void onVisibilityResult(boolean success, String message) {

    }

    @Override
    public void onQuitGroupResult(boolean success) {

    }

    @Override
    public void showGroupMembers(ArrayList<ChatGroupMemberBean> members, boolean success) {

    }

    @Override
    public void onDismissGroupResult(boolean show) {

    }

    @Override
    protected void initImmersionBar() {
        // Treats the toolbar as the title bar under a white status bar, lets the status-bar icon
        // shade follow the background, and lets the layout react to the soft keyboard.
        ImmersionBar.with(this).titleBar(mToolbar).
                statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

}
