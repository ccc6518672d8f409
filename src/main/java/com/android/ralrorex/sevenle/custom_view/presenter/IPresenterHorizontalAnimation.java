/*
 * Presenter contract bound to IViewHorizontalAnimation that adds no methods beyond the base
 * presenter.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewHorizontalAnimation;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterHorizontalAnimation extends IPresenterBase<IViewHorizontalAnimation> {

	
}
