/*
 * Static wrappers over the NIM message service for sending custom notifications and for
 * registering or unregistering an observer of incoming ones.
 */
package com.module.tools.im.chat_room;

import com.module.tools.util.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class MsgManager {

    //发送自定义通知
    public static void sendCustomNotification(CustomNotification customNotification) {
        Logger.d("发送下麦通知");
        // Sent without a callback, so the caller learns nothing of a failure; the same fixed log
        // line is written for every notification.
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification);
    }

    //监听自定义通知
    public static void setCustomNotificationObserver(Observer<CustomNotification> callback, boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(callback, register);
    }

}
