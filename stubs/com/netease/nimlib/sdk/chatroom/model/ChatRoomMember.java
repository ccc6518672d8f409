// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember): a member of a chat room.
package com.netease.nimlib.sdk.chatroom.model;

/**
 * Empty here, while the SDK's member carries the account, nick and role.
 */
public class ChatRoomMember {
}
