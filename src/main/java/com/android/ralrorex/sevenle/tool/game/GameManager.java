/*
 * Builds and sends requests over the game socket. Each static method asks the shared
 * WsManagerGameSocket connection for a ByteBuf that already holds a header made from two numeric
 * codes and the cached user id as a string. It then appends one serialized protobuf request body
 * and sends the buffer after passing it through StringUtils.changeReadableByteBuf. The
 * room-creation and game-start methods first check the game code, and they show a toast instead of
 * sending when it does not match. Every method catches any exception and only prints its stack
 * trace, so on failure the caller gets no result and no error.
 */
package com.android.ralrorex.sevenle.tool.game;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.f20000msg.F20000;
import com.ralrorex.live.proto.f20001msg.F20001;
import com.ralrorex.live.proto.f20011msg.F20011;
import com.module.tools.util.ToastUtil;

import io.netty.buffer.ByteBuf;

public class GameManager {
    /**
     * 游戏登陆报文
     */
    public static void login(String thumbIconUrl, String nickName, int sex, int level, String province, String city) {
        try {
            // The header is written into the buffer first, and the protobuf bytes are appended
            // after it. The order of these writes sets the layout of the frame that is sent.
            ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20000, 1, String.valueOf(UserCache.userId));
            F20000.F200001C2S.Builder user = F20000.F200001C2S.newBuilder();
            // Protobuf builders throw on null string setters. A null thumbIconUrl or nickName
            // therefore ends in the catch below, and nothing is sent.
            user.setThumbIconURL(thumbIconUrl);
            user.setNickName(nickName);
            user.setSex(sex);
            user.setLevel(level);
            // City and province are optional. Null or empty values are skipped, so those fields
            // stay unset instead of being set to an empty string.
            if (!TextUtils.isEmpty(city)) {
                user.setCity(city);
            }
            if (!TextUtils.isEmpty(province)) {
                user.setProvince(province);
            }
            buf.writeBytes(user.build().toByteArray());
            // The converted buffer is what gets sent, not buf itself.
            WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏下载报文
     */
    public static void getGameLink(int gameCode) {
        try {
            // Same frame shape as login, but with header codes 20001 and 5 and a body that carries
            // only the game code.
            ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20001, 5, String.valueOf(UserCache.userId));
            F20001.F200015C2S.Builder game = F20001.F200015C2S.newBuilder();
            game.setGameCode(gameCode);
            buf.writeBytes(game.build().toByteArray());
            WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建房间
     */
    public static void createRoomNomal(int gameCode) {
        try {
            // Only 30291 and 30251 pass this check. For example, createRoomNomal(30051) shows the
            // "gameCode无法匹配" toast and sends nothing.
            if(gameCode==30291||gameCode==30251){
                ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20011, 3, String.valueOf(UserCache.userId));
                F20011.F200113C2S.Builder user = F20011.F200113C2S.newBuilder();
                user.setGameCode(gameCode);
                buf.writeBytes(user.build().toByteArray());
                WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
            }else{
                ToastUtil.show("gameCode无法匹配");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Accepts only gameCode 30051. The body holds playerNum and speakMode, and the game code is
     * used only as the gate and not written into the message. The header uses sub-code 1 under
     * 20011, where createRoomNomal uses 3.
     */
    public static void createRoomWodi(int gameCode, int playerNum, int speakMode) {
        try {
            if(gameCode==30051){
                ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20011, 1, String.valueOf(UserCache.userId));
                F20011.F200111C2S.Builder user = F20011.F200111C2S.newBuilder();
                user.setPlayerNum(playerNum);
                user.setSpeakMode(speakMode);
                buf.writeBytes(user.build().toByteArray());
                WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
            }else{
                ToastUtil.show("gameCode无法匹配");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始游戏
     */
    public static void startGameNormal(int gameCode) {
        try {
            // Uses the same two accepted codes as createRoomNomal, with body type F200017C2S under
            // header codes 20001 and 7.
            if(gameCode==30291||gameCode==30251){
                ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20001, 7, String.valueOf(UserCache.userId));
                F20001.F200017C2S.Builder game = F20001.F200017C2S.newBuilder();
                game.setGameCode(gameCode);
                buf.writeBytes(game.build().toByteArray());
                WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
            }else{
                ToastUtil.show("gameCode无法匹配");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void startGameWoDi(int gameCode) {
        try {
            // Only 30051 is accepted here, and unlike createRoomWodi, the body does carry the game
            // code.
            if(gameCode==30051){
                ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20001, 6, String.valueOf(UserCache.userId));
                F20001.F200016C2S.Builder game = F20001.F200016C2S.newBuilder();
                game.setGameCode(gameCode);
                buf.writeBytes(game.build().toByteArray());
                WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
            }else{
                ToastUtil.show("gameCode无法匹配");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解散游戏房间
     */
    public static void back(int gameCode, int roomId) {
        try {
            // No game-code check is done: any gameCode and roomId are sent as given, under header
            // codes 20000 and 7.
            ByteBuf buf = WsManagerGameSocket.getInstance().ws.setGameSocketHeader(20000, 7, String.valueOf(UserCache.userId));
            F20000.F200007C2S.Builder protobufBody = F20000.F200007C2S.newBuilder();
            protobufBody.setGameCode(gameCode);
            protobufBody.setRoomId(roomId);
            buf.writeBytes(protobufBody.build().toByteArray());
            WsManagerGameSocket.getInstance().ws.send(StringUtils.changeReadableByteBuf(buf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
