/*
 * View for the teen-mode password screen. TeenagersSetPresenter sets its title from the intent
 * type and switches the main page state.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.TeenagersSetPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagersSetPwd extends IViewProgress<TeenagersSetPresenter> {
    void updateMainMoudel(int state);// 1 开启 0 关闭

    void setTitleContent(int type);

}
