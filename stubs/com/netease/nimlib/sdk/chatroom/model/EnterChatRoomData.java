// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData): the request to
// enter a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class EnterChatRoomData {
    private final String roomId;
    private Map<String, Object> extension;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
