// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate): new details
// of the user in a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/**
 * Values are stored but have no getters here, unlike the SDK.
 */
public class ChatRoomMemberUpdate {
    private String nick;
    private String avatar;
    private Map<String, Object> extension;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
