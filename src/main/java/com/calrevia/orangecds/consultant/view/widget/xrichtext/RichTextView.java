/*
 * Builds a vertical column of content blocks, one view per add call: text with clickable links,
 * images loaded through ImageLoaderUtils, and video rows that pass their URL to another app. Every
 * add method caps its index at the current child count and gives the block the same full-width
 * layout with a small top gap from blockParams. The image click listener is a field read at tap
 * time, so it may be set before or after blocks are added. clearAllLayout empties the column so it
 * can be filled again.
 */
package com.calrevia.orangecds.consultant.view.widget.xrichtext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;

/**
 * Vertical run of rich-text blocks: text, images (a tap tells OnRtImageClickListener) and videos
 * (a tap opens the video in a player app).
 */
public class RichTextView extends LinearLayout {
    /**
     * Null means image taps do nothing; it is looked up on each tap, not captured when the image
     * is added.
     */
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks stack top to bottom, so the order of children is the reading order.
        setOrientation(VERTICAL);
    }

    public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener) {
        this.onRtImageClickListener = onRtImageClickListener;
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    /**
     * The index just past the last block, where the next block goes.
     */
    public int getLastIndex() {
        return getChildCount();
    }

    public void addTextAt(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // Without a movement method, link spans in the text would show but would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The index is capped at the child count, so a too-large index appends: with 3 blocks,
        // index 10 inserts at 3.
        addView(textView, Math.min(index, getChildCount()), blockParams());
    }

    public void addImageAt(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        // The loader gets the path, the target view and R.mipmap.project_default as the image
        // resource to fall back on.
        ImageLoaderUtils.loadImage(getContext(), imagePath, imageView, R.mipmap.project_default);
        imageView.setOnClickListener(v -> {
            if (onRtImageClickListener != null) {
                onRtImageClickListener.onRtImageClick(v, imagePath);
            }
        });
        addView(imageView, Math.min(index, getChildCount()), blockParams());
    }

    public void addVideoAt(int index, String videoPath, String title, final String url) {
        TextView videoView = new TextView(getContext());
        videoView.setText("\u25B6 " + title);
        videoView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.projectinfo_video, 0, 0, 0);
        videoView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            try {
                // When no app can play the url, the exception is caught and printed, so the tap
                // simply has no effect.
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        addView(videoView, Math.min(index, getChildCount()), blockParams());
    }

    private LayoutParams blockParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Four density-independent pixels converted to pixels and truncated by the cast: density
        // 2.0 gives 8, density 1.5 gives 6 and density 0.75 gives 3.
        params.topMargin = (int) (4 * getResources().getDisplayMetrics().density);
        return params;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String url);
    }
}
