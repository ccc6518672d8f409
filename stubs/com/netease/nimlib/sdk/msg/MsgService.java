// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.msg.MsgService): sends custom notifications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public interface MsgService {
    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);
}
