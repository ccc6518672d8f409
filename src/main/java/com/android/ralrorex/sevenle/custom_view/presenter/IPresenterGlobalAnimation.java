/*
 * Presenter contract bound to IViewGlobalAnimation that adds no methods beyond the base presenter.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewGlobalAnimation;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterGlobalAnimation extends IPresenterBase<IViewGlobalAnimation> {

	
}
