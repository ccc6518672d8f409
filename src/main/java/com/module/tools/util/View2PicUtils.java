package com.module.tools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Saves a view or a bitmap as a picture in the phone's gallery.
 */
public class View2PicUtils {

    /** Draws the view as it is laid out and saves the picture; false when it could not be. */
    public static boolean viewSaveToImage(Context context, View view) {
        // A view not yet laid out has a size of 0, which createBitmap would reject.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1920 view needs about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn at its own origin, whatever its place on screen.
        view.draw(new Canvas(bitmap));
        return saveImageToGallery(context, bitmap);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        return IOUtil.saveImageToGallery(context, bitmap);
    }
}
