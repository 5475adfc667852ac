/*
 * Lists a program's attachments, taken from the ProgramInfosBean in the start Intent, one row per
 * FileInfoBean. The adapter sends each row's download button to onWidgetClick with the bean as its
 * tag. downloadOrOpen keeps state only in that button's label: download, downloading, then view.
 * RDownLoad callbacks move the label along, and a tap while it reads view opens the local file.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.http.cn.RDownLoad;
import com.r.http.cn.load.download.DownloadCallback;
import com.r.http.cn.model.Download;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.ProgramInfosBean;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ProjectInfoFileAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术方案附件：列出方案的附件，下载后可查看
 */
public class ProgramAnnexsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_annexs)
    RecyclerView mRvAnnexs;

    /**
     * Null when the Intent had no such extra; the list then stays empty.
     */
    private ProgramInfosBean programInfosBean;
    /**
     * Filled before the adapter is created, and shared with it.
     */
    private List<FileInfoBean> files = new ArrayList<>();
    private RDownLoad downloader;

    public static void start(Context context, ProgramInfosBean programInfosBean) {
        Intent intent = new Intent(context, ProgramAnnexsActivity.class);
        intent.putExtra("ProgramInfosBean", programInfosBean);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProgramInfosBean")) {
            programInfosBean = (ProgramInfosBean) getIntent().getExtras().getSerializable("ProgramInfosBean");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        if (programInfosBean != null && programInfosBean.getFileList() != null) {
            files.addAll(programInfosBean.getFileList());
        }
        // Fills the title's format string with the attachment count passed as text.
        mTvTitle.setText(String.format(getString(R.string.projectdetails_annexs_title), "" + files.size()));
        mRvAnnexs.setLayoutManager(new LinearLayoutManager(this));
        mRvAnnexs.setAdapter(new ProjectInfoFileAdapter(files, this::onWidgetClick));
        downloader = RDownLoad.get();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Butter Knife binds the back button here. The adapter also calls this method for download
     * buttons, with the FileInfoBean as the view's tag.
     */
    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_filedownload:
                FileInfoBean bean = (FileInfoBean) v.getTag();
                // A button without a tag is ignored.
                if (bean != null) {
                    downloadOrOpen((TextView) v, bean);
                }
                break;
        }
    }

    /**
     * 已下载的文件直接打开，否则下载到下载目录（文件名 + 登录账号 + 扩展名）
     */
    private void downloadOrOpen(TextView sender, FileInfoBean bean) {
        // Built as download dir + base name + login id + "." + extension, so each account keeps
        // its own copy. For example, report.pdf for login 42 becomes report42.pdf.
        String localPath = ResourcesUtils.getDownloadDir() + ResourcesUtils.getFileNameWithoutExtension(bean.getFileName())
                + AppSession.getLoginId() + "." + ResourcesUtils.getFileExtension(bean.getFileName());
        // The label is the only record of state. These literals must match the ones set below, or
        // taps fall through to a new download.
        if (TextUtils.equals("查看", sender.getText())) {
            Intent intent = OpenFileUtil.openFile(localPath);
            if (intent != null) {
                startActivity(intent);
            }
            return;
        }
        if (TextUtils.equals("下载中", sender.getText())) {
            ToastUtils.show("文件下载中。。。");
            return;
        }
        // Refuses a new download while the downloader's active count has reached
        // AppSession.maxRetryCount.
        if (downloader.getDownloadCount() >= AppSession.maxRetryCount) {
            ToastUtils.show("文件最多同时下载3个！");
            return;
        }
        // Relabelled before the request starts, so a second tap is caught by the in-progress check
        // above.
        sender.setText("下载中");
        bean.setLocalUrl(localPath);
        // The local path, server address and callback all go on the bean that startDownload
        // receives.
        bean.setServerUrl("https://www.files.example/filestorage/download-s/" + bean.getSafeId());
        bean.setCallback(new DownloadCallback() {
            @Override
            public void onProgress(Download.State state, long written, long totalSize, float progress) {
            }

            @Override
            public void onError(Throwable thr) {
                // Finished downloads are cleared from the downloader, and the label returns to
                // download so the user can retry.
                downloader.removeFinished();
                ToastUtils.show("文件下载出错！");
                sender.setText("下载");
            }

            @Override
            public void onSuccess(Download download) {
                downloader.removeFinished();
                ToastUtils.show("文件下载完成！");
                // The view label makes the next tap open the file at localPath.
                sender.setText("查看");
            }
        });
        downloader.startDownload(bean);
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programannexs;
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
}
