/*
 * Presenter for the mic view that only hands the activity and view to BasePresenter; intent
 * parsing and onStart are empty.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterMic;
import com.android.ralrorex.sevenle.custom_view.view.IViewMic;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class MicPresenter extends BasePresenter<IViewMic> implements IPresenterMic {

	public MicPresenter(AppCompatActivity context, IViewMic view) {
		super(context, view);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent) {

	}
	
	@Override
	public void onStart() {

	}
}
