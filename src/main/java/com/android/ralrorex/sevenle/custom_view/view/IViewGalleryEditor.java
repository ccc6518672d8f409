/*
 * View contract for an IPresenterGalleryEditor presenter, whose one method takes a BackgroundImage
 * to add as a new picture.
 */
package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGalleryEditor;
import com.android.ralrorex.sevenle.model.bean.BackgroundImage;
import com.module.mvpframe.view.IViewBase;

public interface IViewGalleryEditor extends IViewBase<IPresenterGalleryEditor>{
    void addNewPicture(BackgroundImage backgroundImage);
}
