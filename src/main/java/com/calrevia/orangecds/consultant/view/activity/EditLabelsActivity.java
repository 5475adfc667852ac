/*
 * Edits the user's personal labels, at most five, shown as tags in a flow layout backed by
 * labelList. Each LabelBean is either a finished tag (type 0) or the editable 添加标签 entry (type 1),
 * which is kept at the end while there is room. The requestCode passed to start picks the mode.
 * With 2008 the screen seeds from the caller's list and returns the edited list as a result. Any
 * other code seeds from the session user's comma-joined label string and saves back to it through
 * EditUserInfoPresenter, keeping the old string so a failed save can be rolled back in
 * onEditUserResult.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.LabelBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.labelview.FlowLayoutAdapter;
import com.calrevia.orangecds.consultant.view.widget.labelview.FlowLayoutScrollView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class EditLabelsActivity extends BaseActivity implements IEditUserInfoView {


    /**************            顶部包含的widget           ****************/
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.flsv_labels)
    FlowLayoutScrollView mFlsvLabels;


    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);
    private FlowLayoutAdapter adapter = null;

    /***************************  重要 ***************************/
    private ArrayList<LabelBean> labels;
    private UserBean currentUser;
    /**
     * Backing list for the tags on screen, trailing type-1 entry included; the editor handlers,
     * the return path and buildLabelsText all read it.
     */
    private List<LabelBean> labelList;
    private String tempLabelText;
    //请求码：为 2008 时直接把编辑后的标签返回给上个页面；其他情况保存到用户资料
    private int requestCode;
    /**
     * Label string the session user had before the last save, restored if the save fails.
     */
    private String originalLabels;

    /**
     * The same code goes into the extra read back in initViews and into startActivityForResult, so
     * the caller's onActivityResult sees it too.
     */
    public static void start(BaseActivity activity, int requestCode, ArrayList<LabelBean> labels) {
        Intent intent = new Intent(activity, EditLabelsActivity.class);
        intent.putExtra("Reuqest", requestCode);
        intent.putExtra("Labels", labels);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Variant with no seed list; in mode 2008 the editor then starts with no tags.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditLabelsActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_labels;
    }

    @Override
    protected void initViews() {

        // Without the extra, requestCode stays 0, which selects save mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Reuqest")) {
            requestCode = getIntent().getExtras().getInt("Reuqest");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Labels")) {
            // Unchecked cast; labels stays null when the extra is absent, and initData handles
            // that case.
            labels = (ArrayList<LabelBean>) getIntent().getSerializableExtra("Labels");
        }
        currentUser = AppSession.getCurrentUser();
    }

    @Override
    protected void initData() {

        mTvRight.setVisibility(View.VISIBLE);
        // Mode 2008 only confirms and returns the list, so the button reads 确认 instead of the save
        // text.
        if (requestCode == 2008) {
            mTvRight.setText("确认");
        } else {
            mTvRight.setText(getString(R.string.my_edit_username_save));
        }
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.orangeText));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_edit_userinfo_labels_title));

        labelList = new ArrayList<LabelBean>();

        //使用传入的标签，并去掉其中的[添加标签]项
        if (requestCode == 2008) {
            if (labels == null) {
                labels = new ArrayList<LabelBean>();
            } else {
                for (int i = 0; i < labels.size(); i++) {

                    if (labels.get(i).getTagType() == 1) {
                        labels.remove(i);
                    }
                }
            }
        } else {
            // Save mode splits the stored string on commas and keeps at most the first five parts
            // as finished tags, e.g. "a,b,c,d,e,f" gives a to e.
            labels = new ArrayList<LabelBean>();
            //从用户已经保存的标签中生成数据集合，最多5个；
            String tagStr = currentUser.getCustomerPersonalLabel();
            if (!StringUtils.isEmpty(tagStr)) {
                String tags[] = tagStr.split(",");
                for (int i = 0; tags != null && i < tags.length && i < 5; i++) {
                    labels.add(new LabelBean(0, StringUtils.toSafeString(tags[i])));
                }
            }
        }

        //完成组装工作；
        labelList.addAll(labels);
        // The add entry is appended only when there is room: three seeded tags make a list of four
        // items, while five tags leave no input at all.
        if (labels.size() < 5) {
            labelList.add(new LabelBean(1, "添加标签"));
        }

        // Anonymous adapter whose callbacks keep labelList and the adapter in step by hand,
        // applying each change to both.
        adapter = new FlowLayoutAdapter(labelList) {
            @Override
            public int getItemLayoutId(int position, Object item) {
                return getLabelLayoutId(position, (LabelBean) item);
            }

            @Override
            public void onBindView(ViewHolder holder, int position, final Object item) {

                final LabelBean bean = (LabelBean) item;
                final EditText et_tag = (EditText) holder.getView(R.id.et_tag);
                final ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
                // Finished tags show at most six characters and cannot take focus; tapping the
                // text or the delete icon removes the tag.
                if (bean != null && bean.getTagType() == 0) {
                    et_tag.setOnClickListener(v -> {
                        removeLabel(position, bean);
                    });
                    iv_delete.setOnClickListener(v -> {
                        removeLabel(position, bean);
                    });

                    iv_delete.setVisibility(View.VISIBLE);
                    et_tag.setHint("");
                    et_tag.setText(StringUtils.truncate(bean.getTagName(), 6));

                    KeyboardUtils.hideSoftInputFrom(et_tag);
                    et_tag.clearFocus();
                    et_tag.setFocusable(false);
                    et_tag.setFocusableInTouchMode(false);
                    iv_delete.setClickable(false);

                } else if (bean != null && bean.getTagType() == 1) {
                    // The add entry becomes a focusable empty input that shows its name as a hint,
                    // limited to six characters and the same pattern filter; a keyboard action
                    // turns it into a tag.
                    iv_delete.setVisibility(View.GONE);
                    iv_delete.setOnClickListener(null);
                    et_tag.setOnClickListener(null);
                    et_tag.setClickable(true);
                    et_tag.setFocusable(true);
                    et_tag.setFocusableInTouchMode(true);
                    et_tag.setText("");
                    et_tag.setHint(StringUtils.toSafeString(bean.getTagName()));

                    et_tag.setFilters(new InputFilter[]{FilterUtil.createPatternFilter(EditLabelsActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(6)});

                    //监听当前输入框的输入
                    et_tag.setOnEditorActionListener((v, actionId, event) -> onTagEditorAction(et_tag, bean, v, actionId, event));
                }
            }

            @Override
            public void onItemClick(int position, Object item) {
                removeLabel(position, (LabelBean) item);
            }

            /**
             * 软键盘上点击完成、下一项等动作时，把输入的内容添加为标签；
             */
            private boolean onTagEditorAction(EditText et_tag, LabelBean bean, TextView v, int actionId, KeyEvent event) {
                // DONE, NEXT and NONE all commit the text; any other action returns false so the
                // editor handles it itself.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_NONE) {

                    // Full means five items with a finished tag last, that is, no add entry is
                    // left.
                    if (labelList.size() >= 5 && labelList.get(labelList.size() - 1).getTagType() == 0) {
                        KeyboardUtils.hideSoftInput(EditLabelsActivity.this);
                        ToastUtils.show("标签最多5个！");
                        return true;
                    }

                    String tagStr = et_tag.getText().toString().trim();
                    if (StringUtils.isEmpty(tagStr)) {
                        ToastUtils.show("请填写标签！");
                        return true;
                    }
                    //过滤重复的名称
                    boolean isExist = false;
                    // Duplicates are matched by exact trimmed text among finished tags only, so
                    // the add entry's own name is not compared.
                    for (int i = 0; i < labelList.size(); i++) {
                        if (labelList.get(i).getTagType() == 0 && StringUtils.equals(labelList.get(i).getTagName(), tagStr)) {
                            isExist = true;
                            break;
                        } else {
                            continue;
                        }
                    }
                    if (isExist) {
                        ToastUtils.show("已有重复标签！");
                        return true;
                    }
                    //更新一下；列表元素
                    KeyboardUtils.hideSoftInput(EditLabelsActivity.this);
                    et_tag.clearFocus();
                    // The add entry itself is converted in place into a finished tag. Example:
                    // three tags plus the entry make four items; afterwards there are four tags,
                    // and since 4 < 5 a fresh entry is appended, giving five items. With four tags
                    // the list is already five long, so no new entry appears and the limit is
                    // reached.
                    bean.setTagName(tagStr);
                    bean.setTagType(0);
                    if (labelList.size() < 5) {
                        LabelBean tempBean = new LabelBean(1, "添加标签");
                        adapter.addItem(tempBean);
                        // The contains check keeps the new entry from being appended a second time
                        // if addItem has already put it into labelList.
                        if (!labelList.contains(tempBean)) {
                            labelList.add(tempBean);
                        }
                    }
                    //动态更新当前标签的信息；
                    adapter.setItems(labelList);
                    return true;
                }
                return false;
            }


            public void removeLabel(int position, LabelBean bean) {
                // The add entry is ignored, so tapping it cannot remove it.
                if (bean != null && bean.getTagType() == 0) {
                    adapter.removeItem(position);
                    // The tag is removed from the adapter by position and from labelList by value.
                    int idx = labelList.indexOf(bean);
                    if (idx >= 0) {
                        labelList.remove(idx);
                    }

                    //保证集合最后存在一个[添加标签]
                    boolean isExistAdd = labelList.size() > 0 && labelList.get(labelList.size() - 1).getTagType() == 1;
                    if (!isExistAdd) {
                        LabelBean tempBean = new LabelBean(1, "添加标签");
                        adapter.addItem(tempBean);
                        if (!labelList.contains(tempBean)) {
                            labelList.add(tempBean);
                        }
                    }
                }
            }

            // Both tag kinds share one layout; onBindView tells them apart by tag type.
            public int getLabelLayoutId(int position, LabelBean bean) {
                return R.layout.label_item_tag;
            }


        };

        mFlsvLabels.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                //收起软键盘
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                //收起软键盘
                KeyboardUtils.hideSoftInput(this);
                // Mode 2008 hands labelList back as it is, trailing add entry included; initData
                // removes the type-1 entry when the list is passed in again.
                if (requestCode == 2008) {
                    Intent data = new Intent();
                    // The cast holds because initData creates labelList as an ArrayList.
                    data.putExtra("Labels", (ArrayList<LabelBean>) labelList);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // 点击确定的时候；录入的内容和用户属性的标签属性赋值，但是需要缓存保留一下；
                    //如果修改失败；则恢复用户原来的标签；
                    UserBean currenUser = AppSession.getCurrentUser();
                    originalLabels = currenUser.getCustomerPersonalLabel();
                    String labelsStr = buildLabelsText();
                    currenUser.setCustomerPersonalLabel(labelsStr);
                    presenter.editUserInfo(currenUser, 10008);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //收起软键盘
        KeyboardUtils.hideSoftInput(EditLabelsActivity.this);
        super.onDestroy();
    }

    @Override
    public void onEditUserResult(String action, int resultCode, boolean issuccess) {
        // On failure the tags stay on screen for another try, while the session string goes back
        // to originalLabels.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            if (issuccess) {
                //收起软键盘
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.show("修改标签成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                if (AppSession.getCurrentUser() != null) {
                    AppSession.getCurrentUser().setCustomerPersonalLabel(originalLabels);
                }
            }
        }
    }

    @Override
    public <M> void setNamedObject(String name, M t) {

    }

    @Override
    public void setNamedPair(String name, int code, String msg) {
        // Shows the error text for the code and message; this method does not touch session state.
        ToastUtils.show(AppSession.errorText(code, msg));
    }

    @Override
    public void setNamedFlag(String name, boolean isSuccess) {

    }

    /**
     * 把已填写的标签用逗号拼接成字符串；
     *
     * @return 拼接后的标签文字
     */
    public String buildLabelsText() {
        // Only finished tags are joined, in list order, and the trailing comma is cut. Example:
        // tags a and b plus the add entry give "a,b", and no tags give the empty string.
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; labelList != null && i < labelList.size(); i++) {
            if (labelList.get(i).getTagType() == 0) {
                strBuff.append(labelList.get(i).getTagName() + ",");
            }
        }
        if (strBuff.toString().endsWith(",")) {
            return strBuff.toString().substring(0, strBuff.toString().length() - 1);
        } else {
            return strBuff.toString();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
