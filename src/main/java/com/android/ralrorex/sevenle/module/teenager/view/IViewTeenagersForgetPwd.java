/*
 * View contract for the forgot-password screen; it adds nothing to the progress view it extends.
 */
package com.android.ralrorex.sevenle.module.teenager.view;

import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersForgetPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagersForgetPwd extends IViewProgress<TeenagersForgetPresenter> {
}
