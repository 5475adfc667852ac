/*
 * Every public entry point funnels into load, which records the request per view, applies the
 * placeholder, and then either sets a resource directly or starts an RxJava chain. The chain
 * decodes the model on the io scheduler through decode (a file, a local path or an HTTP fetch with
 * OkHttp), optionally blurs it there, and delivers the bitmap on the main thread. REQUESTS is the
 * state shared between the start and the end of each request: a result is applied only when its
 * model is still the one last recorded for that view, so reused list views don't show stale
 * images.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.r.http.cn.HttpClientConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts images into ImageViews: the placeholder at once, then the image, read in the background
 * from a web address (through the image host, which the "backend.url" setting redirects), a
 * local file or path; an Integer is a drawable resource. On failure the placeholder stays.
 */
public final class ImageLoaderUtils {

    /**
     * One client serves all fetches, so connections and threads are shared between requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The latest image asked for per view, so a late answer for an older one is dropped. */
    private static final Map<ImageView, Object> REQUESTS = new WeakHashMap<>();

    private ImageLoaderUtils() {
    }

    public static void loadImage(Context context, Object model, ImageView imageView) {
        load(model, imageView, 0, null);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int placeholder) {
        load(model, imageView, placeholder, null);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int placeholder, boolean isNetwork) {
        load(model, imageView, placeholder, null);
    }

    public static void loadImageWithFlag(Context context, Object model, boolean isNetwork, ImageView imageView, int placeholder) {
        load(model, imageView, placeholder, null);
    }

    public static void loadImageWithTransformation(Context context, Object model, ImageView imageView, int placeholder,
                                                   GlideBlurTransformer transformer) {
        load(model, imageView, placeholder, transformer);
    }

    public static void display(Context context, Object model, ImageView imageView) {
        load(model, imageView, 0, null);
    }

    public static void display(Context context, Object model, ImageView imageView, int placeholder) {
        load(model, imageView, placeholder, null);
    }

    private static void load(final Object model, final ImageView imageView, int placeholder,
                             final GlideBlurTransformer transformer) {
        if (imageView == null) {
            return;
        }
        synchronized (REQUESTS) {
            // Recorded before any early return, so an empty or resource model also stops an image
            // still loading for this view from being shown.
            REQUESTS.put(imageView, model);
        }
        // A placeholder of 0 leaves whatever the view shows now.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // Null or blank models stop here, and the view keeps the placeholder.
        if (model == null || (model instanceof String && StringUtils.isBlank((String) model))) {
            return;
        }
        if (model instanceof Integer) {
            imageView.setImageResource((Integer) model);
            return;
        }
        // Decoding and the optional blur run on the io scheduler; a null bitmap is turned into an
        // error so the error consumer handles it like any other failure.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap bitmap = decode(model);
                if (bitmap == null) {
                    throw new IOException("no image: " + model);
                }
                return transformer == null ? bitmap : transformer.transform(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        synchronized (REQUESTS) {
                            // Compared by reference: the bitmap is shown only if this very model
                            // object is still the latest for the view, so a newer request wins
                            // even when it passes an equal string.
                            if (REQUESTS.get(imageView) != model) {
                                return;
                            }
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged; the view keeps its placeholder or earlier
                        // image.
                        LogUtils.e("ImageLoader", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    private static Bitmap decode(Object model) throws IOException {
        if (model instanceof File) {
            return BitmapFactory.decodeFile(((File) model).getAbsolutePath());
        }
        // Anything that isn't a File is handled by its string form, e.g. a String or a Uri.
        String path = model.toString().trim();
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        HttpUrl url = HttpUrl.parse(path);
        if (url == null) {
            return BitmapFactory.decodeFile(path);
        }
        Request request = new Request.Builder().url(HttpClientConfig.rewrite(url)).build();
        Response response = CLIENT.newCall(request).execute();
        try {
            // A non-2xx answer or a missing body yields null, which the caller turns into an
            // IOException; the finally block closes the response in every case.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            // decodeByteArray returns null for bytes that aren't an image, which also ends as an
            // error.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } finally {
            response.close();
        }
    }
}
