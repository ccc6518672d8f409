/*
 * Presenter for a back button view whose only behaviour is close, which finishes the host
 * activity; intent parsing and onStart do nothing, and the class keeps no state.
 */
package com.android.ralrorex.sevenle.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterBackButton;
import com.android.ralrorex.sevenle.custom_view.view.IViewBackButton;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class BackButtonPresenter extends BasePresenter<IViewBackButton> implements IPresenterBackButton
{
	public BackButtonPresenter(AppCompatActivity context, IViewBackButton view)
	{
		super(context, view);
	}

	@Override
	public void doGetArgsFromIntent(Intent intent)
	{

	}

	@Override
	public void close()
	{
		// Finishing the activity obtained from getContext closes the whole current screen, not
		// just a view.
		getContext().finish();
	}

	@Override
	public void onStart()
	{

	}
}
