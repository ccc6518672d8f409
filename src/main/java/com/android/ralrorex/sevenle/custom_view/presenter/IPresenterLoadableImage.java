/*
 * Presenter contract for a loadable image view: load starts fetching an image for a position, and
 * setImage delivers a fetched bitmap.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import android.graphics.Bitmap;

import com.android.ralrorex.sevenle.custom_view.view.IViewLoadableImage;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterLoadableImage extends IPresenterBase<IViewLoadableImage>
{
	public void load(int pos, String url, boolean blur, boolean force);
	public void setImage(String url, Bitmap bmp);
}
