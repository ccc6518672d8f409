/*
 * Glide transformation that center-crops an image, shrinks it to a fifth of the target size and
 * blurs it with RenderScript. All instances are equal and share one cache key taken from ID, so
 * Glide caches blurred results the same way whichever context built the transformation.
 */
package com.android.ralrorex.sevenle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * glide 毛玻璃
 */
public class BlurTransformation extends CenterCrop {

    private static final String ID = "com.android.ralrorex.sevenle.utils.BlurTransformation";

    private Context context;

    public BlurTransformation(Context context){
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        //先缩小图片尺寸（主要用于优化模糊效果）
        return blurBitmap(context, bitmap, 25f, (int) (outWidth * 0.2), (int) (outHeight * 0.2));
    }

    /**
     * @param context            上下文对象
     * @param image              需要模糊的图片
     * @param blurRadius         0.0f & 25.0f
     * @param outputWidth        outputWidth
     * @param outputHeight       outputHeight
     * @return 模糊处理后的Bitmap
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int outputWidth, int outputHeight) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Bitmap resultBitmap = Bitmap.createScaledBitmap(image, outputWidth, outputHeight, false);
            // A copy of the scaled bitmap serves as the output buffer, so the input and output
            // allocations are separate.
            Bitmap blurredBitmap = Bitmap.createBitmap(resultBitmap);
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur blurIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, resultBitmap);
            Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
            blurIntrinsic.setRadius(blurRadius);
            blurIntrinsic.setInput(input);
            blurIntrinsic.forEach(output);
            output.copyTo(blurredBitmap);
            // The allocations, script and RenderScript context are destroyed after copying back,
            // since every call creates new ones.
            input.destroy();
            output.destroy();
            blurIntrinsic.destroy();
            rs.destroy();
            return blurredBitmap;
        } else {
            // Below API 17 the cropped image is returned unscaled and unblurred.
            return image;
        }
    }

    /**
     * The key names this blur so the cache keeps its results apart from other transformations.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any other BlurTransformation is equal, matching the constant hashCode, so Glide treats
        // all instances as one transformation.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
