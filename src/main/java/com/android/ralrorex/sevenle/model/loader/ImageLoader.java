package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterLoadableImage;
import com.bumptech.glide.Glide;
import com.module.mvpframe.model.loader.BaseLoader;

/**
 * Loads the picture at the Bundle's "url" off the main thread and hands it to the presenter.
 */
public class ImageLoader extends BaseLoader<Bitmap, IPresenterLoadableImage> {

    private String url;

    public ImageLoader(Context context, IPresenterLoadableImage presenter) {
        super(context, presenter);
    }

    /** The picture, or null when it cannot be loaded. */
    @Override
    public Bitmap loadInBackground(Bundle args) {
        // Kept in a field so onLoadFinished can hand the url back together with the bitmap.
        url = args.getString("url");
        try {
            // submit().get() blocks until Glide finishes. Glide refuses this call on the main
            // thread.
            return Glide.with(getContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onLoadFinished(Bitmap result) {
        // A failed load leaves the presenter's current picture as it is.
        if (result != null) {
            getPresenter().setImage(url, result);
        }
    }
}
