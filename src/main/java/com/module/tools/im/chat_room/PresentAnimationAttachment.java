/*
 * Chat room custom attachment with a type code and a String payload. toJson hands the whole object
 * to JsonUtil, so both the type and the data appear in the JSON.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class PresentAnimationAttachment extends CustomAttachment<String> {

    public PresentAnimationAttachment(int type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(PresentAnimationAttachment.this);
    }
}
