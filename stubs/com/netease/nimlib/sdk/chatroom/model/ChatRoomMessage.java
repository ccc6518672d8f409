// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage): a message of a
// chat room.
package com.netease.nimlib.sdk.chatroom.model;

/**
 * A plain class here, while the SDK's ChatRoomMessage is an interface built through
 * ChatRoomMessageBuilder.
 */
public class ChatRoomMessage {
    private final String sessionId;
    private final String content;

    public ChatRoomMessage(String sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }
}
