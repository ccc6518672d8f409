/*
 * Glide bitmap transformation that center-crops to the target size, then draws the crop through a
 * path whose corners are rounded by one radius, each corner on or off. Glide's caches tell
 * transformations apart through equals, hashCode and updateDiskCacheKey, which all cover the
 * radius and the four corner flags.
 */
package com.android.ralrorex.sevenle.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a picture to its view's size and rounds the chosen corners with a radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Mixed into hashCode and the disk cache key so they differ from those of other
     * transformations.
     */
    private static final String ID = "com.android.ralrorex.sevenle.glide.RoundedCornersTransform";

    private final float radius;
    private boolean leftTop;
    private boolean rightTop;
    private boolean leftBottom;
    private boolean rightBottom;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** Which corners are rounded; none until this is called. */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the rounding is applied to the final size, so the radius is in
        // output pixels.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // A pooled bitmap comes back transparent, and alpha is kept so the corners cut off by the
        // path stay see-through.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        Path path = new Path();
        // addRoundRect takes x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is why rb comes before lb. Example: radius 20 with only the top
        // corners gives {20,20,20,20,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Must match hashCode and updateDiskCacheKey, or Glide could reuse a bitmap cached with
        // other corners.
        return other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // The corner flags take one bit each (8, 4, 2, 1), so different corner sets with the same
        // radius hash differently.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + (leftTop ? 8 : 0)
                + (rightTop ? 4 : 0) + (leftBottom ? 2 : 0) + (rightBottom ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes: four for the float radius and one per corner flag, which fills the buffer
        // exactly.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius)
                .put(new byte[]{(byte) (leftTop ? 1 : 0), (byte) (rightTop ? 1 : 0),
                        (byte) (leftBottom ? 1 : 0), (byte) (rightBottom ? 1 : 0)}).array());
    }
}
