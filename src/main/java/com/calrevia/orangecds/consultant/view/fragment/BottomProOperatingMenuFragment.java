/*
 * Shows a three-column grid of actions for one project in a dialog at the bottom of the screen,
 * and passes a tap on any grid item to the click listener from the caller. initData builds six
 * fixed menu entries when a project is given. It hands them, together with the project, to
 * HomeProjectMenuAdapter and sets up the RecyclerView through RecyclerViewHelper with load-more
 * turned off. If there is no listener, the dialog closes itself as soon as it initializes.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.HomeProjectMenuBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.utils.GridDividerItemDecoration;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.HomeProjectMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目菜单
 */
public class BottomProOperatingMenuFragment extends BaseDialogFragment {

    @BindView(R.id.rv_annexs)
    RecyclerView mRvAnnexs;

    /**
     * Set only by the two-argument constructor, so it is null when the no-argument constructor was
     * used.
     */
    private View.OnClickListener clickListener;
    private MyProjectBean projectBean;//当前项目

    private HomeProjectMenuAdapter menuAdapter;
    private RecyclerViewHelper recyclerHelper;
    private List<HomeProjectMenuBean> menuItems;

    /**
     * The system re-creates a shown dialog through this one, without the caller's listener, so
     * initData closes it.
     */
    public BottomProOperatingMenuFragment() {
        setGravity(Gravity.BOTTOM);
    }

    public BottomProOperatingMenuFragment(MyProjectBean projectBean, View.OnClickListener clickListener) {
        setGravity(Gravity.BOTTOM);
        this.clickListener = clickListener;
        this.projectBean = projectBean;
    }

    /**
     * showMenu and dismissMenu only wrap the dialog's show and dismiss calls.
     */
    public void showMenu(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissMenu() {
        dismiss();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prooperatingmenu_dialog;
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
    protected void initData() {
        super.initData();
        // Returns before any view setup, so no adapter or layout manager is attached in this case.
        if (clickListener == null) {
            dismissDialog();
            return;
        }
        // With a null project the list stays empty and the grid shows no items, but the adapter is
        // still built.
        menuItems = new ArrayList<>();
        //菜单项
        if (projectBean != null) {
            // The first arguments, 0 to 5, are item numbers paired with icon and label resources.
            // Their order sets their grid positions, three per row, which makes two rows.
            menuItems.add(new HomeProjectMenuBean(0, R.mipmap.home_menu_details, R.string.home_project_menu_details));
            menuItems.add(new HomeProjectMenuBean(1, R.mipmap.home_menu_group, R.string.home_project_menu_group));
            menuItems.add(new HomeProjectMenuBean(2, R.mipmap.home_menu_leave, R.string.home_project_menu_leave));
            menuItems.add(new HomeProjectMenuBean(3, R.mipmap.home_menu_modify, R.string.home_project_menu_modify));
            menuItems.add(new HomeProjectMenuBean(4, R.mipmap.home_menu_docking, R.string.home_project_menu_docking));
            menuItems.add(new HomeProjectMenuBean(5, R.mipmap.home_menu_joint, R.string.home_project_menu_joint));
        }

        menuAdapter = new HomeProjectMenuAdapter(menuItems, projectBean);
        //单击监听
        menuAdapter.setOnItemClickListener((v, viewHolder, pos) -> onMenuItemClick(v, viewHolder, pos));
        //页面效果设置
        mRvAnnexs.addItemDecoration(new GridDividerItemDecoration(getContext()));
        // The GridLayoutManager with a span count of 3 places three items in each row.
        recyclerHelper = new RecyclerViewHelper(mRvAnnexs, menuAdapter, new GridLayoutManager(getContext(), 3));
        // Turns off the helper's load-more behaviour for this fixed list.
        recyclerHelper.setLoadMoreEnabled(false,false);
        // With nested scrolling off, the grid does not take part in nested scrolling with its
        // parent.
        mRvAnnexs.setNestedScrollingEnabled(false);
    }

    /**
     * Only the tapped view reaches the caller's listener; the holder and position are not passed
     * on.
     */
    private void onMenuItemClick(View v, BaseViewHolder viewHolder, int pos) {
        clickListener.onClick(v);
    }
}
