/*
 * View contract bound to an IPresenterBoomAnimation presenter, adding no methods of its own.
 */
package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterBoomAnimation;
import com.module.mvpframe.view.IViewBase;

public interface IViewBoomAnimation extends IViewBase<IPresenterBoomAnimation> {
}
