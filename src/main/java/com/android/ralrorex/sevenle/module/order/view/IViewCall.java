/*
 * Contract between the call screen and its presenter for media playback, the other user's details,
 * joining a channel and reporting call failure, on top of progress view behaviour.
 */
package com.android.ralrorex.sevenle.module.order.view;

import com.android.ralrorex.sevenle.module.order.presenter.CallPresenter;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCall extends IViewProgress<CallPresenter> {

    boolean getIsPlaying();

    void setPhoneId(long orderId);

    void refreshUserData(StrangerBean bean);

    void playMedia();

    void joinChannel(String orderInfo);

    void CallFail();
}
