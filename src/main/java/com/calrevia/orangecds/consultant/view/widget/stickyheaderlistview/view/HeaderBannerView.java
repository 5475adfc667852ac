/*
 * Builds the image banner header for a ListView. onBindData or addBannerHeader inflates the
 * layout, binds the pager, the dot row and the container, sets them up from a list of image
 * entries, and adds the result as a list header. setupBanner turns the list into ImageViews, an
 * adapter, indicator dots and a page listener, and runs again through refresh. Auto-advance is a
 * Handler message that moves the pager one page forward every five seconds and queues the next
 * one, while more than one image exists. Images only get the click listener if setOnClickListener
 * is called before the banner is built.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter.HeaderBannerAdapter;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图的 Header View
 */
public class HeaderBannerView extends AbsHeaderView {

    private static final int MSG_AUTO_SCROLL = 0;
    /**
     * Delay in milliseconds between automatic page advances; each tick schedules the next one with
     * this same delay.
     */
    private static final int AUTO_SCROLL_DELAY = 5000;

    @BindView(R.id.vp_banner)
    ViewPager vpBanner;

    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    // Banner图片轮播
    private List<ImageView> bannerImages;
    /**
     * Number of distinct entries after setupBanner, counting the default image added for an empty
     * list. The dots and the modulo in onPageSelected use it rather than bannerImages.size(),
     * which is twice as large for two entries.
     */
    private int itemCount;                 // itemView的个数
    /**
     * Set by setupBanner before createBannerImages reads it: true loads each entry as a remote
     * file id, false passes the entry straight to the image loader as a local resource.
     */
    private boolean useNetworkImages = true;

    // 点击事件
    private View.OnClickListener itemClickListener;

    /**
     * Created with no Looper argument, so messages run on the looper of the thread that constructs
     * this view. Each MSG_AUTO_SCROLL advances one page and queues the next, a loop that ends only
     * through stopAutoScroll or when startAutoScroll finds one image or fewer.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AUTO_SCROLL) {
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1); // 切换下一张图片
                startAutoScroll();  // 循环滚动
            }
        }
    };

    private int bannerHeight;

    public HeaderBannerView(Activity activity) {
        super(activity);

        bannerImages = new ArrayList<>();
        // Converted from 180dp to pixels once here; setupBanner applies it to rlBanner on every
        // build.
        bannerHeight = DensityUtil.dip2px(activity, 180); // 轮播图高度
    }

    @Override
    protected void onBindData(Object data, ListView lv) {
        // Unchecked cast: data must be a List. setupBanner appends the default drawable to an
        // empty list, so the list passed in can be modified.
        List<Object> bannerUrls = (List<Object>) data;
        addBannerHeader(bannerUrls, lv);
    }

    /**
     * Must be called before data is bound or refresh runs; images built earlier get no listener or
     * tags.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void addBannerHeader(List<Object> bannerUrlsOld, ListView lv) {

        View view = inflater.inflate(R.layout.smoothlistview_header_banner_layout, lv, false);
        // Binding has to come before setupBanner, which reads vpBanner, llIndexContainer and
        // rlBanner.
        ButterKnife.bind(this, view);

        setupBanner(bannerUrlsOld);

        lv.addHeaderView(view);
    }

    public void refresh(List<Object> bannerUrls) {

        LogUtils.e("重新刷新界面 = " + bannerUrls);

        // Stopping first drops any pending tick so the pager is not advanced while its adapter is
        // replaced; startAutoScroll then restarts the five-second wait.
        stopAutoScroll();

        setupBanner(bannerUrls);

        startAutoScroll();
    }

    private void setupBanner(List<Object> bannerUrls) {

        boolean canScroll = true;
        // Images from an earlier build are dropped so a refresh does not append to them.
        bannerImages.clear();

        itemCount = bannerUrls.size();

        // Example: an empty list gets the default drawable id appended, so itemCount becomes 1,
        // the image loads as a local resource, and swiping and dots are turned off.
        if (itemCount == 0) { // 没有网络图片，加载本地资源图片
            useNetworkImages = false;
            canScroll = false;
            bannerUrls.add(R.drawable.home_banner_default);
            itemCount = bannerUrls.size();
        } else if (itemCount == 1) {
            canScroll = false; // 只有一张图片不可滚动
            useNetworkImages = true;
        } else { // 大于1张网络图片
            useNetworkImages = true;
        }

        // 设置Banner图片高度
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) rlBanner.getLayoutParams();
        // The cast above throws ClassCastException unless rlBanner's layout params are
        // AbsListView.LayoutParams.
        layoutParams.height = bannerHeight;
        rlBanner.setLayoutParams(layoutParams);

        createBannerImages(bannerUrls);
        // Two images are built twice, so the pages on both sides of the current one each have
        // their own view.
        if (itemCount == 2) {
            createBannerImages(bannerUrls);
        }

        // 设置adapter
        HeaderBannerAdapter adapter = new HeaderBannerAdapter(bannerImages);
        // A new adapter is set on every build, over the bannerImages list filled above.
        vpBanner.setAdapter(adapter);

        // 初始化小指示点
        createIndicators();

        // 设置滚动监听
        addPageChangeListener();

        // Setting the listener to null removes the touch blocker that an earlier one-image build
        // may have set, so swiping works again after refresh.
        if (canScroll) {
            // 设置触摸监听
            vpBanner.setOnTouchListener(null);
            // 设置滚动时间
            setPagerScrollDuration(vpBanner, 500);
        } else {
            vpBanner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so a single image cannot be swiped.
                    return true;
                }
            });
        }
    }

    private void createBannerImages(List<Object> bannerUrls) {
        // 初始化每一张图片
        for (int i = 0; i < bannerUrls.size(); i++) {
            ImageView item = new ImageView(activity);
            // 设置属性
            item.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));

            // For network images the entry is appended to a fixed download path as a file id;
            // local entries, such as the default drawable id, are passed as they are.
            if (useNetworkImages)
                ImageLoaderUtils.loadImage(activity, "https://www.banner.example/filestorage/download-s/" + bannerUrls.get(i), item, R.drawable.home_banner_default, useNetworkImages);
            else
                ImageLoaderUtils.loadImage(activity, bannerUrls.get(i), item, R.drawable.home_banner_default, useNetworkImages);

            item.setAdjustViewBounds(true);
            item.setScaleType(ImageView.ScaleType.FIT_XY);

            // 设置item点击事件
            if (itemClickListener != null) {
                // The tags let the shared click listener tell which image was clicked. With two
                // entries the second pass reuses positions 0 and 1, so each position sits on two
                // images.
                item.setTag(R.id.img_ishttp, useNetworkImages);    // 是否为网络图片
                item.setTag(R.id.img_src, bannerUrls.get(i));   // 图片地址
                item.setTag(R.id.img_position, i);              // 当前位置
                item.setOnClickListener(itemClickListener);
            }

            bannerImages.add(item);
        }
    }

    /**
     * 初始化小指示点
     */
    private void createIndicators() {
        llIndexContainer.removeAllViews();  // 先清空父控件
        if (itemCount <= 1) return;         // 只有一张图片，跳出方法
        for (int i = 0; i < itemCount; i++) {
            ImageView indicator = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 5), DensityUtil.dip2px(activity, 5));
            // The first dot has no left margin and the rest have 7dp, giving 5dp dots 7dp apart.
            // Only the first dot starts enabled, marking page 0 as current.
            params.leftMargin = DensityUtil.dip2px(activity, i == 0 ? 0 : 7);
            indicator.setLayoutParams(params);
            indicator.setBackgroundResource(R.drawable.xml_round_orange_grey_sel);
            indicator.setEnabled(i == 0);
            llIndexContainer.addView(indicator);
        }
    }

    private void addPageChangeListener() {
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 页面选中时切换indicator
            @Override
            public void onPageSelected(int index) {
                if (bannerImages == null || bannerImages.size() == 0) {
                    return;
                }

                // Pages fold back onto itemCount dots. For example, with two entries and four
                // images, page 3 gives 3 % 2 = 1, which lights the second dot.
                index = index % itemCount;

                // 切换indicator状态
                for (int i = 0; i < itemCount; i++) {
                    llIndexContainer.getChildAt(i).setEnabled(i == index);
                }
            }
        });
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll() {
        if (bannerImages != null && bannerImages.size() > 1) { // 大于1张且不会空的调用时才会轮播
            // Removing any pending tick first keeps at most one queued, so repeated calls restart
            // the five-second wait instead of speeding up the cycle.
            if (autoScrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
                autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
            }
            autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoScroll() {
        // Does nothing when no tick is pending.
        if (autoScrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
            autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    /**
     * 设置viewpager切换动画滚动时间
     */
    private void setPagerScrollDuration(ViewPager vp, int duration) {
        // Replaces the pager's scroller, held in the field named mScroller, with a FixedSpeedScroller of
        // the given duration. Any failure is ignored and the default speed stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // setupBanner passes 500 as the duration; the interpolator eases the page change in
            // and out over that time.
            FixedSpeedScroller scroller = new FixedSpeedScroller(activity, new AccelerateDecelerateInterpolator());
            scroller.setDuration(duration);
            field.set(vp, scroller);
        } catch (Exception e) {
        }
    }
}
