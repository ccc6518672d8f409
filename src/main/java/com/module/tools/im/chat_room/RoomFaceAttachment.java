/*
 * Builds its RoomFaceInfo payload from a uId and an imEmotion string rather than taking a ready
 * object. It keeps the type code and serializes itself whole through JsonUtil, whatever flag
 * toJson gets.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.bean.RoomFaceInfo;
import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class RoomFaceAttachment extends CustomAttachment<RoomFaceInfo> {
    public RoomFaceAttachment(int type, String uId, String imEmotion) {
        this.type = type;
        data = new RoomFaceInfo(uId, imEmotion);
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(RoomFaceAttachment.this);
    }
}
