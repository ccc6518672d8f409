/*
 * Presenter for the game view that passes the activity and view to BasePresenter and implements
 * IPresenterGame; intent parsing and onStart do nothing.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGame;
import com.android.ralrorex.sevenle.custom_view.view.IViewGame;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class GamePresenter extends BasePresenter<IViewGame> implements IPresenterGame {

	public GamePresenter(AppCompatActivity context, IViewGame view) {
		super(context, view);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent) {
		
	}
	
	@Override
	public void onStart() {

	}
}
