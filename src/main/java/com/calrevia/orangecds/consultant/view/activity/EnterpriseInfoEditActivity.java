/*
 * Lets a signed-in user view and change their company profile: the logo, city, founding date,
 * industry fields, specialties, and links to separate editor screens for the text fields.
 * refreshInfo copies the session's UserBean and its enterprise into the labels. Each in-place edit
 * first saves the old values in fields, writes the new ones into that shared user object, then
 * sends it to EditEnterprisePresenter with a request code. onEditEnterpriseResult uses that code
 * to either show success and redraw, or put the saved values back. Logo changes go through a
 * chain: photo capture or pick, upload, then an enterprise edit with the uploaded file's ids.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.EnterpriseBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.EditEnterprisePresenter;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.UploadFilePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.consultant.presenter.iface.IEditEnterpriseInfoView;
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
 * Implements five callback interfaces. IEditEnterpriseInfoView gets edit results, IUploadFileView
 * gets upload results, TakePhoto.TakeResultListener gets photo results, InvokeListener handles
 * permission checks for photo actions, and IDataChangeNoticeListener gets selections from the
 * bottom picker dialog.
 */
public class EnterpriseInfoEditActivity extends BaseActivity implements IDataChangeNoticeListener, IEditEnterpriseInfoView, IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_edit_enterpriseicon)
    CircleImageView mIvEditEnterpriseIcon;
    @BindView(R.id.ll_edit_enterpriseicon)
    LinearLayoutCompat mLlEnterpriseIcon;
    @BindView(R.id.tv_edit_enterprisename)
    TextView mTvEditEnterpriseName;
    @BindView(R.id.ll_edit_enterprisename)
    LinearLayoutCompat mLlEnterpriseName;
    @BindView(R.id.tv_edit_enterprisecity)
    TextView mTvEditEnterpriseCity;
    @BindView(R.id.ll_edit_enterprisecity)
    LinearLayoutCompat mLlEnterpriseCity;
    @BindView(R.id.tv_edit_enterprisecontact)
    TextView mTvEditEnterpriseContact;
    @BindView(R.id.ll_edit_enterprisecontact)
    LinearLayoutCompat mLlEnterpriseContact;
    @BindView(R.id.tv_edit_enterprisewww)
    TextView mTvEditEnterpriseWWW;
    @BindView(R.id.ll_edit_enterprisewww)
    LinearLayoutCompat mLlEnterpriseWWW;
    @BindView(R.id.tv_edit_enterpriseaddressinfo)
    TextView mTvEditEnterpriseAddressInfo;
    @BindView(R.id.ll_edit_enterpriseaddressinfo)
    LinearLayoutCompat mLlEnterpriseAddress;
    @BindView(R.id.ll_edit_enterprisescale)
    LinearLayoutCompat mLlEnterpriseScale;
    @BindView(R.id.tv_edit_enterprisescale)
    TextView mTvEditEnterpriseScale;
    @BindView(R.id.ll_edit_enterprisecapital)
    LinearLayoutCompat mLlEnterpriseCapital;
    @BindView(R.id.tv_edit_enterprisecatipal)
    TextView mTvEditEnterpriseCatipal;
    @BindView(R.id.ll_edit_businessscope)
    LinearLayoutCompat mLlEditBusinessscope;
    @BindView(R.id.tv_edit_businessscope)
    TextView mTvEditBusinessscope;
    @BindView(R.id.ll_edit_enterpriselabel)
    LinearLayoutCompat mLlEditEnterpriseLabel;
    @BindView(R.id.tv_edit_enterpriselabel)
    TextView mTvEditEnterpriseLabel;
    @BindView(R.id.ll_edit_enterprisebrief)
    LinearLayoutCompat mLlEditEnterpriseBrief;
    @BindView(R.id.tv_edit_enterprisebrief)
    TextView mTvEditEnterpriseBrief;
    @BindView(R.id.ll_edit_researchdirection)
    LinearLayoutCompat mLlEditResearchDirection;
    @BindView(R.id.tv_edit_researchdirection)
    TextView mTvEditResearchDirection;
    @BindView(R.id.ll_edit_profession)
    LinearLayoutCompat mLlEditProfession;
    @BindView(R.id.tv_edit_profession)
    TextView mTvEditProfession;
    @BindView(R.id.ll_edit_enterprisefield)
    LinearLayoutCompat mLlEditEnterpriseField;
    @BindView(R.id.tv_edit_enterprisefield)
    TextView mTvEditEnterpriseField;
    @BindView(R.id.ll_edit_enterprisecreate_time)
    LinearLayoutCompat mLlEnterpriseCreateTime;
    @BindView(R.id.tv_edit_enterprisecreate_time)
    TextView mTvEditEnterpriseCreateTime;

    /**
     * Created when the field is initialised and handed to the base class in createPresenters.
     * Every in-place edit, and its result, goes through this presenter.
     */
    private EditEnterprisePresenter editPresenter = new EditEnterprisePresenter(this);
    private PickPhotoDialog photoDialog;

    /**
     * Uploads the chosen logo image. Its success callback, onFilesUploaded, starts the enterprise
     * edit with code 11000.
     */
    private UploadFilePresenter uploadPresenter = new UploadFilePresenter(this);
    private UserBean user;
    private TakePhotoHelper takePhotoHelper;

    private TimePickerView timePicker;

    private BottomDialogFragment bottomDialog;

    /**
     * Values from before the last in-place edit. onEditEnterpriseResult writes them back when the
     * server rejects that edit, so the shared user object matches the server again.
     */
    private String oldAvatarPhotos;
    private String oldCustomerPhoto;
    private String oldProvinceCode;
    private String oldCityCode;
    private Date oldCreationTime;

    /**
     * Province dictionary list. It stays null until loadCityData runs on a background thread;
     * while it is null, a tap on the city row starts that load instead of showing the picker.
     */
    private List<DicBean> cityList;
    /**
     * Child names for each province, in the same order as cityList, so that cityChildNames.get(i)
     * holds the city names of cityList.get(i). The picker uses both lists as linked columns.
     */
    private List<List<String>> cityChildNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterpriseinfoedit;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Handles every row bound here. The text-field rows open editor screens with request codes of
     * 11000 or above, which onActivityResult uses to redraw. The city, logo, date and dictionary
     * rows edit in place.
     */
    @Override
    @OnClick({R.id.ib_left, R.id.ll_edit_enterpriseicon,
        R.id.ll_edit_enterprisecity, R.id.ll_edit_enterprisecontact, R.id.ll_edit_enterprisewww,
        R.id.ll_edit_enterpriseaddressinfo, R.id.ll_edit_businessscope, R.id.ll_edit_researchdirection,
        R.id.ll_edit_enterprisescale, R.id.ll_edit_enterprisecapital, R.id.ll_edit_enterpriselabel,
        R.id.ll_edit_profession, R.id.ll_edit_enterprisefield,
        R.id.ll_edit_enterprisecreate_time, R.id.ll_edit_enterprisebrief})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_edit_enterpriseicon:
                // Closes any earlier photo dialog before making a new one, so two dialogs are
                // never open and the field only ever holds the one on screen.
                if (photoDialog != null) {
                    photoDialog.dismiss();
                    photoDialog = null;
                }
                // Mode 2 is used when the enterprise has no logo, and mode 3 when it has one. Only
                // the mode 3 handler turns on cropping before it takes or picks a photo.
                if (user.getCdsEnterprise() == null || StringUtils.isEmpty(user.getCdsEnterprise().getLogo())) {
                    this.photoDialog = new PickPhotoDialog(this, 2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Ignores a second tap in quick succession, so one tap sends only one
                            // camera or gallery request.
                            if (ClickUtils.isFastDoubleClick())
                                return;
                            switch (view.getId()) {
                                case R.id.tv_takephoto:
                                    // If the permission is missing, this only asks for it, and the
                                    // user must tap again once it is granted. Otherwise the helper
                                    // runs the action chosen by the tapped view, through the
                                    // TakePhoto proxy.
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        takePhotoHelper.dispatchPhotoAction(view, EnterpriseInfoEditActivity.this.getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_pickphoto:
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.dispatchPhotoAction(view, EnterpriseInfoEditActivity.this.getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_maxphoto:
                                    // Opens the full-screen viewer on the current logo, built from
                                    // the file storage download path plus the logo id.
                                    PhotoImageActivity.start(EnterpriseInfoEditActivity.this, "https://files.example/filestorage/download-s/" + user.getCdsEnterprise().getLogo());
                                    break;
                            }
                            // Runs after every option, including a permission request, so the
                            // dialog is closed and its reference cleared whatever the outcome.
                            photoDialog.dismiss();
                            photoDialog = null;
                        }
                    });
                } else {
                    this.photoDialog = new PickPhotoDialog(this, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickUtils.isFastDoubleClick())
                                return;
                            switch (view.getId()) {
                                case R.id.tv_takephoto:
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        // Turns on cropping with the value 1 before the capture.
                                        // The result then comes back through takeSuccess as a
                                        // compressed file path.
                                        takePhotoHelper.setCropConfig(true, 1);
                                        takePhotoHelper.dispatchPhotoAction(view, EnterpriseInfoEditActivity.this.getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_pickphoto:
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.setCropConfig(true, 1);
                                        takePhotoHelper.dispatchPhotoAction(view, EnterpriseInfoEditActivity.
                                            this.getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_maxphoto:
                                    PhotoImageActivity.start(EnterpriseInfoEditActivity.this, "https://files.example/filestorage/download-s/" + user.getCdsEnterprise().getLogo());
                                    break;
                            }
                            photoDialog.dismiss();
                            photoDialog = null;
                        }
                    });
                }
                // Shows whichever of the two dialogs was just built.
                this.photoDialog.show();
                break;
            case R.id.ll_edit_enterprisecity:
                // The city picker needs the type dictionaries. If they are not cached yet, this
                // starts a dictionary load and returns, and the user has to tap again.
                if (!AppSession.hasTypeDics()) {
                    ToastUtils.show("数据缓存中！");
                    HomePresenter presenter = new HomePresenter(this);
                    presenter.loadDictionaries();
                    return;
                }
                // The first tap after the dictionaries arrive builds the city lists off the main
                // thread and returns at once. A later tap opens the picker.
                if (cityList == null) {
                    new Thread() {
                        @Override
                        public void run() {
                            loadCityData();
                        }
                    }.start();

                    ToastUtils.show("数据缓存中，稍等片刻！");
                    return;
                }
                showCityPicker();
                break;
            case R.id.ll_edit_enterprisecontact:
                // The contact and homepage editors both use code 11011. Any result at or above
                // 11000 just triggers refreshInfo, so sharing the code does no harm.
                startActivityForResult(new Intent(this, EditEnterpriseContactActivity.class), 11011);
                break;
            case R.id.ll_edit_enterprisewww:
                startActivityForResult(new Intent(this, EditEnterpriseWWWActivity.class), 11011);
                break;
            case R.id.ll_edit_enterpriseaddressinfo:
                EditAddressInfoActivity.start(this, 11002);
                break;
            case R.id.ll_edit_enterprisescale:
                EditEnterpriseScaleActivity.start(this, 11003);
                break;
            case R.id.ll_edit_enterprisecapital:
                EditEnterpriseRegCapitalActivity.start(this, 11004);
                break;
            case R.id.ll_edit_businessscope:
                EditBusinessScopeActivity.start(this, 11005);
                break;
            case R.id.ll_edit_enterprisebrief:
                EditUserInfoActivity.start(this, 11007);
                break;
            case R.id.ll_edit_enterpriselabel:
                EditLabelsActivity.start(this, 11006);
                break;
            case R.id.ll_edit_researchdirection:
                EditUserResearchDirectionActivity.startForResult(this, 11008);
                break;
            case R.id.ll_edit_profession:
                // The profession picker needs the design dictionaries in the session. Without them
                // the tap only shows a toast.
                if (!AppSession.hasDesignDics()) {
                    ToastUtils.show("获取数据中...");
                    return;
                }
                // Resets the dictionaries' checked flags before the list is passed to the dialog.
                // collectCheckedNames later reads those same flags, so they must start from a
                // known state.
                AppSession.restoreCheckedDics();
                professionList = AppSession.getDesignDics();
                if (bottomDialog != null)
                    bottomDialog.dismissDialog();
                bottomDialog = null;
                // Type 1 marks the profession list, and this activity is passed as the change
                // listener. onDataChanged treats any type other than 0 as the profession case. Any
                // older dialog is closed first so only one is on screen.
                bottomDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, professionList, 1, this);
                bottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ll_edit_enterprisefield:
                if (!AppSession.hasIndustryDics()) {
                    ToastUtils.show("获取数据中...");
                    return;
                }
                AppSession.restoreCheckedDics();
                industryList = AppSession.getIndustryDics();
                if (bottomDialog != null)
                    bottomDialog.dismissDialog();
                bottomDialog = null;
                // Type 0 marks the industry list, which matches the projectType == 0 branch in
                // onDataChanged.
                bottomDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, industryList, 0, this);
                bottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ll_edit_enterprisecreate_time:
                // Tags the row with 0 before the picker is shown from it.
                view.setTag(0);
                timePicker.show(view);
                break;
        }
    }

    /**
     * TakePhoto sees every result first, because camera, gallery and crop results also come back
     * here. Results with codes of 11000 or above from this screen's editors redraw only when they
     * return RESULT_OK, since the editors change the shared user object.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 11000 && resultCode == Activity.RESULT_OK) {
            refreshInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("编辑基本信息");
        // The same UserBean instance from the session is used everywhere here, so in-place edits
        // change the session's copy directly.
        user = AppSession.getCurrentUser();
        if (user == null) {
            ToastUtils.show("企业信息为空！");
            finish();
            return;
        }
        // The time picker is built only after user is known to be set, because its select handler
        // reads user.
        initTimePicker();
        if (user != null) {
            refreshInfo();
        }
    }


    /**
     * If the dictionaries are already cached, the city lists are built on a worker thread. If not,
     * they are requested, and the city row's click handler builds the lists later.
     */
    @Override
    protected void initListeners() {
        if (!AppSession.hasTypeDics()) {
            HomePresenter presenter = new HomePresenter(this);
            presenter.loadDictionaries();
        } else {
            new Thread() {
                @Override
                public void run() {
                    loadCityData();
                }
            }.start();
        }
        // Created here, so the photo dialog's handlers can use it only after initListeners has
        // run.
        takePhotoHelper = new TakePhotoHelper();

    }


    /**
     * Closes the photo dialog and the bottom dialog before teardown. The fragment uses
     * dismissAllowingStateLoss because the activity's state may already be saved by now.
     */
    @Override
    protected void onDestroy() {
        if (photoDialog != null)
            photoDialog.dismiss();
        photoDialog = null;
        if (bottomDialog != null)
            bottomDialog.dismissAllowingStateLoss();
        bottomDialog = null;
        super.onDestroy();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{editPresenter, uploadPresenter};
    }

    /**
     * Redraws every label from user and its enterprise. Each text is passed through
     * StringUtils.truncate with a length limit for that field; for example, the name allows 30 and
     * the business scope 200. It is called after the first load, after a successful in-place edit,
     * and after any editor screen returns.
     */
    private void refreshInfo() {
        EnterpriseBean enterpriseBean = user.getCdsEnterprise();
        // Loads the logo from file storage when an id is present, with the default icon as
        // placeholder. Otherwise it shows the default icon directly.
        if (!StringUtils.isEmpty(user.getCdsEnterprise().getLogo())) {
            ImageLoaderUtils.loadImage(this, "https://files.example/filestorage/download-s/" + user.getCdsEnterprise().getLogo(),
                mIvEditEnterpriseIcon, R.mipmap.editinfo_usericon);
        } else {
            mIvEditEnterpriseIcon.setImageResource(R.mipmap.editinfo_usericon);
        }
        mTvEditEnterpriseName.setText(StringUtils.truncate(enterpriseBean.getName(), 30));
        // Builds the text as "province-city" from the province and city codes, using the type
        // dictionary names. If the dictionaries are not cached yet, it shows nothing rather than
        // raw codes.
        if (AppSession.hasTypeDics()) {
            String city = AppSession.getTypeName(user.getProvinceCode(), true) + "-";
            city += AppSession.getTypeName(user.getCityCode(), true);
            mTvEditEnterpriseCity.setText(city);
        } else
            mTvEditEnterpriseCity.setText("");

        // Shows the founding date in the session's date format, or blank when none is set.
        if (user.getCdsEnterprise().getEnterpriseCreationTime() != null) {
            mTvEditEnterpriseCreateTime.setText(TimeUtils.formatDate(user.getCdsEnterprise().getEnterpriseCreationTime(), AppSession.dateFormat));
        } else
            mTvEditEnterpriseCreateTime.setText("");

        mTvEditEnterpriseContact.setText(StringUtils.truncate(user.getCdsEnterprise().getContact(), 10));
        mTvEditEnterpriseWWW.setText(StringUtils.truncate(user.getCdsEnterprise().getHomepageUrl(), 40));
        mTvEditEnterpriseAddressInfo.setText(StringUtils.truncate(user.getAddress(), 50));
        // Shows the raw size and capital values with a unit appended, so an empty value still
        // shows just the unit.
        mTvEditEnterpriseScale.setText(StringUtils.truncate(enterpriseBean.getCompanySizeCode(), 5) + "人");
        mTvEditEnterpriseCatipal.setText(StringUtils.truncate(enterpriseBean.getRegisteredCapital(), 9) + "万");

        mTvEditBusinessscope.setText(StringUtils.truncate(enterpriseBean.getBusinessScope(), 200));
        mTvEditEnterpriseLabel.setText(StringUtils.emptyIfNull(user.getCustomerPersonalLabel()));
        mTvEditEnterpriseBrief.setText(StringUtils.truncate(user.getPersonalProfile(), 200));

        mTvEditResearchDirection.setText(StringUtils.truncate(user.getResearchDirection(), 10));

        // The industry field holds comma-separated codes that are mapped to names. At most three
        // names are shown, joined by 、; an ellipsis is added only when codes are left over.
        String opncodes = user.getIndustryField();
        if (!(TextUtils.isEmpty(opncodes) || TextUtils.equals("", opncodes))) {
            String[] array = opncodes.split(",");
            String setText = "";
            int count = 0;
            // Stops after three entries. With codes "a,b,c,d" the loop adds three names and leaves
            // count at 3. With exactly three codes the loop also ends at count 3.
            for (; array != null && count < array.length; count++) {
                if (count >= 3)
                    break;
                setText += AppSession.getIndustryName(array[count].trim(), true) + "、";
            }
            if (setText.endsWith("、"))
                setText = setText.substring(0, setText.length() - 1);

            // Continuing the trace: for "a,b,c,d", count is 3 and the length is 4, so "..." is
            // appended. For "a,b,c", the length is 3, which is not more than count, so there is no
            // ellipsis. For one or two codes, no entries are left over.
            if (count >= 2 && array.length > count)
                setText += "...";
            mTvEditEnterpriseField.setText(StringUtils.emptyIfNull(setText));
        } else
            mTvEditEnterpriseField.setText("");

        // Uses the same three-name rule for the comma-separated design codes, with design
        // dictionary names.
        String protitle = user.getDesignType();
        if (!(TextUtils.isEmpty(protitle) || TextUtils.equals("", protitle))) {
            String[] parray = protitle.split(",");
            String professtext = "";
            int pi = 0;
            for (; parray != null && pi < parray.length; pi++) {
                if (pi >= 3)
                    break;
                professtext += AppSession.getDesignName(parray[pi].trim(), true) + "、";
            }
            if (professtext.endsWith("、"))
                professtext = professtext.substring(0, professtext.length() - 1);

            if (pi >= 2 && parray.length > pi)
                professtext += "...";
            mTvEditProfession.setText(StringUtils.emptyIfNull(professtext));
        } else
            mTvEditProfession.setText("");

    }

    /**
     * Builds a two-column picker from the province list and its child names. Confirming a choice
     * saves the old codes, writes the new ones, and sends edit code 11002.
     */
    private void showCityPicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pickerLinkage = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The guards keep an empty province or child list from throwing. In that case the
                // name stays empty.
                String province = "";
                if (cityList.size() > 0)
                    province = cityList.get(options1).getPickerViewText();

                String city = "";
                if (cityChildNames.size() > 0 && cityChildNames.get(options1).size() > 0)
                    city = cityChildNames.get(options1).get(options2);
                // Saves the current codes before changing them, so a failed 11002 edit can restore
                // them in onEditEnterpriseResult.
                oldProvinceCode = user.getProvinceCode();
                oldCityCode = user.getCityCode();
                // Prefers the code stored on the picked dictionary entry. When the entry is null,
                // the code is looked up from the shown name with getTypeName(..., false), the
                // reverse of the name lookup in refreshInfo.
                if (cityList.get(options1) != null) {
                    user.setProvinceCode(cityList.get(options1).getCode());
                } else {
                    user.setProvinceCode(AppSession.getTypeName(province, false));
                }
                // Uses the child entry's code only if the child list exists, options2 is inside
                // it, and the entry is not null. Otherwise it falls back to a name lookup.
                if (cityList.get(options1).getChildList() != null && options2 < cityList.get(options1).getChildList().size()
                        && cityList.get(options1).getChildList().get(options2) != null) {
                    user.setCityCode(cityList.get(options1).getChildList().get(options2).getCode());
                } else {
                    user.setCityCode(AppSession.getTypeName(city, false));
                }
                // Sends the whole user object. onEditEnterpriseResult finishes the change or
                // reverts it.
                editPresenter.editEnterpriseInfo(user, 11002);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).
            build();
        // The two lists must have the same order and length for the linked columns to match
        // provinces with their cities.
        pickerLinkage.setPicker(cityList, cityChildNames);
        pickerLinkage.show();
    }

    /**
     * Runs on a worker thread. It takes the type dictionaries as provinces and, for each one, adds
     * a list of its children's names to cityChildNames at the same index. A province with no
     * children gets an empty list, so the indexes stay matched.
     */
    private void loadCityData() {
        if (cityList == null) {
            cityList = AppSession.getTypeDics();
            for (int i = 0; i < cityList.size(); i++) {//遍历省份
                List<String> sonNames = new ArrayList<>();//该省的子节点数组
                for (int j = 0; cityList.get(i).getChildList() != null && j < cityList.get(i).getChildList().size(); j++) {
                    sonNames.add(cityList.get(i).getChildList().get(j).getName());
                }
                cityChildNames.add(sonNames);
            }
        }
    }

    /**
     * Only the "ACTION_EDIT_SUCCESS" tag is handled here. eyetype is the code given to
     * editEnterpriseInfo. If resultBoolean is false, the values saved before that edit are put
     * back; if true, a toast is shown and the labels are redrawn.
     */
    @Override
    public void onEditEnterpriseResult(String tag, int eyetype, boolean resultBoolean) {
        if (TextUtils.equals(tag, "ACTION_EDIT_SUCCESS")) {

            // Code 11000 is the logo edit from onFilesUploaded. Its rollback restores the two
            // photo fields saved there.
            if (eyetype == 11000) {
                if (!resultBoolean) {
                    user.setAvatarPhotos(oldAvatarPhotos);
                    user.setCustomerPhoto(oldCustomerPhoto);
                } else {
                    ToastUtils.show("头像修改成功！");
                    refreshInfo();
                }
            } else if (eyetype == 11002) {
                if (!resultBoolean) {
                    user.setProvinceCode(oldProvinceCode);
                    user.setCityCode(oldCityCode);
                } else {
                    ToastUtils.show("城市信息修改成功！");
                    refreshInfo();
                }
            } else if (eyetype == 11009) {
                if (!resultBoolean) {
                    user.setIndustry(savedIndustry);
                    user.setIndustryField(savedIndustryField);
                } else {
                    ToastUtils.show("业务领域修改成功！");
                    refreshInfo();
                }

            } else if (eyetype == 11010) {
                if (!resultBoolean) {
                    user.setDesign(savedDesign);
                    user.setDesignType(savedDesignType);
                } else {
                    ToastUtils.show("擅长专业修改成功！");
                    refreshInfo();
                }
            } else if (eyetype == 11012) {
                if (!resultBoolean) {
                    user.getCdsEnterprise().setEnterpriseCreationTime(oldCreationTime);
                } else {
                    ToastUtils.show("成立时间修改成功！");
                    refreshInfo();
                }
            }
        }

    }

    /**
     * Only shows the message text as a toast, with null shown as "null".
     */
    @Override
    public void setNamedPair(String action, int sourceView, String s) {
        ToastUtils.show(s + "");
    }

    /**
     * Industry and design values from before the last picker edit. onEditEnterpriseResult restores
     * them for codes 11009 and 11010.
     */
    private String savedIndustry;
    private String savedIndustryField;
    private String savedDesign;
    private String savedDesignType;

    /**
     * The dictionary lists last handed to the bottom dialog. onDataChanged reads their checked
     * flags, and it does nothing while the list for the given type is still null.
     */
    private List<DicBean> industryList = null;
    private List<DicBean> professionList = null;

    /**
     * Called with the type given to BottomDialogFragment: 0 for industry, any other value for
     * profession. Each branch collects the checked children, updates the label, stores the parent
     * codes and child codes on the user, and sends the edit.
     */
    @Override
    public void onDataChanged(int projectType) {
        if (projectType == 0) {
            if (industryList != null) {
                List<DicBean> checkedArts = new ArrayList<>();
                // Fills checkedArts with the checked children and returns the parent codes that
                // have at least one checked child.
                String checkedCodes = collectCheckedNames(industryList, checkedArts);

                String setText = "";
                int count = 0;
                // Unlike refreshInfo, this shows at most two names. With three checked children A,
                // B and C, the loop adds "A、" and "B、", then reaches count 2, appends "..." and
                // stops, giving "A、B、...". With two children it gives "A、B、", and the trailing 、
                // is then removed.
                for (int i = 0; i < checkedArts.size(); i++) {
                    if (count >= 2) {
                        setText += "...";
                        break;
                    }
                    setText += checkedArts.get(i).getName() + "、";
                    count++;
                }
                // Removes only a trailing 、, which is present when two or fewer names were added.
                if (!StringUtils.isEmpty(setText)) {
                    if (setText.endsWith("、"))
                        setText = setText.substring(0, setText.length() - 1);
                }
                mTvEditEnterpriseField.setText(StringUtils.emptyIfNull(setText));

                // Joins the checked children's codes with commas and skips children with an empty
                // code. These codes become industryField, which refreshInfo later splits on
                // commas.
                String opncodes = "";
                for (int i = 0; i < checkedArts.size(); i++) {
                    if (TextUtils.isEmpty(checkedArts.get(i).getCode()) || TextUtils.equals("", checkedArts.get(i).getCode())) {
                        String airtdname = checkedArts.get(i).getName();
                    } else {
                        opncodes += checkedArts.get(i).getCode() + ",";
                    }
                }

                // Parent codes go to industry and child codes to industryField, each passed
                // through trimTrailingComma.
                String industry = AppSession.trimTrailingComma(checkedCodes);
                String industryField = AppSession.trimTrailingComma(opncodes);

                // Saves the old pair right before overwriting it, for rollback when code 11009
                // fails.
                savedIndustry = user.getIndustry();
                savedIndustryField = user.getIndustryField();
                user.setIndustry(industry);
                user.setIndustryField(industryField);
                // The label above has already changed, so on failure only the user fields are
                // reverted.
                editPresenter.editEnterpriseInfo(user, 11009);
                return;
            }
        } else {

            // Same steps as the industry branch, on the design dictionaries, writing design and
            // designType and sending code 11010.
            if (professionList != null) {
                List<DicBean> checkedArts = new ArrayList<>();
                String checkedCodes = collectCheckedNames(professionList, checkedArts);

                String setText = "";
                int count = 0;
                for (int i = 0; i < checkedArts.size(); i++) {
                    if (count >= 2) {
                        setText += "...";
                        break;
                    }
                    setText += checkedArts.get(i).getName() + "、";
                    count++;
                }
                if (!StringUtils.isEmpty(setText)) {
                    if (setText.endsWith("、"))
                        setText = setText.substring(0, setText.length() - 1);
                }
                mTvEditProfession.setText(StringUtils.emptyIfNull(setText));

                String opncodes = "";
                for (int i = 0; i < checkedArts.size(); i++) {
                    if (TextUtils.isEmpty(checkedArts.get(i).getCode()) || TextUtils.equals("", checkedArts.get(i).getCode())) {
                        String airtdname = checkedArts.get(i).getName();
                    } else {
                        opncodes += checkedArts.get(i).getCode() + ",";
                    }
                }
                String design = AppSession.trimTrailingComma(checkedCodes);
                String designType = AppSession.trimTrailingComma(opncodes);

                savedDesign = user.getDesign();
                savedDesignType = user.getDesignType();
                user.setDesign(design);
                user.setDesignType(designType);
                // The return here matches the industry branch. A null professionList changes
                // nothing.
                editPresenter.editEnterpriseInfo(user, 11010);
                return;
            }
        }
    }

    /**
     * 获取该列表的选中项
     *
     * @param city  父节点列表
     * @param array 选中的子节点列表
     * @return 含选中子节点的父节点编码，以逗号分隔
     */
    private String collectCheckedNames(@NotNull List<DicBean> city, @NonNull List<DicBean> array) {
        // Builds a string of parent codes, each followed by a comma. For example, parents P1
        // (child a checked), P2 (none checked) and P3 (child c checked) give "P1,P3," and add a
        // and c to array in that order.
        StringBuffer codestext = new StringBuffer("");
        for (int i = 0; i < city.size(); i++) {
            List<DicBean> child = city.get(i).getChildList();
            boolean isAddCode = false;
            // A null child list is treated as empty, so that parent adds no code.
            for (int j = 0; child != null && j < child.size(); j++) {
                if (child.get(j).isCheck()) {
                    array.add(child.get(j));
                    isAddCode = true;
                }
            }
            // Adds each parent at most once, however many of its children are checked.
            if (isAddCode)
                codestext.append(city.get(i).getCode() + ",");
        }
        return codestext.toString();
    }


    //沉浸式状态栏
    @Override
    protected void initImmersionBar() {
        // Pins the toolbar below the white status bar, switches the status icons to dark for a
        // light background, and lets the keyboard push the content up.
        ImmersionBar.with(this)
            .titleBar(mToolbar)
            .statusBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .keyboardEnable(true)
            .fullScreen(false)
            .init();
    }

    /**
     * Starts the screen with no extras; all the data it shows comes from the session user.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, EnterpriseInfoEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * TakePhoto must restore its saved state before super.onCreate, so a capture started before
     * the activity was recreated can still finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves TakePhoto's pending state along with the activity's own, so the onCreate above can
     * restore it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //返回成功时调用
    @Override
    public void takeSuccess(TResult result) {
        // Uses only the first image's compressed path and ignores any others. A missing file, for
        // example after a failed crop, stops here with a toast.
        List<TImage> images = result.getImages();
        if (images == null)
            return;
        if (images.size() > 0 && images.get(0) != null) {
            File bigFile = new File(images.get(0).getCompressPath());
            LogUtils.e("takeSuccess", "" + images.get(0));
            if (!bigFile.exists()) {
                ToastUtils.show("裁剪图片出错，文件不存在");
                return;
            }

            // Names longer than 50 characters are shortened with AppSession.truncateFileName and
            // the file is renamed on disk. bigFile is then rebuilt to point at the new path.
            if (bigFile.getName().length() > 50) {
                String newname = AppSession.truncateFileName(bigFile.getParent(), bigFile.getName());
                FileUtils.rename(bigFile, newname);
                bigFile = new File(bigFile.getParent(), newname);
            }
            // Sends the file under the form key "file". onFilesUploaded or onFailure continues the
            // flow.
            Map<String, File> files = new TreeMap<>();
            files.put("file", bigFile);
            uploadPresenter.uploadFiles(files);
        }
    }

    //返回失败时调用
    @Override
    public void takeFail(TResult result, String msg) {
        // Shows a toast and writes the TakePhoto error to the log.
        ToastUtils.show("拍照失败！");
        LogUtils.e(className, "Take Fail = " + msg);
    }

    //用户取消拍照时调用
    @Override
    public void takeCancel() {
        LogUtils.e(className, "Take 操作取消");
    }

    /**
     * Called by the TakePhoto proxy before a photo action. When the result is WAIT, the call is
     * saved so that onRequestPermissionsResult can run it once the user answers.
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
     * Creates the TakePhoto instance on first use, wrapped by TakePhotoInvocationHandler, so each
     * call goes through checkPermission above. onCreate, onSaveInstanceState, onActivityResult and
     * the dialogs all share this one instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Passes the outcome and the call saved in checkPermission back to PermissionManager, which
     * either runs that call or reports the denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    /**
     * The call saved while permission is pending. It stays set until checkPermission saves another
     * one.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;


    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 上传文件成功
     */
    @Override
    public void onFilesUploaded(List<FileInfoBean> files) {
        // Uses only the first uploaded file. Its safe id becomes both the avatar photo and the
        // enterprise logo, and its numeric id, as text, becomes the customer photo.
        if (files == null)
            return;
        if (files.size() > 0 && files.get(0) != null) {
            // Saves the two photo fields before overwriting them, for rollback when code 11000
            // fails.
            oldAvatarPhotos = user.getAvatarPhotos();
            oldCustomerPhoto = user.getCustomerPhoto();
            user.setAvatarPhotos(files.get(0).getSafeId());
            user.setCustomerPhoto(files.get(0).getId() + "");
            user.getCdsEnterprise().setLogo(files.get(0).getSafeId());
            // Sends the logo edit. onEditEnterpriseResult shows the result and redraws with the
            // new logo.
            editPresenter.editEnterpriseInfo(user, 11000);
        }
    }

    /**
     * Logs the upload error and shows a fixed toast. No user fields have changed at this point, so
     * there is nothing to restore.
     */
    @Override
    public void onFailure(String msg) {
        LogUtils.e("UploadErrir = " + msg);
        ToastUtils.show("公司Logo上传失败，请检查网络设置。");
    }

    /**
     * Left empty: upload progress is not shown.
     */
    @Override
    public void onProgress(File file, long cacheSize, long fileSize, float progress, int index, int total) {

    }

    @Override
    public <M> void setNamedObject(String action, M data) {

    }

    @Override
    public void setNamedFlag(String action, boolean result) {

    }

    /**
     * Builds the founding-date picker once, as a dialog showing only year, month and day.
     * Confirming a date saves the old one, sets the new one on the enterprise, and sends edit code
     * 11012.
     */
    private void initTimePicker() {
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Saves the previous date, which may be null, so a failed 11012 edit can restore
                // it exactly.
                oldCreationTime = user.getCdsEnterprise().getEnterpriseCreationTime();
                user.getCdsEnterprise().setEnterpriseCreationTime(date);
                editPresenter.editEnterpriseInfo(user, 11012);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
            .isDialog(true)
            .addOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            })
            .build();

        // The dialog exists only because isDialog(true) was set. The container is stretched to
        // full width at the bottom with no side margins.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // Sets the slide animation, puts the window at the bottom, and uses a light 0.1 dim
            // behind it.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

}
