/*
 * Integer constants that tag the kinds of custom chat-room attachment; each value is distinct, so
 * code that switches on an attachment's type can tell them apart.
 */
package com.module.tools.im.chat_room.custom_attachment;

public class CustomAttachmentType {
    /**
     * 自定义消息
     */
    public static final int ROOM_TICKET = 3;

    public static final int ROOM_PRESENT_ANIMATION = 7;

    public static final int ROOM_FACE = 11;

    public static final int ROOM_GAME = 12;

    public static final int ROOM_STICKER = 13;

    public static final int CP_APPLY = 14;      // 申请CP
    public static final int CP_UPDATE = 15;     // CP升级

    public static final int ROOM_OPENGUARD = 16;     // 开通守护

    public static final int ROOM_BOX = 103;

}
