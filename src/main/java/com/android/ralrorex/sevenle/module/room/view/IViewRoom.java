/*
 * Declares what RoomPresenter can push into the main room screen, with one method for each kind of
 * data: room info, seat and queue lists, chat records, pk, red-package and ranking results.
 * Implementations receive beans that have already been parsed and decide how to show them.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.RoomActivityDisplay;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoom extends IViewProgress<RoomPresenter> {
    public void setRoomInfo(RoomInfoBean roomInfoBean);

    public void updateSeatList(List<MicStatus> micStatus);

    /**
     * The parameter is named micStatus but carries McQueue entries, not MicStatus.
     */
    public void updateMcQueue(List<McQueue> micStatus);

    public void setActivityVisibility(List<RoomActivityDisplay> visible);

    public void setRecordList(GetChatRecordBean bean);

    /**
     * Only the token is handed over; joining the channel with it is left to the view.
     */
    public void joinChannel(String token);

    public void roomUserInfoSuccess(RoomUserInfo userInfo);

    public void showPkingData(SocketPkInfo pkInfo);//pk数据

    /**
     * roomPackageId travels alongside the response so the view can match the reply to the red
     * package it asked about.
     */
    public void redPackageSuccess(HttpResponseRoomRedPackage redPackage, int roomPackageId);

    public void resetRedData(int handlerId);

    public void showUnreadNum(int unreadNum);

    public void showContribute(List<RoomContributeBean.DataBean> bean);

    public void showQingPopup();

    public void showQingSvga();

    public void refreshRankPopup(List<RoomContributeBean.DataBean> bean);

    public void relationSuccess(int relation);
}
