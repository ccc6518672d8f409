/*
 * View contract for InviteWardPresenter. It receives reward data and bind list data through
 * separate calls, and it can be told to show the crash success dialog.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.InviteWardPresenter;
import com.android.ralrorex.sevenle.model.bean.active.MyReward;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewInviteWard extends IViewProgress<InviteWardPresenter>{

    void setData(MyReward data);

    void setBindData(BindListBean data);

    void showCrashSuccessDialog();
}
