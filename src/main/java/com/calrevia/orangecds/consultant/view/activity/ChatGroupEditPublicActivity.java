/*
 * Lets the user edit a chat group's announcement text and save it through
 * ChatGroupEditPublicPresenter. start launches the activity for a result, passing a ChatGroupBean
 * and a team id, and initViews reads those extras back. initData sets up the title bar, two input
 * filters and a live character counter, then seeds the editor with the existing description.
 * Saving sends teamId and the text to the presenter, which answers through onEditPublicResult
 * (success closes with RESULT_OK) or setNamedPair (an error toast). The back button and the back
 * key both hide the keyboard, and the button also returns RESULT_CANCELED.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.presenter.ChatGroupEditPublicPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IChatGroupEditPublicView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * @描述 群公告编辑
 */
public class ChatGroupEditPublicActivity extends BaseActivity implements TextWatcher, IChatGroupEditPublicView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;//返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_right)
    TextView mTvRight;//保存
    @BindView(R.id.et_chatgroup_public_input)
    EditText mEtPublicInput;//公告内容
    @BindView(R.id.tv_chat_count)
    TextView mTvChatCount;

    /**
     * Holds the editor's current length as shown in mTvChatCount. It is updated in initData and on
     * every onTextChanged.
     */
    private int inputLength = 0;
    /**
     * Stays empty when the TeamId extra is absent, and is then sent to updateDescription as is.
     */
    private String teamId = "";
    private ChatGroupBean chatGroupBean;

    /**
     * Created at field initialisation with this activity as its view, and handed to BaseActivity
     * through createPresenters.
     */
    private ChatGroupEditPublicPresenter presenter = new ChatGroupEditPublicPresenter(this);

    /**
     * The caller's onActivityResult gets request code 10086, with RESULT_OK after a successful
     * save or RESULT_CANCELED from the back button. project is read back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(BaseActivity activity, ChatGroupBean project, String teamId) {
        Intent intent = new Intent(activity, ChatGroupEditPublicActivity.class);
        intent.putExtra("ChatGroupBean", project);
        intent.putExtra("TeamId", teamId);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected void initViews() {
        // Both extras are optional. Without them chatGroupBean stays null, teamId stays empty and
        // the editor starts blank.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ChatGroupBean")) {
            chatGroupBean = (ChatGroupBean) getIntent().getSerializableExtra("ChatGroupBean");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TeamId")) {
            teamId = getIntent().getStringExtra("TeamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupeditpublic;
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("讨论组公告");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));

        // The listener is attached before setText below, so seeding the text also fires
        // onTextChanged.
        mEtPublicInput.addTextChangedListener(this);
        // The first filter rejects input that matches the character-range pattern and shows the
        // given message. The second caps the text at 500 chars, counted in UTF-16 units, so a
        // surrogate pair counts as 2.
        mEtPublicInput.setFilters(new InputFilter[]{
                FilterUtil.createFilter(
                        ChatGroupEditPublicActivity.this,
                        "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]" + "|[\ud83d\udc00-\ud83d\udfff]"
                                + "|[\u2600-\u27ff]"
                ),
                new InputFilter.LengthFilter(500)
        });

        if (chatGroupBean != null && !StringUtils.isEmpty(chatGroupBean.getDescription())) {
            String content = chatGroupBean.getDescription();
            // The description goes through StringUtils.truncate with the same 500 limit as the
            // LengthFilter, and inputLength is taken from that result, so the counter agrees with
            // the text the editor is given.
            content = StringUtils.truncate(content, 500);
            inputLength = content.length();
            mEtPublicInput.setText(content);
        } else {
            inputLength = 0;
        }
        // This runs on both branches, so the counter shows 0 when the bean is missing or its
        // description is empty.
        mTvChatCount.setText(String.valueOf(inputLength));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not just the changed span, so the count is the total length
        // after every edit, deletions included.
        inputLength = s.length();
        mTvChatCount.setText(String.valueOf(inputLength));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * This is reached through the ViewBinding's debouncing listeners, and the clicked view's id
     * chooses the branch.
     */
    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideKeyboard(this);
                // Edits are discarded without calling the presenter.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                String content = mEtPublicInput.getText().toString();
                if(content == null){
                    content = "";
                }
                // The full text is sent even when it is empty, which lets an announcement be
                // cleared. The activity stays open until onEditPublicResult reports success.
                presenter.updateDescription(teamId, content);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back hides the keyboard, and super still handles the key
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.closeKeyboard(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable(true) turns on the library's soft-keyboard handling for this window. The
        // toolbar is given as the title bar so it is offset below the status bar.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void onEditPublicResult(boolean success) {
        // On false nothing happens here, so the user can keep editing and press save again.
        if (success) {
            ToastUtils.showToast("群公告编辑成功！");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setNamedPair(String tag, int code, String message) {
        // AppSession.errorText turns the presenter's code and message into the toast text, and tag
        // is ignored.
        ToastUtils.showToast(AppSession.errorText(code, message));
    }

    @Override
    public <M> void setNamedObject(String tag, M data) {
    }

    @Override
    public void setNamedFlag(String tag, boolean show) {
    }
}
