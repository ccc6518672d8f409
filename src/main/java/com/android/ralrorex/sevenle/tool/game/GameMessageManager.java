/*
 * Builds and sends game-socket requests for login, matchmaking, game start, room join and room
 * creation. Every method follows the same steps. It gets a header ByteBuf from the socket's ws,
 * with the cached user id as text, then appends the serialized protobuf body. It converts the
 * buffer with StringUtils.changeReadableByteBuf and sends the bytes. The header has to come first
 * because the body is appended after it in the same buffer. Any exception is caught and printed,
 * so a failed send returns normally and the caller gets no signal.
 */
package com.android.ralrorex.sevenle.tool.game;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.m20000msg.M20000;
import com.ralrorex.live.proto.m20001msg.M20001;
import com.ralrorex.live.proto.m20011msg.M20011;

import io.netty.buffer.ByteBuf;

public class GameMessageManager {
  /**
   * 发送用户登录
   *
   */
  public static void login(String thumbIcon, String name, int sex, int level, String province, String city) {
    try {
      ByteBuf byteBuf = WsManagerGameSocket.getInstance().ws
          .setGameSocketHeader(20000, 1, String.valueOf(UserCache.userId));
      M20000.M200001C2S.Builder builder = M20000.M200001C2S.newBuilder();
      builder.setThumbIconURL(thumbIcon);
      builder.setNickName(name);
      builder.setSex(sex);
      builder.setLevel(level);
      // TextUtils.isEmpty is true for null as well as an empty string, so a missing city or
      // province stays unset and is never passed to the builder.
      if (!TextUtils.isEmpty(city)) {
        builder.setCity(city);
      }
      if (!TextUtils.isEmpty(province)) {
        builder.setProvince(province);
      }
      // The body goes into the buffer right after the header, and the conversion turns that
      // combined buffer into the byte array the socket sends.
      byteBuf.writeBytes(builder.build().toByteArray());
      byte[] msg = StringUtils.changeReadableByteBuf(byteBuf);
      WsManagerGameSocket.getInstance().ws.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 发送匹配
   *
   * @param gameCode 游戏代码
   * @param gameMode 游戏模式
   * @param gameSite 游戏场
   */
  public static void matchGame(int gameCode, int gameMode, int gameSite, int matchCount) {
    try {
      ByteBuf byteBuf = WsManagerGameSocket.getInstance().ws
          .setGameSocketHeader(20001, 0, String.valueOf(UserCache.userId));
      M20001.M200010C2S.Builder builder = M20001.M200010C2S.newBuilder().setGameCode(gameCode);
      // -1 marks a field to leave out. For example, matchGame(3, -1, 2, -1) sets only gameCode 3
      // and gameSite 2, and leaves mode and count unset in the message.
      if (gameMode != -1) {
        builder.setGameMode(gameMode);
      }
      if (gameSite != -1) {
        builder.setGameSite(gameSite);
      }
      if (matchCount != -1) {
        builder.setMatchCount(matchCount);
      }
      byteBuf.writeBytes(builder.build().toByteArray());
      byte[] msg = StringUtils.changeReadableByteBuf(byteBuf);
      WsManagerGameSocket.getInstance().ws.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends only the game code. Start, cancel and join all use header value 20001 and differ only in
   * the second header value (2, 1 and 3).
   */
  public static void startGame(int gameCode) {
    try {
      ByteBuf byteBuf = WsManagerGameSocket.getInstance().ws
          .setGameSocketHeader(20001, 2, String.valueOf(UserCache.userId));
      byteBuf.writeBytes(M20001.M200012C2S.newBuilder().setGameCode(gameCode).build().toByteArray());
      byte[] msg = StringUtils.changeReadableByteBuf(byteBuf);
      WsManagerGameSocket.getInstance().ws.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 取消匹配
   *
   * @param gameCode 游戏代码
   */
  public static void cancelMath(int gameCode) {
    try {
      ByteBuf byteBuf = WsManagerGameSocket.getInstance().ws
          .setGameSocketHeader(20001, 1, String.valueOf(UserCache.userId));
      byteBuf.writeBytes(M20001.M200011C2S.newBuilder().setGameCode(gameCode).build().toByteArray());
      byte[] msg = StringUtils.changeReadableByteBuf(byteBuf);
      WsManagerGameSocket.getInstance().ws.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 加入房间
   * @param gameCode
   * @param roomId
   */
  public static void joinRoom(int gameCode, int roomId) {
    try {
      ByteBuf byteBuf = WsManagerGameSocket.getInstance().ws
          .setGameSocketHeader(20001, 3, String.valueOf(UserCache.userId));
      // Unlike matchGame, no field here is optional: gameCode and roomId are both set exactly as
      // given.
      byteBuf.writeBytes(M20001.M200013C2S.newBuilder().setGameCode(gameCode).setRoomId(roomId).build().toByteArray());
      byte[] msg = StringUtils.changeReadableByteBuf(byteBuf);
      WsManagerGameSocket.getInstance().ws.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 自己创建一个房间并加入
   *
   * @param gameCode 游戏代码
   * @param gameMode 游戏模式
   * @param gameSite 游戏场
   */
  public static void createRoom(int gameCode, int gameMode, int gameSite, int matchCount) {
    // Defaults matchLimit and roomSource to 1. To leave them unset, call the six-argument form
    // with -1.
    createRoom(gameCode, gameMode, gameSite, matchCount, 1, 1);
  }

  /**
   * Follows the same -1 rule as matchGame, extended to matchLimit and roomSource, while gameCode
   * is always set. The request uses header value 20011 with 0.
   */
  public static void createRoom(int gameCode, int gameMode, int gameSite, int matchCount, int matchLimit, int roomSource) {
    try {
      ByteBuf byteBuf = WsManagerGameSocket.getInstance().ws
          .setGameSocketHeader(20011, 0, String.valueOf(UserCache.userId));
      M20011.M200110C2S.Builder builder = M20011.M200110C2S.newBuilder()
          .setGameCode(gameCode);
      if (gameMode != -1) {
        builder.setGameMode(gameMode);
      }
      if (gameSite != -1) {
        builder.setGameSite(gameSite);
      }
      if (matchCount != -1) {
        builder.setMatchCount(matchCount);
      }
      if (matchLimit != -1) {
        builder.setMatchLimit(matchLimit);
      }
      if (roomSource != -1) {
        builder.setRoomSource(roomSource);
      }
      byteBuf.writeBytes(builder.build().toByteArray());
      byte[] msg = StringUtils.changeReadableByteBuf(byteBuf);
      WsManagerGameSocket.getInstance().ws.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
