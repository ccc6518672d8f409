/*
 * Loads a bitmap for an image view, checking UserCache first and otherwise starting an ImageLoader
 * that receives this presenter. setImage takes the fetched bitmap, shows it blurred or plain
 * according to the flag stored by load, and stores it in the cache for later hits. One loader id
 * is kept per position, and each new load first destroys the loader from the previous request.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterLoadableImage;
import com.android.ralrorex.sevenle.custom_view.view.IViewLoadableImage;
import com.android.ralrorex.sevenle.model.loader.ImageLoader;
import com.android.ralrorex.sevenle.model.loader.LoaderStartOffset;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class LoadableImageViewPresenter extends BasePresenter<IViewLoadableImage> implements IPresenterLoadableImage
{
	/**
	 * Carries the blur choice from load to the later setImage call; it is cleared after a blurred
	 * display.
	 */
	public boolean blur;
	/**
	 * Id of the last loader started, destroyed at the next load; a cache hit leaves it unchanged.
	 */
	public int lastIndex;

	public LoadableImageViewPresenter(AppCompatActivity context, IViewLoadableImage view)
	{
		super(context, view);
	}

	@Override
	public void load(int pos, String url, boolean blur, boolean force)
	{
		// Drops the previous request before a new one so an older image cannot arrive after this
		// one.
		destoryLoader(lastIndex);
		this.blur = blur;
		Bitmap bitmap = UserCache.getBitmapCache(url);
		if (bitmap != null)
		{
			if (blur)
			{
				this.getView().showBlur(bitmap, true);
				// Cleared so a later setImage without a fresh load shows the bitmap unblurred.
				this.blur = false;
			}
			else
				this.getView().show(bitmap, true);
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			// The id is offset by position, so pos 3 uses LOADABLE_IMAGE_VIEW + 3 and each
			// position gets its own loader slot.
			restartLoader(LoaderStartOffset.LOADABLE_IMAGE_VIEW + pos, bundle, new ImageLoader(getContext(), this));
			this.lastIndex = LoaderStartOffset.LOADABLE_IMAGE_VIEW + pos;
		}
	}

	@Override
	public void setImage(String url, Bitmap bitmap)
	{
		if (blur)
		{
			this.getView().showBlur(bitmap, true);
			this.blur = false;
		}
		else
			this.getView().show(bitmap, true);
		// Caching after display means the next load of the same URL is served without a loader.
		UserCache.putBitmapCache(url, bitmap);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent)
	{

	}
	
	@Override
	public void onStart() {

	}
}
