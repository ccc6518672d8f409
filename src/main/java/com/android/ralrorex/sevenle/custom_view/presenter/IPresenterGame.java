/*
 * Presenter contract bound to IViewGame with no methods beyond the base.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewGame;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterGame extends IPresenterBase<IViewGame> {
	
}
