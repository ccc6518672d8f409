/*
 * Presenter for IViewGame that extends BasePresenter directly without implementing IPresenterGame;
 * intent parsing and onStart are empty.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.custom_view.view.IViewGame;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class GameViewPresenter extends BasePresenter<IViewGame> {
	
	public GameViewPresenter(AppCompatActivity context, IViewGame view) {
		super(context, view);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent) {

	}

	@Override
	public void onStart() {

	}

}
