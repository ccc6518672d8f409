/*
 * View contract bound to an IPresenterBackButton presenter, adding no methods of its own.
 */
package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterBackButton;
import com.module.mvpframe.view.IViewBase;

public interface IViewBackButton extends IViewBase<IPresenterBackButton> {
}
