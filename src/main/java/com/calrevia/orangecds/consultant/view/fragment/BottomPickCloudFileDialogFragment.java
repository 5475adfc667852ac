/*
 * Shows a bottom dialog that lists cloud files for multiple selection and hands the selected list
 * back to a listener together with the caller's request code. The constructor seeds selectedFiles
 * with files of origin 2 that are already flagged as checked, and raises maxSelect by their
 * number, so the cap limits new picks only. initData fills the title and buttons, then builds the
 * list in applyWindowAttributes. That method's check callback toggles each file's flag and keeps
 * selectedFiles in step with it.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IPickFileNoticeListener;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.PickFileCloudAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出选择云端文件窗口
 */
public class BottomPickCloudFileDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_leftmenu)
    RecyclerView mRvLeftMenu;

    private IPickFileNoticeListener listener;

    /**
     * Live list passed to the listener on confirm; it holds the same FileInfoBean objects as
     * files.
     */
    private List<FileInfoBean> selectedFiles = new ArrayList<>();
    private List<FileInfoBean> files;
    private PickFileCloudAdapter adapter;
    private int requestCode;

    /**
     * Upper bound on selectedFiles.size(), raised in the constructor once for each file already
     * selected.
     */
    private int maxSelect = 9;

    /**
     * The system re-creates a shown dialog through this one, without the caller's listener, so
     * initData closes it.
     */
    public BottomPickCloudFileDialogFragment() {
        setGravity(Gravity.BOTTOM);
    }

    public BottomPickCloudFileDialogFragment(@NonNull List<FileInfoBean> files, int requestCode, IPickFileNoticeListener listener, int maxSelect) {
        setGravity(Gravity.BOTTOM);
        this.requestCode = requestCode;
        this.files = files;
        this.listener = listener;
        this.maxSelect = maxSelect;

        // A null list skips seeding; initData later swaps it for an empty list.
        if(null == this.files )return;
        for (int i = 0; i < this.files.size(); i++) {
            FileInfoBean data = this.files.get(i);
            if (data.getOrigin() ==2){
                //云文件
                if(data.isCheck())
                {
                    selectedFiles.add(data);
                    // For example, maxSelect 9 with two checked cloud files becomes 11 with two
                    // entries already in selectedFiles, leaving room for nine more.
                    ++this.maxSelect;
                }
            }
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                dismissDialog();
                break;

            case R.id.tv_right:
                // selectedFiles is handed over as is, without a copy.
                listener.onDataChangeNotice(selectedFiles, this.requestCode);
                dismissDialog();
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // A null listener, as after re-creation through the no-argument constructor, leaves
        // nothing to report to, so the dialog closes.
        if (listener == null) {
            dismissDialog();
            return;
        }

        mTvTitle.setText("云端文件");
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
        mTvLeft.setText("取消");
        mTvLeft.setVisibility(View.VISIBLE);

        if (null == files) {
            files = new ArrayList<>();
        }
        applyWindowAttributes();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Fixed layout, so nothing needs saving for re-creation.
        return R.layout.fragment_cloudfile_dialog;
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
        super.onConfigurationChanged(newConfig);
        // -1 is MATCH_PARENT: full width, with a height of half of screenSizes[1].
        window.setLayout(-1, this.screenSizes[1] / 2);
    }

    private void applyWindowAttributes() {
        mRvLeftMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PickFileCloudAdapter(files, new PickFileCloudAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(CheckedTextView ctv, FileInfoBean data) {

                // data still holds its old state here. An unchecked file is added only while fewer
                // than maxSelect are selected; otherwise it stays unchecked and a toast shows. A
                // checked file is unticked and removed.
                if (!data.isCheck()) {
                    if (selectedFiles.size() < maxSelect) {
                        data.setCheck(true);
                        selectedFiles.add(data);
                    }
                    else
                    {
                        data.setCheck(false);
                        ToastUtils.showToast("最多选择9个文件");
                        return;
                    }

                } else {
                    data.setCheck(false);
                    selectedFiles.remove(data);
                }

                // Mirrors the flag onto the row and stores the file as the row's tag.
                ctv.setChecked(data.isCheck());
                ctv.setTag(data);
            }
        }, getContext());
        mRvLeftMenu.setAdapter(adapter);
    }


}
