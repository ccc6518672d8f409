package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.bean.StickerInfo;
import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

/**
 * Chat room custom attachment pairing a type code with a StickerInfo payload. toJson serializes
 * the whole attachment, type and data, through JsonUtil.
 */
public class StickerAttachment extends CustomAttachment<StickerInfo> {

    public StickerAttachment(int type, StickerInfo data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(StickerAttachment.this);
    }
}
