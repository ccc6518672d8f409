/*
 * Chat room custom attachment with a type code and a RoomOpenGuardInfo payload, serialized whole
 * through JsonUtil whatever flag toJson receives.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.bean.RoomOpenGuardInfo;
import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class RoomOpenGuardAttachment extends CustomAttachment<RoomOpenGuardInfo> {

    public RoomOpenGuardAttachment(int type, String guard, String openGuardName, String openGuardNick, String openGuardAvatar, String openGuardLevel) {
        this.type = type;
        // The five strings are packed, in the given order, into one payload object rather than
        // stored as separate fields.
        data = new RoomOpenGuardInfo(guard, openGuardName, openGuardNick, openGuardAvatar, openGuardLevel);
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(RoomOpenGuardAttachment.this);
    }
}
