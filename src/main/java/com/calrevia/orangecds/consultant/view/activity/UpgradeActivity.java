/*
 * Shows an app upgrade dialog driven by the Bugly Beta upgrade SDK. initData fills the release
 * notes from Beta.getUpgradeInfo, labels the submit button from the current task, and registers a
 * download listener whose callbacks feed updateTaskState and a percentage readout on that same
 * button. Submit starts or resumes the download, close cancels it and finishes, and upgrade type 2
 * hides close and blocks back. The listener registered in initData is removed in onDestroy, so the
 * two calls must stay paired.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 应用升级弹框
 */
public class UpgradeActivity extends BaseActivity {

    @BindView(R.id.ib_close)
    ImageButton mIbClose;
    @BindView(R.id.tv_context)
    TextView mTvContext;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Set only in initData when the upgrade type is 2; onBackPressed reads it to block leaving
     * with the back key.
     */
    private boolean forceUpgrade = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // Needed because callers may pass a non-activity context, which cannot start an activity
        // without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

        //显示当前的升级状态
        updateTaskState(Beta.getStrategyTask());
        mTvContext.setText(StringUtils.toDisplayText(Beta.getUpgradeInfo().newFeature));
        // 注册下载监听，便于监听任务状态的变化
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                // 实时更新任务状态
                updateTaskState(task);
                // The percentage overwrites the label updateTaskState just set, but only while
                // saved differs from total, so a finished task keeps its status label. Example:
                // 2,500,000 of 10,000,000 bytes gives f = 0.25 and shows "25%".
                if(task.getSavedLength() >= 0 && task.getTotalLength() >= 0){
                    if(task.getSavedLength() != task.getTotalLength()){
                        // Adding 0.0f forces float division; integer division would show 0% until
                        // the download completed.
                        float f = task.getSavedLength() /(task.getTotalLength() + 0.0f);
                        mTvSubmit.setText(((int) (f*100)) +"%");
                    }
                }
            }

            @Override
            public void onCompleted(DownloadTask task) {
                // 下载完成时更新状态
                updateTaskState(task);
                if(task.getSavedLength() >= 0 && task.getTotalLength() >= 0){
                    if(task.getSavedLength() != task.getTotalLength()){
                        float f = task.getSavedLength() /(task.getTotalLength() + 0.0f);
                        mTvSubmit.setText(((int) (f*100)) +"%");
                    }
                }
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                // 失败时更新状态
                updateTaskState(task);
            }
        });

        //如果是强制更新，则弹框不消失，并且影藏关闭按钮
        if(Beta.getUpgradeInfo().upgradeType == 2){
            // Within this screen the close button is the only path to cancelDownload, so hiding it
            // leaves the download running.
            mIbClose.setVisibility(View.GONE);
            forceUpgrade = true;
        }


    }


    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.ib_close,R.id.tv_submit})
    protected void onWidgetClick(View v) {
        switch (v.getId()){
            case R.id.ib_close:

                // 用户放弃升级
                Beta.cancelDownload();
                finish();
                // Resets the shared AppSession.isVisible flag; back presses and onDestroy do not
                // touch it, only this close path does.
                AppSession.isVisible = false;

                break;
            // Beta.startDownload returns the task, whose status relabels the button at once.
            case R.id.tv_submit:

                // 下载升级包并更新按钮状态
                updateTaskState(Beta.startDownload());

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super keeps the dialog open during a forced upgrade.
        if(forceUpgrade){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_updateversion_alert;
    }


    /**
     * Button label by status: 0, 4 and 5 give "开始下载", 3 gives "继续下载", 2 gives "暂停", 1 gives "安装";
     * any other status leaves the text unchanged.
     */
    public void updateTaskState(DownloadTask task) {
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5:
                mTvSubmit.setText("开始下载");
                break;
            case 3:
                mTvSubmit.setText("继续下载");
                break;
            case 2:
                mTvSubmit.setText("暂停");
                break;
            case 1:
                mTvSubmit.setText("安装");
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Beta from calling back into the views of a destroyed activity.
        Beta.unregisterDownloadListener();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .transparentStatusBar()
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
