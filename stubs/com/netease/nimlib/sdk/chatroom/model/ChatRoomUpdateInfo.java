// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo): new details of a chat room.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomUpdateInfo {
}
