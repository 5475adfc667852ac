/*
 * Abstract base for screens: onCreate records a page start time, registers the activity with
 * ActivityStackManager, inflates the layout from getLayoutId, binds views with ButterKnife,
 * optionally styles the system bars, and then calls the subclass hooks initViews, initData and
 * initListeners in that order. It also calls reportBuriedPoints once while the
 * AppSession.hasPendingUpdate flag is false, and checks the version while
 * AppSession.showUpdateDialog is false. When checkPermissions is true, it requests storage,
 * phone-state and account permissions through EasyPermissions. A storage grant, whether already
 * held or delivered later to onPermissionsGranted, starts directory and crash-log setup.
 */
package com.calrevia.orangecds.consultant.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.base.MvpAppCompatActivity;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.presenter.BuriedPointPresenter;
import com.calrevia.orangecds.consultant.presenter.UpdateVersionPresenter;
import com.calrevia.orangecds.consultant.utils.ActivityStackManager;
import com.calrevia.orangecds.consultant.utils.CrashUtils;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends MvpAppCompatActivity implements
        View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public String className = getClass().getSimpleName();

    protected Context activityContext;
    protected Unbinder unbinder;
    /**
     * Subclasses set this to false before super.onCreate runs to skip the permission requests at
     * the end of onCreate.
     */
    protected boolean checkPermissions = true;
    /**
     * Time in ms of the last accepted click; starting at 0 means the first click always passes the
     * debounce.
     */
    protected long lastClickTime = 0;

    /**
     * onPermissionsGranted compares the incoming code against sdCardRequestCode to decide whether
     * to start storage setup.
     */
    public final int sdCardRequestCode = 100;
    public final int phoneStateRequestCode = 101;
    public final int cameraRequestCode = 102;
    public final int contactsRequestCode = 103;
    public final int accountRequestCode = 104;

    /**
     * Both presenters are created while the activity is constructed, so they exist before onCreate
     * uses them.
     */
    protected BuriedPointPresenter buriedPointPresenter = new BuriedPointPresenter(this);
    private UpdateVersionPresenter updateVersionPresenter = new UpdateVersionPresenter(this);

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Recorded before anything else so the start time covers the whole creation.
        AppSession.pageStartTime = System.currentTimeMillis();

        // Runs only on API 26 and only when the theme resolves as translucent or floating; it
        // precedes super.onCreate so the cleared orientation is already in place when the base
        // class sets up the activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            resetScreenOrientation();
        }

        super.onCreate(savedInstanceState);

        // Pushed here and removed in onDestroy, so each instance stays on the shared stack from
        // creation until destruction.
        ActivityStackManager.getInstance().push(this);

        setContentView(getLayoutId()); //设置布局
        activityContext = this;

        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        if (isImmersionBarEnabled()) initImmersionBar();

        // Reports only with a logged-in user, and the static flag is set after the first report,
        // so later activities skip it while the flag stays true.
        if (AppSession.getCurrentUser() != null) {
            if (!AppSession.hasPendingUpdate) {
                buriedPointPresenter.reportBuriedPoints();
                AppSession.hasPendingUpdate = true;
            }
        }

        // The version check repeats on every activity creation as long as the flag is false.
        if (!AppSession.showUpdateDialog) updateVersionPresenter.checkVersion(AppSession.versionName);

        // Hooks run after binding, so bound fields are usable in all three, and listeners are
        // attached last, after data is set.
        initViews(); //初始化view

        initData();

        initListeners();

        if (checkPermissions) {

            // If storage is already granted, setup runs now; otherwise the request is made, and
            // the setup runs later in onPermissionsGranted if the user grants it.
            if (hasSdCardPermission()) { //初始化SD卡
                ResourcesUtils.initDirs();
                CrashUtils.init(ResourcesUtils.getCrashDir());
            } else {
                requestSDCardTask();
            }

            if (!hasPhoneStatePermission()) {
                requestReadPhoneStatusTask(); //读取手机状态
            }

            if (!hasAccountPermission()) {
                requestGetAccountTask(); //获取账号
            }
        }
    }

    /**
     * Reads the platform's internal Window styleable array by reflection, obtains this activity's
     * theme values for it, and calls ActivityInfo.isTranslucentOrFloating on them. Any reflection
     * failure is printed and yields false, which skips the orientation reset.
     */
    private boolean isActivityTranslucent() {

        boolean flag = false;

        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleable.getField("Window");
            int[] windowValue = (int[]) windowField.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(windowValue);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            flag = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Overwrites screenOrientation in the activity's private mActivityInfo with
     * SCREEN_ORIENTATION_UNSPECIFIED, returning true on success and false if the field can't be
     * reached; onCreate ignores the result.
     */
    private boolean resetScreenOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the @AfterPermissionGranted method whose number matches the code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows the rationale string and asks for WRITE_EXTERNAL_STORAGE only when it is missing, so a
     * rerun after a grant does nothing.
     */
    @AfterPermissionGranted(100)
    public void requestSDCardTask() {
        if (!hasSdCardPermission()) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.sdcardPermission),
                    sdCardRequestCode,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(101)
    public void requestReadPhoneStatusTask() {
        if (!hasPhoneStatePermission()) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.readPhoneStatusPermission),
                    phoneStateRequestCode,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    @AfterPermissionGranted(102)
    public void requestCameraTask() {
        if (!hasCameraPermission()) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.cameraPermission),
                    cameraRequestCode, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(103)
    public void requestReadContactsTask() {
        if (!hasContactsPermission()) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.readContactsPermission),
                    contactsRequestCode, Manifest.permission.READ_CONTACTS);
        }
    }

    @AfterPermissionGranted(101)
    public void requestGetAccountTask() {
        if (!hasAccountPermission())
            EasyPermissions.requestPermissions(this,
                    getString(R.string.getaccountPermission),
                    accountRequestCode,
                    Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Each has-check wraps EasyPermissions.hasPermissions for exactly one permission.
     */
    public boolean hasAccountPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS);
    }

    public boolean hasContactsPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS);
    }

    public boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    public boolean hasPhoneStatePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    public boolean hasSdCardPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a storage grant has follow-up work here; other codes are ignored unless a subclass
        // overrides this.
        if (sdCardRequestCode == requestCode) {
            ResourcesUtils.initDirs();
            CrashUtils.init(ResourcesUtils.getCrashDir());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission was denied with "don't ask again", the system prompt can no longer
        // appear, so a dialog leading to the app settings is shown instead; ordinary denials do
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .build()
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick()) onWidgetClick(v);
    }

    /**
     * Returns false and stores the time when at least 666 ms have passed since the last accepted
     * click; otherwise returns true. Example: a click accepted at 10000 means a click at 10500
     * gives 500 < 666 and is dropped with lastClickTime still 10000, while a click at 10700 gives
     * 700 and is accepted.
     */
    protected boolean isFastClick() {
        boolean flag = true;
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 666) {
            lastClickTime = time;
            flag = false;
        }
        return flag;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Makes the status and navigation bars transparent and hides the navigation bar without a
        // full-screen layout; subclasses override this or return false from isImmersionBarEnabled.
        ImmersionBar.with(this).
                transparentNavigationBar().//透明导航栏
                        hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR). //隐藏导航
                        transparentBar(). //透明状态栏
                        fullScreen(false).
                        init(); //所有子类都将继承这些相同的属性
    }

    /**
     * 控件点击事件
     */
    protected abstract void onWidgetClick(View v);

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化控件属性
     */
    protected abstract void initData();

    /**
     * 初始化View的各种事件
     */
    protected abstract void initListeners();

    /**
     * 绑定UI布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isImmersionBarEnabled() {
        // Default is on; onCreate reads this once, before initViews.
        return true;
    }

}
