/*
 * Presenter for the global animation view that only hands the activity and view to BasePresenter;
 * intent parsing and onStart are empty, so it keeps no state of its own.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGlobalAnimation;
import com.android.ralrorex.sevenle.custom_view.view.IViewGlobalAnimation;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class GlobalAnimationPresenter extends  BasePresenter<IViewGlobalAnimation> implements IPresenterGlobalAnimation{

	public GlobalAnimationPresenter(AppCompatActivity context, IViewGlobalAnimation view) {
		super(context, view);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent) {

	}

	@Override
	public void onStart() {

	}
	
}
