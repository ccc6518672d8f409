package com.android.ralrorex.sevenle.view;

import android.content.Context;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.youth.banner.loader.ImageLoader;

/**
 * Puts a banner's pictures into its pages through {@link ImageLoad}.
 */
public class GlideImageLoader extends ImageLoader {

    /** Picture shown while loading and on failure; -1 for none. */
    private final int defaultImgId;

    public GlideImageLoader() {
        this(-1);
    }

    public GlideImageLoader(int defaultImgId) {
        this.defaultImgId = defaultImgId;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Cropping fills the whole banner page whatever the picture's shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any path is passed as text; a null path becomes the text "null".
        ImageLoad.loadImage(context, String.valueOf(path), imageView, defaultImgId);
    }
}
