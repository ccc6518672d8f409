/*
 * Image view contract driven by an IPresenterLoadableImage that shows a resource or a bitmap,
 * either plain or blurred.
 */
package com.android.ralrorex.sevenle.custom_view.view;

import android.graphics.Bitmap;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterLoadableImage;
import com.module.mvpframe.view.IViewBase;

/**
 * 具有加载图片功能的ImageView接口
 */

public interface IViewLoadableImage extends IViewBase<IPresenterLoadableImage> {
    public void show(int resId);
    public void show(Bitmap bitmap);
    /**
     * LoadableImageView stores fromPresenter and hands it to its next URL load request.
     */
    public void show(Bitmap bitmap, boolean fromPresenter);
    public void showBlur(Bitmap bitmap);
    public void showBlur(Bitmap bitmap, boolean fromPresenter);
}
