/*
 * View contract for MainPresenter with fourteen callbacks: dialogs for teenagers, active lists,
 * overlays by int code, normal and forced upgrades from a Version, and live-room tips from a
 * RoomBase; status updates for a hot tip and unread count; and actions that clear notifications,
 * close input, show or hide modules from a UserSetBean, and start the socket manager.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.main.Version;
import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewMain extends IViewProgress<MainPresenter> {
    void setHotTip(String showHot);

    void showTeenagerDialog();

    void showActiveDialog(List<Active> activeList);

    void showPwdError(String target);

    void showUnreadNum(int unreadMsgCount);

    void clearNotification();

    void showOverlayDialog(int code);

    void getJumpData();

    void showUpgradeDialog(Version version);

    void showForceUpgradeDialog(Version version);

    void showLiveRoomTipDialog(RoomBase info);

    void closeInputDialog();

    void showOrHideMoudel(UserSetBean bean);

    void initSocketManager();
}
