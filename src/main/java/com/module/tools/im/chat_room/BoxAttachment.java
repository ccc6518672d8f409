/*
 * Chat room custom attachment that holds a type code and a String payload. toJson serializes the
 * whole object through JsonUtil and does not read its boolean flag.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class BoxAttachment extends CustomAttachment<String> {

    public BoxAttachment(int type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(BoxAttachment.this);
    }
}
