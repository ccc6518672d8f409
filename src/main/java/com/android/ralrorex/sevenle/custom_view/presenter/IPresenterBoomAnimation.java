/*
 * Presenter contract bound to IViewBoomAnimation that adds no methods beyond the base presenter.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewBoomAnimation;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterBoomAnimation extends IPresenterBase<IViewBoomAnimation> {

	
}
