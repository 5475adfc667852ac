/*
 * Shows the attachments of a project or a definition book in a bottom dialog and lets the user
 * download or open each one. initData splits the comma-separated attachment ids into placeholder
 * FileInfoBean rows and asks ProjectInfoFilePresenter for each row's details by index;
 * onProInfoFileResult copies those details into the row at that index. The text of each row's
 * download label serves as the download state. onClick reads it to start or resume a download
 * through RDownLoad, to pause a running one, or to open a finished file. The open and download
 * branches build the local path the same way, from the file name plus the login id.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.DefinitionBookBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.ProjectInfoFilePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IProInfoFileView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ProjectInfoFileAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class BottomProDetailsFileMoreFragment extends BaseDialogFragment implements View.OnClickListener, IProInfoFileView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_right)
    ImageButton mIbRight;

    @BindView(R.id.rv_annexs)
    RecyclerView mRvAnnexs;


    /**
     * Starts true; the first failed details lookup shows its toast and sets it false, so later
     * failures stay silent.
     */
    private boolean errorShown = true;

    /**
     * When true, downloading needs a logged-in user.
     */
    private boolean needsLogin = false;

    private ProjectInfoFilePresenter presenter = new ProjectInfoFilePresenter(this);

    /**
     * Taken from RDownLoad.get() at the end of initData, and used by the download branches of
     * onClick.
     */
    private com.r.http.cn.RDownLoad downloader;

    private List<FileInfoBean> files;

    private ProjectInfoFileAdapter adapter;

    //项目详情对象

    private ProjectInfosBean projectInfo;

    private DefinitionBookBean definitionBook;

    /**
     * The system re-creates a shown dialog through this one, without the caller's project, so
     * initData closes it.
     */
    public BottomProDetailsFileMoreFragment() {
        setGravity(Gravity.BOTTOM);
    }

    public BottomProDetailsFileMoreFragment(ProjectInfosBean projectInfo, DefinitionBookBean definitionBook, boolean needsLogin) {

        setGravity(Gravity.BOTTOM);

        this.projectInfo = projectInfo;

        this.definitionBook = definitionBook;

        this.needsLogin = needsLogin;

    }

    /**
     * @DESC 控件点击事件处理方法
     */
    @Override
    @OnClick(R.id.ib_right)
    public void onClick(View v) {

        if (ClickUtils.isFastClick()) {

            return;

        }

        switch (v.getId()) {

            case R.id.ib_right:

                dismissDialog();

                break;

            // Download labels from the adapter arrive here as a TextView tagged with the row's
            // FileInfoBean.
            case R.id.tv_filedownload:

                // When login is required, a logged-out user is sent to log in and nothing else
                // happens.
                if (needsLogin && AppSession.getCurrentUser() == null) {

                    AppSession.goLogin();

                    return;
                }

                TextView sender = (TextView) v;

                FileInfoBean bean = (FileInfoBean) v.getTag();

                if (bean == null) {

                    return;

                }

                // onProInfoFileResult is where a row gets its id; while the id is still 0 the
                // details have not arrived and nothing can be fetched.
                if (bean.getId() == 0) {

                    ToastUtils.showToast("文件信息还未缓冲，请检查网络设置！");

                    return;

                }

                //判断文件是否已下载，已下载的进行打开操作

                if (TextUtils.equals("查看", sender.getText())) {

                    // Opens the file a finished download wrote, at the same path that is set as
                    // the local URL below. If OpenFileUtil returns no intent, nothing starts.
                    Intent intent = OpenFileUtil.openFile(ResourcesUtils.getDownloadDir() + ResourcesUtils.getFileNameWithoutExtension(bean.getFileName()) +
                            AppSession.getLoginId() + "." + ResourcesUtils.getFileExtension(bean.getFileName()));

                    if (intent != null) {

                        startActivity(intent);

                    }

                    return;
                }

                if (TextUtils.equals("下载中", sender.getText())) {

                    ToastUtils.showToast("文件下载中。。。");

                    // Stops the running download and labels the row paused, so the next click
                    // resumes it through the branch below.
                    downloader.stopDownload(bean);

                    sender.setText("暂停");

                    return;
                }

                // Paused, failed and never-started rows all start a download the same way.
                if (TextUtils.equals("暂停", sender.getText()) ||
                        TextUtils.equals("下载出错", sender.getText()) ||
                        TextUtils.equals("下载", sender.getText())) {

                    // Refuses to start another download once downloader.getDownloadCount() reaches
                    // AppSession.maxRetryCount.
                    if (downloader.getDownloadCount() >= AppSession.maxRetryCount) {

                        ToastUtils.showToast("文件最多同时下载3个！");

                        return;
                    }

                    sender.setText("下载中");

                    // The path is the download dir, then the name without extension, the login id,
                    // a dot and the extension. If the helpers split "report.pdf" into "report" and
                    // "pdf", login id 7 gives report7.pdf under the download dir.
                    bean.setLocalUrl(ResourcesUtils.getDownloadDir() + ResourcesUtils.getFileNameWithoutExtension(bean.getFileName()) +
                            AppSession.getLoginId() + "." + ResourcesUtils.getFileExtension(bean.getFileName()));

                    // The server address ends with the row's safe id.
                    bean.setServerUrl("https://www.files.example/filestorage/download-s/" + bean.getSafeId());

                    bean.setCallback(new com.r.http.cn.load.download.DownloadCallback() {
                        @Override
                        public void onProgress(com.r.http.cn.model.Download.State state, long written, long totalSize, float progress) {

                            // Keeps the label at downloading while bytes arrive, since the label
                            // text is what the next click reads.
                            sender.setText("下载中");

                        }

                        @Override
                        public void onError(Throwable thr) {

                            thr.printStackTrace();

                            // Both end callbacks clear finished entries from the downloader before
                            // relabeling. After an error the next click retries; after a success
                            // it opens the file.
                            if (downloader != null) {

                                downloader.removeFinished();

                            }

                            ToastUtils.showToast("文件下载出错！");

                            sender.setText("下载出错");

                        }

                        @Override
                        public void onSuccess(com.r.http.cn.model.Download bean) {

                            ToastUtils.showToast("文件下载完成！");

                            if (downloader != null) {

                                downloader.removeFinished();

                            }

                            sender.setText("查看");

                        }
                    });

                    downloader.startDownload(bean);

                    return;
                }

                break;
        }

    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {

        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};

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
    protected int getLayoutId() {
        return R.layout.fragment_prodetailsfilemore_dialog;
    }

    @Override
    protected void initData() {

        super.initData();

        // Both sources are null only when the no-argument constructor was used.
        if (projectInfo == null && definitionBook == null) {
            dismissDialog();
            return;
        }

        // A definition book takes precedence over the project, both for the title count and,
        // below, for the attachment list.
        if (definitionBook == null) {

            mTvTitle.setText(String.format(getString(R.string.projectdetails_annexs_title), "" + projectInfo.getPublicAnnexs()));

        } else {

            mTvTitle.setText(String.format(getString(R.string.projectdetails_annexs_title), "" + definitionBook.getAttachmentNumber()));

        }

        mIbRight.setVisibility(View.VISIBLE);

        mIbRight.setImageResource(R.mipmap.details_close);

        if (files == null) {

            files = new ArrayList<>();

        }

        files.clear();

        mRvAnnexs.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ProjectInfoFileAdapter(files, this);

        mRvAnnexs.setAdapter(adapter);

        String[] accessory;

        // "a,b,c" yields three rows; String.split drops trailing empty strings, so "a,b," yields
        // two.
        if (definitionBook != null) {

            accessory = definitionBook.getAttachment().split(",");

        } else {

            accessory = this.projectInfo.getAccessory().split(",");
        }

        if (accessory != null && files.size() == 0) {

            for (String str : accessory) {

                FileInfoBean bean = new FileInfoBean();

                bean.setSafeId(str);

                files.add(bean);

            }

            if (files != null && files.size() > 0) {

                for (int i = 0; i < files.size(); i++) {

                    // The index travels with the request so onProInfoFileResult can find the row
                    // it belongs to.
                    presenter.downloadFile(files.get(i).getSafeId(), i);

                    LogUtils.e("附件查询 ID = " + files.get(i).getSafeId() + " Index = " + i);

                }


            }

        }

        downloader = com.r.http.cn.RDownLoad.get();

    }

    @Override
    public void onProInfoFileResult(int index, FileInfoBean bean, boolean success) {

        if (success) {

            // A result whose index lies beyond the current list is ignored.
            if (files.size() > index) {

                // Copies the details into the existing placeholder row, which keeps its safe id,
                // and then redraws only that row.
                FileInfoBean fileInfoBean = files.get(index);

                // The icon drawable comes from AppSession.setFileIcon applied to the returned
                // bean.
                fileInfoBean.setDrawable(AppSession.setFileIcon(bean).getDrawable());

                fileInfoBean.setDuration(bean.getDuration());

                fileInfoBean.setFileName(bean.getFileName());

                fileInfoBean.setFileSize(bean.getFileSize());

                fileInfoBean.setId(bean.getId());

                fileInfoBean.setNo(bean.getNo());

                fileInfoBean.setObjectType(bean.getObjectType());

                fileInfoBean.setOriginalFilePath(bean.getOriginalFilePath());

                fileInfoBean.setThumbnailFilePath(bean.getThumbnailFilePath());

                adapter.notifyItemChanged(index);

            }

        } else {

            if (errorShown) {

                ToastUtils.showToast("项目附件资料获取失败，无法下载文件！");

                errorShown = false;

            }

        }

    }

    @Override
    public void setNamedPair(String tag, int code, String message) {

        // Shows AppSession.errorText for the code and message; the tag is not used.
        ToastUtils.showToast(AppSession.errorText(code, message));

    }

    @Override
    public <M> void setNamedObject(String tag, M object) {

    }

    @Override
    public void setNamedFlag(String tag, boolean isComplete) {

    }

}
