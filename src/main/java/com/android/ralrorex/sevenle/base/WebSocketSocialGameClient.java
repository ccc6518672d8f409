/*
 * Implements a WebSocket client for the game channel that speaks a small binary protocol, where
 * every frame starts with a big-endian int channel and a short child code. Once the connection
 * opens, it sends a header frame carrying the stored user id and then logs in through GameManager.
 * Incoming binary frames are routed by channel and child. Most payloads are parsed as protobuf
 * messages and passed to whichever of five optional listener interfaces has been registered.
 * Connection status and reconnect scheduling are delegated to the WsManagerGameSocket singleton,
 * which this client updates on open, close and error.
 */
package com.android.ralrorex.sevenle.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.network.socket.SocketGameMcBean;
import com.android.ralrorex.sevenle.network.socket.SocketHeadBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.socketmanager.WsSocketGameStatus;
import com.android.ralrorex.sevenle.tool.game.GameManager;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.f20000msg.F20000;
import com.ralrorex.live.proto.f20001msg.F20001;
import com.ralrorex.live.proto.f20011msg.F20011;
import com.google.protobuf.InvalidProtocolBufferException;
import com.module.tools.util.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Each callback runs on the socket library's own thread, so listeners are invoked from that thread
 * rather than from the thread that called a setter.
 */
public class WebSocketSocialGameClient extends WebSocketClient {

    /**
     * Every listener field stays null until its setter is called, so a frame whose listener is
     * unset is parsed but not delivered.
     */
    private onGameCommListener mOnGameCommListener;
    private onGameListener mOnGameListener;
    private onGameCloseListener mOnGameCloseListener;
    private onGameMatchListener mOnGameMatchListener;
    private onGameWhoDintListener mOnGameWhoDintListener;
    /**
     * Used only to read the stored user id from SharedPreferenceUtils when the connection opens.
     */
    private Context mContext;

    public void setOnGameWhoDintListener(onGameWhoDintListener onGameWhoDintListener) {
        mOnGameWhoDintListener = onGameWhoDintListener;
    }

    public void setGameCloseListener(onGameCloseListener OnGameCloseListener) {
        this.mOnGameCloseListener = OnGameCloseListener;
    }

    public void setOnGameMatchListener(onGameMatchListener onGameMatchListener) {
        this.mOnGameMatchListener = onGameMatchListener;
    }

    public void setOnGameCommListener(onGameCommListener onGameCommListener) {
        this.mOnGameCommListener = onGameCommListener;
    }

    public void setOnGameListener(onGameListener gameListener) {
        this.mOnGameListener = gameListener;
    }

    /**
     * Pins the handshake to Draft_6455, the RFC 6455 protocol, instead of leaving draft
     * negotiation to the library.
     */
    public WebSocketSocialGameClient(Context context, URI serverUri) {
        super(serverUri, new Draft_6455());
        this.mContext = context;
    }

    /**
     * The header frame is sent before login, so the server sees the user id first. Login still
     * runs when no user id is stored, because initConnectSocket returns early without stopping
     * onOpen.
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
        initConnectSocket();
        login();
    }

    /**
     * Marks the socket as connected and cancels any pending reconnect before sending login. This
     * means a successful reopen stops the retry loop started by onError.
     */
    public void login() {
        WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_SUCCESS);
        WsManagerGameSocket.getInstance().cancelReconnect();
        // Reads profile fields straight from UserCache.userInfo and location from LocationUtils'
        // static fields, so these must be populated before the socket opens.
        GameManager.login(UserCache.userInfo.getThumbIconUrl(), UserCache.userInfo.getNickName(), UserCache.userInfo.getSex(), UserCache.userInfo.getLevel(), LocationUtils.sheng, LocationUtils.city);
    }

    /**
     * Sends the channel 20000, child 0 header that identifies this user on the socket. Any failure
     * is caught and printed, so a bad id never reaches onOpen's caller.
     */
    public void initConnectSocket() {
        try {
            // An empty or missing id skips the header entirely. A non-numeric id makes
            // Long.valueOf in setGameSocketHeader throw, and the catch below absorbs that
            // exception.
            String uId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
            if (TextUtils.isEmpty(uId))
                return;

            int channel = 20000;
            int child = 0;
            ByteBuf buf = setGameSocketHeader(channel, child, uId);
            // Sends the heap buffer's backing array as one binary frame.
            send(buf.array());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessageGame()");
    }

    /**
     * Reads the 6-byte prefix (4-byte channel, 2-byte child) and switches on it. Each branch then
     * hands the remaining bytes, via StringUtils.changeReadableByteBuf, to the matching protobuf
     * parser.
     */
    @Override
    public void onMessage(ByteBuffer bytes) {
        super.onMessage(bytes);
        Log.e("JWebSocketClient", "onMessageGame()");
        // Copies the incoming bytes into a Netty buffer so readInt and readShort can consume the
        // prefix in Netty's default big-endian order.
        ByteBuf readableByteBuf = Unpooled.buffer().writeBytes(bytes);
        int id = readableByteBuf.readInt();
        short child = readableByteBuf.readShort();
        Logger.d("onMessage==>channel=" + id + ",child=" + child);
        // Unknown channels and unknown child codes fall through every branch and are silently
        // ignored.
        if (id == 20000) {
            switch (child) {
                case 0:
                    // Child 0 carries no payload and only tells the manager that a header or
                    // keep-alive reply arrived.
                    WsManagerGameSocket.getInstance().keepHeader();
                    break;
                case 1:
                    try {
                        F20000.F200001S2C f200001S2C = F20000.F200001S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                        int result = f200001S2C.getResult();
                        // The login listener is notified only when result is 0. Any other result
                        // is dropped without a callback.
                        if (null != mOnGameListener && 0 == result) {
                            mOnGameListener.gameLoginSuccess(result);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    if (null != mOnGameCloseListener) {
                        mOnGameCloseListener.gameClose();
                    }
                    break;
                case 7:
                    if (null != mOnGameCloseListener) {
                        F20000.F200007S2C gameFinishResponse = null;
                        try {
                            gameFinishResponse = F20000.F200007S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // The listener receives the message's msg string, which the interface
                        // names as the winner.
                        mOnGameCloseListener.gameFinish(gameFinishResponse.getMsg());
                    }
                    break;
                case 5:
                    if (null != mOnGameCloseListener) {
                        mOnGameCloseListener.gameLoadFinish();
                    }
                    break;
                case 4:
                    if (null != mOnGameCommListener) {
                        try {
                            F20000.F200004S2C response = F20000.F200004S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                            mOnGameCommListener.viteFriend(response.getGameCode(), response.getRoomId());
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    // Child 3 is parsed by gameMc, which wraps the type field in a
                    // SocketGameMcBean.
                    gameMc(readableByteBuf);
                    break;
                case 6:
                    if (null != mOnGameCloseListener) {
                        F20000.F200006S2C gameStopVoice = null;
                        try {
                            gameStopVoice = F20000.F200006S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // Only the type field of the parsed message is forwarded as the audio
                        // type.
                        mOnGameCloseListener.gameAudio(gameStopVoice.getType());
                    }
            }
        } else if (id == 20001) {
            // Child 0 and child 2 carry the same player-list shape in different message types, and
            // both end in gameMatchResult.
            switch (child) {
                case 0:
                    matchDoubleGame(readableByteBuf);
                    break;
                case 3:
                    try {
                        if (null != mOnGameCommListener) {
                            F20001.F200013S2C reallySetUpRoomS2c = F20001.F200013S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                            String error = null;
                            // A result of 1 becomes a fixed failure text. Any other result passes
                            // null as the message, so listeners can treat null as success. In both
                            // cases the room id is still delivered.
                            if (reallySetUpRoomS2c.getResult() == 1) {
                                error = "获取信息失败";
                            }
                            mOnGameCommListener.startGameResult(error, reallySetUpRoomS2c.getRoomId());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    matchFlightGame(readableByteBuf);
                    break;
                case 6:
                    if (null != mOnGameWhoDintListener) {
                        try {
                            // The same child-6 payload is parsed once for the who-dint listener
                            // and again, separately, for the common listener. Either or both may
                            // receive the room id.
                            F20001.F200016S2C gameWhoIdiolyResponse = F20001.F200016S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                            mOnGameWhoDintListener.gameWhoDintResult(gameWhoIdiolyResponse.getRoomId());
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (null != mOnGameCommListener) {
                            // Returning here leaves onMessage entirely, but it is the last step of
                            // this branch anyway.
                            F20001.F200016S2C reallySetUpRoomS2c = F20001.F200016S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                            if (reallySetUpRoomS2c == null) {
                                return;
                            }
                            mOnGameCommListener.startGameResult(null, reallySetUpRoomS2c.getRoomId());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                    break;
                case 5:
                    try {
                        // Delivers both the room id and the game link string from the parsed
                        // message.
                        F20001.F200015S2C gameWhoLinkResponse = F20001.F200015S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                        mOnGameWhoDintListener.gameLinkResult(gameWhoLinkResponse.getRoomId(), gameWhoLinkResponse.getGameLink());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        F20001.F200017S2C gameReclaimResponse = F20001.F200017S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                        // Passes the message's own error string straight through as the
                        // startGameResult message, alongside the room id.
                        mOnGameCommListener.startGameResult(gameReclaimResponse.getError(), gameReclaimResponse.getRoomId());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } else if (id == 20011) {
            switch (child) {
                case 3:
                    if (null != mOnGameCommListener) {
                        try {
                            F20011.F200113S2C response = F20011.F200113S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                            // The create-room callback always gets 0 as its first argument and -1
                            // as its third. The parsed error string is passed second and the
                            // parsed room id fourth.
                            mOnGameCommListener.createRommResult(0, response.getError(), -1, response.getRoomId());
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    try {
                        // Reuses gameWhoDintResult for a channel-20011 reply, forwarding only its
                        // room id.
                        F20011.F200111S2C gameP2PResponse = F20011.F200111S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
                        mOnGameWhoDintListener.gameWhoDintResult(gameP2PResponse.getRoomId());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Only close code 1006, abnormal closure without a close frame, marks the connection as
     * failed. No reconnect is requested here, unlike in onError.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
        if (code == 1006) {
            WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
        }
    }

    /**
     * Every error marks the connection failed and asks the manager to reconnect. A later
     * successful onOpen cancels that reconnect through login.
     */
    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
        WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
        WsManagerGameSocket.getInstance().reconnect();
    }

    // Header layout: channel (int), child (short), user id (long), room id (long)
    public ByteBuf setGameSocketHeader(int channel, int child, String userId) {
        // Writes 22 bytes: 4 for channel, 2 for child, 8 for user id and 8 for room id. For
        // example, channel 20000, child 0 and user "1234" produce 00 00 4E 20, 00 00, then 1234 as
        // a long, then the room id.
        SocketHeadBean socketHeaderBean = new SocketHeadBean();
        ByteBuf buffer = Unpooled.buffer();
        socketHeaderBean.setChannel(channel);
        socketHeaderBean.setChild((short) child);
        // Throws NumberFormatException for a non-numeric userId, and that exception propagates to
        // the caller.
        socketHeaderBean.setUserId(Long.valueOf(userId));

        buffer.writeInt(socketHeaderBean.getChannel());
        buffer.writeShort(socketHeaderBean.getChild());
        buffer.writeLong(socketHeaderBean.getUserId());
        // The room id is never set in this method, so it is whatever SocketHeadBean holds by
        // default.
        buffer.writeLong(socketHeaderBean.getRoomId());
        return buffer;
    }

    /**
     * Converts a matched-players reply into a SocketGameDataBean by copying result, room id and
     * each player's level, nickname, sex, icon URL and user id, in list order. An empty player
     * list yields a bean with an empty list.
     */
    private void matchDoubleGame(ByteBuf readableByteBuf) {
        F20001.F200010S2C response = null;
        try {
            response = F20001.F200010S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
            List<F20001.ESMatchPlayer> matchPlayerList = response.getMatchPlayerList();
            SocketGameDataBean gameDataBean = new SocketGameDataBean();
            gameDataBean.setResult(response.getResult());
            gameDataBean.setRoomId(response.getRoomId());

            List<SocketGameDataBean.UserInfoBean> userInfoBeans = new ArrayList<>();
            // Builds a fresh UserInfoBean per player so the listener gets plain beans instead of
            // protobuf objects.
            for (int i = 0; i < matchPlayerList.size(); i++) {
                SocketGameDataBean.UserInfoBean userInfoBean = new SocketGameDataBean.UserInfoBean();
                userInfoBean.setLevel(matchPlayerList.get(i).getLevel());
                userInfoBean.setNickName(matchPlayerList.get(i).getNickName());
                userInfoBean.setSex(matchPlayerList.get(i).getSex());
                userInfoBean.setThumbIconURL(matchPlayerList.get(i).getThumbIconURL());
                userInfoBean.setUserId(matchPlayerList.get(i).getUserId());
                userInfoBeans.add(userInfoBean);
            }
            gameDataBean.setMatchPlayer(userInfoBeans);
            if (null != mOnGameMatchListener) {
                mOnGameMatchListener.gameMatchResult(gameDataBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy as matchDoubleGame but from the F200012S2C message type. The listener receives an
     * identical bean shape and cannot tell the two sources apart from the type alone.
     */
    private void matchFlightGame(ByteBuf readableByteBuf) {
        F20001.F200012S2C double_2s2c = null;
        try {
            double_2s2c = F20001.F200012S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
            List<F20001.ESMatchPlayer> matchPlayerList = double_2s2c.getMatchPlayerList();
            SocketGameDataBean gameDataBean = new SocketGameDataBean();
            gameDataBean.setResult(double_2s2c.getResult());
            gameDataBean.setRoomId(double_2s2c.getRoomId());

            List<SocketGameDataBean.UserInfoBean> userInfoBeans = new ArrayList<>();
            for (int i = 0; i < matchPlayerList.size(); i++) {
                SocketGameDataBean.UserInfoBean userInfoBean = new SocketGameDataBean.UserInfoBean();
                userInfoBean.setLevel(matchPlayerList.get(i).getLevel());
                userInfoBean.setNickName(matchPlayerList.get(i).getNickName());
                userInfoBean.setSex(matchPlayerList.get(i).getSex());
                userInfoBean.setThumbIconURL(matchPlayerList.get(i).getThumbIconURL());
                userInfoBean.setUserId(matchPlayerList.get(i).getUserId());
                userInfoBeans.add(userInfoBean);
            }
            gameDataBean.setMatchPlayer(userInfoBeans);
            if (null != mOnGameMatchListener) {
                mOnGameMatchListener.gameMatchResult(gameDataBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any parse failure is printed and produces no callback.
     */
    private void gameMc(ByteBuf readableByteBuf) {
        try {
            F20000.F200003S2C response = F20000.F200003S2C.parseFrom(StringUtils.changeReadableByteBuf(readableByteBuf));
            SocketGameMcBean mcGameBean = new SocketGameMcBean();
            mcGameBean.setType(response.getType());
            if (null != mOnGameCloseListener) {
                mOnGameCloseListener.gameMC(mcGameBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for room-level results on channels 20000, 20001 and 20011. Argument meaning
     * follows the positions used in onMessage, not these parameter names.
     */
    public interface onGameCommListener {
        void viteFriend(long setUpRoomMainId, long roomDbBean);

        void startGameResult(String msg, long s1c);

        void createRommResult(int errorId, String permission, int roomId, long friendship);
    }

    /**
     * Called only after a channel 20000, child 1 reply whose result is 0, so the argument is
     * always 0.
     */
    public interface onGameListener {
        void gameLoginSuccess(int result);
    }

    /**
     * Covers channel 20000 lifecycle events: close (child 2), finish (child 7), load finished
     * (child 5), the child-3 type event, and audio (child 6).
     */
    public interface onGameCloseListener {
        void gameClose();

        void gameFinish(String winner);

        void gameLoadFinish();

        void gameMC(SocketGameMcBean bean);

        void gameAudio(int type);
    }

    /**
     * Shared by both match replies on channel 20001, children 0 and 2.
     */
    public interface onGameMatchListener {
        void gameMatchResult(SocketGameDataBean gameDataBean);
    }

    /**
     * Receives room ids from channel 20001 child 6 and channel 20011 child 1, and room id plus
     * link from channel 20001 child 5.
     */
    public interface onGameWhoDintListener {
        void gameWhoDintResult(long code);

        void gameLinkResult(long roomId, String inviteNavigation);
    }

}
