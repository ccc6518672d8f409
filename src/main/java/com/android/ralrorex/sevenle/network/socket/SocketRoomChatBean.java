/*
 * Plain holder for one chat message in a room: the sender's profile values, the text and its type,
 * and optional attached parts, which are an image in the nested ImageInfo, an emoji, a gift
 * animation, a wheel, a bottle and a manager-set part. Nothing is computed, and every field keeps
 * Java's default, 0 or null, until its setter is called, so a reader must expect null for any part
 * that was not filled. Serializable lets a whole message pass through Java serialization, which
 * walks every non-null field, nested objects included.
 */
package com.android.ralrorex.sevenle.network.socket;

import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.google.protobuf.ByteString;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

import java.io.Serializable;

/**
 * Socket room chat message as the socket client hands it to the screens.
 */
public class SocketRoomChatBean implements Serializable {
    /**
     * Ids here are Strings, unlike the long ids of the game messages, so compare them as text with
     * equals, not with ==.
     */
    private String alias;
    private String roomId;
    private int sex;
    private String userId;
    private int role;
    private String message;
    private String thumbIconURL;
    /**
     * Stored as given; nothing in this class ties this value to which optional part is set.
     */
    private int messageType;
    /**
     * Attached image, null for a message without one; the getter returns this same object, so
     * edits made through it change this message.
     */
    private ImageInfo imageInfo;
    private String messageId;
    private int isMember;
    /**
     * vip, level, novice and pretty are ints kept as received, with no range checked here.
     */
    private int vip;
    private int level;
    private int novice;
    private String nameplate;
    private int pretty;
    private EmojiInfoBean emojiInfo;
    private SocketRoomManagerSet socketRoomManagerSet;
    /**
     * Gift animation data, of the same PresentAnimationInfo type that GlobalWindowService decodes
     * for its banner.
     */
    private PresentAnimationInfo giftInfo;
    private SocketRoomWheel socketRoomWheel;
    private SocketRoomBottle socketRoomBottle;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getThumbIconURL() {
        return thumbIconURL;
    }

    public void setThumbIconURL(String thumbIconURL) {
        this.thumbIconURL = thumbIconURL;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNovice() {
        return novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public int getPretty() {
        return pretty;
    }

    public void setPretty(int pretty) {
        this.pretty = pretty;
    }

    public EmojiInfoBean getEmojiInfo() {
        return emojiInfo;
    }

    public void setEmojiInfo(EmojiInfoBean emojiInfo) {
        this.emojiInfo = emojiInfo;
    }

    public void setSocketRoomManagerSet(SocketRoomManagerSet socketRoomManagerSet) {
        this.socketRoomManagerSet = socketRoomManagerSet;
    }

    public PresentAnimationInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(PresentAnimationInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public SocketRoomWheel getSocketRoomWheel() {
        return socketRoomWheel;
    }

    public void setSocketRoomWheel(SocketRoomWheel socketRoomWheel) {
        this.socketRoomWheel = socketRoomWheel;
    }

    public SocketRoomBottle getSocketRoomBottle() {
        return socketRoomBottle;
    }

    public void setSocketRoomBottle(SocketRoomBottle socketRoomBottle) {
        this.socketRoomBottle = socketRoomBottle;
    }

    /**
     * Image part of a message: its width and height, litimg, the file bytes with their extension,
     * and a URL. Any of these may be unset.
     */
    public static class ImageInfo {
        /**
         * width and height default to 0 when unset, so a layout that divides by them must check
         * first.
         */
        private int width;
        private int height;
        private String litimg;
        /**
         * Raw bytes as a protobuf ByteString, which is immutable, so a caller cannot change the
         * stored bytes through the reference it passed in.
         */
        private ByteString imageFile;
        private String imageExt;
        private String imageURL;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getLitimg() {
            return litimg;
        }

        public void setLitimg(String litimg) {
            this.litimg = litimg;
        }

        public void setImageFile(ByteString imageFile) {
            this.imageFile = imageFile;
        }

        public void setImageExt(String imageExt) {
            this.imageExt = imageExt;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }
    }
}
