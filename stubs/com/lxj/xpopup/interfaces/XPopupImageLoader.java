// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupImageLoader): loads the images of the image popups.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /** The image as a local file, fetched synchronously; null when it cannot be had. */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
