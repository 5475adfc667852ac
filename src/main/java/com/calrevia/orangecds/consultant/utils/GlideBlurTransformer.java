/*
 * Produces a blurred copy of a bitmap: it shrinks the source by the sampling factor, runs a
 * separable box blur as a horizontal and then a vertical pass over an int pixel array, and returns
 * a new ARGB_8888 bitmap at the reduced size. Shrinking first keeps the blur cheap, since each
 * pass costs about width × height × (2·radius + 1) reads.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for a backdrop: scales it down by sampling, then box-blurs it with radius
 * (pixels of the scaled image). Applied by ImageLoaderUtils.loadImageWithTransformation.
 */
public class GlideBlurTransformer {

    private final int radius;
    private final int sampling;

    public GlideBlurTransformer(Context context, int radius, int sampling) {
        // A negative radius becomes 0 (no blur), and sampling below 1 becomes 1 so the divisions
        // in transform never divide by zero.
        this.radius = Math.max(0, radius);
        this.sampling = Math.max(1, sampling);
    }

    public Bitmap transform(Bitmap source) {
        // E.g. a 1080×720 source with sampling 4 gives 270×180; very small sources still get at
        // least 1×1.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] tmp = new int[pixels.length];
            // The first pass blurs rows from pixels into tmp, the second blurs columns of tmp back
            // into pixels; together they equal a square box blur.
            blurPass(pixels, tmp, width, height, 1, width);
            blurPass(tmp, pixels, height, width, width, 1);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box-blur pass along lines of length len (step apart), lineCount lines (lineStep apart).
     */
    private void blurPass(int[] in, int[] out, int len, int lineCount, int step, int lineStep) {
        for (int line = 0; line < lineCount; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line's ends and n counts only the pixels inside, so
                // with radius 2 the first pixel averages 3 values (indices 0..2) rather than 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha positive; each channel is summed separately
                    // and averaged with integer division.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
