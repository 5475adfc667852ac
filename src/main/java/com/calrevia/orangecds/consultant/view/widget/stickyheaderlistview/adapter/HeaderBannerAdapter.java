/*
 * PagerAdapter that reuses a fixed list of ImageViews for a looping banner. With two or more
 * images it reports Integer.MAX_VALUE pages and maps page n to image n % count; each image is also
 * its page's key object.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Endless banner pager: with more than one image, page n shows image n % count.
 */
public class HeaderBannerAdapter extends PagerAdapter {
    private final List<ImageView> images;

    public HeaderBannerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // One image gives a single page with no looping, and an empty list gives no pages.
        return images.size() > 1 ? Integer.MAX_VALUE : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // E.g. with three images, pages 0, 3 and 6 all show image 0.
        ImageView image = images.get(position % images.size());
        // The same image serves every page showing it, so it is moved to the newest page.
        if (image.getParent() != null) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Kept in place: instantiateItem moves an image to the page that shows it next.
    }
}
