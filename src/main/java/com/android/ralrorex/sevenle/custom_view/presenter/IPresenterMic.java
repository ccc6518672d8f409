/*
 * Presenter contract bound to IViewMic with no methods beyond the base.
 */
package com.android.ralrorex.sevenle.custom_view.presenter;

import com.android.ralrorex.sevenle.custom_view.view.IViewMic;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterMic extends IPresenterBase<IViewMic> {

	
}
