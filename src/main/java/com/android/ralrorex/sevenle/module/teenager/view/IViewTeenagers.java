/*
 * View contract for the teen settings screen. The presenter passes it the loaded UserSetBean
 * through setData.
 */
package com.android.ralrorex.sevenle.module.teenager.view;

import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersPresenter;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagers extends IViewProgress<TeenagersPresenter> {
    void setData(UserSetBean bean);
}
