// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent): the user was removed from a chat room.
package com.netease.nimlib.sdk.chatroom.model;

/**
 * Empty here, while the SDK's event carries the room and the reason.
 */
public class ChatRoomKickOutEvent {
}
