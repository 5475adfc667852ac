/*
 * Shows a bottom sheet with four ways to attach files: cloud files, picking a photo, taking a
 * photo, and browsing local storage. Each tap in onClick starts one of these, and only the cloud
 * choice dismisses the dialog. Nothing in this class calls the listener; it serves only as a check
 * in initData. pickType, set by the caller, goes to the photo helper and is also the local
 * picker's selection limit.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.presenter.iface.IPickFileNoticeListener;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.activity.ProjectJointWhereActivity;
import com.calrevia.orangecds.consultant.view.widget.dialog.TakePhotoHelper;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhoto;

import java.io.File;
import java.util.ArrayList;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.AbstractFileFilter;
import me.rosuh.filepicker.config.FilePickerManager;

import org.jetbrains.annotations.NotNull;

/**
 * 底部弹出选择附件文件窗口
 */
public class BottomPickFileDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_cloud_file)
    TextView mTvCloudFile;
    @BindView(R.id.tv_photo_file)
    TextView mTvPhotoFile;
    @BindView(R.id.tv_take_file)
    TextView mTvTakeFile;
    @BindView(R.id.tv_local_file)
    TextView mTvLocalFile;

    /**
     * Passed to setCropConfig for photo picks and to maxSelectable for local files.
     */
    private int pickType = 0;
    private int currentType = 0;

    IPickFileNoticeListener listener;
    private TakePhotoHelper takePhotoHelper;
    private TakePhoto takePhoto;

    /**
     * When false, the cloud option shows a toast instead of opening the cloud picker.
     */
    private boolean cloudEnabled;

    /**
     * The system re-creates a shown dialog through this one, without the caller's listener, so
     * initData closes it.
     */
    public BottomPickFileDialogFragment() {
        // Base-class flag, set in both constructors before the dialog is built.
        isTransparent = true;
        setGravity(Gravity.BOTTOM);
    }

    public BottomPickFileDialogFragment(IPickFileNoticeListener listener, int type, TakePhoto takePhoto, TakePhotoHelper takePhotoHelper, boolean cloudEnabled) {
        isTransparent = true;
        setGravity(Gravity.BOTTOM);
        this.listener = listener;

        this.pickType = type;
        this.takePhoto = takePhoto;
        this.takePhotoHelper = takePhotoHelper;

        currentType = this.pickType;

        this.cloudEnabled = cloudEnabled;
    }

    @Override
    @OnClick({R.id.tv_take_file, R.id.tv_photo_file, R.id.tv_local_file, R.id.tv_cloud_file})
    public void onClick(View v) {
        // Returns early when ClickUtils reports a repeat tap, on top of the binding's own
        // debouncing.
        if (ClickUtils.isFastDoubleClick())
            return;

        switch (v.getId()) {
            case R.id.tv_cloud_file:
                if (cloudEnabled) {
                    // Dismisses first, then asks the host to open the cloud picker. The host must
                    // be a ProjectJointWhereActivity, or the cast throws ClassCastException.
                    dismissDialog();
                    ((ProjectJointWhereActivity) getActivity()).showCloudFilePicker();
                } else {

                    ToastUtils.showToast("暂无云端文件，请您在电脑端管理。");
                }
                break;

            case R.id.tv_photo_file: {
                // A detached View made only to carry the id R.id.tv_pickphoto into
                // dispatchPhotoAction.
                View view = new View(getActivity());
                view.setId(R.id.tv_pickphoto);

                takePhotoHelper.setCompressEnabled(true);
                takePhotoHelper.setCropConfig(false, this.pickType);
                takePhotoHelper.dispatchPhotoAction(view, this.takePhoto);
            }
            break;

            case R.id.tv_take_file: {
                // Same pattern with R.id.tv_takephoto; here the crop config is (true, 1) instead
                // of pickType.
                View view = new View(getActivity());
                view.setId(R.id.tv_takephoto);

                takePhotoHelper.setCompressEnabled(true);
                takePhotoHelper.setCropConfig(true, 1);
                takePhotoHelper.dispatchPhotoAction(view, this.takePhoto);
            }
            break;

            case R.id.tv_local_file:
                    // Opens the file picker with pickType as the most files selectable and 10401
                    // as the request code it is started with.
                    FilePickerManager.INSTANCE.from(getActivity())
                            .setTheme(R.style.FilePickerThemeRail)
                            .filter(new AbstractFileFilter() {
                                @NotNull
                                @Override
                                public ArrayList<FileItemBeanImpl> doFilter(@NotNull ArrayList<FileItemBeanImpl> arrayList) {

                                    // Walks from the end so each removal does not shift entries
                                    // still to be checked.
                                    for (int i = arrayList.size() - 1; i >= 0; i--) {
                                        File f = new File(arrayList.get(i).getFilePath());
                                        long length = f.length();
                                        //单位byte
                                        if (length > 1024 * 1024 * 50 || length <= 0) {
                                            arrayList.remove(i);
                                        }
                                    }

                                    return arrayList;
                                }
                            })
                            .maxSelectable(pickType)
                            .forResult(10401);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the only setup here; the rows are static views bound by ButterKnife.
        if (listener == null) {
            dismissDialog();
            return;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pickfile;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Unlike the other bottom dialogs here, this one leaves the window size unchanged on
        // configuration changes.
        super.onConfigurationChanged(newConfig);
    }
}
