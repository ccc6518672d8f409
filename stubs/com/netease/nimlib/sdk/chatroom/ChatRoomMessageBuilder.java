// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder): makes a text
// message locally.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, text);
    }
}
