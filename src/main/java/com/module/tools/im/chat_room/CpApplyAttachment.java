/*
 * Carries a CpInfo payload and its type code as a chat room custom attachment. toJson turns the
 * whole attachment, type and data, into JSON through JsonUtil.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.bean.CpInfo;
import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class CpApplyAttachment extends CustomAttachment<CpInfo> {

    public CpApplyAttachment(int type, CpInfo data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(CpApplyAttachment.this);
    }
}
