/*
 * Presenter contract for the gallery editor: three actions for adding a picture, room or user,
 * plus a callback that delivers a finished upload.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewGalleryEditor;
import com.android.ralrorex.sevenle.model.bean.BackgroundImage;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterGalleryEditor extends IPresenterBase<IViewGalleryEditor> {

	void selectPicture();

	void selectRoom();

	void selectUser();
	
	void uploadImageFinished(BackgroundImage backgroundImage);
}
