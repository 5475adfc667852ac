/*
 * Lets the signed-in user edit a list of at most five personal labels, which the session user
 * stores as one comma-separated string. initViews reads the request code and the session user, and
 * initData splits that user's label string into labels, the list behind tagAdapter, so every add
 * or long-press delete edits the list and then calls notifyDataChanged. Save writes joinLabels()
 * into the session user, keeps the previous string and sends the user through the presenter.
 * onEditUserResult either finishes with RESULT_OK or puts the old string back. initData reads
 * userBean, so it needs initViews to have run first.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.calrevia.orangecds.consultant.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditUserLabelActivity extends BaseActivity implements IEditUserInfoView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tfl_statuslayout)
    TagFlowLayout mTagFlowLayout;

    @BindView(R.id.et_userlabel_input)
    EditText mEtUserLabelInput;

    @BindView(R.id.tv_add_userlabel)
    TextView mTvAddUserLabels;

    /**
     * Built at field initialisation with this activity as its view; createPresenters hands the
     * same instance to the base class, so presenter results arrive in onEditUserResult and
     * setNamedPair.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);
    private TagAdapter<String> tagAdapter;
    /**
     * The same list object is handed to tagAdapter, so any change to it shows on screen only after
     * tagAdapter.notifyDataChanged().
     */
    private List<String> labels;
    private int requestCode;
    private UserBean userBean;

    private String currentInput;
    /**
     * Label string held before the latest save, kept so that a failed edit can put it back on the
     * session user.
     */
    private String originalLabels;


    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userlab;
    }

    @Override
    protected void initViews() {
       // The key must match the one start() writes; with no extras or no key, requestCode stays 0.
       if(getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("Reuqest")){
           requestCode = getIntent().getExtras().getInt("Reuqest");
       }
        // initData dereferences this without a null check, so the screen expects a signed-in
        // session user.
        userBean = AppSession.getCurrentUser();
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
        mTvTitle.setText(getString(R.string.my_edit_userinfo_labels_title));
        final String lastLabels = userBean.getCustomerPersonalLabel();

        labels = new ArrayList<String>();
        // For example "work,travel" gives two tags, while a null or empty string leaves the list
        // empty.
        if (!StringUtils.isEmpty(lastLabels)) {
            String[] array = lastLabels.split(",");
            if (array != null && array.length > 0) {
                labels.addAll(Arrays.asList(array));
            }
        }


        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Each tag is a TextView inflated from the item layout with attachToRoot false, so the
        // flow layout adds it itself.
        tagAdapter = new TagAdapter<String>(labels) {

            @Override
            public View getView(FlowLayout parent, final int position, String info) {
                TextView view = (TextView) mInflater.inflate(R.layout.project_type_filter_item,
                        mTagFlowLayout, false);
                view.setText(info);
                return view;
            }
        };

        // Unchecking the tapped view means a plain tap never leaves a tag selected; only a long
        // press changes the list.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ((TagView) view).setChecked(false);
                return false;
            }
        });


        // A long press deletes a label. It is removed from the list only when the position is in
        // range, and the layout is then rebuilt so positions match the list.
        mTagFlowLayout.setOnTagLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {

                if (labels != null) {
                    // The size check keeps a stale position from throwing; the adapter is
                    // refreshed in either case so the views match the list again.
                    if (labels.size() > position) {
                        labels.remove(position);
                    }
                    tagAdapter.notifyDataChanged();
                }

                return false;
            }
        });
        mTagFlowLayout.setAdapter(tagAdapter);

        //输入框
        InputFilter exp = FilterUtil.createRegexFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
        // Input passes a regex filter, which shows its toast text when it rejects input, and then
        // a 6-character length limit, so each label holds at most 6 characters.
        mEtUserLabelInput.setFilters(new InputFilter[]{exp, new InputFilter.LengthFilter(6)});
        mEtUserLabelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button's colour is only a hint: orange when the trimmed text is
                // non-empty, not already a label and fewer than five labels exist, otherwise gray.
                // For example, with 5 labels, any text leaves it gray.
                currentInput = s.toString().trim();
                if (!StringUtils.isEmpty(currentInput)) {

                    mTvAddUserLabels.setTextColor(ContextCompat.getColor(EditUserLabelActivity.this, R.color.orangeText));
                    if (currentInput != null) {
                        if (labels.contains(currentInput)) {
                            mTvAddUserLabels.setTextColor(ContextCompat.getColor(EditUserLabelActivity.this, R.color.grayText));
                        }
                    }
                    if (currentInput != null) {
                        if (labels.size() >= 5) {
                            mTvAddUserLabels.setTextColor(ContextCompat.getColor(EditUserLabelActivity.this, R.color.grayText));
                        }
                    }
                } else {
                    mTvAddUserLabels.setTextColor(ContextCompat.getColor(EditUserLabelActivity.this, R.color.grayText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts gray because the input is empty when the screen opens.
        mTvAddUserLabels.setTextColor(ContextCompat.getColor(this, R.color.grayText));
    }


    @OnClick({R.id.ib_left,R.id.tv_right,R.id.tv_add_userlabel})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_add_userlabel:

                // The click repeats the watcher's three checks because the colour does not block
                // the click; the order means empty input is reported before a duplicate, and a
                // duplicate before the 5-label limit.
                String inputData = mEtUserLabelInput.getText().toString().trim();
                if (StringUtils.isEmpty(inputData)) {
                    ToastUtils.show("请填写标签！");
                    return;
                }

                if (labels != null && labels.contains(inputData)) {
                    ToastUtils.show("已有重复标签！");
                    return;
                }

                if (labels != null && labels.size() >= 5) {
                    ToastUtils.show("标签最多5个！");
                    return;
                }

                labels.add(inputData);
                tagAdapter.notifyDataChanged();
                // Clearing the field fires onTextChanged with empty text, which turns the add
                // button gray again.
                mEtUserLabelInput.setText("");
                break;
            case R.id.tv_right:
                KeyboardUtils.hideSoftInput(this);
                // Save edits the current session user rather than the userBean field, so the
                // labels are written to whatever object AppSession returns now.
                UserBean bean = AppSession.getCurrentUser();
                if (bean != null) {
                    // The session user is changed before the request returns, so the previous
                    // value is kept for onEditUserResult to restore on failure.
                    originalLabels =bean.getCustomerPersonalLabel();
                    bean.setCustomerPersonalLabel(joinLabels());
                    presenter.editUserInfo(bean, 10008);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onEditUserResult(String actionTag, int parameter, boolean result) {
        // Only the ACTION_EDIT_SUCCESS tag is handled; when its result is false the activity stays
        // open with the edited labels still on screen.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", actionTag)) {
            if (result) {
                ToastUtils.show("修改标签成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                //不成功 设置回原来的值
                if(AppSession.getCurrentUser()!=null){
                    AppSession.getCurrentUser().setCustomerPersonalLabel(originalLabels);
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
        // Errors reported by the presenter are shown as a toast, with the text built by
        // AppSession.errorText from the code and message.
        ToastUtils.show(AppSession.errorText(data, msg));
    }


    /**
     * Joins the current labels into one comma-separated string.
     */
    public String joinLabels() {
        // Each label gets a trailing comma and the last comma is then cut off. For example
        // ["a","b"] becomes "a,b," and then "a,b", while an empty list yields "".
        StringBuffer labelBuffer = new StringBuffer();
        for (int i = 0; i < labels.size(); i++) {
            labelBuffer.append(labels.get(i) + ",");
        }
        if (labelBuffer.toString().endsWith(",")) {
            return labelBuffer.toString().substring(0, labelBuffer.toString().length() - 1);
        }
        return labelBuffer.toString();
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is set up with the toolbar as the title bar, a white colour and keyboard
        // handling turned on.
        ImmersionBar
                .with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * 启动编辑页面标签标签
     */
    public static void start(BaseActivity context, int requestCode) {
        // The request code goes both into the extra read by initViews and into
        // startActivityForResult, so the caller gets RESULT_OK or RESULT_CANCELED under that code.
        Intent intent = new Intent(context, EditUserLabelActivity.class);
        intent.putExtra("Reuqest", requestCode);
        context.startActivityForResult(intent, requestCode);
    }
}
