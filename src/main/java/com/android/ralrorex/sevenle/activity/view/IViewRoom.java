/*
 * View contract that RoomPresenter drives for a room screen. The presenter pushes mic queue
 * updates, starts a count timer for a room id, and delivers user info, RTC auth info for joining a
 * channel, relation and red package results, PK dialog data and room info. It can also ask the
 * view to reset its red package data.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.alivc.rtc.AliRtcAuthInfo;
import com.android.ralrorex.sevenle.activity.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.model.bean.room.PkData;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoom extends IViewProgress<RoomPresenter> {
    void updateMcQueue(List<McQueue> mcQueue) ;
    void startCountTime(String roomId);
    void roomUserInfoSuccess(RoomUserInfo data,boolean renew); //拉取房间用户信息成功 更新信息
    void joinChannel(AliRtcAuthInfo info);//进入阿里频道
    void resetRedData();
    void relationSuccess(int data);
    void redPackageSuccess(HttpResponseRoomRedPackage data);//红包成功
    void showPKDialog(PkData data);
    void setRoomInfo(RoomInfoBean bean);
}
