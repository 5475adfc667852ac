/*
 * Form screen that creates a discussion group for the project passed in the intent. The project
 * comes from the "ProjectInfos" extra. If the extra is absent, initListeners closes the screen;
 * otherwise it asks the presenter for the dictionary of participation types. That dictionary
 * arrives in showGroupTypes and fills two linked spinners, where the child spinner's items follow
 * the selected parent type. Submitting checks the name, the type, the scope text and the agreement
 * flag, then passes them with the project's order id to the presenter, whose callbacks drive the
 * progress dialog, error toasts and closing on success. The agreement flag changes only through
 * the result returned by ChatGroupProtocolActivity.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.CreateCharsGroupPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ICreateCharsGroupView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.nicespinner.NiceSpinner;
import com.calrevia.orangecds.consultant.view.widget.nicespinner.SpinnerTextFormatter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CreateChatActivity extends BaseActivity implements ICreateCharsGroupView {

    /**
     * Created together with the activity and passed to the base class through createPresenters; it
     * reports back through the ICreateCharsGroupView methods below.
     */
    private CreateCharsGroupPresenter presenter = new CreateCharsGroupPresenter(this);

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.et_create_name_input)
    EditText mEtCreateNameInput;

    @BindView(R.id.tv_create_type_hint)
    TextView mTvCreateTypeHint;

    @BindView(R.id.sp_create_type_1)
    NiceSpinner mSpCreateType;

    @BindView(R.id.ll_sp_create_type_2)
    LinearLayoutCompat mLlSpCreateType2;

    @BindView(R.id.sp_create_type_2)
    NiceSpinner mSpCreateTypeChild;

    @BindView(R.id.tv_create_range_hint)
    TextView mTvCreateRangeHint;

    @BindView(R.id.et_create_range_input)
    EditText mEtCreateRangeInput;

    @BindView(R.id.tv_create_hide_hint)
    TextView mTvCreateHideHint;

    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;

    @BindView(R.id.accb_agreement_status)
    AppCompatCheckBox mAccbAgreementStatus;

    @BindView(R.id.tv_agment_show)
    TextView mTvAgmentShow;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.tv_create_name_hint)
    TextView mTvCreateNameHint;

    /**
     * Set only from the intent extra; submission reads its order id.
     */
    private ProjectInfosBean projectInfo;

    /**
     * checkInput fills this from the name field just before submission; groupRange comes from the
     * scope field the same way.
     */
    private String groupName;

    private String groupRange;

    /**
     * Participation types from the presenter; the field stays null until showGroupTypes delivers a
     * list, and both checkInput and initListeners test for that null.
     */
    private List<DicBean> typeList;

    /**
     * The child spinner is given this same list object, and onTypeSelected refills it in place
     * when the parent type changes.
     */
    private List<DicBean> childTypeList;

    private DicBean selectedType;


    /**
     * Null when the selected type has no children; in that case an empty code is submitted.
     */
    private DicBean selectedChildType;

    /**
     * Starts at "1" to match the yes button checked in initData, because that check happens before
     * the listener is attached and so never updates this field.
     */
    private String hideValue = "1";


    /**
     * Becomes false when the agreement page returns anything other than RESULT_OK, and true again
     * when it returns RESULT_OK.
     */
    private boolean agreed = true;

    /***
     * 页面跳转
     * @param context
     * @param projectInfo
     */
    public static void start(@NonNull Context context, ProjectInfosBean projectInfo) {
        // The extra key must match the key that initViews reads; startForResult uses the same key.
        Intent starter = new Intent(context, CreateChatActivity.class);
        starter.putExtra("ProjectInfos", projectInfo);
        context.startActivity(starter);
    }

    /***
     * 页面跳转forResult
     * @param context
     * @param projectInfo
     */
    public static void startForResult(@NonNull Activity context, @NotNull ProjectInfosBean projectInfo, int requestCode) {
        Intent starter = new Intent(context, CreateChatActivity.class);
        starter.putExtra("ProjectInfos", projectInfo);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createchatgroup;
    }

    @Override
    protected void initViews() {
        // An intent without this extra leaves projectInfo null, and initListeners then closes the
        // screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfo = (ProjectInfosBean) getIntent().getSerializableExtra("ProjectInfos");
        }
    }

    @Override
    protected void initData() {

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

        mTvTitle.setText(getString(R.string.project_createchatgroup_title));

        // The name field gets the FilterUtil emoji filter plus a 20-character cap; the scope field
        // below gets the same filter with a 500-character cap.
        mEtCreateNameInput.setFilters(new InputFilter[]{FilterUtil.createEmojiFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(20)});

        mEtCreateRangeInput.setFilters(new InputFilter[]{FilterUtil.createEmojiFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(500)});

        // This check runs before the listener exists, so hideValue keeps its default here.
        mRgGroup.check(R.id.rb_hide_yes);

        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hide_no:
                        hideValue = "0";
                        break;
                    case R.id.rb_hide_yes:
                        hideValue = "1";
                        break;
                }
            }
        });

        // The checkbox only mirrors the flag; nothing here listens to it, so only the agreement
        // page's result changes agreed.
        mAccbAgreementStatus.setChecked(agreed);

        setHintSpan(mTvCreateNameHint, getString(R.string.project_createchatgroup_name_hint), "*", 1);

        setHintSpan(mTvCreateTypeHint, getString(R.string.project_createchatgroup_joint_hint), "*", 1);

        setHintSpan(mTvCreateRangeHint, getString(R.string.project_createchatgroup_range_hint), "*", 1);

        setHintSpan(mTvCreateHideHint, getString(R.string.project_createchatgroup_hide_hint), "*", 1);
    }

    @OnClick({R.id.ib_left, R.id.tv_agment_show, R.id.btn_submit})
    @Override
    protected void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_left) {
            KeyboardUtils.hideKeyboard(this);
            // Back returns RESULT_OK here, whereas the agreement page returns RESULT_CANCELED on
            // back.
            setResult(RESULT_OK);
            finish();


        } else if (id == R.id.tv_agment_show) {
            // Request code 10086 is the one onActivityResult matches to update the agreement
            // state.
            startActivityForResult(new Intent(CreateChatActivity.this, ChatGroupProtocolActivity.class), 10086);

        } else if (id == R.id.btn_submit) {
            // checkInput also copies the text fields into groupName and groupRange, so it must run
            // before createGroup reads them; projectInfo is non-null here because initListeners
            // closes the screen without it.
            if (checkInput()) {
                presenter.createGroup(groupRange, groupName, projectInfo.getOrderId(), selectedType.getCode(), selectedChildType == null ? "" : selectedChildType.getCode(), hideValue);
            }
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{
                presenter,
        };
    }


    @Override
    protected void onDestroy() {
        // Dismisses any open progress dialog so that it does not outlive the activity.
        setNamedFlag("", false);
        super.onDestroy();
    }


    private boolean checkInput() {

        groupName = mEtCreateNameInput.getText().toString();
        groupRange = mEtCreateRangeInput.getText().toString();

        if (StringUtils.isEmpty(groupName)) {
            ToastUtils.show("请输入讨论组名称");
            return false;
        }
        // typeList is null while the dictionary has not loaded, and in that state no type can be
        // chosen.
        if (typeList == null) {
            ToastUtils.show("请选择参与方式");
            return false;
        }

        if (selectedType == null) {
            ToastUtils.show("请选择参与方式");
            return false;

        }

        if (StringUtils.isEmpty(groupRange)) {
            ToastUtils.show("请输入讨论组范围说明");
            return false;
        }

        if (!agreed) {
            ToastUtils.show("请先勾选并同意协议");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Example: pressing back on the agreement page returns RESULT_CANCELED, so agreed becomes
        // false and submission is refused until the page is opened again and commit is tapped.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                agreed = true;
                mAccbAgreementStatus.setChecked(true);
            } else {
                agreed = false;
                mAccbAgreementStatus.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListeners() {
        // Without a project there is no order id to submit, so the screen closes at once.
        if (projectInfo == null) {
            finish();
            return;
        }
        // Skips the dictionary request when the types are already present.
        if (typeList == null) {
            presenter.loadDictionaries();
        }
    }

    @Override
    public <M> void setNamedObject(String action, M data) {

    }

    public void setHintSpan(TextView tv, String text, String markString, int length) {
        //标记字符及其后 length 个字符用强调色，其余用正文色
        SpannableString ss = new SpannableString(text);

        // Uses the last occurrence of the mark. Example: for "Name*" the mark is at index 4, the
        // final character, so [0,4) gets the body colour and [4,5) the emphasis colour. For "A*B"
        // with length 1, the spans are body [0,1), emphasis [1,2) and body [2,3).
        int markIndex = text.lastIndexOf(markString);
        if (markIndex != -1) {

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), 0, markIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (markIndex == text.length() - 1) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5504")), markIndex, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5504")), markIndex, markIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), markIndex + length, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // When the mark is absent, the whole text gets the body colour.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }

    @Override
    public void onCreateGroupResult(boolean success) {
        // On failure nothing happens here and the form stays open.
        if (success) {
            KeyboardUtils.hideKeyboard(this);
            ToastUtils.show("讨论组创建成功！");
            finish();
        }
    }

    @Override
    public void showGroupTypes(List<DicBean> types) {
        // A null list is ignored, and any earlier list and spinner contents are kept.
        if (types != null) {
            typeList = types;
            initTypeSpinners();
        }
    }

    @Override
    public void setNamedFlag(String text, boolean flag) {
        // Showing a dialog first dismisses the current one through the false branch, so at most
        // one progress dialog is open.
        if (flag) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, text);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void setNamedPair(String text, int resource, String detail) {
        //处理 detail message 错误信息
        String errorMesssage = AppSession.errorText(resource, detail);
        ToastUtils.show(errorMesssage);

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }


    private LoginProgressDialog progressDialog = null;

    private void initTypeSpinners() {
        if (typeList != null) {

            // One formatter serves both spinners, for their item lists and for the selected text,
            // and shows each item's name or an empty string for a null item.
            SpinnerTextFormatter mSpinnerTextFormatter = new SpinnerTextFormatter<DicBean>() {
                @Override
                public Spannable format(DicBean item) {
                    return toSpannable(item);
                }
            };

            mSpCreateType.setSpinnerTextFormatter(mSpinnerTextFormatter);
            mSpCreateType.setSelectedTextFormatter(mSpinnerTextFormatter);
            mSpCreateType.setItems(typeList);
            mSpCreateType.setOnSpinnerItemSelectedListener((spinner, view, position, id) -> onTypeSelected(spinner, view, position, id));

            // Prefills the child spinner with the first type's children, to match the parent
            // spinner's starting index of 0.
            childTypeList = new ArrayList<>();

            if (typeList.get(0) != null){
                if (typeList.get(0).getChildList() != null){
                    childTypeList.addAll(typeList.get(0).getChildList());
                }
            }
            mSpCreateTypeChild.setSpinnerTextFormatter(mSpinnerTextFormatter);
            mSpCreateTypeChild.setSelectedTextFormatter(mSpinnerTextFormatter);
            mSpCreateTypeChild.setItems(childTypeList);
            mSpCreateTypeChild.setOnSpinnerItemSelectedListener((spinner, view, position, id) -> onChildTypeSelected(spinner, view, position, id));

            mSpCreateType.setSelectedIndex(0);
            // selectedType and selectedChildType are set directly from this starting selection.
            selectedType = (DicBean) mSpCreateType.getSelectedItem();

            if (selectedType != null) {
                if ((selectedType != null && selectedType.getChildList() != null && selectedType.getChildList().size() > 0)) {
                    selectedChildType = (DicBean) selectedType.getChildList().get(0);
                }
            }
        }
    }

    private static Spannable toSpannable(DicBean item) {
        String title;
        if (item != null) {
            title = item.getName();
        } else {
            title = "";
        }
        return new SpannableString(title);
    }

    private void onTypeSelected(NiceSpinner spinner, View view, int position, long id) {
        selectedType = (DicBean) mSpCreateType.getSelectedItem();

        // childTypeList is the child spinner's item list, so it is cleared and the child choice is
        // reset before being rebuilt for the new type.
        childTypeList.clear();
        selectedChildType = null;
        // Example: a type whose child list is null or empty hides the child row and leaves
        // selectedChildType null. A type with children [A, B] shows the row, fills the spinner
        // with A and B, and preselects A. INVISIBLE keeps the row's space in the layout.
        if ((selectedType != null && selectedType.getChildList() == null) || (selectedType.getChildList() != null && selectedType.getChildList().size() == 0)) {
            mLlSpCreateType2.setVisibility(View.INVISIBLE);
            mSpCreateTypeChild.setItems(childTypeList);
        } else {
            if (selectedType != null) {
                if (selectedType.getChildList() != null && selectedType.getChildList().size() > 0) {
                    mLlSpCreateType2.setVisibility(View.VISIBLE);
                    childTypeList.addAll(selectedType.getChildList());
                    mSpCreateTypeChild.setItems(childTypeList);
                    selectedChildType = (DicBean) selectedType.getChildList().get(0);
                }
            }
        }
    }

    private void onChildTypeSelected(NiceSpinner spinner, View view, int position, long id) {
        // Reads the spinner's current item instead of indexing by position.
        selectedChildType = (DicBean) mSpCreateTypeChild.getSelectedItem();
    }
}
