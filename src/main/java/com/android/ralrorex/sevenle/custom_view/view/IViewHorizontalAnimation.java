/*
 * View contract bound to an IPresenterHorizontalAnimation presenter, adding no methods of its own.
 */
package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterHorizontalAnimation;
import com.module.mvpframe.view.IViewBase;

public interface IViewHorizontalAnimation extends IViewBase<IPresenterHorizontalAnimation> {

}
