/*
 * Holds one received chat message as a plain Serializable object: text, creation time, ids, a type
 * code, and the sender's ESUserInfoBean. Next to these sit optional blocks for each kind of
 * content: image, video, voice, invite, emoji, voice invite, activity and order info. Every field
 * is filled through its setter, and a block that is never set stays null, so readers check for
 * null before using one. The nested media beans hold both a URL and the raw bytes as a protobuf
 * ByteString, with a separate extension string.
 */
package com.android.ralrorex.sevenle.network.socket;

import com.android.ralrorex.sevenle.network.bean.ActivityInfo;
import com.android.ralrorex.sevenle.network.bean.ChatSingleOrderInfo;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.bean.VoiceInvite;
import com.google.protobuf.ByteString;

import java.io.Serializable;

/**
 * Socket chat receiver message as the socket client hands it to the screens.
 */
public class SocketChatReceiverBean implements Serializable {
    private String message;
    /**
     * createTime is kept as a String and is never parsed here.
     */
    private String createTime;
    private int sort;
    /**
     * recordId and groupId are longs, while userId and messageId are Strings. Ids from these
     * fields cannot be compared across each other without a conversion.
     */
    private long recordId;
    private String userId;
    /**
     * Raw message type code as received. Nothing in this class links it to which content block is
     * filled.
     */
    private int messageType;
    private ChatSingleOrderInfo chatSingleOrderInfo;
    private long groupId;
    private String messageId;
    private int messageSort;
    private int isAction;
    private ESImageInfoBean imageInfo;
    private ESVideoInfoBean videoInfo;
    private ESVoiceInfoBean voiceInfo;
    private ESInviteInfoBean inviteInfo;
    /**
     * Sender display data, using this class's own ESUserInfoBean, whose userId is a long.
     */
    private ESUserInfoBean messsageOwner;
    /**
     * emojiInfoBean, voiceInvite, activityInfo and chatSingleOrderInfo use bean types from the
     * network bean package rather than nested ones.
     */
    private EmojiInfoBean emojiInfoBean;
    private VoiceInvite voiceInvite;
    private ActivityInfo activityInfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public ChatSingleOrderInfo getChatSingleOrderInfo() {
        return chatSingleOrderInfo;
    }

    public void setChatSingleOrderInfo(ChatSingleOrderInfo chatSingleOrderInfo) {
        this.chatSingleOrderInfo = chatSingleOrderInfo;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageSort(int messageSort) {
        this.messageSort = messageSort;
    }

    public void setIsAction(int isAction) {
        this.isAction = isAction;
    }

    public ESImageInfoBean getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ESImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setVideoInfo(ESVideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ESVoiceInfoBean getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(ESVoiceInfoBean voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public ESInviteInfoBean getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(ESInviteInfoBean inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public ESUserInfoBean getMesssageOwner() {
        return messsageOwner;
    }

    public void setMesssageOwner(ESUserInfoBean messsageOwner) {
        this.messsageOwner = messsageOwner;
    }

    public EmojiInfoBean getEmojiInfoBean() {
        return emojiInfoBean;
    }

    public void setEmojiInfoBean(EmojiInfoBean emojiInfoBean) {
        this.emojiInfoBean = emojiInfoBean;
    }

    public VoiceInvite getVoiceInvite() {
        return voiceInvite;
    }

    public void setVoiceInvite(VoiceInvite voiceInvite) {
        this.voiceInvite = voiceInvite;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Image block: width and height as ints, the full image URL, a separate litimg string, and the
     * file bytes with their extension.
     */
    public static class ESImageInfoBean implements Serializable {
        private int height;
        private String imageExt;
        /**
         * ByteString is immutable, so the stored bytes cannot change after setImageFile.
         */
        private ByteString imageFile;
        private String imageURL;
        private String litimg;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImageExt(String imageExt) {
            this.imageExt = imageExt;
        }

        public void setImageFile(ByteString imageFile) {
            this.imageFile = imageFile;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getLitimg() {
            return litimg;
        }

        public void setLitimg(String litimg) {
            this.litimg = litimg;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Invite card data. acceptStatus, inviteStatus, gameCode and roomId are raw ints as received,
     * and roomId is an int here.
     */
    public static class ESInviteInfoBean implements Serializable {
        private int acceptStatus;
        private int gameCode;
        private int roomId;
        private String inviteImageURL;
        private int inviteStatus;
        private String inviteTitle;
        private int sort;

        public int getAcceptStatus() {
            return acceptStatus;
        }

        public void setAcceptStatus(int acceptStatus) {
            this.acceptStatus = acceptStatus;
        }

        public int getGameCode() {
            return gameCode;
        }

        public void setGameCode(int gameCode) {
            this.gameCode = gameCode;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getInviteImageURL() {
            return inviteImageURL;
        }

        public void setInviteImageURL(String inviteImageURL) {
            this.inviteImageURL = inviteImageURL;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public String getInviteTitle() {
            return inviteTitle;
        }

        public void setInviteTitle(String inviteTitle) {
            this.inviteTitle = inviteTitle;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Public fields with no accessors. userId is a long here but a String in
     * SocketChatEnterBean.ESUserInfoBean, so matching the two needs a conversion.
     */
    public static class ESUserInfoBean implements Serializable {
        public String alias;
        public String chatFrame;
        public String iconURL;
        public String iconFrame;
        public String chatFrameAttribute;
        public long userId;
    }

    /**
     * Video block: the cover and the video each come as URL, extension and ByteString bytes, with
     * duration, width and height as ints. Nothing here fixes a unit for duration.
     */
    public static class ESVideoInfoBean implements Serializable {
        private String coverExt;
        private ByteString coverFile;
        private String coverURL;
        private int duration;
        private int height;
        private String videoExt;
        private String videoURL;
        private ByteString videoFile;
        private int width;

        public void setCoverExt(String coverExt) {
            this.coverExt = coverExt;
        }

        public void setCoverFile(ByteString coverFile) {
            this.coverFile = coverFile;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setVideoExt(String videoExt) {
            this.videoExt = videoExt;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public void setVideoFile(ByteString videoFile) {
            this.videoFile = videoFile;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Voice block: duration, URL and raw bytes with their extension. Only duration and voiceURL
     * can be read back through getters.
     */
    public static class ESVoiceInfoBean implements Serializable {
        private int duration;
        private String voiceExt;
        private ByteString voiceFile;
        private String voiceURL;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setVoiceExt(String voiceExt) {
            this.voiceExt = voiceExt;
        }

        public void setVoiceFile(ByteString voiceFile) {
            this.voiceFile = voiceFile;
        }

        public String getVoiceURL() {
            return voiceURL;
        }

        public void setVoiceURL(String voiceURL) {
            this.voiceURL = voiceURL;
        }
    }
}
