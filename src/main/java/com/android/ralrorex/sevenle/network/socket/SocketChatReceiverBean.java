package com.android.ralrorex.sevenle.network.socket;

import com.android.ralrorex.sevenle.network.bean.ActivityInfo;
import com.android.ralrorex.sevenle.network.bean.ChatSingleOrderInfo;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.bean.VoiceInvite;

import java.io.Serializable;

public class SocketChatReceiverBean implements Serializable {
    private String message;
    private String createTime;
    private int sort;
    private int recordId;
    private String userId;
    private int messageType;
    private ChatSingleOrderInfo chatSingleOrderInfo;
    private int groupId;
    private String messageId;
    private String messageSort;
    private String isAction;
    private ESImageInfoBean imageInfo;
    private ESVideoInfoBean videoInfo;
    private ESVoiceInfoBean voiceInfo;
    private ESInviteInfoBean inviteInfo;
    private ESUserInfoBean messsageOwner;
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

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageSort(String messageSort) {
        this.messageSort = messageSort;
    }

    public void setIsAction(String isAction) {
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

    public static class ESImageInfoBean {
        private String height;
        private String imageExt;
        private String imageFile;
        private String imageURL;
        private String litimg;
        private int width;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setImageExt(String imageExt) {
            this.imageExt = imageExt;
        }

        public void setImageFile(String imageFile) {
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

    public static class ESInviteInfoBean {
        private String acceptStatus;
        private int gameCode;
        private int roomId;
        private String inviteImageURL;
        private String inviteStatus;
        private String inviteTitle;
        private String sort;

        public String getAcceptStatus() {
            return acceptStatus;
        }

        public void setAcceptStatus(String acceptStatus) {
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

        public String getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(String inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public String getInviteTitle() {
            return inviteTitle;
        }

        public void setInviteTitle(String inviteTitle) {
            this.inviteTitle = inviteTitle;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    public static class ESUserInfoBean {
        public String alias;
        public String chatFrame;
        public String iconURL;
        public String iconFrame;
        public String chatFrameAttribute;
        public long userId;
    }

    public static class ESVideoInfoBean {
        private String coverExt;
        private String coverFile;
        private String coverURL;
        private String duration;
        private String height;
        private String videoExt;
        private String videoURL;
        private String videoFile;
        private String width;

        public void setCoverExt(String coverExt) {
            this.coverExt = coverExt;
        }

        public void setCoverFile(String coverFile) {
            this.coverFile = coverFile;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setVideoExt(String videoExt) {
            this.videoExt = videoExt;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    public static class ESVoiceInfoBean {
        private String duration;
        private String voiceExt;
        private String voiceFile;
        private String voiceURL;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setVoiceExt(String voiceExt) {
            this.voiceExt = voiceExt;
        }

        public void setVoiceFile(String voiceFile) {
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
