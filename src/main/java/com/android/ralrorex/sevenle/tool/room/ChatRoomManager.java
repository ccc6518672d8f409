/*
 * Builds and sends every client-to-server frame for voice rooms, one-to-one and group chat, games,
 * gifts and calls over the single socket held by the WsManagerRoomAndChat singleton. Each method
 * asks that socket's ws for a header buffer keyed by a command number, a sub-number and a user id
 * string. It appends the serialised protobuf message, passes the buffer through
 * StringUtils.changeReadableByteBuf and sends it. The class holds no state: the sender's id, token
 * and profile come from UserCache, and the room role and room id from NewRoomManager. Failures are
 * caught and printed, and login, updateRoomInfo and updateMicStatus also reconnect when the socket
 * is not connected.
 */
package com.android.ralrorex.sevenle.tool.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.request.HttpRequestPk;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomUpMic;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.c10000msg.C10000;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;
import com.ralrorex.live.proto.c30000msg.C30000;
import com.google.protobuf.ByteString;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class ChatRoomManager {

    /**
     * Sends the 10000/1 login frame with the VIP level as identity, the device UUID and the cached
     * token. If UserCache.userInfo is null, the NullPointerException is caught and only printed,
     * because reconnection is limited to the not-connected case.
     */
    public static void login() {
        try {
            int identity = UserCache.userInfo.getVip();
            // The header must be written into the buffer before the payload, so the receiver finds
            // the protobuf bytes right after it; every method here keeps this order.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10000, 1, String.valueOf(UserCache.userId));
            byteBuf.writeBytes(
                    C10000.C100001c2s.newBuilder()
                            .setIdentity(identity)
                            .setDeviceId(DeviceUtil.getUUID())
                            .setToken(UserCache.mToken)
                            .build()
                            .toByteArray()
            );
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
            // Only a WebsocketNotConnectedException starts a reconnect, and the login frame that
            // just failed is not sent again afterwards; any other exception is only printed.
            if (e instanceof WebsocketNotConnectedException) {
                WsManagerRoomAndChat.getInstance().reconnect();
            }

        }
    }

    /**
     * Works locally and sends nothing: it returns a new list holding one bean with msg as its text
     * and message type 80.
     */
    public static List<SocketRoomChatBean> getInitMessages(String role, String msg) {
        List<SocketRoomChatBean> socketRoomChatBeans = new ArrayList<>();
        SocketRoomChatBean bean = new SocketRoomChatBean();
        bean.setMessage(msg);
        bean.setMessageType(80);
        socketRoomChatBeans.add(bean);
        return socketRoomChatBeans;
    }

    /**
     * Sends 20001/4 with the int roomId as given; a not-connected socket triggers a reconnect, as
     * in login.
     */
    public static void updateRoomInfo(int roomId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 4, String.valueOf(UserCache.userId));
            C20001.C200014c2s updateRoomS2C = C20001.C200014c2s.newBuilder()
                    .setRoomId(roomId)
                    .build();
            byteBuf.writeBytes(updateRoomS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
            if (e instanceof WebsocketNotConnectedException) {
                WsManagerRoomAndChat.getInstance().reconnect();
            }

        }
    }

    /**
     * Unlike most methods, the header carries currentUserId rather than the cached user id, so
     * callers decide whose id the frame is stamped with.
     */
    public static void updateMicStatus(int roomId, int currentUserId, int type) {
        try {
            ByteBuf byteBufMicStatus = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 5, String.valueOf(currentUserId));
            C20001.C200015c2s micStatusS2C;
            // A non-zero type is written into the target-user field; with type 0 that field is
            // left unset and only the room id goes out. For example, type 7 sends targetUserId 7,
            // while type 0 sends roomId alone.
            if (type != 0) {
                micStatusS2C = C20001.C200015c2s.newBuilder()
                        .setRoomId(roomId)
                        .setTargetUserId(type)
                        .build();
            } else {
                micStatusS2C = C20001.C200015c2s.newBuilder()
                        .setRoomId(roomId)
                        .build();
            }

            byteBufMicStatus.writeBytes(micStatusS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBufMicStatus));
        } catch(Exception e) {
            e.printStackTrace();
            if (e instanceof WebsocketNotConnectedException) {
                WsManagerRoomAndChat.getInstance().reconnect();
            }

        }
    }

    /**
     * 更新排麦
     *
     */
    public static void updateRoomQueueMc(int roomId) {
        // No reconnect is attempted here, unlike updateRoomInfo; a failure is only printed and the
        // request is dropped.
        try {
            Logger.d("更新排麦座位变化==>");
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 9, String.valueOf(UserCache.userId));
            C20001.C200019c2s c20001 = C20001.C200019c2s.newBuilder()
                    .setRoomId(roomId)
                    .build();
            byteBuf.writeBytes(c20001.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serialises a C200015s2c with room and target user under header 20001/5, the same header that
     * updateMicStatus and sendUpOrDownMC use with the C200015c2s type.
     */
    public static void updateRoomSeatMessage(int roomId, int userId) {
        try {
            ByteBuf byteBufMicStatus = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 5, String.valueOf(UserCache.userId));
            C20001.C200015s2c updateRoom = C20001.C200015s2c.newBuilder()
                    .setRoomId(roomId)
                    .setTargetUserId(userId)
                    .build();
            byteBufMicStatus.writeBytes(updateRoom.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBufMicStatus));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天室发消息
     *
     * @param roomId
     * @param msg
     */
    public static void sendText(String roomId, String msg, String messageId) {
        // The string roomId is parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException, which is caught, and nothing is sent. The role is read from
        // NewRoomManager's current room info; if there is no current room, the resulting exception
        // is also swallowed. Plain text uses message type 0 on 20001/2, and the same header
        // carries emoji (type 1, roomSendEmoji) and pictures (type 2, sendPicRoom).
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 2, String.valueOf(UserCache.userId));
            C20001.C200012c2s c200012c2s = C20001.C200012c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setMessage(msg)
                    .setRole(NewRoomManager.getInstance().getCurrentRoomInfo().getRole())
                    .setMessageType(0)
                    .setMessageId(messageId)
                    .build();
            byteBuf.writeBytes(c200012c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送互动
     *
     */
    public static void sendEnjoy(String roomId, int toUserId, int type, int value) {
        try {
            // The header and the userId field both carry toUserId, not the cached sender id; type
            // becomes the face type and value becomes the result index.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 3, String.valueOf(toUserId));
            C20002.C200023c2s enjoyS2C = C20002.C200023c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId)).setUserId(toUserId)
                    .setFaceType(type)
                    .setResultIndex(value)
                    .build();
            byteBuf.writeBytes(enjoyS2C.toByteArray());

            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送游戏动画
     *
     */
    public static void sendInterAction(SocketInteractionBean interactionBean, String roomId) {
        try {
            // The header is stamped with the bean's fromUserId. The ids from the bean are
            // converted with Long.valueOf before being set, so an unparsable id ends the call in
            // the catch block.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 4, String.valueOf(interactionBean.fromUserId));
            C20002.C200024c2s.Builder C200024c2sBuilder = C20002.C200024c2s.newBuilder();
            // The builder is filled in one chain and built only when writing, so every animation
            // field must be non-null, since protobuf setters reject null.
            C200024c2sBuilder.setRoomId(Long.valueOf(roomId))
                    .setFaceName(interactionBean.faceName)
                    .setToUserId(Long.valueOf(interactionBean.toUserId))
                    .setFromUserId(Long.valueOf(interactionBean.fromUserId))
                    .setEndAnimToLeft(interactionBean.endAnimToLeft)
                    .setEndAnimToRight(interactionBean.endAnimToRight)
                    .setMoveAnimToLeft(interactionBean.moveAnimToLeft)
                    .setMoveAnimToRight(interactionBean.moveAnimToRight);
            byteBuf.writeBytes(C200024c2sBuilder.build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * User ids come from httpRequestPk.targetUserId1 and targetUserId2, while nickname, sex and
     * icon come from the left and right MicStatus. A null MicStatus or field throws inside the try
     * and is logged with its message.
     */
    public static void sendPk(HttpRequestPk httpRequestPk, MicStatus left, MicStatus right) {
        try {
            C20002.ESRoomUserInfo leftPros = C20002.ESRoomUserInfo.newBuilder()
                    .setUserId(Long.valueOf(httpRequestPk.targetUserId1))
                    .setNickName(left.nickName)
                    .setSex(left.sex)
                    .setThumbIconURL(left.thumbIconUrl)
                    .build();
            C20002.ESRoomUserInfo rightPros = C20002.ESRoomUserInfo.newBuilder()
                    .setUserId(Long.valueOf(httpRequestPk.targetUserId2))
                    .setNickName(right.nickName)
                    .setSex(right.sex)
                    .setThumbIconURL(right.thumbIconUrl)
                    .build();
            // The left user is added before the right user, so the target list in the frame always
            // holds left at index 0 and right at index 1.
            List<C20002.ESRoomUserInfo> pros = new ArrayList<>();
            pros.add(leftPros);
            pros.add(rightPros);
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 7, String.valueOf(UserCache.userId));
            C20002.C200027c2s pk = C20002.C200027c2s.newBuilder()
                    .setRoomId(Long.valueOf(httpRequestPk.roomId))
                    .addAllTarget(pros)
                    .setTime(httpRequestPk.time)
                    .setType(httpRequestPk.type)
                    .build();
            byteBuf.writeBytes(pk.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
            Logger.d("sendPk==>" + e.getMessage());
        }
    }

    /**
     * The sender entry is built from UserCache's id and profile, and one entry is added per
     * receiver. An empty receiver list still sends a gift frame, with no receivers.
     */
    public static void sendGiftMessage(RoomGiveGiftBean.DataBean bean) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 2, String.valueOf(UserCache.userId));
            C20002.ESRoomUserInfo sendInfo = C20002.ESRoomUserInfo.newBuilder().setUserId(Long.valueOf(UserCache.userId))
                    .setNickName(UserCache.userInfo.getNickName())
                    .setThumbIconURL(UserCache.userInfo.getThumbIconUrl())
                    .setSex(UserCache.userInfo.getSex()).build();
            List<C20002.ESRoomUserInfo> infos = new ArrayList<>();
            // getReceiveUsers() is called again for each field and each loop pass; the loop relies
            // on it returning the same list every time.
            for (int i = 0; i < bean.getReceiveUsers().size(); i++) {
                C20002.ESRoomUserInfo info = C20002.ESRoomUserInfo.newBuilder()
                        .setUserId(Long.valueOf(bean.getReceiveUsers().get(i).userId))
                        .setNickName(bean.getReceiveUsers().get(i).nickName)
                        .setThumbIconURL(bean.getReceiveUsers().get(i).thumbIconUrl)
                        .setSex(bean.getReceiveUsers().get(i).sex).build();
                infos.add(info);
            }
            C20002.C200022c2s.Builder builder = C20002.C200022c2s.newBuilder();
            builder.setRoomId(Long.valueOf(bean.getRoomId()))
                    .setSenders(sendInfo)
                    .addAllReceivers(infos)
                    .setGiftURL(bean.getGiftUrl())
                    .setGiftNum(bean.getGiftNum())
                    .setGiftName(bean.getGiftName())
                    .setDynamicPicture(bean.getDynamicPicture());
            // continuousFlag is set only when non-null, because a generated protobuf setter throws
            // NullPointerException on null. The other string fields have no such guard, so a null
            // gift name or URL aborts the send through the catch block.
            if (bean.getContinuousFlag() != null) {
                builder.setContinuousFlag(bean.getContinuousFlag());
            }
            byteBuf.writeBytes(builder.build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends 20002/0 with status 1; pauseAudioAccompany sends the same message with status 0. Note
     * that the two methods take musicName and userIconUrl in opposite parameter order.
     */
    public static void playMusic(String roomId, String musicName, String userIconUrl) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 0, String.valueOf(UserCache.userId));
            C20002.C200020c2s c200020c2s = C20002.C200020c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setMusicName(musicName)
                    .setUserIconURL(userIconUrl)
                    .setStatus(1)
                    .build();
            byteBuf.writeBytes(c200020c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same frame as playMusic but with status 0. The parameters are ordered roomId, userIconUrl,
     * musicName, so callers switching between the two must swap the last two arguments.
     */
    public static void pauseAudioAccompany(String roomId, String userIconUrl, String musicName) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 0, String.valueOf(UserCache.userId));
            C20002.C200020c2s c200020c2s = C20002.C200020c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setMusicName(musicName)
                    .setUserIconURL(userIconUrl)
                    .setStatus(0)
                    .build();
            byteBuf.writeBytes(c200020c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same 20001/5 C200015c2s as updateMicStatus, but always sets the target, parses
     * both ids from strings and stamps the header with the cached user id. No reconnect is
     * attempted.
     */
    public static void sendUpOrDownMC(String targetUserId, String roomId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 5, String.valueOf(UserCache.userId));
            C20001.C200015c2s micStatusS2C = C20001.C200015c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setTargetUserId(Long.valueOf(targetUserId))
                    .build();
            byteBuf.writeBytes(micStatusS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The puk argument is written to the poll field, and userId to the target user; the header
     * still uses the cached sender id.
     */
    public static void sendPkPollMessage(String roomId, int userId, int puk, int type) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 8, String.valueOf(UserCache.userId));
            C20002.C200028c2s hotPoint = C20002.C200028c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setTargetUserId(userId)
                    .setPoll(puk)
                    .setType(type)
                    .build();
            byteBuf.writeBytes(hotPoint.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends 20001/8 for the given room. The debug log line runs only after send returns, so its
     * absence in logs means the send threw.
     */
    public static void leavelRoom(String currentRoomId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 8, String.valueOf(UserCache.userId));
            C20001.C200018c2s leaveS2C = C20001.C200018c2s.newBuilder()
                    .setRoomId(Long.valueOf(currentRoomId))
                    .build();
            byteBuf.writeBytes(leaveS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("leaveRoom===>" + currentRoomId);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends 20001/0 carrying only the parsed room id.
     */
    public static void openBrocast(String roomId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 0, String.valueOf(UserCache.userId));
            C20001.C200010c2s c200010c2s = C20001.C200010c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .build();
            byteBuf.writeBytes(c200010c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends 20001/1 for the room, then logs the id only if sending did not throw.
     */
    public static void enterRoomMessage(String currentRoomId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 1, String.valueOf(UserCache.userId));
            C20001.C200011c2s enterRoom = C20001.C200011c2s.newBuilder()
                    .setRoomId(Long.valueOf(currentRoomId))
                    .build();
            byteBuf.writeBytes(enterRoom.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("enterRoomMessage==>" + currentRoomId);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reserves the 20001/2 header first, then compresses the file, decodes it and compresses the
     * bitmap again. It reads the width and height from that final bitmap and PNG-encodes it into
     * memory to send inline. The extension sent is derived from the original picPath.
     */
    public static void sendPicRoom(Context context, String picPath, String roomId, String messageId) {
        try {
            ByteBuf byteBuf_width_height = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 2, String.valueOf(UserCache.userId));
            String path = IOUtil.compressImage(picPath);
            // If BitmapFactory.decodeFile cannot read the compressed file it returns null, and the
            // following calls throw into the catch block, which still runs the directory cleanup.
            Bitmap bitmap_w = com.module.tools.util.IOUtil.compressImage(BitmapFactory.decodeFile(path));
            int h = bitmap_w.getHeight();
            int w = bitmap_w.getWidth();

            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            bitmap_w.compress(Bitmap.CompressFormat.PNG, 80, bOut);
            byte[] b1 = bOut.toByteArray();
            // The image travels inline as bytes in the image-file field, while the URL and
            // thumbnail fields are set to empty strings.
            C20001.ESRImageInfo picInfo = C20001.ESRImageInfo.newBuilder().setWidth(w).setHeight(h)
                    .setImageFile(ByteString.copyFrom(b1))
                    .setImageExt(StringUtils.pictureFormat(picPath))
                    .setImageURL("")
                    .setLitimg("").build();
            C20001.C200012c2s c200012c2s = C20001.C200012c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setMessageType(2)
                    .setRole(NewRoomManager.getInstance().getCurrentRoomInfo().getRole())
                    .setMessageId(messageId)
                    .addImageInfo(picInfo)
                    .build();
            byteBuf_width_height.writeBytes(c200012c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf_width_height));
            // The sevenle directory under the available file path is deleted on both the success
            // path and the catch path, so temporary files do not survive a failed send.
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(context) + "/sevenle");
        } catch(Exception e) {
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(context) + "/sevenle");
            e.printStackTrace();
        }
    }

    /**
     * Sends 20002/1 with the red packet id and the sender's id, nickname and icon as passed in,
     * not as read from UserCache.
     */
    public static void roomRedPackage(String roomId, int rpId, int sendUserId, String sendNickName, String sendIconUrl) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 1, String.valueOf(UserCache.userId));
            C20002.C200021c2s redPackageS2C = C20002.C200021c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setRpId(rpId)
                    .setSendUserId(sendUserId)
                    .setSendNickName(sendNickName)
                    .setSendIconURL(sendIconUrl)
                    .build();
            byteBuf.writeBytes(redPackageS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The log line is outside the try, so the arguments are recorded even when building or sending
     * the frame fails.
     */
    public static void accectGame(String messageId, long userId, long gameCode, long recordId) {
        Logger.d("accectGame==>" + messageId + "," + userId + "," + gameCode + "," + recordId);
        try {
            ByteBuf byteBufGame = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 5, String.valueOf(UserCache.userId));
            C10002.C100025c2s gameS2C = C10002.C100025c2s.newBuilder().setUserId(userId)
                    .setGameCode(gameCode)
                    .setMessageId(messageId)
                    .setRecordId(recordId).build();
            byteBufGame.writeBytes(gameS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBufGame));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends 10002/9 carrying only recordId.
     */
    public static void accectGameMore(long recordId) {
        try {
            ByteBuf byteBufGame = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 9, String.valueOf(UserCache.userId));
            C10002.C100029c2s gameS2C = C10002.C100029c2s.newBuilder().setRecordId(recordId).build();
            byteBufGame.writeBytes(gameS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBufGame));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加入聊天
     *
     * @param sort
     * @param idcahrt
     */
    public static void joinChatRoom(int sort, String idcahrt) {
        // Sort 1 or 3 puts the parsed id into targetId; any other sort puts it into groupId. For
        // example, sort 2 with "123" sends groupId 123.
        try {
            C10002.C100020c2s joinChatS2C;
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 0, String.valueOf(UserCache.userId));
            if (sort == 1 || sort == 3) {
                joinChatS2C = C10002.C100020c2s.newBuilder()
                        .setSort(sort)
                        .setTargetId(Long.valueOf(idcahrt))
                        .build();
            } else {
                joinChatS2C = C10002.C100020c2s.newBuilder()
                        .setSort(sort)
                        .setGroupId(Long.valueOf(idcahrt))
                        .build();
            }
            byteBuf.writeBytes(joinChatS2C.toByteArray());

            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            // Logged at error level after a successful send, so it appears in logs filtered to
            // errors.
            Logger.e("进入聊天==>" + sort + "," + idcahrt);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses Long.parseLong for both ids, so non-numeric or null strings throw before a payload is
     * written, and the frame is dropped.
     */
    public static void managerAddDelete(String roomId, String userId, String nickname, int role, int type) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 9, String.valueOf(UserCache.userId));
            C20002.C200029c2s c200029c2s = C20002.C200029c2s.newBuilder()
                    .setRoomId(Long.parseLong(roomId))
                    .setTargetNickName(nickname)
                    .setRole(role)
                    .setType(type)
                    .setTargetUserId(Long.parseLong(userId))
                    .build();
            byteBuf.writeBytes(c200029c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Both user lists are built before the header buffer is requested, so a bad id or a null list
     * fails before any socket call. Each target and winning bean maps to one ESRoomUserInfo,
     * keeping its list order.
     */
    public static void sendLuckDraw(int roomId, List<LuckDrawBean.DataBean.TargetBean> target, List<LuckDrawBean.DataBean.WinningBean> winning) {
        try {
            List<C20002.ESRoomUserInfo> targets = new ArrayList<>();
            for (LuckDrawBean.DataBean.TargetBean targetBean : target) {
                C20002.ESRoomUserInfo info = C20002.ESRoomUserInfo.newBuilder().setUserId(Long.valueOf(targetBean.getUserId()))
                        .setNickName(targetBean.getNickName())
                        .setThumbIconURL(targetBean.getThumbIconUrl())
                        .setSex(targetBean.getSex()).build();
                targets.add(info);
            }
            List<C20002.ESRoomUserInfo> winnings = new ArrayList<>();
            for (LuckDrawBean.DataBean.WinningBean winningBean : winning) {
                C20002.ESRoomUserInfo info = C20002.ESRoomUserInfo.newBuilder()
                        .setUserId(Long.valueOf(winningBean.getUserId()))
                        .setNickName(winningBean.getNickName())
                        .setThumbIconURL(winningBean.getThumbIconUrl())
                        .setSex(winningBean.getSex()).build();
                winnings.add(info);
            }

            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 5, String.valueOf(UserCache.userId));
            C20002.C200025c2s c200025c2s = C20002.C200025c2s.newBuilder()
                    .setRoomId(roomId)
                    .addAllTarget(targets)
                    .addAllWinning(winnings)
                    .build();
            byteBuf.writeBytes(c200025c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends 20002/6 with the int roomId.
     */
    public static void comeBackRoom(int roomId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 6, String.valueOf(UserCache.userId));
            C20002.C200026c2s c200026c2s = C20002.C200026c2s.newBuilder().setRoomId(roomId).build();
            byteBuf.writeBytes(c200026c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The branch is the reverse of joinChatRoom's: sort 2 or 4 uses groupId, and every other sort
     * uses targetId. The two methods agree for sorts 1 to 4 but differ outside them; for example,
     * sort 5 joins by groupId but leaves by targetId.
     */
    public static void leavelChat(int sort, String idchat) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 7, String.valueOf(UserCache.userId));
            C10002.C100027c2s leaveChat;
            if (sort == 2 || sort == 4) {
                leaveChat = C10002.C100027c2s.newBuilder()
                        .setSort(sort)
                        .setGroupId(Long.valueOf(idchat))
                        .build();
            } else {
                leaveChat = C10002.C100027c2s.newBuilder()
                        .setSort(sort)
                        .setTargetId(Long.valueOf(idchat))
                        .build();
            }
            byteBuf.writeBytes(leaveChat.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 邀请玩游戏
     *
     * @param inviteId
     * @param inviteImageURL
     * @param inviteTitle
     * @param messageId
     * @param targetId
     * @return
     */
    public static boolean invateGame(long inviteId, String inviteImageURL, String inviteTitle, String messageId, String targetId) {
        // Returns true once send returns without throwing. No server acknowledgement is awaited,
        // so true only means the frame was handed to the socket. A parse error on targetId or a
        // send failure returns false.
        try {
            ByteBuf byteBufGame = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 3, String.valueOf(UserCache.userId));
            C10002.C100023c2s gameS2C = C10002.C100023c2s.newBuilder().setInviteId(inviteId)
                    .setInviteImageURL(inviteImageURL)
                    .setInviteTitle(inviteTitle)
                    .setMessageId(messageId)
                    .setTargetId(Long.valueOf(targetId)).build();

            byteBufGame.writeBytes(gameS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBufGame));
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * @param messageId
     * @param animURL
     * @param emName
     * @param msgType     1、3发给单个目标,其余发到群组
     * @param roomId
     * @return
     */
    public static boolean sendChatEnjoyMessage(String messageId, String animURL, String emName, int msgType, String roomId) {
        // Both branches build the same emoji and header and differ only in the id field. Sort 1 or
        // 3 puts the parsed roomId argument into targetId, and any other sort puts it into
        // groupId. Message type 1 marks the frame as an emoji.
        try {
            C10002.ESEmojiInfo enjoyS2c;
            if (msgType == 1 || msgType == 3) {
                enjoyS2c = C10002.ESEmojiInfo.newBuilder().setAnimURL(animURL)
                        .setEmName(emName)
                        .build();
                ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
                C10002.C100021c2s enjoyS2C = C10002.C100021c2s.newBuilder()
                        .setSort(msgType)
                        .setTargetId(Long.valueOf(roomId))
                        .setMessageType(1)
                        .setMessageId(messageId)
                        .setEmojiInfo(enjoyS2c)
                        .build();
                byteBuf.writeBytes(enjoyS2C.toByteArray());
                WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            } else {
                enjoyS2c = C10002.ESEmojiInfo.newBuilder().setAnimURL(animURL)
                        .setEmName(emName)
                        .build();
                ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
                C10002.C100021c2s enjoyS2C = C10002.C100021c2s.newBuilder()
                        .setSort(msgType)
                        .setGroupId(Long.valueOf(roomId))
                        .setMessageType(1)
                        .setMessageId(messageId)
                        .setEmojiInfo(enjoyS2c)
                        .build();
                byteBuf.writeBytes(enjoyS2C.toByteArray());
                WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            }
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The id always goes into targetId, whatever msgType is, and recordId is the int passed in.
     */
    public static void readAudio(int msgType, String idcahrt, int recordId) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 4, String.valueOf(UserCache.userId));
            C10002.C100024c2s c100024c2s = C10002.C100024c2s.newBuilder()
                    .setSort(msgType)
                    .setRecordId(recordId)
                    .setTargetId(Long.valueOf(idcahrt))
                    .build();
            byteBuf.writeBytes(c100024c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param messageId
     * @param cahrtId
     * @param msgText
     * @return
     */
    public static boolean chatSendText(String messageId, String cahrtId, String msgText) {
        // Delegates with sort 1, the one-to-one value used by chatSendPicture and chatSendAudio.
        return chatSendText(messageId, cahrtId, msgText, 1);
    }


    /**
     * Always fills targetId, never groupId, even if msgType is a group sort; group text goes
     * through chatGroupSendText. Message type 0 marks plain text.
     */
    public static boolean chatSendText(String messageId, String cahrtId, String msgText, int msgType) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            C10002.C100021c2s sendMsgS2C = C10002.C100021c2s.newBuilder()
                    .setSort(msgType)
                    .setTargetId(Long.valueOf(cahrtId))
                    .setMessageType(0)
                    .setMessageId(messageId)
                    .setMessage(msgText)
                    .build();
            byteBuf.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Same frame as chatSendText, but the parsed id goes into groupId; true means only that send
     * returned normally.
     */
    public static boolean chatGroupSendText(int msgType, String messageId, String groupId, String msgText) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            C10002.C100021c2s sendMsgS2C = C10002.C100021c2s.newBuilder()
                    .setSort(msgType)
                    .setGroupId(Long.valueOf(groupId))
                    .setMessageType(0)
                    .setMessageId(messageId)
                    .setMessage(msgText)
                    .build();
            byteBuf.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns {width, height, compressedPath} as strings. These are filled only after send
     * returns, so any failure leaves {"0","0","0"} for the caller to detect. For example, a
     * 640x480 result yields {"640","480", path}.
     */
    public static String[] chatSendPicture(String messageId, String cahrtId, String path) {
        String[] picInfo = {"0", "0", "0"};
        try {
            String path_compress = IOUtil.compressImage(path);
            byte[] dataContent = new byte[0];
            // A failure to read the compressed file is printed here and dataContent stays a
            // zero-length array, so the method carries on to decode and send.
            try {
                dataContent = com.module.tools.util.IOUtil.toByteArray2(path_compress);
            } catch(Exception e) {
                e.printStackTrace();
            }

            // The dimensions are read from the compressed file, not the original path, so they
            // match the bytes that are sent.
            Bitmap bitmap_w = BitmapFactory.decodeFile(path_compress);

            int h = bitmap_w.getHeight();
            int w = bitmap_w.getWidth();

            C10002.ESImageInfo picInfo_es = C10002.ESImageInfo.newBuilder()
                    .setWidth(w)
                    .setHeight(h)
                    .setImageFile(ByteString.copyFrom(dataContent))
                    .setImageExt(StringUtils.pictureFormat(path_compress))
                    .setImageURL("")
                    .setLitimg("").build();

            ByteBuf byteBuf2 = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            // Sort is fixed at 1 and the id goes into targetId, so this method only addresses
            // one-to-one chats; message type 2 marks a picture.
            C10002.C100021c2s sendMsgS2C = C10002.C100021c2s.newBuilder()
                    .setSort(1)
                    .setTargetId(Long.valueOf(cahrtId))
                    .setMessageType(2)
                    .setMessageId(messageId)
                    .setImageInfo(picInfo_es)
                    .build();
            byteBuf2.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf2));
            picInfo[0] = w + "";
            picInfo[1] = h + "";
            picInfo[2] = path_compress;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return picInfo;
    }

    /**
     * The group counterpart of chatSendPicture. It returns {width, height} as ints without the
     * compressed path, and {0, 0} if anything fails before the result is written.
     */
    public static int[] chatGroupSendPicture(int msgType, String messageId, String groupid, String path) {
        int[] picInfo = {0, 0};
        try {
            String path_compress = IOUtil.compressImage(path);
            byte[] dataContent = new byte[0];
            try {
                dataContent = com.module.tools.util.IOUtil.toByteArray2(path_compress);
            } catch(Exception e) {
                e.printStackTrace();
            }

            Bitmap bitmap_w = BitmapFactory.decodeFile(path_compress);

            int h = bitmap_w.getHeight();
            int w = bitmap_w.getWidth();

            C10002.ESImageInfo picInfo_es = C10002.ESImageInfo.newBuilder()
                    .setWidth(w)
                    .setHeight(h)
                    .setImageFile(ByteString.copyFrom(dataContent))
                    .setImageExt(StringUtils.pictureFormat(path_compress))
                    .setImageURL("")
                    .setLitimg("").build();

            ByteBuf byteBuf2 = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            // The caller's msgType becomes the sort and the parsed groupid fills groupId.
            C10002.C100021c2s sendMsgS2C = C10002.C100021c2s.newBuilder()
                    .setSort(msgType)
                    .setGroupId(Long.valueOf(groupid))
                    .setMessageType(2)
                    .setMessageId(messageId)
                    .setImageInfo(picInfo_es)
                    .build();

            byteBuf2.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf2));
            picInfo[0] = w;
            picInfo[1] = h;
        } catch(Exception e) {
            Logger.d("chatGroupSendPicture==>" + e.getMessage());
            e.printStackTrace();
        }

        return picInfo;
    }

    public static int chatSendAudio(String messageId, String cahrtId, String path) {
        int dataTime = 0;
        try {
            // The MediaPlayer is used only to measure the duration and is released once it is read.
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // getDuration is in milliseconds, and dividing by 1000 as a BigDecimal is always
            // exact, so divide never throws here. Math.round then rounds half up, so 1499 ms gives
            // 1 and 1500 ms gives 2.
            BigDecimal bd_pic_time = new BigDecimal(String.valueOf(mediaPlayer.getDuration()));
            mediaPlayer.release();
            BigDecimal bd_pic_1000 = new BigDecimal("1000");
            double ressss = bd_pic_time.divide(bd_pic_1000).doubleValue();
            int duration = (int) Math.round(ressss);
            // 不足一秒按一秒算
            dataTime = duration == 0 ? 1 : duration;
            // The whole file at path is read into the frame, and the extension is always "amr",
            // whatever the file actually is.
            C10002.ESVoiceInfo picInfo_es = C10002.ESVoiceInfo.newBuilder()
                    .setDuration(dataTime)
                    .setVoiceFile(ByteString.copyFrom(StringUtils.readStream(path)))
                    .setVoiceExt("amr").build();

            ByteBuf byteBuf2 = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            C10002.C100021c2s sendMsgS2C = C10002.C100021c2s.newBuilder()
                    .setSort(1)
                    .setTargetId(Long.valueOf(cahrtId))
                    .setMessageType(3)
                    .setMessageId(messageId)
                    .setVoiceInfo(picInfo_es)
                    .build();
            byteBuf2.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf2));
        } catch(Exception e) {
            e.printStackTrace();
            // Reset so that a return of 0 always means nothing was sent; successful sends return
            // at least 1 because of the floor above.
            dataTime = 0;
        }

        return dataTime;
    }

    /**
     * Measures duration like chatSendAudio but without the one-second floor. A 400 ms clip is sent
     * with duration 0 and returns 0, the same value returned after a failure.
     */
    public static int chatGroupSendAudio(int msgType, String messageId, String groupId, String path) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            BigDecimal bd_pic_time = new BigDecimal(String.valueOf(mediaPlayer.getDuration()));
            mediaPlayer.release();
            BigDecimal bd_pic_1000 = new BigDecimal("1000");
            double ressss = bd_pic_time.divide(bd_pic_1000).doubleValue();
            int duration = (int) Math.round(ressss);

            C10002.ESVoiceInfo picInfo_es = C10002.ESVoiceInfo.newBuilder()
                    .setDuration(duration)
                    .setVoiceFile(ByteString.copyFrom(StringUtils.readStream(path)))
                    .setVoiceExt("amr").build();

            // The caller's msgType becomes the sort and groupId is parsed from the string; message
            // type 3 marks voice.
            ByteBuf byteBuf2 = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            C10002.C100021c2s sendMsgS2C = C10002.C100021c2s.newBuilder()
                    .setSort(msgType)
                    .setGroupId(Long.valueOf(groupId))
                    .setMessageType(3)
                    .setMessageId(messageId)
                    .setVoiceInfo(picInfo_es)
                    .build();
            byteBuf2.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf2));
            return duration;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * Sends an emoji as message type 1 on 20001/2, the same command as room text, with the role
     * again taken from NewRoomManager's current room info.
     */
    public static void roomSendEmoji(String roomId, String AnimURl, String emName, String messageId) {
        try {
            C20001.ESREmojiInfo emojiS2C = C20001.ESREmojiInfo.newBuilder().setEmName(emName).setAnimURL(AnimURl).build();
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20001, 2, String.valueOf(UserCache.userId));
            C20001.C200012c2s sendMsgS2C = C20001.C200012c2s.newBuilder()
                    .setRoomId(Long.valueOf(roomId))
                    .setRole(NewRoomManager.getInstance().getCurrentRoomInfo().getRole())
                    .setMessageType(1)
                    .setMessageId(messageId)
                    .setEmojiInfo(emojiS2C)
                    .build();
            byteBuf.writeBytes(sendMsgS2C.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The room id is read from NewRoomManager and parsed with Integer.parseInt, not passed in, so
     * it fails if no numeric room id is held. Only the mic's seatId is read from the bean.
     */
    public static void roomUpMicAgree(SocketRoomUpMic mic, int actionType) {
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(20002, 11, String.valueOf(UserCache.userId));
            C20002.C2000211c2s socketUpMic = C20002.C2000211c2s.newBuilder()
                    .setSeatId(mic.seatId)
                    .setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()))
                    .setAction(actionType)
                    .build();
            byteBuf.writeBytes(socketUpMic.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单
     *
     * @param messageId
     * @param userId
     * @param orderId
     * @param operateType
     */
    public static void chatOrderOp(int messageId, int userId, String orderId, int operateType) {
        // The int messageId is written to the recordId field of the 10002/11 frame, together with
        // user, order number and operation type.
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 11, String.valueOf(UserCache.userId));
            C10002.C1000211c2s c100021C2s = C10002.C1000211c2s.newBuilder()
                    .setRecordId(messageId)
                    .setUserId(userId)
                    .setOrderNo(orderId)
                    .setOperationType(operateType)
                    .build();
            byteBuf.writeBytes(c100021C2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通话状态
     *
     * @param userId
     * @param opration
     * @param roomid
     */
    public static void callState(int userId, int opration, long roomid) {
        // Logs before building the frame, then sends 30000/1 with the target user, the phone room
        // id and the operation; failures are only printed.
        try {
            Logger.e("打电话callState==>" + userId + "," + opration + "," + roomid);
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(30000, 1, String.valueOf(UserCache.userId));
            C30000.C300001c2s c200030c2s = C30000.C300001c2s.newBuilder()
                    .setToUserId(userId)
                    .setPhoneRoomId(roomid)
                    .setOperation(opration)
                    .build();
            byteBuf.writeBytes(c200030c2s.toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
