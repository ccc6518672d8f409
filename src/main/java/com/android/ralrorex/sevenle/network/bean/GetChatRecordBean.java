/*
 * Wraps a chat history response: getData turns the inherited data text into a DataBean, decrypting
 * it through AESEncoder when it does not begin with a brace or bracket, and keeps the result in
 * dataBean. DataBean holds the page count and the ListBean messages; each message carries its
 * type, text and time, whichever nested info objects it was filled with, and a MessageOwner for a
 * group sender. ListBean and the info types shown here can also be filled in code, through setters
 * or, for MessageOwner, through public fields.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of chat messages, one-to-one or in a group.
 */
public class GetChatRecordBean extends BaseHttpResponse {

    /**
     * Assigned only by getData; each call that parses builds a new DataBean and replaces this one,
     * so a list edited through an earlier result is not the one the next call returns.
     */
    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // Signature 0 skips parsing entirely, plain JSON included, and leaves the earlier result
        // or null.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the first character decides: text beginning with { or [ is parsed as is, and
            // anything else goes to decrypt together with signature.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // The empty braces make an anonymous TypeToken subclass from which the DataBean type
            // is read.
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        /**
         * pages and list cover only this page, and list stays null rather than empty unless
         * filled.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message. messageType tells which of the infos it carries (2 picture, 11 order, ...);
         * live socket messages are copied into this same type.
         */
        public static class ListBean implements Serializable {

            /**
             * recordId is an int and messageId a String, each with its own setter; nothing here
             * keeps them in step, so code that copies a live message in must set each one it
             * needs.
             */
            private int recordId;
            private String messageId;
            /**
             * userId is an int, while the request beans in this package hold ids as Strings, so
             * compare through String.valueOf(userId).
             */
            private int userId;
            /**
             * Nothing here ties messageType to which info field is set; each info field is null
             * unless filled, so null-check the one the type selects.
             */
            private int messageType;
            private String message;
            private String createTime;
            private int isAction;
            /**
             * The info fields are independent: setting one does not clear another, so a ListBean
             * reused for a new message keeps stale infos from the old one unless they are set to
             * null.
             */
            private VoiceInfoBean voiceInfo;
            private ImageInfoBean imageInfo;
            private InviteInfoBean inviteInfo;
            private EmojiInfoBean emojiInfo;
            private VoiceInvite voiceInvite;
            private ChatSingleOrderInfo chatSingleOrderInfo;
            /**
             * activityInfo is the only ListBean field without a setter, so a message built through
             * setters cannot carry one.
             */
            private ActivityInfo activityInfo;
            private MessageOwner messageOwner;

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * createTime is kept as received text; ordering messages by String comparison works
             * only if every value shares one fixed-width format.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsAction() {
                return isAction;
            }

            public void setIsAction(int isAction) {
                this.isAction = isAction;
            }

            public VoiceInfoBean getVoiceInfo() {
                return voiceInfo;
            }

            public void setVoiceInfo(VoiceInfoBean voiceInfo) {
                this.voiceInfo = voiceInfo;
            }

            public ImageInfoBean getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(ImageInfoBean imageInfo) {
                this.imageInfo = imageInfo;
            }

            public InviteInfoBean getInviteInfo() {
                return inviteInfo;
            }

            public void setInviteInfo(InviteInfoBean inviteInfo) {
                this.inviteInfo = inviteInfo;
            }

            public EmojiInfoBean getEmojiInfo() {
                return emojiInfo;
            }

            public void setEmojiInfo(EmojiInfoBean emojiInfo) {
                this.emojiInfo = emojiInfo;
            }

            public VoiceInvite getVoiceInvite() {
                return voiceInvite;
            }

            public void setVoiceInvite(VoiceInvite voiceInvite) {
                this.voiceInvite = voiceInvite;
            }

            public ChatSingleOrderInfo getChatSingleOrderInfo() {
                return chatSingleOrderInfo;
            }

            public void setChatSingleOrderInfo(ChatSingleOrderInfo chatSingleOrderInfo) {
                this.chatSingleOrderInfo = chatSingleOrderInfo;
            }

            public ActivityInfo getActivityInfo() {
                return activityInfo;
            }

            public MessageOwner getMessageOwner() {
                return messageOwner;
            }

            public void setMessageOwner(MessageOwner messageOwner) {
                this.messageOwner = messageOwner;
            }

            public static class VoiceInfoBean implements Serializable {

                private String voiceURL;
                /**
                 * duration is an int here, so it needs no parsing, unlike the String duration of
                 * post resources.
                 */
                private int duration;

                public String getVoiceURL() {
                    return voiceURL;
                }

                public void setVoiceURL(String voiceURL) {
                    this.voiceURL = voiceURL;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }
            }

            public static class ImageInfoBean implements Serializable {

                /**
                 * Width and height default to 0; scale in floating point, since 300 * 400 / 1000
                 * is 120 but 300 / 1000 * 400 is 0 in int arithmetic.
                 */
                private String imageURL;
                private int width;
                private int height;
                private String litimg;

                public String getImageURL() {
                    return imageURL;
                }

                public void setImageURL(String imageURL) {
                    this.imageURL = imageURL;
                }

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

                public void setLitimg(String litimg) {
                    this.litimg = litimg;
                }

                /**
                 * The same address as getImageURL, under the name the group chat screen uses.
                 */
                public String getImageUrl() {
                    // Both getters read the one imageURL field, so setImageURL changes what each
                    // returns.
                    return imageURL;
                }
            }

            /**
             * A game invite; sort 0 is a one-to-one invite.
             */
            public static class InviteInfoBean implements Serializable {

                /**
                 * sort, inviteStatus and acceptStatus are separate ints; nothing here keeps them
                 * consistent, so code that updates an invite must set each one it relies on.
                 */
                private int sort;
                private String inviteTitle;
                private int inviteStatus;
                private String inviteImageURL;
                private int inviteId;
                private int gameCode;
                /**
                 * gameCode and roomId stay 0 when unfilled, so a 0 may mean the value was absent.
                 */
                private int roomId;
                private int acceptStatus;

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getInviteTitle() {
                    return inviteTitle;
                }

                public void setInviteTitle(String inviteTitle) {
                    this.inviteTitle = inviteTitle;
                }

                public int getInviteStatus() {
                    return inviteStatus;
                }

                public void setInviteStatus(int inviteStatus) {
                    this.inviteStatus = inviteStatus;
                }

                public String getInviteImageURL() {
                    return inviteImageURL;
                }

                public void setInviteImageURL(String inviteImageURL) {
                    this.inviteImageURL = inviteImageURL;
                }

                public void setInviteId(int inviteId) {
                    this.inviteId = inviteId;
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

                public int getAcceptStatus() {
                    return acceptStatus;
                }

                public void setAcceptStatus(int acceptStatus) {
                    this.acceptStatus = acceptStatus;
                }
            }

            /**
             * The sender of a group message.
             */
            public static class MessageOwner implements Serializable {

                /**
                 * These fields are public with no accessors, so any code can read and change them
                 * in place.
                 */
                public int userId;
                public String alias;
                public String iconURL;
                public String iconFrame;
                public String chatFrame;
                /**
                 * chatFrameAttribute is raw text that nothing here parses.
                 */
                public String chatFrameAttribute;
            }
        }
    }
}
