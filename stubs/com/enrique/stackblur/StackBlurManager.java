// Stand-in for the StackBlur library's StackBlurManager: blurs a bitmap with a two-pass box blur.
package com.enrique.stackblur;

import android.graphics.Bitmap;

public class StackBlurManager {

    private final Bitmap image;

    public StackBlurManager(Bitmap image) {
        this.image = image;
    }

    /** Answers a blurred copy of the image; radius is the blur radius in pixels. */
    public Bitmap a(int radius) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            blur(pixels, tmp, w, h, radius, 1, w);   // rows
            blur(tmp, pixels, h, w, radius, w, 1);   // columns
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel over the 2 * radius + 1 pixels around it along one direction.
     * len: pixels per line, lines: number of lines, step: distance between neighbours in a line,
     * lineStep: distance between the starts of two lines. Pixels past the edge repeat the edge.
     */
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, len) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int add = in[start + clamp(i + radius + 1, len) * step];
                int sub = in[start + clamp(i - radius, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
