/*
 * Drives the gallery editor's picture additions through activity results. selectPicture opens the
 * Chico picker for a single uncropped image under request code 0, and onActivityResult handles
 * codes 0, 1 and 2 only after a RESULT_OK. Code 0 passes the first picked path to
 * sendBackgroundImage, while codes 1 and 2 build a BackgroundImage from the bgImgUrl and hrefId
 * extras and hand it to the view's addNewPicture. uploadImageFinished also feeds non-null images
 * to addNewPicture.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGalleryEditor;
import com.android.ralrorex.sevenle.custom_view.view.IViewGalleryEditor;
import com.android.ralrorex.sevenle.model.bean.BackgroundImage;
import com.module.mvpframe.presenter.impl.BasePresenter;

import java.util.ArrayList;

public class GalleryEditorPresenter extends BasePresenter<IViewGalleryEditor> implements IPresenterGalleryEditor {

	public GalleryEditorPresenter(AppCompatActivity context, IViewGalleryEditor view) {
		super(context, view);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent) {
	}

	@Override
	public void onStart() {
	}
	
	/**选择图片*/
	@Override
	public void selectPicture() {
		// The request code 0 set here must match the case 0 branch of onActivityResult, which
		// reads the picked paths.
		Chico.with(getView().getActivity_())
			.mimeType(MimeType.IMAGE)
			.selectMode(SelectMode.MODE_SINGLE)
			.crop(false)
			.result(0)
			.launch();
	}
	
	@Override
	public void uploadImageFinished(BackgroundImage bg) {
		if (bg != null) {
			getView().addNewPicture(bg);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are ignored.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 0:
			if (data != null){
				// Only the first path is used, in line with single-select mode; a missing or empty
				// list adds nothing.
				ArrayList<String> list = data.getStringArrayListExtra("output");
				if (list != null && !list.isEmpty()){
					sendBackgroundImage(list.get(0), 0);
				}
			}
			break;
		case 1:
			if (data != null) {
				// Codes 1 and 2 differ only in hrefType, which GalleryEditorAdapter reads to show
				// a type badge on the tile.
				BackgroundImage i = new BackgroundImage();
				i.bgImgUrl = data.getStringExtra("bgImgUrl");
				i.hrefId = data.getStringExtra("hrefId");
				i.hrefType = 1;
				getView().addNewPicture(i);
			}
			break;
		case 2:
			if (data != null){
				BackgroundImage i = new BackgroundImage();
				i.bgImgUrl = data.getStringExtra("bgImgUrl");
				i.hrefId = data.getStringExtra("hrefId");
				i.hrefType = 2;
				getView().addNewPicture(i);
			}
			break;
		}
	}

	public void sendBackgroundImage(String path, int hrefType){
		Bundle bundle = new Bundle();
		bundle.putString("path", path);
		bundle.putInt("hrefType", hrefType);
	}

	@Override
	public void selectUser() {

	}

	@Override
	public void selectRoom() {
	}
}
