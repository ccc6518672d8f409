// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo): a chat room's details.
package com.netease.nimlib.sdk.chatroom.model;

/**
 * Empty here, while the SDK's class carries the room's details and their getters.
 */
public class ChatRoomInfo {
}
