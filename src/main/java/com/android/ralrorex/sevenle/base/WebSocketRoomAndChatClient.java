/*
 * Keeps one binary WebSocket connection that carries both room traffic and private-chat traffic.
 * It decodes each server frame and forwards it to the listener or EventBus subscriber for that
 * kind of event. Every binary frame starts with an int channel and a short child code; onMessage
 * switches on that pair and hands the rest of the buffer to a private handler, which parses it as
 * a protobuf message and usually copies its fields into an app bean. When the socket opens, the
 * client sends a login header built from the stored user id, marks the shared WsManagerRoomAndChat
 * status as connected and cancels any pending reconnect; errors and abnormal closes mark the
 * status failed. Callers register at most one listener per interface through the setters, and
 * setSocketHeader builds the longer outgoing header that senders put in front of their own
 * payloads.
 */
package com.android.ralrorex.sevenle.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralrorex.sevenle.activity.NewRoomManager;
import com.android.ralrorex.sevenle.event.LoginInvalidEvent;
import com.android.ralrorex.sevenle.event.MasterCloseEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalVipEvent;
import com.android.ralrorex.sevenle.event.WarnUnreadEvent;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.VipGlobal;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatReceiverBean;
import com.android.ralrorex.sevenle.network.socket.SocketHeadBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnjoyBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomManagerSet;
import com.android.ralrorex.sevenle.network.socket.SocketRoomMusicBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.socketmanager.WsRoomAndChatStatus;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.c10001msg.C10001;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.live.proto.c10004msg.C10004;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;
import com.google.protobuf.InvalidProtocolBufferException;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketRoomAndChatClient extends WebSocketClient {

    /**
     * Each listener field holds a single receiver, and calling a setter replaces the previous one.
     * While a field is null, the handlers skip that listener's callbacks but still make any
     * EventBus posts or toasts of their own.
     */
    public onChatListener mOnChatListener;
    public onRoomListener mOnRoomListener;
    public OnWarnListener onWarnListener;
    /**
     * Invoked only when a frame with channel 10000 and child 1 arrives, which the dispatcher
     * treats as the login reply.
     */
    public OnRoomAndChatLoginSuccess mOnRoomAndChatLoginSuccess;

    public void setOnChatListener(onChatListener onChatListener) {
        this.mOnChatListener = onChatListener;
    }

    public void setOnRoomListener(onRoomListener onRoomListener) {
        this.mOnRoomListener = onRoomListener;
    }

    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    public void setOnRoomAndChatLoginSuccess(OnRoomAndChatLoginSuccess onRoomAndChatLoginSuccess) {
        this.mOnRoomAndChatLoginSuccess = onRoomAndChatLoginSuccess;
    }


    /**
     * Used only to reach SharedPreferenceUtils: for the user id when connecting, and for the last
     * sent room message id when matching send results.
     */
    private Context mContext;

    /**
     * Draft_6455 is the Java-WebSocket implementation of the RFC 6455 protocol. The constructor
     * does not open the socket, so onOpen runs only after the caller starts the connection.
     */
    public WebSocketRoomAndChatClient(Context mContext, URI serverUri) {
        super(serverUri, new Draft_6455());
        this.mContext = mContext;
    }

    /**
     * Reloaded from preferences on every initConnectSocket call. It holds the id as a decimal
     * string that must parse as a long.
     */
    private String mUserId;

    /**
     * The steps run in a fixed order: the login header is sent first, then the shared manager is
     * set to CONNECT_SUCCESS and its reconnect is cancelled, and last ChatRoomManager.login runs.
     * The status is set to success even when initConnectSocket returned early because no user id
     * is stored.
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClientRoom", "onOpen()");

        initConnectSocket();//连接 Socket
        WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_SUCCESS);
        WsManagerRoomAndChat.getInstance().cancelReconnect();

        ChatRoomManager.login();
    }

    /**
     * Writes a 14-byte login header into a Netty buffer: channel 10000 as a 4-byte int, child 0 as
     * a 2-byte short and the user id as an 8-byte long, all big-endian as Netty writes by default.
     * For the stored id "42" the bytes start 00 00 27 10, then 00 00, then seven zero bytes and
     * 2A. The buffer's backing array is then sent as one binary frame.
     */
    public void initConnectSocket() {
        try {
            mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
            // TextUtils.isEmpty covers both null and "". Either case returns before Long.valueOf,
            // which needs a numeric string.
            if (TextUtils.isEmpty(mUserId)) {
                return;
            }
            SocketHeadBean socketHeadBean = new SocketHeadBean();
            socketHeadBean.setChannel(10000);
            socketHeadBean.setChild((short) 0);
            socketHeadBean.setUserId(Long.valueOf(mUserId));

            ByteBuf byteBuf = Unpooled.buffer();
            byteBuf.writeInt(socketHeadBean.getChannel());
            byteBuf.writeShort(socketHeadBean.getChild());
            byteBuf.writeLong(socketHeadBean.getUserId());
            // send throws WebsocketNotConnectedException when the socket is not open. That is the
            // only exception caught here; it is printed and the login frame is not sent.
            send(byteBuf.array());
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logged. The dispatcher below handles binary frames alone.
     */
    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    /**
     * Copies the frame into a Netty buffer and reads a 6-byte header, an int channel followed by a
     * short child. This leaves the read index at the protobuf payload that each handler parses.
     * For example, channel 20001 with child 3 goes to roomSendMessageAll. A channel or child with
     * no matching case falls through both switches and the frame is ignored. Java-WebSocket calls
     * this on its connection thread, so every listener callback fired from here runs off the
     * Android main thread.
     */
    @Override
    public void onMessage(ByteBuffer bytes) {
        super.onMessage(bytes);
        // Unlike the outgoing headers, the incoming header carries no user id, so only 6 bytes are
        // consumed before the payload.
        ByteBuf byteBuf = Unpooled.buffer().writeBytes(bytes);
        int channel = byteBuf.readInt();
        short child = byteBuf.readShort();

        Log.e("JWebSocketClientRoom", "chatMessage===>channel" + channel + ",child" + child);
        Logger.d("chatMessage===>channel" + channel + ",child" + child);

        switch (channel) {
            case 10000:
                switch (child) {
                    case 0:
                        WsManagerRoomAndChat.getInstance().keepHeader();//用心跳监测当前服务器是否连接正常
                        break;
                    // This child's payload is not read; the frame only triggers the login-success
                    // callback when one is registered.
                    case 1:
                        if (mOnRoomAndChatLoginSuccess != null) {
                            mOnRoomAndChatLoginSuccess.roomAndChatLoginSuccess();
                        }
                        Logger.d("chatMessage(logined)" + channel + ",child" + child);
                        break;
                    // Shows a toast telling the user they were logged out elsewhere, then posts
                    // LoginInvalidEvent for subscribers. No listener is involved in this case.
                    case 2:
                        Logger.d("KickedOutEvent===>");
                        ToastUtil.show("登录被踢下线，请重新登录");
                        EventBus.getDefault().post(new LoginInvalidEvent());
                        break;
                }

                break;
            // Children 1, 2 and 3 each parse their own warning type and hand it to OnWarnListener.
            // Child 0 is parsed and nothing more.
            case 10001:
                switch (child) {
                    case 0:
                        addWarn(byteBuf);
                        break;
                    case 1:
                        interactionWarn(byteBuf);
                        break;
                    case 2:
                        warnChat(byteBuf);
                        break;
                    case 3:
                        appWarn(byteBuf);
                        break;
                }
                break;
            // In every case of this channel, a payload that fails to parse is printed, and no
            // callback or toast follows for that frame.
            case 10002:
                switch (child) {
                    case 0:
                        enterChat(byteBuf);
                        break;
                    case 1:
                        try {
                            // The result, record id and message id of a sent chat message are
                            // passed unchanged to chatSendResult.
                            C10002.C100021s2c c100021s2c = C10002.C100021s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            if (mOnChatListener != null) {
                                mOnChatListener.chatSendResult(c100021s2c.getResult(), c100021s2c.getRecordId(), c100021s2c.getMessageId());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        chatMessageReceiver(byteBuf);
                        break;
                    case 3:
                        try {
                            C10002.C100023s2c c100023s2c = C10002.C100023s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            if (mOnChatListener != null) {
                                mOnChatListener.chatGameRecordId(c100023s2c.getRecordId());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            // The parsed protobuf message itself goes to chatGameEnter rather than
                            // a copied bean.
                            C10002.C100025s2c c100025s2c = C10002.C100025s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            if (mOnChatListener != null) {
                                mOnChatListener.chatGameEnter(c100025s2c);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {
                            C10002.C100026s2c c100026s2c = C10002.C100026s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            if (mOnChatListener != null) {
                                // gameCode is narrowed to int before it reaches chatGameReceiver.
                                // The room id and message id keep their protobuf types.
                                mOnChatListener.chatGameReceiver(c100026s2c.getRoomId(), (int) c100026s2c.getGameCode(), c100026s2c.getMessageId());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9:
                        try {
                            C10002.C100029s2c c100029s2c = C10002.C100029s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            // Result 0 passes the record id to chatGameEnterMore, results 1 and 2
                            // each show their own failure toast, and any other value does nothing.
                            if (c100029s2c.getResult() == 0) {
                                if (mOnChatListener != null) {
                                    mOnChatListener.chatGameEnterMore(c100029s2c.getRecordId());
                                }
                            } else if (c100029s2c.getResult() == 1) {
                                ToastUtil.show("操作失败");
                            } else if (c100029s2c.getResult() == 2) {
                                ToastUtil.show("邀请失效");
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 10:
                        try {
                            C10002.C1000210s2c c1000210s2c = C10002.C1000210s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            // Reuses the normal chat delivery path, but only the notice text and a
                            // creation time are filled in. The time is the device's current time
                            // formatted as yyyy-MM-dd HH:mm:ss, not a value from the server.
                            SocketChatReceiverBean chatReceiverBean = new SocketChatReceiverBean();
                            chatReceiverBean.setMessage(c1000210s2c.getNoticeMessage());
                            chatReceiverBean.setCreateTime(TimeUtils.getCurDataTime("yyyy-MM-dd HH:mm:ss"));
                            if (mOnChatListener != null) {
                                mOnChatListener.chatMessageReceiver(chatReceiverBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case 10004:
                switch (child) {
                    // Both children of this channel end as EventBus posts, ShowGlobalEvent and
                    // ShowGlobalVipEvent, so they need no registered room listener.
                    case 1:
                        globelNtoice(byteBuf);
                        break;
                    case 0:
                        globelVip(byteBuf);
                        break;
                }
                break;
            case 20001:
                switch (child) {
                    case 1:
                        roomEnter(byteBuf);
                        break;
                    case 2:
                        roomSendMessageResult(byteBuf);
                        break;
                    case 3:
                        roomSendMessageAll(byteBuf);
                        break;
                    case 4:
                        // No payload is read for child 4; the listener is only told to refresh
                        // through roomModify.
                        if (mOnRoomListener != null) {
                            mOnRoomListener.roomModify();
                        }
                        break;
                    case 5:
                        roomSeatListChange(byteBuf);
                        break;
                    case 7:
                        // When NewRoomManager.isInRoom is true, the listener handles the close.
                        // Otherwise MasterCloseEvent is posted unless the current user is the
                        // room's master, and quitRoom runs in either case.
                        if (NewRoomManager.getInstance().isInRoom()) {
                            if (mOnRoomListener != null) {
                                mOnRoomListener.roomMasterClose();
                            }
                        } else {
                            if (!NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                                EventBus.getDefault().post(new MasterCloseEvent());
                            }
                            NewRoomManager.getInstance().quitRoom();
                        }
                        break;
                    case 8:
                        roomAudienceLeave(byteBuf);
                        break;
                    case 9:
                        roomQueueMcListChange(byteBuf);
                        break;
                }
                break;
            case 20002:
                switch (child) {
                    case 0:
                        // Every child of this channel goes to its own handler. Children 7 and 8
                        // both end in fetchPk without reading their payloads.
                        roomPlayMusic(byteBuf);
                        break;
                    case 1:
                        roomRedPackage(byteBuf);
                        break;
                    case 2:
                        showGiftAnimation(byteBuf);
                        break;
                    case 3:
                        roomEnjoy(byteBuf);
                        break;
                    case 4:
                        showInterAnition(byteBuf);
                        break;
                    case 5:
                        showLuckyPop(byteBuf);
                        break;
                    case 7:
                        roomShowPk(byteBuf);
                        break;
                    case 8:
                        roomPKPoll(byteBuf);
                        break;
                    case 9:
                        roomSetManager(byteBuf);
                        break;
                }
                break;
        }

    }

    /**
     * Only close code 1006, which RFC 6455 reserves for a connection lost without a close frame,
     * marks the connection failed. A close with any other code leaves the shared status as it was.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClientRoom", "onClose()" + code + "," + reason + "," + remote);
        if (code == 1006) {
            WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
        }
    }

    /**
     * Every error marks the shared status CONNECT_FAIL, whatever the exception type.
     */
    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClientRoom", "onError()" + ex.getMessage());
        WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
    }

    /**
     * Builds the 22-byte outgoing header: channel as an int, child narrowed to a short, then user
     * id and room id as longs. The write index is left at the end so the caller can append its
     * payload. For example, setSocketHeader(20001, 2, "7") writes 4 + 2 + 8 + 8 bytes, with 20001,
     * 2 and 7 in the first three fields. userId must be a numeric string or Long.valueOf throws
     * NumberFormatException, and a childCode above 32767 wraps to a negative value when cast to
     * short.
     */
    public ByteBuf setSocketHeader(int channelCode, int childCode, String userId) {
        SocketHeadBean socketHeadBean = new SocketHeadBean();
        ByteBuf byteBuf = Unpooled.buffer();
        socketHeadBean.setChannel(channelCode);
        socketHeadBean.setChild((short) childCode);
        socketHeadBean.setUserId(Long.valueOf(userId));
        byteBuf.writeInt(socketHeadBean.getChannel());
        byteBuf.writeShort(socketHeadBean.getChild());
        byteBuf.writeLong(socketHeadBean.getUserId());
        byteBuf.writeLong(socketHeadBean.getRoomId());
        return byteBuf;
    }

    /***********
     ************
     * 以下是ROOM部分
     *************
     *************/
    private void roomEnter(ByteBuf byteBuf) {
        // Copies the parsed room-entry notice into a SocketRoomEnterBean and turns the numeric
        // room and user ids into strings. Role, membership, vip level, online count and enter
        // effects are all copied before roomEnter receives the bean.
        try {
            C20001.C200011s2c c200011s2c = C20001.C200011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomEnterBean socketRoomEnterBean = new SocketRoomEnterBean();

            long roomId = c200011s2c.getRoomId();
            long userId = c200011s2c.getUserId();
            String alias = c200011s2c.getAlias();
            String thumbIconURL = c200011s2c.getThumbIconURL();
            int sex = c200011s2c.getSex();
            socketRoomEnterBean.setRoomId(String.valueOf(roomId));
            socketRoomEnterBean.setUserId(String.valueOf(userId));
            socketRoomEnterBean.setAlias(alias);
            socketRoomEnterBean.setThumbIconURL(thumbIconURL);
            socketRoomEnterBean.setSex(sex);
            int role = c200011s2c.getRole();
            socketRoomEnterBean.setRole(role);

            int isMember = c200011s2c.getIsMember();
            socketRoomEnterBean.setIsMember(isMember);

            int vip = c200011s2c.getVip();
            socketRoomEnterBean.setVip(vip);

            int onlineNum = c200011s2c.getOnlineNum();
            socketRoomEnterBean.setOnlineNum(onlineNum);

            socketRoomEnterBean.setRole(c200011s2c.getRole());

            String enterEffects = c200011s2c.getEnterEffects();
            socketRoomEnterBean.setEnterEffects(enterEffects);

            if (mOnRoomListener != null) {
                mOnRoomListener.roomEnter(socketRoomEnterBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomSendMessageResult(ByteBuf byteBuf) {
        // Only a result whose message id equals the id stored under ROOM_MESSAGE_ID reaches the
        // listener, so replies for any other message are dropped. Result 0 maps to success and
        // every other value to failure, and the server's error text is passed along either way.
        try {
            C20001.C200012s2c c200012s2c = C20001.C200012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            int result = c200012s2c.getResult();
            String messageId = SharedPreferenceUtils.getInstance(mContext).getString("ROOM_MESSAGE_ID");
            String roomMessageId = c200012s2c.getMessageId();
            String errorMsg = c200012s2c.getErrorMsg();
            if (messageId.equals(roomMessageId)) {
                if (mOnRoomListener != null) {
                    mOnRoomListener.roomSendMessageResult(result == 0 ? true : false, errorMsg);
                }
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomSendMessageAll(ByteBuf byteBuf) {
        try {
            // Converts a broadcast room message into a SocketRoomChatBean. Ids become strings,
            // while message type, role and sex keep their numeric values.
            C20001.C200013s2c c200013s2c = C20001.C200013s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
            socketRoomChatBean.setRoomId(String.valueOf(c200013s2c.getRoomId()));
            socketRoomChatBean.setUserId(String.valueOf(c200013s2c.getUserId()));
            socketRoomChatBean.setAlias(c200013s2c.getAlias());
            socketRoomChatBean.setThumbIconURL(c200013s2c.getThumbIconURL());
            socketRoomChatBean.setSex(c200013s2c.getSex());
            socketRoomChatBean.setMessage(c200013s2c.getMessage());
            socketRoomChatBean.setMessageType(c200013s2c.getMessageType());
            socketRoomChatBean.setMessageId(c200013s2c.getMessageId());
            socketRoomChatBean.setRole(c200013s2c.getRole());

            List<C20001.ESRImageInfo> imageInfoList = c200013s2c.getImageInfoList();
            // Only the first image of the repeated list is copied. An empty list leaves the bean's
            // image info untouched by this method.
            if (imageInfoList.size() > 0) {
                C20001.ESRImageInfo imageInfo = c200013s2c.getImageInfo(0);
                SocketRoomChatBean.ImageInfo imageInfo1 = new SocketRoomChatBean.ImageInfo();
                imageInfo1.setWidth(imageInfo.getWidth());
                imageInfo1.setHeight(imageInfo.getHeight());
                imageInfo1.setImageFile(imageInfo.getImageFile());
                imageInfo1.setImageExt(imageInfo.getImageExt());
                imageInfo1.setImageURL(imageInfo.getImageURL());
                imageInfo1.setLitimg(imageInfo.getLitimg());
                socketRoomChatBean.setImageInfo(imageInfo1);
            }

            if (mOnRoomListener != null) {
                mOnRoomListener.roomSendMessageAll(socketRoomChatBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomAudienceLeave(ByteBuf byteBuf){
        try {
            // Only the room id is taken from the payload and passed on as a string.
            C20001.C200018s2c c200018s2c = C20001.C200018s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomAudienceLeave(String.valueOf(c200018s2c.getRoomId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomQueueMcListChange(ByteBuf byteBuf) {
        try {
            // Like the audience-leave case, only the room id is read and passed on as a string,
            // here to roomQueueMcListChange.
            C20001.C200019s2c c200019s2c = C20001.C200019s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomQueueMcListChange(String.valueOf(c200019s2c.getRoomId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomSeatListChange(ByteBuf byteBuf) {
        try {
            // Passes the target user id, not a room id, as a string to roomSeatListChange.
            C20001.C200015s2c c200015s2c = C20001.C200015s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomSeatListChange(String.valueOf(c200015s2c.getTargetUserId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomRedPackage(ByteBuf byteBuf) {
        try {
            // The room, red packet and sender ids become strings; the sender's icon and nickname
            // are copied as they are.
            C20002.C200021s2c c200021s2c = C20002.C200021s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomRedPackageBean socketRoomRedPackageBean = new SocketRoomRedPackageBean();
            socketRoomRedPackageBean.setRoomId(String.valueOf(c200021s2c.getRoomId()));
            socketRoomRedPackageBean.setRpId(String.valueOf(c200021s2c.getRpId()));
            socketRoomRedPackageBean.setSendIconURL(c200021s2c.getSendIconURL());
            socketRoomRedPackageBean.setSendNickName(c200021s2c.getSendNickName());
            socketRoomRedPackageBean.setSendUserId(String.valueOf(c200021s2c.getSendUserId()));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomRedPackage(socketRoomRedPackageBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomEnjoy(ByteBuf byteBuf) {
        try {
            // faceType and resultIndex are narrowed to int for SocketRoomEnjoyBean. The raw values
            // are also logged before roomEnjoy is called.
            C20002.C200023s2c c200023s2c = C20002.C200023s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomEnjoyBean socketRoomEnjoyBean = new SocketRoomEnjoyBean();
            socketRoomEnjoyBean.setUserId(String.valueOf(c200023s2c.getUserId()));
            socketRoomEnjoyBean.setRoomId(String.valueOf(c200023s2c.getRoomId()));
            socketRoomEnjoyBean.setFaceType((int) c200023s2c.getFaceType());
            socketRoomEnjoyBean.setResultIndex((int) c200023s2c.getResultIndex());

            Log.e("game===>", "faceType==" + c200023s2c.getFaceType() + ",ResultIndex==" + c200023s2c.getResultIndex());
            if (mOnRoomListener != null) {
                mOnRoomListener.roomEnjoy(socketRoomEnjoyBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void showGiftAnimation(ByteBuf byteBuf) {
        try {
            // The payload is parsed as C200022c2s, and its sender, receiver, gift and room fields
            // are copied into a PresentAnimationInfo for showGift.
            C20002.C200022c2s c200022c2s = C20002.C200022c2s.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));

            PresentAnimationInfo animationInfo = new PresentAnimationInfo();
            animationInfo.dynamicPicture = c200022c2s.getDynamicPicture();
            animationInfo.fromIconURL = c200022c2s.getFromIconURL();
            animationInfo.fromNickName = c200022c2s.getFromNickName();
            animationInfo.fromUserId = c200022c2s.getFromUserId();
            animationInfo.giftNum = c200022c2s.getGiftNum();
            animationInfo.giftURL = c200022c2s.getGiftURL();
            animationInfo.roomId = c200022c2s.getRoomId();
            animationInfo.toNickName = c200022c2s.getToNickName();
            animationInfo.toSex = c200022c2s.getToSex();
            animationInfo.toUserId = c200022c2s.getToUserId();

            Log.e("gift===>", animationInfo.toString());
            if (mOnRoomListener != null) {
                mOnRoomListener.showGift(animationInfo);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void showInterAnition(ByteBuf byteBuf) {
        // The from and to user ids are narrowed to int for SocketInteractionBean. The bean is
        // logged as JSON before showActionAnimation receives it.
        C20002.C200024s2c c200024s2c = null;
        try {
            c200024s2c = C20002.C200024s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        SocketInteractionBean socketInteractionBean = new SocketInteractionBean();
        socketInteractionBean.faceName = c200024s2c.getFaceName();
        socketInteractionBean.fromUserId = (int) c200024s2c.getFromUserId();
        socketInteractionBean.toUserId = (int) c200024s2c.getToUserId();
        socketInteractionBean.endAnimToRight = c200024s2c.getEndAnimToRight();
        socketInteractionBean.endAnimToLeft = c200024s2c.getEndAnimToLeft();
        socketInteractionBean.moveAnimToLeft = c200024s2c.getMoveAnimToLeft();
        socketInteractionBean.moveAnimToRight = c200024s2c.getMoveAnimToRight();

        Log.e("action===>", JsonUtil.getJson(socketInteractionBean));
        if (mOnRoomListener != null) {
            mOnRoomListener.showActionAnimation(socketInteractionBean);
        }
    }

    private void showLuckyPop(ByteBuf byteBuf) {
        // The parsed protobuf message goes to showLuvkyAnimation directly, without conversion into
        // a bean.
        C20002.C200025s2c c200025s2c = null;
        try {
            c200025s2c = C20002.C200025s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (mOnRoomListener != null) {
            mOnRoomListener.showLuvkyAnimation(c200025s2c);
        }
    }

    private void roomShowPk(ByteBuf byteBuf) {
        // The payload is not read; a PK frame only asks the listener to fetch PK data again.
        if (mOnRoomListener != null) {
            mOnRoomListener.fetchPk();
        }
    }

    private void roomPlayMusic(ByteBuf byteBuf) {
        try {
            // The music name, status and user icon are copied, with the room id turned into a
            // string, before roomPlayMusic is called.
            C20002.C200020s2c c200020s2c = C20002.C200020s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomMusicBean socketRoomMusicBean = new SocketRoomMusicBean();
            socketRoomMusicBean.setMusicName(c200020s2c.getMusicName());
            socketRoomMusicBean.setRoomId(String.valueOf(c200020s2c.getRoomId()));
            socketRoomMusicBean.setStatus(c200020s2c.getStatus());
            socketRoomMusicBean.setUserIconURL(c200020s2c.getUserIconURL());
            if (mOnRoomListener != null) {
                mOnRoomListener.roomPlayMusic(socketRoomMusicBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomPKPoll(ByteBuf byteBuf) {
        // The payload is not read here either. Any exception thrown by the listener's fetchPk is
        // caught and printed instead of propagating out of onMessage.
        try {
            if (mOnRoomListener != null) {
                mOnRoomListener.fetchPk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void roomSetManager(ByteBuf byteBuf) {
        // Type 1 builds a chat announcement that the target nickname was set as administrator. Its
        // sender fields come from the first slot of NewRoomManager's mic status list, and it uses
        // message type 4 and role 1. The announcement is delivered through roomSendMessageAll and
        // followed by roomModify. Every other type only triggers roomModify. Exception is caught
        // broadly, so an error such as an empty mic list is printed instead of propagating out of
        // onMessage.
        try {
            C20002.C200029s2c c200029s2c = C20002.C200029s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomManagerSet socketRoomManagerSet = new SocketRoomManagerSet();
            socketRoomManagerSet.roomId = c200029s2c.getRoomId();
            socketRoomManagerSet.type = c200029s2c.getType();
            socketRoomManagerSet.targetNickName = c200029s2c.getTargetNickName();
            socketRoomManagerSet.targetUserId = c200029s2c.getTargetUserId();
            if (socketRoomManagerSet.type == 1) {
                SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
                socketRoomChatBean.setRoomId("" + socketRoomManagerSet.roomId);
                MicStatus status = NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0);
                socketRoomChatBean.setUserId(String.valueOf(status.userId));
                socketRoomChatBean.setAlias(status.nickName);
                socketRoomChatBean.setThumbIconURL(status.thumbIconUrl);
                socketRoomChatBean.setSex(status.getSex());
                socketRoomChatBean.setMessage(socketRoomManagerSet.targetNickName + "被设置成管理员");
                socketRoomChatBean.setMessageType(4);
                socketRoomChatBean.setRole(1);
                if (mOnRoomListener != null) {
                    mOnRoomListener.roomSendMessageAll(socketRoomChatBean);
                    mOnRoomListener.roomModify();
                }
            } else {
                if (mOnRoomListener != null) {
                    mOnRoomListener.roomModify();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void globelNtoice(ByteBuf byteBuf) {
        try {
            // Copies gift, sender and receiver fields, including gift name and receiver icon, into
            // a PresentAnimationInfo. It posts ShowGlobalEvent instead of calling the room
            // listener, so subscribers get the notice even when no room listener is set.
            C10004.C100041s2c c100041s2c = C10004.C100041s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            PresentAnimationInfo animationInfo = new PresentAnimationInfo();
            animationInfo.fromIconURL = c100041s2c.getFromIconURL();
            animationInfo.fromNickName = c100041s2c.getFromNickName();
            animationInfo.fromUserId = c100041s2c.getFromUserId();
            animationInfo.giftNum = c100041s2c.getGiftNum();
            animationInfo.giftURL = c100041s2c.getGiftURL();
            animationInfo.roomId = c100041s2c.getRoomId();
            animationInfo.toNickName = c100041s2c.getToNickName();
            animationInfo.toUserId = c100041s2c.getToUserId();
            animationInfo.giftName = c100041s2c.getGiftName();
            animationInfo.toIconURL = c100041s2c.getToIconURL();

            EventBus.getDefault().post(new ShowGlobalEvent(animationInfo));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void globelVip(ByteBuf byteBuf) {
        try {
            // vip and userId are narrowed to int for VipGlobal, so values above Integer.MAX_VALUE
            // do not survive the cast. The result is posted as ShowGlobalVipEvent.
            C10004.C100040s2c c100040s2c = C10004.C100040s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            VipGlobal vipGlobal = new VipGlobal();
            vipGlobal.vip = (int) c100040s2c.getVip();
            vipGlobal.nickName = c100040s2c.getNickName();
            vipGlobal.userId = (int) c100040s2c.getUserId();
            vipGlobal.thumbIconURL = c100040s2c.getThumbIconURL();
            EventBus.getDefault().post(new ShowGlobalVipEvent(vipGlobal));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /***********
     ************
     * 以下是CHAT部分
     *************
     *************/
    private void enterChat(ByteBuf byteBuf) {
        try {
            // Maps each ESUserInfo to an ESUserInfoBean in list order, turning the user id and
            // chat frame attribute into strings. An empty list yields an empty list. Group and
            // target ids are also turned into strings before chatEnter receives the bean.
            C10002.C100020s2c c100020s2c = C10002.C100020s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketChatEnterBean socketChatEnterBean = new SocketChatEnterBean();
            socketChatEnterBean.setResult(c100020s2c.getResult());
            socketChatEnterBean.setGroupId(String.valueOf(c100020s2c.getGroupId()));
            socketChatEnterBean.setIsBlacklist(c100020s2c.getIsBlacklist());
            socketChatEnterBean.setSort(c100020s2c.getSort());
            socketChatEnterBean.setTargetId(String.valueOf(c100020s2c.getTargetId()));
            List<C10002.ESUserInfo> userInfoList = c100020s2c.getUserInfoList();
            List<SocketChatEnterBean.ESUserInfoBean> nodeList = new ArrayList<>();
            for (int i = 0; i < userInfoList.size(); i++) {
                SocketChatEnterBean.ESUserInfoBean socketUserInfoBean = new SocketChatEnterBean.ESUserInfoBean();
                socketUserInfoBean.setAlias(userInfoList.get(i).getAlias());
                socketUserInfoBean.setChatFrame(userInfoList.get(i).getChatFrame());
                socketUserInfoBean.setIconFrame(userInfoList.get(i).getIconFrame());
                socketUserInfoBean.setIconURL(userInfoList.get(i).getIconURL());
                socketUserInfoBean.setUserId(String.valueOf(userInfoList.get(i).getUserId()));
                socketUserInfoBean.setChatFrameAttribute(String.valueOf(userInfoList.get(i).getChatFrameAttribute()));
                nodeList.add(socketUserInfoBean);
            }
            socketChatEnterBean.setUserInfo(nodeList);
            if (mOnChatListener != null) {
                mOnChatListener.chatEnter(socketChatEnterBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    private void chatMessageReceiver(ByteBuf byteBuf) {
        try {
            // Builds a SocketChatReceiverBean from the message fields and every attached
            // sub-message. Protobuf getters return default instances for absent sub-messages, so
            // the image, video, voice, invite, owner and emoji beans are always created and
            // attached. When a message has no such part, those beans hold empty or zero fields.
            C10002.C100022s2c c100022s2c = C10002.C100022s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketChatReceiverBean chatReceiverBean = new SocketChatReceiverBean();
            chatReceiverBean.setSort(c100022s2c.getSort());
            chatReceiverBean.setGroupId(c100022s2c.getGroupId());
            chatReceiverBean.setRecordId(c100022s2c.getRecordId());
            chatReceiverBean.setUserId(String.valueOf(c100022s2c.getUserId()));
            chatReceiverBean.setMessage(c100022s2c.getMessage());
            chatReceiverBean.setMessageId(c100022s2c.getMessageId());
            chatReceiverBean.setMessageSort(c100022s2c.getMessageSort());
            chatReceiverBean.setMessageType(c100022s2c.getMessageType());
            chatReceiverBean.setIsAction(c100022s2c.getIsAction());
            chatReceiverBean.setCreateTime(c100022s2c.getCreateTime());

            C10002.ESImageInfo imageInfo = c100022s2c.getImageInfo();
            SocketChatReceiverBean.ESImageInfoBean imageInfoBean = new SocketChatReceiverBean.ESImageInfoBean();
            imageInfoBean.setHeight(imageInfo.getHeight());
            imageInfoBean.setImageExt(imageInfo.getImageExt());
            imageInfoBean.setImageFile(imageInfo.getImageFile());
            imageInfoBean.setImageURL(imageInfo.getImageURL());
            imageInfoBean.setLitimg(imageInfo.getLitimg());
            imageInfoBean.setWidth(imageInfo.getWidth());
            chatReceiverBean.setImageInfo(imageInfoBean);

            C10002.ESVideoInfo videoInfo = c100022s2c.getVideoInfo();
            SocketChatReceiverBean.ESVideoInfoBean videoInfoBean = new SocketChatReceiverBean.ESVideoInfoBean();
            videoInfoBean.setCoverExt(videoInfo.getCoverExt());
            videoInfoBean.setCoverFile(videoInfo.getCoverFile());
            videoInfoBean.setCoverURL(videoInfo.getCoverURL());
            videoInfoBean.setDuration(videoInfo.getDuration());
            videoInfoBean.setHeight(videoInfo.getHeight());
            videoInfoBean.setVideoExt(videoInfo.getVideoExt());
            videoInfoBean.setCoverFile(videoInfo.getCoverFile());
            videoInfoBean.setVideoURL(videoInfo.getVideoURL());
            videoInfoBean.setVideoFile(videoInfo.getVideoFile());
            videoInfoBean.setWidth(videoInfo.getWidth());
            chatReceiverBean.setVideoInfo(videoInfoBean);

            C10002.ESVoiceInfo voiceInfo = c100022s2c.getVoiceInfo();
            SocketChatReceiverBean.ESVoiceInfoBean voiceInfoBean = new SocketChatReceiverBean.ESVoiceInfoBean();
            voiceInfoBean.setDuration(voiceInfo.getDuration());
            voiceInfoBean.setVoiceExt(voiceInfo.getVoiceExt());
            voiceInfoBean.setVoiceFile(voiceInfo.getVoiceFile());
            voiceInfoBean.setVoiceURL(voiceInfo.getVoiceURL());
            chatReceiverBean.setVoiceInfo(voiceInfoBean);

            C10002.ESInviteInfo inviteInfo = c100022s2c.getInviteInfo();
            SocketChatReceiverBean.ESInviteInfoBean inviteInfoBean = new SocketChatReceiverBean.ESInviteInfoBean();
            inviteInfoBean.setAcceptStatus(inviteInfo.getAcceptStatus());
            inviteInfoBean.setGameCode((int) inviteInfo.getGameCode());
            // The invite's game code and room id are narrowed to int for the bean.
            inviteInfoBean.setRoomId((int) inviteInfo.getRoomId());
            inviteInfoBean.setInviteImageURL(inviteInfo.getInviteImageURL());
            inviteInfoBean.setInviteStatus(inviteInfo.getInviteStatus());
            inviteInfoBean.setInviteTitle(inviteInfo.getInviteTitle());
            inviteInfoBean.setSort(inviteInfo.getSort());
            chatReceiverBean.setInviteInfo(inviteInfoBean);

            C10002.ESUserInfo messageOwner = c100022s2c.getMessageOwner();
            SocketChatReceiverBean.ESUserInfoBean infoBean = new SocketChatReceiverBean.ESUserInfoBean();
            infoBean.alias = messageOwner.getAlias();
            infoBean.chatFrame = messageOwner.getChatFrame();
            infoBean.iconURL = messageOwner.getIconURL();
            infoBean.iconFrame = messageOwner.getIconFrame();
            infoBean.chatFrameAttribute = messageOwner.getChatFrameAttribute();
            chatReceiverBean.setMesssageOwner(infoBean);

            C10002.ESEmojiInfo emojiInfo = c100022s2c.getEmojiInfo();
            EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
            emojiInfoBean.emName = emojiInfo.getEmName();
            emojiInfoBean.animURL = emojiInfo.getAnimURL();
            chatReceiverBean.setEmojiInfoBean(emojiInfoBean);


            if (mOnChatListener != null) {
                mOnChatListener.chatMessageReceiver(chatReceiverBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void warnChat(ByteBuf byteBuf) {
        try {
            // The raw protobuf message goes to chatWarn. WarnUnreadEvent is then posted even when
            // no warn listener is set, but a parse failure skips both.
            C10001.C100012s2c c100012s2c = C10001.C100012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));

            if (onWarnListener != null) {
                onWarnListener.chatWarn(c100012s2c);
            }
            EventBus.getDefault().post(new WarnUnreadEvent());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void interactionWarn(ByteBuf byteBuf) {
        try {
            // Same pattern as the chat warning: listener first, then WarnUnreadEvent, both skipped
            // on a parse failure.
            C10001.C100011s2c c100011s2c = C10001.C100011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));

            if (onWarnListener != null) {
                onWarnListener.interactionWarn(c100011s2c);
            }
            EventBus.getDefault().post(new WarnUnreadEvent());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void appWarn(ByteBuf byteBuf) {
        try {
            // Same pattern again for the app warning type, ending with WarnUnreadEvent.
            C10001.C100013s2c c100013s2c = C10001.C100013s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));

            if (onWarnListener != null) {
                onWarnListener.appWarn(c100013s2c);
            }
            EventBus.getDefault().post(new WarnUnreadEvent());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void addWarn(ByteBuf byteBuf) {
        try {
            C10001.C100010s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the channel 10002 events. Every call arrives on the socket's connection thread,
     * from onMessage.
     */
    public interface onChatListener {
        void chatSendResult(int result, long recordId, String messageId);

        void chatEnter(SocketChatEnterBean socketChatEnterBean);

        void chatMessageReceiver(SocketChatReceiverBean chatReceiverBean);

        void chatGameRecordId(long recordId);

        void chatGameEnter(C10002.C100025s2c c100025s2c);

        void chatGameReceiver(long roomId, int gameCode, String messageId);

        void chatGameEnterMore(long recordId);
    }

    /**
     * Receives the channel 20001 and 20002 events. roomModify is reached both from channel 20001
     * child 4 and after any manager change handled by roomSetManager.
     */
    public interface onRoomListener {
        void roomEnter(SocketRoomEnterBean socketRoomEnterBean);

        void roomSendMessageResult(boolean isSuccess, String errorMsg);

        void roomSendMessageAll(SocketRoomChatBean socketRoomChatBean);

        void roomPlayMusic(SocketRoomMusicBean socketRoomMusicBean);

        void roomRedPackage(SocketRoomRedPackageBean socketRoomRedPackageBean);

        void roomEnjoy(SocketRoomEnjoyBean socketRoomEnjoyBean);

        void roomModify();

        void roomSeatListChange(String userId);

        void roomAudienceLeave(String roomId);

        void roomQueueMcListChange(String roomId);

        void roomMasterClose();

        void showGift(PresentAnimationInfo animationInfo);

        void showActionAnimation(SocketInteractionBean animationInfo);

        void showLuvkyAnimation(C20002.C200025s2c c200025s2c);

        void fetchPk();

        void showGlobelAnimation(PresentAnimationInfo animationInfo);
    }

    /**
     * Receives the raw protobuf messages for channel 10001 children 2, 3 and 1. A WarnUnreadEvent
     * is posted after each of those calls.
     */
    public interface OnWarnListener {
        void chatWarn(C10001.C100012s2c c100012s2c);

        void appWarn(C10001.C100013s2c c100013s2c);

        void interactionWarn(C10001.C100011s2c c100011s2c);
    }

    /**
     * Single callback fired for channel 10000 child 1, the frame treated as a successful login.
     */
    public interface OnRoomAndChatLoginSuccess {
        void roomAndChatLoginSuccess();
    }

    public interface onExitLoginListener {
        void exitLogin();
    }
}
