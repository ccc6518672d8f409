package com.module.tools.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory (a box blur over rows, then columns).
 */
public class BlurUtil {

    /** A blurred copy of the bitmap; each pixel averages its neighbours within radius. */
    public static Bitmap fastblur(Bitmap sentBitmap, int radius) {
        // The blur works on a mutable ARGB copy, so the caller's bitmap never changes. A radius
        // below 1 returns an unblurred copy.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The rows are blurred into tmp, then the columns back into pix. Together the two passes
        // average a square of side 2·radius+1, for example 5×5 at radius 2.
        boxBlur(pix, tmp, w, h, radius, 1, w);
        boxBlur(tmp, pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Blurs every line of length len (step between pixels) of src into dst; lines are stride apart. */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Near the edges the window is cut short, and n counts only the pixels inside it.
                // For example, radius 2 at i = 0 averages 3 pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = src[base + k * step];
                    // ">>>" keeps alpha unsigned; ">>" would carry the sign bit into the sum.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
