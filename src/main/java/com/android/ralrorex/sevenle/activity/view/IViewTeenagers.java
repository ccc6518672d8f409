/*
 * View for the teen-mode screen. TeenagersPresenter calls setData only with non-null user
 * settings.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.TeenagersPresenter;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagers extends IViewProgress<TeenagersPresenter> {

    void setData(UserSetBean data);
}
