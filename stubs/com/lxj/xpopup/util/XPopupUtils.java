// Stand-in for XPopup (com.lxj.xpopup.util.XPopupUtils): screen sizes and saving a popup's image to the album.
package com.lxj.xpopup.util;

import android.content.Context;
import android.provider.MediaStore;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class XPopupUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Fetches the image through the loader off the main thread and adds it to the device's pictures. */
    public static void saveBmpToAlbum(Context context, XPopupImageLoader loader, Object uri) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            File file = loader.getImageFile(app, uri);
            if (file != null && file.exists()) {
                try {
                    MediaStore.Images.Media.insertImage(app.getContentResolver(), file.getAbsolutePath(),
                            file.getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
