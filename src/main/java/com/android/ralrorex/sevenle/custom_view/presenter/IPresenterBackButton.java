/*
 * Presenter contract for a back button view, adding one close action to the base presenter.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewBackButton;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterBackButton extends IPresenterBase<IViewBackButton>
{
	void close();
}
