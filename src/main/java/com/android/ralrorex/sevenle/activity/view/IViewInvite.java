/*
 * View contract for the invite screen, which receives a MyReward object from InvitePresenter
 * through setData.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.InvitePresenter;
import com.android.ralrorex.sevenle.model.bean.active.MyReward;
import com.module.uiframe.view.IViewProgress;

public interface IViewInvite extends IViewProgress<InvitePresenter>{
    void setData(MyReward data);
}
