/*
 * Chat room custom attachment pairing a type code with a Game payload. toJson serializes the
 * entire attachment through JsonUtil and does not read its flag.
 */
package com.module.tools.im.chat_room;

import com.module.tools.im.chat_room.bean.Game;
import com.module.tools.im.chat_room.custom_attachment.CustomAttachment;
import com.module.tools.network.JsonUtil;

public class GameAttachment extends CustomAttachment<Game> {

    public GameAttachment(int type, Game data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.getJson(GameAttachment.this);
    }
}
