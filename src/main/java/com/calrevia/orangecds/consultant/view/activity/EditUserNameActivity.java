/*
 * Lets the signed-in user edit a nickname of at most 10 characters. The activity is its own
 * TextWatcher, and each edit stores the trimmed text in nickname, which save reads, so the field
 * and the field value stay in step. initData fills the box with the session nickname, and save
 * writes nickname into the session user, keeps the old value and sends the user through the
 * presenter. onEditUserResult then finishes with RESULT_OK or restores the old nickname.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

public class EditUserNameActivity extends BaseActivity implements TextWatcher,IEditUserInfoView{

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.acet_name)
    EditTextWithDel mAcetEditName;

    /**
     * Created with this activity as its view and returned from createPresenters, so results come
     * back to onEditUserResult and setNamedPair.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * Starts empty, so saving before any text is entered shows the error toast.
     */
    private String  nickname = "";
    private String  originalNickname = "";

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected void initData() {
        //设置标题
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this,R.color.orangeText));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("编辑昵称");
        mAcetEditName.setHint("请输入昵称");
        // The listener is added before the prefill below, so setText also sets nickname through
        // onTextChanged.
        mAcetEditName.addTextChangedListener(this);

        //添加输入过滤
        InputFilter lineFilter = FilterUtil.createRegexFilter(this,"无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
                // A regex filter with its toast text, then a 10-character limit on what can be
                // typed.
                mAcetEditName.setFilters(new InputFilter[]{lineFilter,new InputFilter.LengthFilter(10)});
        if (AppSession.getCurrentUser() != null  && !StringUtils.isEmpty(AppSession.getCurrentUser().getNickname())) {
            // The stored nickname is shortened with StringUtils.truncate to the same limit of 10
            // that the length filter uses, before it reaches the box.
            nickname = StringUtils.truncate(AppSession.getCurrentUser().getNickname(), 10);
            mAcetEditName.setText(nickname);
            // Puts the caret after the prefilled text.
            mAcetEditName.setSelection(nickname.length());
        }

    }

    @OnClick({R.id.ib_left,R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                // Because onTextChanged trims, a name made only of spaces counts as empty here.
                if (TextUtils.isEmpty(nickname) || TextUtils.equals("", nickname)) {
                    ToastUtils.show(getString(R.string.my_edit_username_error_msg));
                    return;
                }

                UserBean bean = AppSession.getCurrentUser();
                if (bean != null) {
                     // The session user is changed before the request returns, so the old name is
                     // kept for onEditUserResult to restore on failure.
                     originalNickname =bean.getNickname();
                    bean.setNickname(nickname);
                    presenter.editUserInfo(bean,10001);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trims on every change, so leading and trailing spaces are never saved.
        nickname = s.toString().trim();
    }


    @Override
    public void onEditUserResult(String actionTag, int parameter, boolean result) {
        // Only the ACTION_EDIT_SUCCESS tag is handled; on a false result the screen stays open and
        // the session user's name is reset.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS",actionTag)) {
            if (result) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.show("修改昵称成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                //不成功 设置回原来的值
                if(AppSession.getCurrentUser()!=null){
                    AppSession.getCurrentUser().setNickname(originalNickname);
                }
            }

        }
    }

    @Override
    public <M extends Object> void setNamedObject(String preFlag, M data) {

    }

    @Override
    public void setNamedFlag(String preFlag, boolean success) {

    }

    @Override
    public void setNamedPair(String preFlag, int data, String msg) {
         // Presenter errors are shown as a toast, with the text built by AppSession.errorText.
         ToastUtils.show(AppSession.errorText(data,msg));
    }
}
