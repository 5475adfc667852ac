/*
 * Runs the screen where a consultant applies to take on a project: it collects an email, skill
 * codes picked in a dictionary dialog, and up to nine solution files from cloud storage, a file
 * picker or the camera. On submit, checkInput validates the form, then the selected files are
 * split into ones to upload and ones to keep. The uploads run one at a time through
 * UploadFilePresenter, each success callback starting the next, and the whole form then goes out
 * through ProjectInfosPresenter. submitProject writes the new email and skills into the session
 * user after saving the old values, which showCount restores if the submission fails.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.consultant.model.ContactsInfoBean;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.ProjectInfosPresenter;
import com.calrevia.orangecds.consultant.presenter.ProjectJointWhereFilePresenter;
import com.calrevia.orangecds.consultant.presenter.UploadFilePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.consultant.presenter.iface.IPickFileNoticeListener;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectInfosView;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectJointWhereFileView;
import com.calrevia.orangecds.consultant.presenter.iface.IUploadFileView;
import com.calrevia.orangecds.consultant.utils.FileUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ProjectInfoFileAdapter;
import com.calrevia.orangecds.consultant.view.fragment.BottomDialogFragment;
import com.calrevia.orangecds.consultant.view.fragment.BottomPickCloudFileDialogFragment;
import com.calrevia.orangecds.consultant.view.fragment.BottomPickFileDialogFragment;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.TakePhotoHelper;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.rosuh.filepicker.config.FilePickerManager;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view for the three presenters it owns and for HomePresenter, as the listener for the
 * skill and file dialogs, and as the TakePhoto result and permission listener. Presenter results
 * come back through the interface methods below.
 */
public class ProjectJointWhereActivity extends BaseActivity implements IDataChangeNoticeListener, IPickFileNoticeListener, IProjectInfosView, IProjectJointWhereFileView, IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Read from the launching intent in initViews; its order id is sent by submitProject, so the
     * screen must be opened through start.
     */
    private ProjectBean project;
    /**
     * Set in initListeners and returned as the "StartTime" extra by buildResult.
     */
    private long startTime;

    @BindView(R.id.et_email)
    EditText mEtEmail;

    @BindView(R.id.et_skill)
    EditText mEtSkill;
    /**
     * The session's design dictionary tree: each group DicBean carries a child list, and the
     * children's check flags are the actual selection.
     */
    private List<DicBean> skillList = new ArrayList<>();
    /**
     * Set only when initData finds the dictionaries already loaded; the et_skill click uses it to
     * choose how to restore check flags before opening the dialog.
     */
    private boolean hasLoadedSkills = false;
    @BindView(R.id.ll_add_files)
    LinearLayoutCompat mLlAddFiles;

    @BindView(R.id.rv_uploadfiles)
    RecyclerView mRvUploadFiles;

    @BindView(R.id.tv_uploadfile_hint)
    TextView mTvUploadFileHint;

    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Shared by reference with fileAdapter and counted in every hint update. The origin field tags
     * each entry: 2 for cloud picks, 0 for files from the local pick dialog, and 1 for the file
     * picker or camera.
     */
    private List<FileInfoBean> selectedFiles = new ArrayList<>();


    private ProjectInfoFileAdapter fileAdapter = null;
    private LoginProgressDialog progressDialog;

    private BottomPickFileDialogFragment localFilePickDialog;
    private BottomPickCloudFileDialogFragment cloudFilePickDialog;
    /**
     * Null means the cloud list has not arrived yet, and the add-files click waits for it;
     * showFiles stores an empty list when the server returns none, so non-null means loaded.
     */
    private List<FileInfoBean> cloudFiles = null;


    /**
     * The three presenters are handed to the base class through createPresenters.
     */
    private ProjectInfosPresenter projectInfosPresenter = new ProjectInfosPresenter(this);
    private ProjectJointWhereFilePresenter projectJointWhereFilePresenter = new ProjectJointWhereFilePresenter(this);
    private UploadFilePresenter uploadFilePresenter = new UploadFilePresenter(this);


    /**
     * designCodes holds the codes of groups that have a checked child, and skillCodes the codes of
     * the checked children; both are comma-joined. skillCodes briefly holds display text too, in
     * initData and checkInput.
     */
    private String
    designCodes,
            skillCodes,
            email;
    /**
     * Snapshot of the session user's fields taken in submitProject before they are overwritten,
     * and put back by showCount when the submission fails.
     */
    String originalEmail,
            originalDesign, originalDesignType;

    private BottomDialogFragment skillDialog;

    /**
     * Remaining slots (maxFileCount minus the selected count) are what the pick dialogs are
     * allowed to add; addSelectedFile enforces the same cap with a literal 9.
     */
    private final int maxFileCount = 9;
    /**
     * Upload queue: only index 0 is ever uploaded, then removed on success; retainedFiles are sent
     * as they are, and uploadedFiles collect the entries that have received a safe id.
     */
    private List<FileInfoBean> filesToUpload = new ArrayList<>();
    private List<FileInfoBean> retainedFiles = new ArrayList<>();
    private List<FileInfoBean> uploadedFiles = new ArrayList<>();
    /**
     * Comma-separated child codes of the current selection, used to re-check the dialog items when
     * it is reopened.
     */
    private String designType = "";
    private TakePhotoHelper takePhotoHelper = new TakePhotoHelper();


    /**
     * Serializes the project under "Project" and starts the screen for a result, so the caller
     * receives RESULT_OK, RESULT_CANCELED (with extras from buildResult) or 9 under the given
     * request code.
     */
    public static void start(ProjectBean project, int requestCode, BaseActivity context) {
        Intent intent = new Intent(context, ProjectJointWhereActivity.class);
        intent.putExtra("Project", project);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        // Leaves project null if the extra is missing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Project")) {
            project = (ProjectBean) getIntent().getSerializableExtra("Project");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.projectinfo_joint_where_title));

        //过滤表情
        mEtEmail.setFilters(new InputFilter[]{FilterUtil.createFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(40)});

        if (!StringUtils.isEmpty(AppSession.getCurrentUser().getCustomerEmail())) {
            mEtEmail.setText(StringUtils.limitLength(AppSession.getCurrentUser().getCustomerEmail(), 40));
        }

        //设置禁止输入
        mEtSkill.setFocusable(false);
        // Not focusable, so a tap reaches onWidgetClick (et_skill is in the OnClick list) and
        // opens the skill dialog instead of the keyboard.
        mEtSkill.setFocusableInTouchMode(false);

        mRvUploadFiles.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows selectedFiles directly, so any change to that list must be followed by
        // notifyDataSetChanged. Item clicks, such as tv_filedownload for removal, come back to
        // onWidgetClick through the method reference.
        fileAdapter = new ProjectInfoFileAdapter(selectedFiles, this::onWidgetClick, 1);
        mRvUploadFiles.setHasFixedSize(true);
        mRvUploadFiles.setAdapter(fileAdapter);

        //专业擅长(Design) DesignType
        if (!StringUtils.isEmpty(AppSession.getCurrentUser().getDesignType())) {

            // When the dictionaries are not in the session, they are requested and the method
            // returns early; this path also skips the upload hint setup at the end.
            if (!AppSession.hasDesignDics()) {
                HomePresenter homePresenter = new HomePresenter(this);
                //先查询专业列表字典
                homePresenter.loadDictionaries();
                return;
            } else {
                // Restores the session's check flags before skillList is taken from the same
                // dictionary objects.
                AppSession.restoreCheckedDics();
                skillList = AppSession.getDesignDics();
                hasLoadedSkills = true;
                //设置当前专业，设置项目专业名称,已经选择
                designType = AppSession.getCurrentUser().getDesignType();
                // Example: designType "a,b" gives the display text "nameOf(a) nameOf(b) " with a
                // trailing space; this text, not codes, is what skillCodes holds until
                // submitProject recomputes it.
                String[] checkedDicCodes = designType.split(",");
                String names = "";
                if (checkedDicCodes != null) {
                    final int size = checkedDicCodes.length;
                    for (int i = 0; i < size; i++) {
                        String checkName = AppSession.getDesignName(checkedDicCodes[i], true);
                        names += checkName + " ";
                    }
                    skillCodes = names;
                    mEtSkill.setText(skillCodes);
                }
            }
        }

        //设置hint部分样式
        String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "0", "9");
        // Initial hint: 0 selected, 9 remaining.
        setHintText(mTvUploadFileHint, hint);

    }


    @Override
    protected void initListeners() {
        startTime = System.currentTimeMillis();
        // The cloud file list is fetched up front so the add-files button usually finds cloudFiles
        // already set.
        projectJointWhereFilePresenter.loadWhereFiles();
    }


    @Override
    @OnClick({R.id.ib_left, R.id.btn_cancel, R.id.btn_submit, R.id.et_skill, R.id.ll_add_files})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                KeyboardUtils.hideSoftInput(this);
                // The cancel button and the toolbar back button both report the current form
                // through buildResult before finishing.
                buildResult();
                finish();
                break;
            case R.id.btn_submit:
                KeyboardUtils.hideSoftInput(this);
                if (checkInput()) {

                    // The three lists are cleared so a retry after a failed upload rebuilds them
                    // from selectedFiles.
                    setNamedFlag("报名中...", true);
                    filesToUpload.clear();
                    uploadedFiles.clear();
                    retainedFiles.clear();

                    //如果文件origin不是2，并且本地文件存在，那么添加到上传列表中
                    for (int k = 0; k < selectedFiles.size(); k++) {
                        // Cloud entries (origin 2) are always kept as they are. Other entries are
                        // uploaded only when their local file still exists; for example, a camera
                        // image whose file was deleted is kept rather than uploaded.
                        if (selectedFiles.get(k).getOrigin() != 2) {
                            if (selectedFiles.get(k) != null && selectedFiles.get(k).getOldFile() != null && selectedFiles.get(k).getOldFile().exists()) {
                                filesToUpload.add(selectedFiles.get(k));
                            } else {
                                //再列表的保留
                                retainedFiles.add(selectedFiles.get(k));
                            }
                        } else {
                            //再列表的保留
                            retainedFiles.add(selectedFiles.get(k));
                        }
                    }

                    // Uploads come first, and submitProject runs only after the queue is empty
                    // (through uploadNextFile) or when nothing needed uploading.
                    if (filesToUpload.size() > 0) {
                        uploadNextFile();
                    } else {
                        //没有需要上传的文件
                        submitProject();
                    }


                }
                break;
            case R.id.et_skill:
                KeyboardUtils.hideSoftInput(this);
                //无数据
                if (!AppSession.hasDesignDics()) {
                    HomePresenter homePresenter = new HomePresenter(this);
                    //先查询专业列表字典
                    homePresenter.loadDictionaries();
                    ToastUtils.show("获取数据中...");
                    return;
                } else {
                    // On first use, the saved check flags and the user's stored design type are
                    // restored. Otherwise every child is unchecked and the ones whose code appears
                    // in designType are re-checked, so changes made in a dialog that was closed
                    // without confirming are dropped.
                    if (!hasLoadedSkills) {
                        AppSession.restoreCheckedDics();
                        designType = AppSession.getCurrentUser().getDesignType();
                    } else {

                        for (int i = 0; i < AppSession.getDesignDics().size(); i++) {
                            for (int j = 0; j < AppSession.getDesignDics().get(i).getChildList().size(); j++) {
                                AppSession.getDesignDics().get(i).getChildList().get(j).setCheck(false);
                            }
                        }
                        String[] checkedDicCodes = null;
                        if (designType != null) {
                            checkedDicCodes = designType.split(",");
                        }

                        // Example: designType "a,b" checks every child whose code is "a" or "b" in
                        // any group; an empty designType splits to {""} and checks nothing unless
                        // a child's code is empty.
                        if (checkedDicCodes != null && checkedDicCodes.length > 0) {

                            final int size = checkedDicCodes.length;
                            for (int j = 0; j < size; j++) {
                                String dicCode = checkedDicCodes[j];
                                //设置选中
                                for (int i = 0; i < AppSession.getDesignDics().size(); i++) {
                                    for (int k = 0; k < AppSession.getDesignDics().get(i).getChildList().size(); k++) {
                                        if (TextUtils.equals(dicCode, AppSession.getDesignDics().get(i).getChildList().get(k).getCode())) {
                                            AppSession.getDesignDics().get(i).getChildList().get(k).setCheck(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    skillList = AppSession.getDesignDics();

                    // Any previous dialog is dismissed so only one is shown. The new dialog gets
                    // this activity as its listener, so the user's choices come back through
                    // onDataChanged.
                    if (skillDialog != null) {
                        skillDialog.dismiss();
                    }
                    skillDialog = null;
                    //展示dialog对话框
                    skillDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, skillList, 1, this);
                    skillDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());

                }
                break;


            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                buildResult();
                finish();
                break;

            case R.id.ll_add_files:

                // Storage permission is checked before camera permission, and each missing one is
                // requested on its own; the user must tap again after granting.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                } else if (!hasCameraPermission()) {
                    requestCameraTask();
                    return;
                }

                // Retries the cloud fetch when it has not completed, including after a failed
                // load, which leaves cloudFiles null.
                if (cloudFiles == null) {
                    projectJointWhereFilePresenter.loadWhereFiles();
                    ToastUtils.show("请稍等，加载云端文件中...");
                    return;
                }

                KeyboardUtils.hideSoftInput(this);
                //显示选择文件的类型
                if (localFilePickDialog != null) {
                    localFilePickDialog.dismiss();
                    localFilePickDialog = null;
                }
                // Example: with 7 files selected the dialog may add 2; at 9 only the toast is
                // shown.
                if (maxFileCount - selectedFiles.size() > 0) {
                    // The last argument tells the dialog whether any cloud files exist.
                    localFilePickDialog = new BottomPickFileDialogFragment(this::onDataChangeNotice, maxFileCount - selectedFiles.size(), getTakePhoto(), takePhotoHelper, cloudFiles.size() != 0);
                    localFilePickDialog.show(getSupportFragmentManager(), ProjectJointWhereActivity.class.getSimpleName());
                } else {
                    ToastUtils.show("最多上传9个文件");
                }
                break;
            case R.id.tv_filedownload:
                // The row's tag holds the FileInfoBean to remove; clearing its check flag keeps it
                // from showing as checked if it is a cloud file shown again. Both branches remove
                // the entry the same way.
                if (view.getTag() != null) {
                    FileInfoBean fileInfoBean = (FileInfoBean) view.getTag();
                    fileInfoBean.setCheck(false);
                    if (fileInfoBean.getOrigin() != 2) {
                        //个人中心 / 本地图片
                        int selected = selectedFiles.indexOf(fileInfoBean);
                        if (selected >= 0) {
                            selectedFiles.remove(selected);
                            fileAdapter.notifyDataSetChanged();
                        }
                    } else {
                        int selected = selectedFiles.indexOf(fileInfoBean);
                        if (selected >= 0) {
                            selectedFiles.remove(selected);
                            fileAdapter.notifyDataSetChanged();
                        }
                    }
                    //设置hint部分样式
                    String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + selectedFiles.size(), "" + (maxFileCount - selectedFiles.size()));
                    setHintText(mTvUploadFileHint, hint);
                }
                break;
        }
    }

    private void uploadNextFile() {
        // Each call handles only the head of the queue, and onFilesUploaded calls back here, so
        // files upload one after another; an empty queue ends the chain with submitProject.
        if (filesToUpload != null && filesToUpload.size() > 0) {
            Map<String, File> files = new HashMap<>();
            //如果大于50
            if (filesToUpload.get(0).getOldFile().exists()) {
                String oldName = filesToUpload.get(0).getOldFile().getName();
                // A name of 50 or more characters is shortened by AppSession.truncateFileName, and
                // the file is renamed on disk. The bean is then pointed at the renamed file, so
                // both the upload and the name later set in submitProject use the new name.
                if (oldName.length() >= 50) {
                    oldName = AppSession.truncateFileName(filesToUpload.get(0).getOldFile().getParent(), filesToUpload.get(0).getOldFile().getName());
                    FileUtils.rename(filesToUpload.get(0).getOldFile(), oldName);
                    filesToUpload.get(0).setOldFile(new File(filesToUpload.get(0).getOldFile().getParent(), oldName));
                }
            }
            // The presenter receives a single-entry map under the key "file".
            files.put("file", filesToUpload.get(0).getOldFile());
            //上传文件
            uploadFilePresenter.uploadFiles(files);
        } else {
            //没有需要上传的文件
            submitProject();
        }
    }

    private void submitProject() {
        email = mEtEmail.getText().toString();
        // originalEmail must be read before setCustomerEmail below overwrites it; the design
        // fields are saved the same way before they are set.
        originalEmail = AppSession.getCurrentUser().getCustomerEmail();
        AppSession.getCurrentUser().setCustomerEmail(email);

        originalDesign = AppSession.getCurrentUser().getDesign();
        originalDesignType = AppSession.getCurrentUser().getDesignType();

        List<DicBean> selectedSkills = new ArrayList<>();
        // designCodes comes from the parent groups, while selectedSkills receives the checked
        // children whose codes make up skillCodes.
        designCodes = collectCheckedCodes(skillList, selectedSkills);
        skillCodes = "";
        String desginName = "";
        // A checked child with an empty code contributes its name instead, saved as DesignOther;
        // if there are several, the last one wins. Example: children "a", "", "b" give skillCodes
        // "a,b," before the trailing comma is trimmed.
        for (int i = 0; i < selectedSkills.size(); i++) {
            if (!TextUtils.isEmpty(selectedSkills.get(i).getCode()) && !TextUtils.equals("", selectedSkills.get(i).getCode())) {
                skillCodes = skillCodes + selectedSkills.get(i).getCode() + ",";      //设置Code
            } else {
                desginName = selectedSkills.get(i).getName();
            }
        }
        designCodes = AppSession.trimTrailingComma(designCodes);
        skillCodes = AppSession.trimTrailingComma(skillCodes);
        AppSession.getCurrentUser().setDesignOther(desginName);
        AppSession.getCurrentUser().setDesign(designCodes);
        AppSession.getCurrentUser().setDesignType(skillCodes);

        // Sends each uploaded file under its current on-disk name, which may be the truncated one
        // from uploadNextFile.
        for (int i = 0; uploadedFiles != null && i < uploadedFiles.size(); i++) {

             String oldName = uploadedFiles.get(i).getOldFile().getName();
            uploadedFiles.get(i).setFileName(oldName);
        }
        // The outcome arrives in showCount.
        projectInfosPresenter.submitDesignInfo(project.getOrderId(), email, designCodes, skillCodes, retainedFiles, uploadedFiles);
    }


    /**
     * Computes the same design and skill codes as submitProject, but only returns them as result
     * extras and does not change the session user. The empty-code branch only reads the name into
     * a local.
     */
    private void buildResult() {
        if (AppSession.getCurrentUser() != null) {
            List<DicBean> selectedSkills = new ArrayList<>();
            designCodes = collectCheckedCodes(skillList, selectedSkills);
            skillCodes = "";
            for (int i = 0; i < selectedSkills.size(); i++) {
                if (!TextUtils.isEmpty(selectedSkills.get(i).getCode()) && !TextUtils.equals("", selectedSkills.get(i).getCode())) {
                    skillCodes = skillCodes + selectedSkills.get(i).getCode() + ",";      //设置Code
                } else {
                    String desginName = selectedSkills.get(i).getName();
                }
            }
            designCodes = AppSession.trimTrailingComma(designCodes);
            skillCodes = AppSession.trimTrailingComma(skillCodes);
            email = mEtEmail.getText().toString();

            Intent data = new Intent();
            data.putExtra("StartTime", new Date(startTime));
            data.putExtra("EndTime", new Date(System.currentTimeMillis()));
            data.putExtra("Design", designCodes);
            data.putExtra("DesignType", skillCodes);
            data.putExtra("Email", email);
            // Reported as RESULT_CANCELED but with data. The hardware back key in onKeyDown
            // returns RESULT_CANCELED with no extras.
            setResult(RESULT_CANCELED, data);
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{projectInfosPresenter, projectJointWhereFilePresenter, uploadFilePresenter};
    }

    @Override
    public void setNamedFlag(String tag, boolean show) {

        // Showing first dismisses any existing dialog, so at most one is open. The text is always
        // "报名中..." whatever tag is passed, and the dialog cannot be cancelled by the user.
        if (show) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, "报名中...");
            progressDialog.disableCancel();
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void setNamedPair(String tag, int id, String msg) {
        // Error callbacks from the presenters are turned into a toast through
        // AppSession.errorText.
        ToastUtils.show(AppSession.errorText(id, msg));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).autoDarkModeEnable(true).fullScreen(false).init();
    }

    @Override
    public void onDataChanged(int changeType) {
        // Called by the skill dialog after a change. It rebuilds the display names, skillCodes and
        // designType from the children's check flags; the return value of collectCheckedCodes is
        // not needed here. Example: checked children "a" and "b" give designType "a,b".
        skillCodes = "";
        designType = "";
        if (skillList != null) {

            String selectedSkills = "";
            List<DicBean> selectedDics = new ArrayList<>();
            //找出设计类型
            collectCheckedCodes(skillList, selectedDics);
            for (int i = 0; i < selectedDics.size(); i++) {
                selectedSkills = selectedSkills + selectedDics.get(i).getName() + " ";
                skillCodes = skillCodes + selectedDics.get(i).getCode() + ",";
                designType = designType + selectedDics.get(i).getCode() + ",";
            }
            mEtSkill.setText(selectedSkills);
        }
        designType = AppSession.trimTrailingComma(designType);
    }

    /**
     * Walks each group's children and adds the checked ones to checkedDics, then appends the
     * group's own code once if at least one child is checked. Example: group G1 with checked
     * children x and y and group G2 with none returns "G1,", and checkedDics gets x and y.
     */
    private String collectCheckedCodes(@NotNull List<DicBean> dicList, @NonNull List<DicBean> checkedDics) {
        final StringBuffer accumulatedCodes = new StringBuffer();
        for (int i = 0; i < dicList.size(); i++) {
            List<DicBean> subList = dicList.get(i).getChildList();
            boolean hasItemChecked = false;
            // A group with a null child list is treated as having nothing checked.
            for (int k = 0; subList != null && k < subList.size(); k++) {
                if (subList.get(k).isCheck()) {
                    checkedDics.add(subList.get(k));
                    hasItemChecked = true;
                }
            }
            if (hasItemChecked) {
                accumulatedCodes.append(dicList.get(i).getCode() + ",");
            }
        }
        return accumulatedCodes.toString();
    }


    @Override
    public void onFilesUploaded(List<FileInfoBean> fileInfoBeans) {
        // Only the first returned bean is read, because each request carries one file. Its safe id
        // is copied onto the queue head, which then moves to uploadedFiles before the next upload
        // starts.
        if (fileInfoBeans != null && fileInfoBeans.size() > 0) {
            FileInfoBean file = fileInfoBeans.get(0);
            LogUtils.e("Upload", "文件上传成功 = " + file.getSafeId() + " name = " + file.getFileName());
            if (file != null && !StringUtils.isEmpty(file.getSafeId())) {
                filesToUpload.get(0).setSafeId(file.getSafeId());
            }
            uploadedFiles.add(filesToUpload.get(0));
            filesToUpload.remove(0);
            uploadNextFile();
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtils.e("Upload", "文件上传失败 " + msg);
        // Clearing the queue stops the chain, so submitProject is not called. The user can tap
        // submit again, which rebuilds every list.
        filesToUpload.clear();
        setNamedFlag("", false);
        ToastUtils.show("文件上传失败，请检查网络重试！");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports RESULT_CANCELED with no data, then still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(this);
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showCount(int count, boolean success) {
        // The progress dialog is closed whatever the outcome. On failure the session user's email
        // and design fields are set back to the snapshot from submitProject; a count of 104 also
        // closes the screen with result code 9.
        setNamedFlag("", false);
        if (success) {
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.show("承接项目成功！");
            setResult(RESULT_OK);
            finish();
        } else {
            if (AppSession.getCurrentUser() != null) {
                AppSession.getCurrentUser().setCustomerEmail(originalEmail);
                AppSession.getCurrentUser().setDesign(originalDesign);
                AppSession.getCurrentUser().setDesignType(originalDesignType);
            }
            if (count == 104) {
                setResult(9);
                finish();
            }
        }
    }

    @Override
    public void showFiles(boolean success, List<FileInfoBean> fileInfoBeans) {
        // A failed load leaves cloudFiles unchanged, so it stays null if it was never loaded.
        if (success) {
            if (fileInfoBeans != null && fileInfoBeans.size() > 0) {
                cloudFiles = fileInfoBeans;
            } else {
                cloudFiles = new ArrayList<>();
            }
        }
    }

    //文件数据变化通知，0为云端文件，1为本地文件
    @Override
    public void onDataChangeNotice(List<FileInfoBean> accumulatedFiles, int fromType) {

        // fromType 0 (cloud) first removes every origin-2 entry, so the new cloud selection
        // replaces the old one; the others are tagged origin 2 and checked before being added.
        // Duplicate checks use contains, which relies on FileInfoBean equality.
        if (fromType == 0) {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                for (int j = selectedFiles.size() - 1; j >= 0; j--) {
                    if (selectedFiles.get(j).getOrigin() == 2) {
                        selectedFiles.remove(j);
                    }
                }
            }
            if (accumulatedFiles != null && accumulatedFiles.size() > 0) {
                for (int i = 0; i < accumulatedFiles.size(); i++) {
                    if (!selectedFiles.contains(accumulatedFiles.get(i))) {
                        accumulatedFiles.get(i).setOrigin(2);
                        accumulatedFiles.get(i).setCheck(true);
                        addSelectedFile(accumulatedFiles.get(i));
                    }
                }
            }
        } else if (fromType == 1) {
            if (selectedFiles != null && selectedFiles.size() > 0) {
                for (int j = selectedFiles.size() - 1; j >= 0; j--) {
                    if (selectedFiles.get(j).getOrigin() == 0) {
                        selectedFiles.remove(j);
                    }
                }
            }
            // fromType 1 replaces the origin-0 entries in the same way. It keeps only beans whose
            // local file exists and clears their safe id, so submit will upload them again.
            for (int i = 0; i < accumulatedFiles.size(); i++) {
                if (accumulatedFiles.get(i) != null && accumulatedFiles.get(i).getOldFile() != null && accumulatedFiles.get(i).getOldFile().exists()) {
                    accumulatedFiles.get(i).setSafeId(null);
                    if (!selectedFiles.contains(accumulatedFiles.get(i))) {
                        accumulatedFiles.get(i).setOrigin(0);
                        addSelectedFile(accumulatedFiles.get(i));
                    }
                }
            }
        }
        // Every addition goes through addSelectedFile, so entries beyond nine are dropped with a
        // log line rather than added.
        fileAdapter.notifyDataSetChanged();
        String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + selectedFiles.size(), "" + (maxFileCount - selectedFiles.size()));
        setHintText(mTvUploadFileHint, hint);


    }


    public boolean checkInput() {

        // Checks are done in order and stop at the first failure with its own toast: the email
        // must be non-empty and pass RegexUtils.isEmail, some skill text must be shown, and at
        // least one file must be selected.
        email = mEtEmail.getText().toString();
        skillCodes = mEtSkill.getText().toString().trim();

        if (StringUtils.isEmpty(email)) {
            ToastUtils.show("请输入电子邮箱");
            return false;
        } else if (!RegexUtils.isEmail(email)) {
            ToastUtils.show("电子邮箱输入不正确");
            return false;
        } else if (StringUtils.isEmpty(skillCodes)) {
            ToastUtils.show("请选择擅长技术");
            return false;
        }

        if (selectedFiles == null || selectedFiles.size() < 1) {
            ToastUtils.show("请上传或选择项目方案");
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        // Closes the progress dialog and each picker dialog with dismissAllowingStateLoss, which
        // does not throw if the state has already been saved.
        setNamedFlag("", false);
        if (skillDialog != null) {
            skillDialog.dismissAllowingStateLoss();
            skillDialog = null;
        }


        if (cloudFilePickDialog != null) {
            cloudFilePickDialog.dismissAllowingStateLoss();
            cloudFilePickDialog = null;
        }

        if (localFilePickDialog != null) {
            localFilePickDialog.dismissAllowingStateLoss();
            localFilePickDialog = null;
        }
        super.onDestroy();
    }

    /**
     * These callbacks come from view interfaces this screen does not use, such as those
     * HomePresenter may call, and they do nothing here.
     */
    @Override
    public void showPayResult(PayGoodsOrderBean bean, boolean isSuccess) {

    }

    @Override
    public void showChatGroup(AdvisoryChatGroupBean chatGroup, boolean isSuccess) {

    }

    @Override
    public void showPayOrder(PayGoodsOrderBean order, boolean create) {

    }

    @Override
    public void showContactsInfo(ContactsInfoBean bean, boolean selectedForService) {

    }

    @Override
    public <M> void setNamedObject(String dialogType, M dialogTag) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> mSelectedList = null;
        // Only request code 10401 with RESULT_OK is treated as a file-picker result. Each returned
        // path becomes an origin-1 bean whose old and new paths both point to that file.
        if (requestCode == 10401 && resultCode == RESULT_OK) {
            // 获取已经选择了的文件列表
            mSelectedList = FilePickerManager.INSTANCE.obtainData();


            for (int i = 0; mSelectedList != null && i < mSelectedList.size(); i++) {
                File file = new File(mSelectedList.get(i));
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setOrigin(1);
                fileInfoBean.setOldFilePath(file.getPath());
                fileInfoBean.setFileName(file.getName());
                fileInfoBean.setOldFile(file);
                fileInfoBean.setNewFilePath(file.getPath());
                if (!selectedFiles.contains(fileInfoBean)) {
                    addSelectedFile(fileInfoBean);
                }
            }

            //设置hint部分样式
            String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + selectedFiles.size(), "" + (maxFileCount - selectedFiles.size()));
            setHintText(mTvUploadFileHint, hint);
            LogUtils.e("onActivityResult", "Files = " + mSelectedList);

            // The local pick dialog is closed once its picker has returned files.
            if (localFilePickDialog != null) {
                localFilePickDialog.dismiss();
                localFilePickDialog = null;
            }
            fileAdapter.notifyDataSetChanged();

        }
        // Every result is passed to TakePhoto, including the 10401 result, so camera and gallery
        // results are handled there.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its own state here after the base activity is created.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TakePhoto's state is saved alongside the activity's so a camera round trip survives the
        // activity being recreated.
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    public void onProgress(File file, long progress, long total, float speed, int uploadFileCount, int currentUploadingIndex) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e(className, "Take Fail = " + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e(className, "Take 操作取消");
    }

    @Override
    public void takeSuccess(TResult result) {
        // Runs whenever the result and its image list are non-null. Each compressed image that
        // exists on disk becomes an origin-1 bean, as in onActivityResult.
        if (result != null && result.getImages() != null && result.getImages().size() >= 0) {
            List<TImage> hostItems = result.getImages();

            for (int i = 0; i < hostItems.size(); i++) {
                File file = new File(hostItems.get(i).getCompressPath());
                if (file.exists()) {
                    FileInfoBean fileInfoBean = new FileInfoBean();
                    fileInfoBean.setFileName(file.getName());
                    fileInfoBean.setOrigin(1);
                    fileInfoBean.setOldFilePath(file.getPath());
                    fileInfoBean.setOldFile(file);
                    fileInfoBean.setNewFilePath(file.getPath());
                    if (!selectedFiles.contains(fileInfoBean)) {
                        addSelectedFile(fileInfoBean);
                    }
                }
            }

            fileAdapter.notifyDataSetChanged();
            // Any exception from dismissing the dialog is swallowed, so the hint below is still
            // updated.
            try {
                if (localFilePickDialog != null) {
                    localFilePickDialog.dismiss();
                    localFilePickDialog = null;
                }
            } catch (Exception e) {

            }

            //设置hint部分样式
            String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + selectedFiles.size(), "" + (maxFileCount - selectedFiles.size()));
            setHintText(mTvUploadFileHint, hint);
        }
    }


    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created on first use. TakePhotoInvocationHandler wraps TakePhotoImpl in a proxy bound to
        // this activity, which also acts as the InvokeListener behind checkPermission.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType checkPermission(InvokeParam invokeParam) {
        // When the permission check returns WAIT, the pending call is kept in invokeParam so it
        // can be resumed after the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;


    /**
     * 设置hint中数字部分的字体颜色
     */
    public void setHintText(TextView textView, String hint) {
        // Colors the single characters at offsets 1 and 9 of the formatted hint, whatever they
        // contain. A change in the wording of jointpage_param_uploadfile_hint, or in how many
        // digits a number has, moves the colored characters.
        SpannableString s = new SpannableString(hint);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFEA5504"));
        s.setSpan(span, 1, 1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span = new ForegroundColorSpan(Color.parseColor("#FFEA5504"));
        s.setSpan(span, 9, 9 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(s);
    }


    public void addSelectedFile(FileInfoBean fileInfoBean) {

        // Hard cap of nine entries: a tenth file is logged and not added, and the caller is not
        // told.
        if (selectedFiles.size() >= 9) {
            LogUtils.e("文件已经超过9个，检查！" + selectedFiles.contains(fileInfoBean) + " fileName = " + fileInfoBean.getFileName());
        } else {
            selectedFiles.add(fileInfoBean);
        }
    }


    /**
     * 展示云端文件查询框
     */
    public void showCloudFilePicker() {
        // Cloud check flags are reset on every open and then set only for cloud files whose safe
        // id matches a selected origin-2 entry. This way the dialog shows the current selection,
        // not choices left over from an earlier session.
        KeyboardUtils.hideSoftInput(this);

        //上次展示设置过还会有数据显示，先清除选中状态
        for (int i = 0; i < cloudFiles.size(); i++) {
            cloudFiles.get(i).setCheck(false);
        }
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (selectedFiles.get(i).getOrigin() == 2) {
                for (int j = 0; j < cloudFiles.size(); j++) {
                    if (!StringUtils.isEmpty(selectedFiles.get(i).getSafeId()))
                        if (StringUtils.isEqual(selectedFiles.get(i).getSafeId(), cloudFiles.get(j).getSafeId())) {
                            cloudFiles.get(j).setCheck(true);
                        }
                }
            }
        }
        //每次弹出，数据都是统一
        if (cloudFilePickDialog != null) {
            cloudFilePickDialog.dismiss();
            cloudFilePickDialog = null;
        }

        // The dialog gets the remaining slots and reports back through onDataChangeNotice with
        // fromType 0.
        if (maxFileCount - selectedFiles.size() > 0) {
            cloudFilePickDialog = new BottomPickCloudFileDialogFragment(cloudFiles, 0, this::onDataChangeNotice, maxFileCount - selectedFiles.size());
            cloudFilePickDialog.show(getSupportFragmentManager(), ProjectJointWhereActivity.class.getSimpleName());
        } else {
            ToastUtils.show("最多选择9个文件");
        }

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showStatus(boolean isSuccess, int status) {

    }

    @Override
    protected int getLayoutId() {
        // The layout that supplies every BindView id used above.
        return R.layout.activity_projectjoint_where;
    }
}
