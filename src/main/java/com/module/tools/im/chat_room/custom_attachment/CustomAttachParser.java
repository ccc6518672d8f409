/*
 * Turns the JSON string of a custom message attachment into a typed attachment object for the
 * messaging SDK. The string is read twice: first as a base CustomAttachment only to learn its type
 * code, then again as the subclass the switch picks for that code.
 */
package com.module.tools.im.chat_room.custom_attachment;

import com.module.tools.im.chat_room.BoxAttachment;
import com.module.tools.im.chat_room.CpApplyAttachment;
import com.module.tools.im.chat_room.GameAttachment;
import com.module.tools.im.chat_room.PresentAnimationAttachment;
import com.module.tools.im.chat_room.RoomFaceAttachment;
import com.module.tools.im.chat_room.StickerAttachment;
import com.module.tools.im.chat_room.TicketAttachment;
import com.module.tools.network.JsonUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 解析 自定义消息附件  MsgAttachment
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String s) {
        // This first read is used only for its type field; the object is returned as is when no
        // case below matches.
        CustomAttachment customAttachment = JsonUtil.getBean(s, CustomAttachment.class);
        // Worked example: a string containing "type":13 is read again as StickerAttachment, while
        // an unlisted code such as 5 falls through with no match and returns the base
        // CustomAttachment read above.
        switch (customAttachment.type) {
            case 3:     // 奖票
                customAttachment = JsonUtil.getBean(s, TicketAttachment.class);
                break;
            case 7:     // 礼物动画
                customAttachment = JsonUtil.getBean(s, PresentAnimationAttachment.class);
                break;
            case 103:   // 宝箱
                customAttachment = JsonUtil.getBean(s, BoxAttachment.class);
                break;
            case 11:    // 房间表情
                customAttachment = JsonUtil.getBean(s, RoomFaceAttachment.class);
                break;
            case 12:    // 游戏
                customAttachment = JsonUtil.getBean(s, GameAttachment.class);
                break;
            case 13:    // 贴纸
                customAttachment = JsonUtil.getBean(s, StickerAttachment.class);
                break;
            case 14:    // cp申请
                customAttachment = JsonUtil.getBean(s, CpApplyAttachment.class);
                break;
        }
        // Callers get a MsgAttachment whose runtime class shows which kind of message arrived.
        return customAttachment;
    }
}
