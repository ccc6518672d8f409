/*
 * Picasso transformation that draws the source bitmap onto a new ARGB_8888 bitmap of the same size
 * through a zero-saturation color filter, which yields a grayscale copy.
 */
package com.android.ralrorex.sevenle.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class GrayTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width, height;
        height = source.getHeight();
        width = source.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(source, 0, 0, paint);
        // Picasso requires the source to be recycled when a different bitmap is returned, and this
        // happens only after drawing, once the copy is complete.
        source.recycle();
        return bmpGrayscale;
    }

    @Override
    public String key() {
        return "Gray";
    }
}
