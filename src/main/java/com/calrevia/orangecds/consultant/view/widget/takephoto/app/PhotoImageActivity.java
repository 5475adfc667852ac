/*
 * A full-screen activity that displays one image. Its view tree is built in code: a black frame
 * holding an ImageView. The two start methods put either a URL string or a File into the intent,
 * and onCreate takes whichever is present and passes it to ImageLoaderUtils with project_default
 * as the placeholder. A tap on the frame or the image closes it.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;

import java.io.File;

/**
 * Full-screen view of one picture (a URL or a local file) on black; a tap closes it.
 */
public class PhotoImageActivity extends Activity {
    /**
     * Intent extra keys. Only one of them is set by each start method.
     */
    public static final String EXTRA_URL = "PhotoUrl";
    public static final String EXTRA_FILE = "PhotoFile";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, File file) {
        Intent intent = new Intent(context, PhotoImageActivity.class);
        // File is Serializable, which is why onCreate reads it back with getSerializableExtra.
        intent.putExtra(EXTRA_FILE, file);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Both views close on tap. The image fills the frame, so it receives most of the touches.
        root.setOnClickListener(v -> finish());
        imageView.setOnClickListener(v -> finish());
        setContentView(root);

        // A file takes priority over a URL. The URL is used only when no file extra is present.
        Object model = getIntent().getSerializableExtra(EXTRA_FILE);
        if (model == null) {
            model = getIntent().getStringExtra(EXTRA_URL);
        }
        ImageLoaderUtils.loadImage(this, model, imageView, R.mipmap.project_default);
    }
}
