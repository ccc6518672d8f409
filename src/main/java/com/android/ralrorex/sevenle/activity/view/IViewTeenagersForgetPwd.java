/*
 * Marker view binding TeenagersForgetPresenter to IViewProgress. It declares no methods of its
 * own.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.TeenagersForgetPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagersForgetPwd extends IViewProgress<TeenagersForgetPresenter> {

}
