package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.bean.TicketInfo;
import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

/**
 * Chat room custom attachment pairing a type code with a TicketInfo payload. toJson serializes the
 * whole attachment through JsonUtil and does not read its flag.
 */
public class TicketAttachment extends CustomAttachment<TicketInfo> {

    public TicketAttachment(int type, TicketInfo data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(TicketAttachment.this);
    }
}
