/*
 * Base attachment for custom chat messages: an int type code that CustomAttachParser uses to pick
 * the subclass, plus a generic serializable payload.
 */
package com.module.tools.im.chat_room.custom_attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * 自定义附件扩展用-聊天时候
 */
public class CustomAttachment<T extends Serializable> implements MsgAttachment {

    /**
     * 自定义消息类型识别。用于解析出各种自定义消息子类。
     */
    public int type;
    public T data;

    @Override
    public String toJson(boolean b) {
        return null;
    }
}
