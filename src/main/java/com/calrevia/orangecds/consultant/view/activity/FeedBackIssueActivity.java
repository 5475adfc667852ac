/*
 * Collects a feedback report made of a category from a radio group, a text body, a contact phone
 * and up to four photos, and sends it through two presenters. Photos live in selectedImages
 * together with one shared add tile that opens the photo picker. The TakePhoto callbacks append
 * picked photos, and a tagged view on each thumbnail removes its photo. On submit, the input is
 * validated and a blocking progress dialog is shown. uploadImagesAndSubmit then uploads the photo
 * at the head of the list, and onFilesUploaded moves it to uploadedImages and calls
 * uploadImagesAndSubmit again until no photo heads the list. The collected ids are then sent with
 * the feedback, and onFeedbackResult hides the dialog and closes the screen on success.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.presenter.FeedBackPresenter;
import com.calrevia.orangecds.consultant.presenter.UploadFilePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IFeedBackView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.FileUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.UploadImageAdapter;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.TakePhotoHelper;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.PhotoImageActivity;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhotoImpl;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.InvokeParam;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TContextWrap;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TImage;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TResult;
import com.calrevia.orangecds.consultant.view.widget.takephoto.permission.InvokeListener;
import com.calrevia.orangecds.consultant.view.widget.takephoto.permission.PermissionManager;
import com.calrevia.orangecds.consultant.view.widget.takephoto.permission.TakePhotoInvocationHandler;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackIssueActivity extends BaseActivity implements TextWatcher, RadioGroup.OnCheckedChangeListener, IFeedBackView, TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.cb_abnormalfunction)
    RadioButton mCbAbnormalFunction;
    @BindView(R.id.cb_experienceProblem)
    RadioButton mCbExperienceProblem;
    @BindView(R.id.cb_newfunction)
    RadioButton mCbNewFunction;
    @BindView(R.id.cb_onther)
    RadioButton mCbOnther;
    @BindView(R.id.rv_uploadimages)
    RecyclerView mRvUploadImages;
    private UploadImageAdapter imageAdapter;
    private List<FileInfoBean> selectedImages;
    @BindView(R.id.et_context)
    EditText mEtContext;
    @BindView(R.id.tv_number_count)
    TextView mTvNumberCount;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_submit)
    Button mBtnCommit;

    private TakePhoto takePhoto;
    private InvokeParam pendingInvokeParam;
    private TakePhotoHelper takePhotoHelper;
    private LoginProgressDialog loadingDialog;
    /**
     * Server records of photos already uploaded, in upload order; their ids are joined into the
     * fileIds string sent with the feedback.
     */
    private List<FileInfoBean> uploadedImages=new ArrayList<>();
    private int feedbackType=1;//反馈类型（1：功能故障；2：功能体验问题；3：功能需求；4：其他）
    /**
     * Refreshed from the body on every text change, then set to the trimmed body by checkInput
     * before submission.
     */
    private String content="";
    private String contactPhone="";

    private FeedBackPresenter feedBackPresenter=new FeedBackPresenter(this);
    private UploadFilePresenter uploadPresenter=new UploadFilePresenter(this);
    /**
     * Photo cap; the add tile is not counted, so a full grid holds four photos and no add tile.
     */
    private int maxImageCount=4;

    /**
     * The single add tile that opens the picker. Its type is not 0, which is how clicks and
     * uploads tell it apart from a real photo, and it is always appended at the end of
     * selectedImages.
     */
    private FileInfoBean addImageItem = new FileInfoBean(1);
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbackissue;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.helpcenter_feedback_title));

        // The grid starts with only the add tile.
        selectedImages = new ArrayList<>();
        selectedImages.add(addImageItem);
        // This listener handles a view tagged with an item: it removes that item and re-adds the
        // add tile if it was missing, so picking works again after a full grid shrinks.
        imageAdapter = new UploadImageAdapter(selectedImages, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) return;
                if (v.getTag() != null) {
                    if (isFastClick()) return;
                    FileInfoBean item = (FileInfoBean) v.getTag();
                    if (selectedImages.contains(item)) {
                        selectedImages.remove(item);
                        imageAdapter.notifyDataSetChanged();
                    }
                    if (!selectedImages.contains(addImageItem)) {
                        selectedImages.add(addImageItem);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // A tap on a real photo (type 0) opens a preview; a tap on the add tile opens the picker,
        // limited to the free slots.
        imageAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position that is stale because the list has shrunk.
                if (selectedImages.size() <= position) {
                    return;
                }
                if (isFastClick()) return;
                // Without storage permission, the tap only requests it, and the user must tap
                // again afterwards.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                }
                if (selectedImages.get(position).getType() == 0) {
                    PhotoImageActivity.start(FeedBackIssueActivity.this, selectedImages.get(position).getOldFile());
                } else {
                    if (selectedImages.contains(addImageItem)) {
                        // With the add tile present, five entries mean four photos are already
                        // chosen; without it, four entries already fill the grid.
                        if (selectedImages.size() >= 5) {
                            ToastUtils.show("最多选取4张照片！");
                            return;
                        }
                    } else {
                        if (selectedImages.size() >= maxImageCount) {
                            ToastUtils.show("最多选取4张照片！");
                            return;
                        }
                    }
                    // dispatchPhotoAction receives a new view that is attached to nothing and
                    // carries only the id R.id.tv_pickphoto.
                    View view1=new View(FeedBackIssueActivity.this);
                    view1.setId(R.id.tv_pickphoto);
                    // The second argument is the number of photos still allowed: 4 - (size - 1),
                    // because the add tile is counted in size. Example: the add tile plus three
                    // photos gives size 4, so 1 more may be picked.
                    if(selectedImages.size()>=1){
                        int remain=(maxImageCount+1-selectedImages.size());
                        takePhotoHelper.setCropConfig(false, remain<=0?0:maxImageCount-(selectedImages.size()-1));
                    }else{
                        int remain=(maxImageCount-selectedImages.size());
                        takePhotoHelper.setCropConfig(false, remain<=0?0:maxImageCount-(selectedImages.size()-1));
                    }
                    takePhotoHelper.dispatchPhotoAction(view1, getTakePhoto());
                }
            }
        });
        // Four columns fit every allowed state in one row: four photos, or up to three photos plus
        // the add tile.
        mRvUploadImages.setLayoutManager(new GridLayoutManager(this,4));
        mRvUploadImages.setAdapter(imageAdapter);
        mRgGroup.setOnCheckedChangeListener(this);
        // The listener is already set, so this call fires onCheckedChanged and feedbackType starts
        // at 1 through the same path as a user choice.
        mCbAbnormalFunction.setChecked(true);
        // Characters that match the given ranges are rejected with a toast. The body is capped at
        // 200 characters, and the phone field gets the same regex filter with an 11-character cap.
        mEtContext.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(200)});
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createRegexFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        // Both fields share this activity as their watcher, but onTextChanged always reads the
        // body, so the counter tracks only the body.
        mEtContext.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        // Prefills the contact from the signed-in user, cut to the field's 11-character cap;
        // checkInput reads contactPhone from the field again anyway.
        if(AppSession.getCurrentUser()!=null&&!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerPhone())){
            contactPhone=AppSession.getCurrentUser().getCustomerPhone();
            mEtPhone.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerPhone(),11));
        }
        mTvNumberCount.setText(String.format(getString(R.string.helpcenter_feedback_input_number), "0"));
    }

    @Override
    protected void initListeners() {
        // The grid's item-click listener uses this helper only when the add tile is tapped.
        takePhotoHelper = new TakePhotoHelper();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{feedBackPresenter,uploadPresenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button id to the type codes listed on feedbackType; any other id keeps
        // the previous type.
        switch (i){
            case R.id.cb_abnormalfunction:
                feedbackType=1;
                break;
            case R.id.cb_experienceProblem:
                feedbackType=2;
                break;
            case R.id.cb_newfunction:
                feedbackType=3;
                break;
            case R.id.cb_onther:
                feedbackType=4;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the body field rather than charSequence, so edits in the phone field recompute the
        // same body count. Example: a body of 12 characters puts "12" into the count string.
        content=mEtContext.getText().toString();
        int content_length=content.length();
        mTvNumberCount.setText(String.format(getString(R.string.helpcenter_feedback_input_number), content_length+""));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
/*--------------------------图片上传-----------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded to TakePhoto before the base handling, so it can process what the picker
        // returns.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing, so it does not outlive the activity.
        setNamedFlag("", false);
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state in the same bundle as the activity.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e(className,"Take Fail = "+msg);
    }

    @Override
    public void takeCancel() {

        LogUtils.e(className,"Take 操作取消");
    }

    @Override
    public void takeSuccess(TResult result) {
        // The add tile is taken out so new photos append after the existing ones; it is put back
        // at the end only if room remains.
        List<TImage> images = result.getImages();
        selectedImages.remove(addImageItem);
        if (images != null) {
            if (images.size() >= 0) {
                for (int i = 0; i < images.size(); i++) {
                    // Uses the path of the compressed copy and skips entries whose file does not
                    // exist, so fewer photos than were picked may appear.
                    File oldFile = new File(((TImage) images.get(i)).getCompressPath());
                    if (oldFile.exists()) {
                        FileInfoBean fileInfoBean = new FileInfoBean();
                        fileInfoBean.setFileName(oldFile.getName());
                        fileInfoBean.setOldFilePath(oldFile.getPath());
                        fileInfoBean.setOldFile(oldFile);
                        fileInfoBean.setNewFilePath(oldFile.getPath());
                        selectedImages.add(fileInfoBean);
                    }
                }
            }
        }
        // Example: three photos plus one new pick gives size 4, which equals maxImageCount, so no
        // add tile is shown.
        if (selectedImages.size() < maxImageCount) {
            selectedImages.add(addImageItem);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public PermissionManager.TPermissionType checkPermission(InvokeParam invokeParam) {
        // When permission still has to be asked (WAIT), the request is kept so
        // onRequestPermissionsResult can pass it on.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once on first use, wrapped by TakePhotoInvocationHandler with this activity
            // as InvokeListener, and reused by every forwarded lifecycle call.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant outcome together with the kept request to PermissionManager, so the
        // pending photo action can be handled.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), this.pendingInvokeParam, this);
    }
/*-----------文件上传-------------*/
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onProgress(File file, long currentLength, long totalLength, float progress, int currentIndex, int totalCount) {

    }

    @Override
    public void setNamedFlag(String message, boolean show) {
        // Showing a dialog first dismisses any existing one, so at most one exists. It cannot be
        // cancelled by the user and stays until a result callback or onDestroy hides it.
        if(show){
            setNamedFlag("", false);
            this.loadingDialog = new LoginProgressDialog(this, message);
            this.loadingDialog.disableCancel();
            this.loadingDialog.show();
        }else{
            if(this.loadingDialog!=null){
                this.loadingDialog.dismiss();
                this.loadingDialog=null;
            }
        }
    }

    @Override
    public <M> void setNamedObject(String api, M data) {
    }

    @Override
    public void setNamedPair(String api, int code, String message) {
        ToastUtils.show(AppSession.errorText(code,message));
    }
    private boolean checkInput(){
        // The body is trimmed before the empty check, so text that is only whitespace counts as
        // empty. The phone must be present and pass RegexUtils.isInvalidContact, and the first
        // failure shows its toast and stops.
        content=mEtContext.getText().toString().trim();
        contactPhone=mEtPhone.getText().toString();
        if(StringUtils.isEmpty(content)){
            ToastUtils.show("请输入反馈内容");
            return false;
        }
        if(StringUtils.isEmpty(contactPhone)){
            ToastUtils.show("请输入联系方式");
            return false;
        }
        if(RegexUtils.isInvalidContact(contactPhone)){
            ToastUtils.show("联系方式输入不正确");
            return false;
        }
        return true;
    }
    @OnClick({R.id.ib_left, R.id.btn_submit})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()){
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.btn_submit:
                // The dialog shown here stays until onFeedbackResult or onFailure hides it.
                if(checkInput()){
                    setNamedFlag("反馈中...",true);
                    uploadImagesAndSubmit();
                }
                break;
        }
    }

    // Uploads the selected images one at a time, then submits the feedback with the uploaded file ids
    public void uploadImagesAndSubmit(){
        // Each call handles only the head of selectedImages. A real photo (type 0) is uploaded and
        // onFilesUploaded calls back here; the add tile at the head, or an empty list, means every
        // photo is uploaded, so the feedback is submitted.
        if(selectedImages!=null&&selectedImages.size()>0){
            if (selectedImages.get(0).getType() == 0) {
                Map<String, File> fileMap = new HashMap<>();
                fileMap.put("file", selectedImages.get(0).getOldFile());
                // A name longer than 50 characters is shortened with AppSession.truncateFileName.
                // The file is renamed on disk and the entry is updated, so the upload and later
                // references use the new name.
                if (selectedImages.get(0).getOldFile().getName().length() > 50) {
                    String newFileName = AppSession.truncateFileName(selectedImages.get(0).getOldFile().getParent(), selectedImages.get(0).getOldFile().getName());
                    FileUtils.renameFile(selectedImages.get(0).getOldFile(), newFileName);
                    selectedImages.get(0).setOldFile(new File(selectedImages.get(0).getOldFile().getParent(), newFileName));
                    fileMap.put("file", selectedImages.get(0).getOldFile());
                }
                uploadPresenter.uploadFiles(fileMap);
            }else{
                String fileIds="";
                // Appends each safe id followed by a comma, e.g. ids 7 and 9 give "7,9," before
                // AppSession.trimTrailingComma is applied.
                if(uploadedImages!=null&&uploadedImages.size()>0){
                    for(int i=0;i<uploadedImages.size();i++){
                        fileIds+=uploadedImages.get(i).getSafeId()+",";
                    }
                    fileIds=AppSession.trimTrailingComma(fileIds);
                }
                // feedbackType is sent as its decimal string, e.g. "3".
                feedBackPresenter.submitFeedback(content,contactPhone,fileIds,feedbackType+"");
            }
        }else{
            // The list is empty only after all four photos of a full grid have been uploaded,
            // because in every other case the add tile remains.
            String fileIds="";
            if(uploadedImages!=null&&uploadedImages.size()>0){
                for(int i=0;i<uploadedImages.size();i++){
                    fileIds+=uploadedImages.get(i).getSafeId()+",";
                }
                fileIds=AppSession.trimTrailingComma(fileIds);
            }
            feedBackPresenter.submitFeedback(content,contactPhone,fileIds,feedbackType+"");
        }
    }

    @Override
    public void onFeedbackResult(boolean status) {
        // The dialog is hidden on both outcomes; on failure the form stays open with its input.
        setNamedFlag("",false);
        if(status){
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.show("反馈成功，我们会尽快处理！");
            finish();
        }
    }

    @Override
    public void onFilesUploaded(List<FileInfoBean> files) {
        // Pairs the first returned record with the photo at the head and copies the local file
        // fields onto it. The head is then dropped, so the grid shrinks and the next call sees the
        // next photo.
        if(selectedImages!=null&&selectedImages.size()>0){
            FileInfoBean fileInfoBean=files.get(0);
            fileInfoBean.setOldFile(selectedImages.get(0).getOldFile());
            fileInfoBean.setOldFilePath(selectedImages.get(0).getOldFilePath());
            fileInfoBean.setNewFilePath(selectedImages.get(0).getNewFilePath());
            uploadedImages.add(fileInfoBean);
            selectedImages.remove(0);
            imageAdapter.notifyDataSetChanged();
        }
        // Continues the chain: the next call uploads the next photo or submits.
        uploadImagesAndSubmit();
    }

    @Override
    public void onFailure(String message) {
        // Ends the chain. Photos already uploaded stay in uploadedImages and the rest stay in
        // selectedImages.
        setNamedFlag("",false);
        ToastUtils.show("文件上传失败，请检查网络设置！");
    }
}
