// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.msg.attachment.MsgAttachment): the custom part of
// a message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
