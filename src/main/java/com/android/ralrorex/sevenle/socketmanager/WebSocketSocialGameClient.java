/*
 * Runs the game WebSocket connection. After the handshake it may check the host name, then sends a
 * binary header frame and a login request. Each binary reply is split by a leading 4-byte channel
 * and 2-byte child, and its protobuf body is copied into a SocketGameDataBean for the registered
 * listener. Connection state is shared with the WsManagerGameSocket singleton: login marks success
 * and cancels queued retries, a reply on channel 20000 child 0 starts that manager's heartbeat,
 * and an abnormal close marks failure and asks it to reconnect. EventBus gets GameReconnectEvent 1
 * on login result 0 and 0 on an abnormal close.
 */
package com.android.ralrorex.sevenle.socketmanager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.GameReconnectEvent;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.network.socket.SocketHeadBean;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.m20000msg.M20000;
import com.ralrorex.live.proto.m20001msg.M20001;
import com.ralrorex.live.proto.m20011msg.M20011;
import com.google.protobuf.InvalidProtocolBufferException;
import com.module.tools.util.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketSocialGameClient extends WebSocketClient {
    /**
     * Application context, used to read the stored user id for header frames.
     */
    private Context mContext;

    /**
     * Replaces any previous listener; with none set, decoded results are dropped.
     */
    public void setOnGameCommListener(onGameCommListener onGameCommListener) {
        mOnGameCommListener = onGameCommListener;
    }

    private onGameCommListener mOnGameCommListener;

    /**
     * Uses the RFC 6455 draft, and the given headers go out with the opening handshake.
     */
    public WebSocketSocialGameClient(Context context,URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri,new Draft_6455(), httpHeaders);
        mContext = context;
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        // Below Android N the superclass hook is skipped, and exceptions from it are only printed,
        // so on those devices the host name is checked after the handshake in verifyHostname
        // instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.onSetSSLParameters(sslParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClientGame", "onOpen()");
        // A failed check closes with the library's normal close code, which onClose does not treat
        // as needing a reconnect, and neither header nor login is sent.
        if (!verifyHostname()) {
            close();
            return;
        }
        // The header frame goes out before the login request on the same connection.
        initConnectSocket();
        login();
    }

    private boolean verifyHostname() {
        // There is nothing to check on Android N and above or on a plain socket; otherwise the
        // default HTTPS host name verifier compares the URI host with the peer certificate in the
        // TLS session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || !(getSocket() instanceof SSLSocket)) {
            return true;
        }
        SSLSession session = ((SSLSocket) getSocket()).getSession();
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), session);
    }

    public void login(){
        // Setting CONNECT_SUCCESS and cancelling resets the manager's retry counter and removes
        // any queued retry task, even when no user info is cached and no login is sent.
        WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_SUCCESS);
        WsManagerGameSocket.getInstance().cancelReconnect();
        if (UserCache.userInfo !=null){
            Logger.e("JWebSocketClientGame==>login" + UserCache.userId);
            // Province and city are the LocationUtils static values as they stand at this moment.
            GameMessageManager.login(UserCache.userInfo.getThumbIconUrl(),UserCache.userInfo.getNickName(),UserCache.userInfo.getSex(),UserCache.userInfo.getLevel(), LocationUtils.sheng,LocationUtils.city);
        }
    }
    /**
     * Sends the 22-byte header for channel 20000, child 0, in its buffer's whole backing array (zero
     * padded past the header). Nothing is sent when no user id is
     * stored. This is also the 10-second heartbeat.
     */
    public void initConnectSocket() {
        try {
            // A non-numeric id makes Long.valueOf in setGameSocketHeader throw; the catch below
            // swallows it and nothing is sent.
            String userId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");

            if (TextUtils.isEmpty(userId)) {
                return;
            }

            ByteBuf byteBuf = setGameSocketHeader(20000, 0, userId);
            send(byteBuf.array());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClientGame", "onMessageGame()");
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        super.onMessage(bytes);
        Log.e("JWebSocketClientGame", "onMessageGame()");
        // The frame is copied into a growable Netty buffer. readInt and readShort are big-endian
        // and move the reader index 6 bytes, leaving only the protobuf body readable for the
        // parsers.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeBytes(bytes);
        int channel = byteBuf.readInt();
        short child = byteBuf.readShort();
        System.out.println("JWebSocketClientGame===>channel" + channel + ",child" + child);
        // On channel 20000, child 0 starts the manager's heartbeat loop (keepHeader posts nothing
        // once it is running), and child 1 is the login reply.
        if (channel == 20000) {
            if (child == 0) {
                WsManagerGameSocket.getInstance().keepHeader();
            } else if (child == 1) {
                try {
                    M20000.M200001S2C loginResult = M20000.M200001S2C.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                    // Only result 0 posts GameReconnectEvent(1); other results and parse failures
                    // post nothing.
                    if (loginResult.getResult() == 0) {
                        EventBus.getDefault().post(new GameReconnectEvent(1));
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        } else if (channel ==20001) {
            // Children 1, 4, 5 and any unknown value are read but ignored.
            switch (child) {
                case 0:
                    matchGameResult(byteBuf);
                    break;
                case 1:

                    break;
                case 2:
                    startGameResult(byteBuf);
                    break;
                case 3:
                    joinRoomResult(byteBuf);
                    break;
                case 4:

                    break;
                case 5:

                    break;
                default:
                    break;
            }
        }else if (channel == 20011) {
            switch (child) {
                case 0:
                    createRoomResult(byteBuf);
                    break;
                case 1:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClientGame", "onClose()" + code + "," + reason + "," + remote);
        // Code 1000 is a normal close and leaves the state alone. CONNECT_FAIL is set before
        // reconnect() because reconnect schedules nothing while the status is CONNECTING.
        if (code != 1000) {
            WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
            WsManagerGameSocket.getInstance().reconnect();
            EventBus.getDefault().post(new GameReconnectEvent(0));
        }
    }

    @Override
    public void onError(Exception ex) {
        // Only records the failure; retries are scheduled only from onClose.
        Log.e("JWebSocketClient", "onError()");
        WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
    }

    /**
     * Builds a 22-byte big-endian header: int channel, short child, long user id, then a constant
     * long 1. For example, channel 20000, child 0 and user id "42" give 00 00 4E 20, then 00 00,
     * then seven zero bytes and 2A, then seven zero bytes and 01. An empty or non-numeric id makes
     * Long.valueOf throw NumberFormatException.
     */
    public ByteBuf setGameSocketHeader(int channel, int child, String userId) {
        SocketHeadBean webSocketHeadBean = new SocketHeadBean();
        ByteBuf mBufHead = Unpooled.buffer();
        webSocketHeadBean.setChannel(channel);
        webSocketHeadBean.setChild((short) child);
        webSocketHeadBean.setUserId(Long.valueOf(userId));
        mBufHead.writeInt(webSocketHeadBean.getChannel());
        mBufHead.writeShort(webSocketHeadBean.getChild());
        mBufHead.writeLong(webSocketHeadBean.getUserId());
        mBufHead.writeLong(1);
        return mBufHead;
    }

    //匹配
    private void matchGameResult(ByteBuf byteBuf){
        try {
            M20001.M200010S2C matchComm = M20001.M200010S2C.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            List<M20001.ESMatchPlayer> mList = matchComm.getMatchPlayerList();
            SocketGameDataBean matchGameData =new SocketGameDataBean();
            matchGameData.setResult(matchComm.getResult());
            matchGameData.setRoomId(matchComm.getRoomId());
            matchGameData.setGameCode((int) matchComm.getGameCode());
            matchGameData.setMatchCount(matchComm.getMatchCount());
            matchGameData.setError(matchComm.getError());
            List<SocketGameDataBean.UserInfoBean> infoBeans = new ArrayList<>();
            for (int i =0;i<mList.size();i++){
                SocketGameDataBean.UserInfoBean infoBean = new SocketGameDataBean.UserInfoBean();
                infoBean.setLevel(mList.get(i).getLevel());
                infoBean.setNickName(mList.get(i).getNickName());
                infoBean.setSex(mList.get(i).getSex());
                infoBean.setThumbIconURL(mList.get(i).getThumbIconURL());
                infoBean.setUserId(mList.get(i).getUserId());
                infoBeans.add(infoBean);
            }
            matchGameData.setMatchPlayer(infoBeans);
            if (mOnGameCommListener != null) {
                mOnGameCommListener.gameMatchResult(matchGameData);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start-game reply; the match count and player list are not set on this bean.
     */
    private void startGameResult(ByteBuf byteBuf){
        try {
            M20001.M200012S2C matchComm = M20001.M200012S2C.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketGameDataBean matchGameData =new SocketGameDataBean();
            matchGameData.setResult(matchComm.getResult());
            matchGameData.setRoomId(matchComm.getRoomId());
            matchGameData.setGameCode((int) matchComm.getGameCode());
            matchGameData.setError(matchComm.getError());
            if (mOnGameCommListener != null) {
                mOnGameCommListener.startGameResult(matchGameData);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * The join-room reply carries the same four fields as the start reply and goes through the
     * listener's startGameResult, the same callback as child 2.
     */
    private void joinRoomResult(ByteBuf byteBuf){
        try {
            M20001.M200013S2C jionRomm = M20001.M200013S2C.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketGameDataBean matchGameData =new SocketGameDataBean();
            matchGameData.setResult(jionRomm.getResult());
            matchGameData.setRoomId(jionRomm.getRoomId());
            matchGameData.setGameCode((int) jionRomm.getGameCode());
            matchGameData.setError(jionRomm.getError());
            if (mOnGameCommListener != null) {
                mOnGameCommListener.startGameResult(matchGameData);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Create-room reply on channel 20011, with the same four fields, delivered through
     * createRoomResult.
     */
    private void createRoomResult(ByteBuf byteBuf){
        try {
            M20011.M200110S2C comm = M20011.M200110S2C.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketGameDataBean matchGameData =new SocketGameDataBean();
            matchGameData.setResult(comm.getResult());
            matchGameData.setRoomId(comm.getRoomId());
            matchGameData.setGameCode((int) comm.getGameCode());
            matchGameData.setError(comm.getError());
            if (mOnGameCommListener != null) {
                mOnGameCommListener.createRoomResult(matchGameData);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
    /**
     * Callbacks run on the thread that delivers onMessage, which is the WebSocket client's own
     * reading thread rather than the Android main thread.
     */
    public interface onGameCommListener {
        void gameMatchResult(SocketGameDataBean data);
        void startGameResult(SocketGameDataBean data);
        void createRoomResult(SocketGameDataBean data);
    }
}
