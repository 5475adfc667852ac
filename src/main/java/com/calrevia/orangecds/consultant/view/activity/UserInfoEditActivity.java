/*
 * Lets the signed-in consultant edit their basic profile one field at a time, saving each change
 * as soon as it is made. Most in-place edits follow one pattern: remember the old value in a
 * field, write the new value into userBean, and send the whole bean through EditUserInfoPresenter
 * with a numeric tag. onEditUserResult matches that tag and either restores the remembered value
 * on failure or redraws through updateView on success. Text fields are edited in separate
 * activities started for result and redrawn from onActivityResult. The avatar goes through
 * TakePhoto, then UploadFilePresenter, then the same edit request, and the province and city lists
 * are built off the main thread from cached dictionaries.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.UploadFilePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.consultant.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.consultant.presenter.iface.IUploadFileView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.FileUtils;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.fragment.BottomDialogFragment;
import com.calrevia.orangecds.consultant.view.widget.dialog.PickPhotoDialog;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 基本信息编辑
 */
public class UserInfoEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, IDataChangeNoticeListener, IEditUserInfoView
        , IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.iv_edit_usericon)
    CircleImageView mIvEditUserIcon;

    @BindView(R.id.tv_edit_username)
    TextView mTvEditUserName;

    @BindView(R.id.rg_user_sex)
    RadioGroup mRgUserSex;

    @BindView(R.id.rb_user_sex_man)
    RadioButton mRbUserSexMan;

    @BindView(R.id.rb_user_sex_girl)
    RadioButton mRbUserSexGirl;

    @BindView(R.id.tv_edit_useraddress)
    TextView mTvEditUserAddress;

    @BindView(R.id.tv_edit_addressinfo)
    TextView mTvEditAddressInfo;

    @BindView(R.id.tv_edit_userbirthday)
    TextView mTvEditUserBirthday;

    @BindView(R.id.tv_edit_startworkingtime)
    TextView mTvEditStartWorkingTime;

    @BindView(R.id.tv_edit_userinfo)
    TextView mTvEditUserInfo;

    @BindView(R.id.tv_edit_userfield)
    TextView mTvEditUserField;

    @BindView(R.id.tv_edit_userspecial)
    TextView mTvEditUserSecial;

    @BindView(R.id.tv_edit_userlabel)
    TextView mTvEditUserLabel;

    @BindView(R.id.tv_edit_usercompany)
    TextView mTvEditUserCompany;

    @BindView(R.id.tv_edit_userposition)
    TextView mTvEditUserPosition;

    @BindView(R.id.tv_edit_researchdirection)
    TextView mTvEditResearchdirection;

    @BindView(R.id.ll_edit_usericon)
    LinearLayoutCompat mLlEditUserIcon;

    @BindView(R.id.ll_edit_username)
    LinearLayoutCompat mLlEditUserName;

    @BindView(R.id.ll_edit_sex)
    LinearLayoutCompat mLlEditUserSex;

    @BindView(R.id.ll_edit_useraddress)
    LinearLayoutCompat mLlEditUserAddress;

    @BindView(R.id.ll_edit_useraddressinfo)
    LinearLayoutCompat mLlEditAddressInfo;

    @BindView(R.id.ll_edit_userbirthday)
    LinearLayoutCompat mLlEditUserBirthday;

    @BindView(R.id.ll_edit_startworkingtime)
    LinearLayoutCompat mLlEditStartWorkingTime;

    @BindView(R.id.ll_edit_userinfo)
    LinearLayoutCompat mLlEditUserInfo;

    @BindView(R.id.ll_edit_userfield)
    LinearLayoutCompat mLlEditUserField;

    @BindView(R.id.ll_edit_userspecial)
    LinearLayoutCompat mLlEditUserSecial;

    @BindView(R.id.ll_edit_userlabel)
    LinearLayoutCompat mLlEditUserLabel;

    @BindView(R.id.ll_edit_usercompany)
    LinearLayoutCompat mLlEditUserCompany;

    @BindView(R.id.ll_edit_userposition)
    LinearLayoutCompat mLlEditUserPosition;

    @BindView(R.id.ll_edit_researchdirection)
    LinearLayoutCompat mLlEditResearchdirection;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    //标识性别
    private int genderValue = -1;
    //记录之前的头像
    private String previousAvatar;
    //用户信息
    private UserBean userBean;

    //各省份下的城市名称
    private List<List<String>> cityNames = new ArrayList<>();
    //省份及其城市数据
    private List<DicBean> cityList;

    /**
     * Province and city codes held before the latest picker selection, so a failed save tagged
     * 10003 can put both back on userBean.
     */
    private String previousProvinceCode;
    private String previousCityCode;


    //时间选择器
    private TimePickerView timePicker;
    //记录原始时间数据
    private Date originalDate;

    //用户信息编辑
    private EditUserInfoPresenter editUserInfoPresenter = new EditUserInfoPresenter(this);

    //文件上传
    private UploadFilePresenter uploadFilePresenter = new UploadFilePresenter(this);


    //领域方向数据
    private List<DicBean> fieldList = null;
    /**
     * Filled from AppSession each time the specialty dialog opens; onDataChanged reads the check
     * flags on its children, and while it is null the specialty branch there does nothing.
     */
    private List<DicBean> specialtyList = null;
    //记录当前编辑前的数据
    private String previousIndustry;
    /**
     * Together with previousIndustry, holds the industry codes from before the last field edit,
     * restored on a failed 10012 save.
     */
    private String previousIndustryField;
    /**
     * This and the next field hold the design codes from before the last specialty edit, restored
     * on a failed 10013 save.
     */
    private String previousDesign;
    private String previousDesignType;


    //弹框
    private BottomDialogFragment bottomDialogFragment;
    /**
     * Rebuilt on every avatar tap, so its mode matches whether an avatar exists; set back to null
     * after an option is handled and in onDestroy.
     */
    private PickPhotoDialog pickPhotoDialog;

    //照片选择帮助类
    private TakePhoto takePhoto;
    /**
     * Created in initListeners and used to route the chosen dialog option to the matching
     * TakePhoto action.
     */
    private TakePhotoHelper takePhotoHelper;
    //执行拍照需要的参数
    private InvokeParam invokeParam;

    @Override
    @OnClick({R.id.ib_left, R.id.ll_edit_usericon, R.id.ll_edit_username, R.id.ll_edit_useraddress,
            R.id.ll_edit_useraddressinfo, R.id.ll_edit_userbirthday, R.id.ll_edit_startworkingtime,
            R.id.ll_edit_userinfo, R.id.ll_edit_userlabel, R.id.ll_edit_usercompany, R.id.ll_edit_userposition,
            R.id.ll_edit_researchdirection, R.id.ll_edit_userfield, R.id.ll_edit_userspecial, R.id.iv_edit_usericon})
    protected void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.ib_left:
                //返回页面
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;

            case R.id.iv_edit_usericon:
                //选择图片
                if (pickPhotoDialog != null) {
                    // A dialog still open from an earlier tap is dismissed first, so only one is
                    // shown at a time.
                    pickPhotoDialog.dismiss();
                    pickPhotoDialog = null;
                }
                // With an avatar id present the dialog is created in mode 1; the option handler is
                // the same in both branches, and only the view-large-image option reads the avatar
                // id.
                if (userBean != null && !StringUtils.isEmpty(userBean.getAvatarPhotos())) {
                    pickPhotoDialog = new PickPhotoDialog(this, 1, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Taps caught by ClickUtils.isFastClick return early, before the
                            // dismiss at the end, so the dialog stays open.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }

                            switch (v.getId()) {
                                case R.id.tv_takephoto:
                                    //执行拍照
                                    if (!hasCameraPermission()) {
                                        // Without camera permission only the permission request is
                                        // made; because the dialog is dismissed below, the user
                                        // must tap the avatar again after granting it.
                                        requestCameraTask();
                                    } else {
                                        // dispatchPhotoAction receives the tapped option view and
                                        // the lazily created TakePhoto instance from getTakePhoto.
                                        takePhotoHelper.dispatchPhotoAction(v, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_pickphoto:
                                    //选择本地图片
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.dispatchPhotoAction(v, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_maxphoto:
                                    //查看大图
                                    String avatarUrl = "https://www.portal.example/filestorage/download-s/" + userBean.getAvatarPhotos();
                                    // The full image address is the fixed file-storage download
                                    // prefix followed by the stored avatar id.
                                    PhotoImageActivity.start(UserInfoEditActivity.this, avatarUrl);
                                    break;
                            }

                            // Reached for every option, including after a permission request, so
                            // any tap that passes the fast-click check closes the dialog.
                            pickPhotoDialog.dismiss();
                            pickPhotoDialog = null;
                        }
                    });
                } else {
                    // Mode 0 is used when userBean is null or its avatar id is empty.
                    pickPhotoDialog = new PickPhotoDialog(UserInfoEditActivity.this, 0, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }

                            switch (v.getId()) {
                                case R.id.tv_takephoto:
                                    //执行拍照
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        takePhotoHelper.dispatchPhotoAction(v, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_pickphoto:
                                    //选择本地图片
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.dispatchPhotoAction(v, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_maxphoto:
                                    //查看大图
                                    String avatarUrl = "https://www.portal.example/filestorage/download-s/" + userBean.getAvatarPhotos();
                                    PhotoImageActivity.start(UserInfoEditActivity.this, avatarUrl);
                                    break;
                            }

                            pickPhotoDialog.dismiss();
                            pickPhotoDialog = null;
                        }
                    });
                }
                // Both branches above assign a fresh dialog, so pickPhotoDialog is non-null here.
                pickPhotoDialog.show();
                break;

            case R.id.ll_edit_username:
                //编辑昵称
                startActivityForResult(new Intent(this, EditUserNameActivity.class), 10001);
                break;


            case R.id.ll_edit_useraddress:
                //编辑所在地区
                if (!AppSession.hasTypeDics()) {
                    // Without cached area dictionaries, loading is started through HomePresenter
                    // and the tap is dropped; the user has to tap again once the data is in.
                    ToastUtils.show("数据缓存中！");
                    new HomePresenter(this).loadDictionaries();
                    return;
                }

                // The dictionaries exist but the picker lists are not built yet, so they are built
                // on a background thread and this tap is dropped as well.
                if (cityList == null) {
                    new Thread() {
                        public void run() {
                            loadCityData();
                        }
                    }.start();
                    ToastUtils.show("数据缓存中，稍等片刻！");
                    return;
                }
                // Reached only when cityList is non-null.
                showCityPicker();
                break;

            case R.id.ll_edit_useraddressinfo:
                //编辑详细地址
                EditAddressInfoActivity.start(this, 10004);
                break;

            case R.id.ll_edit_userbirthday:
                //编辑生日
                view.setTag(0);
                // The tag 0 on the tapped row is read back in onTimeSelect to tell a birthday edit
                // from a working-start edit, which uses tag 1.
                timePicker.show(view);
                break;

            case R.id.ll_edit_startworkingtime:
                //编辑开始工作日期
                view.setTag(1);
                // Tag 1 routes the selected date to the working-start field and to save tag 10006.
                timePicker.show(view);
                break;

            case R.id.ll_edit_userinfo:
                //设置简介
                EditUserInfoActivity.start(this, 10007);
                break;

            case R.id.ll_edit_userfield:
                //编辑领域方向
                if (!AppSession.hasIndustryDics()) {
                    // Without cached industry dictionaries the dialog is not opened, and nothing
                    // here starts a load.
                    ToastUtils.show("获取数据中...");
                    return;
                }

                // AppSession.restoreCheckedDics runs before the list is read; onDataChanged later
                // reads isCheck on the objects in fieldList, the list handed to this dialog.
                AppSession.restoreCheckedDics();
                fieldList = AppSession.getIndustryDics();
                // Any earlier bottom dialog is dismissed and replaced. The third constructor
                // argument 0 matches the industry branch of onDataChanged, and the specialty case
                // below passes 1.
                if (bottomDialogFragment != null) {
                    bottomDialogFragment.dismiss();
                }
                bottomDialogFragment = null;
                bottomDialogFragment = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, fieldList, 0, this);
                bottomDialogFragment.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;

            case R.id.ll_edit_userspecial:
                //编辑专业技能
                if (!AppSession.hasDesignDics()) {
                    ToastUtils.show("获取数据中...");
                    return;
                }
                AppSession.restoreCheckedDics();
                // specialtyList is only assigned here, so the specialty branch of onDataChanged
                // does nothing until this dialog has been opened once.
                specialtyList = AppSession.getDesignDics();
                if (bottomDialogFragment != null) {
                    bottomDialogFragment.dismiss();
                }
                bottomDialogFragment = null;
                bottomDialogFragment = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, specialtyList, 1, this);
                bottomDialogFragment.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;

            case R.id.ll_edit_userlabel:
                //编辑用户标签
                EditLabelsActivity.start(this, 10008);
                break;

            case R.id.ll_edit_usercompany:
                //编辑公司信息
                Intent intent = new Intent(this, EditUserCompanyActivity.class);
                startActivityForResult(intent, 10009);
                break;

            case R.id.ll_edit_userposition:
                //编辑职称信息
                intent = new Intent(this, EditUserPositionActivity.class);
                startActivityForResult(intent, 10010);
                break;

            case R.id.ll_edit_researchdirection:
                //编辑研究方向
                EditUserResearchDirectionActivity.startForResult(this, 10011);
                break;

        }

    }

    /**
     * Every result is handed to TakePhoto first so the photo flow can process its own requests;
     * the same result then also goes through the redraw check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        // Any OK result with a request code of 10001 or higher redraws all rows from userBean,
        // which covers the child editors started with 10001 to 10011. A cancelled result leaves
        // the screen as it is.
        if (requestCode >= 10001 && resultCode == Activity.RESULT_OK) {
            //显示内容
            updateView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the toolbar, fills the rows from the session's current user when there is one, then
     * attaches the gender listener and builds the shared date picker. A null user leaves the rows
     * unfilled.
     */
    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

        mTvTitle.setText("编辑基本信息");

        userBean = AppSession.getCurrentUser();
        if (userBean != null) {
            updateView();
        }

        // Registered only after the first updateView, because RadioGroup also reports check
        // changes made in code; attaching it earlier would turn the initial fill into a gender
        // save.
        mRgUserSex.setOnCheckedChangeListener(this);

        // timePicker must exist before either date row is tapped, since the click handler calls
        // show on it without a null check.
        initTimePicker();
    }

    /**
     * Starts loading area dictionaries if they are absent; otherwise it builds the province and
     * city lists in the background, so the address picker is usually ready by the first tap.
     */
    @Override
    protected void initListeners() {

        if (!AppSession.hasTypeDics()) {
            new HomePresenter(this).loadDictionaries();
        } else {
            new Thread() {
                public void run() {
                    loadCityData();
                }
            }.start();
        }
        takePhotoHelper = new TakePhotoHelper();
    }

    /**
     * Dismisses both dialogs before the activity goes away. The fragment uses
     * dismissAllowingStateLoss because state may already be saved at this point, and a plain
     * dismiss would then throw.
     */
    @Override
    protected void onDestroy() {
        if (pickPhotoDialog != null) {
            pickPhotoDialog.dismiss();
        }
        pickPhotoDialog = null;
        if (bottomDialogFragment != null) {
            bottomDialogFragment.dismissAllowingStateLoss();
        }
        bottomDialogFragment = null;
        super.onDestroy();
    }

    /**
     * Returns the two presenters held in fields, both created with this activity as their view
     * when the instance is constructed.
     */
    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{editUserInfoPresenter, uploadFilePresenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfoedit;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Redraws every row from userBean, so it must only run while userBean is set. Long texts are
     * cut with StringUtils.limitLength to per-row lengths, for example 10 for the nickname and 200
     * for the profile.
     */
    private void updateView() {
        String avatarId = userBean.getAvatarPhotos();
        // A null or empty avatar id shows the bundled placeholder. Otherwise the image is loaded
        // from the download prefix plus the id, with the same placeholder as fallback.
        if (TextUtils.isEmpty(avatarId) || TextUtils.equals("", avatarId)) {
            mIvEditUserIcon.setImageResource(R.mipmap.editinfo_usericon);
        } else {
            String avtarUrl = "https://www.portal.example/filestorage/download-s/" + avatarId;
            ImageLoaderUtils.loadImage(this, avtarUrl, mIvEditUserIcon, R.mipmap.editinfo_usericon);
        }
        mTvEditUserName.setText(StringUtils.limitLength(userBean.getNickname(), 10));
        // Only the exact string "2" selects the second radio button; any other value, null
        // included, checks the first and sets genderValue to 1.
        if (TextUtils.equals("2", userBean.getCustomerGender())) {
            mRbUserSexMan.setChecked(false);
            mRbUserSexGirl.setChecked(true);
            genderValue = 2;
        } else {
            mRbUserSexMan.setChecked(true);
            mRbUserSexGirl.setChecked(false);
            genderValue = 1;
        }
        // The area text is the province name, a hyphen, then the city name, looked up from the
        // type dictionaries; without them the row is cleared rather than left showing stale text.
        if (AppSession.hasTypeDics()) {
            String areaName = AppSession.getTypeName(userBean.getProvinceCode(), true) + "-";
            areaName += AppSession.getTypeName(userBean.getCityCode(), true);
            mTvEditUserAddress.setText(areaName);
        } else {
            mTvEditUserAddress.setText("");
        }
        mTvEditAddressInfo.setText(StringUtils.limitLength(userBean.getAddress(), 50));
        // A null date clears its row; otherwise it is formatted with AppSession.dateFormat.
        if (userBean.getCustomerBirthday() != null) {
            mTvEditUserBirthday.setText(TimeUtils.formatDate(userBean.getCustomerBirthday(), AppSession.dateFormat));
        } else {
            mTvEditUserBirthday.setText("");
        }
        if (userBean.getCustomerWorkingTime() != null) {
            mTvEditStartWorkingTime.setText(TimeUtils.formatDate(userBean.getCustomerWorkingTime(), AppSession.dateFormat));
        } else {
            mTvEditStartWorkingTime.setText("");
        }
        mTvEditUserInfo.setText(StringUtils.limitLength(userBean.getPersonalProfile(), 200));


        mTvEditUserLabel.setText(StringUtils.nullToEmpty(userBean.getCustomerPersonalLabel()));
        mTvEditUserCompany.setText(StringUtils.limitLength(userBean.getCustomerCompany(), 30));
        mTvEditUserPosition.setText(StringUtils.limitLength(userBean.getPositionalTitles(), 10));
        mTvEditResearchdirection.setText(StringUtils.limitLength(userBean.getResearchDirection(), 10));


        // Field codes are comma-separated. At most the first three are turned into names and
        // joined with 、, and ... is added only when more remain. For "a,b,c,d" with names A to D,
        // the loop stops at i = 3, the trailing 、 is dropped and the row reads A、B、C...; for
        // "a,b,c" it reads A、B、C.
        String filedValues = userBean.getIndustryField();
        if (!TextUtils.isEmpty(filedValues) && !TextUtils.equals("", filedValues)) {
            int i = 0;
            String str = "", fieldString;
            String[] fieldValues = filedValues.split(",");
            for (i = 0; fieldValues != null && i < fieldValues.length && i < 3; i++) {
                fieldString = AppSession.getIndustryName(fieldValues[i].trim(), true);
                str += fieldString + "、";
            }
            if (str.endsWith("、")) {
                str = str.substring(0, str.length() - 1);
            }
            // With fewer than three codes the loop stops at the list length, so this test holds
            // only for four or more codes.
            if ((i >= 2) && (fieldValues.length > i)) {
                str = str + "...";
            }
            mTvEditUserField.setText(StringUtils.nullToEmpty(str));
        } else {
            mTvEditUserField.setText("");
        }
        // Same three-name summary for the design codes, using the design dictionary to look up
        // names.
        filedValues = userBean.getDesignType();
        if (!TextUtils.isEmpty(filedValues) && !TextUtils.equals("", filedValues)) {
            int i = 0;
            String str = "", fieldString;
            String[] fieldValues = filedValues.split(",");
            for (i = 0; fieldValues != null && i < fieldValues.length && i < 3; i++) {
                fieldString = AppSession.getDesignName(fieldValues[i].trim(), true);
                str += fieldString + "、";
            }
            if (str.endsWith("、")) {
                str = str.substring(0, str.length() - 1);
            }

            if ((i >= 2) && (fieldValues.length > i)) {
                str = str + "...";
            }

            mTvEditUserSecial.setText(StringUtils.nullToEmpty(str));
        } else {
            mTvEditUserSecial.setText("");
        }

    }

    /**
     * Maps the checked button to 1 or 2, with 1 for any other id, and keeps the gender stored
     * before this change in genderValue as the rollback value. It then saves at once with tag
     * 10002. For a stored "1" and a tap on the second button, genderValue becomes 1, userBean gets
     * "2", and a failed save writes "1" back.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int value = 1;
        switch (checkedId) {
            case R.id.rb_user_sex_man:
                value = 1;
                break;
            case R.id.rb_user_sex_girl:
                value = 2;
                break;
        }
        // A null or non-numeric stored gender makes genderValue -1, which a failed save would
        // write back as "-1".
        try {
            genderValue = Integer.parseInt(userBean.getCustomerGender());
        } catch (Exception e) {
            genderValue = -1;
        }
        userBean.setCustomerGender("" + value);
        editUserInfoPresenter.editUserInfo(userBean, 10002);
    }


    /**
     * Builds a two-level options picker over cityList and the index-aligned cityNames; the
     * selection is written into userBean as codes and saved with tag 10003.
     */
    private void showCityPicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String proviceName;
                String cityName;

                // The names are read only to feed the fallback lookups below; empty lists give
                // empty names.
                if (cityList.size() > 0) {
                    proviceName = cityList.get(options1).getPickerViewText();
                } else {
                    proviceName = "";
                }

                if (cityNames.size() > 0 && cityNames.get(options1).size() > 0) {
                    cityName = cityNames.get(options1).get(options2);
                } else {
                    cityName = "";
                }

                // The old codes are saved before being overwritten so that a failed 10003 save can
                // restore them.
                previousProvinceCode = userBean.getProvinceCode();
                previousCityCode = userBean.getCityCode();

                int selected1, selected2;
                // When the selected DicBean is present its code is used directly; otherwise the
                // code is looked up from the displayed name through AppSession.getTypeName with
                // false.
                if (cityList.get(options1) != null) {
                    selected1 = options1;
                    userBean.setProvinceCode(cityList.get(selected1).getCode());
                } else {
                    userBean.setProvinceCode(AppSession.getTypeName(proviceName, false));
                }
                // The city code comes from the province's child at the same index as in cityNames,
                // which loadCityData builds from that same child list; a null or too short child
                // list falls back to the name lookup.
                if (cityList.get(options1).getChildList() != null && options2 < cityList.get(options1).getChildList().size()
                        && cityList.get(options1).getChildList().get(options2) != null) {
                    selected2 = options2;
                    userBean.setCityCode(cityList.get(options1).getChildList().get(selected2).getCode());
                } else {
                    userBean.setCityCode(AppSession.getTypeName(cityName, false));
                }

                editUserInfoPresenter.editUserInfo(userBean, 10003);
            }
        }).setTitleText("城市选择").setDividerColor(0xFF000000).setTextColorCenter(0xFF000000).setContentTextSize(20).build();
        // setPicker takes the province list plus one city-name list per province, so both lists
        // must have the same length and order.
        pvOptions.setPicker(cityList, cityNames);
        pvOptions.show();
    }

    /**
     * Builds one year-month-day picker shared by both date rows. The tag on the row passed to show
     * decides which userBean field receives the date and which save tag is used.
     */
    private void initTimePicker() {
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The tag is cast without a null check, so show must always be called with a row
                // that had setTag(0) or setTag(1).
                int flag = (Integer) v.getTag();
                if (flag == 0) {
                    // originalDate is shared by both date rows, so it only holds the value
                    // replaced by the most recent selection.
                    originalDate = userBean.getCustomerBirthday();
                    userBean.setCustomerBirthday(date);
                    editUserInfoPresenter.editUserInfo(userBean, 10005);
                } else {
                    originalDate = userBean.getCustomerWorkingTime();
                    userBean.setCustomerWorkingTime(date);
                    editUserInfoPresenter.editUserInfo(userBean, 10006);
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();

        // Only a picker built as a dialog has a Dialog here. Its content is stretched to full
        // width at the bottom with no side margins before the window itself is adjusted.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 darkens the screen behind the picker only slightly, on the 0
                // to 1 scale where 0 means no dimming.
                dialogWindow.setDimAmount(0.1f);
            }
        }


    }

    /**
     * Runs on a background thread and does work only while cityList is null. cityNames gets one
     * entry per province, each listing its children's names in order.
     */
    private void loadCityData() {
        if (cityList == null) {
            cityList = AppSession.getTypeDics();

            int i, j;

            cityNames = new ArrayList<List<String>>();
            for (i = 0; i < cityList.size(); i++) {
                List<String> citys = new ArrayList<>();
                // A null child list ends the inner loop at once, adding an empty name list that
                // keeps the indices aligned with cityList.
                for (j = 0; cityList.get(i).getChildList() != null && j < cityList.get(i).getChildList().size(); j++) {
                    citys.add(cityList.get(i).getChildList().get(j).getName());
                }
                cityNames.add(citys);
            }
        }
    }

    /**
     * Handles the outcome of each save by its tag. Only the action ACTION_EDIT_SUCCESS is
     * considered; for each known tag a failure writes back the value saved before the edit, while
     * a success shows a toast and redraws all rows. Unknown tags and any other action are ignored.
     */
    @Override
    public void onEditUserResult(String action, int resultCode, boolean isSuccess) {

        if (TextUtils.equals(action, "ACTION_EDIT_SUCCESS")) {
            // Tag 10000 comes from onFilesUploaded, after a new avatar file has been uploaded; on
            // failure previousAvatar is restored and then emptied.
            if (resultCode == 10000) {
                //编辑头像
                if (!isSuccess) {
                    //编辑头像失败
                    userBean.setAvatarPhotos(previousAvatar);
                    previousAvatar = "";
                } else {
                    //编辑头像成功
                    ToastUtils.show("头像修改成功！");
                    updateView();
                }
            } else if (resultCode == 10003) {
                //编辑地址信息
                if (!isSuccess) {
                    //编辑地址信息失败
                    userBean.setProvinceCode(previousProvinceCode);
                    userBean.setCityCode(previousCityCode);

                } else {
                    //编辑地址信息成功
                    ToastUtils.show("地址信息修改成功！");
                    updateView();
                }
            } else if (resultCode == 10002) {
                //编辑性别
                if (!isSuccess) {
                    //编辑性别失败
                    userBean.setCustomerGender("" + genderValue);
                } else {
                    //编辑性别成功
                    ToastUtils.show("性别信息修改成功！");
                    updateView();
                }
            } else if (resultCode == 10005) {
                //编辑生日
                if (!isSuccess) {
                    //编辑失败
                    //还原数据
                    userBean.setCustomerBirthday(originalDate);
                } else {
                    //编辑成功
                    ToastUtils.show("生日信息修改成功！");
                    updateView();
                }
            } else if (resultCode == 10006) {
                //编辑开始工作时间
                if (!isSuccess) {
                    //编辑失败
                    //还原数据
                    userBean.setCustomerWorkingTime(originalDate);
                } else {
                    //编辑成功
                    ToastUtils.show("开始工作时间修改成功！");
                    updateView();
                }
            } else if (resultCode == 10012) {
                //编辑领域方向
                if (!isSuccess) {
                    //编辑失败
                    //还原数据
                    userBean.setIndustry(previousIndustry);
                    userBean.setIndustryField(previousIndustryField);
                } else {
                    //编辑成功
                    ToastUtils.show("领域方向修改成功！");
                    updateView();
                }
            } else if (resultCode == 10013) {
                //编辑专业技能
                if (!isSuccess) {
                    //编辑失败
                    //还原数据
                    userBean.setDesign(previousDesign);
                    userBean.setDesignType(previousDesignType);
                } else {
                    //编辑成功
                    ToastUtils.show("专业技能修改成功！");
                    updateView();
                }
            }

        }

    }

    /**
     * Shows the presenter's message as a toast; appending "" turns a null message into the text
     * null instead of passing null on.
     */
    @Override
    public void setNamedPair(String action, int resultCode, String resultMsg) {
        ToastUtils.show(resultMsg + "");
    }


    /**
     * Receives 0 for industry fields or any other value for specialties. For the chosen list it
     * gathers the ticked children and shows up to two of their names. It then saves parent codes
     * and child codes as two comma lists under tag 10012 or 10013, keeping the old pair for
     * rollback.
     */
    @Override
    public void onDataChanged(int type) {

        if (type == 0) {
            //项目领域
            if (fieldList != null) {
                String fieldCodes;
                List<DicBean> selectItemList = new ArrayList<>();
                // fieldCodes gets the code of every parent group with at least one ticked child,
                // while selectItemList collects the ticked children themselves.
                fieldCodes = collectCheckedCodes(fieldList, selectItemList);

                int i;
                String value = "";
                // Names of the first two ticked items are joined with 、, and a third item appends
                // ... and stops the loop. One item gives A and two give A、B once the trailing 、 is
                // removed below; three or more give A、B、... because the text then ends with dots.
                for (i = 0; i < selectItemList.size(); i++) {
                    if (i < 2) {
                        value += selectItemList.get(i).getName() + "、";
                    } else {
                        value += "...";
                        break;
                    }
                }

                if (!StringUtils.isEmpty(value)) {
                    if (value.endsWith("、")) {
                        value = value.substring(0, value.length() - 1);

                    }
                }
                mTvEditUserField.setText(StringUtils.nullToEmpty(value));


                // Only ticked items with a non-empty code go into the child code list; items
                // without a code are left out of the saved value.
                String keyValue = "";
                for (i = 0; i < selectItemList.size(); i++) {
                    if (TextUtils.isEmpty(selectItemList.get(i).getCode()) || TextUtils.equals("", selectItemList.get(i).getCode())) {
                        selectItemList.get(i).getName();
                    } else {
                        keyValue += selectItemList.get(i).getCode() + ",";
                    }
                }

                fieldCodes = AppSession.trimTrailingComma(fieldCodes);
                value = AppSession.trimTrailingComma(keyValue);

                // The old parent and child code strings are stored first, so a failed 10012 save
                // can restore both.
                previousIndustry = userBean.getIndustry();
                previousIndustryField = userBean.getIndustryField();

                // Parent codes go to industry and child codes to industryField, which updateView
                // later expands into names.
                userBean.setIndustry(fieldCodes);
                userBean.setIndustryField(value);

                editUserInfoPresenter.editUserInfo(userBean, 10012);
            }
        } else {
            //专业技能
            if (specialtyList != null) {
                String fieldCodes;
                List<DicBean> selectItemList = new ArrayList<>();
                // Same steps for the specialty dictionary, with parent codes saved to design and
                // child codes to designType under tag 10013.
                fieldCodes = collectCheckedCodes(specialtyList, selectItemList);

                int i;
                String value = "";
                for (i = 0; i < selectItemList.size(); i++) {
                    if (i < 2) {
                        value += selectItemList.get(i).getName() + "、";
                    } else {
                        value += "...";
                        break;
                    }
                }

                if (!StringUtils.isEmpty(value)) {
                    if (value.endsWith("、")) {
                        value = value.substring(0, value.length() - 1);

                    }
                }
                mTvEditUserSecial.setText(StringUtils.nullToEmpty(value));

                String keyValue = "";
                for (i = 0; i < selectItemList.size(); i++) {
                    if (TextUtils.isEmpty(selectItemList.get(i).getCode()) || TextUtils.equals("", selectItemList.get(i).getCode())) {
                        selectItemList.get(i).getName();
                    } else {
                        keyValue += selectItemList.get(i).getCode() + ",";
                    }
                }

                fieldCodes = AppSession.trimTrailingComma(fieldCodes);
                value = AppSession.trimTrailingComma(keyValue);

                // The old design pair is kept so that a failed 10013 save can restore both values.
                previousDesign = userBean.getDesign();
                previousDesignType = userBean.getDesignType();

                userBean.setDesign(fieldCodes);
                userBean.setDesignType(value);

                editUserInfoPresenter.editUserInfo(userBean, 10013);
            }
        }
    }

    /**
     * Walks one level of children under each top-level entry. Each checked child is appended to
     * checkedItemList, and a parent's code plus a comma is written once if any of its children is
     * checked. With parent P1 having a ticked child and P2 none, the result is "P1," and the list
     * holds just that child. Top-level entries with a null child list add nothing, and checks on
     * top-level entries are never read.
     */
    private String collectCheckedCodes(@NotNull List<DicBean> dataList, @NonNull List<DicBean> checkedItemList) {
        StringBuffer checkeBuffer = new StringBuffer();
        List<DicBean> childList;
        boolean isCheck = false;

        for (int i = 0; i < dataList.size(); i++) {
            childList = dataList.get(i).getChildList();
            isCheck = false;

            for (int j = 0; childList != null && j < childList.size(); j++) {
                if (childList.get(j).isCheck()) {
                    checkedItemList.add(childList.get(j));
                    isCheck = true;
                }
            }
            if (isCheck) {
                checkeBuffer.append(dataList.get(i).getCode() + ",");
            }
        }
        return checkeBuffer.toString();
    }


    /**
     * Sets a white status bar with automatic dark icons, pads the toolbar below it, and lets
     * ImmersionBar adjust the layout when the soft keyboard opens.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }


    /**
     * 启动入口
     *
     * @param context
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        context.startActivity(intent);
    }


    /**
     * The lazily created TakePhoto gets the saved bundle before the base class runs, paired with
     * onSaveInstanceState below, so it can pick up its own state after the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses only the first returned image and its compressed path. A missing file aborts with a
     * toast, and a name longer than 50 characters is renamed through AppSession.truncateFileName
     * before upload. The file is sent under the form key file, and the flow continues in
     * onFilesUploaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        List<TImage> imageResult = result.getImages();

        if (imageResult != null && imageResult.size() > 0) {
            if (imageResult.get(0) != null) {
                File headFile = new File(imageResult.get(0).getCompressPath());

                LogUtils.e("takeSuccess", "" + imageResult.get(0));
                if (!headFile.exists()) {
                    ToastUtils.show("裁剪图片出错，文件不存在");
                    return;
                }
                if (headFile.getName().length() > 50) {
                    //重命名
                    String newName = AppSession.truncateFileName(headFile.getParent(), headFile.getName());
                    FileUtils.rename(headFile, newName);
                    // A File keeps the path it was made with, so after the rename a new File is
                    // built from the parent directory and the new name.
                    headFile = new File(headFile.getParent(), newName);
                }

                Map<String, File> params = new TreeMap();
                params.put("file", headFile);
                uploadFilePresenter.uploadFiles(params);
            }
        }
    }

    /**
     * Shows one fixed toast for every failure; the detail message goes only to the log.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.show("拍照失败！");
        LogUtils.e(className, "Take Fail = " + msg);
    }

    /**
     * A cancelled photo action is only logged, and the avatar stays as it was.
     */
    @Override
    public void takeCancel() {
        LogUtils.e(className, "Take 操作取消");
    }

    /**
     * Called through the InvokeListener bound in getTakePhoto. When the answer is WAIT, the
     * pending call's parameters are kept in invokeParam so onRequestPermissionsResult can resume
     * it after the user responds.
     */
    @Override
    public PermissionManager.TPermissionType checkPermission(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Creates the TakePhoto instance once, wrapped by TakePhotoInvocationHandler with this
     * activity as its listener, and returns the same object afterwards. The lifecycle forwards and
     * the photo dialog all go through here, so they share one instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /**
     * Forwards permission results to PermissionManager after the framework call; invokeParam is
     * the last call left waiting and stays null if checkPermission never returned WAIT.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the pending photo action with the parameter saved in checkPermission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    /**
     * Messages from the upload presenter are shown as plain toasts.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * Only the first uploaded file is used. The current avatar id is kept in previousAvatar, then
     * the new safe id and numeric id are written to userBean and saved with tag 10000;
     * onEditUserResult restores the old id if that save fails.
     */
    @Override
    public void onFilesUploaded(List<FileInfoBean> fileInfoBeans) {

        if (fileInfoBeans != null && fileInfoBeans.size() > 0) {
            if (fileInfoBeans.get(0) != null) {
                previousAvatar = userBean.getAvatarPhotos();
                String avatarId = fileInfoBeans.get(0).getSafeId();
                userBean.setAvatarPhotos(avatarId);
                userBean.setCustomerPhoto("" + fileInfoBeans.get(0).getId());
                editUserInfoPresenter.editUserInfo(userBean, 10000);

                userBean.setAvatarPhotos(fileInfoBeans.get(0).getSafeId());

            }
        }
    }

    /**
     * An upload failure shows a fixed toast and leaves userBean untouched, since its avatar fields
     * only change once an upload succeeds.
     */
    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.show("公司Logo上传失败，请检查网络设置。");
    }

    @Override
    public void onProgress(File progressFile, long fileSize, long totalSize, float percent, int spentTime, int totalFileCounter) {
        //nothing to do here
    }

    /**
     * This screen takes no action on named objects or flags; save outcomes are handled in
     * onEditUserResult instead.
     */
    @Override
    public <M> void setNamedObject(String action, M data) {

    }

    @Override
    public void setNamedFlag(String action, boolean success) {

    }
}
