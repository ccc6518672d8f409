/*
 * Static wrappers over the NIM SDK for chat room work: entering and leaving, listing and managing
 * members, messages, room info, the room key-value queue, account blacklists and user lookup.
 * Nothing is cached. Each call looks up the SDK service and hands the caller's RequestCallback or
 * Observer to it, so results arrive asynchronously unless the method returns a value.
 */
package com.module.tools.im.chat_room;

import com.module.tools.util.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomManager {

    //极简登录，直接登录到聊天室
    public static void joinChatRoom(int chatRoomId, String userProfile, RequestCallback<EnterChatRoomResultData> callback) {
        // The profile string goes into the enter extension under "profile", the same key that
        // updateMyRoomRole writes, so members read it from one place.
        Map<String, Object> extension = new HashMap<>();
        extension.put("profile", userProfile);

        EnterChatRoomData data = new EnterChatRoomData(String.valueOf(chatRoomId));
        data.setExtension(extension);

        // The int room id was turned into the SDK's string id above, and 100 is passed as the
        // SDK's retry count for entering; the outcome reaches only the callback.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 100).setCallback(callback);
    }

    //退出聊天室
    public static void leaveChatRoom(String chatRoomId) {
        Logger.d("退出聊天室"+chatRoomId);
        // Leaving takes no callback, so the caller gets no confirmation; the id must be the same
        // string form used when joining.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
    }

    public static void fetchRoomMembers(String roomId, RequestCallback<List<ChatRoomMember>> callback) {
        // A single request for online normal members, starting at time token 0 with a limit of
        // 1500; there is no paging here, unlike in getChatRoomMemberList.
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, 1500)
                .setCallback(callback);
    }

    public static void fetchRoomMembers(String roomId, MemberQueryType memberQueryType, RequestCallback<List<ChatRoomMember>> callback) {
        // The same single request with a limit of 1500, but the caller picks the member query
        // type.
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, memberQueryType, 0, 1500)
                .setCallback(callback);
    }

    //聊天室踢出监听
    public static void setKickOutObserver(Observer<ChatRoomKickOutEvent> callback, boolean isRegister) {
        // Passing false unregisters, and that needs the same observer instance that was
        // registered.
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(callback, isRegister);
    }

    //聊天室消息通知
    public static void setReceiveMessageObserver(Observer<List<ChatRoomMessage>> callback, boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(callback, register);
    }

    //发送聊天室消息
    public static void sendMessage(ChatRoomMessage message, RequestCallback<Void> callback) {
        // false is the SDK's resend flag, so every message goes out as a new send.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(callback);
    }

    //查询聊天室信息
    public static void fetchRoomInfo(String roomId, RequestCallback<ChatRoomInfo> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(callback);
    }

    public static void updateRoomInfo(String roomId) {
    }

    //更新聊天室信息
    public static void updateRoomInfo(String roomId, Map<String, Object> extension, RequestCallback<Void> callback) {
        // The update object is left empty, so none of the room's own fields change. The map is
        // passed only as the notification extension with notification turned on, so members get it
        // with the update event.
        ChatRoomUpdateInfo content = new ChatRoomUpdateInfo();
        NIMClient.getService(ChatRoomService.class).updateRoomInfo(roomId, content, true, extension).setCallback(callback);
    }

    //设置为普通成员
    public static void markNormalMember(String roomId, String IMId, RequestCallback<ChatRoomMember> callback) {
        // Always passes true, so this only ever marks the member as normal.
        NIMClient.getService(ChatRoomService.class)
                .markNormalMember(true, new MemberOption(roomId, IMId))
                .setCallback(callback);
    }

    //将用户设置为管理员
    public static void markChatRoomManager(String roomId, String imId, boolean isManager, RequestCallback<ChatRoomMember> callback) {
        // isManager true grants the manager role and false takes it away; MemberOption pairs the
        // room with the target account.
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomManager(isManager, new MemberOption(roomId, imId))
                .setCallback(callback);
    }

    //踢人
    public static void kickOutUser(String roomId, String imId, RequestCallback<Void> callback) {
        Map<String, Object> extension = new HashMap<>();
        // The map travels as the kick notification's extension, so that event carries the reason
        // "kick".
        extension.put("reason", "kick");
        NIMClient.getService(ChatRoomService.class)
                .kickMember(roomId, imId, extension)
                .setCallback(callback);
    }

    //更新自己在聊天室的资料
    public static void updateMyRoomRole(String roomId, String userProfile, String nick, String avatarUrl, RequestCallback<Void> callback) {
        // One map serves twice: as the member's stored extension and as the notification
        // extension, with notification on. The nick and the avatar change in the same call.
        Map<String, Object> extension = new HashMap<>();
        extension.put("profile", userProfile);
        ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
        update.setExtension(extension);
        update.setNick(nick);
        update.setAvatar(avatarUrl);
        NIMClient.getService(ChatRoomService.class)
                .updateMyRoomRole(roomId, update, true, extension)
                .setCallback(callback);
    }


    public static void fetchRoomMembersByIds(String roomId, String IMId, RequestCallback<List<ChatRoomMember>> callback) {
        List<String> list = new ArrayList<>();
        list.add(IMId);
        // Wraps the single id in a list; getChatRoomMemberById runs the same query.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, list)
                .setCallback(callback);
    }

    public static void pollQueue(String chatRoomId, String key, RequestCallback<Entry<String, String>> callback) {
        // Takes the entry stored under key out of the room queue and returns it as an Entry
        // through the callback.
        NIMClient.getService(ChatRoomService.class).pollQueue(chatRoomId, key)
                .setCallback(callback);
    }

    public static void fetchQueue(String chatRoomId, RequestCallback<List<Entry<String, String>>> callback) {
        // Returns all of the room queue's entries as a list in one call.
        NIMClient.getService(ChatRoomService.class).fetchQueue(chatRoomId)
                .setCallback(callback);
    }

    public static void dropQueue(String chatRoomId) {
        // Dropping the queue has no callback, so the caller sees no result.
        NIMClient.getService(ChatRoomService.class).dropQueue(chatRoomId);
    }

    public static void updateQueue(String chatRoomId, String key, String value, RequestCallback<Void> callback) {
        NIMClient.getService(ChatRoomService.class).updateQueue(chatRoomId, key, value)
                .setCallback(callback);
    }

    public static List<ChatRoomMessage> getInitMessages(String chatRoomId) {
        // Builds a new list holding one text message with the fixed platform notice; the message
        // is only built here, not sent.
        List<ChatRoomMessage> list = new ArrayList<>();
        ChatRoomMessage msg = ChatRoomMessageBuilder.createChatRoomTextMessage(
                chatRoomId,
                "嘶嘶语音倡导绿色聊天，聊天内容包含任何违法低俗，暴力，欺诈等不良信息，嘶嘶语音官方将采取封号处理。嘶嘶语音工作人员不会要求您提供个人信息。"
        );
        list.add(msg);

        return list;
    }

    public static ChatRoomMessage addNoticeMessages(String chatRoomId, String info) {
        // Appends "-" and info to the same notice, so info "abc" ends the text with "-abc"; the
        // message is only built, not sent.
        String text = "嘶嘶语音倡导绿色聊天，聊天内容包含任何违法低俗，暴力，欺诈等不良信息，嘶嘶语音官方将采取封号处理。嘶嘶语音工作人员不会要求您提供个人信息。" + "-" + info;
        ChatRoomMessage noticeMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
        return noticeMessage;
    }

    /*
     * 主播管理
     */
    public static void getChatRoomMemberList(String chatRoomId, MemberQueryType memberQueryType, long offsetToken, RequestCallback<List<ChatRoomMember>> callback) {
        // Pages members 200 at a time, and offsetToken lets the caller continue from a previous
        // page.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(chatRoomId, memberQueryType, offsetToken, 200)
                .setCallback(callback);
    }

    public static void getChatRoomMemberById(String chatRoomId, String IMId, RequestCallback<List<ChatRoomMember>> callback) {
        List<String> list = new ArrayList<>();
        list.add(IMId);
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(chatRoomId, list)
                .setCallback(callback);
    }

    /*
     * 房间管理
     */

    //设置/移除管理员
    public static void setManager(String chatRoomId,String IMId,boolean isRemove, RequestCallback<ChatRoomMember> callback){
        // isRemove is forwarded unchanged as the same flag that markChatRoomManager receives as
        // isManager, so true makes the member a manager and false removes the role.
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomManager(isRemove,new MemberOption(chatRoomId, IMId))
                .setCallback(callback);
    }
    //添加/移除黑名单
    public static void addIntoBlackList(String chatRoomId,String IMId,boolean isRemove,RequestCallback<ChatRoomMember> callback){
        MemberOption memberOption = new MemberOption(chatRoomId, IMId);
        // isRemove goes straight through as the SDK's blacklist flag, where true adds the member
        // to this room's blacklist and false removes them.
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomBlackList(isRemove, memberOption)
                .setCallback(callback);
    }
    public static void addToBlackList(String account,RequestCallback<Void> callback){
        // Works on the account-level blacklist of FriendService, which is separate from the
        // per-room blacklist above.
        NIMClient.getService(FriendService.class)
                .addToBlackList(account)
                .setCallback(callback);
    }
    public static void removeFromBlackList(String account,RequestCallback<Void> callback){
        NIMClient.getService(FriendService.class)
                .removeFromBlackList(account)
                .setCallback(callback);
    }
    public static List<String> getBlackList(){
        // Returns synchronously instead of through a callback, as isInBlackList does below.
        return NIMClient.getService(FriendService.class)
                .getBlackList();
    }
    public static boolean isInBlackList(String IMId){
        return NIMClient.getService(FriendService.class)
                .isInBlackList(IMId);
    }

    //获取用户信息
    public static void getUserInfoList(List<String> IMIds,RequestCallback<List<NimUserInfo>> callback){
        // Fetches the profiles for every id in the list in one request; the results arrive through
        // the callback.
        NIMClient.getService(UserService.class)
                .fetchUserInfo(IMIds)
                .setCallback(callback);
    }
}
