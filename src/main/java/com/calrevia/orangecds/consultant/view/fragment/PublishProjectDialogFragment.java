/*
 * Shows a centered dialog whose scrollable content has two sections, with a two-tab bar kept in
 * step with the content in both directions. Selecting a tab scrolls the content either to the top
 * or to mLlServer. Scrolling the content works out which section is in view and highlights that
 * tab. The flags isTabTouched, tabChangePending and isSyncingTab stop these two paths from driving
 * each other. A tab tap clears isTabTouched so its own scroll does not reselect tabs, and a
 * scroll-driven selection sets isSyncingTab so onTabSelected does not scroll back.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.view.widget.scrollview.ObservableNestedScrollView;

// 发布项目界面
public class PublishProjectDialogFragment extends BaseDialogFragment {

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.ll_server)
    LinearLayoutCompat mLlServer;
    @BindView(R.id.nsv_content)
    ObservableNestedScrollView mNsvContent;
    @BindView(R.id.tl_server_tab)
    TabLayout mTabServer;
    /**
     * Set on any finger-down on the content and cleared when a tab is picked; selectTab changes
     * the tab bar only while this is true.
     */
    private boolean isTabTouched = false;
    private int currentTabIndex = 0;
    /**
     * Set once selectTab has applied a position and cleared when the position changes, so repeated
     * scroll events for the same section do the work only once.
     */
    private boolean tabChangePending = false;
    /**
     * True while selectTab selects a tab to follow the scroll, so onTabSelected does not scroll.
     */
    private boolean isSyncingTab = false;
    /**
     * Kept so that selectTab can restyle both tab labels directly.
     */
    private TextView serviceFlowTabView;
    private TextView serviceGuaranteeTabView;

    public PublishProjectDialogFragment() {
        // 设置基本属性
        setGravity(Gravity.CENTER);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.publishdialog_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        mTabServer.addTab(mTabServer.newTab().setText("服务流程").setTag(0));
        mTabServer.addTab(mTabServer.newTab().setText("服务保障").setTag(1));
        TextView tabTxt;
        // Each tab gets a TextView label. The first is shown as selected at 16dp and bold, and
        // both labels are saved for selectTab.
        for (int i = 0; i < mTabServer.getTabCount(); i++) {
            TabLayout.Tab tabItem = mTabServer.getTabAt(i);
            tabTxt = createTabView(tabItem.getText().toString());
            tabItem.setCustomView(tabTxt);
            if (i == 0) {
                serviceFlowTabView = tabTxt;
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tabTxt.getPaint().setFakeBoldText(true);
                tabItem.select();
            } else if (i == 1) {
                serviceGuaranteeTabView = tabTxt;
            }
        }
        // Registered after the first tab is selected, so that initial selection does not scroll
        // the content.
        mTabServer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTxt = (TextView) tab.getCustomView();
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tabTxt.getPaint().setFakeBoldText(true);
                // The label is highlighted before this check, so a tab that selectTab selects is
                // still styled.
                if (isSyncingTab) {
                    return;
                }

                // 切换 当前 tab 类型
                isTabTouched = false;
                final int currentTab = tab.getPosition();

                LogUtils.e("Check Tab = " + currentTab);
                int offsetY = 0;
                switch (currentTab) {
                    case 0:
                        offsetY = 0;
                        break;

                    case 1:
                        // Tab 1 uses the top of mLlServer, as measured in its parent, as the
                        // scroll offset.
                        offsetY = mLlServer.getTop();
                        break;
                }
                scrollContentTo(offsetY);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTxt = (TextView) tab.getCustomView();
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tabTxt.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // 滑动 监听 Content
        mNsvContent.setScrollViewListener(this::onScrollChanged);
        // 触摸 监听
        mNsvContent.setOnTouchListener(this::onTouchScroll);
    }

    private void onScrollChanged(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateTabState((ObservableNestedScrollView) scrollView);
    }

    /**
     * Returns false so the scroll view still receives and handles the touch; only ACTION_DOWN is
     * recorded.
     */
    private boolean onTouchScroll(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTabTouched = true;
        }
        return false;
    }


    /**
     * 创建标签样式
     */
    private TextView createTabView(String text) {
        final TextView tabTxt;
        tabTxt = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rv_tab_txt_item, null);
        tabTxt.setText(text);
        return tabTxt;
    }

    /**
     * Picks tab 1 when scrolled past 10px and either at the very bottom or with mLlServer partly
     * visible. It picks tab 0 when scrolled 10px or less, and leaves the tabs alone otherwise,
     * which is the -1 case.
     */
    private void updateTabByScroll(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect localRect = new Rect();
        // 屏幕渲染区域
        mNsvContent.getHitRect(localRect);
        int curTabIndex = 0;

        if (scrollY != 0 && scrollY > 10) {
            if (scrollY == (mNsvContent.getChildAt(0).getMeasuredHeight() - mNsvContent.getMeasuredHeight()) ||
                    mLlServer.getLocalVisibleRect(localRect)
            ) {
                curTabIndex = 1;
            } else {
                curTabIndex = -1;
            }
        }

        if (curTabIndex != 0) {
            if (curTabIndex == 1) {
                if (!mTabServer.getTabAt(1).isSelected()) {
                    mTabServer.getTabAt(1).select();
                }
            }
        } else {
            if (!mTabServer.getTabAt(0).isSelected()) {
                mTabServer.getTabAt(0).select();
            }
        }
    }

    private int scrollBaseOffset;

    /**
     * Converts a screen y into a scroll offset by subtracting the content's screen top, which is
     * measured on the first call and then cached. For example, a content top of 300 and a y of 900
     * scroll to 600. A measured top of 0 is measured again on the next call.
     */
    public void scrollToOffset(int y) {
        if (scrollBaseOffset == 0) {
            int[] loc = new int[2];
            mNsvContent.getLocationOnScreen(loc);
            scrollBaseOffset = loc[1];
        }

        y -= scrollBaseOffset;
        // 定位
        mNsvContent.fling(y);
        mNsvContent.smoothScrollTo(0, y);
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }


    /**
     * Tab 1 counts as in view once the scroll is within 40px of mLlServer's top, or at the very
     * bottom. For example, with mLlServer at 1200, scrollY 1160 selects tab 1 and scrollY 1159
     * selects tab 0, unless the view is at the bottom.
     */
    private void updateTabState(ObservableNestedScrollView scrollView) {
        if (scrollView == null) {
            return;
        }

        final int slY = scrollView.getScrollY();
        boolean isServiceFlow = true;
        if (slY + 40 >= mLlServer.getTop() ||
                (slY == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()))
        ) {
            isServiceFlow = false;
        }

        if (isServiceFlow) {
            selectTab(0);
        } else {
            selectTab(1);
        }

    }

    /**
     * A change of position re-arms the pending flag, so the tab bar is updated at most once per
     * section change, and only when the user has touched the content. currentTabIndex always
     * follows the latest position, even when nothing is restyled.
     */
    private void selectTab(int position) {
        if (currentTabIndex != position) {
            tabChangePending = false;
        }
        if (!tabChangePending) {
            tabChangePending = true;

            if (isTabTouched) {
                // 标记点击
                serviceFlowTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                serviceFlowTabView.getPaint().setFakeBoldText(false);

                serviceGuaranteeTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                serviceGuaranteeTabView.getPaint().setFakeBoldText(false);

                if (position == 0) {
                    serviceFlowTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    serviceFlowTabView.getPaint().setFakeBoldText(true);
                } else if (position == 1) {
                    serviceGuaranteeTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    serviceGuaranteeTabView.getPaint().setFakeBoldText(true);
                }

                // Selects the tab while isSyncingTab is set, so onTabSelected does not scroll the
                // content back.
                isSyncingTab = true;
                mTabServer.getTabAt(position).select();
                isSyncingTab = false;
            }
        }
        currentTabIndex = position;
    }

    /**
     * Shared by both tab positions; an offset of 0 returns to the top.
     */
    private void scrollContentTo(int offsetY) {
        mNsvContent.fling(offsetY);
        mNsvContent.smoothScrollTo(0, offsetY);
    }
}
