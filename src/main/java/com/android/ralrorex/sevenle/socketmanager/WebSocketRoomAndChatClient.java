/*
 * Binary WebSocket client that carries both chat and voice-room traffic over one connection. On
 * open it checks the host name on older Android releases. It then sends a login frame built from
 * the stored user id, marks the shared WsManagerRoomAndChat as connected and stops its reconnect
 * loop. Every incoming frame begins with a four-byte channel and a two-byte child code; onMessage
 * switches on that pair and hands the rest of the frame to a private parser, which decodes one
 * protobuf message, copies it into an app bean, and passes it to a registered listener or posts it
 * on the default EventBus. Closing reports failure to the manager and asks it to reconnect.
 */
package com.android.ralrorex.sevenle.socketmanager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralrorex.sevenle.event.CallState;
import com.android.ralrorex.sevenle.event.LoginInvalidEvent;
import com.android.ralrorex.sevenle.event.MasterCloseEvent;
import com.android.ralrorex.sevenle.event.RoomKickOutEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalBottleEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalRedPacketEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalVipEvent;
import com.android.ralrorex.sevenle.event.ShowRoomRedPacketEvent;
import com.android.ralrorex.sevenle.event.WarnUnreadEvent;
import com.android.ralrorex.sevenle.model.bean.room.BottleAnimationInfo;
import com.android.ralrorex.sevenle.model.bean.room.VipGlobal;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.ActivityInfo;
import com.android.ralrorex.sevenle.network.bean.ChatSingleOrderInfo;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.bean.VoiceInvite;
import com.android.ralrorex.sevenle.network.socket.SocketChatEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatReceiverBean;
import com.android.ralrorex.sevenle.network.socket.SocketHeadBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;
import com.android.ralrorex.sevenle.network.socket.SocketRoomBottle;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnjoyBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomGiftInfo;
import com.android.ralrorex.sevenle.network.socket.SocketRoomLeavel;
import com.android.ralrorex.sevenle.network.socket.SocketRoomManagerSet;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomUpMic;
import com.android.ralrorex.sevenle.network.socket.SocketRoomUpMicAgree;
import com.android.ralrorex.sevenle.network.socket.SocketRoomWheel;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.c10001msg.C10001;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.live.proto.c10004msg.C10004;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;
import com.ralrorex.live.proto.c30000msg.C30000;
import com.google.protobuf.InvalidProtocolBufferException;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The listener fields may be null at any moment, and each dispatch below checks them before
 * calling. A frame that arrives before a listener is set is therefore decoded and then dropped,
 * while EventBus posts go out regardless. The library calls onMessage, onOpen, onClose and onError
 * on its own socket threads, not on the Android main thread, so every listener callback here runs
 * off the main thread.
 */
public class WebSocketRoomAndChatClient extends WebSocketClient {
    private Context mContext;

    /**
     * Receives channel 10002 traffic: chat room entry, chat messages and notices, send results,
     * game matching and single-order updates.
     */
    public interface onChatListener {
        void chatEnter(SocketChatEnterBean enterBean);

        void chatMessageReceiver(SocketChatReceiverBean receiverBean);

        /**
         * result, recordId and error are copied unchanged from the server reply; this client does
         * not interpret the result code.
         */
        void chatSendResult(int result, long recordId, String error);

        void chatGameReceiver(long roomId, int gameCode, String id);

        void chatGameEnter(C10002.C100025s2c gameEnter);

        /**
         * Called only for a continue-matching reply whose result is 0.
         */
        void chatGameEnterMore(long recordId);

        /**
         * Called only when the cancel message carries a non-zero target id; the list is the record
         * id list exactly as protobuf returns it.
         */
        void cancelGameMatch(List<Long> recordIdListList);

        void chatGameRecordId(int result, String error, long recordId);

        /**
         * Called only for an order update whose result is 0; the four status values are passed
         * through unchanged.
         */
        void chatMessageUpdate(long recordId, int payStatus, int serviceStatus, int serviceType, int appealStatus);
    }

    /**
     * Receives room events from channels 20001 and 20002. It also gets global room red packets
     * from channel 10004, but only while NewRoomManager reports the user as in a room.
     */
    public interface onRoomListener {
        void roomEnter(SocketRoomEnterBean enterBean);

        void roomKickOut();

        void roomMasterClose();

        /**
         * The string passed is the target user id from the seat change message, not a room id.
         */
        void roomSeatListChange(String userId);

        void roomQueueMcListChange(String roomId);

        void roomAudienceLeave(SocketRoomLeavel leavel);

        /**
         * success is true only when the server result is 0, and only replies whose message id
         * equals the id stored under ROOM_MESSAGE_ID reach this method.
         */
        void roomSendMessageResult(boolean success, String errorMsg);

        void roomSendMessageAll(SocketRoomChatBean chatBean);

        /**
         * Gets the billie value from child 16, or the fixed value -1 from child 17.
         */
        void activeMessage(int i);

        /**
         * Fed both by room red packets that match the current room and by global room red packets
         * while the user is in a room.
         */
        void roomRedPackage(SocketRoomRedPackageBean rpObj);

        void roomWheelMessage(SocketRoomWheel wheel);

        void roomPKMessage(SocketPkInfo pkInfo);

        void roomBottleMessage(SocketRoomBottle bottle);

        void roomEnjoy(SocketRoomEnjoyBean enjoy);

        void roomModify();

        void showGift(PresentAnimationInfo giftInfo);

        void showActionAnimation(SocketInteractionBean interactionBean);

        void showLuvkyAnimation(C20002.C200025s2c luckyPop);

        void showQueryUpMic(SocketRoomUpMic upMic);

        void showQueryUpMicArgee(SocketRoomUpMicAgree upMicAgree);
    }

    /**
     * Fed from channel 10001. For child codes 1 to 3 a WarnUnreadEvent is posted after the call,
     * whether or not a listener is set.
     */
    public interface OnWarnListener {
        /* 聊天通知 */
        void chatWarn(C10001.C100012s2c chatWarn);

        /* app通知 */
        void appWarn(C10001.C100013s2c appWarn);

        /* 未成年提醒 */
        void teenagerWarn();

        /* 互动消息 */
        void interactionWarn(C10001.C100011s2c interactionWarn);
    }

    public interface onExitLoginListener {
        void exitLogin();
    }

    /**
     * Fired only when the server answers on channel 10000 with child 1; the other listeners are
     * not told of the login.
     */
    public interface OnRoomAndChatLoginSuccess {
        void roomAndChatLoginSuccess();
    }

    /**
     * Public and also settable through the setters below. Each field is read again on every
     * dispatched frame, so a listener set later applies only to frames that arrive after it.
     */
    public onChatListener mOnChatListener;
    public onRoomListener mOnRoomListener;
    public OnWarnListener onWarnListener;
    public OnRoomAndChatLoginSuccess mOnRoomAndChatLoginSuccess;

    /**
     * The superclass is only called on API 24 and up. On older releases the SSL parameters are
     * left as the platform gives them, and the hostname is checked by hand in onOpen instead; any
     * exception here is swallowed so the handshake can go on.
     */
    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.onSetSSLParameters(sslParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSocketFactory(SocketFactory socketFactory) {
        super.setSocketFactory(socketFactory);
    }

    public void setOnChatListener(onChatListener mOnChatListener) {
        this.mOnChatListener = mOnChatListener;
    }

    public void setOnRoomListener(onRoomListener mOnRoomListener) {
        this.mOnRoomListener = mOnRoomListener;
    }

    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    public void setOnRoomAndChatLoginSuccess(OnRoomAndChatLoginSuccess mOnRoomAndChatLoginSuccess) {
        this.mOnRoomAndChatLoginSuccess = mOnRoomAndChatLoginSuccess;
    }

    /**
     * Uses the RFC 6455 draft, sends the given HTTP headers with the upgrade request, and allows
     * the connection 30000 ms, that is 30 s, to open. The context is only stored.
     */
    public WebSocketRoomAndChatClient(Context context, URI serverURI, Map<String, String> httpHeaders) {
        super(serverURI, new Draft_6455(), httpHeaders, 30000);
        mContext = context;
    }

    /**
     * websock连接成功:1、登录聊天室和房间，2、登录聊天室管理
     */
    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        Log.e("JWebSocketClientRoom", "onOpen()");
        // The host check runs before anything is sent, so a mismatch closes the socket before a
        // login frame leaves. The library then reaches onClose, which marks the connection failed
        // and asks the manager to reconnect.
        if (!verifyHostname()) {
            close();
            return;
        }
        // The login frame is queued before the manager is told the connection is up. If no user id
        // is stored nothing is sent, but the connection is still marked as connected below.
        initConnectSocket();
        //设置长连接WebSock状态
        WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_SUCCESS);
        //取消重连
        WsManagerRoomAndChat.getInstance().cancelReconnect();

        // The chat room login comes last, after the socket login frame has been sent.
        ChatRoomManager.login();
    }

    /**
     * Returns true at once on API 24 and up, and for a socket that is not an SSLSocket, such as a
     * plain ws connection. On older releases it asks the platform's default HTTPS hostname
     * verifier whether the TLS session's certificate matches the host of the server URI. A false
     * result makes onOpen close the connection.
     */
    private boolean verifyHostname() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || !(getSocket() instanceof SSLSocket)) {
            return true;
        }
        SSLSession session = ((SSLSocket) getSocket()).getSession();
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), session);
    }

    /**
     * Holds the last value read from the user_id preference; it is reread on every login frame and
     * may be empty.
     */
    private String mUserId;

    /**
     * 登录聊天室和房间
     */
    public void initConnectSocket() {
        try {
            mUserId = SharedPreferenceUtil.getString("user_id");
            // An empty or missing user id returns before any frame is built, so nothing is sent.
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
            byteBuf.writeLong(1);

            send(byteBuf.array());
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onMessage(ByteBuffer data) {
        super.onMessage(data);
        Log.e("JWebSocketClientRoom", "onMessageRoom()");
        // The frame is copied into a growable heap buffer so the header can be consumed with
        // readInt and readShort. writeBytes moves the source ByteBuffer's position to its limit.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf = byteBuf.writeBytes(data);

        int channel = byteBuf.readInt();
        short child = byteBuf.readShort();
        System.out.println("JWebSocketClientRoom===>" + "channel" + channel + "," + "child" + child);
        // 管理socket
        if (channel == 10000) {
            switch (child) {
                // 保活确认
                case 0:
                    // Child 0 is handed to the manager; nothing is sent back from this client.
                    WsManagerRoomAndChat.getInstance().keepHeader();
                    break;

                // 链接成功
                case 1:
                    if (mOnRoomAndChatLoginSuccess != null) {
                        mOnRoomAndChatLoginSuccess.roomAndChatLoginSuccess();
                    }
                    Logger.d("chatMessage(logined)" + channel + "," + "child" + child);
                    break;

                // 踢下线
                case 2:
                    Logger.d("KickedOutEvent===>");
                    // A kick shows a toast and posts LoginInvalidEvent; this branch does not close
                    // the socket.
                    ToastUtil.show("登录被踢下线，请重新登录");
                    EventBus.getDefault().post(new LoginInvalidEvent());
                    break;

                // 保活请求
                case 3:
                    Logger.d("保活确认===>");
                    // Answers by sending the login frame again. mUserId is reread from
                    // preferences, so if the id has been cleared this sends nothing.
                    initConnectSocket();
                    break;
            }
        } else if (channel == 10001) {
            //未读通知
            switch (child) {
                // 添加通知
                case 0:
                    // Child 0 is parsed and discarded; see addWarn.
                    addWarn(byteBuf);
                    break;

                // 互动通知
                case 1:
                    interactionWarn(byteBuf);
                    break;

                // 聊天通知
                case 2:
                    warnChat(byteBuf);
                    break;

                // app通知
                case 3:
                    appWarn(byteBuf);
                    break;

                // 未成年提醒
                case 4:
                    teenagerWarn();
                    break;
            }
        } else if (channel == 10002) {
            switch (child) {
                // 进入聊天室
                case 0:
                    enterChat(byteBuf);
                    break;

                // 聊天消息发送结果
                case 1:
                    // Each inline case on this channel parses its own payload and catches
                    // InvalidProtocolBufferException. A malformed frame therefore only prints a
                    // stack trace, and no callback or toast follows.
                    try {
                        C10002.C100021s2c chatSendResult = C10002.C100021s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        if (mOnChatListener != null) {
                            mOnChatListener.chatSendResult(chatSendResult.getResult(), chatSendResult.getRecordId(), chatSendResult.getError());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 聊天消息接收
                case 2:
                    chatMessageReceiver(byteBuf);
                    break;

                // 获取游戏匹配Id
                case 3:
                    try {
                        C10002.C100023s2c chatGameRecordId = C10002.C100023s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        if (mOnChatListener != null) {
                            mOnChatListener.chatGameRecordId(chatGameRecordId.getResult(), chatGameRecordId.getError(), chatGameRecordId.getRecordId());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 进入游戏
                case 5:
                    try {
                        C10002.C100025s2c chatGameEnter = C10002.C100025s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        if (mOnChatListener != null) {
                            mOnChatListener.chatGameEnter(chatGameEnter);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 接收游戏消息
                case 6:
                    try {
                        C10002.C100026s2c chatGameReceiver = C10002.C100026s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        if (mOnChatListener != null) {
                            // The game code is narrowed to int, so a value outside the int range
                            // keeps only its low 32 bits.
                            mOnChatListener.chatGameReceiver(chatGameReceiver.getRoomId(), (int) chatGameReceiver.getGameCode(), chatGameReceiver.getMessageId());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 用户取消游戏匹配，退出游戏匹配
                case 8:
                    try {
                        C10002.C100028s2c cancelGameMatch = C10002.C100028s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        // A target id of 0 drops the cancel notice entirely.
                        if (cancelGameMatch.getTargetId() != 0) {
                            if (mOnChatListener != null) {
                                List<Long> recordIdListList = cancelGameMatch.getRecordIdListList();
                                mOnChatListener.cancelGameMatch(recordIdListList);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 继续匹配游戏
                case 9:
                    try {
                        C10002.C100029s2c chatGameEnterMore = C10002.C100029s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        // Only result 0 reaches the listener. Results 1 and 2 both show the
                        // server's error text as a toast, and any other result is ignored.
                        if (chatGameEnterMore.getResult() == 0) {
                            if (mOnChatListener != null) {
                                mOnChatListener.chatGameEnterMore(chatGameEnterMore.getRecordId());
                            }
                        } else if (chatGameEnterMore.getResult() == 1) {
                            ToastUtil.show(chatGameEnterMore.getError());
                        } else if (chatGameEnterMore.getResult() == 2) {
                            ToastUtil.show(chatGameEnterMore.getError());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 会话消息通知
                case 10:
                    try {
                        C10002.C1000210s2c ueNoticeMessage = C10002.C1000210s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));

                        // Wraps a server notice as a minimal chat bean. Only the message and a
                        // creation time are set, and the time is the device's current local time
                        // formatted as yyyy-MM-dd HH:mm:ss rather than a value from the server.
                        SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
                        socketChatReceiverBean.setMessage(ueNoticeMessage.getNoticeMessage());
                        socketChatReceiverBean.setCreateTime(TimeUtils.getCurDataTime("yyyy-MM-dd HH:mm:ss"));
                        if (null != mOnChatListener) {
                            mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 会话消息结果通知
                case 11:
                    try {
                        C10002.C1000211s2c ueNoticeMessageResult = C10002.C1000211s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        // Only result 1 shows the server message; any other result is silent.
                        if (ueNoticeMessageResult.getResult() == 1) {
                            ToastUtil.show(ueNoticeMessageResult.getMessage());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 单约接单接收
                case 12:
                    try {
                        C10002.C1000212s2c ueReceiveOrder = C10002.C1000212s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        // Result 1 shows a fixed failure toast. Any other result is treated as an
                        // order and turned into a chat bean with sort 1 and message type 11, so it
                        // reaches the listener through the same chatMessageReceiver callback as
                        // ordinary chat messages.
                        if (ueReceiveOrder.getResult() == 1) {
                            ToastUtil.show("订单获取失败");
                        } else {
                            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
                            socketChatReceiverBean.setSort(1);
                            socketChatReceiverBean.setRecordId(ueReceiveOrder.getRecordId());
                            socketChatReceiverBean.setUserId(String.valueOf(ueReceiveOrder.getUserInfo().getUserId()));
                            socketChatReceiverBean.setMessageType(11);

                            C10002.ESPlayOrderInfo orderInfo = ueReceiveOrder.getOrderInfo();
                            ChatSingleOrderInfo chatSingleOrderInfo = new ChatSingleOrderInfo();
                            chatSingleOrderInfo.orderNo = orderInfo.getOrderNo();
                            // The user ids, order count and order time are narrowed to int. The
                            // amount becomes its decimal text through string concatenation, so an
                            // amount of 30 is stored as "30".
                            chatSingleOrderInfo.userId = (int) orderInfo.getUserId();
                            chatSingleOrderInfo.playUserId = (int) orderInfo.getPlayUserId();
                            chatSingleOrderInfo.receiveTime = orderInfo.getReceiveTime();
                            chatSingleOrderInfo.serviceType = orderInfo.getServiceType();
                            chatSingleOrderInfo.payStatus = orderInfo.getPayStatus();
                            chatSingleOrderInfo.serviceStatus = orderInfo.getServiceStatus();
                            chatSingleOrderInfo.orderNum = (int) orderInfo.getOrderNum();
                            chatSingleOrderInfo.ctime = orderInfo.getCtime();
                            chatSingleOrderInfo.orderTime = (int) orderInfo.getOrderTime();
                            chatSingleOrderInfo.startTime = orderInfo.getStartTime();
                            chatSingleOrderInfo.endTime = orderInfo.getEndTime();
                            chatSingleOrderInfo.orderAmount = orderInfo.getOrderAmount() + "";
                            chatSingleOrderInfo.skillName = orderInfo.getSkillName();
                            chatSingleOrderInfo.skillType = orderInfo.getSkillType();
                            chatSingleOrderInfo.skillUrl = orderInfo.getSkillURL();
                            chatSingleOrderInfo.appealStatus = orderInfo.getAppealStatus();
                            socketChatReceiverBean.setChatSingleOrderInfo(chatSingleOrderInfo);

                            if (null != mOnChatListener) {
                                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;

                // 单约订单消息更新
                case 14:
                    try {
                        C10002.C1000214s2c ueUpdateOrderStatus = C10002.C1000214s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                        // Only result 0 is forwarded; an update with any other result is dropped
                        // without a message.
                        if (ueUpdateOrderStatus.getResult() == 0) {
                            if (null != mOnChatListener) {
                                mOnChatListener.chatMessageUpdate(ueUpdateOrderStatus.getRecordId(),
                                        ueUpdateOrderStatus.getPayStatus(), ueUpdateOrderStatus.getServiceStatus(),
                                        ueUpdateOrderStatus.getServiceType(),ueUpdateOrderStatus.getAppealStatus());
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (channel == 10004) {
            // 全球消息通知
            switch (child) {
                // vip通知
                case 0:
                    globelVip(byteBuf);
                    break;

                // 礼物通知
                case 1:
                    globelNtoice(byteBuf);
                    break;

                // 瓶子通知
                case 5:
                    globelBottle(byteBuf);
                    break;

                // 自定义通知
                case 6:
                    globelCustom(byteBuf);
                    break;

                // 全球红包
                case 7:
                    globelRedPack(byteBuf);
                    break;

                // 全球房间红包
                case 8:
                    globelRedRoomPack(byteBuf);
                    break;
            }
        } else if (channel == 20001) {
            // 房间消息
            switch (child) {
                // 进入房间
                case 1:
                    roomEnter(byteBuf);
                    break;

                // 发送消息结果
                case 2:
                    roomSendMessageResult(byteBuf);
                    break;

                // 房间消息通知
                case 3:
                    roomSendMessageAll(byteBuf);
                    break;

                // 房间信息修改
                case 4:
                    // This check, repeated for children 5, 9 and 8, drops the frame unparsed when
                    // no room listener is set or when the stored current_room_id is 0 or less.
                    if (null != mOnRoomListener && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                        mOnRoomListener.roomModify();
                    }
                    break;

                // 麦位改变
                case 5:
                    if (mOnRoomListener != null && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                        roomSeatListChange(byteBuf);
                    }
                    break;

                // 排麦位改变
                case 9:
                    if (null != mOnRoomListener && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                        roomQueueMcListChange(byteBuf);
                    }
                    break;

                // 观众离开
                case 8:
                    if (null != mOnRoomListener && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                        roomAudienceLeave(byteBuf);
                    }
                    break;

                // 房主离开关闭房间
                case 7:
                    // With no room id held, nothing happens. If a room id is held but isInRoom is
                    // false, the close is announced as MasterCloseEvent and the room is quit here.
                    // While the user is in the room the listener handles it instead, and this
                    // branch does not call quitRoom on that path.
                    if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                        if (!NewRoomManager.getInstance().isInRoom()) {
                            EventBus.getDefault().post(new MasterCloseEvent());
                            NewRoomManager.getInstance().quitRoom();
                        } else if (null != mOnRoomListener) {
                            mOnRoomListener.roomMasterClose();
                        }
                    }
                    break;

                case 10:
                    // 被踢出房间
                    if (NewRoomManager.getInstance().isInRoom()) {
                        if (null != mOnRoomListener) {
                            mOnRoomListener.roomKickOut();
                        }
                    }
                    NewRoomManager.getInstance().quitRoom();
                    // 通知被踢出房间
                    EventBus.getDefault().post(new RoomKickOutEvent("你已经被踢出房间"));
                    break;
            }
        } else if (channel == 20002) {
            switch (child) {
                // 发红包
                case 1:
                    roomRedPackage(byteBuf);
                    break;

                // 上礼物
                case 2:
                    showGiftAnimation(byteBuf);
                    break;

                // 娱乐消息
                case 3:
                    roomEnjoy(byteBuf);
                    break;

                case 4:
                    showInterAnition(byteBuf);
                    break;

                case 9:
                    roomSetManager(byteBuf);
                    break;

                // 请求上麦
                case 10:
                    roomShowQueryUpMic(byteBuf);
                    break;

                // 是否同意上麦
                case 11:
                    roomShowQueryUpMicAgree(byteBuf);
                    break;

                //hide close
                case 12:
                    // As with a channel 20001 kick, the listener is told first, and only while the
                    // user is in the room. roomHide then parses the payload and decides whether to
                    // quit.
                    if (NewRoomManager.getInstance().isInRoom()) {
                        if (null != mOnRoomListener) {
                            mOnRoomListener.roomKickOut();
                        }
                    }
                    roomHide(byteBuf);
                    break;

                //公屏抽奖
                case 13:
                    roomWheelMessage(byteBuf);
                    break;
                case 14:
                    roomBottleMessage(byteBuf);
                    break;
                case 15:
                    roomPKMessage(byteBuf);
                    break;
                case 16:
                    // Children 16 and 17 both end in activeMessage; child 17 passes -1 instead of
                    // a value from the server.
                    roomActiveMessage(byteBuf);
                    break;
                case 17:
                    roomActiveChangeMessage(byteBuf);
                    break;
            }
        } else if (channel == 30000) {
            switch (child) {
                // 通话状态
                case 1:
                    // Call state is the only child handled on channel 30000, and it goes out over
                    // EventBus rather than to a listener.
                    callAudioState(byteBuf);
                    break;
            }
        }
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        Log.e("JWebSocketClientRoom", "onClose()" + i + "," + s + "," + b);
        WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
        WsManagerRoomAndChat.getInstance().reconnect();
    }

    @Override
    public void onError(Exception e) {
        Log.e("JWebSocketClientRoom", "onError()" + e.getMessage());
        WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
    }

    /**
     * Returns a buffer holding the same 22-byte header as the login frame, with its writer index
     * at 22 so a caller can append a protobuf payload. The child is cast to short, so values above
     * 32767 wrap; for example, 32768 is written as -32768. userId must parse as a long, otherwise
     * Long.valueOf throws NumberFormatException to the caller.
     */
    public ByteBuf setSocketHeader(int channel, int child, String userId) {
        SocketHeadBean socketHeadBean = new SocketHeadBean();
        ByteBuf byteBuf = Unpooled.buffer();
        socketHeadBean.setChannel(channel);
        socketHeadBean.setChild((short) child);
        socketHeadBean.setUserId(Long.valueOf(userId));
        byteBuf.writeInt(socketHeadBean.getChannel());
        byteBuf.writeShort(socketHeadBean.getChild());
        byteBuf.writeLong(socketHeadBean.getUserId());
        byteBuf.writeLong(1);

        return byteBuf;
    }


    //=================================================================================
    // 房间通道，解析接收到的protobuf消息
    //=================================================================================

    /**
     * 进入房间
     */
    private void roomEnter(ByteBuf byteBuf) {
        try {
            // Copies the entry message into a SocketRoomEnterBean field by field. The room and
            // user ids are turned into decimal strings; the other fields keep their protobuf
            // types.
            C20001.C200011s2c roompEnterMessage = C20001.C200011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomEnterBean socketRoomEnterBean = new SocketRoomEnterBean();
            long roomId = roompEnterMessage.getRoomId();
            long userId = roompEnterMessage.getUserId();
            String alias = roompEnterMessage.getAlias();
            String thumbIconURL = roompEnterMessage.getThumbIconURL();
            int sex = roompEnterMessage.getSex();
            socketRoomEnterBean.setRoomId(String.valueOf(roomId));
            socketRoomEnterBean.setUserId(String.valueOf(userId));
            socketRoomEnterBean.setAlias(alias);
            socketRoomEnterBean.setThumbIconURL(thumbIconURL);
            socketRoomEnterBean.setSex(sex);
            socketRoomEnterBean.setRole(roompEnterMessage.getRole());
            socketRoomEnterBean.setIsMember(roompEnterMessage.getIsMember());
            socketRoomEnterBean.setVip(roompEnterMessage.getVip());
            socketRoomEnterBean.setOnlineNum(roompEnterMessage.getOnlineNum());
            socketRoomEnterBean.setRole(roompEnterMessage.getRole());
            socketRoomEnterBean.setNovice(roompEnterMessage.getNovice());
            socketRoomEnterBean.setNameplate(roompEnterMessage.getNameplate());
            socketRoomEnterBean.setEnterEffects(roompEnterMessage.getEnterEffects());

            if (null != mOnRoomListener) {
                mOnRoomListener.roomEnter(socketRoomEnterBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息结果
     */
    private void roomSendMessageResult(ByteBuf byteBuf) {
        try {
            C20001.C200012s2c sendMessageResult = C20001.C200012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            int result = sendMessageResult.getResult();
            // The reply is matched against the id saved under ROOM_MESSAGE_ID. A result can only
            // be delivered if that id was stored before the reply arrived, and replies for any
            // other message id are dropped.
            String requestMessageId = SharedPreferenceUtil.getString("ROOM_MESSAGE_ID");
            String messageId = sendMessageResult.getMessageId();
            String error = sendMessageResult.getErrorMsg();

            if (requestMessageId.equals(messageId)) {
                if (null != mOnRoomListener) {
                    // A result of 0 maps to success. Any other value, including a negative one, is
                    // reported as failure together with the server's error text.
                    mOnRoomListener.roomSendMessageResult(result == 0, error);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间消息通知
     */
    private void roomSendMessageAll(ByteBuf byteBuf) {
        try {
            // Builds one public-screen chat line. The ids are turned into decimal strings, and
            // pretty is narrowed to int.
            C20001.C200013s2c roomChatMessage = C20001.C200013s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
            socketRoomChatBean.setRoomId(String.valueOf(roomChatMessage.getRoomId()));
            socketRoomChatBean.setUserId(String.valueOf(roomChatMessage.getUserId()));
            socketRoomChatBean.setAlias(roomChatMessage.getAlias());
            socketRoomChatBean.setThumbIconURL(roomChatMessage.getThumbIconURL());
            socketRoomChatBean.setSex(roomChatMessage.getSex());
            socketRoomChatBean.setMessage(roomChatMessage.getMessage());
            socketRoomChatBean.setMessageType(roomChatMessage.getMessageType());
            socketRoomChatBean.setMessageId(roomChatMessage.getMessageId());
            socketRoomChatBean.setRole(roomChatMessage.getRole());
            socketRoomChatBean.setIsMember(roomChatMessage.getIsMember());
            socketRoomChatBean.setVip(roomChatMessage.getVip());
            socketRoomChatBean.setLevel(roomChatMessage.getLevel());
            socketRoomChatBean.setNovice(roomChatMessage.getNovice());
            socketRoomChatBean.setNameplate(roomChatMessage.getNameplate());
            socketRoomChatBean.setPretty((int)roomChatMessage.getPretty());

            // Only the first image in the list is carried over and any further images are ignored.
            // An empty list leaves the bean's image unset.
            if (roomChatMessage.getImageInfoList().size() > 0) {
                C20001.ESRImageInfo imageInfo = roomChatMessage.getImageInfo(0);
                SocketRoomChatBean.ImageInfo imginfo = new SocketRoomChatBean.ImageInfo();
                imginfo.setWidth(imageInfo.getWidth());
                imginfo.setHeight(imageInfo.getHeight());
                imginfo.setImageFile(imageInfo.getImageFile());
                imginfo.setImageExt(imageInfo.getImageExt());
                imginfo.setImageURL(imageInfo.getImageURL());
                imginfo.setLitimg(imageInfo.getLitimg());
                socketRoomChatBean.setImageInfo(imginfo);
            }

            // A protobuf getter for a message field returns its default instance when the field is
            // absent, so this check passes and an emoji bean is attached even when its name and
            // URL are empty strings.
            if (roomChatMessage.getEmojiInfo() != null) {
                C20001.ESREmojiInfo emojiInfo = roomChatMessage.getEmojiInfo();
                EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
                emojiInfoBean.animURL = emojiInfo.getAnimURL();
                emojiInfoBean.emName = emojiInfo.getEmName();
                socketRoomChatBean.setEmojiInfo(emojiInfoBean);
            }
            if (null != mOnRoomListener) {
                mOnRoomListener.roomSendMessageAll(socketRoomChatBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 观众离开
     */
    private void roomAudienceLeave(ByteBuf byteBuf) {
        try {
            C20001.C200018s2c outRoomAUserMessage = C20001.C200018s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Room id, user id and the new online count are passed straight into the
            // SocketRoomLeavel constructor.
            SocketRoomLeavel leavel = new SocketRoomLeavel(outRoomAUserMessage.getRoomId(), outRoomAUserMessage.getUserId(), outRoomAUserMessage.getOnlineNum());
            if (null != mOnRoomListener) {
                mOnRoomListener.roomAudienceLeave(leavel);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 排队麦位改变
     */
    private void roomQueueMcListChange(ByteBuf byteBuf) {
        try {
            C20001.C200019s2c roomQueueMcListchangeMessage = C20001.C200019s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (null != mOnRoomListener) {
                // The queue listener gets only the room id as a decimal string; the rest of the
                // message is not read.
                mOnRoomListener.roomQueueMcListChange(String.valueOf(roomQueueMcListchangeMessage.getRoomId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 座位麦位改变
     */
    private void roomSeatListChange(ByteBuf byteBuf) {
        try {
            C20001.C200015s2c roomMcListchangeMessage = C20001.C200015s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (null != mOnRoomListener) {
                // Only the target user id from the seat change is passed on, as a decimal string.
                mOnRoomListener.roomSeatListChange(String.valueOf(roomMcListchangeMessage.getTargetUserId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发红包
     */
    private void roomRedPackage(ByteBuf byteBuf) {
        try {
            C20002.C200021s2c roomRedPackageMessage = C20002.C200021s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomRedPackageBean socketRoomRedPackageBean = new SocketRoomRedPackageBean();
            // The packet is forwarded only when the held room id equals the packet's room id
            // written as a decimal string. A packet for another room, or one that arrives while no
            // room id is held, is dropped silently. rpMethod is narrowed to int. The catch covers
            // any exception, not only parse errors.
            if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomRedPackageMessage.getRoomId()))) {
                socketRoomRedPackageBean.setRoomId(String.valueOf(roomRedPackageMessage.getRoomId()));
                socketRoomRedPackageBean.setRpId(String.valueOf(roomRedPackageMessage.getRpId()));
                socketRoomRedPackageBean.setSendIconURL(roomRedPackageMessage.getSendIconURL());
                socketRoomRedPackageBean.setSendNickName(roomRedPackageMessage.getSendNickName());
                socketRoomRedPackageBean.setSendUserId(String.valueOf(roomRedPackageMessage.getSendUserId()));
                socketRoomRedPackageBean.setRpMethod((int) roomRedPackageMessage.getRpMethod());
                if (null != mOnRoomListener) {
                    mOnRoomListener.roomRedPackage(socketRoomRedPackageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房主设置管理通知
     */
    private void roomSetManager(ByteBuf byteBuf) {
        try {
            C20002.C200029s2c roomSetManagerMessage = C20002.C200029s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomManagerSet socketRoomManagerSet = new SocketRoomManagerSet();
            socketRoomManagerSet.roomId = roomSetManagerMessage.getRoomId();
            socketRoomManagerSet.type = roomSetManagerMessage.getType();
            socketRoomManagerSet.targetNickName = roomSetManagerMessage.getTargetNickName();
            socketRoomManagerSet.targetUserId = roomSetManagerMessage.getTargetUserId();
            socketRoomManagerSet.role = roomSetManagerMessage.getRole();
            // Only type 1 with role 2 adds a local chat line of message type 4, built from the
            // target's nickname and a fixed suffix. Every parsed message, whatever its type and
            // role, then triggers roomModify.
            if (socketRoomManagerSet.type == 1 && socketRoomManagerSet.role == 2) {
                //设置管理员
                SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
                socketRoomChatBean.setMessageType(4);
                socketRoomChatBean.setSocketRoomManagerSet(socketRoomManagerSet);
                socketRoomChatBean.setMessage(socketRoomManagerSet.targetNickName + "被设置成管理员");
                if (null != mOnRoomListener) {
                    mOnRoomListener.roomSendMessageAll(socketRoomChatBean);
                }
            }
            if (null != mOnRoomListener) {
                mOnRoomListener.roomModify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInterAnition(ByteBuf byteBuf) {
        // A parse failure returns before any bean is built, so the listener never gets a partly
        // filled object. Both user ids are narrowed to int, and the bean is logged as JSON before
        // dispatch.
        C20002.C200024s2c interaction = null;
        try {
            interaction = C20002.C200024s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return;
        }
        SocketInteractionBean interactionBean = new SocketInteractionBean();
        interactionBean.faceName = interaction.getFaceName();
        interactionBean.fromUserId = (int) interaction.getFromUserId();
        interactionBean.toUserId = (int) interaction.getToUserId();
        interactionBean.endAnimToRight = interaction.getEndAnimToRight();
        interactionBean.endAnimToLeft = interaction.getEndAnimToLeft();
        interactionBean.moveAnimToLeft = interaction.getMoveAnimToLeft();
        interactionBean.moveAnimToRight = interaction.getMoveAnimToRight();
        Log.e("action===>", JsonUtil.getJson(interactionBean));
        if (null != mOnRoomListener) {
            mOnRoomListener.showActionAnimation(interactionBean);
        }
    }

    private void showLuckyPop(ByteBuf byteBuf) {
        C20002.C200025s2c luckyPop = null;
        try {
            luckyPop = C20002.C200025s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (null != mOnRoomListener) {
            mOnRoomListener.showLuvkyAnimation(luckyPop);
        }
    }

    /**
     * 请求上麦
     */
    private void roomShowQueryUpMic(ByteBuf byteBuf) {
        try {
            C20002.C2000210s2c roomShowQueryUpMicMessage = C20002.C2000210s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The request is built from the sender's id, sex, nickname, icon URL and the requested
            // seat id. Any exception, not only a parse error, is caught and only printed.
            SocketRoomUpMic socketRoomUpMic = new SocketRoomUpMic(
                    roomShowQueryUpMicMessage.getSendUserId(),
                    roomShowQueryUpMicMessage.getSendUserSex(),
                    roomShowQueryUpMicMessage.getSendNickName(),
                    roomShowQueryUpMicMessage.getThumbIconURL(),
                    roomShowQueryUpMicMessage.getSeatId());
            if (null != mOnRoomListener) {
                mOnRoomListener.showQueryUpMic(socketRoomUpMic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否同意上麦
     */
    private void roomShowQueryUpMicAgree(ByteBuf byteBuf) {
        try {
            C20002.C2000211s2c roomShowQueryUpMicApplyMessage = C20002.C2000211s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // No listener callback is made here. A positive result shows the server's tips as a
            // toast, and even that is skipped when no room listener is set; a result of 0 or less
            // is silent.
            if (mOnRoomListener != null) {
                if (roomShowQueryUpMicApplyMessage.getResult() > 0) {
                    ToastUtil.show(roomShowQueryUpMicApplyMessage.getTips());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公屏抽奖
     */
    private void roomWheelMessage(ByteBuf byteBuf) {
        try {
            C20002.C2000213s2c roomWheelMessage = C20002.C2000213s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The draw result is rebuilt from the message fields in constructor order, then logged
            // as JSON before dispatch.
            SocketRoomWheel wheel = new SocketRoomWheel(roomWheelMessage.getRoomId(), roomWheelMessage.getUserId(), roomWheelMessage.getSex(),
                    roomWheelMessage.getNickName(), roomWheelMessage.getGiftNum(), roomWheelMessage.getGiftURL(), roomWheelMessage.getGiftName(), roomWheelMessage.getNotice());
            Logger.d("房间公屏抽奖数据roomActiveMessage==>" + JsonUtil.getJson(wheel));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomWheelMessage(wheel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公屏转盘
     */
    private void roomBottleMessage(ByteBuf byteBuf) {
        try {
            C20002.C2000214s2c roomBottleMessage = C20002.C2000214s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Copies each gift's count, URL and name into the list; color is not kept per gift.
            List<SocketRoomGiftInfo> socketRoomGiftInfos = new ArrayList<>();
            for (int i = 0; i < roomBottleMessage.getGiftInfoList().size(); i++) {
                SocketRoomGiftInfo giftInfo = new SocketRoomGiftInfo(roomBottleMessage.getGiftInfoList().get(i).getGiftNum(),
                        roomBottleMessage.getGiftInfoList().get(i).getGiftURL(),
                        roomBottleMessage.getGiftInfoList().get(i).getGiftName());
                socketRoomGiftInfos.add(giftInfo);
            }
            //色值取第一个礼物的
            int color = roomBottleMessage.getGiftInfoList().get(0).getColor();
            // The lucky-draw count is narrowed to int; the gift list and the first gift's color
            // are attached.
            SocketRoomBottle bottle = new SocketRoomBottle(roomBottleMessage.getRoomId(), roomBottleMessage.getUserId(),
                    roomBottleMessage.getSex(), roomBottleMessage.getType(), roomBottleMessage.getNickName(), roomBottleMessage.getIconURL(),
                    (int) roomBottleMessage.getLuckDrawNum(), socketRoomGiftInfos, roomBottleMessage.getNotice(), color);
            Logger.d("roomBottleMessage==>" + JsonUtil.getJson(bottle));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomBottleMessage(bottle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pk
     */
    private void roomPKMessage(ByteBuf byteBuf) {
        try {
            C20002.C2000215s2c roomPKMessage = C20002.C2000215s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Status, room id, both teams, remaining time and winner are passed through with their
            // protobuf types and logged as JSON.
            SocketPkInfo pkInfo = new SocketPkInfo(roomPKMessage.getPkStatus(), roomPKMessage.getRoomId(),
                    roomPKMessage.getTeamA(), roomPKMessage.getTeamB(), roomPKMessage.getRemainingTime(), roomPKMessage.getTeamWinner());
            Logger.d("SocketPkInfo==>" + JsonUtil.getJson(pkInfo));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomPKMessage(pkInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 活动消息
     */
    private void roomActiveMessage(ByteBuf byteBuf) {
        try {
            C20002.C2000216s2c roomActiverMessage = C20002.C2000216s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The billie value is forwarded as it comes and logged before dispatch.
            int billie = roomActiverMessage.getBillie();
            Logger.d("billie==>" + billie);
            if (mOnRoomListener != null) {
                mOnRoomListener.activeMessage(billie);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 活动奖池切换
     */
    private void roomActiveChangeMessage(ByteBuf byteBuf) {
        try {
            // The payload is parsed only as a check. A malformed frame throws and skips the
            // callback, and a valid one always sends -1 whatever it contains.
            C20002.C2000217s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("中秋节奖池切换高级奖池==>");
            if (mOnRoomListener != null) {
                mOnRoomListener.activeMessage(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间娱乐消息
     */
    private void roomEnjoy(ByteBuf byteBuf) {
        try {
            // User and room ids become decimal strings, and the face type and result index are
            // narrowed to int before dispatch.
            C20002.C200023s2c roomEnjoyMessage = C20002.C200023s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomEnjoyBean socketRoomEnjoyBean = new SocketRoomEnjoyBean();
            socketRoomEnjoyBean.setUserId(String.valueOf(roomEnjoyMessage.getUserId()));
            socketRoomEnjoyBean.setRoomId(String.valueOf(roomEnjoyMessage.getRoomId()));
            socketRoomEnjoyBean.setFaceType((int) roomEnjoyMessage.getFaceType());
            socketRoomEnjoyBean.setResultIndex((int) roomEnjoyMessage.getResultIndex());
            Log.e("game===>", "faceType==" + roomEnjoyMessage.getFaceType() + ",ResultIndex==" + roomEnjoyMessage.getResultIndex());
            if (null != mOnRoomListener) {
                mOnRoomListener.roomEnjoy(socketRoomEnjoyBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间被强制关闭，退出房间
     */
    private void roomHide(ByteBuf byteBuf) {
        try {
            C20002.C2000212s2c roomHideMessage = C20002.C2000212s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The room is quit and the event posted only when a room listener is set; without one,
            // the message is parsed and dropped. The event text here comes from the server's tips,
            // unlike the fixed text used for channel 20001 child 10.
            if (null != mOnRoomListener) {
                NewRoomManager.getInstance().quitRoom();
                EventBus.getDefault().post(new RoomKickOutEvent(roomHideMessage.getTips()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上礼物通知
     */
    private void showGiftAnimation(ByteBuf byteBuf) {
        try {
            C20002.C200022s2c giftAnimation = C20002.C200022s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            PresentAnimationInfo animationInfo = new PresentAnimationInfo();
            animationInfo.dynamicPicture = giftAnimation.getDynamicPicture();
            C20002.ESRoomUserInfo senders = giftAnimation.getSenders();
            // Senders use the four-argument ESRoomUserInfo constructor, which has no charm.
            // Receivers use the five-argument one, with charm narrowed to int.
            animationInfo.senders = new ESRoomUserInfo(senders.getUserId(), senders.getNickName(), senders.getThumbIconURL(), senders.getSex());
            animationInfo.giftNum = giftAnimation.getGiftNum();
            animationInfo.giftURL = giftAnimation.getGiftURL();
            animationInfo.roomId = giftAnimation.getRoomId();
            animationInfo.giftName = giftAnimation.getGiftName();
            String continuousFlag = giftAnimation.getContinuousFlag();
            C20002.ESRoomUserInfo receivers1;
            List<C20002.ESRoomUserInfo> receivers = giftAnimation.getReceiversList();
            List<ESRoomUserInfo> receivers2 = new ArrayList<>();
            // Every receiver in the message is converted in order, so a gift to several users
            // carries all of them to the listener.
            for (int i = 0; i < receivers.size(); i++) {
                receivers1 = receivers.get(i);
                receivers2.add(new ESRoomUserInfo(receivers1.getUserId(), receivers1.getNickName(), receivers1.getThumbIconURL(), receivers1.getSex(), (int) receivers1.getCharm()));
            }

            animationInfo.receivers = receivers2;
            // An empty continuous flag leaves the field at the bean's own default instead of
            // overwriting it with an empty string.
            if (!TextUtils.isEmpty(giftAnimation.getContinuousFlag())) {
                animationInfo.continuousFlag = continuousFlag;
            }
            animationInfo.boxAnimation = giftAnimation.getBoxAnimation();
            Log.e("gift===>", "" + JsonUtil.getJson(animationInfo));
            if (null != mOnRoomListener) {
                mOnRoomListener.showGift(animationInfo);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通话状态
     */
    private void callAudioState(ByteBuf byteBuf) {
        try {
            // The result, target user id and phone room id are posted as CallState whether or not
            // anything listens; any exception is caught and printed.
            C30000.C300001s2c audioState = C30000.C300001s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.e("JWebSocketClientRoom==>callAudioState" + audioState.getResult());
            EventBus.getDefault().post(new CallState(audioState.getResult(), audioState.getToUserId(), audioState.getPhoneRoomId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //=================================================================================
    // 全球通道，解析接收到的protobuf消息
    //=================================================================================

    /**
     * 全球礼物通知
     */
    private void globelNtoice(ByteBuf byteBuf) {
        try {
            // Maps the sender, receiver, gift and box fields into a PresentAnimationInfo and posts
            // it as ShowGlobalEvent; no listener is involved.
            C10004.C100041s2c globeGiftMessage = C10004.C100041s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            PresentAnimationInfo animationInfo = new PresentAnimationInfo();
            animationInfo.fromIconURL = globeGiftMessage.getFromIconURL();
            animationInfo.fromNickName = globeGiftMessage.getFromNickName();
            animationInfo.fromUserId = globeGiftMessage.getFromUserId();
            animationInfo.giftNum = globeGiftMessage.getGiftNum();
            animationInfo.giftURL = globeGiftMessage.getGiftURL();
            animationInfo.roomId = globeGiftMessage.getRoomId();
            animationInfo.toNickName = globeGiftMessage.getToNickName();
            animationInfo.toUserId = globeGiftMessage.getToUserId();
            animationInfo.giftName = globeGiftMessage.getGiftName();
            animationInfo.toIconURL = globeGiftMessage.getToIconURL();
            animationInfo.type = globeGiftMessage.getType();
            animationInfo.boxName = globeGiftMessage.getBoxName();
            EventBus.getDefault().post(new ShowGlobalEvent(animationInfo));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全球瓶子通知
     */
    private void globelBottle(ByteBuf byteBuf) {
        try {
            C10004.C100045s2c globelBottleMessage = C10004.C100045s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The seven message fields go into BottleAnimationInfo in constructor order and are
            // posted as ShowGlobalBottleEvent.
            BottleAnimationInfo animationInfo = new BottleAnimationInfo(
                    globelBottleMessage.getUserId(),
                    globelBottleMessage.getIconURL(),
                    globelBottleMessage.getNickName(),
                    globelBottleMessage.getGiftNum(),
                    globelBottleMessage.getGiftURL(),
                    globelBottleMessage.getGiftName(),
                    globelBottleMessage.getNotice()
            );

            EventBus.getDefault().post(new ShowGlobalBottleEvent(animationInfo));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全球自定义通知
     */
    private void globelCustom(ByteBuf byteBuf) {
        try {
            C10004.C100046s2c globelCustomMessage = C10004.C100046s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Uses the one-argument BottleAnimationInfo constructor with the custom content, so
            // custom text reaches subscribers through the same bottle event.
            BottleAnimationInfo info = new BottleAnimationInfo(globelCustomMessage.getContent());
            EventBus.getDefault().post(new ShowGlobalBottleEvent(info));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全球红包
     */
    private void globelRedPack(ByteBuf byteBuf) {
        try {
            // Posts an empty ShowGlobalRedPacketEvent; the payload is never read.
            EventBus.getDefault().post(new ShowGlobalRedPacketEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全球房间红包
     */
    private void globelRedRoomPack(ByteBuf byteBuf) {
        try {
            // The room id, packet id, sender details and room name are copied from the message,
            // and the ids become decimal strings.
            C10004.C100048s2c globelVip = C10004.C100048s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomRedPackageBean socketRoomRedPackageBean = new SocketRoomRedPackageBean();
            socketRoomRedPackageBean.setRoomId(String.valueOf(globelVip.getRoomId()));
            socketRoomRedPackageBean.setRpId(String.valueOf(globelVip.getRpId()));
            socketRoomRedPackageBean.setSendIconURL(globelVip.getThumbIconURL());
            socketRoomRedPackageBean.setSendNickName(globelVip.getNickName());
            socketRoomRedPackageBean.setRoomName(globelVip.getRoomName());
            // 全球房间红包都是1
            socketRoomRedPackageBean.setRpMethod(1);
            socketRoomRedPackageBean.setSendUserId(String.valueOf(globelVip.getUserId()));

            // 判断在不在房间
            if (!NewRoomManager.getInstance().isInRoom()) {
                // Outside a room the packet is posted as ShowRoomRedPacketEvent. Inside a room it
                // goes to the room listener instead, and it is dropped if no listener is set.
                EventBus.getDefault().post(new ShowRoomRedPacketEvent(socketRoomRedPackageBean));
            } else {
                if (null != mOnRoomListener && NewRoomManager.getInstance().isInRoom()) {
                    mOnRoomListener.roomRedPackage(socketRoomRedPackageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全球房间VIP
     */
    private void globelVip(ByteBuf byteBuf) {
        try {
            C10004.C100040s2c globelVip = C10004.C100040s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            VipGlobal globel = new VipGlobal();
            // vip and userId are narrowed to int before the VipGlobal is posted as
            // ShowGlobalVipEvent.
            globel.vip = (int) globelVip.getVip();
            globel.nickName = globelVip.getNickName();
            globel.userId = (int) globelVip.getUserId();
            globel.thumbIconURL = globelVip.getThumbIconURL();
            EventBus.getDefault().post(new ShowGlobalVipEvent(globel));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    //=================================================================================
    // 未读通知通道，解析接收到的protobuf消息
    //=================================================================================

    /**
     * 收到通知
     */
    private void addWarn(ByteBuf byteBuf) {
        try {
            // Parsed and discarded: a valid frame has no effect, and a malformed one prints a
            // stack trace.
            C10001.C100010s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到通知
     */
    private void interactionWarn(ByteBuf byteBuf) {
        try {
            C10001.C100011s2c chatWwar = C10001.C100011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The listener is optional, but WarnUnreadEvent is posted after every notice that
            // parses; a malformed frame posts nothing.
            if (onWarnListener != null) {
                onWarnListener.interactionWarn(chatWwar);
            }
            //主动刷新未读信息
            EventBus.getDefault().post(new WarnUnreadEvent());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到通知
     */
    private void warnChat(ByteBuf byteBuf) {
        try {
            C10001.C100012s2c chatWwar = C10001.C100012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Same pattern as interactionWarn: optional listener call, then a WarnUnreadEvent for
            // each parsed chat notice.
            if (onWarnListener != null) {
                onWarnListener.chatWarn(chatWwar);
            }
            //主动刷新未读信息
            EventBus.getDefault().post(new WarnUnreadEvent());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到通知
     */
    private void appWarn(ByteBuf byteBuf) {
        try {
            C10001.C100013s2c chatWwar = C10001.C100013s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Same pattern again for app notices: optional listener call, then a WarnUnreadEvent.
            if (onWarnListener != null) {
                onWarnListener.appWarn(chatWwar);
            }
            //主动刷新未读信息
            EventBus.getDefault().post(new WarnUnreadEvent());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到通知
     *
     */
    private void teenagerWarn() {
        // Child 4 has no payload read; the listener is called without arguments, and no unread
        // refresh event is posted.
        if (onWarnListener != null) {
            onWarnListener.teenagerWarn();
        }
    }


    //=================================================================================
    // 聊天通道，解析接收到的protobuf消息
    //=================================================================================

    /**
     * 进入聊天房间
     */
    private void enterChat(ByteBuf byteBuf) {
        try {
            C10002.C100020s2c chatEnter = C10002.C100020s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.e("Result进入聊天==>" + chatEnter.getResult());
            // A positive result shows the server's error text and skips the callback. A result of
            // 0 or a negative value builds the entry bean and reaches the listener.
            if (chatEnter.getResult() > 0) {
                ToastUtil.show(chatEnter.getError());
            } else {
                SocketChatEnterBean socketChatEnterBean = new SocketChatEnterBean();
                socketChatEnterBean.setResult(chatEnter.getResult());
                socketChatEnterBean.setGroupId(String.valueOf(chatEnter.getGroupId()));
                socketChatEnterBean.setIsFriend(chatEnter.getIsFriend());
                socketChatEnterBean.setIsBlacklist(chatEnter.getIsBlacklist());
                socketChatEnterBean.setSort(chatEnter.getSort());
                socketChatEnterBean.setTargetId(String.valueOf(chatEnter.getTargetId()));

                // Copies each participant in order; the user id and chat frame attribute become
                // strings, and the other fields keep their protobuf types.
                List<C10002.ESUserInfo> userInfos = chatEnter.getUserInfoList();
                List<SocketChatEnterBean.ESUserInfoBean> newList = new ArrayList<>();
                for (int i = 0; i < userInfos.size(); i++) {
                    SocketChatEnterBean.ESUserInfoBean userInfoBean = new SocketChatEnterBean.ESUserInfoBean();
                    userInfoBean.setAlias(userInfos.get(i).getAlias());
                    userInfoBean.setChatFrame(userInfos.get(i).getChatFrame());
                    userInfoBean.setIconFrame(userInfos.get(i).getIconFrame());
                    userInfoBean.setIconURL(userInfos.get(i).getIconURL());
                    userInfoBean.setUserId(String.valueOf(userInfos.get(i).getUserId()));
                    userInfoBean.setRole(userInfos.get(i).getRole());
                    userInfoBean.setChatFrameAttribute(String.valueOf(userInfos.get(i).getChatFrameAttribute()));
                    newList.add(userInfoBean);
                }
                socketChatEnterBean.setUserInfo(newList);

                if (null != mOnChatListener) {
                    mOnChatListener.chatEnter(socketChatEnterBean);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天室消息接收
     */
    private void chatMessageReceiver(ByteBuf byteBuf) {
        try {
            // Every nested block (image, video, voice, invite, owner, emoji, voice invite and
            // activity) is copied whether or not the server set it. An unset protobuf sub-message
            // reads as its default instance, so those beans then hold zeros and empty strings
            // rather than null.
            C10002.C100022s2c chatReceiver = C10002.C100022s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
            socketChatReceiverBean.setSort(chatReceiver.getSort());
            socketChatReceiverBean.setGroupId(chatReceiver.getGroupId());
            socketChatReceiverBean.setRecordId(chatReceiver.getRecordId());

            socketChatReceiverBean.setUserId(String.valueOf(chatReceiver.getUserId()));
            socketChatReceiverBean.setMessage(chatReceiver.getMessage());
            socketChatReceiverBean.setMessageId(chatReceiver.getMessageId());
            socketChatReceiverBean.setMessageSort(chatReceiver.getMessageSort());
            socketChatReceiverBean.setMessageType(chatReceiver.getMessageType());
            socketChatReceiverBean.setIsAction(chatReceiver.getIsAction());
            socketChatReceiverBean.setCreateTime(chatReceiver.getCreateTime());

            C10002.ESImageInfo imageInfo = chatReceiver.getImageInfo();
            SocketChatReceiverBean.ESImageInfoBean imageInfoBean1 = new SocketChatReceiverBean.ESImageInfoBean();
            imageInfoBean1.setHeight(imageInfo.getHeight());
            imageInfoBean1.setImageExt(imageInfo.getImageExt());
            imageInfoBean1.setImageFile(imageInfo.getImageFile());
            imageInfoBean1.setImageURL(imageInfo.getImageURL());
            imageInfoBean1.setLitimg(imageInfo.getLitimg());
            imageInfoBean1.setWidth(imageInfo.getWidth());
            socketChatReceiverBean.setImageInfo(imageInfoBean1);

            C10002.ESVideoInfo videoInfo = chatReceiver.getVideoInfo();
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
            socketChatReceiverBean.setVideoInfo(videoInfoBean);

            C10002.ESVoiceInfo voiceInfo = chatReceiver.getVoiceInfo();
            SocketChatReceiverBean.ESVoiceInfoBean voiceInfoBean = new SocketChatReceiverBean.ESVoiceInfoBean();
            voiceInfoBean.setDuration(voiceInfo.getDuration());
            voiceInfoBean.setVoiceExt(voiceInfo.getVoiceExt());
            voiceInfoBean.setVoiceFile(voiceInfo.getVoiceFile());
            voiceInfoBean.setVoiceURL(voiceInfo.getVoiceURL());
            socketChatReceiverBean.setVoiceInfo(voiceInfoBean);

            C10002.ESInviteInfo inviteInfo = chatReceiver.getInviteInfo();
            SocketChatReceiverBean.ESInviteInfoBean inviteInfoBean1 = new SocketChatReceiverBean.ESInviteInfoBean();
            inviteInfoBean1.setAcceptStatus(inviteInfo.getAcceptStatus());
            // Game code and room id are narrowed to int, so values outside the int range keep only
            // their low 32 bits.
            inviteInfoBean1.setGameCode((int) inviteInfo.getGameCode());
            inviteInfoBean1.setRoomId((int) inviteInfo.getRoomId());
            inviteInfoBean1.setInviteImageURL(inviteInfo.getInviteImageURL());
            inviteInfoBean1.setInviteStatus(inviteInfo.getInviteStatus());
            inviteInfoBean1.setInviteTitle(inviteInfo.getInviteTitle());
            inviteInfoBean1.setSort(inviteInfo.getSort());
            socketChatReceiverBean.setInviteInfo(inviteInfoBean1);

            // For the message owner, only alias, chat frame, icon URL, icon frame and chat frame
            // attribute are copied into the bean.
            C10002.ESUserInfo messageOwner = chatReceiver.getMessageOwner();
            SocketChatReceiverBean.ESUserInfoBean userInfoBean = new SocketChatReceiverBean.ESUserInfoBean();
            userInfoBean.alias = messageOwner.getAlias();
            userInfoBean.chatFrame = messageOwner.getChatFrame();
            userInfoBean.iconURL = messageOwner.getIconURL();
            userInfoBean.iconFrame = messageOwner.getIconFrame();
            userInfoBean.chatFrameAttribute = messageOwner.getChatFrameAttribute();
            socketChatReceiverBean.setMesssageOwner(userInfoBean);

            C10002.ESEmojiInfo esEmojiInfo = chatReceiver.getEmojiInfo();
            EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
            emojiInfoBean.emName = esEmojiInfo.getEmName();
            emojiInfoBean.animURL = esEmojiInfo.getAnimURL();
            socketChatReceiverBean.setEmojiInfoBean(emojiInfoBean);

            C10002.ESVoiceInviteInfo voiceInvite = chatReceiver.getVoiceInvite();
            VoiceInvite voiceInvite1 = new VoiceInvite();
            voiceInvite1.inviteImageURL = voiceInvite.getInviteImageURL();
            voiceInvite1.inviteTitle = voiceInvite.getInviteTitle();
            voiceInvite1.inviteUrl = voiceInvite.getInviteUrl();
            socketChatReceiverBean.setVoiceInvite(voiceInvite1);

            C10002.ESActivityInfo activityInfo = chatReceiver.getActivityInfo();
            ActivityInfo activityInfo1 = new ActivityInfo();
            activityInfo1.coverURL = activityInfo.getCoverURL();
            activityInfo1.title = activityInfo.getTitle();
            activityInfo1.createTime = activityInfo.getCreateTime();
            activityInfo1.intro = activityInfo.getIntro();
            activityInfo1.linkUrl = activityInfo.getLinkUrl();
            socketChatReceiverBean.setActivityInfo(activityInfo1);

            // The finished bean goes to the chat listener; with no listener set the parsed message
            // is dropped.
            if (mOnChatListener != null) {
                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
