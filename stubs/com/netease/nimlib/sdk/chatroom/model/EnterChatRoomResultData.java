// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData): the answer to entering a chat room.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
}
