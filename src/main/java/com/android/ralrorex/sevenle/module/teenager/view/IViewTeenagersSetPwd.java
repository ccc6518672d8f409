/*
 * View contract for the set-password screen: it receives the title type and the 1 or 0 main-module
 * update.
 */
package com.android.ralrorex.sevenle.module.teenager.view;

import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersSetPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagersSetPwd extends IViewProgress<TeenagersSetPresenter> {

    void setTitleContent(int type);

    void updateMainMoudel(int args);
}
