/*
 * Chat room custom attachment holding a type code and a String payload. toJson serializes the
 * whole object through JsonUtil, whatever the flag.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class WelcomeAttachment extends CustomAttachment<String> {

    public WelcomeAttachment(int type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(WelcomeAttachment.this);
    }
}
