// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.ChatRoomService): chat room calls.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

public interface ChatRoomService {
    InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId);

    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

    InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts);

    InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo info, boolean notify,
                                          Map<String, Object> extension);

    InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean notify,
                                            Map<String, Object> extension);

    InvocationFuture<ChatRoomMember> markNormalMember(boolean isAdd, MemberOption option);

    InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option);

    InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option);

    InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> extension);

    InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key);

    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);

    InvocationFuture<Void> updateQueue(String roomId, String key, String value);

    InvocationFuture<Void> dropQueue(String roomId);
}
