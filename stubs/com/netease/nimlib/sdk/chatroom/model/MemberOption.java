// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.model.MemberOption): a member of a room.
package com.netease.nimlib.sdk.chatroom.model;

public class MemberOption {
    private final String roomId;
    private final String account;

    public MemberOption(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
    }
}
