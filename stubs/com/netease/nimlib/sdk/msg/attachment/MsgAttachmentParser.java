// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser): reads the
// custom part of a message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
