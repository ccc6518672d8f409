package com.module.tools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.provider.MediaStore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Bitmap and file helpers of the tools module.
 */
public class IOUtil {

    /** Longest side, in pixels, of a bitmap after {@link #compressImage(Bitmap)}. */
    private static final int MAX_SIDE = 1280;

    /** The bitmap scaled down so that its longest side is at most {@link #MAX_SIDE}. */
    public static Bitmap compressImage(Bitmap image) {
        int longest = Math.max(image.getWidth(), image.getHeight());
        if (longest <= MAX_SIDE) {
            // A bitmap already small enough comes back as the same object; a larger one comes back
            // as a new bitmap.
            return image;
        }
        // One factor scales both sides, which keeps the aspect ratio. For example, 2560x1440
        // becomes 1280x720.
        float scale = MAX_SIDE / (float) longest;
        // Each side is kept at 1 px or more, so a very thin image still gets a valid size.
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }

    /** The whole content of a file. */
    public static byte[] toByteArray2(String path) throws IOException {
        // java.nio.file is available only from API level 26.
        return Files.readAllBytes(Paths.get(path));
    }

    /** A grey copy of the bitmap. */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its grey value.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /** Adds the bitmap to the phone's pictures; false when it could not be stored. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        String title = "IMG_" + System.currentTimeMillis();
        // insertImage returns the new item's URI, or null when storing failed.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null) != null;
    }
}
