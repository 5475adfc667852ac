/*
 * Shows a two-column bottom dialog for picking child entries under a list of DicBean heads: the
 * left list shows the heads and the right list shows the children of the selected head. Before any
 * view exists, the constructor marks the first head as selected, rebuilds checkedItems from
 * children that are already flagged, and stores a count for each head. initData then sets the
 * title and buttons and passes the shared menuData to the two adapters in setupMenus. Ticking a
 * child toggles its check flag in place, capped at eight per head and eight overall, and refreshes
 * that head's count. Confirm sends only the type to the listener, so the result lives in the check
 * flags on the caller's own DicBean objects.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.MenuBodyAdapter;
import com.calrevia.orangecds.consultant.view.adapter.MenuHeadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出窗口
 */
public class BottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Children shown first in the right list, copied from the first head in initData.
     */
    private List<DicBean> rightItems;
    private MenuHeadAdapter headAdapter;
    private MenuBodyAdapter bodyAdapter;

    /**
     * Picks the title in initData: 0 gives the field hint and 1 the specialty hint; any other
     * value leaves the title as inflated.
     */
    private int type = 0;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Returned by getLayoutId and saved in onSaveInstanceState, so a re-created dialog can still
     * inflate the same layout.
     */
    private int layoutId;
    /**
     * Set to 0 by the data constructor; initData fills the title and buttons only when it is 0.
     */
    private int mode;
    @BindView(R.id.rv_leftmenu)
    RecyclerView mRvLeftMenu;
    @BindView(R.id.rv_rightmenu)
    RecyclerView mRvRightMenu;

    /**
     * Held by reference, not copied, so check flags and counts set here land on the caller's
     * objects.
     */
    private List<DicBean> menuData;
    private IDataChangeNoticeListener listener;

    /**
     * Every child currently ticked under any head; its size drives the overall cap of eight.
     */
    private List<DicBean> checkedItems = new ArrayList<>();

    /**
     * Head whose children the right list shows; the left click handler compares it by identity.
     */
    private DicBean selectedHead;

    /**
     * The system re-creates a shown dialog through this one, with its saved layout but without the
     * caller's menu and listener, so initData closes it.
     */
    public BottomDialogFragment() {
        setGravity(Gravity.BOTTOM);
    }

    //选择服务方向/专业
    public BottomDialogFragment(@LayoutRes int layoutId, @NonNull List<DicBean> menuData, int type, IDataChangeNoticeListener listener) {

        setGravity(Gravity.BOTTOM);

        this.type = type;
        mode = 0;
        this.layoutId = layoutId;

        this.menuData = menuData;
        this.listener = listener;

        // menuData must hold at least one entry, because the head at the returned index is read
        // right away.
        int index = applyWindowAttributes();
        this.selectedHead = menuData.get(index);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                dismissDialog();
                break;

            case R.id.tv_right:
                // Only the type goes out; the chosen entries are read from the check flags on
                // menuData's children.
                listener.onDataChanged(this.type);
                dismissDialog();
                break;
        }
    }

    /*设置默认选项，默认选中第一个*/

    private int applyWindowAttributes() {
        // Rebuilt from scratch out of the children's own flags, so it matches what arrives in
        // menuData.
        checkedItems.clear();
        int defaultindex = 0;
        boolean hasChecked = false;

        for (int i = 0; i < menuData.size(); i++) {
            menuData.get(i).setLeftSumCount(0);
            List<DicBean> child = menuData.get(i).getChildList();
            int count = 0;
            for (int j = 0; child != null && j < child.size(); j++) {
                if (child.get(j).isCheck()) {
                    checkedItems.add(child.get(j));
                    count++;
                }
            }
            // hasChecked turns true on the first pass, so head 0 is the one marked and 0 is
            // returned. For example, head A with two ticked children and head B with one give
            // checkedItems of size three, A checked with count 2, and B unchecked with count 1.
            if (!hasChecked) {
                menuData.get(i).setCheck(true);
                hasChecked = true;
                defaultindex = i;
            } else {
                menuData.get(i).setCheck(false);
            }
            menuData.get(i).setLeftSumCount(count);
        }
        if (!hasChecked) {
            menuData.get(0).setCheck(true);
        }
        return defaultindex;
    }

    @Override
    protected void initData() {
        super.initData();
        // menuData is null when the dialog was re-created through the no-argument constructor,
        // leaving nothing to show.
        if (menuData == null) {
            dismissDialog();
            return;
        }

        if (mode == 0) {
            switch (type) {
                case 0: {
                    mTvTitle.setText(getString(R.string.reg_field_hint));
                    break;
                }
                case 1: {
                    mTvTitle.setText(getString(R.string.reg_specialty_hint));
                    break;
                }
            }
            mTvRight.setText("确定");
            mTvRight.setVisibility(View.VISIBLE);
            mTvLeft.setText("取消");
            mTvLeft.setVisibility(View.VISIBLE);
        }

        rightItems = new ArrayList<>();
        // Starts the right list with the first head's children, matching the head the constructor
        // marked.
        if (menuData.size() > 0 && menuData.get(0).getChildList().size() > 0) {
            rightItems.addAll(menuData.get(0).getChildList());
        }

        setupMenus();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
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
        // -1 is MATCH_PARENT, so the window spans the full width and takes half of the base
        // class's screenSizes[1] as its height.
        window.setLayout(-1, this.screenSizes[1] / 2);
    }


    /**
     * Needs rightItems from initData and a non-empty menuData. bodyAdapter is built after the head
     * click handler is set, which works because that handler runs only on a later tap.
     */
    private void setupMenus() {

        //左侧菜单
        mRvLeftMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        headAdapter = new MenuHeadAdapter(R.layout.simple_rv_item, menuData);
        headAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (menuData != null && menuData.size() >= position) {
                    DicBean item = menuData.get(position);

                    // A newly clicked head becomes the only checked head, while clicking the
                    // current head just keeps it marked. Either way the left list redraws and the
                    // right list switches to that head's children.
                    if (selectedHead != item) {
                        item.setCheck(true);

                        for (int i = 0; i < menuData.size(); i++) {
                            if (menuData.get(i) != item) {
                                menuData.get(i).setCheck(false);
                            }
                        }
                    } else {
                        selectedHead.setCheck(true);
                    }
                    selectedHead = item;

                    headAdapter.notifyDataSetChanged();
                    bodyAdapter.showChildren(menuData.get(position));
                }

            }
        });
        mRvLeftMenu.setAdapter(headAdapter);


        //右侧菜单
        mRvRightMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        bodyAdapter = new MenuBodyAdapter(R.layout.simple_rv_item_item, rightItems, new MenuBodyAdapter.OnCheckChangeListener() {
            @Override
            public void onItemChecked(CheckedTextView ctv, DicBean data, int position, DicBean parent) {
                // flag is the new state; count is the overall total before this tap and is raised
                // by one below when ticking.
                boolean flag = !data.isCheck();
                int count = checkedItems.size();
                data.setCheck(flag);

                // Counted after the flag is set, so it includes this child when ticking and
                // excludes it when unticking.
                int leftCount = countChecked(parent.getChildList());

                if (flag) {
                    count++;
                    // For example, with eight children already ticked across heads, a ninth makes
                    // count 9, so its flag is set back, the toast shows, and neither the head
                    // count nor the row changes.
                    if (leftCount <= 8 && count <= 8) {
                        checkedItems.add(data);
                    } else {
                        data.setCheck(false);

                        ToastUtils.showToast(getString(R.string.reg_check_number));
                        return;
                    }

                } else {
                    checkedItems.remove(data);
                }

                // Stores the new total for this head and mirrors the flag on the row; refreshItem
                // then redraws the head's row with the updated count.
                parent.setLeftSumCount(leftCount);
                ctv.setChecked(data.isCheck());
                ctv.setTag(data);

                headAdapter.refreshItem(parent);
            }
        }, this.type, getContext(), menuData.get(0));
        mRvRightMenu.setAdapter(bodyAdapter);

        mRvRightMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private int countChecked(List<DicBean> data) {
        int count = 0;
        for (int j = 0; data != null && j < data.size(); j++) {
            if (data.get(j).isCheck()) {
                count++;
            }
        }

        return count;
    }
}
