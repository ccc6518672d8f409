/*
 * View contract bound to an IPresenterGlobalAnimation presenter, adding no methods of its own.
 */
package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGlobalAnimation;
import com.module.mvpframe.view.IViewBase;

public interface IViewGlobalAnimation extends IViewBase<IPresenterGlobalAnimation> {

}
